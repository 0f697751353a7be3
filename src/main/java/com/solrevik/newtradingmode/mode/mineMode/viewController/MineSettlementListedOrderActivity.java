/*
 * Lists the user's settlement orders and opens a detail screen for the one that is tapped.
 * loadOrders and the pull-down refresh send the same query, status 2 and type 0, through the
 * model. The model answers through onSuccess and onFailure with a tag. Every list given to the
 * adapter begins with an empty bean for the title row, so data rows start at position 1 and a size
 * of 1 means there are no orders. A success replaces the whole list and ends the refresh with 0; a
 * failure with the matching tag ends it with 1.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.mineMode.adapter.SettlementListedOrderAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineSettlementListedOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineSettlementListedOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineSettlementListedOrderActivity extends NTActivity implements BaseModel.ResposeOnListener {

    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private SettlementListedOrderAdapter adapter;

    private MineListingOrderModel model;

    /**
     * Starting list. It holds only the title placeholder until the first reply, after which
     * onSuccess gives the adapter a new list.
     */
    private List<MineSettlementListedOrderBean> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_pullable_list_fragment);

        setTitle(getString(R.string.mine_settlement_listed_order));
        butterknife.ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();

        loadOrders();
    }

    @Override
    public void initValue() {
        super.initValue();

        model = new MineListingOrderModel(this);
        // Registering this activity is what routes replies to onSuccess and onFailure, so it has
        // to happen before loadOrders sends the first request.
        model.setResposeOnListener(this);

        refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.lv_quote);

        items.add(new MineSettlementListedOrderBean());
        adapter = new SettlementListedOrderAdapter(items, this, new int[]{R.layout.settlement_list_title_item, R.layout.five_title_item});
    }

    @Override
    public void initViews() {
        // Only pull-down refresh is used. Pull-up is turned off, and onLoadMore is left empty.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new PullDownRefreshListener());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the title placeholder and carries no order, so taps on it are
                // ignored.
                if (position == 0) return;

                MineSettlementListedOrderBean settlementListedOrderBean = (MineSettlementListedOrderBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The tapped bean is passed to the detail screen as a Serializable, under the
                // detail activity's key.
                bundle.putSerializable(MineSettlementListedOrderDetailActivity.TRANSFER_ORDER_BEAN_KEY, settlementListedOrderBean);
                openActivity(MineSettlementListedOrderDetailActivity.class, bundle);
            }
        });
    }

    public class PullDownRefreshListener implements PullToRefreshLayout.PullRefreshListener {
        @Override
        public void onPullStart(View view, int state) {

        }

        @Override
        public void onPullEnd(View view, int state) {

        }

        @Override
        public void onRefresh(View view, int pullDownY) {
            // Uses the same parameters as loadOrders, so a change to the query must be made in
            // both places.
            HashMap<String, Object> param = new HashMap<>();
            param.put("status", 2);
            param.put("type", 0);

            model.getMineSettlementList(param);
        }

        @Override
        public void onLoadMore(View view, int state) {

        }

        @Override
        public void onPullProgress(View view, float pullUpY, int pullDownY) {

        }
    }

    private void loadOrders() {

        HashMap<String, Object> param = new HashMap<>();
        param.put("status", 2);
        param.put("type", 0);

        model.getMineSettlementList(param);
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
        if (tag.equals("mineSettlementListeOrderTag")) {
            // Closes the refresh indicator with 0 before the list is rebuilt.
            refreshLayout.refreshFinish(0);
            MineSettlementListedOrderOutBean outBean = (MineSettlementListedOrderOutBean) bean;

            // This local list hides the field of the same name; it is built fresh and handed to
            // the adapter, while the field keeps its starting contents.
            List<MineSettlementListedOrderBean> items = new ArrayList<>();

            // placeholder for the title row
            items.add(new MineSettlementListedOrderBean());

            items.addAll(outBean.getSt());

            adapter.setList(items);

            // A size of 1 means only the placeholder is there, so the reply held no orders and a
            // toast is shown.
            if (items.size() == 1) {
                showToast("没有数据");
            }
        }
    }

    @Override
    public void onFailure(String msg, String tag) {
        // An empty message gets no toast, but the refresh still finishes when the tag matches.
        if (!msg.isEmpty()) {
            showToast(msg);
        }
        if (tag.equals("mineSettlementListeOrderTag")) {
            refreshLayout.refreshFinish(1);
        }
    }
}
