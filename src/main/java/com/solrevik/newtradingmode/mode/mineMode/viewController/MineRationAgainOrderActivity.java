/*
 * Shows a list of orders filtered by a status code, reloaded on resume, on pull-down and when a
 * status is picked from a popup. Every load goes through loadOrders, which hands the status to
 * MineListingOrderModel. The model answers through onSuccess or onFailure, and both end the
 * refresh and hide the loading dialog; onSuccess then fills the adapter and onFailure shows a
 * toast. currentStatus is the shared state that lets resume and pull-down repeat the last chosen
 * filter. Tapping a row opens MineRationAgainOrderDetailActivity with that row's bean.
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
import com.solrevik.newtradingmode.mode.mineMode.adapter.RationAgainOrderAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRationAgainOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRationAgainOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineRationAgainOrderActivity extends NTActivity implements View.OnClickListener, BaseModel.ResposeOnListener{

    @InjectView(R.id.ll_current_trader)
    View ll_current_trader;

    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private RationAgainOrderAdapter adapter;
    private SingleSelectPopup keyValueDialog;
    private MineListingOrderModel orderModel;

    private List<MineRationAgainOrderBean> orders = new ArrayList<MineRationAgainOrderBean>();

    /**
     * Sent as the statu parameter. It starts at "0", the code of the first popup entry, and each
     * selection updates it so that later reloads keep the filter.
     */
    private String currentStatus = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_ration_again_order_list);
        setTitle(getString(R.string.ration_again_query_list));
        // Injection must follow setContentView so the lookup finds ll_current_trader. It must also
        // precede initViews, which sets that view's click listener.
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
    }

    @Override
    public void initValue(){
        super.initValue();
        orderModel = new MineListingOrderModel(this);
        orderModel.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
        listView = (PullableListView)findViewById(R.id.lv);
        adapter = new RationAgainOrderAdapter(orders, this, new int[]{R.layout.quote_list_title_item, R.layout.four_title_item});
    }

    @Override
    public void initViews(){
        ll_current_trader.setOnClickListener(this);
        // Only pull-down refresh is used here, and onLoadMore in RefreshProcessAdapter is empty.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new RefreshProcessAdapter());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                Bundle bundle = new Bundle();
                // This key string must equal the one MineRationAgainOrderDetailActivity reads in
                // onCreate, otherwise the detail screen finds no order under it.
                bundle.putSerializable("RaionAgainOrderBeanKey", (MineRationAgainOrderBean)adapter.getItem(position));
                openActivity(MineRationAgainOrderDetailActivity.class, bundle);
            }
        });
    }

    /**
     * The loading dialog is shown before the request so that onSuccess or onFailure can hide it.
     * For example, after the second popup entry is chosen, "1" is sent under the key statu.
     */
    public void loadOrders(String statu){
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("statu", statu);
        orderModel.getMineRationAgainOrderList(params);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_current_trader:
                // The popup is built on the first tap and reused afterwards. Its three entries map
                // their labels to the status codes "0", "1" and "2".
                if(keyValueDialog == null){
                    List<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
                    keyValueBeans.add(new KeyValueBean(getString(R.string.ration_again_status_apply), "0"));
                    keyValueBeans.add(new KeyValueBean(getString(R.string.ration_again_status_success), "1"));
                    keyValueBeans.add(new KeyValueBean(getString(R.string.ration_again_status_deny), "2"));
                    keyValueDialog = new SingleSelectPopup(this, keyValueBeans, new SingleSelectPopup.OnItemSelectListener() {
                        // On selection, the label is written into the first child of
                        // ll_current_trader, which must be a TextView for the cast to succeed. The
                        // chosen code is stored in currentStatus before the reload.
                        @Override
                        public void onItemSelected(KeyValueBean keyValueBean){
                            ((TextView)((ViewGroup) ll_current_trader).getChildAt(0)).setText(keyValueBean.key);
                            showLoadingDialog();
                            currentStatus = keyValueBean.value;
                            loadOrders(keyValueBean.value);
                        }
                    });
                }
                AndroidUiUtils.showPopupAtTop(keyValueDialog, this);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){

    }

    @Override
    protected void onResume(){
        super.onResume();
        // onResume also runs right after onCreate, so the first load of the screen happens here.
        // The null check skips the load if initValue has not yet created the model.
        if(orderModel != null){
            loadOrders(currentStatus);
        }
    }

    @Override
    public void onSuccess(BDBean bean, String successFlag){
        // Called with 0 here and with 1 in onFailure. It runs after every response, including
        // loads started by the popup or by resume rather than by a pull.
        refreshLayout.refreshFinish(0);
        hideLoadingDialog();
        // Only a response tagged mine_ration_again_apply_query_tag replaces the list; any other
        // tag just ends the refresh and hides the dialog.
        if(successFlag.equals("mine_ration_again_apply_query_tag")){
            MineRationAgainOrderOutBean rationAgainOrderOutBean = (MineRationAgainOrderOutBean) bean;
            adapter.setList(rationAgainOrderOutBean.getLst());
        }
    }

    @Override
    public void onFailure(String msg, String tag){
        refreshLayout.refreshFinish(1);
        hideLoadingDialog();
        showToast(msg);
    }

    public class RefreshProcessAdapter implements PullToRefreshLayout.PullRefreshListener{
        @Override
        public void onPullStart(View view, int pullDType){

        }

        @Override
        public void onPullEnd(View view, int pullDType){

        }

        @Override
        public void onRefresh(View pullToRefreshView, int pullDType){
            // A pull-down reloads with the currently chosen filter, not a fixed status.
            loadOrders(currentStatus);
        }

        @Override
        public void onLoadMore(View pullToRefreshView, int pullDType){

        }

        @Override
        public void onPullProgress(View view, float pullDistance, int pullDType){

        }
    }
}
