/*
 * Shows the details of one sold order, passed in through the launching intent. onCreate reads the
 * order from the extras, sets the layout and binds the text fields. It then creates the model in
 * initValue before initViews fills the fields; initViews depends on that order because it calls
 * the model. Specification, brand, storage and provence names are looked up from the order's ids,
 * and each falls back to the raw id when the lookup yields null. Prices use the goods' own decimal
 * scale, while fund and fee amounts use two decimals.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MIneDealTradeOrderBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class MineSellOutListeOrderDetailActivity extends NTActivity {

    /**
     * Extras key under which the caller must put the order. onCreate reads this entry with no
     * check, so it must be present.
     */
    public static final String SELL_OUT_ORDER_BEAN_KEY = "SellOutOrderBeanKey";

    private MIneDealTradeOrderBean order;
    private BaseModel model;

    @InjectView(R.id.list_person)
    TextView list_person;
    @InjectView(R.id.list_direction)
    TextView list_direction;
    @InjectView(R.id.list_list_name)
    TextView list_list_name;
    @InjectView(R.id.list_list_price)
    TextView list_list_price;
    @InjectView(R.id.list_list_name_type)
    TextView list_list_name_type;
    @InjectView(R.id.list_list_specification)
    TextView list_list_specification;
    @InjectView(R.id.list_list_brand)
    TextView list_list_brand;
    @InjectView(R.id.list_list_provence)
    TextView list_list_provence;
    @InjectView(R.id.list_trade_storage)
    TextView list_trade_storage;
    @InjectView(R.id.deliseted_id)
    TextView deliseted_id;
    @InjectView(R.id.delisted_time)
    TextView delisted_time;
    @InjectView(R.id.list_delist_other)
    TextView list_delist_other;
    @InjectView(R.id.list_delist_num)
    TextView list_delist_num;
    @InjectView(R.id.list_delist_price)
    TextView list_delist_price;
    @InjectView(R.id.list_delist_fee)
    TextView list_delist_fee;
    @InjectView(R.id.op_type)
    TextView op_type;
    @InjectView(R.id.order_id)
    TextView order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read first because initViews takes every displayed value from this order.
        order = (MIneDealTradeOrderBean) getIntent().getExtras().get(SELL_OUT_ORDER_BEAN_KEY);

        setContentView(R.layout.activity_mine_5012_sell_out_detail);

        setTitle(getString(R.string.mine_selled_order_detail));
        // Binding must come after setContentView so that the injector's ids can be found in this
        // layout.
        butterknife.ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
    }

    @Override
    public void initValue() {
        super.initValue();

        model = new BaseModel(this);
    }

    @Override
    public void initViews() {
        // The parameter data is keyed by the order's ctid as a string, and the same key selects
        // the goods info on the next line.
        GoodsParameterBean goodsParameter = model.getCommodityParameter(this, String.valueOf(order.getCtid()));

        // goodsInfo supplies the displayed name and the decimal scale used for both the listing
        // price and the trade price.
        GoodsInfoBean goodsInfo = (GoodsInfoBean) UserInfoManager.findGoodsData2(this).get(String.valueOf(order.getCtid()));
        SpecificationBean specificationBean = goodsParameter.findSpecificationBean(order.getSid());
        BrandBean brandBean = goodsParameter.findBrandBean(order.getBid());
        StorageBean storageBean = goodsParameter.findStorageBean(order.getStid());
        ProvenceBean provenceBean = goodsParameter.findProvenceBean(order.getPid());

        list_list_name.setText(goodsInfo.getName());
        list_person.setText(order.getListDealer() + "");

        UserInfoBean userInfoBean = UserInfoManager.getUserBean(this);
        // Chooses the direction label by comparing the order's sell dealer with the logged-in
        // user's did. When they are equal the first label is shown, otherwise the second.
        list_direction.setText(order.getSellDealer() == userInfoBean.getDid()? "卖货" : "买货");

        list_list_price.setText(AppUtils.formatDoubleWithDigits(order.getListprice(), goodsInfo.getMinPrScale()));
        list_list_name_type.setText(AppUtils.formatDoubleWithDigits(order.getTradeFund(), 2));
        order_id.setText(order.getOrderId() + "");
        // An opType of 1 picks the first label; any other value, including 0, shows the second.
        op_type.setText(order.getOpType() == 1 ? "用户下单" : "系统下单");

        // This and the next three blocks fall back to the raw id as text when a lookup returns
        // null. For example, a specification id of 12 with no match shows "12" instead of a name.
        if (specificationBean != null) {
            list_list_specification.setText(specificationBean.getSname());
        }
        else
        {
            list_list_specification.setText(order.getSid() + "");
        }

        if (provenceBean != null) {
            list_list_provence.setText(provenceBean.getPname());
        }
        else
        {
            list_list_provence.setText(order.getPid() + "");
        }

        if (storageBean != null) {
            list_trade_storage.setText(storageBean.getStName());
        }
        else
        {
            list_trade_storage.setText(order.getStid() + "");
        }

        if (brandBean != null) {
            list_list_brand.setText(brandBean.getBname());
        }
        else
        {
            list_list_brand.setText(order.getBid() + "");
        }

        deliseted_id.setText(order.getTradeId() + "");
        delisted_time.setText(order.getTradeTime());
        // The check is a text comparison: when bacc is exactly "0", the sacc account is shown,
        // otherwise bacc itself.
        if (order.getBacc().equals("0")) {
            list_delist_other.setText(order.getSacc());
        }
        else
        {
            list_delist_other.setText(order.getBacc());
        }
        list_delist_num.setText(order.getQty() + "");
        // The trade price uses the same goods scale as the listing price, so both show the same
        // number of decimals.
        list_delist_price.setText(AppUtils.formatDoubleWithDigits(order.getTradePrice(), goodsInfo.getMinPrScale()));
        // The fee is always shown with two decimals, the same as the trade fund above.
        list_delist_fee.setText(AppUtils.formatDoubleWithDigits(order.getCharge(), 2));
    }
}
