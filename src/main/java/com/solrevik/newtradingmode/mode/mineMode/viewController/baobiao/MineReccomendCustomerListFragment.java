/*
 * Loads a paged list of customer rows through MineListingOrderModel as soon as the view is
 * created, and reloads or extends it from pull gestures. onRefresh sets the page on the model, 0
 * to reload or one more for direction 2, then queryRecommendCustomers sends the request and the
 * result arrives in onSuccess or onFailure. Page 0 replaces the rows and later pages append to
 * them. An empty or failed later page steps the page back. Each list passed to the adapter starts
 * with a blank bean.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.mineMode.adapter.RecommendCustomerAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRecoomendCustomerBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRecoomendCustomerOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 推荐List
 */
public class MineReccomendCustomerListFragment extends NTFragment implements
        BaseModel.ResposeOnListener{

    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private MineListingOrderModel model;
    private RecommendCustomerAdapter adapter;
    private List<MineRecoomendCustomerBean> customers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setup and the first load run only while rootView is null, so a later call reuses the
        // view and its rows without a new request.
        if (rootView == null){
            inflateContent(R.layout.fragment_recommend_customer,false,inflater,container);
            ButterKnife.inject(this, rootView);
            initData();
            bindListeners();
            queryRecommendCustomers();
        }

        return rootView;
    }

    public void initData(){
        model = new MineListingOrderModel(getActivity());
        model.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout)rootView.findViewById(R.id.refresh_view);
        listView = (PullableListView)rootView.findViewById(R.id.lv);
        customers.add(new MineRecoomendCustomerBean());
        adapter = new RecommendCustomerAdapter(customers,getActivity(),new int[]
                {R.layout.recommend_customer_title_item,R.layout.four_title_item});
    }


    public void bindListeners(){

        // Both callbacks get a RefreshLoadmoreListener, but only its onRefresh does any work,
        // choosing the page from direction.
        refreshLayout.setPullUpEnable(true);
        refreshLayout.setOnRefreshProcessListener(new RefreshLoadmoreListener());
        refreshLayout.setOnLoadmoreProcessListener(new RefreshLoadmoreListener());
        listView.setAdapter(adapter);
    }

    /**
     * The map is empty, so the request's page is whatever onRefresh or onFailure last set on
     * model.
     */
    public void queryRecommendCustomers(){
        HashMap<String,Object> params = new HashMap<String,Object>();
        model.queryRecommendCustomer(params);
    }

    @Override
    public void onSuccess(BDBean bdBean, String tag) {
        // The refresh state ends for every tag, before the tag is checked.
        refreshLayout.refreshFinish(0);
        if(tag.equals("mine_recommend_customer_tag")){
            MineRecoomendCustomerOutBean outBean = (MineRecoomendCustomerOutBean)bdBean;
            if (outBean.getDd().size()>0){
                if (model.getPage()==0){
                    customers.clear();
                    customers.add(new MineRecoomendCustomerBean());
                    customers.addAll(outBean.getDd());
                    adapter.setList(customers);
                    adapter.notifyDataSetChanged();
                }
                else{
                    // The blank bean is removed from the adapter's current list and a fresh one is
                    // placed first, followed by the old rows and then the new page, so exactly one
                    // blank row remains. With 10 rows shown and 10 new ones, the list becomes 1
                    // blank plus 20 rows.
                    List<MineRecoomendCustomerBean> newcustomers = new ArrayList<MineRecoomendCustomerBean>();
                    newcustomers.add(new MineRecoomendCustomerBean());
                    adapter.list.remove(0);
                    newcustomers.addAll(adapter.list);
                    newcustomers.addAll(outBean.getDd());
                    adapter.setList(newcustomers);
                    adapter.notifyDataSetChanged();
                }
            }
            else{
                // An empty later page steps the page back and keeps the current rows, so the next
                // pull-up asks for the same page again. An empty page 0 shrinks the list to the
                // blank row.
                if (model.getPage()!=0){
                    model.setPage(model.getPage()-1);
                    activity.showToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e");
                }
                else{
                   customers.clear();
                   customers.add(new MineRecoomendCustomerBean());
                   adapter.setList(customers);
                   adapter.notifyDataSetChanged();
                   activity.showToast("\u6ca1\u6709\u6570\u636e");
                }
            }
        }
    }

    @Override
    public void onFailure(String bdError, String tag) {
        refreshLayout.refreshFinish(1);
        // Only a failed later page is undone; a failed reload leaves the page at 0.
        if (tag.equals("mine_recommend_customer_tag") && model.getPage()!=0){
            model.setPage(model.getPage()-1);
        }
    }

    public class RefreshLoadmoreListener implements PullToRefreshLayout.PullRefreshListener {
        @Override
        public void onPullStart(View view, int direction) {

        }

        @Override
        public void onPullEnd(View view, int direction) {

        }

        @Override
        public void onRefresh(View view, int direction) {
            // 2 means loading the next page, anything else reloads from the first page
            if(direction== 2){
                model.setPage(model.getPage()+1);
            }
            else{
                model.setPage(0);
            }
            queryRecommendCustomers();
        }

        /**
         * Does nothing. The next page is loaded through onRefresh with direction 2.
         */
        @Override
        public void onLoadMore(View view, int direction) {

        }

        @Override
        public void onPullProgress(View view, float distance, int direction) {

        }
    }

}
