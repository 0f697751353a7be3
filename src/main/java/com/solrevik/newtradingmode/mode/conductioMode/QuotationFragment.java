/*
 * Shows a list of goods quotes with a header row, built from goods data stored through
 * UserInfoManager rather than fetched here. onCreateView builds the views, listeners and data once
 * and caches rootView for later calls. Tapping a goods row opens the quote detail screen in a mode
 * that hides the trade button. onPageReady, which the parent tab fragment calls, only redraws the
 * adapter, and request failures reported by QuoteModel show a toast, end the refresh state and
 * hide the loading dialog once no requests remain.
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
import com.solrevik.newtradingmode.mode.chartMode.viewController.QuoteDetailActivity;
import com.solrevik.newtradingmode.mode.conductioMode.adapter.GoodsListAdapter;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.model.QuoteModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import java.util.ArrayList;
import java.util.List;

public class QuotationFragment  extends NTFragment implements BaseModel.ResposeOnListener {
    private QuoteModel quoteModel;
    /**
     * Count of outstanding requests; onFailure lowers it and hides the loading dialog once it
     * reaches zero or below.
     */
    private int pendingRequests;
    private GoodsListAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept between calls, so views, listeners and data are set up only on the
        // first call, and later calls return the same view without building a second adapter.
        if(rootView==null){

            this.inflateContent(R.layout.qutationnobottomfragment,false,inflater,container);

            this.setupViews();
            this.setupListeners();
            loadGoodsData();

        }
        return rootView;
    }


    private void setupViews() {
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        listView =(PullableListView) rootView.findViewById(R.id.lv_quote);
        quoteModel = new QuoteModel(this.getActivity());
        quoteModel.setResposeOnListener(this);
        // An empty bean at index 0 fills the header row that the click handler skips, so the list
        // has that row even before any stored goods are loaded.
        List<GoodsInfoBean> goods = new ArrayList<>();
        goods.add(0,new GoodsInfoBean());
        adapter = new GoodsListAdapter(goods,this.getActivity(),new int[]{R.layout.quotation_list_title_item,R.layout.four_title_item});

    }


    private void setupListeners(){
        // Both pull gestures are turned off, so the list changes only through loadGoodsData and
        // adapter redraws from onPageReady.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setPullDownEnable(false);
        refreshLayout.setOnRefreshProcessListener(new RefreshListener());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the empty header bean, not a goods row, so it opens nothing.
                if(i==0) return;
                GoodsInfoBean bean =(GoodsInfoBean) listView.getItemAtPosition(i);
                Bundle bundle = new Bundle();
                // The detail screen receives the tapped goods bean, a new empty ListingInfoBean
                // and a flag that hides its trade button.
                bundle.putSerializable("ratioBeanList", bean);
                bundle.putSerializable("listingInfoBeanTag",new ListingInfoBean());
                bundle.putBoolean("hidden_trade_button",true);
                activity.openActivity(QuoteDetailActivity.class, bundle);
            }
        });
    }



    @Override
    public void onPageReady() {
        // adapter is created in setupViews, so it is null if the parent calls this before
        // onCreateView has run.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    private void loadGoodsData(){
        // When the stored list is null or empty the adapter keeps the one-row placeholder list
        // from setupViews. For example, 3 stored goods become a 4-item list with the header at 0,
        // so tapping position 2 opens the second stored good.
        List<GoodsInfoBean> list =  UserInfoManager.findGoodsData(activity);
        if(list!=null&&list.size()!=0){
            list.add(0,new GoodsInfoBean());
            adapter.setGoods(list);
        }

    }

    /*下拉－－－刷新*/
    public class RefreshListener implements PullToRefreshLayout.PullRefreshListener {
        public RefreshListener(){
        }

        @Override
        public void onPullStart(View pullView, int newState) {



        }
        @Override
        public void onPullEnd(View pullView, int pullerPosition) {


        }

        @Override
        public void onRefresh(View pullView, int position) {

        }
        @Override
        public void onLoadMore(View pullView, int status) {
        }
        @Override
        public void onPullProgress(View pullView, float progress, int status) {

        }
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
    public void onSuccess(BDBean result, String url) {
    }

    @Override
    public void onFailure(String result, String url) {
        // Example: with 2 requests pending, the first failure leaves 1 and keeps the dialog up,
        // and the second brings it to 0 and hides it; every failure still shows its message and
        // ends the refresh with code 1.
        pendingRequests--;
        if(pendingRequests<=0){
            activity.hideLoadingDialog();
        }
        activity.showToast(result);
        refreshLayout.refreshFinish(1);
    }

}
