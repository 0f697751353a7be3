/*
 * Lists the user's borrow order history in a pull-to-refresh list topped by a header row. onCreate
 * sets the layout, then initValue builds the MineListingOrderModel and the adapter. initViews
 * wires the WebSocket listener, the refresh listener and item clicks, and loadOrderList sends the
 * first request. The same history request is also sent on a pull-down refresh and on a 15264
 * notice of type 2. Each response tagged "Borrow_Order_ListTAG" replaces the adapter's items with
 * a blank title bean followed by the returned rows. Tapping any row except the header opens
 * MineBorrowOrderHisDetailActivity with that row's bean.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.mineMode.adapter.MineBorrowOrderHisAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowOrderHisBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowOrderHisOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.Notice15264Bean;
import com.solrevik.newtradingmode.userInfoManager.bean.Notice15264OutBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 以货易货单,质押挂单历史/借货单历史
 */
public class MineBorrowOrderHisActivity extends NTActivity implements
        BaseModel.ResposeOnListener {

    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private MineBorrowOrderHisAdapter adapter;
    private MineListingOrderModel model;
    /**
     * Only the starting list handed to the adapter; later responses replace the items through
     * adapter.setItems.
     */
    private List<MineBorrowOrderHisBean> orderItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pullable_list_fragment);
        setTitle(getString(R.string.mine_huanhuo_order));
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
        loadOrderList();
    }

    @Override
    public void initValue() {
        super.initValue();
        model = new MineListingOrderModel(this);
        model.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.lv_quote);

        // The adapter gets two row layouts, with the title row layout listed before the order item
        // layout.
        adapter = new MineBorrowOrderHisAdapter(orderItems, this, new int[]{R
                .layout.mine_borrow_order_his_item_title, R.layout
                .mine_listing_item});

    }

    @Override
    public void initViews() {

        // Server pushes keep the list current without a manual pull. The list-form onMessage
        // ignores its messages.
        setWebsocketReceiveMessageOnListener(new WebSocketMessageListener() {
            @Override
            public void onMessage(int ntMessageType, List<String> data) {

            }

            @Override
            public void onMessage(int ntMessageType, String jsonData) {
                if (ntMessageType == 15264) {
                    Gson gson = new Gson();
                    Notice15264OutBean outBean = gson.fromJson
                            (jsonData, Notice15264OutBean.class);
                    // Only the first entry of the notice list is examined. A type of 2 triggers a
                    // reload, and other types are ignored.
                    Notice15264Bean bean = outBean.getNo().get(0);
                    if (bean.getType() == 2) {
                        loadOrderList();
                    }
                }
            }

        });

        // Pull-up is turned off because onLoadMore does nothing; only a pull-down refresh reloads.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new OrderHisRefreshListener());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 is the blank title bean, so it opens nothing.
                if (position != 0) {
                    MineBorrowOrderHisBean bean = (MineBorrowOrderHisBean) adapter.getItem
                            (position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderBeanKey",
                            bean);
                    openActivity(MineBorrowOrderHisDetailActivity.class, bundle);
                }
            }

        });
    }

    private void loadOrderList() {
        HashMap<String, Object> paramMap = new HashMap<>();
        // The request type depends on the user's dealer type: dealer type 2 sends 0, and every
        // other dealer type sends 2.
        if (UserInfoManager.getUserBean(this).getDealerType() == 2) {
            paramMap.put("type", 0);
        } else {
            paramMap.put("type", 2);
        }
        model.getBorrowHisListOrder(paramMap);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(BDBean data, String tag) {
        if (tag.equals("Borrow_Order_ListTAG")) {
            // The refresh animation is ended with 0 on success; onFailure passes 1.
            refreshLayout.refreshFinish(0);
            MineBorrowOrderHisOutBean outBean = (MineBorrowOrderHisOutBean) data;
            // A title bean always comes first, so the header shows even with no orders. Example:
            // three returned rows give the adapter four items, while an empty result gives it the
            // title bean alone.
            if (outBean.getBf().size() > 0) {
                List<MineBorrowOrderHisBean> newOrderList = new ArrayList<>();
                MineBorrowOrderHisBean titleBean = new MineBorrowOrderHisBean();
                newOrderList.add(titleBean);
                newOrderList.addAll(outBean.getBf());
                adapter.setItems(newOrderList);
            } else {
                List<MineBorrowOrderHisBean> newOrderList = new ArrayList<>();
                MineBorrowOrderHisBean titleBean = new MineBorrowOrderHisBean();
                newOrderList.add(titleBean);
                adapter.setItems(newOrderList);
            }
        }
    }

    @Override
    public void onFailure(String errorEvent, String tag) {
        if (!errorEvent.isEmpty())
            showToast(errorEvent);
        // Error toasts appear for any tag. Only the history request's tag ends the refresh
        // animation.
        if (tag.equals("Borrow_Order_ListTAG")) {
            refreshLayout.refreshFinish(1);
        }
    }

    /**
     * Of its callbacks, only onRefresh does any work.
     */
    public class OrderHisRefreshListener implements PullToRefreshLayout.PullRefreshListener {
        @Override
        public void onPullStart(View contentView, int currentState) {

        }

        @Override
        public void onPullProgress(View contentView, float moveDistance,
                      int control) {

        }

        /**
         * This repeats the parameter choice in loadOrderList, so any change to the request must be
         * made in both places.
         */
        @Override
        public void onRefresh(View contentView, int oritationType) {
            HashMap<String, Object> paramMap = new HashMap<>();
            if (UserInfoManager.getUserBean(MineBorrowOrderHisActivity.this).getDealerType() == 2) {
                paramMap.put("type", 0);
            } else {
                paramMap.put("type", 2);
            }
            model.getBorrowHisListOrder(paramMap);
        }

        @Override
        public void onPullEnd(View contentView, int currentOritation) {

        }

        @Override
        public void onLoadMore(View contentView, int currentOritation) {

        }
    }
}
