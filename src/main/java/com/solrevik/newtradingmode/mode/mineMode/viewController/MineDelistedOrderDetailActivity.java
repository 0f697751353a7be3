/*
 * Shows the name, price, quantity and buy/sell direction of one listing order passed in the intent
 * extras under orderBeanKey, filled in by initViews from the cached goods entry for the order's
 * contract id.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineDelistedOrderBean;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class MineDelistedOrderDetailActivity extends NTActivity {
    public static final String orderBeanKey = "OrderBeanKey";
    private MineDelistedOrderBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView; the listing screen supplies the bean under this key.
        order= (MineDelistedOrderBean) getIntent().getExtras().get(orderBeanKey);
        setContentView(R.layout.activity_mine_5012_deliseted_detail);
        setTitle(this.getString(R.string.mine_buy_delist_order_detail));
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
        // The goods map is keyed by the contract id as a string, and the entry's minPrScale sets
        // the price decimals while quantity uses 0 decimals. A bs flag of 1 shows the buy label,
        // and any other value shows the sell label.
        GoodsInfoBean goodsInfo = UserInfoManager.findGoodsData2(this).get(String.valueOf(order.getF_contract_id()));
        // 空白单（尚无回复时）不填
        if (goodsInfo != null) {
            ((TextView) findViewById(R.id.list_list_name)).setText(goodsInfo.getName());
            ((TextView) findViewById(R.id.list_list_price)).setText(AppUtils.formatDoubleWithDigits(order.getListed_price(), goodsInfo.getMinPrScale()));
            ((TextView) findViewById(R.id.list_list_num)).setText(AppUtils.formatIntWithDigits(order.getListed_num(), 0));
            ((TextView) findViewById(R.id.list_direction)).setText(order.getF_bs_flag() == 1 ? getString(R.string.list_listed_direction_buy) : getString(R.string.list_listed_direction_sell));
        }
    }
}
