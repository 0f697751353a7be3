/*
 * Lists the user's storage orders in a paged list that supports pull-to-refresh and pull-up
 * loading, and opens a detail screen when a row is tapped. The model fetches one page, and the
 * reply comes back to onSuccess or onFailure under the tag "mine_storage_detail_tag". refreshType
 * is shared between the pull listener and those callbacks, so the right refresh indicator is
 * closed afterwards. Row 0 of the adapter is always a blank header bean that stands for the title
 * row, so tap handling and paging both skip it.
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
import com.solrevik.newtradingmode.mode.mineMode.adapter.StorageOrderAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineStorageOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineStorageOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.List;

public class MineStorageOrderActivity extends NTActivity implements BaseModel.ResposeOnListener {

    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private StorageOrderAdapter adapter;
    private MineListingOrderModel orderModel;
    /**
     * This starts as the adapter's list, and setList later replaces it with new lists built in
     * onSuccess.
     */
    private List<MineStorageOrderBean> orders = new ArrayList<>();
    /**
     * 0 means the first load, 1 a pull-down refresh and 2 a pull-up load. The callbacks only act
     * on 1 and 2.
     */
    private int refreshType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pullable_list_fragment);
        setTitle(getString(R.string.mine_storage_detail));
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
        loadData();
    }

    @Override
    public void initValue() {
        super.initValue();
        orderModel = new MineListingOrderModel(this);
        orderModel.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.lv_quote);

        // The first layout is for the header row and the second for order rows.
        adapter = new StorageOrderAdapter(orders, this
                , new int[]{R.layout.storage_deail_title_item, R.layout.four_title_item});
    }

    @Override
    public void initViews() {
        refreshLayout.setPullUpEnable(true);
        refreshLayout.setOnRefreshProcessListener(new RefreshListener());
        // Both processes get a RefreshListener whose onRefresh tells them apart by action. Its
        // onLoadMore does nothing.
        refreshLayout.setOnLoadmoreProcessListener(new RefreshListener());

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the blank header bean, which has no order to show.
                if (position != 0) {
                    MineStorageOrderBean orderBean = (MineStorageOrderBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(MineStorageOrderDetailActivity.EXTRA_ORDER_KEY, orderBean);
                    openActivity(MineStorageOrderDetailActivity.class, bundle);
                }
            }
        });
    }

    private void loadData() {
        // This first load runs with refreshType 0, so no refresh indicator is closed when it
        // answers.
        orderModel.getMineStorageDetail();
    }

    /**
     * Nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(BDBean data, String interfaceTAG) {
        if (interfaceTAG.equals("mine_storage_detail_tag")) {
            // 0 here and 1 in onFailure tell the layout whether the request succeeded.
            if (refreshType == 1) {
                refreshLayout.refreshFinish(0);
            } else if (refreshType == 2) {
                refreshLayout.loadmoreFinish(0);
            }
            refreshType = 0;
            MineStorageOrderOutBean quoterList = (MineStorageOrderOutBean) data;
            // Page 0 replaces the whole list with the header plus the results. If there are no
            // results, only the header is kept and a toast is shown.
            if (orderModel.getPage() == 0) {
                if (quoterList.getStd().size() > 0) {
                    List<MineStorageOrderBean> tempList = new ArrayList<>();
                    tempList.add(new MineStorageOrderBean());
                    tempList.addAll(quoterList.getStd());

                    adapter.setList(tempList);
                } else {
                    List<MineStorageOrderBean> tempList = new ArrayList<>();
                    tempList.add(new MineStorageOrderBean());
                    adapter.setList(tempList);
                    showToast("没有数据");
                }
            } else {
                // Later pages are appended to the current list, which already holds the header.
                List<MineStorageOrderBean> tempList = new ArrayList<>();
                tempList.addAll(adapter.list);
                tempList.addAll(quoterList.getStd());
                adapter.setList(tempList);
                // An empty page rolls the counter back. For example, if page 3 comes back empty,
                // the page goes to 2, so the next pull-up asks for page 3 again.
                if (quoterList.getStd().isEmpty() && orderModel.getPage() > 0) {
                    orderModel.setPage(orderModel.getPage() - 1);
                }
                showToast("更多数据");
            }
        }
    }

    @Override
    public void onFailure(String msg, String interfaceTAG) {
        // msg must not be null, since isEmpty is called on it directly.
        if (!msg.isEmpty()) {
            showToast(msg);
        }
        if (interfaceTAG.equals("mine_storage_detail_tag")) {
            if (refreshType == 1) {
                refreshLayout.refreshFinish(1);
            } else if (refreshType == 2) {
                refreshLayout.loadmoreFinish(1);
                // Only a failed load-more rolls the page back, undoing the increment in onRefresh.
                // A failed refresh leaves the page at 0.
                if (orderModel.getPage() > 0) {
                    orderModel.setPage(orderModel.getPage() - 1);
                }
            }
            refreshType = 0;
        }
    }

    public class RefreshListener implements PullToRefreshLayout.PullRefreshListener {
        @Override
        public void onPullStart(View view, int action) {
        }

        @Override
        public void onPullEnd(View view, int action) {
        }

        @Override
        public void onRefresh(View view, final int action) {
            // The action is kept so the answer can close the matching indicator.
            refreshType = action;
            // 1 为下拉刷新，其余为上拉加载更多
            if (action == 1) {
                orderModel.setPage(0);
                orderModel.getMineStorageDetail();

            } else {
                // The page is raised before the request. onSuccess and onFailure lower it again if
                // nothing arrives.
                orderModel.setPage(orderModel.getPage() + 1);
                orderModel.getMineStorageDetail();
            }
        }

        @Override
        public void onLoadMore(View view, int type) {

        }

        @Override
        public void onPullProgress(View view, float proce, int action) {
        }
    }
}
