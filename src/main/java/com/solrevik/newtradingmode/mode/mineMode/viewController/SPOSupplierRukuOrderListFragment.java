/*
 * Lists the supplier's stock records and opens a detail screen for the tapped record. onCreateView
 * builds the view, model and adapter once and keeps the root view for later calls. Each onResume
 * sends a fresh query with an empty parameter map. The answer comes back through onSuccess or
 * onFailure, matched by the literal tag. The list data always begins with a blank bean under the
 * title row, so row taps at position 0 are ignored.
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
import com.solrevik.newtradingmode.mode.mineMode.adapter.SupplierRukuAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierRukuBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierRukuOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SPOSupplierRukuOrderListFragment extends NTFragment implements BaseModel.ResposeOnListener {

    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private SupplierRukuAdapter adapter;
    private MineListingOrderModel model;
    /**
     * Seeded with one blank bean so the title row shows before the first response.
     */
    private List<SPOSupplierRukuBean> rukuList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its setup run only when rootView is still unset; later calls return the
        // existing view.
        if (rootView == null) {
            inflateContent(R.layout.time_pullable_list_fragment, false, inflater, container);
            ButterKnife.inject(this, rootView);

            initData();
            initViews();
        }

        return rootView;
    }

    public void initData() {

        model = new MineListingOrderModel(activity);
        model.setResposeOnListener(this);

        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        listView = (PullableListView) rootView.findViewById(R.id.lv_quote);

        rukuList.add(new SPOSupplierRukuBean());

        // The first layout is the stock title row and the second the record row.
        adapter = new SupplierRukuAdapter(rukuList, activity, new int[]{R.layout.ruku_item_title, R.layout.mine_listing_item});

    }

    public void initViews() {
        // Both pull directions are disabled, so the list is reloaded by onResume.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setPullDownEnable(false);
        refreshLayout.setOnRefreshProcessListener(new RukuOrderRefreshListener());

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // The tapped record is passed to the detail activity under that activity's own
                    // key, which it reads back in onCreate.
                    SPOSupplierRukuBean orderBean = (SPOSupplierRukuBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(SPOSupplierRukuOrderDeilActivity.ORDER_BEAN_KEY, orderBean);
                    activity.openActivity(SPOSupplierRukuOrderDeilActivity.class, bundle);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // The query runs on every resume, including the first one and each return from the detail
        // screen.
        loadRukuList();
    }

    private void loadRukuList() {
        // The query is sent with an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        model.queryRuKuList(map);
    }

    @Override
    public void onSuccess(BDBean bean, String tag) {
        // Only responses with this literal tag are handled, and only then is the loading dialog
        // hidden.
        if (tag.equals("RUKU_ORDER_TAG")) {
            activity.hideLoadingDialog();

            // Either way the new list starts with a blank bean. An empty result leaves only the
            // title row, and 4 records give 5 rows.
            SPOSupplierRukuOutBean orderBean = (SPOSupplierRukuOutBean) bean;
            // the first entry is an empty bean standing for the title row
            if (orderBean.getSi().size() > 0) {
                List<SPOSupplierRukuBean> oblist = new ArrayList<SPOSupplierRukuBean>();
                oblist.add(new SPOSupplierRukuBean());
                oblist.addAll(orderBean.getSi());
                adapter.setData(oblist);
            } else {
                List<SPOSupplierRukuBean> oblist = new ArrayList<SPOSupplierRukuBean>();
                oblist.add(new SPOSupplierRukuBean());
                adapter.setData(oblist);
            }
            // finish the refresh as succeeded
            refreshLayout.refreshFinish(0);
        }
    }

    @Override
    public void onFailure(String hintInfo, String tag) {
        // The loading dialog is hidden on any failure, whatever its tag.
        activity.hideLoadingDialog();

        if (!hintInfo.isEmpty()) {
            activity.showToast(hintInfo);
        }

        if (tag.equals("RUKU_ORDER_TAG")) {
            // finish the refresh as failed
            refreshLayout.refreshFinish(1);
        }
    }

    /**
     * Only onRefresh acts, sending the same empty-map query as loadRukuList.
     */
    public class RukuOrderRefreshListener implements PullToRefreshLayout.PullRefreshListener {
        @Override
        public void onPullStart(View view, int state) {
        }

        @Override
        public void onPullEnd(View view, int state) {
        }

        @Override
        public void onRefresh(View view, int state) {
            HashMap<String, Object> map = new HashMap<>();
            model.queryRuKuList(map);
        }

        @Override
        public void onLoadMore(View view, int state) {
        }

        @Override
        public void onPullProgress(View view, float delta, int state) {
        }
    }

}
