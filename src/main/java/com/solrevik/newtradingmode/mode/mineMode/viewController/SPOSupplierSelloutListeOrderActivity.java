/*
 * Shows the supplier's sold-out listing orders in a pull-to-refresh list and opens a detail screen
 * for a tapped row. onCreate builds the model and adapter in initValue, wires the list and the
 * refresh callback in initViews, then asks the model for orders; each pull-down refresh sends the
 * same request again. Answers come back through the ResposeOnListener callbacks and are matched by
 * the tag "mineSellOutListeOrderTag". A success replaces the adapter's data with a new list and
 * ends the refresh, and a failure shows any message and ends the refresh with a different code.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.mineMode.adapter.SellOutOrderAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierMineSellOutListOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineSellOutListeOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.List;

public class SPOSupplierSelloutListeOrderActivity extends NTActivity implements BaseModel.ResposeOnListener{

    /**
     * Starting data for the adapter. Once a response arrives, the adapter is given a new list
     * through setOrders, and this class no longer touches this one.
     */
    private List<SPOSupplierMineSellOutListOrderBean> orderList = new ArrayList<>();
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private SellOutOrderAdapter adapter;

    private MineListingOrderModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pullable_list_fragment);
        setTitle(getString(R.string.sp_selled_order));

        // Injection runs after setContentView so the views exist. initValue must come before
        // initViews, which uses the refresh layout, list view and adapter that initValue creates.
        // loadOrders needs the model, so it runs last.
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
        model.setResposeOnListener(this);

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.lv_quote);

        // Eight empty beans fill the list until the first response arrives, and the loop below
        // numbers them with listId 0 to 7 in list order.
        orderList.add(new SPOSupplierMineSellOutListOrderBean());
        orderList.add(new SPOSupplierMineSellOutListOrderBean());
        orderList.add(new SPOSupplierMineSellOutListOrderBean());
        orderList.add(new SPOSupplierMineSellOutListOrderBean());
        orderList.add(new SPOSupplierMineSellOutListOrderBean());
        orderList.add(new SPOSupplierMineSellOutListOrderBean());
        orderList.add(new SPOSupplierMineSellOutListOrderBean());
        orderList.add(new SPOSupplierMineSellOutListOrderBean());
        int i=0;
        for (SPOSupplierMineSellOutListOrderBean bean : orderList){
            bean.setListId(i);
            i++;
        }

        // Two layout ids are passed, first the title row layout, then the order row layout.
        adapter = new SellOutOrderAdapter(orderList, this, new int[]{R.layout.quote_list_title_item,R.layout.mine_sellout_item});
    }

    @Override
    public void initViews() {
        // Only pull-down refresh is used. Pulling up to load more is turned off, so onLoadMore has
        // nothing to handle.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new RefreshListener());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // row 0 is the title row over the blank bean at index 0
                int newPostion = position -1;
                // The title row and positions past the last item are ignored. For example, tapping
                // position 3 opens item 3.
                if (position != 0 && newPostion >=0 && newPostion < adapter.getCount()){

                    // The bean is fetched with the raw position, not newPostion, and is passed
                    // whole to the detail screen, which reads it back from its extras under the
                    // same BEAN_KEY.
                    SPOSupplierMineSellOutListOrderBean bean = (SPOSupplierMineSellOutListOrderBean)adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(SPOSupplierSelloutListeOrderDetailActivity.BEAN_KEY, bean);
                    openActivity(SPOSupplierSelloutListeOrderDetailActivity.class, bundle);
                }
            }
        });
        setRightTopButton(R.string.info_tab, 1);
    }

    private void loadOrders() {
        model.getMineSellOutListeOrder();
    }

    public class RefreshListener implements PullToRefreshLayout.PullRefreshListener {

        @Override
        public void onPullStart(View child,int state) {

        }

        @Override
        public void onPullEnd(View child, int releaseDistance) {

        }

        @Override
        public void onRefresh(View child, int state) {

            // Sends the same request as loadOrders. refreshFinish is called later from onSuccess
            // or onFailure when the answer for this tag comes back.
            model.getMineSellOutListeOrder();
        }

        @Override
        public void onLoadMore(View child, int releaseDistance) {

        }

        @Override
        public void onPullProgress(View child, float lastReleaseDistance,int delatXDistance) {

        }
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
        // Responses with any other tag are ignored here.
        if (tag.equals("mineSellOutListeOrderTag")){
            refreshLayout.refreshFinish(0);
            List<SPOSupplierMineSellOutListOrderBean> newList = new ArrayList<>();
            // 第 0 项垫在标题行下
            newList.add(new SPOSupplierMineSellOutListOrderBean());
            // The cast requires a response with this tag to be a MineSellOutListeOrderOutBean. Its
            // getMs() orders follow the empty bean at index 0, so a response with three orders
            // gives the adapter a list of four. The refresh ends with code 0 here, while onFailure
            // passes 1.
            newList.addAll(((MineSellOutListeOrderOutBean) bean).getMs());
            adapter.setOrders(newList);
        }
    }

    @Override
    public void onFailure(String strMsg, String tag) {
        // The message is shown for every failure that has text, whatever its tag, but only the
        // sell-out tag ends the refresh.
        if (!strMsg.isEmpty()){
            showToast(strMsg);
        }
        if (tag.equals("mineSellOutListeOrderTag")){
            refreshLayout.refreshFinish(1);
        }
    }

}
