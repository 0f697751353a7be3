/*
 * Shows the user's listing orders in a pull-to-refresh list, as either normal orders or deal
 * orders, chosen by the "orderType" extra of the host activity's intent. Each request goes through
 * MineListingOrderModel, which answers through onSuccess or onFailure with a string tag. List
 * replies get a blank ListingInfoBean at index 0, used as the title row, before they reach the
 * adapter. The model holds the requested page, and shownPage keeps the last page actually shown so
 * a failed request can roll back to it. One-tap cancel sends one request per order, counts the
 * replies down, and reloads page 0 after the last one.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoOutBean;
import com.solrevik.newtradingmode.mode.mineMode.adapter.ListingAdapter;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import java.util.ArrayList;
import java.util.List;

public class MineListeingOrderFragment extends NTFragment implements View.OnClickListener, BaseModel.ResposeOnListener {

    private ListingOrderType orderType;// 当前的委讬单类型。普通单或成交单
    /**
     * Handed to the adapter as its first list. Later replies reach the adapter through
     * updateListings rather than through this field.
     */
    private List<ListingInfoBean> listingOrders = new ArrayList<>();// 委托单列表

    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private ListingAdapter adapter;


    private MineListingOrderModel model;

    private Button prePageButton, nextPageButton;
    private TextView pageText;
    private Button cancelAllButton;

    // 一键撤销中尚未返回结果的请求数
    private int pendingCancelCount = 0;

    // 当前已显示的页码
    private int shownPage = 0;

    /**
     * Request code for the detail screen. onActivityResult reloads page 0 whenever this code comes
     * back, whatever the result code is.
     */
    public static final int REQUEST_CODE_DETAIL = 1;


    @Override
    public void onPageReady() {
        // Does nothing until onCreateView has built the model, because requestData checks for it.
        requestData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is kept, so views, listeners and the model are built only on the first
        // call. Later calls return the same view without a new request.
        if (rootView == null) {
            inflateContent(R.layout.fragment_my_list_order, false, inflater, container);
            ButterKnife.inject(this, rootView);
            initViews();
            initListeners();
            requestData();
        }

        return rootView;
    }

    public void initViews() {
        // 获取委托单的类型，普通单或成交单
        Intent intent = activity.getIntent();
        // If the extra is absent, orderType keeps whatever setOrderType gave it, possibly null. A
        // null type takes neither visibility branch below, and fetchOrders treats it as a deal
        // list.
        ListingOrderType type = (ListingOrderType) intent.getSerializableExtra("orderType");
        if (type != null) {
            orderType = type;
        }

        model = new MineListingOrderModel(activity);
        model.setResposeOnListener(this);
        prePageButton = (Button) rootView.findViewById(R.id.pre_page_btn);// 上一页
        nextPageButton = (Button) rootView.findViewById(R.id.next_page_btn);// 下一页
        pageText = (TextView) rootView.findViewById(R.id.tv_page);// 页数
        cancelAllButton = (Button) rootView.findViewById(R.id.cancle_all_order);// 一键撤销按钮

        // 成交单不需撤销
        if (orderType == ListingOrderType.DealListingOrderList) {
            cancelAllButton.setVisibility(View.GONE);
        } else if (orderType == ListingOrderType.NormalListingOrderList) {
            // 普通单不需要分页
            prePageButton.setVisibility(View.GONE);
            nextPageButton.setVisibility(View.GONE);
            pageText.setVisibility(View.GONE);
        }

        prePageButton.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);
        cancelAllButton.setOnClickListener(this);

        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        listView = (PullableListView) rootView.findViewById(R.id.lv_quote);
        // The adapter gets two row layouts. Position 0 uses the title row that onSuccess inserts.
        adapter = new ListingAdapter(listingOrders, activity, new int[]{R.layout.mine_listing_order_title_item, R.layout.mine_listing_item});
    }

    public void initListeners() {
        // Only pull-down refresh is on, which is why RefreshListener.onLoadMore is left empty.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setPullDownEnable(true);
        refreshLayout.setOnRefreshProcessListener(new RefreshListener());
        refreshLayout.setOnLoadmoreProcessListener(new RefreshListener());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the blank title row, so it opens no detail screen.
                if(position != 0) {
                    // 跳转到订单详情
                    ListingInfoBean order = (ListingInfoBean)adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderBeanKey", order);
                    bundle.putSerializable("OrderNormalOrDealTypeKey", orderType);      //  区分是普通单还是成交单

                    Intent intent = new Intent(getActivity(), MineListeingOrderDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            }
        });
    }

    private void requestData() {
        if (model != null) {
            fetchOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Any type other than NormalListingOrderList, null included, sends the deal-order request.
     * Callers set the model's page before calling.
     */
    private void fetchOrders() {
        if (orderType == ListingOrderType.NormalListingOrderList) {
            model.getMineListingOrder();
        } else {
            model.getMineDealListingOrder();
        }
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pre_page_btn:
                // Pages start at 0, so on the first page the button only shows a toast.
                if (model.getPage() > 0) {
                    model.setPage(model.getPage() - 1);
                    fetchOrders();
                } else {
                    activity.showToast("已经是第一页了，试试下拉刷新吧～");
                }
                break;
            case R.id.next_page_btn:
                // There is no upper bound here. If a later page comes back empty, onSuccess steps
                // the page back.
                model.setPage(model.getPage() + 1);
                fetchOrders();
                break;
            case R.id.cancle_all_order:
                confirmCancelAll();
                break;
        }
    }

    private void confirmCancelAll() {
        // The list must hold more than the title row. For example, four entries give three orders
        // in the message.
        if (adapter != null && adapter.listings != null && adapter.listings.size() > 1) {
            // 第一项是标题行，不计入挂牌单数
            String message = "是否一键撤销当前所有共" + (adapter.listings.size() - 1) + "笔挂牌单？";
            activity.showDialog(2, message, 1 );
        }
    }

    @Override
    public void onTopButtonSet(int code) {
        super.onTopButtonSet(code);

        // Copies the list and drops the title row at index 0. pendingCancelCount is set to the
        // full count before any request goes out, so the countdown starts from the right number.
        if (adapter.listings == null || adapter.listings.size() <= 1) {
            return;
        }
        activity.showLoadingDialog();
        List<ListingInfoBean> orders = new ArrayList<>();
        orders.addAll(adapter.listings);
        orders.remove(0);
        pendingCancelCount = orders.size();
        for (ListingInfoBean order : orders) {
            model.cancleListingOrder(order.getListId());
        }
    }

    /**
     * Called on both success and failure, so one failed cancel still lets the count reach zero.
     * For example, with three orders the count goes 2, 1, 0, then the dialog closes and page 0 is
     * reloaded.
     */
    private void onCancelOrderDone() {
        pendingCancelCount--;
        if (pendingCancelCount == 0) {
            activity.hideLoadingDialog();
            model.setPage(0);
            fetchOrders();
        }
    }

    private void updatePageText(int totalSize) {
        // Rounds up to whole pages and shows at least one. With num 10: a total of 25 gives 3, 20
        // gives 2, and 0 gives 1. With page 0 the text becomes "1/3页".
        int pages = totalSize % model.getNum() > 0 ? totalSize / model.getNum() + 1 : totalSize == 0 ? 1 : totalSize / model.getNum();
        String text = AppUtils.concat(AppUtils.concat(String.valueOf(model.getPage() + 1), "/"), AppUtils.concat(String.valueOf(pages), "页"));
        pageText.setText(text);
    }

    @Override
    public void onSuccess(BDBean response, String tag) {
        // The two list tags are handled the same way.
        if (tag.equals("mineListingOrderTag")
                || tag.equals("minedealListingOrderTag")) {
            // 0: 刷新成功
            refreshLayout.refreshFinish(0);

            ListingInfoOutBean outBean = (ListingInfoOutBean) response;

            // Page 0 always replaces the list, even when it is empty, so the title row still
            // shows. A later page replaces it only when it has rows. An empty page 2 sets the page
            // back to 1 and leaves page 1's rows on screen.
            if (model.getPage() == 0) {
                outBean.getMli().add(0, new ListingInfoBean());
                adapter.updateListings(outBean.getMli());
            } else {
                if(outBean.getMli().size() > 0) {
                    outBean.getMli().add(0, new ListingInfoBean());
                    adapter.updateListings(outBean.getMli());
                }else {
                    // 返回空数据时恢复至上页
                    model.setPage(model.getPage() - 1);
                }
            }

            // Recorded after any step-back, so onFailure can restore the page that is really on
            // screen.
            shownPage = model.getPage();
            updatePageText(outBean.getPagecount());

        } else if (tag.equals("MINE_CANCLE_LISTING_ORDER")) {
            onCancelOrderDone();
        }
    }

    @Override
    public void onFailure(String msg, String tag) {
        if (tag.equals("mineListingOrderTag")
                || tag.equals("minedealListingOrderTag")) {
            // 请求失败时恢复至当前显示的页
            model.setPage(shownPage);
            if(!msg.isEmpty()) {
                activity.showToast(msg);
            }
            // 1: 刷新失败
            refreshLayout.refreshFinish(1);
        } else if (tag.equals("MINE_CANCLE_LISTING_ORDER")) {
            onCancelOrderDone();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code reloads from page 0, so changes made on the detail screen show up.
        if (requestCode == REQUEST_CODE_DETAIL) {
            // 刷新
            model.setPage(0);
            fetchOrders();
        }
    }

    /**
     * Only onRefresh acts. It refetches the model's current page and does not reset it to 0.
     */
    public class RefreshListener implements PullToRefreshLayout.PullRefreshListener {

        @Override
        public void onPullStart(View pullableView, int id) {

        }

        @Override
        public void onPullEnd(View pullableView, int id) {

        }

        @Override
        public void onRefresh(View pullableView, int id) {
            fetchOrders();
        }

        @Override
        public void onLoadMore(View pullableView, int id) {

        }

        @Override
        public void onPullProgress(View pullableView, float distance, int id) {

        }
    }

    /**
     * 分类
     * 普通订单（普通单）
     * 已成交订单（成交单）
     */
    public enum ListingOrderType {
        NormalListingOrderList,
        DealListingOrderList
    }

    /**
     * Read by fetchOrders on every request.
     */
    public ListingOrderType getOrderType() {
        return orderType;
    }

    /**
     * initViews only replaces this value when the intent carries the extra. A value set after
     * initViews changes which request is sent but not which buttons are hidden.
     */
    public void setOrderType(ListingOrderType orderType) {
        this.orderType = orderType ;
    }

}
