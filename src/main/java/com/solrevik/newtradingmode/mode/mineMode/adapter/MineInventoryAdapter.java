/*
 * Feeds a list of held inventory orders to a list view, where row 0 always shows a header layout
 * and every later row shows one order. getView picks the layout and reuses a convertView only when
 * its id matches the wanted layout id. It caches each row's TextViews in a HoldOrderViewHolder
 * kept as the view tag, then fills them from the order plus goods and storage lookups.
 * updateOrders swaps the whole list and asks for a redraw. Selection flags, titles and the
 * listener are only stored here for callers to read back.
 */
package com.solrevik.newtradingmode.mode.mineMode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.JsonUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.c.OrderTypeListener;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class MineInventoryAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<MineInventoryHoldOrderBean> holdOrders;
    /**
     * onClick passes its computed index to this listener, so it must be set before onClick runs or
     * the call throws NullPointerException.
     */
    public OrderTypeListener listener;
    private Context context;
    private BaseModel model;
    private int[] layoutIds;
    private String[] titles;
    private boolean multiSelect = false;
    /**
     * -1 means no row is selected; the value is only stored and returned, and nothing in getView
     * reads it.
     */
    private int selectedPosition = -1;
    /**
     * Maps clicked view ids to the index passed to the listener in onClick; it starts empty.
     */
    private ArrayList<Integer> viewIds = new ArrayList<>();

    /**
     * layoutIds must hold at least two entries: index 0 is the header layout and index 1 is the
     * order row layout.
     */
    public MineInventoryAdapter(List<MineInventoryHoldOrderBean> holdOrders, Context context, int[] layoutIds) {
        this.holdOrders = holdOrders;
        this.context = context;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.model = new BaseModel(context);
    }

    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public OrderTypeListener getListener() {
        return listener;
    }

    public void setListener(OrderTypeListener listener) {
        this.listener = listener;
    }

    public boolean getMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }


    @Override
    public int getCount() {
        // A null list counts as empty. The header takes position 0, so the count equals the list
        // size and the order at index 0 is never drawn as a row.
        return (holdOrders == null) ? 0 : holdOrders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed Integer 0 rather than an order when the list is null or empty, so
        // callers must check the type before casting.
        return (holdOrders == null || holdOrders.size() == 0) ? 0 : holdOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // Position 0 gets the header layout and no data binding, whatever the order at index 0
        // holds.
        if (position == 0) {
            v = inflateHeaderView(convertView, parent);
        } else {
            v = inflateItemView(convertView, parent);
            HoldOrderViewHolder viewHolder;

            // A reused view may carry a tag of another type, so a new holder is built and attached
            // unless the tag is already a HoldOrderViewHolder.
            if (v.getTag() != null && v.getTag() instanceof HoldOrderViewHolder) {
                viewHolder = (HoldOrderViewHolder) v.getTag();
            } else {
                viewHolder = new HoldOrderViewHolder(v);
                v.setTag(viewHolder);
            }

            MineInventoryHoldOrderBean order = holdOrders.get(position);

            // Goods info is looked up by the contract id turned into a string; a missing key gives
            // null, and the name view then keeps whatever text it already had.
            GoodsInfoBean goodsInfoBean = UserInfoManager
                    .findGoodsData2(this.context).get(String.valueOf(order.getCtId()));
            // The storage entry comes from the commodity parameters for the same contract id and
            // is matched on the order's storage id.
            StorageBean storageBean = model.getCommodityParameter(context, String.valueOf(order.getCtId())).findStorageBean(order.getStid());

            if (goodsInfoBean != null) viewHolder.goodsNameView.setText(goodsInfoBean.getName() + "\n" + order.getHoldId());
            // Shows the quantity free to use, which is total minus frozen minus locked, formatted
            // with 0 digits; for example, qty 100, frozen 20 and locked 5 give 75.
            viewHolder.priceView.setText(AppUtils.formatDoubleWithDigits(order.getQty() - order.getFrozenQty() - order.getLockedQty(), 0));
            // Shows the full quantity, not the available one.
            viewHolder.changeView.setText(AppUtils.formatDoubleWithDigits(order.getQty(), 0));

            // Falls back to the raw storage id number when no storage entry matches.
            if (storageBean != null) viewHolder.typeView.setText(String.valueOf(storageBean.getStName()));
            else viewHolder.typeView.setText(String.valueOf(order.getStid()));
        }
        return v;
    }

    public void onClick(View v) {
        int id = v.getId();
        // indexOf returns -1 for an id that is not in viewIds, and that -1 is passed to the
        // listener unchanged.
        int index = viewIds.indexOf(id);
        getListener().onOrderTypeChanged(index);
    }

    public void updateOrders(List<MineInventoryHoldOrderBean> orders) {
        try {
            // The new list replaces the old reference without a copy, so later changes to the
            // caller's list show on the next redraw.
            this.holdOrders = orders;

            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View inflateHeaderView(View view, ViewGroup parent) {
        if (view != null) {
            // A convertView is reused only when its id equals the header layout id; any other view
            // causes a fresh inflate that is not attached to the parent.
            if (view.getId() == layoutIds[0]) {
                return view;
            }
        }

        return inflater.inflate(layoutIds[0], parent, false);
    }

    private View inflateItemView(View view, ViewGroup parent) {
        if (view != null) {
            if (view.getId() == layoutIds[1]) {
                return view;
            }
        }

        return inflater.inflate(layoutIds[1], parent, false);
    }

    /**
     * 获取实时行情数据
     *
     * @return 实时行情数据, 没有时返回null
     */
    private RealTimeQuoteBean getRealTimeQuote(String ctId) {
        String tmp = model.findRealTimeQuoteData().get(ctId);
        if (tmp != null) {
            return JsonUtils.fromJson(tmp, RealTimeQuoteBean.class);
        } else {
            return null;
        }
    }

    class HoldOrderViewHolder {
        public TextView goodsNameView;
        public TextView priceView;
        public TextView changeView;
        public TextView typeView;

        public HoldOrderViewHolder(View view) {
            goodsNameView = (TextView) view.findViewById(R.id.tv_goodsname);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            changeView = (TextView) view.findViewById(R.id.tv_change);
            typeView = (TextView) view.findViewById(R.id.tv_type);
        }
    }

}
