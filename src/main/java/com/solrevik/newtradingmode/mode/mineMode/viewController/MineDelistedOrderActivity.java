/*
 * Lists the user's listing orders in a pull-to-refresh list and opens the detail screen for the
 * selected one. initValue creates the model, finds the list views, seeds orderList with eight
 * blank beans and builds the adapter over it with a title layout and an item layout. initViews
 * wires up refresh and row selection. loadOrders and every pull-down refresh call
 * getMineListingOrder, and onSuccess rebuilds orderList for the tag mineListingOrderTag. The
 * adapter reports button actions back through onOrderTypeChanged, which reads the row chosen by
 * the tap handler.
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
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoOutBean;
import com.solrevik.newtradingmode.mode.mineMode.adapter.MineDelistedOrderAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineDelistedOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.c.OrderTypeListener;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.List;

public class MineDelistedOrderActivity extends NTActivity implements OrderTypeListener,BaseModel.ResposeOnListener {

    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private MineDelistedOrderAdapter adapter;
    /**
     * Passed to the adapter. Index 0 holds a blank bean under the title row both after seeding and
     * after each rebuild, so list positions and indexes in this list line up.
     */
    private List<MineDelistedOrderBean> orderList = new ArrayList<>();
    private MineListingOrderModel orderModel;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pullable_list_fragment);
        setTitle(this.getString(R.string.mine_buy_delist_order));
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();

        loadOrders();
    }

    @Override
    public void initValue() {
        super.initValue();
        orderModel = new MineListingOrderModel(this);
        orderModel.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.lv_quote);

        // Eight blank beans fill the list until the first successful reply replaces them.
        orderList.add(new MineDelistedOrderBean());
        orderList.add(new MineDelistedOrderBean());
        orderList.add(new MineDelistedOrderBean());
        orderList.add(new MineDelistedOrderBean());
        orderList.add(new MineDelistedOrderBean());
        orderList.add(new MineDelistedOrderBean());
        orderList.add(new MineDelistedOrderBean());
        orderList.add(new MineDelistedOrderBean());


        // The two layouts are the title row and the order row. setListener routes the adapter's
        // button actions to onOrderTypeChanged.
        adapter = new MineDelistedOrderAdapter(orderList, this, new int[]{R.layout.quote_list_title_item, R.layout.mine_listing_item});
        adapter.setListener(this);
        // Four button titles in order: settlement, transfer, pledge, detail.
        String buttonTitles[] = {getString(R.string.list_expading_item_button_settlement_title),
                getString(R.string.list_expading_item_button_transfer_title),
                getString(R.string.list_expading_item_button_pledge_title),
                getString(R.string.list_expading_item_button_detail_title)};
        adapter.setButtonTexts(buttonTitles);
    }

    @Override
    public void initViews() {
        // Only pull-down refresh is used; with pull-up switched off, onLoadMore is left empty.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshProcessListener(new RefreshListener());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the title row and never becomes selected. Tapping the selected row
                // again clears the selection to -1, tapping any other row selects it, and the
                // adapter is redrawn in each case.
                if (position != 0) {
                    if (!adapter.isChecked()) {
                        adapter.setChecked(true);
                        adapter.setSelectedPosition(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (adapter.getSelectedPosition() != position) {
                           adapter.setChecked(true);
                            adapter.setSelectedPosition(position);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setChecked(false);
                            adapter.setSelectedPosition(-1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        setRightTopButton(R.string.info_tab, 1);
    }

    private void loadOrders() {
        orderModel.getMineListingOrder();
    }

    /**
     * Writes nothing and does not call super, so no state is saved for this screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onSuccess(BDBean data, String tag) {
        if (tag.equals("mineListingOrderTag")) {
            // refreshFinish is called with 0 on success here and with 1 on failure in onFailure.
            refreshLayout.refreshFinish(0);
            orderList.clear();
            // 第 0 项垫在标题行下
            orderList.add(new MineDelistedOrderBean());
            // The cast relies on the model delivering a ListingInfoOutBean for this tag. Each
            // listing's id, contract id, buy/sell flag, price and quantity are copied into a new
            // bean.
            for (ListingInfoBean listing : ((ListingInfoOutBean) data).getMli()) {
                MineDelistedOrderBean order = new MineDelistedOrderBean();
                order.setF_list_id(listing.getListId());
                order.setF_contract_id(listing.getCtid());
                order.setF_bs_flag(listing.getBsFlag());
                order.setListed_price(listing.getPrice());
                order.setListed_num(listing.getQty());
                orderList.add(order);
            }
            adapter.setItems(orderList);
        }
    }

    @Override
    public void onFailure(String message, String tag) {
        // Any non-empty message is toasted; only the listing request also ends the refresh.
        if (!message.isEmpty()) {
            showToast(message);
        }
        if (tag.equals("mineListingOrderTag")) {
            refreshLayout.refreshFinish(1);
        }
    }



    @Override
    public void onOrderTypeChanged(int orderAction) {
        switch (orderAction) {
             // Action 3 opens the detail screen for the selected order; any other action does
             // nothing.
             case 3:
                int selectedPostion = adapter.getSelectedPosition();
                // The title row sits over the blank bean at index 0, so the selected position is
                // the order's index. This relies on a row being selected.
                MineDelistedOrderBean mineListingOrderBean = orderList.get(selectedPostion);
                Bundle bundle = new Bundle();
                // MineDelistedOrderDetailActivity reads the bean back from its extras under this
                // same key.
                bundle.putSerializable(MineDelistedOrderDetailActivity.orderBeanKey, mineListingOrderBean);
                openActivity(MineDelistedOrderDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    public class RefreshListener implements PullToRefreshLayout.PullRefreshListener {
        @Override
        public void onPullStart(View pullableView, int from) {

        }

        @Override
        public void onPullEnd(View pullableView, int to) {

        }

        /**
         * A pull-down refresh repeats the same request as loadOrders, and the reply lands in
         * onSuccess or onFailure.
         */
        @Override
        public void onRefresh(View pullableView, int pullMode) {
            orderModel.getMineListingOrder();
        }

        @Override
        public void onLoadMore(View pullableView, int pullMode) {

        }

        @Override
        public void onPullProgress(View pullableView, float progress, int pullMode) {

        }
    }
}
