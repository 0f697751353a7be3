/*
 * Lists the user's deal orders in a pull-to-refresh list and opens a detail screen when a row is
 * tapped. MineListingOrderModel sends the requests and reports back through onSuccess and
 * onFailure with a tag. "minedealordertag" carries the order list, and "PLEDGE_DAY_TAG" carries
 * the pledge day count, which is stored and handed to the detail screen. The list reloads on
 * create, on every resume, on pull-down refresh, and when a websocket message arrives with
 * terminal code 15255, 15256 or 15262. After each successful list load, position 0 of the adapter
 * holds an empty placeholder bean, so real orders start at position 1.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.PledgeBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.List;

public class MineDealTradeOrderActivity extends NTActivity implements BaseModel.ResposeOnListener {

    private MineListingOrderModel listingModel;

    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;

    private MineDealTradeOrderAdapter adapter;
    private List<MIneDealTradeOrderBean> dealOrders = new ArrayList<>();

    /**
     * Stays 0 until the PLEDGE_DAY_TAG response arrives. A row tapped before then passes 0 to the
     * detail screen.
     */
    private int pledgeDay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pullable_list_fragment);
        setTitle(this.getString(R.string.mine_deal_order));
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
        loadOrders();

    }


    @Override
    public void initValue() {
        super.initValue();
        // Only the single-JSON-string callback reacts. The list-of-strings callback is empty.
        super.setWebsocketReceiveMessageOnListener(new WebSocketMessageListener() {
            @Override
            public void onMessage(int terminalCode, String jsonData) {
                if (terminalCode == 15255 || terminalCode == 15256 || terminalCode == 15262) {
                    loadOrders();
                }
            }

            @Override
            public void onMessage(int terminalCode, List<String> listModel) {

            }
        });

        listingModel = new MineListingOrderModel(this);
        // The listener is registered before getPledgeDay, so that response reaches onSuccess.
        listingModel.setResposeOnListener(this);
        listingModel.getPledgeDay();
        // Looked up by findViewById rather than injection. This works only because onCreate has
        // already called setContentView.
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.lv_quote);
        // The adapter is built over dealOrders. Later updates replace its items through setItems
        // in onSuccess.
        adapter = new MineDealTradeOrderAdapter(dealOrders, this, new int[]{R.layout.trade_deail_title_item, R.layout.five_title_item});
    }

    @Override
    public void initViews() {
        // Only pull-down refresh is used, which matches the empty onLoadMore below.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new MineDealRefreshListener());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder row, so taps on it are ignored.
                if (position != 0) {
                    MIneDealTradeOrderBean orderBean = (MIneDealTradeOrderBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the tapped bean and the current pledgeDay under
                    // these two keys.
                    bundle.putSerializable("MineDealTradeBean", orderBean);
                    bundle.putInt("PledgeDayKey", pledgeDay);
                    openActivity(MineDealTradeOrderDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 加载交易单列表
     */
    private void loadOrders() {
        listingModel.getMineDealOrder();
    }


    /**
     * Does not call super, so nothing is written to outState, not even the view state that
     * Activity would normally save.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // listingModel is assigned in initValue during onCreate. On the first start, the load in
        // onCreate and this one both run.
        if (listingModel != null) {
            loadOrders();
        }
    }


    @Override
    public void onSuccess(BDBean data, String modelTag) {
        // Ends the refresh with 0 for a success under either tag. onFailure passes 1 only for the
        // order-list tag.
        refreshLayout.refreshFinish(0);
        if (modelTag.equals("minedealordertag")) { //交易单列表
            MIneDealTradeOrderOutBean bean = (MIneDealTradeOrderOutBean) data;
            // A fresh list with an empty bean in front is built for each response. For example, 3
            // orders give the adapter 4 items, and an empty result gives it the placeholder alone.
            if (bean.getMt().size() > 0) {
                List<MIneDealTradeOrderBean> datas = new ArrayList<>();
                datas.add(new MIneDealTradeOrderBean());
                datas.addAll(bean.getMt());
                adapter.setItems(datas);
            } else {
                List<MIneDealTradeOrderBean> datas = new ArrayList<>();
                datas.add(new MIneDealTradeOrderBean());
                adapter.setItems(datas);
            }
        } else if (modelTag.equals("PLEDGE_DAY_TAG")) { //获取质押的天数
            PledgeBean bean = (PledgeBean) data;
            pledgeDay = bean.getDay();
        }


    }

    @Override
    public void onFailure(String description, String modelTag) {
        // An empty description shows no toast.
        if (!description.isEmpty())
            showToast(description);
        if (modelTag.equals("minedealordertag")) {
            refreshLayout.refreshFinish(1);
        }
    }

    /**
     * Of the five callbacks, only onRefresh does any work.
     */
    public class MineDealRefreshListener implements PullToRefreshLayout.PullRefreshListener {

        @Override
        public void onPullStart(View v, int state) {

        }

        @Override
        public void onPullEnd(View v, int value) {

        }

        @Override
        public void onRefresh(View v, int state) {
            // Sends the same request as loadOrders. Its result reaches onSuccess or onFailure,
            // which end the refresh.
            listingModel.getMineDealOrder();
        }

        @Override
        public void onLoadMore(View v, int state) {

        }

        @Override
        public void onPullProgress(View v, float percent, int state) {

        }
    }
}
