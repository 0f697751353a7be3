/*
 * Shows a summary of listings in which each server entry can become up to two rows: one with
 * bsflag 1 built from its getBqty, getBlowprice and getBhighprice values, and one with bsflag 2
 * built from the matching getS values. Each row is added only when its quantity is positive. The
 * loading flag blocks a new request while a summary request is outstanding. pendingRequests is
 * added to per request rather than reset, and each response decrements it. The same items list is
 * given to the adapter when it is built and on each setItems call, and it is cleared and rebuilt
 * in place with a blank header at index 0, so tapping position 0 opens nothing.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.conductioMode.adapter.ConductionListAdapter;
import com.solrevik.newtradingmode.mode.conductioMode.bean.TotalListingBean;
import com.solrevik.newtradingmode.mode.conductioMode.bean.TotalListingItem;
import com.solrevik.newtradingmode.mode.conductioMode.bean.TotalListingOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.model.MarketListingModel;
import com.solrevik.newtradingmode.model.BaseCommodityMaketQuotationModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Description: 成交转让挂牌汇总</p>
 *
 */
public class ListingTotalFragment extends NTFragment implements BaseModel.ResposeOnListener {

    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private ConductionListAdapter adapter;
    private BaseCommodityMaketQuotationModel quotationModel;
    private MarketListingModel listingModel;
    /**
     * Incremented by 2 on visible loads (quotes and summary) or by 1 on silent loads, and
     * decremented by every response or failure.
     */
    private int pendingRequests;
    private boolean showEmptyHint;// 获取数据为空时要不要toast提示
    private HashMap<String, Object> filterParams = null;
    /**
     * Row list given to the adapter; index 0 is always a blank TotalListingItem used as the
     * header.
     */
    List<TotalListingItem> items = new ArrayList<>();
    /**
     * Holds the raw entries of the last non-empty summary response.
     */
    List<TotalListingBean> beans = new ArrayList<>();
    /**
     * True from sending a summary request until its response or failure arrives.
     */
    private boolean loading = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and the first load are set up only once; later calls return the kept rootView.
        if (rootView == null) {
            inflateContent(R.layout.qutationnobottomfragment, false, inflater, container);
            initViews();
            bindListeners();
            loadData();
        }
        return rootView;
    }

    private void initViews() {

        showEmptyHint = true;

        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        listView = (PullableListView) rootView.findViewById(R.id.lv_quote);

        quotationModel = new BaseCommodityMaketQuotationModel(getActivity());
        quotationModel.setResposeOnListener(this);
        listingModel=new MarketListingModel(getActivity());
        listingModel.setResposeOnListener(this);

        initAdapter();
    }

    private void initAdapter() {
        // The header placeholder is added before any data, so position 0 already maps to the
        // header row.
        items.add(new TotalListingItem());
        adapter = new ConductionListAdapter(items, getActivity(),new int[]{R.layout.listing_total_title_item,R.layout.five_title_item},listingModel);
    }

    private void bindListeners() {

        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new RefreshListener());
        refreshLayout.setOnLoadmoreProcessListener(new RefreshListener());

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position!=0){
                    TotalListingItem item  = (TotalListingItem) adapter.getItem(position);
                    Bundle b= new Bundle();
                    b.putSerializable("SelectedGoodsKey",item);

                    activity.openActivity(ListingTotalDetailActivity.class,b);
                }
            }
        });
    }

    private void loadData() {
        refresh(true);
    }

    @Override
    public void onPageReady() {
        // A silent refresh that requests only the summary, with no dialog and no empty-data toast.
        refresh(false);
    }

    public void refresh(boolean showEmptyHint) {

        // quotationModel is null before initViews, so a refresh before the view is created is
        // dropped.
        if (quotationModel != null) {
            requestData(showEmptyHint);
        }
    }

    private void requestData(boolean showEmptyHint) {
        // While a summary request is outstanding, further refreshes are ignored, including the
        // hint flag they carry.
        if(!loading){
            loading = true;
            this.showEmptyHint = showEmptyHint;
            // Quotes are fetched only on visible loads, so a silent refresh adds 1 to the counter
            // instead of 2. For example, a pull-down from idle moves pendingRequests from 0 to 2.
            if (showEmptyHint) {
                activity.showLoadingDialog();
                quotationModel.loadRealTimeQuoteData();
                pendingRequests += 2;
            }else{
                pendingRequests += 1;
            }
            // The summary is always requested for page 0; this screen has no paging.
            listingModel.loadTotalListingData(0);
        }

    }

    @Override
    public void onSuccess(BDBean data, String tag) {
        // 数据接收完毕

        BaseCommodityMaketQuotationModel model = quotationModel;

        if (tag.equals("quote")) {
            adapter.refresh();

        } else if (tag.equals("totalListing")) {
            // The guard is cleared on any summary response, so the next refresh can send a
            // request.
            loading = false;
            TotalListingOutBean dataO=(TotalListingOutBean)data;
            if(dataO.getHangsum().size()>0){
                // Both lists are emptied before the rebuild so rows from the last response don't
                // pile up; the header is added back first.
                items.clear();
                beans.clear();
                items.add(0,new TotalListingItem());
                beans.addAll(dataO.getHangsum());

                for (TotalListingBean totalListingBean : dataO.getHangsum()){
                    // For example, an entry with getBqty 5 and getSqty 0 yields one row with
                    // bsflag 1 and qty 5. Positive values on both sides yield two rows, and zero
                    // on both sides yields none.
                    if(totalListingBean.getBqty()>0){
                        TotalListingItem bitem=new TotalListingItem();
                        bitem.setCtid(totalListingBean.getCtid());
                        bitem.setStockid(totalListingBean.getStockid());
                        bitem.setSid(totalListingBean.getSid());
                        bitem.setBid(totalListingBean.getBid());
                        bitem.setPid(totalListingBean.getPid());
                        bitem.setStid(totalListingBean.getStid());
                        bitem.setBsflag(1);
                        bitem.setLowprice(totalListingBean.getBlowprice());
                        bitem.setHighprice(totalListingBean.getBhighprice());
                        bitem.setQty(totalListingBean.getBqty());

                        items.add(bitem);

                    }
                    if(totalListingBean.getSqty()>0){
                        TotalListingItem sitem=new TotalListingItem();
                        sitem.setCtid(totalListingBean.getCtid());
                        sitem.setStockid(totalListingBean.getStockid());
                        sitem.setSid(totalListingBean.getSid());
                        sitem.setBid(totalListingBean.getBid());
                        sitem.setPid(totalListingBean.getPid());
                        sitem.setStid(totalListingBean.getStid());
                        sitem.setBsflag(2);
                        sitem.setLowprice(totalListingBean.getSlowprice());
                        sitem.setHighprice(totalListingBean.getShighprice());
                        sitem.setQty(totalListingBean.getSqty());
                        items.add(sitem);

                    }
                }

                adapter.setItems(items);

            }else {
                // An empty response still replaces the list with the header alone; the toast
                // appears only on loads that ask for it.
                if (showEmptyHint) {
                    activity.showToast("没有更多数据");
                }

                items.clear();
                items.add(0,new TotalListingItem());
                adapter.setItems(items);
            }

        }

        // The dialog and the pull state close only after the last expected response.
        pendingRequests--;
        if (pendingRequests <= 0) {
            refreshLayout.refreshFinish(0);
            activity.hideLoadingDialog();
        }
    }

    @Override
    public void onFailure(String data, String tag) {
        pendingRequests--;
        if (pendingRequests <= 0) {
            activity.hideLoadingDialog();
        }
        if (!(data.isEmpty())) {
            activity.showToast(data);
        }
        // Only a failed summary request clears the guard; a failed quote request leaves it set.
        if(tag.equals("totalListing")){
            loading = false;
        }

        // Code 1 is passed on every failure, against 0 on success, even if another response is
        // still pending.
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
            // This is set here as well because requestData skips its own assignment while a load
            // is outstanding, so the pending response will then toast on empty data.
            showEmptyHint = true;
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
