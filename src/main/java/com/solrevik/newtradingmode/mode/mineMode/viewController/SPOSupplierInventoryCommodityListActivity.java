/*
 * Lists the supplier's inventory holdings in a pull-to-refresh list and opens a detail screen for
 * a chosen holding. The rows are read from UserInfoManager.getHoldingOrder during setup, with a
 * blank bean inserted at index 0 for the header row. The supplier-order request sent on create and
 * on each pull-down does not change those rows. Its responses only close the refresh indicator
 * and, on failure, may show a toast. A holding opens either from a row tap or through the
 * adapter's OrderTypeListener callback with type 3.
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
import com.solrevik.newtradingmode.mode.mineMode.adapter.InventoryHoldAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierInventoryOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.c.OrderTypeListener;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.mode.mineMode.model.SPOSupplierModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.List;

public class SPOSupplierInventoryCommodityListActivity extends NTActivity implements OrderTypeListener,
														BaseModel.ResposeOnListener {
    private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
    private InventoryHoldAdapter adapter;
    private SPOSupplierModel supplierModel;
    private MineListingOrderModel orderModel;


    private List<SPOSupplierInventoryOrderBean> inventoryOrders = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pullable_list_fragment);
        setTitle(getString(R.string.sp_inventory_title));
        // Injection must follow setContentView so that lookups search the inflated layout.
        ButterKnife.inject(this);
        setBackButton();
        // initValue runs first because initViews dereferences refreshLayout, listView and adapter,
        // which initValue assigns.
        initValue();
        initViews();
        loadSupplierOrders();
	}

	@Override
	public void initValue() {
		super.initValue();
        supplierModel = new SPOSupplierModel(this);
        // Registers this activity so that supplier-order responses arrive in onSuccess and
        // onFailure.
        supplierModel.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.lv_quote);
        List<MineInventoryHoldOrderBean> data = UserInfoManager.getHoldingOrder(this);
        // Inserting at index 0 shifts each holding down by one, so holding i (zero-based) sits at
        // adapter index i+1. For example, two holdings give three items.
        data.add(0, new MineInventoryHoldOrderBean());
        // Header-row and item-row layouts for the adapter, with the blank bean at index 0 standing
        // behind the header row.
        adapter = new InventoryHoldAdapter(data, this, new int[]{R.layout.inventory_item, R.layout.mine_listing_item});
        // Row actions inside the adapter reach onOrderTypeChanged through this listener.
        adapter.setListener(this);
    }

	@Override
	public void initViews() {
        // Load-more is off; only pull-down sends a request.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new RefreshListener());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position != 0){
                    // A blank bean sits at index 0 under row 0, so position n reads item n.
                    MineInventoryHoldOrderBean bean = (MineInventoryHoldOrderBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    // The detail screen reads the bean back under this same key in its onCreate.
                    bundle.putSerializable(SPOSupplierInventoryCommodityListDetailActivity.BEAN_KEY, bean);
                    openActivity(SPOSupplierInventoryCommodityListDetailActivity.class, bundle);
                }
            }
        });
        setRightTopButton(R.string.info_tab, 1);
    }

    private void loadSupplierOrders(){
        // The response arrives in onSuccess or onFailure below.
        supplierModel.getSupplierOrder();
    }


	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	public void onSuccess(BDBean data, String rspCode) {
        // The indicator is closed for every successful response, whatever its tag, before the tag
        // is checked.
        refreshLayout.refreshFinish(0);
        if (rspCode.equals("mineListingOrderTag")) {
        }
    }

	@Override
	public void onFailure(String rspDesc, String rspCode) {
        // A toast appears only for a non-empty description, but the indicator is closed with the
        // failure code for any tag.
        if (!rspDesc.isEmpty()) {
            showToast(rspDesc);
        }
        refreshLayout.refreshFinish(1);
        if (rspCode.equals("mineListingOrderTag")) {
        }
    }

    @Override
    public void onOrderTypeChanged(int type) {
        // Only type 3 acts; every other value goes to default and is ignored.
        switch (type){
            // 3: open the detail of the selected item
            case 3: {
                // The selected position uses the same one-based row numbering as clicks, so
                // position n reads item n.
                int position = adapter.getSelectedPosition();
                MineInventoryHoldOrderBean bean = (MineInventoryHoldOrderBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Uses the same key and target as a row tap, so both paths open the same detail
                // screen with a holding bean.
                bundle.putSerializable(SPOSupplierInventoryCommodityListDetailActivity.BEAN_KEY, bean);
                openActivity(SPOSupplierInventoryCommodityListDetailActivity.class, bundle);
                break;
            }
            default:
                break;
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
            // Sends the same request as loadSupplierOrders; the rows stay as they were loaded
            // during setup.
            supplierModel.getSupplierOrder();
        }

        @Override
        public void onLoadMore(View pullRefreshView, int refreshType) {
        }

        @Override
        public void onPullProgress(View pullRefreshView, float distance, int refreshType) {
        }
    }
}
