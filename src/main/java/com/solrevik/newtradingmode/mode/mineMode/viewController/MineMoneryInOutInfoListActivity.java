/*
 * Lists the user's fund flow entries for one of three date ranges chosen from a popup at the top
 * of the screen. onCreate injects views, builds the model and adapter, wires listeners, then loads
 * range "0". The chosen range is kept in selectedRange, so a pull-down refresh repeats whichever
 * range was last picked. loadMoneyList turns the range code into sd and end date strings plus
 * fundid and asks the model for the list. The reply arrives in onSuccess or onFailure under the
 * "MONEYININOUT_ORDER_LIST_TAG" tag. Pull-up loading is off, so every reply replaces the list.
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
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.JsonUtils;
import com.solrevik.newtradingmode.common.view.SingleSelectPopup;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.conductioMode.bean.KeyValueBean;
import com.solrevik.newtradingmode.mode.mineMode.adapter.MineMoneyInfoAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineMoneryInfoBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineMoneryInfoOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @info : 资金流水
 */

public class MineMoneryInOutInfoListActivity extends NTActivity implements View.OnClickListener, BaseModel.ResposeOnListener {

    /**
     * Tapping this view opens the range popup; its first child must be a TextView, which shows the
     * chosen range's label.
     */
    @InjectView(R.id.ll_current_trader)
    View ll_current_trader;

    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private MineMoneyInfoAdapter adapter;
    private MineListingOrderModel model;
    /**
     * Handed to the adapter at creation; replies go to updateItems rather than into this list
     * directly.
     */
    private List<MineMoneryInfoBean> moneyList = new ArrayList<>();
    private SingleSelectPopup selectPopup;
    /**
     * Range code "0", "1" or "2" from the popup, starting at "0"; the pull-down refresh reuses it.
     */
    private String selectedRange = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_monery_inout);
        setTitle(getString(R.string.mine_money_inout_info));
        ButterKnife.inject(this);
        setBackButton();
        // initValue creates refreshLayout, listView and adapter, which initViews then uses;
        // ButterKnife.inject before them sets ll_current_trader.
        initValue();
        initViews();
        reloadData();
    }

    @Override
    public void initValue() {
        super.initValue();
        model = new MineListingOrderModel(this);
        model.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.lv);
        adapter = new MineMoneyInfoAdapter(moneyList, this, new int[]{R.layout.quote_list_title_item, R.layout.mine_monery_inout_listing_item});
    }

    @Override
    public void initViews() {
        ll_current_trader.setOnClickListener(this);
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new MoneyRefreshListener());
        listView.setAdapter(adapter);
        // Rows have no tap action; the listener body is empty.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private void reloadData() {
        loadMoneyList(selectedRange);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_current_trader:
                // The popup and its three options are built on the first tap only and reused after
                // that.
                if (selectPopup == null) {
                    List<KeyValueBean> list = new ArrayList<>();
                    // Labels come from string resources; the values "0", "1" and "2" are the range
                    // codes loadMoneyList switches on.
                    list.add(new KeyValueBean(getString(R.string.today_money_info), "0"));
                    list.add(new KeyValueBean(getString(R.string.current_month_money_info), "1"));
                    list.add(new KeyValueBean(getString(R.string.pre_month_money_info), "2"));

                    selectPopup = new SingleSelectPopup(this, list, new SingleSelectPopup.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(KeyValueBean selectedOne) {
                            ((TextView) ((ViewGroup) ll_current_trader).getChildAt(0)).setText(selectedOne.key);
                            // The loading dialog is closed in both onSuccess and onFailure.
                            showLoadingDialog();
                            // Stored before the request so a later pull-down refresh uses the new
                            // range too.
                            selectedRange = selectedOne.value;
                            loadMoneyList(selectedOne.value);
                        }
                    });
                }
                AndroidUiUtils.showPopupAtTop(selectPopup, this);
                break;
        }
    }

    /**
     * 加载流水列表
     */
    public void loadMoneyList(String type) {
        HashMap<String, Object> params = new HashMap<>();
        UserInfoBean info = UserInfoManager.getUserBean(this);
        Date now;
        // A code other than "0", "1" or "2" matches no case and sends no request.
        switch (type) {
            case "0":
                // For range "0", the start date comes from the "tedate" entry of the JSON status
                // string from AppUtils2.getWebsocketStatus, when one is stored.
                String ts = AppUtils2.getWebsocketStatus(this);
                String tedate;
                if (ts != null) {
                    Map<String, String> map = JsonUtils.fromJson(ts, Map.class);
                    tedate = map.get("tedate");
                    try {
                        // Parsing and reformatting with the same pattern keeps sd in yyyy-MM-dd
                        // form; a missing tedate (parse gets null) or a bad format lands in the
                        // catch, which uses the device's current date.
                        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(tedate);
                        tedate = AppUtils.formatDate(date, "yyyy-MM-dd");
                    } catch (Exception e) {
                        tedate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
                    }
                } else {
                    // With no stored status, sd is the device's current date.
                    tedate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
                }
                params.put("sd", tedate);
                params.put("fundid", info.getDid());
                // end is addDate(1, new Date(), "D") formatted as yyyy-MM-dd, the same formula
                // case "1" uses.
                params.put("end", AppUtils.formatDate(AppUtils2.addDate(1, new Date(), "D"), "yyyy-MM-dd"));
                model.getMineMoneryInOutList(params);
                break;

            case "1":
                now = new Date();
                params.put("fundid", info.getDid());
                // sd is AppUtils2.getMonthStart of the current date.
                params.put("sd", AppUtils.formatDate(AppUtils2.getMonthStart(now), "yyyy-MM-dd"));
                params.put("end", AppUtils.formatDate(AppUtils2.addDate(1, now, "D"), "yyyy-MM-dd"));
                model.getMineMoneryInOutList(params);
                break;

            case "2":
                // now here is addDate(-1, new Date(), "M"), and sd is the month start of that
                // date.
                now = AppUtils2.addDate(-1, new Date(), "M");
                Date current = new Date();
                params.put("fundid", info.getDid());
                params.put("sd", AppUtils.formatDate(AppUtils2.getMonthStart(now), "yyyy-MM-dd"));
                // end is the month start of the current date, the same value case "1" uses as its
                // sd, so this range stops where that one begins.
                params.put("end", AppUtils.formatDate(AppUtils2.getMonthStart(current), "yyyy-MM-dd"));
                model.getMineMoneryInOutList(params);
                break;
        }
    }

    /**
     * Not calling super skips the Activity's default saving of view and fragment state into
     * outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // do nothing
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(BDBean bean, String tag) {
        // The dialog is hidden for every reply, whatever its tag.
        hideLoadingDialog();
        if (tag.equals("MONEYININOUT_ORDER_LIST_TAG")) {
            // 0 ends the refresh on success; onFailure passes 1.
            refreshLayout.refreshFinish(0);
            MineMoneryInfoOutBean outBean = (MineMoneryInfoOutBean) bean;
            // The reply's getFii list is passed straight to updateItems, replacing the rows shown.
            adapter.updateItems(outBean.getFii());
        }
    }

    @Override
    public void onFailure(String resultMsg, String tag) {
        hideLoadingDialog();
        // Empty messages are not toasted; the refresh still ends for this tag.
        if (!resultMsg.isEmpty()) {
            showToast(resultMsg);
        }
        if (tag.equals("MONEYININOUT_ORDER_LIST_TAG")) {
            refreshLayout.refreshFinish(1);
        }
    }

    public class MoneyRefreshListener implements PullToRefreshLayout.PullRefreshListener {

        @Override
        public void onPullStart(View pullView, int direct) {

        }

        @Override
        public void onPullEnd(View pullView, int direct) {

        }

        @Override
        public void onRefresh(View pullView, int direct) {
            // Reloads the range last chosen in the popup, or "0" if none has been chosen; direct
            // is ignored.
            loadMoneyList(selectedRange);
        }

        @Override
        public void onLoadMore(View pullView, int direct) {

        }

        @Override
        public void onPullProgress(View pullView, float pullDeltaY, int direct) {

        }
    }
}
