/*
 * Lists the user's holding records in a pull-to-refresh list, with a blank record at position 0
 * acting as the header row. On first creation it fills the list from records cached by
 * UserInfoManager, then asks MineListingOrderModel for fresh ones. onPageReady and pull-down
 * refresh ask again. A successful reply tagged mineINVENTORYOrderTag replaces the list and
 * overwrites the cache. Tapping any row after the header opens the detail activity with that
 * record.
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
import com.solrevik.newtradingmode.mode.mineMode.adapter.MineInventoryAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import java.util.ArrayList;
import java.util.List;

public class MineTraderSupplierInbentoryFragment extends NTFragment implements BaseModel.ResposeOnListener {

    private MineListingOrderModel orderModel;// 处理订单数据
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private MineInventoryAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives between calls, so the model, adapter and listeners are built only once
        // per fragment.
        if (rootView == null) {
            inflateContent(R.layout.common_pullable_list_fragment, false, inflater, container);
            ButterKnife.inject(this, rootView);
            initAdapter();
            setListeners();
            // 刷新订单
            refreshOrders();
        }
        return rootView;
    }

    public void initAdapter() {
        // 数据处理设置
        orderModel = new MineListingOrderModel(activity);
        orderModel.setResposeOnListener(this);
        // 布局设置
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        listView = (PullableListView) rootView.findViewById(R.id.lv_quote);
        // 先用本地保存的持仓订单填充列表，第一项是标题行
        List<MineInventoryHoldOrderBean> localOrders = new ArrayList<>();
        // The empty bean fills position 0, so adapter positions line up with list rows including
        // the header. This is why onItemClick skips position 0.
        localOrders.add(new MineInventoryHoldOrderBean());
        localOrders.addAll(UserInfoManager.getHoldingOrder(activity));
        int[] layouts={ R.layout.inventory_item,R.layout.mine_listing_item};
        adapter = new MineInventoryAdapter(localOrders, activity, layouts);
        listView.setAdapter(adapter);
    }

    public void setListeners() {
        // 这里处理一些事件的绑定
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new RefreshListener());
        // 适配器设置
        listView.setAdapter(adapter);

        // 设置点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the blank header bean, which has no record to show.
                if(position ==0){
                    return;
                }else {
                    // The adapter's list includes the header, so the clicked position indexes it
                    // directly.
                    MineInventoryHoldOrderBean item = (MineInventoryHoldOrderBean)adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(MineTraderSupplierInbentoryDetailActivity.TRANSFER_ORDER_BEAN_KEY, item);
                    activity.openActivity(MineTraderSupplierInbentoryDetailActivity.class,bundle);
                }


            }
        });
    }


    private void refreshOrders(){
        // orderModel stays null until initAdapter runs, so an onPageReady call before the view
        // exists sends nothing.
        if(orderModel != null){
            orderModel.getMineInvetoryOrder();
        }
    }

    @Override
    public void onPageReady() {
        refreshOrders();
    }

    // 处理返回结果
    @Override
    public void onSuccess(BDBean bean, String tag) {
        if(tag.equals("mineINVENTORYOrderTag")){
            // Ends the refresh animation with 0 on success. onFailure passes 1 instead.
            refreshLayout.refreshFinish(0);
            MineInventoryHoldOrderOutBean outBean = (MineInventoryHoldOrderOutBean) bean;
            List<MineInventoryHoldOrderBean> lo = new ArrayList<>();
            MineInventoryHoldOrderBean orderBean= new MineInventoryHoldOrderBean();

            lo.add(orderBean);
            // The cache receives the list without the header, and the header is added only for the
            // adapter. Loading from the cache therefore adds it back.
            lo.addAll(outBean.getLh());
            UserInfoManager.saveHoldingOrder(activity,outBean.getLh());
            adapter.updateOrders(lo);
        }
    }

    @Override
    public void onFailure(String errorMsg, String tag) {
        // Any non-empty error is toasted whatever its tag. Only the inventory tag ends the refresh
        // animation.
        if(!errorMsg.isEmpty()){
            activity.showToast(errorMsg);
        }
        if(tag.equals("mineINVENTORYOrderTag")){
            refreshLayout.refreshFinish(1);
        }
    }

    //--------------------相应刷新和记载的回调实现-------------------//
    // 下拉刷新
    public class RefreshListener implements PullToRefreshLayout.PullRefreshListener {

        /**
         * Pull-down calls the model directly, skipping refreshOrders' null check. The reply ends
         * the refresh animation in onSuccess or onFailure.
         */
        @Override
        public void onRefresh(View parent, int refreshFor) {
            orderModel.getMineInvetoryOrder();
        }

        @Override
        public void onPullStart(View parent, int refreshFor) {
        }

        @Override
        public void onPullEnd(View tagView, int refreshFor) {
        }

        @Override
        public void onLoadMore(View tagView, int refreshFor) {
        }

        @Override
        public void onPullProgress(View tagView, float progress, int refreshFor) {
        }
    }


}
