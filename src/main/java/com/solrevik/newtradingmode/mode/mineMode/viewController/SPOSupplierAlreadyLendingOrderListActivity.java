/*
 * Shows the current user's lending orders in a pull-to-refresh list and opens a detail screen for
 * a tapped order. onCreate calls initValue to build the model, views and adapter, then initViews
 * to wire them, and then sends the first request. A pull-down sends the same request again. Both
 * paths end in onSuccess or onFailure, which match the response by its tag, stop the refresh
 * indicator, and then either replace the adapter data with a title placeholder plus the returned
 * orders or show a toast.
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
import com.solrevik.newtradingmode.mode.mineMode.adapter.BorrowListedAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SPOSupplierAlreadyLendingOrderListActivity extends NTActivity implements
														BaseModel.ResposeOnListener {
    private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
    private BorrowListedAdapter adapter;
    private MineListingOrderModel orderModel;


    /**
     * Starting list handed to the adapter. onSuccess never touches it; results reach the adapter
     * through setData with a newly built list.
     */
    private List<MineBorrowListedOrderBean> lendingOrders = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pullable_list_fragment);
        setTitle(getString(R.string.sp_alreadyLending_title));
        // Injection must follow setContentView so that view lookups search the inflated layout.
        ButterKnife.inject(this);
        setBackButton();
        // initValue has to run before initViews, because initViews dereferences refreshLayout,
        // listView and adapter, which initValue assigns.
        initValue();
        initViews();
        loadOrders();
	}

	@Override
	public void initValue() {
		super.initValue();
        orderModel = new MineListingOrderModel(this);
        // Registers this activity so that the model's responses come back through onSuccess and
        // onFailure below.
        orderModel.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.lv_quote);
        // The adapter gets a title-row layout and an order-row layout, matching the blank bean
        // that onSuccess places at index 0.
        adapter = new BorrowListedAdapter(lendingOrders, this, new int[]{R.layout.mine_borrow_list_title, R.layout.mine_listing_item});
    }

	@Override
	public void initViews() {
        // Only pull-down refresh is used here; load-more is switched off, and
        // RefreshListener.onLoadMore does nothing.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new RefreshListener());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // row 0 is the title row
                if(position != 0){
                    // Position n reads adapter item n directly because of the blank bean at index
                    // 0. For example, with three orders, tapping position 2 opens the second
                    // order.
                    MineBorrowListedOrderBean bean = (MineBorrowListedOrderBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    // The detail screen reads the bean back under the same BEAN_KEY in its
                    // onCreate.
                    bundle.putSerializable(SPOSupplierLendingOrderDetailActivity.BEAN_KEY, bean);
                    openActivity(SPOSupplierLendingOrderDetailActivity.class, bundle);
                }
            }
        });
        setRightTopButton(R.string.info_tab, 1);
    }

    private void loadOrders(){
        // The request map is empty, so this screen sends no filter values.
        HashMap<String,Object> param = new HashMap<>();
        orderModel.getMineBorrowedListOrder(param);
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSuccess(BDBean data, String rspCode) {
        // Responses with any other tag are ignored, and the refresh indicator is left as it is for
        // them.
        if (rspCode.equals("mineBorrowListeOrderTag")) {
            // 0: refresh succeeded
            refreshLayout.refreshFinish(0);
            MineBorrowListedOrderOutBean outBean = (MineBorrowListedOrderOutBean) data;
            // With orders present, a fresh list is built: a blank title bean at index 0, then the
            // orders, so 3 orders give 4 items. With none, the adapter keeps whatever it showed
            // before and only the toast appears.
            if(outBean.getMbi().size()>0){
                List<MineBorrowListedOrderBean> beans = new ArrayList<>();
                beans.add(new MineBorrowListedOrderBean());
                beans.addAll(outBean.getMbi());
                adapter.setData(beans);
            }else{
                showToast("没有借出单");
            }
        }
    }

	@Override
	public void onFailure(String rspDesc, String rspCode) {
        // As in onSuccess, only the matching tag is handled; the indicator is closed with the
        // failure code and the server's description is shown as it is.
        if (rspCode.equals("mineBorrowListeOrderTag")) {
            // 1: refresh failed
            refreshLayout.refreshFinish(1);
            showToast(rspDesc);
        }
    }

    /**
     * Callbacks from the pull-to-refresh layout; onRefresh is the only one that acts.
     */
    public class RefreshListener implements PullToRefreshLayout.PullRefreshListener{

        @Override
        public void onPullStart(View pullRefreshView, int refreshType) {
        }

        @Override
        public void onPullEnd(View pullRefreshView, int refreshType) {
        }

        @Override
        public void onRefresh(View pullRefreshView, int refreshType) {
            // Sends the same empty request as loadOrders, so a pull-down reloads the whole list
            // through onSuccess.
            HashMap<String,Object> param = new HashMap<>();
            orderModel.getMineBorrowedListOrder(param);
        }

        @Override
        public void onLoadMore(View pullRefreshView, int refreshType) {
        }

        @Override
        public void onPullProgress(View pullRefreshView, float distance, int refreshType) {
        }
    }
}
