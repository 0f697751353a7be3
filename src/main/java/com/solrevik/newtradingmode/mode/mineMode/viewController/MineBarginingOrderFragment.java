/*
 * Shows the signed-in user's bargaining orders in a pull-to-refresh list with a header row, and
 * opens a detail screen when an order is tapped. onCreateView builds everything once: initData
 * creates the model, views and adapter, then setupListeners wires refresh and clicks to them.
 * Orders are requested on every resume, on pull-down, and when a 15261 push of type 5 or 6
 * arrives, and all three paths send the same request. The model answers through onSuccess or
 * onFailure, which replace the adapter contents and close the refresh indicator.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.mineMode.adapter.MineWeituoOrderAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineWeituoOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineWeituoOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.Notice15261Bean;
import com.solrevik.newtradingmode.userInfoManager.bean.Notice15261OutBean;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的议价订单界面
 */
public class MineBarginingOrderFragment extends NTFragment implements BaseModel.ResposeOnListener{

    private PullToRefreshLayout mRefreshView;
    private PullableListView lvQuote;

    private MineListingOrderModel model;
    private List<MineWeituoOrderBean> orders = new ArrayList<>();
    private MineWeituoOrderAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, so inflation, injection and setup run only the first
        // time; later calls return the existing view as it is.
        if (rootView == null) {
            inflateContent(R.layout.common_pullable_list_fragment, false,
                    inflater, container);
            ButterKnife.inject(this, rootView);
            // initData must run before setupListeners, which uses the refresh layout, list view
            // and adapter created there.
            initData();
            setupListeners();
        }
        return rootView;
    }

    public void initData() {
        // The listener is registered on the host activity, so push messages reach this fragment
        // through it.
        activity.setWebsocketReceiveMessageOnListener(new NTActivity.WebSocketMessageListener() {
            @Override
            public void onMessage(int severCode, List<String> bdDatas) {

            }

            @Override
            public void onMessage(int severCode, String bdDatas) {
                if(severCode == 15261){
                    // Only the first entry of the parsed notice list is inspected, and its type
                    // decides whether to reload.
                    Notice15261Bean bean=new Gson().fromJson(bdDatas, Notice15261OutBean.class).getNo().get(0);
                    if(bean.getType()==5 || bean.getType()==6){
                        loadOrders();   //推送类型为5或6时，重新加载数据
                    }
                }
            }
        });
        model = new MineListingOrderModel(activity);
        model.setResposeOnListener(this);

        mRefreshView = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        lvQuote = (PullableListView) rootView.findViewById(R.id.lv_quote);
        // Index 0 holds an empty bean so the list starts with a header row before any order
        // arrives; every later rebuild of the list keeps this slot.
        orders.add(new MineWeituoOrderBean());
        // The adapter gets two layout ids, an order item layout and a title layout.
        adapter=new MineWeituoOrderAdapter(orders,activity, new int[]{R.layout.bargin_item,R.layout.five_title_item});
    }

    public void setupListeners() {
        // Only pull-down refresh is enabled, so there is no paging.
        mRefreshView.setPullUpEnable(false);
        mRefreshView.setOnRefreshProcessListener(new RefreshListener());

        lvQuote.setAdapter(adapter);
        lvQuote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //如果是标题，不响应item的事件
                if(position==0){

                }else{
                    // Positions from 1 on are real orders because of the header slot; the bean is
                    // passed as a Serializable extra under weituoorderkey.
                    MineWeituoOrderBean bean=(MineWeituoOrderBean) adapter.getItem(position);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("weituoorderkey",bean);
                    activity.openActivity(MineBarginingOrderDetailActivity.class,bundle);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail screen shows current data; the
        // model already exists because onCreateView ran first.
        loadOrders();
    }

    private void loadOrders() {
        HashMap<String, Object> params = new HashMap<>();
        UserInfoBean userBean = UserInfoManager.getUserBean(activity);
        // hangid carries the user's did value while did itself is sent empty; odType 3 selects the
        // kind of order requested here.
        params.put("did", "");
        params.put("hangid", userBean.getDid());
        params.put("odType", 3);
        model.getMineBarginDeailOrder(params);
    }

    @Override
    public void onSuccess(BDBean bean, String flag) {
        // Responses for other tags are ignored, leaving the list and the refresh indicator
        // untouched.
        if(flag.equals("mine_bargin_deail_order_tag")){
            MineWeituoOrderOutBean outbean=(MineWeituoOrderOutBean)bean;
            // Both branches rebuild the list with a fresh header bean at index 0: three returned
            // orders give the adapter four items, and none gives it only the header.
            if(outbean.getMo().size()>0){
                List<MineWeituoOrderBean> temps=new ArrayList<MineWeituoOrderBean>();
                temps.add(new MineWeituoOrderBean());
                temps.addAll(outbean.getMo());
                adapter.updateOrders(temps);
            }else{
                List<MineWeituoOrderBean> temps=new ArrayList<MineWeituoOrderBean>();
                temps.add(new MineWeituoOrderBean());
                adapter.updateOrders(temps);
            }

            // 0 ends the refresh as a success, while onFailure passes 1.
            mRefreshView.refreshFinish(0);
        }
    }

    @Override
    public void onFailure(String msg, String flag) {
        // The toast is shown for failures of any tag, but only a failure of the order request
        // closes the refresh indicator.
        if (!msg.isEmpty()) {
            activity.showToast(msg);
        }
        if(flag.equals("mine_bargin_deail_order_tag")){
            mRefreshView.refreshFinish(1);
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
            // Sends the same parameters as loadOrders, so a pull-down and a resume fetch identical
            // data.
            HashMap<String, Object> params = new HashMap<>();
            UserInfoBean userBean = UserInfoManager.getUserBean(activity);
            params.put("did", "");
            params.put("hangid", userBean.getDid());
            params.put("odType", 3);
            model.getMineBarginDeailOrder(params);
        }

        @Override
        public void onLoadMore(View pullableView, int type) {

        }

    }
}
