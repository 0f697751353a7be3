/*
 * Shows a paged list of listings requested with the filter bargaintype "2", together with
 * real-time quotes, and opens DealTransferDetailActivity for a tapped row. A refresh sends both
 * requests and sets pendingRequests to 2. onSuccess and onFailure each decrement that counter, and
 * once it reaches zero the pull-down finishes and the loading dialog hides. After each listing
 * response, row 0 of the adapter is a blank header bean, which is why clicks at position 0 are
 * ignored. The page number lives in listingModel, and shownPage lets a failed page request roll
 * back to the page still on screen.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.conductioMode.adapter.MarketListingAdapter;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.model.MarketListingModel;
import com.solrevik.newtradingmode.model.BaseCommodityMaketQuotationModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Description: 成交转让挂牌</p>
 *
 */
public class DealTransferListingFragment extends NTFragment implements View.OnClickListener, BaseModel.ResposeOnListener {

    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private MarketListingAdapter adapter;
    private BaseCommodityMaketQuotationModel quotationModel;
    private MarketListingModel listingModel;
    /**
     * Count of responses still expected from the two models; the loading dialog is hidden only
     * when it drops to zero or below.
     */
    private int pendingRequests;
    /**
     * True for loads started by the user (first open or pull-down); it controls both the loading
     * dialog and the "no more data" toast.
     */
    private boolean manualLoad;
    /** Page whose rows are shown; restored when a listing request fails. */
    private int shownPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation, so setup, the first load and listener
        // registration run only once per fragment instance.
        if (rootView == null) {
            inflateContent(R.layout.quotationfragment, false, inflater, container);
            initViews();
            bindListeners();

            loadData();

            setSocketListener();
        }
        return rootView;
    }

    private void initViews() {

        manualLoad = true;

        // The shared layout's bottom view is hidden; paging here goes through onClick instead.
        rootView.findViewById(R.id.bottom_view).setVisibility(View.GONE);

        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        listView = (PullableListView) rootView.findViewById(R.id.lv_quote);

        quotationModel = new BaseCommodityMaketQuotationModel(getActivity());
        quotationModel.setResposeOnListener(this);
        listingModel = new MarketListingModel(getActivity());
        listingModel.setResposeOnListener(this);

        initAdapter();
    }

    private void initAdapter() {
        List<ListingInfoBean> items = new ArrayList<ListingInfoBean>();
        // The adapter gets two row layouts, the starting empty list and the listing model; rows
        // arrive later through setListingItems.
        adapter = new MarketListingAdapter(items, getActivity(), new int[]{R.layout.deal_transfer_list_title_item, R.layout.five_title_item}, listingModel);
    }

    private void bindListeners() {

        // Only pull-down refresh is enabled; onLoadMore is empty, so pull-up would have no effect.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new RefreshListener());
        refreshLayout.setOnLoadmoreProcessListener(new RefreshListener());

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the blank header bean, which has no listing to show.
                if(position!=0){
                    ListingInfoBean item  = (ListingInfoBean) adapter.getItem(position);
                    Bundle b= new Bundle();
                    b.putSerializable("SelectedGoodsKey",item);

                    activity.openActivity(DealTransferDetailActivity.class,b);
                }
            }
        });
    }

    @Override
    public void onTopRightClick() {
        super.onTopRightClick();
    }

    private void loadData() {
        refresh(true);
    }

    @Override
    public void onPageReady() {
        // A refresh on page-ready passes false, so it shows no dialog and no empty-data toast, and
        // it registers this page's websocket listener on the activity again.
        refresh(false);

        setSocketListener();
    }

    private void setSocketListener() {

        activity.setWebsocketReceiveMessageOnListener(new NTActivity.WebSocketMessageListener() {
            @Override
            public void onMessage(int cmd, List<String> data) {
                // These command codes only trigger a quote redraw; the message data itself is not
                // read.
                if (cmd == 1 || cmd == 3 || cmd == 11 || cmd == 13) {
                    adapter.setRealTimeQuotes(null);
                }

            }

            @Override
            public void onMessage(int reportType, String data) {
                // 15263: listing change report
                if (reportType == 15263 && (data != null) && !data.isEmpty()) {
                    ChangeListingInfoOutBean changeListingInfoOutBean = new Gson().fromJson(data, ChangeListingInfoOutBean.class);
                    // Only the first change entry is read, and onListingChanged ignores its
                    // content and reloads the whole page.
                    ChangeListingInfoBean changeListingInfoBean = changeListingInfoOutBean.getNo().get(0);
                    onListingChanged(changeListingInfoBean);
                }
            }
        });
    }

    public void onListingChanged(ChangeListingInfoBean bean) {
        refresh(false);
    }

    public void refresh(boolean manualLoad) {
        this.manualLoad = manualLoad;

        // quotationModel is null until initViews runs, so a refresh before the view exists does
        // nothing.
        if (quotationModel != null) {
            requestData(manualLoad);
        }
    }

    private void requestData(boolean manualLoad) {
        if (manualLoad) {
            activity.showLoadingDialog();
        }

        HashMap<String, Object> filterParams=new HashMap<>();
        // The same bargaintype filter is sent by the page buttons, so every page shows the same
        // kind of listing.
        filterParams.put( "bargaintype","2");
        listingModel.loadMarketListingData(filterParams);
        quotationModel.loadRealTimeQuoteData();

        // The counter is reset rather than added to, so a refresh during another refresh starts
        // the count again at 2.
        pendingRequests = 2;
    }

    @Override
    public void onTopLeftClick() {
        super.onTopLeftClick();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_page_btn: {
                // Pages start at 0; on the first page, "previous" shows a toast and sends no
                // request.
                if (listingModel.getPage() > 0) {
                    listingModel.setPage(listingModel.getPage() - 1);
                    HashMap<String, Object> filterParams=new HashMap<>();
                    filterParams.put( "bargaintype","2");
                    listingModel.loadMarketListingData(filterParams);
                } else {
                    activity.showToast("已经是第一页了，试试下拉刷新吧～");
                }
            }
            break;
            case R.id.next_page_btn: {
                // "Next" increments without a bound; if that page comes back empty, onSuccess
                // steps back one page.
                listingModel.setPage(listingModel.getPage() + 1);
                HashMap<String, Object> filterParams=new HashMap<>();
                filterParams.put( "bargaintype","2");
                listingModel.loadMarketListingData(filterParams);
            }
            break;
        }
    }

    @Override
    public void onSuccess(BDBean data, String tag) {
        // 数据接收完毕

        BaseCommodityMaketQuotationModel model = quotationModel;

        // A quote response only asks the adapter to redraw; the response bean is not passed on.
        if (tag.equals("quote")) {
            adapter.setRealTimeQuotes(null);

        } else if (tag.equals("LISTING_REQUEST_TAG")) {
            ListingInfoOutBean listingInfoOutBean = (ListingInfoOutBean) data;
            if(listingInfoOutBean.getMli().size()>0){
                // The header placeholder is inserted into the response list itself before it is
                // handed to the adapter.
                listingInfoOutBean.getMli().add(0,new ListingInfoBean());
                adapter.setListingItems(listingInfoOutBean.getMli());

            }else{
                // For an empty page past the first, the page number steps back, but only the
                // header row is shown. For example, moving from page 3 to page 4 and getting
                // nothing sets the page back to 3 with an empty list.
                if (listingModel.getPage() > 0) {
                    listingModel.setPage(listingModel.getPage() - 1);
                } else {
                    // The toast appears only for an empty first page on a user-started load.
                    if (manualLoad) {
                        activity.showToast("没有更多数据");
                    }
                }
                List<ListingInfoBean> itemList = new ArrayList<ListingInfoBean>();
                itemList.add(0, new ListingInfoBean());
                adapter.setListingItems(itemList);
            }
            // The page is recorded after any step-back, so a later failure restores the corrected
            // page.
            shownPage = listingModel.getPage();
        }

        // This also runs for page-button loads, which never set the counter; the <= 0 test covers
        // a count that goes below zero.
        pendingRequests--;
        if (pendingRequests <= 0) {
            refreshLayout.refreshFinish(0);
            activity.hideLoadingDialog();
        }
    }

    @Override
    public void onFailure(String data, String tag) {
        if (tag.equals("LISTING_REQUEST_TAG")) {
            // A failed listing request undoes the page change from the buttons. For example, with
            // shownPage 2, "next" sets page 3, and a failure puts it back to 2.
            listingModel.setPage(shownPage);
        }
        pendingRequests--;
        if (pendingRequests <= 0) {
            activity.hideLoadingDialog();
        }
        if (!(data.isEmpty())) {
            activity.showToast(data);
        }

        // The pull state finishes with code 1, unlike the 0 used on success, and this runs on
        // every failure even while another request is pending.
        refreshLayout.refreshFinish(1);
    }

    public class RefreshListener implements PullToRefreshLayout.PullRefreshListener {

        @Override
        public void onPullStart(View pullView, int toState) {

        }

        @Override
        public void onPullEnd(View view, int state) {

        }

        @Override
        public void onRefresh(View view, int pullSrc) {
            // A pull-down counts as a user load, so it shows the dialog and can show the
            // empty-data toast.
            refresh(true);
        }

        @Override
        public void onLoadMore(View view, int action) {

        }

        @Override
        public void onPullProgress(View view, float proportion, int pullDistance) {

        }

    }


}
