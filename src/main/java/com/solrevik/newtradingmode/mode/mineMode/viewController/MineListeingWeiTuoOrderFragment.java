/*
 * Shows the user's orders returned by getMineWeiTuoOrder in a pull-to-refresh list, and opens a
 * detail screen when a row is tapped. onCreateView builds the screen once: it wires the model,
 * list and adapter, then sends the first request. onPageReady and a pull-down refresh each send
 * the same request, keyed by the user's did. Replies come back through the ResposeOnListener
 * callbacks and are filtered by the "mineWeituoOrderTag" tag. On success the adapter gets a fresh
 * list whose first entry is an empty placeholder bean. Pull-up loading is turned off, so there is
 * no paging.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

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
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @info :  挂牌委托
 */
public class MineListeingWeiTuoOrderFragment extends NTFragment implements BaseModel.ResposeOnListener {

    private PullableListView listView;

    private PullToRefreshLayout refreshLayout;

    private MineWeituoOrderAdapter adapter;

    private MineListingOrderModel model;

    /**
     * Backing list handed to the adapter in bindViews; onSuccess builds a new list and passes it
     * to updateOrders instead of filling this one.
     */
    private List<MineWeituoOrderBean> orders = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup and the first request run only while rootView is null; once the view exists, later
        // calls return it as is without reloading.
        if (rootView == null) {

            inflateContent(R.layout.common_pullable_list_fragment, false, inflater, container); // 设置内容

            // Injection needs the inflated rootView and must happen before bindViews looks up
            // views in it.
            ButterKnife.inject(this, rootView);

            bindViews();

            // Runs after bindViews because it uses refreshLayout, listView and adapter, which
            // bindViews creates.
            bindListeners();

            loadOrders();
        }

        return rootView;
    }

    public void bindViews() {
        model = new MineListingOrderModel(activity);
        model.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        listView = (PullableListView) rootView.findViewById(R.id.lv_quote);
        adapter = new MineWeituoOrderAdapter(orders,
                activity,
                new int[]{R.layout.weituo_item_title, R.layout.five_title_item});
        adapter.setShowDate(false);
    }

    public void bindListeners() {

        // Only pull-down refresh is allowed; the refresh listener's load-more callback is empty
        // anyway.
        refreshLayout.setPullUpEnable(false);

        refreshLayout.setOnRefreshProcessListener(new OrderRefreshListener());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 holds the empty placeholder bean that onSuccess puts first, so
                // tapping it opens nothing.
                if (position != 0) {
                    MineWeituoOrderBean order = (MineWeituoOrderBean) adapter.getItem(position);
                    Bundle b = new Bundle();
                    // The detail activity receives the whole order under the "weituoorderkey" key.
                    b.putSerializable("weituoorderkey", order);
                    activity.openActivity(MineListeingWeiTuoOrderDetailActivity.class, b);
                }
            }
        });
    }


    /**
     * 加载挂牌委托单
     */
    private void loadOrders() {
        // Skips the request if bindViews has not yet created the model.
        if (model != null) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            // The only parameter is the user's did, read from UserInfoManager on every call.
            params.put("did", UserInfoManager.getUserBean(activity).getDid());
            model.getMineWeiTuoOrder(params);
        }
    }

    @Override
    public void onPageReady() {
        // Each onPageReady call sends the same request as the first load in onCreateView, so the
        // list is fetched again.
        loadOrders();
    }

    @Override
    public void onSuccess(BDBean bean, String tag) {
        // Replies with other tags are ignored, and the refresh indicator is left as is for them.
        if (tag.equals("mineWeituoOrderTag")) {
            MineWeituoOrderOutBean outBean = (MineWeituoOrderOutBean) bean;
            List<MineWeituoOrderBean> orders = new ArrayList<>();
            // The empty bean takes position 0, which the item click listener skips; for example,
            // two orders from the server give three rows.
            orders.add(new MineWeituoOrderBean());
            orders.addAll(outBean.getMo());
            adapter.updateOrders(orders);
            // 0 is passed here on success and 1 in onFailure to end the refresh.
            refreshLayout.refreshFinish(0);
        }
    }

    @Override
    public void onFailure(String resultMsg, String tag) {
        // Empty messages are not shown, but the refresh still ends for this tag.
        if (!resultMsg.isEmpty()) {
            activity.showToast(resultMsg);
        }
        if (tag.equals("mineWeituoOrderTag")) {
            refreshLayout.refreshFinish(1);
        }
    }

    public class OrderRefreshListener implements PullToRefreshLayout.PullRefreshListener {

        @Override
        public void onPullStart(View pullView, int direct) {

        }

        @Override
        public void onPullEnd(View pullView, int direct) {

        }

        @Override
        public void onRefresh(View pullView, int direct) {
            // Builds the same did parameter as loadOrders, but without its null check; model is
            // set by then because this listener is registered in bindListeners, after bindViews.
            HashMap<String, Object> params = new HashMap<>();
            params.put("did", UserInfoManager.getUserBean(activity).getDid());
            model.getMineWeiTuoOrder(params);
        }

        @Override
        public void onLoadMore(View pullView, int direct) {

        }

        @Override
        public void onPullProgress(View pullView, float pullDeltaY, int direct) {

        }
    }
}
