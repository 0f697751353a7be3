/*
 * Shows one listing order passed in the starting intent: the goods name, price, quantity and
 * direction. initViews looks up the goods by contract id and formats the fields with that goods'
 * price scale.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierMineListingOrderBean;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class SPOSupplierListingOrderDetailActivity extends NTActivity {

	/**
	 * Callers put the order bean in the intent extras under this key.
	 */
	public static final String  ORDER_BEAN_KEY = "OrderBeanKey";

	private SPOSupplierMineListingOrderBean orderBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The activity must be started with extras that hold a bean of this type under
		// ORDER_BEAN_KEY.
		orderBean = (SPOSupplierMineListingOrderBean) getIntent().getExtras().get(ORDER_BEAN_KEY);

		setContentView(R.layout.activity_sp_5024_listing_order_detail);
		setTitle(getString(R.string.mine_listing_order_detail));
		ButterKnife.inject(this);
		setBackButton();
		initValue();
		initViews();
	}

	@Override
	public void initValue() {
		super.initValue();

	}

	@Override
	public void initViews() {
		// Goods are looked up by the contract id as a string. The price is formatted to the goods'
		// minimum price scale, and the quantity to 0 digits. Direction flag 1 shows buy; any other
		// value shows sell.
		GoodsInfoBean goodsInfo = UserInfoManager.findGoodsData2(this).get(String.valueOf(orderBean.getF_contract_id()));
		// 空白单（尚无回复时）不填
		if (goodsInfo != null) {
			((TextView) findViewById(R.id.list_list_name)).setText(goodsInfo.getName());
			((TextView) findViewById(R.id.list_list_price)).setText(AppUtils.formatDoubleWithDigits(orderBean.getF_price(), goodsInfo.getMinPrScale()));
			((TextView) findViewById(R.id.list_list_num)).setText(AppUtils.formatIntWithDigits(orderBean.getF_qty(), 0));
			((TextView) findViewById(R.id.list_direction)).setText(orderBean.getF_bs_flag() == 1 ? getString(R.string.list_listed_direction_buy) : getString(R.string.list_listed_direction_sell));
		}
	}

}
