/*
 * Lists the user's notices page by page in a pull-to-refresh list, and opens a notice's detail on
 * tap. The current page number lives in the model. A pull with direct 1 resets it to 0, any other
 * direct moves it up by one, and each pull then calls getMineNoticeList. onSuccess replaces the
 * list for page 0 and appends for later pages. An empty later page or a failed request steps the
 * page back by one, so the next pull asks for the same page again. Replies are matched by the
 * "LOAD_EFFECTIVE_NOTICE_TAG" tag.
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
import com.solrevik.newtradingmode.mode.mineMode.adapter.MineNoticeAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineNoticeBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineNoticeOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @info : 我的公告
 */
public class MineNoticeActivity extends NTActivity implements BaseModel.ResposeOnListener {

    private PullableListView listView;

    private PullToRefreshLayout refreshLayout;

    private MineNoticeAdapter adapter;

    private MineListingOrderModel model;

    private List<MineNoticeBean> notices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pullable_list_fragment);
        setTitle(getString(R.string.mine_message));

        ButterKnife.inject(this);

        setBackButton();

        initValue();

        initViews();

        loadNotices();
    }

    @Override
    public void initValue() {
        super.initValue();
        // Opening this screen resets MineFragment's static sRefreshFlag to 0.
        MineFragment.sRefreshFlag = 0;
        model = new MineListingOrderModel(this);
        model.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.lv_quote);
        adapter = new MineNoticeAdapter(notices, this,
                new int[]{com.solrevik.frnewtrading.R.layout.mine_borrow_order_his_item_title, com.solrevik.frnewtrading.R.layout.my_notice_item});
    }

    @Override
    public void initViews() {

        // Pull-up is enabled here so the list can page.
        refreshLayout.setPullUpEnable(true);

        refreshLayout.setOnRefreshProcessListener(new NoticeRefreshListener());
        // Two separate NoticeRefreshListener instances hold no state of their own, so both act
        // alike; paging depends only on the direct passed to onRefresh.
        refreshLayout.setOnLoadmoreProcessListener(new NoticeRefreshListener());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean at the tapped position is sent whole under NOTICE_BEAN_KEY, which
                // MineNoticeDetailActivity reads back.
                MineNoticeBean bean = (MineNoticeBean) adapter.getItem(position);
                Bundle b = new Bundle();
                b.putSerializable(MineNoticeDetailActivity.NOTICE_BEAN_KEY, bean);
                openActivity(MineNoticeDetailActivity.class,b);
            }
        });
    }

    private void loadNotices() {
        // Sends no parameters of its own and uses whatever page the model currently holds.
        model.getMineNoticeList();
    }

    @Override
    public void onSuccess(BDBean bean, String tag) {
        if (tag.equals("LOAD_EFFECTIVE_NOTICE_TAG")) {
            MineNoticeOutBean outBean = (MineNoticeOutBean) bean;
            // The refresh ends before the list is updated, for every successful reply with this
            // tag.
            refreshLayout.refreshFinish(0);
            if (outBean.getNs().size() > 0) {
                // Page 0 is a fresh load, so its results replace the list.
                if (model.getPage() == 0) {
                    adapter.updateNotices(outBean.getNs());
                } else {
                    List<MineNoticeBean> items = new ArrayList<MineNoticeBean>();
                    // Later pages are appended to the rows already in the adapter; for example, 10
                    // shown plus 10 new gives 20.
                    items.addAll(adapter.notices);
                    items.addAll(outBean.getNs());
                    adapter.updateNotices(items);
                }
            } else {
                if (model.getPage() != 0) { // 没有分页结果了
                    // Rolls back the page that came back empty; for example, an empty page 3
                    // leaves page 2, so the next pull-up asks for 3 again.
                    model.setPage(model.getPage() - 1);
                    showToast("没有更多公告");
                } else { // 根本无公告
                    // An empty page 0 clears the list by passing the empty result.
                    adapter.updateNotices(outBean.getNs());
                    showToast("没有公告");
                }
            }
        }
    }

    @Override
    public void onFailure(String resultMsg, String tag) {
        if (!resultMsg.isEmpty()) {
            showToast(resultMsg);
        }
        if (tag.equals("LOAD_EFFECTIVE_NOTICE_TAG")) {
            refreshLayout.refreshFinish(1);
            // A failed later page is undone the same way; a failed page 0 stays at 0.
            if (model.getPage() != 0) {
                model.setPage(model.getPage() - 1);
            }
        }
    }

    public class NoticeRefreshListener implements PullToRefreshLayout.PullRefreshListener {

        @Override
        public void onPullStart(View pullView, int direct) {

        }

        @Override
        public void onPullEnd(View pullView, int direct) {

        }

        @Override
        public void onRefresh(View pullView, int direct) {
            // direct 1 is a fresh load from page 0; any other value requests the next page.
            if (direct == 1) {
                model.setPage(0);
            } else {
                model.setPage(model.getPage() + 1);
            }
            model.getMineNoticeList();
        }

        @Override
        public void onLoadMore(View pullView, int direct) {

        }

        @Override
        public void onPullProgress(View pullView, float pullDeltaY, int direct) {

        }
    }
}
