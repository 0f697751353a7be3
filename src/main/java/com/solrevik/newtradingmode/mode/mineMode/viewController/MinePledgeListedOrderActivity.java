/*
 * Shows the user's pledge listed orders in a pull-to-refresh list whose first row is a title.
 * initValue builds the model, finds the views and seeds the adapter with eight blank beans
 * numbered 0 to 7. onCreate then requests the real orders, and so does each pull-down refresh.
 * onSuccess puts a blank bean at index 0 for the title row and passes the list to the adapter.
 * Clicking a row opens the detail screen with that row's bean.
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
import com.solrevik.newtradingmode.mode.mineMode.adapter.MinePledgeListedOrderAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MinePledgeListedOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MinePledgeListedOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.List;

public class MinePledgeListedOrderActivity extends NTActivity implements BaseModel.ResposeOnListener{
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;

    private MinePledgeListedOrderAdapter adapter;

    private MineListingOrderModel orderModel;

    /**
     * Passed to the adapter when it is built. It holds only placeholder beans until the first
     * reply hands a new list to updateOrders.
     */
    private List<MinePledgeListedOrderBean> orderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pullable_list_fragment);
        setTitle(getString(R.string.mine_pledge_listed_order));
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
        loadOrders();
    }

    @Override
    public void initValue() {
        super.initValue();
        orderModel = new MineListingOrderModel(this);
        orderModel.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.lv_quote);

        // Eight blank beans, given list ids 0 to 7 by the loop below, fill the list before any
        // reply arrives.
        orderList.add(new MinePledgeListedOrderBean());
        orderList.add(new MinePledgeListedOrderBean());
        orderList.add(new MinePledgeListedOrderBean());
        orderList.add(new MinePledgeListedOrderBean());
        orderList.add(new MinePledgeListedOrderBean());
        orderList.add(new MinePledgeListedOrderBean());
        orderList.add(new MinePledgeListedOrderBean());
        orderList.add(new MinePledgeListedOrderBean());

        int index = 0;
        for(MinePledgeListedOrderBean bean:orderList){
            bean.setListId(index);
            index++;
        }

        // Two row layouts are supplied: one for the title row and one for the order rows.
        adapter = new MinePledgeListedOrderAdapter(orderList,this,new int[]{R.layout.quote_list_title_item,R.layout.mine_sellout_item});
    }

    @Override
    public void initViews() {
        // Only pull-down refresh is used; there is no load-more paging.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new OrderRefreshListener());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第 0 行是标题行
                if(position!=0){
                    // Position 0 is the title row over the blank bean at index 0, so a clicked row is
                    // the adapter item at its position.
                    if(position-1>=0&&position-1<adapter.getCount()){
                        MinePledgeListedOrderBean bean = (MinePledgeListedOrderBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        // The detail screen must read the bean back under "PledgeOrderBeanKey".
                        bundle.putSerializable("PledgeOrderBeanKey",bean);
                        openActivity(MinePledgeListedOrderDetailActivity.class, bundle);
                    }
                }
            }
        });

        setRightTopButton(R.string.info_tab,1);
    }

    /**
     * Called once from onCreate, after the adapter is attached, so the reply has a list to update.
     */
    private void loadOrders(){

        orderModel.getMinePledgeListeOrder();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }




    @Override
    public void onSuccess(BDBean data, String mode) {
        // Ends the refresh with state 0 here, and with state 1 in onFailure, before the new list
        // is shown.
        if(mode.equals("minePledgeListeOrderTag")){
            refreshLayout.refreshFinish(0);
            MinePledgeListedOrderOutBean outBean = (MinePledgeListedOrderOutBean) data;
            // The cast assumes this mode always carries a MinePledgeListedOrderOutBean; getMpl
            // feeds the adapter under a blank bean for the title row.
            outBean.getMpl().add(0, new MinePledgeListedOrderBean());
            adapter.updateOrders(outBean.getMpl());
        }
    }

    /**
     * Any non-empty failure message is shown whatever the mode, but only the pledge order request
     * ends the refresh.
     */
    @Override
    public void onFailure(String msg, String mode) {
         if(!msg.isEmpty())
        {
            showToast(msg);
        }
        if(mode.equals("minePledgeListeOrderTag")){
            refreshLayout.refreshFinish(1);
        }
    }

    /**
     * 刷新回调监听类
     */
    public class OrderRefreshListener implements PullToRefreshLayout.PullRefreshListener{

        @Override
        public void onPullStart(View pullableView, int state) {

        }

        @Override
        public void onPullEnd(View pullableView, int state) {

        }

        /**
         * A pull-down reruns the same request as loadOrders. Its reply reaches onSuccess or
         * onFailure, which close the refresh; the other callbacks do nothing.
         */
        @Override
        public void onRefresh(View pullableView, int state) {
            orderModel.getMinePledgeListeOrder();
        }

        @Override
        public void onLoadMore(View pullableView, int state) {

        }

        @Override
        public void onPullProgress(View pullableView, float pullDownY, int state) {

        }
    }
}
