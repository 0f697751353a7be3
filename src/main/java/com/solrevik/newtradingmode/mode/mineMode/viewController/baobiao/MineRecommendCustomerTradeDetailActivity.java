/*
 * Shows one trade of a recommended customer on a read-only detail screen. The trade bean arrives
 * in the launching intent's extras under ORDER_KEY. onCreate reads the bean, inflates the layout,
 * binds the views and creates the model, then initViews fills every field. Account, ids and fee
 * are copied straight from the bean. Direction, operation type and trade type are derived from
 * bean values, and the commodity, specification, brand, provenance and storage names are looked up
 * from the ids the bean carries.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRecommendCustomerTradeBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class MineRecommendCustomerTradeDetailActivity extends NTActivity  {
	private  BaseModel model;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bean is read before the layout is set. getExtras() is null when the intent carries
		// no extras, so the screen must be opened with a bundle holding the bean, as the list
		// fragment does.
		tradeBean = (MineRecommendCustomerTradeBean)getIntent().getExtras().get(ORDER_KEY);
		setContentView(R.layout.activity_recomend_customer_trade_detail);
		setTitle(getString(R.string.recommendation_customer_trade_detail));
		// This must follow setContentView, so that the annotated views exist when they are looked
		// up.
		ButterKnife.inject(this);
		
		setBackButton();
		// initValue creates model, and initViews uses it for the commodity parameter lookup, so
		// this order is required.
		initValue();
		initViews();
		
	}
	@Override
	public void initValue() {
		super.initValue();
		model = new BaseModel(this);
	}
	
	/**
	 * This extras key is shared with MineRecommendCustomerTradeListFragment, which stores the
	 * clicked bean under it.
	 */
	public final static String ORDER_KEY = "orderkey";
	@InjectView(R.id.customer_acc)TextView customer_accl;//客户账号
	@InjectView(R.id.trade_order_id)TextView trade_order_id;
	@InjectView(R.id.weituo_order_id)TextView weituo_order_id;
	@InjectView(R.id.weituo_order_direction)TextView weituo_order_direction;
	@InjectView(R.id.oprate_type)TextView oprate_type;
	@InjectView(R.id.trade_type)TextView trade_type;
	
	@InjectView(R.id.commodity_name)TextView commodity_name;
	@InjectView(R.id.specificationid)TextView specificationid;
	@InjectView(R.id.brandid)TextView brandid;
	@InjectView(R.id.provenanceid)TextView provenanceid;
	@InjectView(R.id.storageid)TextView storageid;
	@InjectView(R.id.trade_price)TextView trade_price;// 成交价
	@InjectView(R.id.trade_num)TextView trade_num;
	@InjectView(R.id.trade_total_fee)TextView trade_total_fee;
	@InjectView(R.id.fund_fee)TextView fund_fee;
	
	private MineRecommendCustomerTradeBean tradeBean;
	@Override
	public void initViews() {
		customer_accl.setText(tradeBean.getAcc());
		trade_order_id.setText(tradeBean.getTradeId());
		weituo_order_id.setText(tradeBean.getOrderId());
		// The trade shows as a buy (买入) when the bean's did equals the buying dealer, and as a
		// sell (卖出) otherwise. The next line likewise chooses 挂牌成交 or 摘牌成交 by comparing did with
		// the listing dealer, so getDid() must not be null.
		weituo_order_direction.setText(tradeBean.getDid().equals(tradeBean.getBuyDealer())? "买入":"卖出");
		oprate_type.setText(tradeBean.getDid().equals(tradeBean.getListDealer())? "挂牌成交":"摘牌成交");
		String[] tradeTypeArrays = getResources().getStringArray(R.array.trade_deal_order_type);
		// The trade type, converted by AppUtils.toInt, indexes the trade_deal_order_type array, so
		// it must lie within that array's bounds; for example, type 1 shows the array's second
		// entry.
		trade_type.setText(tradeTypeArrays[AppUtils.toInt(tradeBean.getTradeType())]);
		GoodsParameterBean goodsParameterBean = model.getCommodityParameter(this,String.valueOf(tradeBean.getCtid()));
		// Commodity info comes from the goods map held by UserInfoManager, keyed by the bean's
		// commodity id, and not from the model. Its minimum price scale also sets the decimal
		// places used for trade_price below.
		GoodsInfoBean goodInfoBean = (GoodsInfoBean)UserInfoManager.findGoodsData2(this).get(tradeBean.getCtid());
		SpecificationBean specBean = goodsParameterBean.findSpecificationBean(AppUtils.toInt(tradeBean.getSid()));
		BrandBean bindBean = goodsParameterBean.findBrandBean(AppUtils.toInt(tradeBean.getBid()));
		StorageBean stBean = goodsParameterBean.findStorageBean(AppUtils.toInt(tradeBean.getStid()));
		ProvenceBean provenceBean = goodsParameterBean.findProvenceBean(AppUtils.toInt(tradeBean.getPid()));
		
		commodity_name.setText(goodInfoBean.getName());
		specificationid.setText(specBean.getSname());
		brandid.setText(bindBean.getBname());
		provenanceid.setText(provenceBean.getPname());
		storageid.setText(stBean.getStName());
		trade_price.setText(AppUtils.formatDoubleWithDigits( tradeBean.getTradePrice(), goodInfoBean.getMinPrScale()));
		trade_num.setText(AppUtils.formatIntWithDigits(tradeBean.getQty(), 0));
		// The total is recomputed as quantity times price rather than read from the bean; for
		// example, 3 units at 12.5 give 37.5, which is then formatted with 2 digits.
		trade_total_fee.setText(AppUtils.formatDoubleWithDigits(tradeBean.getQty() * tradeBean.getTradePrice(), 2));
		// The service fee is shown as the bean holds it, without formatting.
		fund_fee.setText( tradeBean.getSvFee());
	}

}
