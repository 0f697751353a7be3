/*
 * Lists the user's borrowable orders one page at a time, with pull-down refresh and previous/next
 * buttons, and opens ConductioDetailActivity for a tapped row. MarketListingModel holds the
 * current page and performs each load. Its CAN_BORROW_ORDER_TAG callback puts the rows into
 * CanBorrowAdapter behind an empty bean used as the title row and updates the "page/total" label.
 * Page buttons and refresh change the model's page before loading, and a failed load restores
 * shownPage so the model matches the displayed rows. loadData also resets to page 0 with only the
 * title row when the logged-in account changes.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.conductioMode.bean.CanBorrowOrderBean;
import com.solrevik.newtradingmode.mode.conductioMode.bean.CanBorrowOrderOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.adapter.CanBorrowAdapter;
import com.solrevik.newtradingmode.mode.marketListingMode.model.MarketListingModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.model.QuoteModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import java.util.ArrayList;
import java.util.List;

public class ConductioFragment extends NTFragment implements View.OnClickListener, BaseModel.ResposeOnListener {

    private PullToRefreshLayout  refreshLayout;
    private PullableListView     listView;
    /**
     * Each response decrements this count, and the loading dialog closes once it is at or below
     * zero.
     */
    private int                  pendingCount;
    private CanBorrowAdapter     adapter;
    private QuoteModel           quoteModel;
    private MarketListingModel   listingModel;

    private Button prevPageButton;
    private Button nextPageButton;
    private TextView pageText;

    /**
     * Account the list was loaded for; loadData compares it with the current user to detect a
     * switch.
     */
    private String account;

    /** Page whose rows and label are currently shown; restored when a list request fails. */
    private int shownPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only while rootView is null, so a reused root view keeps its listeners and
        // data.
        if (rootView == null) {
            inflateContent(R.layout.quote_fragment, false, inflater, container);
            initViews();
            initListeners();
            initData();
        }
        return rootView;
    }

    private void initViews() {

        listingModel  = new MarketListingModel(activity);
        listingModel.setResposeOnListener(this);

        prevPageButton = (Button) rootView.findViewById(R.id.pre_page_btn);
        nextPageButton = (Button) rootView.findViewById(R.id.next_page_btn);
        pageText = (TextView) rootView.findViewById(R.id.tv_page);

        prevPageButton.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);


        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        listView = (PullableListView) rootView.findViewById(R.id.lv_quote);

        quoteModel = new QuoteModel(getActivity());
        quoteModel.setResposeOnListener(this);

        // The adapter starts with no rows; onSuccess fills it.
        final ArrayList<CanBorrowOrderBean> canOrders = new ArrayList<>();
        adapter = new CanBorrowAdapter(canOrders, getActivity(),
                new int[] {R.layout.conductio_list_title_item, R.layout.condutio_list_item},
                quoteModel, new CanBorrowAdapter.OnToggleListener() {
            @Override
            public void onClick(boolean isExpanded) {

                // On toggle, the adapter is reset with its own current list.
                adapter.setOrders(adapter.orders);
            }
        });
    }

    private void initListeners() {
        // Only pull-down refresh is enabled, and it restarts from page 0.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new RefreshListener());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the title row
                if(position != 0 ) {
                    // Positions map straight into the adapter's list because the title bean sits
                    // at index 0.
                    final CanBorrowOrderBean borrow = (CanBorrowOrderBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ConductioDetailActivity.orderKey, borrow);
                    activity.openActivity(ConductioDetailActivity.class, bundle);
                }

            }
        });
    }

    private void initData() {

        loadData();

    }

    @Override
    public void onPageReady() {
        loadData();
    }

    /**
     * Called on creation and from onPageReady. The first call only records the account. If the
     * account has changed, the list is cleared to the title row on page 0 with a "1/0页" label
     * before loading, so the previous account's rows are not shown.
     */
    public void loadData(){

        final UserInfoBean userBean = UserInfoManager.getUserBean(activity);
        if(account == null) {
            account = userBean.getAccount();
        }
        else if(!account.equals(userBean.getAccount())){
            account = userBean.getAccount();
            if(listingModel != null) listingModel.setPage(0);
            shownPage = 0;
            List<CanBorrowOrderBean> orders = new ArrayList<>();
            orders.add(new CanBorrowOrderBean());
            adapter.setOrders(orders);
            updatePageText(0);
        }

        if(listingModel != null)listingModel.loadCanBorrowListingData();

    }

    @Override
    public void onTopRightClick() {
        super.onTopRightClick();
    }

    @Override
    public void onTopLeftClick() {
        super.onTopLeftClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_page_btn:

                // Pages are zero-based; on page 0 a toast suggests pulling to refresh instead.
                if (listingModel.getPage() > 0) {

                    listingModel.setPage(listingModel.getPage() - 1);
                    listingModel.loadCanBorrowListingData();
                } else {
                    activity.showToast("已经是第一页了，试试下拉刷新吧～");
                }

                break;
            case R.id.next_page_btn:

                // There is no upper bound here; if the next page comes back empty, onSuccess steps
                // the page back.
                listingModel.setPage(listingModel.getPage() + 1);
                listingModel.loadCanBorrowListingData();
                break;
            default:
                break;
        }
    }

    /**
     * Divides count by the page size getNum and rounds up: with getNum 10, a count of 25 gives 3
     * pages and 20 gives 2. The label shows page + 1, e.g. "2/3页".
     */
    private void updatePageText(int count) {

        int pageCount = 0;

        if (count % listingModel.getNum() > 0) {
            pageCount = (count / listingModel.getNum() + 1);
        } else {
            pageCount = (count / listingModel.getNum());
        }
        String page = AppUtils.concat(AppUtils.concat(String.valueOf((listingModel.getPage() + 1)), "/"),
                AppUtils.concat(String.valueOf(pageCount), "页"));

        pageText.setText(page);
    }

    @Override
    public void onSuccess(BDBean response, String tag) {

         if(tag.equals("CAN_BORROW_ORDER_TAG")){
             final CanBorrowOrderOutBean out = (CanBorrowOrderOutBean) response;
             // A non-empty page gets an empty bean inserted at index 0 as the title row before it
             // is shown.
             if(out.getCbi().size() > 0){
                 final CanBorrowOrderBean bean = new CanBorrowOrderBean();
                 out.getCbi().add(0, bean);

                 adapter.setOrders(out.getCbi());
                 updatePageText(out.getPagecount());
             } else {
                 // An empty result past page 0 steps the model back one page and keeps the old
                 // rows, e.g. next from page 2 to 3 returns to 2. On page 0 the list is cleared to
                 // the title row.
                 if (listingModel.getPage() > 0) {
                     listingModel.setPage(listingModel.getPage() - 1);
                 }else{
                     List<CanBorrowOrderBean> orders = new ArrayList<>();
                     orders.add(new CanBorrowOrderBean());
                     adapter.setOrders(orders);
                     updatePageText(0);
                 }
                 activity.showToast("没有更多数据");
             }
             // Records the page now displayed, so onFailure can restore it.
             shownPage = listingModel.getPage();
         }

        pendingCount--;
        if (pendingCount <= 0) {
            activity.hideLoadingDialog();
            refreshLayout.refreshFinish(0);
        }
    }

    @Override
    public void onFailure(String msg, String tag) {

        // Undoes the page change made before the request, e.g. next from page 1 sets 2, and a
        // failure puts the model back on 1.
        if ("CAN_BORROW_ORDER_TAG".equals(tag)) {
            listingModel.setPage(shownPage);
        }

        pendingCount--;
        if (pendingCount <= 0) {
            activity.hideLoadingDialog();
        }

        activity.showToast(msg);
        // Every failure ends the refresh with 1; success ends it with 0 only when pendingCount
        // reaches zero or below.
        refreshLayout.refreshFinish(1);
    }

    public class RefreshListener implements PullToRefreshLayout.PullRefreshListener {
        @Override
        public void onPullStart(View view, int state) {

        }

        @Override
        public void onPullEnd(View view, int state) {

        }

        @Override
        public void onPullProgress(View view, float percent, int state) {

        }

        @Override
        public void onRefresh(View view, int state) {


            // Refresh always restarts from the first page.
            listingModel.setPage(0);
            listingModel.loadCanBorrowListingData();
        }

        @Override
        public void onLoadMore(View view, int state) {

        }
    }

}
