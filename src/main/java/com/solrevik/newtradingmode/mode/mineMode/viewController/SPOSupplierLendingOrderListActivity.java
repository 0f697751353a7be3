/*
 * Shows the supplier's lending orders in a pull-to-refresh list and opens a detail screen for the
 * tapped order. onCreate runs initValue, then initViews, then loadOrders. initValue sets up the
 * model and the views, and seeds the adapter with blank rows. The model answers asynchronously
 * through onSuccess and onFailure, which match on the response tag. A pull-down refresh repeats
 * the same request through LendingOrderRefreshListener. Every list shown starts with a blank bean
 * that sits under the title row.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.mineMode.adapter.SupplierLendingAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierLendingOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierLendingOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.SPOSupplierModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.List;

public class SPOSupplierLendingOrderListActivity extends NTActivity implements BaseModel.ResposeOnListener {

	private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	private SupplierLendingAdapter adapter;
	private SPOSupplierModel model;

	/**
	 * This list is only the adapter's initial data; onSuccess hands the adapter a new list and
	 * leaves this one unchanged.
	 */
	private List<SPOSupplierLendingOrderBean> orderList = new ArrayList<SPOSupplierLendingOrderBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initValue, because initValue looks up the refresh layout
		// and list view with findViewById.
		setContentView(R.layout.common_pullable_list_fragment);

		setTitle(getString(R.string.sp_canLending_title));
		ButterKnife.inject(this);
		setBackButton();
		initValue();
		initViews();
		loadOrders();
	}

	@Override
	public void initValue() {
		super.initValue();

		model = new SPOSupplierModel(this);
		model.setResposeOnListener(this);

		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		listView = (PullableListView) findViewById(R.id.lv_quote);

		// Eight blank beans give the list rows to show until the first response replaces the data;
		// index 0 lies under the title row.
		orderList.add(new SPOSupplierLendingOrderBean());
		orderList.add(new SPOSupplierLendingOrderBean());
		orderList.add(new SPOSupplierLendingOrderBean());
		orderList.add(new SPOSupplierLendingOrderBean());
		orderList.add(new SPOSupplierLendingOrderBean());
		orderList.add(new SPOSupplierLendingOrderBean());
		orderList.add(new SPOSupplierLendingOrderBean());
		orderList.add(new SPOSupplierLendingOrderBean());

		// The first layout id is for the title row and the second for order rows.
		adapter = new SupplierLendingAdapter(orderList, this, new int[] { R.layout.quote_list_title_item, R.layout.mine_listing_item });

	}

	@Override
	public void initViews() {
		// Only pull-down refresh is possible here, which reaches onRefresh in
		// LendingOrderRefreshListener.
		refreshLayout.setPullUpEnable(false);
		refreshLayout.setOnRefreshProcessListener(new LendingOrderRefreshListener());

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the title row over the blank bean at index 0 and is ignored; position
				// 3, for example, opens adapter item 3.
				if (position != 0) {
					SPOSupplierLendingOrderBean orderBean = (SPOSupplierLendingOrderBean) adapter.getItem(position);
					Bundle bundle = new Bundle();
					// The detail activity receives the tapped bean under this literal key.
					bundle.putSerializable("SupplierLendingOrderBeanKey", orderBean);
					openActivity(SPOSupplierLendingOrderDetailActivity.class, bundle);
				}
			}
		});

		setRightTopButton(R.string.info_tab, 1);

	}

	private void loadOrders() {
		model.getSupplierOrder();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSuccess(BDBean bean, String tag) {
		// Responses with any other tag are ignored.
		if (tag.equals(SPOSupplierModel.MINE_Supplier_ORDER_TAG)) {
			// Code 0 ends the refresh indicator as succeeded; it is also called after the first
			// load started from onCreate.
			refreshLayout.refreshFinish(0);
			List<SPOSupplierLendingOrderBean> newList = new ArrayList<SPOSupplierLendingOrderBean>();
			// 第 0 项垫在标题行下
			newList.add(new SPOSupplierLendingOrderBean());
			// The cast requires the response for this tag to be the out-bean type; for example, 3
			// returned orders give 4 rows, with the orders at positions 1 to 3.
			newList.addAll(((SPOSupplierLendingOrderOutBean) bean).getMs());
			adapter.setData(newList);
		}
	}

	@Override
	public void onFailure(String hintInfo, String tag) {
		// The toast depends only on a non-empty hint, whatever the tag.
		if (!hintInfo.isEmpty()) {
			showToast(hintInfo);
		}

		if (tag.equals(SPOSupplierModel.MINE_Supplier_ORDER_TAG)) {
			// Code 1 ends the refresh as failed, and the list keeps the data it already had.
			refreshLayout.refreshFinish(1);
		}
	}

	/**
	 * Only onRefresh acts; it sends the same request as loadOrders, and the result arrives through
	 * onSuccess or onFailure.
	 */
	public class LendingOrderRefreshListener implements PullToRefreshLayout.PullRefreshListener {
		@Override
		public void onPullStart(View view, int state) {
		}

		@Override
		public void onPullEnd(View view, int state) {
		}

		@Override
		public void onRefresh(View view, int state) {
			model.getSupplierOrder();
		}

		@Override
		public void onLoadMore(View view, int state) {
		}

		@Override
		public void onPullProgress(View view, float delta, int state) {
		}
	}

}
