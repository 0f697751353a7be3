/*
 * Lists the user's own listing orders and lets them select one row to act on through the adapter's
 * buttons. initValue creates the model, the views and the adapter, and registers this activity as
 * the adapter's order-type listener. A row tap switches the adapter's single-selection state on or
 * off. onOrderTypeChanged then acts on the selected row, either clearing the selection or opening
 * the detail screen for it. Model responses refill orderList in place, with a blank bean at index
 * 0 under the title row. Because of that blank bean, a list-view position can be used directly as
 * an index into orderList.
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
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoOutBean;
import com.solrevik.newtradingmode.mode.mineMode.adapter.SupplierListingAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierMineListingOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.c.OrderTypeListener;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.List;

public class SPOSupplierListingOrderActivity extends NTActivity implements OrderTypeListener, BaseModel.ResposeOnListener {

	private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	private SupplierListingAdapter adapter;
	private MineListingOrderModel model;

	/**
	 * The adapter, onSuccess and onOrderTypeChanged share this list, so its index 0 must stay the
	 * blank title-row bean for selected positions to match order indexes.
	 */
	private List<SPOSupplierMineListingOrderBean> orderList = new ArrayList<SPOSupplierMineListingOrderBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_pullable_list_fragment);

		setTitle(getString(R.string.mine_listing_order));
		ButterKnife.inject(this);
		setBackButton();
		initValue();
		initViews();
		loadOrders();
	}

	@Override
	public void initValue() {
		super.initValue();

		model = new MineListingOrderModel(this);
		model.setResposeOnListener(this);

		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		listView = (PullableListView) findViewById(R.id.lv_quote);

		orderList.add(new SPOSupplierMineListingOrderBean());
		orderList.add(new SPOSupplierMineListingOrderBean());
		orderList.add(new SPOSupplierMineListingOrderBean());
		orderList.add(new SPOSupplierMineListingOrderBean());
		orderList.add(new SPOSupplierMineListingOrderBean());
		orderList.add(new SPOSupplierMineListingOrderBean());
		orderList.add(new SPOSupplierMineListingOrderBean());
		orderList.add(new SPOSupplierMineListingOrderBean());

		adapter = new SupplierListingAdapter(orderList, this, new int[] { R.layout.quote_list_title_item, R.layout.mine_listing_item });
		// The adapter calls onOrderTypeChanged on this activity when one of its buttons is used.
		adapter.setListener(this);

		// The labels are passed in the order edit, delete, cancel, detail.
		String[] names = new String[] { getString(R.string.list_expading_item_button_edit_title), getString(R.string.list_expading_item_button_delete_title),
				getString(R.string.list_expading_item_button_cancle_title), getString(R.string.list_expading_item_button_detail_title) };
		adapter.setLabels(names);
	}

	@Override
	public void initViews() {
		refreshLayout.setPullUpEnable(false);
		refreshLayout.setOnRefreshProcessListener(new ListingOrderRefreshListener());

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the title row and is never selected.
				if (position != 0) {

					// For example, with nothing selected, tapping row 3 selects it, tapping row 5
					// moves the selection to 5, and tapping 5 again clears it to -1.
					if (!adapter.isSelectionMode()) {
						adapter.setSelectionMode(true);
						adapter.setSelectedPosition(position);
						adapter.notifyDataSetChanged();
					} else {
						if (adapter.getSelectedPosition() != position) {
							adapter.setSelectionMode(true);
							adapter.setSelectedPosition(position);
							adapter.notifyDataSetChanged();
						} else {
							adapter.setSelectionMode(false);
							adapter.setSelectedPosition(-1);
							adapter.notifyDataSetChanged();
						}
					}

				}
			}
		});

		setRightTopButton(R.string.info_tab, 1);
	}

	private void loadOrders() {
		model.getMineListingOrder();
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
		// Only responses with this literal tag are handled.
		if (tag.equals("mineListingOrderTag")) {
			refreshLayout.refreshFinish(0);
			// The list is cleared and refilled in place, not replaced, because the adapter and
			// onOrderTypeChanged keep using this same object.
			orderList.clear();
			// 第 0 项垫在标题行下
			orderList.add(new SPOSupplierMineListingOrderBean());
			// Each listing is copied field by field: list id, contract id from ctid, buy/sell
			// flag, price and quantity.
			for (ListingInfoBean listing : ((ListingInfoOutBean) bean).getMli()) {
				SPOSupplierMineListingOrderBean order = new SPOSupplierMineListingOrderBean();
				order.setF_list_id(listing.getListId());
				order.setF_contract_id(listing.getCtid());
				order.setF_bs_flag(listing.getBsFlag());
				order.setF_price(listing.getPrice());
				order.setF_qty(listing.getQty());
				orderList.add(order);
			}
			// The adapter gets the same list object it was built with.
			adapter.setData(orderList);
		}
	}

	@Override
	public void onFailure(String hintInfo, String tag) {
		if (!hintInfo.isEmpty()) {
			showToast(hintInfo);
		}

		if (tag.equals("mineListingOrderTag")) {
			refreshLayout.refreshFinish(1);
		}
	}

	public class ListingOrderRefreshListener implements PullToRefreshLayout.PullRefreshListener {
		@Override
		public void onPullStart(View view, int state) {
		}

		@Override
		public void onPullEnd(View view, int state) {
		}

		@Override
		public void onRefresh(View view, int state) {
			model.getMineListingOrder();
		}

		@Override
		public void onLoadMore(View view, int state) {
		}

		@Override
		public void onPullProgress(View view, float delta, int state) {
		}
	}

	@Override
	public void onOrderTypeChanged(int type) {
		// Only types 2 and 3 are acted on; every other type falls to the default branch and does
		// nothing.
		switch (type) {
		case 2:
			// cancel: leave selection mode
			adapter.setSelectionMode(false);
			adapter.setSelectedPosition(-1);
			adapter.notifyDataSetChanged();
			break;
		case 3:
			// detail: open the selected order
			int selectedPosition = adapter.getSelectedPosition();

			// The selected list-view position indexes orderList directly, because index 0 is the
			// blank title bean; for example, position 2 gives the second real order.
			SPOSupplierMineListingOrderBean orderBean = orderList.get(selectedPosition);
			Bundle bundle = new Bundle();
			bundle.putSerializable(SPOSupplierListingOrderDetailActivity.ORDER_BEAN_KEY, orderBean);
			openActivity(SPOSupplierListingOrderDetailActivity.class, bundle);

			break;
		default:
			break;
		}
	}

}
