/*
 * Shows the user's ration orders filtered by one status code, reloading them on every resume, on
 * pull-down refresh and whenever a new status is picked from a popup. onCreate sets the layout and
 * binds views, then initValue builds the model and adapter, and initViews wires the listeners.
 * Every load goes through loadOrdersByStatus, and its reply comes back asynchronously to onSuccess
 * or onFailure, which close the refresh indicator and the loading dialog. The status field is the
 * filter shared by resume, refresh and the popup.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AndroidUiUtils;
import com.solrevik.newtradingmode.common.view.SingleSelectPopup;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.conductioMode.bean.KeyValueBean;
import com.solrevik.newtradingmode.mode.mineMode.adapter.RationOrderAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRationOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRationOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineRationOrderActivity extends NTActivity implements View.OnClickListener, BaseModel.ResposeOnListener {

    /**
     * Tapped row that opens the status popup; its first child must be a TextView, because the
     * popup callback writes the chosen label into it.
     */
    @InjectView(R.id.ll_current_trader)
    View ll_current_trader;
    private SingleSelectPopup statusPicker;
    private List<MineRationOrderBean> orderList = new ArrayList();
    private PullableListView listView;
    private PullToRefreshLayout refreshLayout;
    private RationOrderAdapter adapter;
    private MineListingOrderModel model;
    /**
     * Current filter, sent as the "status" parameter. It starts at "2", the value the popup pairs
     * with the confirmed label, and each popup selection replaces it.
     */
    private String status = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_ration_order_list);
        setTitle(getString(R.string.ration_query_list));
        // Must run after setContentView so the bound row can be found, and before initViews, which
        // sets the row's click listener.
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
    }

    @Override
    public void initValue() {
        super.initValue();
        model = new MineListingOrderModel(this);
        model.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.lv);
        // The adapter wraps orderList; onSuccess later replaces its contents through setList.
        adapter = new RationOrderAdapter(orderList, this, new int[]{R.layout.quote_list_title_item, R.layout.five_title_item});
    }

    @Override
    public void initViews() {
        ll_current_trader.setOnClickListener(this);
        // Only pull-down refresh does anything, because onLoadMore in the refresh listener is
        // empty.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new MineRationOrderRefreshListener());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle b = new Bundle();
                // The tapped bean is passed to the detail screen under its ORDER_BEAN_KEY, which
                // the detail screen reads in its onCreate.
                b.putSerializable(MineRationOrderDetailActivity.ORDER_BEAN_KEY, (MineRationOrderBean) adapter.getItem(position));
                openActivity(MineRationOrderDetailActivity.class, b);
            }
        });
    }

    /**
     * Sends one list request that carries only the status. The reply arrives later at onSuccess or
     * onFailure, and both hide the loading dialog shown here.
     */
    public void loadOrdersByStatus(String status) {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("status", status);
        model.getMineRationOrderList(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_current_trader:
                // The popup is built on the first tap and reused after that, so its four options
                // are fixed once created.
                if (statusPicker == null) {
                    List<KeyValueBean> allMarketList = new ArrayList();
                    allMarketList.add(new KeyValueBean(getString(R.string.ration_status_confirm), "2"));
                    allMarketList.add(new KeyValueBean(getString(R.string.ration_status_not_confirm), "1"));
                    allMarketList.add(new KeyValueBean(getString(R.string.ration_status_cancle), "3"));
                    allMarketList.add(new KeyValueBean(getString(R.string.ration_status_delete), "4"));
                    statusPicker = new SingleSelectPopup(MineRationOrderActivity.this, allMarketList,
                            new SingleSelectPopup.OnItemSelectListener() {
                                @Override
                                public void onItemSelected(KeyValueBean keyValueBean) {
                                    ((TextView) ((ViewGroup) ll_current_trader).getChildAt(0)).setText(keyValueBean.key);
                                    showLoadingDialog();
                                    // The new status is stored before the load, so later resumes
                                    // and refreshes use the status the user picked.
                                    status = keyValueBean.value;
                                    loadOrdersByStatus(keyValueBean.value);
                                }
                            });
                }
                AndroidUiUtils.showPopupAtTop(statusPicker, MineRationOrderActivity.this);
                break;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // model is null only until initValue runs. onCreate calls initValue before the first
        // onResume, so this loads the list on first show and again each time the screen returns to
        // the front.
        if (model != null) {
            loadOrdersByStatus(status);
        }
    }

    @Override
    public void onSuccess(BDBean bdBean, String requestTag) {
        // The refresh indicator is finished on every reply, even when no pull was in progress.
        // Success and failure pass different result codes.
        refreshLayout.refreshFinish(0);
        hideLoadingDialog();
        // Only the list request tag is handled. The bean is cast to MineRationOrderOutBean, and
        // getLst() must be non-null for the size check.
        if (requestTag.equals("mine_ration_order_list_tag")) {
            MineRationOrderOutBean orderOutBean = ((MineRationOrderOutBean) bdBean);
            adapter.setList(orderOutBean.getLst());
            if (orderOutBean.getLst().size() == 0) {
                showToast("没有数据");
            }
        }
    }

    @Override
    public void onFailure(String message, String requestTag) {
        refreshLayout.refreshFinish(1);
        hideLoadingDialog();
        showToast(message);
    }

    /**
     * Only onRefresh acts. It reloads with the current status field, so a pull keeps whatever
     * filter the popup last set.
     */
    public class MineRationOrderRefreshListener implements PullToRefreshLayout.PullRefreshListener {


        @Override
        public void onPullStart(View pullToRefreshView, int pageIndex) {

        }

        @Override
        public void onPullEnd(View pullToRefreshView, int pageIndex) {

        }

        @Override
        public void onRefresh(View pullToRefreshView, int pageIndex) {
            loadOrdersByStatus(status);
        }

        @Override
        public void onLoadMore(View pullToRefreshView, int pageIndex) {

        }

        @Override
        public void onPullProgress(View pullToRefreshView, float progress, int pageIndex) {

        }

    }
}
