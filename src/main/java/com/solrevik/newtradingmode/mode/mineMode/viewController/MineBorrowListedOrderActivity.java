/*
 * Lists the user's borrowed orders in a pull-to-refresh list whose first row is a header, and
 * opens a detail screen for a tapped order. onCreate sets the shared pullable list layout and the
 * title. initValue then registers a push listener and builds the model, views and adapter, before
 * initViews wires refresh and clicks. The list is requested on each resume, each pull-down and
 * each 15264 push of type 1, always with type 1. onSuccess rebuilds the rows behind a fresh
 * header, and both callbacks act only on this request's tag.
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
import com.solrevik.newtradingmode.mode.mineMode.adapter.MineBorrowListedAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.bean.Notice15264Bean;
import com.solrevik.newtradingmode.userInfoManager.bean.Notice15264OutBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的借入单列表界面
 */
public class MineBorrowListedOrderActivity extends NTActivity implements BaseModel.ResposeOnListener{

    private PullToRefreshLayout mRefreshView;
    private PullableListView lvQuote;

    private MineListingOrderModel model;
    private List<MineBorrowListedOrderBean> orders = new ArrayList<>();
    private MineBorrowListedAdapter adapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pullable_list_fragment);
        setTitle(getString(R.string.mine_borrowed_listed_order));
        ButterKnife.inject(this);
        setBackButton();

        initValue();
        initViews();
    }

    @Override
    public void initValue() {
        super.initValue();
        setWebsocketReceiveMessageOnListener(new WebSocketMessageListener() {
            @Override
            public void onMessage(int severCode, List<String> bdDatas) {

            }

            @Override
            public void onMessage(int severCode, String bdDatas) {
                // Pushes with other server codes, or 15264 pushes of another type, leave the list
                // as it is.
                if(severCode == 15264){
                    // Only the first notice in the parsed list decides whether to reload.
                    Notice15264Bean bean=new Gson().fromJson(bdDatas, Notice15264OutBean.class).getNo().get(0);
                    if(bean.getType()==1){
                        loadBorrowedOrders();   //推送类型为1时，重新加载数据
                    }
                }
            }
        });

        model = new MineListingOrderModel(this);
        model.setResposeOnListener(this);

        mRefreshView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        lvQuote = (PullableListView) findViewById(R.id.lv_quote);
        // Index 0 holds an empty bean so the header row exists before the first response; the
        // adapter gets the header layout and the item layout.
        orders.add(new MineBorrowListedOrderBean());
        adapter=new MineBorrowListedAdapter(orders,this, new int[]{R.layout.mine_borrow_list_title,R.layout.mine_listing_item});
    }

    @Override
    public void initViews() {
        // Pull-up paging is off, so only pull-down refresh runs.
        mRefreshView.setPullUpEnable(false);
        mRefreshView.setOnRefreshProcessListener(new RefreshListener());

        lvQuote.setAdapter(adapter);
        lvQuote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //如果是标题，不响应item的事件
                if (position == 0) {

                } else {
                    // Positions from 1 on map to real orders; the bean goes to the detail screen
                    // under OrderBeanKey.
                    MineBorrowListedOrderBean bean = (MineBorrowListedOrderBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderBeanKey", bean);
                    openActivity(MineBorrowListedOrderDetailActivity.class, bundle);
                }
            }
        });
    }

    private void loadBorrowedOrders() {
        HashMap<String, Object> params = new HashMap<>();
        // type 1 is sent on every path that loads this list.
        params.put("type", 1);
        model.getMineBorrowedListOrder(params);
    }

    /**
     * Empty body: the superclass is not called and no instance state is saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    protected void onResume() {
        super.onResume();
        // model is set in onCreate, so the first resume already loads the list.
        if(model!=null){
            loadBorrowedOrders();
        }
    }

    @Override
    public void onSuccess(BDBean bean, String flag) {
        // Other tags are ignored, leaving the rows and the refresh state unchanged.
        if(flag.equals("mineBorrowListeOrderTag")){
            mRefreshView.refreshFinish(0);
            MineBorrowListedOrderOutBean outBean=(MineBorrowListedOrderOutBean)bean;
            // Both branches put a new header bean at index 0: two returned orders give three rows,
            // and none gives the header alone plus a toast saying there are no borrowed orders.
            if(outBean.getMbi().size()>0){
                List<MineBorrowListedOrderBean> temps=new ArrayList<MineBorrowListedOrderBean>();
                temps.add(new MineBorrowListedOrderBean());
                temps.addAll(outBean.getMbi());
                adapter.setItems(temps);
            }else{
                List<MineBorrowListedOrderBean> temps=new ArrayList<MineBorrowListedOrderBean>();
                temps.add(new MineBorrowListedOrderBean());
                adapter.setItems(temps);
                showToast("没有借入单");
            }
        }
    }

    @Override
    public void onFailure(String msg, String flag) {
        // Failures of other tags neither show a toast nor end the refresh.
        if(flag.equals("mineBorrowListeOrderTag")) {
            mRefreshView.refreshFinish(1);
            showToast(msg);
        }
    }

    public class RefreshListener implements PullToRefreshLayout.PullRefreshListener {

        @Override
        public void onPullStart(View pullableView, int state) {

        }

        @Override
        public void onPullEnd(View pullableView, int state) {

        }

        @Override
        public void onPullProgress(View pullableView, float progress, int type) {

        }

        @Override
        public void onRefresh(View pullableView, int type) {
            // Same request as loadBorrowedOrders, so a pull-down and a resume fetch identical
            // data.
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", 1);
            model.getMineBorrowedListOrder(params);
        }

        @Override
        public void onLoadMore(View pullableView, int type) {

        }


    }
}
