/*
 * Lists the signed-in user's instalment orders in a pull-to-refresh list whose first row is a
 * header, and opens a detail screen for a tapped order. onCreate inflates the layout, then
 * initValue creates the model, finds the views and builds the adapter, and only after that can
 * initViews wire them, so this order must hold. Replies come back through the ResposeOnListener
 * callbacks, and only those tagged "mingagingordertag" change the list. The list is reloaded on
 * first open, on each pull-down, and when a websocket message with command 15255 arrives.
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
import com.solrevik.newtradingmode.mode.mineMode.adapter.MineAgingAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineAgingBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineAgingOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineAgingOrderActivity extends NTActivity implements BaseModel.ResposeOnListener {

    private PullToRefreshLayout refreshLayout;

    private PullableListView listView;

    private MineAgingAdapter adapter;

    private MineListingOrderModel model;


    /**
     * Backs the adapter at first and holds only the header placeholder; later reloads hand the
     * adapter fresh lists instead of changing this one.
     */
    private List<MineAgingBean> agingList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pullable_list_fragment);
        setTitle(getString(R.string.mine_aging_order));
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
        loadAgingOrders();
    }

    /**
     * Nothing is written to outState here, and the superclass method is not called either.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void initViews() {
        // Only pull-down refresh is used, which is why onLoadMore below does nothing.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new RefreshProcessListener());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> mAdapterView, View mView, int position,
                                    long id) {
                // the first row is the title row
                if (position == 0) {
                    return;
                }

                // Because row 0 is the header, positions line up with the adapter's item list, so
                // position 1 gives the first order.
                MineAgingBean agingOrder = (MineAgingBean) adapter.getItem(position);

                Bundle bundle = new Bundle();
                // The order is sent as a Serializable extra under AGING_ORDER_KEY, which the
                // detail screen reads back in its onCreate.
                bundle.putSerializable(MineAgingOrderDetailActivity.AGING_ORDER_KEY, agingOrder);
                MineAgingOrderActivity.this.openActivity(MineAgingOrderDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void initValue() {
        super.initValue();


        setWebsocketReceiveMessageOnListener(new WebSocketMessageListener() {

            @Override
            public void onMessage(int mRequestCommand, List<String> msgs) {

            }

            @Override
            public void onMessage(int mRequestCommand, String msg) {
                // Command 15255 triggers a full reload; any other command is ignored here.
                if (mRequestCommand == 15255) {
                    loadAgingOrders();
                }
            }
        });

        // The model has to exist before onCreate calls loadAgingOrders, and this activity receives
        // its replies.
        model = new MineListingOrderModel(this);
        model.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.lv_quote);


        // This empty bean stands for the header row, which is why clicks at position 0 are ignored
        // and each reload puts a new one at the front.
        agingList.add(new MineAgingBean());
        adapter = new MineAgingAdapter(agingList, this, new int[]{R.layout.fenqi_item_3_title, R.layout.fenqi_list_item});

    }

    /**
     * Dealer type 3 asks for type 3, and every other user asks for type 1. onRefresh repeats this
     * rule, so keep the two in step.
     */
    private void loadAgingOrders() {
        UserInfoBean userInfo = UserInfoManager.getUserBean(this);
        if (userInfo.getDealerType() == 3) {

            HashMap<String, Object> params = new HashMap<>();
            params.put("type", 3);
            model.getMineAgingOrder(params);

        } else {

            HashMap<String, Object> params = new HashMap<>();
            params.put("type", 1);
            model.getMineAgingOrder(params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onSuccess(BDBean result, String tag) {

        // Replies with any other tag leave the list and the refresh state untouched.
        if (tag.equals("mingagingordertag")) {
            // refreshFinish(0) here and refreshFinish(1) in onFailure end the pull state whether
            // or not the list changed.
            refreshLayout.refreshFinish(0);
            MineAgingOutBean out = (MineAgingOutBean) result;
            // Each reload replaces the items with a fresh list headed by a placeholder; for
            // example, three orders give four rows, and zero orders leave only the header.
            if (out.getInst().size() > 0) {
                List<MineAgingBean> list = new ArrayList<>();
                list.add(new MineAgingBean());
                list.addAll(out.getInst());
                adapter.setItems(list);
            } else {
                List<MineAgingBean> list = new ArrayList<>();
                list.add(new MineAgingBean());
                adapter.setItems(list);
            }
        }


    }

    @Override
    public void onFailure(String errorMsg, String tag) {

        // An empty message shows no toast, but the refresh is still ended below.
        if (!errorMsg.isEmpty()) {
            showToast(errorMsg);
        }

        if (tag.equals("mingagingordertag")) {
            refreshLayout.refreshFinish(1);
        }
    }

    /**
     * 刷新监听类
     */
    public class RefreshProcessListener implements PullToRefreshLayout.OnRefreshProcessListener {

        @Override
        public void onPullStart(View view, int state) {

        }

        @Override
        public void onPullProgress(View view, float percent, int state) {

        }

        @Override
        public void onPullEnd(View view, int state) {

        }

        @Override
        public void onRefresh(View view, int state) {
            // Sends the same request as loadAgingOrders; the reply arrives through onSuccess or
            // onFailure, which end this refresh.
            UserInfoBean userInfo = UserInfoManager.getUserBean(MineAgingOrderActivity.this);
            if (userInfo.getDealerType() == 3) {

                HashMap<String, Object> params = new HashMap<>();
                params.put("type", 3);
                model.getMineAgingOrder(params);

            } else {

                HashMap<String, Object> params = new HashMap<>();
                params.put("type", 1);
                model.getMineAgingOrder(params);
            }
        }

        @Override
        public void onLoadMore(View view, int state) {

        }
    }


}
