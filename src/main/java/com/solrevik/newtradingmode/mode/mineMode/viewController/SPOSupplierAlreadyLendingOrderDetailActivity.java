/*
 * Shows the detail of one already-lent order, read from the launching intent under BEAN_KEY as a
 * MineBorrowListedOrderBean. onCreate reads the order, sets the layout and title, and then binds
 * the annotated TextViews with ButterKnife.inject, which needs the layout in place first.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class SPOSupplierAlreadyLendingOrderDetailActivity extends NTActivity {
    /**
     * The caller must put the order under this key. Missing extras or a value of another type make
     * onCreate fail at the read or the cast.
     */
    public static final String BEAN_KEY = "SupplierAlreadyLendingOrderBeanKey";

    /**
     * The generated injector assigns these fields directly, so each must keep a matching id and
     * must not be private.
     */
    @InjectView(R.id.list_list_name)
    TextView list_list_name;
    @InjectView(R.id.list_list_specification)
    TextView list_list_specification;
    @InjectView(R.id.list_list_brand)
    TextView list_list_brand;
    @InjectView(R.id.list_list_provence)
    TextView list_list_provence;
    @InjectView(R.id.list_trade_storage)
    TextView list_trade_storage;
    @InjectView(R.id.list_list_num)
    TextView list_list_num;
    @InjectView(R.id.can_sell_num)
    TextView can_sell_num;
    @InjectView(R.id.can_borrow_num)
    TextView can_borrow_num;
    @InjectView(R.id.admin)
    TextView admin;
    private MineBorrowListedOrderBean lendingOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lendingOrder = (MineBorrowListedOrderBean) getIntent().getExtras().get(BEAN_KEY);
        setContentView(R.layout.activity_sp_5023_already_lending_detail);
        setTitle(getString(R.string.sp_alreadyLending_detail_title));
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initValue() {
        super.initValue();
    }
}
