/*
 * Lists the user's completed trade orders. They load once at creation, again on pull-down refresh,
 * and again when the websocket listener receives code 15255 or 15256. Each load calls the model,
 * and the reply arrives at onSuccess or onFailure. onSuccess puts an empty bean at position 0
 * ahead of the received orders, and item clicks ignore that position and open the detail screen
 * with the tapped bean.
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
import com.solrevik.newtradingmode.mode.mineMode.adapter.MineDealTradeOrderAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MIneDealTradeOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MIneDealTradeOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.List;

public class MineSellOutListeOrderActivity extends NTActivity implements BaseModel.ResposeOnListener {

    private MineListingOrderModel model;
    private List<MIneDealTradeOrderBean> orderList = new ArrayList<MIneDealTradeOrderBean>();
    private PullableListView listView;
    private PullToRefreshLayout refreshLayout;
    private MineDealTradeOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pullable_list_fragment);
        setTitle(getString(R.string.mine_selled_order));
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
        // The first load happens here and not in onResume, so coming back from the detail screen
        // does not reload the list.
        loadDealOrders();
    }

    @Override
    public void initValue() {
        super.initValue();
        // Both message codes trigger the same full reload and any other code is ignored. The
        // list-based overload does nothing.
        this.setWebsocketReceiveMessageOnListener(new NTActivity.WebSocketMessageListener() {

            @Override
            public void onMessage(int code, String currentStreamer) {
                if (code == 15255) {
                    loadDealOrders();
                } else if (code == 15256) {
                    loadDealOrders();
                }

            }

            @Override
            public void onMessage(int code, List<String> forcesList) {

            }
        });
        model = new MineListingOrderModel(this);
        model.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.lv_quote);
        int listId = 0;
        for (MIneDealTradeOrderBean bean : orderList) {
            bean.setListId(listId);
            listId++;
        }
        // The adapter starts over orderList, and onSuccess swaps in a new list through setItems.
        adapter = new MineDealTradeOrderAdapter(orderList, this, new int[]{R.layout.trade_deail_title_item, R.layout.five_title_item});

    }

    @Override
    public void initViews() {
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new MineSellOutRefreshListener());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 holds the empty placeholder bean that onSuccess inserts, so it opens
                // nothing.
                if (position == 0) {
                    return;
                }
                MIneDealTradeOrderBean bean = (MIneDealTradeOrderBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail screen must read the bean with this same literal key.
                bundle.putSerializable("SellOutOrderBeanKey", bean);
                openActivity(MineSellOutListeOrderDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 加载已成交报单
     */
    private void loadDealOrders() {
        model.getMineDealOrder();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(BDBean bdBean,  String requestTag) {
        if (requestTag.equals("minedealordertag")) {
            refreshLayout.refreshFinish(0);
            MIneDealTradeOrderOutBean outBean = (MIneDealTradeOrderOutBean) bdBean;
            // An empty reply leaves the adapter's previous items in place and shows nothing to the
            // user.
            if (outBean.getMt().size() > 0) {
                List<MIneDealTradeOrderBean> newList = new ArrayList<MIneDealTradeOrderBean>();
                newList.add(new MIneDealTradeOrderBean());
                newList.addAll(outBean.getMt());
                adapter.setItems(newList);
            }
        }
    }

    @Override
    public void onFailure(String message,  String requestTag) {
        // message must be non-null. It is shown for failures of any tag, but the refresh indicator
        // is finished only for the list request.
        if (!message.isEmpty()) {
            showToast(message);
        }
        if (requestTag.equals("minedealordertag")) {
            refreshLayout.refreshFinish(1);
        }
    }

    /**
     * Only onRefresh acts, and it repeats the same request as loadDealOrders; the other callbacks
     * are empty.
     */
    public class MineSellOutRefreshListener implements PullToRefreshLayout.PullRefreshListener {
        @Override
        public void onPullStart(View pullToRefreshView, int pageIndex) {
        }

        @Override
        public void onPullEnd(View pullToRefreshView, int pageIndex) {
        }

        @Override
        public void onRefresh(View pullToRefreshView, int pageIndex) {
            model.getMineDealOrder();
        }

        @Override
        public void onLoadMore(View pullToRefreshView, int pageIndex) {
        }

        @Override
        public void onPullProgress(View pullToRefreshView, float progress, int pageIndex) {
        }

    }

}
