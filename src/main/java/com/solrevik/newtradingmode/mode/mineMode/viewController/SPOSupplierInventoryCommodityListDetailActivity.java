package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

/**
 * Shows the inventory item passed in under BEAN_KEY.
 */
public class SPOSupplierInventoryCommodityListDetailActivity extends NTActivity {
	public static final String BEAN_KEY = "TransferOrderBeanKey";
	private MineInventoryHoldOrderBean orderBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry extras holding BEAN_KEY, and they are read before the layout is
		// set.
		Bundle extras = getIntent().getExtras();
		orderBean =  (MineInventoryHoldOrderBean) extras.get(BEAN_KEY);
		setContentView(R.layout.activity_sp_5021_inventory_detail);
		setTitle(getString(R.string.sp_inventory_detail_title));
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
