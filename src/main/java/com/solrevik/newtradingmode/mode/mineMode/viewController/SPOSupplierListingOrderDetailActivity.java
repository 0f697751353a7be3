package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierMineListingOrderBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

/**
 * Detail screen for one listing order passed in the start extras.
 */
public class SPOSupplierListingOrderDetailActivity extends NTActivity {

	public static final String  ORDER_BEAN_KEY = "OrderBeanKey";

	private SPOSupplierMineListingOrderBean orderBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The starting intent must carry extras. With no extras, getExtras() returns null and this
		// line throws.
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

	}

}
