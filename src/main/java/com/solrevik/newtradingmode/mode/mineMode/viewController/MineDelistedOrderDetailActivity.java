package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineDelistedOrderBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class MineDelistedOrderDetailActivity extends NTActivity {
    public static final String orderBeanKey = "OrderBeanKey";
    private MineDelistedOrderBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order is read with the key that MineDelistedOrderActivity uses when opening this
        // screen. getExtras() is expected to be non-null, so starting this screen without a bundle
        // fails here.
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

    }
}
