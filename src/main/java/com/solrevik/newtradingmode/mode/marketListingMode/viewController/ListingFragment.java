/*
 * Shows one page of market listings for either the buy or the sell direction, with paging buttons,
 * a filter screen and pull-down refresh. Two request models, one for real-time quotes and one for
 * listings, both report back to onSuccess and onFailure, which tell them apart by tag. The
 * updateCount field holds the number of responses still pending, and the loading dialog is hidden
 * only once it reaches zero. Pushed listing changes either edit the adapter's rows in place or
 * trigger a debounced reload. A filter map returned by the filter screen is kept and reused for
 * later page requests until the buy or sell button clears it.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.viewController;

import android.app.Activity;
import android.content.Intent;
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
import com.solrevik.newtradingmode.mode.PublishListedMode.PublishActivity;
import com.solrevik.newtradingmode.mode.PublishListedMode.PublishListedFragment;
import com.solrevik.newtradingmode.mode.marketListingMode.adapter.ListingAdapter;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.model.MarketListingModel;
import com.solrevik.newtradingmode.model.BaseCommodityMaketQuotationModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import rx.functions.Action1;
import rx.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description: 挂牌信息的fragment
 */
public class ListingFragment extends NTFragment implements View.OnClickListener, BaseModel.ResposeOnListener{

    /** Description：筛选请求code*/
    public static final int REQUEST_FILTER = 1001;

    /** Description：刷新布局*/
    private PullToRefreshLayout refreshLayout;

    /** Description：pullableListView*/
    private PullableListView listView;

    /** Description：挂牌Adapter*/
    private ListingAdapter adapter;

    /** Description：按钮-下一页*/
    private Button nextPageButton;

    /** Description：按钮-上一页*/
    private Button prePageButton;

    /** Description：TextView - 页码*/
    private TextView pageText;

    /** Description：按钮-买入*/
    private Button buyButton;

    /** Description：按钮- 卖出*/
    private Button sellButton;

    /** Description：行情请求实体类*/
    private BaseCommodityMaketQuotationModel quotationModel;

    /** Description：挂牌市场，行情请求实体类*/
    private MarketListingModel listingModel;

    /** Description：是否显示更多数据的Toast*/
    private boolean showEmptyToast;

    /** Description：更新次数*/
    private int updateCount;

    /** Page whose rows are shown; restored when a listing request fails. */
    private int shownPage;

    /** Description：买卖方向，1- 卖出，2-买入*/
    private int bsFlag = 2;

    /** Description：筛选条件*/
    private HashMap<String, Object> parameterMap = null;

    /**
     * True while a one-second delayed reload is pending. It stops a burst of pushed changes from
     * starting several reloads.
     */
    private boolean refreshScheduled;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once. Later calls return the cached rootView, so listeners and
        // models are not created a second time.
        if (rootView == null) {
            inflateContent(R.layout.market_listing_fragment, true, inflater, container);
            initViews();
            initListeners();
            refreshOnStart();
            registerWebsocketListener();
        }
        return rootView;
    }

        /**
         * Finds the views and creates both request models. Each model reports to this fragment, so
         * every response arrives in onSuccess or onFailure with its tag.
         */
        private void initViews() {
        showEmptyToast = true;
        prePageButton = (Button)rootView.findViewById(R.id.pre_page_btn);
        nextPageButton = (Button)rootView.findViewById(R.id.next_page_btn);
        pageText = (TextView)rootView.findViewById(R.id.tv_page);
        buyButton = (Button)rootView.findViewById(R.id.market_btn_buy);
        sellButton = (Button)rootView.findViewById(R.id.market_btn_sell);
            buyButton.setOnClickListener(this);
            sellButton.setOnClickListener(this);

        prePageButton.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);

        refreshLayout = (PullToRefreshLayout)rootView.findViewById(R.id.refresh_view);
            listView = (PullableListView)rootView.findViewById(R.id.lv_quote);
        quotationModel = new BaseCommodityMaketQuotationModel(getActivity());
        quotationModel.setResposeOnListener(this);
        listingModel = new MarketListingModel(getActivity());
        listingModel.setResposeOnListener(this);
            initAdapter();
          }

        private void initAdapter() {
        // The adapter starts with an empty list. Rows arrive later through setListings, and the
        // row at index 0 is always a blank placeholder bean that onSuccess inserts.
        List<ListingInfoBean> itemsResult = new ArrayList<>();
        adapter = new ListingAdapter(itemsResult, getActivity(), new int[] { R.layout.quote_list_title_item, R.layout.quote_list_item }, listingModel);
          }

    private void initListeners(){
            setTitleText(getResources().getString(R.string.market_buy));
            buyButton.setSelected(true);
            sellButton.setSelected(false);
            buyButton.setBackgroundResource(R.drawable.corner_red_pressed);
            sellButton.setBackgroundResource(R.drawable.corner_green);

        // Pull-up is disabled, and onLoadMore does nothing, so paging works only through the
        // previous and next buttons.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new RefreshListener());
        refreshLayout.setOnLoadmoreProcessListener(new RefreshListener());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 holds the blank placeholder bean, so tapping it opens no detail
                // screen.
                if (position != 0) {
                    ListingInfoBean listingInfoBean = (ListingInfoBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    String bundleKey = "SelectedGoodsKey";
                    bundle.putSerializable(bundleKey, listingInfoBean);
                    activity.openActivity(ListingDetailActivity.class, bundle);
                }
            }
        });
        setTopLeftButton(R.string.filter, true, 1);
        setTopRightButton(R.string.trade_tab, 1);
    }

    @Override
    public void onTopRightClick() {
        super.onTopRightClick();
        // Publishing needs a logged-in user. Anyone else is sent to the login screen instead.
        if(activity.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PublishTradeTypeKey", PublishListedFragment.TradeType.NormalTradeType);
            bundle.putBoolean("returnback", true);
            activity.openActivity(PublishActivity.class, bundle);
        }else {
            showLogin();
        }
    }

    /**
     * Description：首次启动刷新数据
     */
    private void refreshOnStart(){
        showEmptyToast = true;
        loadData(true);
    }

    @Override
    public void onPageReady() {
        showEmptyToast = true;
        loadData(true);
        registerWebsocketListener();
    }

    private void registerWebsocketListener() {
        activity.setWebsocketReceiveMessageOnListener(new NTActivity.WebSocketMessageListener () {
            @Override
            public void onMessage(int type, String message) {

            }

            @Override
            public void onMessage(int type, List<String> values) {
                // Only message types 1, 3, 11 and 13 make the adapter redraw its quotes. All other
                // types are ignored.
                if (type == 1
                        || type == 3
                        || type == 11
                        || type == 13) {
                    adapter.setQuotes(null);
                }
            }
        });
    }


    /**
     * Applies a pushed listing change to the shown page; reloads when the page gets too short.
     */
    public void onListingChanged(ChangeListingInfoBean changeListingInfoBean) {
        // Change type 2 always triggers a reload. Every other type is handled only if the listing
        // is on the page now shown.
        if(changeListingInfoBean.getChangeType() == 2) {
            scheduleRefresh();
        } else {
            boolean hasListing = false;
            int index = -1;
            // Searches the shown rows for the first one whose id matches the pushed listid. If
            // none matches, the change is ignored.
            for(ListingInfoBean listingInfoBean:adapter.listings)
                if(listingInfoBean.getListId() ==  changeListingInfoBean.getListid()) {
                    hasListing = true;
                    index = adapter.listings.indexOf(listingInfoBean);
                    break;
                }

            if(hasListing) {
                // Type 1 with quantity 0 removes the row. Type 1 with any other quantity only
                // updates that row's quantity.
                if(changeListingInfoBean.getChangeType() == 1) {
                    if(changeListingInfoBean.getQty() == 0) {
                        if(adapter.listings.size() > index)
                            if(adapter.listings.get(index).getListId() == changeListingInfoBean.getListid()) {
                                adapter.listings.remove(index);
                            }

                        // The row count includes the placeholder. For example, with getNum() of 20
                        // the limit is 10, so removing one row from 11 leaves 10 and triggers a
                        // reload instead of showing a half-empty page.
                        if(adapter.listings.size() <= listingModel.getNum()/2) {
                            scheduleRefresh();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        adapter.listings.get(index).setQty(changeListingInfoBean.getQty());
                        adapter.notifyDataSetChanged();
                    }
                } else if(changeListingInfoBean.getChangeType() == 3) {
                    if(adapter.listings.size() > index)
                        if(adapter.listings.get(index).getListId() == changeListingInfoBean.getListid()) {
                            adapter.listings.remove(index);
                        }

                    if(adapter.listings.size() <= listingModel.getNum()/2) {
                        scheduleRefresh();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    scheduleRefresh();
                }
            }
        }
    }


    /**
     * Reloads the listings one second later, unless a reload is already pending.
     */
    private void scheduleRefresh() {
        if (!refreshScheduled) {
            refreshScheduled = true;
            // Waits one second and then runs on the main thread. Changes that arrive during that
            // second are merged into the same reload.
            Observable.timer(1L, TimeUnit.SECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onTick((Long) o);
                        }

                        public void onTick(Long n) {
                            // The flag is cleared before loading, so a change that arrives while
                            // this quiet reload runs can schedule another one.
                            refreshScheduled = false;
                            loadData(false);
                        }
                    });
        }
    }


    /**
     * Description：加载数据
     */
    public void loadData(boolean showLoading) {
        // quotationModel is null until initViews runs, so calls made before the view exists are
        // ignored.
        if(quotationModel != null){
            requestListingData(showLoading);
        }
    }

    private void requestListingData(boolean showLoading) {
        // The showLoading flag also decides whether an empty result shows a toast. A quiet reload
        // from scheduleRefresh stays silent.
        this.showEmptyToast = showLoading;
        // A visible load also requests real-time quotes, so two responses are expected. A quiet
        // load expects only the listing response.
        if(showLoading) {
            activity.showLoadingDialog();
            quotationModel.loadRealTimeQuoteData();
            updateCount = 2;
        } else {
            updateCount = 1;
        }

        // A stored filter map is reused and changed in place, with its bsFlag overwritten by the
        // current direction. Without a filter, a fresh map holding only the two base keys is sent.
        if(parameterMap != null) {
            parameterMap.put("bargaintype", "1");
            parameterMap.put("bsFlag", bsFlag);
            listingModel.loadMarketListingData(parameterMap);
        } else {
            HashMap<String, Object> parameterMap = new HashMap<>();
            parameterMap.put("bargaintype", "1");
            parameterMap.put("bsFlag", bsFlag);
            listingModel.loadMarketListingData(parameterMap);
        }
    }

    @Override
    public void onTopLeftClick() {
        super.onTopLeftClick();
        Intent intent = new Intent(activity, ListingFilterActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("TITLEKEY","挂牌信息筛选");
        intent.putExtra("bundle", bundle);
        // The result comes back in onActivityResult under REQUEST_FILTER.
        startActivityForResult(intent, REQUEST_FILTER);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pre_page_btn: {
                // The page number is changed before the request succeeds. onFailure puts it back
                // to shownPage, and an empty result in onSuccess steps it back one.
                if(listingModel.getPage() > 0) {
                    listingModel.setPage(listingModel.getPage() - 1);
                    // With a filter map, bsFlag is not written here. The map keeps the value it
                    // already holds from the filter result or an earlier request.
                    if(parameterMap != null) {
                        parameterMap.put("bargaintype", "1");
                        listingModel.loadMarketListingData(parameterMap);
                    } else {
                        HashMap<String, Object> parameterMap = new HashMap<>();
                        parameterMap.put("bargaintype", "1");
                        parameterMap.put("bsFlag", bsFlag);
                        listingModel.loadMarketListingData(parameterMap);
                    }
                } else {
                    activity.showToast("已经是第一页了，试试下拉刷新吧～");
                }
                break;
            }
            case R.id.next_page_btn:{
                // There is no upper bound here. Moving past the last page returns an empty list,
                // and onSuccess then moves the page back by one.
                listingModel.setPage(listingModel.getPage() + 1);
                if(parameterMap != null) {
                    parameterMap.put("bargaintype", "1");
                    listingModel.loadMarketListingData(parameterMap);
                } else {
                    HashMap<String, Object> parameterMap = new HashMap<>();
                    parameterMap.put("bargaintype", "1");
                    parameterMap.put("bsFlag", bsFlag);
                    listingModel.loadMarketListingData(parameterMap);
                }
                break;
            }
            case R.id.market_btn_buy:{
                setTitleText(getResources().getString(R.string.market_buy));
                buyButton.setSelected(true);
                sellButton.setSelected(false);
                buyButton.setBackgroundResource(R.drawable.corner_red_pressed);
                sellButton.setBackgroundResource(R.drawable.corner_green);
                // Switching direction goes back to the first page and drops the filter map, so the
                // filter conditions no longer apply.
                listingModel.setPage(0);
                bsFlag = 2;
                if(parameterMap != null) {
                    parameterMap = null;
                }
                loadData(true);
                showEmptyToast = true;
                break;
            }
            case R.id.market_btn_sell:{
                setTitleText( getResources().getString(R.string.market_sell));
                buyButton.setSelected(false);
                sellButton.setSelected(true);
                buyButton.setBackgroundResource(R.drawable.corner_red);
                sellButton.setBackgroundResource(R.drawable.corner_green_pressed);
                // Same steps as the buy button, with bsFlag 1 and the pressed style on the sell
                // button.
                listingModel.setPage(0);
                bsFlag = 1;
                if(parameterMap != null) {
                    parameterMap = null;
                }
                loadData(true);
                showEmptyToast = true;
                break;
            }
        }
    }

    /**
     * Description：更新分页
     */
    private void updatePageText(int count) {
        int pagecount;
        // Rounds up the division by the page size, and a count of zero still shows one page. For
        // example, a count of 45 with getNum() of 20 gives 45 % 20 = 5, so 45 / 20 + 1 = 3 pages,
        // and page 0 is shown as "1/3页".
        if(count % listingModel.getNum() > 0) {
            pagecount = count / listingModel.getNum() + 1;
        } else if (count == 0) {
            pagecount = 1;
        } else {
            pagecount = count / listingModel.getNum();
        }
        // The page shown to the user is one-based, while listingModel keeps a zero-based page.
        pageText.setText(AppUtils.concat(AppUtils.concat(String.valueOf(listingModel.getPage() + 1), "/"), AppUtils.concat(String.valueOf(pagecount), "页")));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILTER && resultCode ==  Activity.RESULT_OK) {
            // Reads both the result rows and the filter map from the "listbundle" bundle. The map
            // is kept so that later page requests reuse the filter.
            ListingInfoOutBean listingInfoOutBean =  (ListingInfoOutBean) data.getBundleExtra("listbundle").getSerializable("list");
            parameterMap =  (HashMap<String, Object>)data.getBundleExtra("listbundle").get("parameterMap");
            // A bsFlag of 1 selects the sell direction. Any other value selects buy.
            int flag = (int)parameterMap.get("bsFlag");
            if(flag ==1){ //卖出
                setTitleText(getResources().getString(R.string.market_sell));
                bsFlag = 1;
                buyButton.setSelected(false);
                sellButton.setSelected(true);
                buyButton.setBackgroundResource(R.drawable.corner_red);
                sellButton.setBackgroundResource(R.drawable.corner_green_pressed);
            }else {
                setTitleText(getResources().getString(R.string.market_buy));
                bsFlag = 2;
                buyButton.setSelected(true);
                sellButton.setSelected(false);
                buyButton.setBackgroundResource(R.drawable.corner_red_pressed);
                sellButton.setBackgroundResource(R.drawable.corner_green);
            }
            // The filter result is shown directly, and paging starts again from page 0. Setting
            // shownPage to 0 means a later failed request goes back to the first page.
            adapter.setListings(listingInfoOutBean.getMli());
            listingModel.setPage(0);
            shownPage = 0;
            updatePageText(listingInfoOutBean.getPagecount());
        }
    }



//----------------------------------- 请求回调 -------------------------------------------
    @Override
    public void onSuccess(BDBean bean, String tag) {
        // A quote response only makes the adapter redraw its quotes. It still counts toward
        // updateCount below.
        if (tag.equals("quote")) {
            adapter.setQuotes(null);
        } else if (tag.equals("LISTING_REQUEST_TAG")) {

            ListingInfoOutBean listingInfoOutBean = (ListingInfoOutBean) bean;
            if(listingInfoOutBean.getMli().size() > 0) {
                // Inserts the blank placeholder at index 0. Item clicks ignore that row, and
                // onListingChanged counts it in the row total.
                listingInfoOutBean.getMli().add(0, new ListingInfoBean());
                adapter.setListings(listingInfoOutBean.getMli());
                updatePageText(listingInfoOutBean.getPagecount());
            } else {//没有数据
                // An empty page after the first one means the user went past the end. The page
                // goes back by one and the old rows stay on screen. On page 0, only the
                // placeholder is shown.
                if(listingModel.getPage() > 0) {
                    listingModel.setPage(listingModel.getPage() - 1);
                } else if(listingModel.getPage() == 0) {
                    listingInfoOutBean.getMli().add(0, new ListingInfoBean());
                    adapter.setListings(listingInfoOutBean.getMli());
                    updatePageText(listingInfoOutBean.getPagecount());
                }

                if(showEmptyToast == true) {
                    activity.showToast("没有更多数据");
                }
            }
            // Records the page that matches the rows on screen. When the page was stepped back,
            // this is the page before the empty one.
            shownPage = listingModel.getPage();
        }
        // Each response of either tag counts down once. For example, loadData(true) sets 2, the
        // quote response brings it to 1 and the listing response brings it to 0, which closes the
        // dialog and ends the refresh.
        updateCount--;
        if(updateCount <= 0) {
            refreshLayout.refreshFinish(0);
            activity.hideLoadingDialog();
        }
    }

    @Override
    public void onFailure(String errorMsg, String tag) {
        // Failures count down like successes, so one failed request still lets the dialog close
        // once the other response arrives.
        updateCount--;
        if(updateCount <= 0) {
            activity.hideLoadingDialog();
        }
        if (!errorMsg.isEmpty())
            activity.showToast(errorMsg);
        // A failed listing request puts the page number back to the one on screen, which undoes an
        // early change from the paging buttons.
        if (tag.equals("LISTING_REQUEST_TAG")) {
            listingModel.setPage(shownPage);
        }
        // Unlike onSuccess, the refresh ends here on every failure and reports state 1 rather than
        // 0.
        refreshLayout.refreshFinish(1);
    }

    /**
     * Only a pull-down refresh does any work: it reloads with the loading dialog and quotes. The
     * other callbacks are empty.
     */
    public class RefreshListener implements PullToRefreshLayout.PullRefreshListener{

        @Override
        public void onRefresh(View view, int state) {
            showEmptyToast = true;
            loadData(true);
        }

        @Override
        public void onPullStart(View view, int state) {

        }

        @Override
        public void onPullProgress(View view, float distance, int state) {

        }

        @Override
        public void onPullEnd(View view, int state) {

        }

        @Override
        public void onLoadMore(View view, int state) {

        }
    }
}
