/*
 * Fragment form of the lending-order list: it builds its view once, loads orders with a "type"
 * value of 2, and opens the lending detail screen for a tapped row. The standalone flag, set by
 * the host before the view is created, picks the flag passed to inflateContent and decides whether
 * the fragment sets its own title. The first load and each pull-down both report back to onSuccess
 * or onFailure. These stop the refresh indicator and then either replace the adapter data with a
 * title placeholder plus the orders, or show a toast through the host activity.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.mineMode.adapter.BorrowListedAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SPOSupplierAlreadyLendingOrderListFragment extends NTFragment implements
														BaseModel.ResposeOnListener {
    private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
    private BorrowListedAdapter adapter;
    private MineListingOrderModel orderModel;
    /**
     * Read only in onCreateView and bindListeners, so setStandalone affects the fragment only if
     * it is called before the view is first created.
     */
    private Boolean standalone=false;

    public void setStandalone(Boolean standalone) {
        this.standalone = standalone;
    }

    private List<MineBorrowListedOrderBean> lendingOrders = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept between calls. If it already exists, the cached view is returned
        // without injecting, rebinding or reloading again, so later data comes only from pull-down
        // refresh.
        if(rootView==null){
            // The two branches differ only in the boolean given to inflateContent, which equals
            // the standalone value.
            if(standalone==true){
                inflateContent(R.layout.common_pullable_list_fragment,true,inflater,container);
            }else{
                inflateContent(R.layout.common_pullable_list_fragment,false,inflater,container);
            }
            // Injection and the lookups in initComponents use rootView, so inflateContent must
            // assign it first.
            ButterKnife.inject(this,rootView);
            initComponents();
            // initComponents must run before bindListeners, which dereferences the views and
            // adapter that initComponents assigns.
            bindListeners();
            loadOrders();
        }
        return rootView;
    }

	public void initComponents() {
        // The model is built with the fragment's activity field as context and registered so that
        // responses come back to this fragment.
        orderModel = new MineListingOrderModel(activity);
        orderModel.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        listView = (PullableListView) rootView.findViewById(R.id.lv_quote);
        // Title-row and order-row layouts, matching the blank bean that onSuccess puts at index 0.
        adapter = new BorrowListedAdapter(lendingOrders, activity, new int[]{R.layout.mine_borrow_list_title, R.layout.mine_listing_item});
    }

	public void bindListeners() {
        // Only in standalone use does the fragment set a title itself.
        if(standalone==true){
            setTitleText(getString(R.string.sp_alreadyLending_title));
        }
        // Load-more is switched off; only pull-down refresh triggers a request.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new RefreshListener());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // row 0 is the title row
                if(position != 0){
                    // Position n reads adapter item n because index 0 holds the blank title bean;
                    // with two orders, position 1 opens the first.
                    MineBorrowListedOrderBean bean = (MineBorrowListedOrderBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(SPOSupplierLendingOrderDetailActivity.BEAN_KEY, bean);
                    // The detail screen is started through the host activity and reads the bean
                    // back under BEAN_KEY.
                    activity.openActivity(SPOSupplierLendingOrderDetailActivity.class, bundle);
                }
            }
        });
    }

    private void loadOrders(){
        HashMap<String,Object> param = new HashMap<>();
        // Both this first load and onRefresh send type 2, so a refresh asks for the same list.
        param.put("type",2);
        orderModel.getMineBorrowedListOrder(param);
    }

	@Override
	public void onSuccess(BDBean data, String rspCode) {
        // Responses with other tags are ignored and leave the indicator untouched.
        if (rspCode.equals("mineBorrowListeOrderTag")) {
            // 0: refresh succeeded
            refreshLayout.refreshFinish(0);
            MineBorrowListedOrderOutBean outBean = (MineBorrowListedOrderOutBean) data;
            // For example, 2 returned orders become a 3-item list: the blank title bean followed
            // by both orders. An empty result keeps the old rows and shows only the toast.
            if(outBean.getMbi().size()>0){
                List<MineBorrowListedOrderBean> beans = new ArrayList<>();
                beans.add(new MineBorrowListedOrderBean());
                beans.addAll(outBean.getMbi());
                adapter.setData(beans);
            }else{
                activity.showToast("没有借出单");
            }
        }
    }

	@Override
	public void onFailure(String rspDesc, String rspCode) {
        // Only the matching tag is handled: the indicator closes with the failure code and the
        // server's text is shown through the host activity.
        if (rspCode.equals("mineBorrowListeOrderTag")) {
            // 1: refresh failed
            refreshLayout.refreshFinish(1);
            activity.showToast(rspDesc);
        }
    }

    public class RefreshListener implements PullToRefreshLayout.PullRefreshListener{

        @Override
        public void onPullStart(View pullRefreshView, int refreshType) {
        }

        @Override
        public void onPullEnd(View pullRefreshView, int refreshType) {
        }

        @Override
        public void onRefresh(View pullRefreshView, int refreshType) {
            // Rebuilds the same type 2 request as loadOrders, so a pull-down replaces the whole
            // list via onSuccess.
            HashMap<String,Object> param = new HashMap<>();
            param.put("type",2);
            orderModel.getMineBorrowedListOrder(param);
        }

        @Override
        public void onLoadMore(View pullRefreshView, int refreshType) {
        }

        @Override
        public void onPullProgress(View pullRefreshView, float distance, int refreshType) {
        }
    }
}
