/*
 * Shows the user's transfer orders in a pull-to-refresh list with two modes. orderType "0" lists
 * authorisation orders and "1" lists deals; each mode has its own column titles, adapter mode,
 * request tag and detail screen. loadOrders resets to page 0, clears the adapter and sends the
 * mode's request through MineListingOrderModel. Answers arrive in onSuccess or onFailure, which
 * replace or append items depending on the page. Reloads come from the segment buttons, onResume,
 * three websocket push types and pull gestures. pendingRequests and staleResponses together drop
 * answers to requests sent before the latest reload, and isStaleResponse also drops answers whose
 * tag belongs to the other mode.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.view.SegmentedGroup;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.mineMode.adapter.MineTransferOrderAdapter2;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferOrderAuthorizeBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferOrderAuthorizeOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferOrderDeailBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferOrderDeailOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MineTransferListedOrderActivity extends NTActivity implements BaseModel.ResposeOnListener {
    @InjectView(R.id.title1) TextView title1;       //列表标题title1
    @InjectView(R.id.title2) TextView title2;       //列表标题title2
    @InjectView(R.id.title3) TextView title3;       //列表标题title3
    @InjectView(R.id.title4) TextView title4;       //列表标题title4
    @InjectView(R.id.title5) TextView title5;       //列表标题title5
    @InjectView(R.id.segmentGroup) SegmentedGroup segmentedGroup;//分段选择组件
    @InjectView(R.id.segmentButton1) RadioButton segmentButton1;
    @InjectView(R.id.segmentButton2) RadioButton segmentButton2;
    @InjectView(R.id.group_line) View group_line;

    private MineListingOrderModel orderModel;
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    /**
     * Only the initial list handed to the adapter. Later content goes through adapter.updateItems,
     * and onSuccess reads the current rows back from adapter.items when appending a page.
     */
    private List<BDBean> dataList = new ArrayList<BDBean>();
    private MineTransferOrderAdapter2 adapter;
    //订单类型标识
    private String orderType = "0";
    /**
     * Never reassigned in this class, so loadDealOrders always receives "0".
     */
    private String dealType  = "0";
    // Requests sent and not yet answered, and how many of those a later reload has made obsolete.
    private int pendingRequests = 0;
    private int staleResponses = 0;

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);

        setContentView(R.layout.activity_transfer_order_list);
        // The same dealer-type test in initValue also fixes the screen to deal mode, so the title
        // and the mode agree.
        if(UserInfoManager.getUserBean(this).getDealerType()==3){
            setTitle(getString(R.string.mine_assignment_listed_order_deail));
        }else {
            setTitle(getString(R.string.mine_assignment_listed_order));
        }
        // Binding must precede initValue, which uses segmentedGroup, the segment buttons and
        // group_line.
        ButterKnife.inject(this);
        setBackButton();
        // initValue creates the adapter and may already start a load. initViews only attaches that
        // adapter to the list, and updateTitles reads the orderType chosen by initValue.
        initValue();
        initViews();
        updateTitles();

    }

    @Override
    public void initValue(){
        super.initValue();

        // Any of the three listed push types reloads the current mode from page 0. The list form
        // of the message is ignored.
        setWebsocketReceiveMessageOnListener(new WebSocketMessageListener() {
            @Override
            public void onMessage(int type, String info) {
                //转让相关推送
                if (type == 15255 || type == 15256 || type == 15262) {
                    //更新委托列表内容
                    loadOrders(orderType);
                }
            }

            @Override
            public void onMessage(int type, List<String> list) {

            }
        });

        orderModel = new MineListingOrderModel(this);
        // The listener is registered before any load is sent, so every answer reaches onSuccess or
        // onFailure.
        orderModel.setResposeOnListener(this);

        refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
        listView = (PullableListView)findViewById(R.id.lv);
        adapter = new MineTransferOrderAdapter2(dataList, this,new int[]{R.layout.quote_list_title_item,R.layout.five_title_item });
        //判断用户身份，如果是客户，就隐藏授权切换按钮
        if(UserInfoManager.getUserBean(this).getDealerType()==3) {
            group_line.setVisibility(View.GONE);
            orderType = "1";
            loadOrders(orderType);
        }else{
            // Switching a segment sets the mode, reloads from page 0 and swaps the column titles.
            segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int id) {
                    if (id == R.id.segmentButton1) {
                        orderType = "0";
                        loadOrders(orderType);
                    } else if (id == R.id.segmentButton2) {
                        orderType = "1";
                        loadOrders(orderType);
                    }
                    updateTitles();
                }
            });
            // Checking the first button fires the group listener above, which sends the first load
            // in authorisation mode and sets the titles.
            segmentButton1.setChecked(true);
            segmentButton1.callOnClick();
        }
    }

    @Override
    public void initViews(){
        // One handler class serves both refresh and load-more. Its onRefresh tells the two apart
        // by pullMode.
        refreshLayout.setPullUpEnable(true);
        refreshLayout.setOnRefreshProcessListener(new PullRefreshHandler());
        refreshLayout.setOnLoadmoreProcessListener(new PullRefreshHandler());
        listView.setAdapter(adapter);
        //设置listView的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //订单详情  授权
                if(orderType.equals("0")){
                    MineTransferOrderAuthorizeBean mineTransferOrderAuthorizeBean = (MineTransferOrderAuthorizeBean) adapter.getItem(i);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TransferOrderBeanKey",mineTransferOrderAuthorizeBean);
                    openActivity(MineTransferListedOrderDetailActivity.class,bundle);
                }else{
                    //成交
                    MineTransferOrderDeailBean mineTransferOrderDeailBean = (MineTransferOrderDeailBean) adapter.getItem(i);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(MineTransferListedDealDetailActivity.TRANSFER_ORDER_BEAN_KEY,mineTransferOrderDeailBean);
                    openActivity(MineTransferListedDealDetailActivity.class,bundle);
                }
            }
        });
    }

    /**
     * Every request sent before this one becomes stale. For example, with one answer still
     * pending, staleResponses becomes 1 and pendingRequests 2, so the older answer is dropped and
     * only the new one is applied.
     */
    public void loadOrders(String orderType){
        staleResponses = pendingRequests;
        pendingRequests++;
        orderModel.setPage(0);
        if(orderType.equals("0")){
            //授权
            adapter.updateItems(new ArrayList<BDBean>());
            adapter.setMode(0);
            orderModel.getMineTransferOrderList();
        }else{
            //成交
            adapter.updateItems(new ArrayList<BDBean>());
            adapter.setMode(1);
            loadDealOrders(dealType);
        }
    }

    /**
     * Only type "0" adds a date range, with sd set to today and end to the date one day later,
     * both formatted as yyyy-MM-dd. Any other type sends an empty parameter map.
     */
    public void loadDealOrders(String type) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        switch (type){
            case "0":
                //从今天到明天的成交记录
                params.put("sd",  AppUtils.formatDate(new Date(),"yyyy-MM-dd"));
                params.put("end", AppUtils.formatDate(AppUtils2.addDate(1, new Date(), "D"),"yyyy-MM-dd"));
                break;
        }
        orderModel.getMineTransferOrderDeailList(params);
    }

    /**
     * Called once per answer, so it also counts that answer off pendingRequests. While
     * staleResponses is above zero, the answer uses one up and is dropped. For example, pending 2
     * and stale 1 drops the first answer and keeps the second.
     */
    private boolean isStaleResponse(String requestTag) {
        if (pendingRequests > 0) pendingRequests--;
        if (staleResponses > 0) {
            staleResponses--;
            return true;
        }
        // Returns true when the tag does not match the current mode: the list tag while showing
        // deals, or the deal tag while showing authorisations.
        return requestTag.equals("mine_transfer_order_list_tag") != orderType.equals("0");
    }

    /**
     * Each of the two string arrays must hold at least five entries, one per title view, or
     * indexing fails.
     */
    public void updateTitles() {
        String[] titles;
        if (orderType.equals("0")) {
            //授权中的委托
            titles = getResources().getStringArray(R.array.transfer_title_authorize);
        } else {
            //成交
            titles = getResources().getStringArray(R.array.transfer_title_deail);
        }
        title1.setText(titles[0]);
        title2.setText(titles[1]);
        title3.setText(titles[2]);
        title4.setText(titles[3]);
        title5.setText(titles[4]);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle){
        //不保存界面状态
    }

    @Override
    protected void onResume(){
        super.onResume();
        if(orderModel!=null){
            loadOrders(orderType);
        }
    }

    @Override
    public void onSuccess(BDBean bean, String requestTag) {
        // The refresh indicator and loading dialog are closed before the stale check, so a dropped
        // answer still ends the pull animation.
        refreshLayout.refreshFinish(0);
        hideLoadingDialog();
        if (isStaleResponse(requestTag)) return;
        if (requestTag.equals("mine_transfer_order_list_tag")) {
            MineTransferOrderAuthorizeOutBean mineTransferOrderAuthorizeOutBean = (MineTransferOrderAuthorizeOutBean) bean;
            List<BDBean> data;
            // Page 0 replaces the rows. A later page is appended to a new list built from the
            // current adapter items, so earlier pages stay visible.
            if(mineTransferOrderAuthorizeOutBean.getMoi().size() > 0){
                if (orderModel.getPage() == 0) {
                    data = new ArrayList<BDBean>();
                    data.addAll(mineTransferOrderAuthorizeOutBean.getMoi());
                    adapter.updateItems(data);
                } else {
                    data = new ArrayList<BDBean>();
                    data.addAll(adapter.items);
                    data.addAll(mineTransferOrderAuthorizeOutBean.getMoi());
                    adapter.updateItems(data);
                }
            }else{
                ArrayList<BDBean> bdBeans = new ArrayList<BDBean>();
                if(orderModel.getPage() == 0){
                    adapter.updateItems(bdBeans);
                }else{
                    // An empty later page steps the page back so the next pull-up asks for the
                    // same page again, and a toast reports that there is nothing more.
                    orderModel.setPage(orderModel.getPage() - 1);
                    showToast("没有更多了");
                }
            }
        } else if (requestTag.equals("mine_transfer_order_deail_list_tag")) {
            MineTransferOrderDeailOutBean mineTransferOrderDeailOutBean = (MineTransferOrderDeailOutBean) bean;
            List<BDBean> data;
            if(mineTransferOrderDeailOutBean.getMoi().size() > 0){
                if (orderModel.getPage() == 0) {
                    data = new ArrayList<BDBean>();
                    data.addAll(mineTransferOrderDeailOutBean.getMoi());
                    adapter.updateItems(data);
                } else {
                    data = new ArrayList<BDBean>();
                    data.addAll(adapter.items);
                    data.addAll(mineTransferOrderDeailOutBean.getMoi());
                    adapter.updateItems(data);
                }
            }else{
                ArrayList<BDBean> bdBeans = new ArrayList<BDBean>();
                if(orderModel.getPage() == 0){
                    adapter.updateItems(bdBeans);
                }else{
                    orderModel.setPage(orderModel.getPage() - 1);
                    showToast("没有更多了");
                }
            }
        }
    }

    @Override
    public void onFailure(String errorMsg, String requestTag) {
        refreshLayout.refreshFinish(1);
        hideLoadingDialog();
        // The error toast is shown even for an answer that the next line then drops as stale.
        showToast(errorMsg);
        if (isStaleResponse(requestTag)) return;
        if (requestTag.equals("mine_transfer_order_list_tag")) {
            // A failed later page steps the page back so the next load-more retries it. A failure
            // on page 0 leaves the page unchanged.
            if (orderModel.getPage() != 0) {
                orderModel.setPage(orderModel.getPage() - 1);
            }
        } else if (requestTag.equals("mine_transfer_order_deail_list_tag")) {
            if (orderModel.getPage() != 0) {
                orderModel.setPage(orderModel.getPage() - 1);
            }
        }
    }

    /**
     * Serves both pull-down refresh and pull-up load-more. Only onRefresh acts.
     */
    public class PullRefreshHandler implements PullToRefreshLayout.PullRefreshListener {
        @Override
        public void onPullStart(View pullableView, int bottomMargin) {

        }

        @Override
        public void onPullEnd(View pullableView, int pullMode) {

        }

        @Override
        public void onRefresh(View pullableView, int pullMode) {
            //2：上拉加载更多，其余为下拉刷新
            if (pullMode == 2) {
                orderModel.setPage(orderModel.getPage() + 1);
            } else {
                staleResponses = pendingRequests;
                orderModel.setPage(0);
            }
            pendingRequests++;
            if (orderType.equals("0")) {
                orderModel.getMineTransferOrderList();
            } else {
                loadDealOrders(dealType);
            }
        }

        @Override
        public void onLoadMore(View pullableView, int bottomMargin) {

        }

        @Override
        public void onPullProgress(View pullableView, float distance, int pullMode) {

        }
    }
}
