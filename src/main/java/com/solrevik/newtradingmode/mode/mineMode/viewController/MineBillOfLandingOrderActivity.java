/*
 * Lists the user's bill of lading orders with pull-down refresh and opens the detail screen for a
 * tapped entry. onCreate sets the layout, then calls initValue, which creates the model, views and
 * adapter, before initViews wires the refresh listener and click handler to them. Each resume and
 * each pull-down calls loadOrderList, which shows a loading dialog and asks the model for the
 * list. onSuccess and onFailure end the refresh, hide the dialog, and then either replace the
 * adapter items or show the error.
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
import com.solrevik.newtradingmode.mode.mineMode.adapter.MineBillOfLandingAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBillOfLandingBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBillOfLandingOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineBillOfLandingOrderActivity extends NTActivity implements BaseModel.ResposeOnListener{

    private PullToRefreshLayout mRefreshView;
    private PullableListView lvQuote;

    private MineListingOrderModel model;
    private List<MineBillOfLandingBean> orders=new ArrayList<MineBillOfLandingBean>();
    private MineBillOfLandingAdapter adapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_bill_of_landing_order_list);
        setTitle(getString(R.string.bill_of_lading_list));
        ButterKnife.inject(this);
        setBackButton();

        // initValue must precede initViews, which uses the fields it assigns.
        initValue();
        initViews();
    }

    @Override
    public void initValue() {
        super.initValue();
        model = new MineListingOrderModel(this);
        model.setResposeOnListener(this);
        mRefreshView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        lvQuote = (PullableListView) findViewById(R.id.lv);
        // Unlike the bargaining and borrowed screens, no placeholder bean is added here; the
        // adapter starts empty and is given two layout ids.
        adapter=new MineBillOfLandingAdapter(orders,this, new int[]{R.layout.quote_list_title_item,R.layout.five_title_item});
    }

    @Override
    public void initViews() {
        mRefreshView.setPullUpEnable(false);
        mRefreshView.setOnRefreshProcessListener(new RefreshListener());

        lvQuote.setAdapter(adapter);
        lvQuote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped bean is handed to the detail screen under the key that screen reads
                // back in its onCreate.
                MineBillOfLandingBean billOfLandingBean=(MineBillOfLandingBean) adapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putSerializable(MineBillOfLandingOrderDetailActivity.EXTRA_BILL_OF_LANDING_KEY,billOfLandingBean);
                openActivity(MineBillOfLandingOrderDetailActivity.class,bundle);
            }
        });
    }

    public void loadOrderList(String state){
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        // Both time filters are sent empty.
        params.put("stapptime", "");
        params.put("stputime", "");
        model.getBillOfLandingOrderList(params);
    }

    /**
     * Overridden with an empty body, so the superclass is not called and no instance state is
     * saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    protected void onResume() {
        super.onResume();
        // model is assigned in onCreate before the first resume, so the list loads on every
        // resume.
        if(model!=null){
            loadOrderList("2");
        }
    }

    @Override
    public void onSuccess(BDBean bean, String flag) {
        // The refresh indicator and loading dialog are closed for any tag, before the flag is
        // checked.
        mRefreshView.refreshFinish(0);
        hideLoadingDialog();
        if(flag.equals("mine_out_storage_list_tag")){
            MineBillOfLandingOutBean outBean=(MineBillOfLandingOutBean)bean;
            // The returned list replaces the adapter items as it is, with no header slot.
            adapter.setItems(outBean.getPul());
        }
    }

    @Override
    public void onFailure(String msg, String flag) {
        // Every failure ends the refresh as failed (1), closes the dialog and shows the message.
        mRefreshView.refreshFinish(1);
        hideLoadingDialog();
        showToast(msg);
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
            // A pull-down goes through the same loader, so it also shows the loading dialog.
            loadOrderList("4");
        }

        @Override
        public void onLoadMore(View pullableView, int type) {

        }

    }
}
