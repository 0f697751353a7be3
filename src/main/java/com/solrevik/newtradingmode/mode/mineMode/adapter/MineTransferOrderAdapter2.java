/*
 * Binds a list of transfer order records to rows of one item layout. mode decides which of two
 * bean types the items are and which fields fill the five TextViews. Rows are recycled through
 * inflateItemView, with a TransferOrderViewHolder kept in the view tag. updateItems replaces the
 * list reference and asks the list to redraw.
 */
package com.solrevik.newtradingmode.mode.mineMode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferOrderAuthorizeBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferOrderDeailBean;

import java.util.List;

public class MineTransferOrderAdapter2 extends BaseAdapter {
    public LayoutInflater inflater;
    public List<BDBean> items;
    private Context context;
    private int[] layoutIds;
    /**
     * 0 means every item is a MineTransferOrderAuthorizeBean, and any other value means every item
     * is a MineTransferOrderDeailBean. When mode changes, the list must match it and be redrawn,
     * or the casts in getView throw ClassCastException.
     */
    private int mode = 0;

    /**
     * Only layoutIds[1] is used, so the array must have at least two entries.
     */
    public MineTransferOrderAdapter2(List<BDBean> items, Context context, int[] layoutIds) {
        this.items = items;
        this.context = context;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed Integer 0 instead of an item when the list is null or empty.
        return (items == null || items.size() == 0) ? 0 : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = inflateItemView(convertView, parent);
        TransferOrderViewHolder viewHolder;

        // The holder is reused only when the tag already is this holder type; otherwise a new one
        // is built from the row's children.
        if (v.getTag() != null && v.getTag() instanceof MineTransferOrderAdapter2.TransferOrderViewHolder) {
            viewHolder = (TransferOrderViewHolder) v.getTag();
        } else {
            viewHolder = new TransferOrderViewHolder(v);
            v.setTag(viewHolder);
        }

        if (mode == 0) {
            MineTransferOrderAuthorizeBean detail = (MineTransferOrderAuthorizeBean) items.get(position);

            viewHolder.orderIdView.setText(String.valueOf(detail.getOoid()));
            viewHolder.tradeIdView.setText(AppUtils.formatIntWithDigits(detail.getTradeid(), 0));
            // overtype 1 shows the buyer label, and every other value shows the seller label.
            viewHolder.typeView.setText(String.valueOf(detail.getOvertype() == 1 ? "买方转让" : "卖方转让"));
            // orstatus 1 and 2 get their own labels; any other value, including 0, shows the
            // cancelled label.
            viewHolder.statusView.setText(String.valueOf(detail.getOrstatus() == 1 ? "已委托" : (detail.getOrstatus() == 2 ? "已成交" : "已撤单")));
            viewHolder.timeView.setText(detail.getOrtime());
        } else {
            MineTransferOrderDeailBean detail = (MineTransferOrderDeailBean) items.get(position);

            viewHolder.orderIdView.setText(String.valueOf(detail.getOtid()));
            viewHolder.tradeIdView.setText(AppUtils.formatIntWithDigits(detail.getTradeid(), 0));
            // In this mode the third column shows trade fund divided by quantity with 2 digits;
            // for example, 500 over 4 gives 125.00.
            viewHolder.typeView.setText(AppUtils.formatDoubleWithDigits(detail.getTradefund() / detail.getQty(), 2));
            // The fourth column shows the trade fund itself with 2 digits, next to the per-unit
            // value above it.
            viewHolder.statusView.setText(AppUtils.formatDoubleWithDigits(detail.getTradefund(), 2));
            viewHolder.timeView.setText(detail.getUpdatetime());
        }
        return v;
    }

    public void updateItems(List<BDBean> items) {
        try {
            this.items = items;

            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View inflateItemView(View view, ViewGroup parent) {
        if (view != null) {
            // A convertView is kept only when its id equals the item layout id; otherwise a new
            // row is inflated without attaching it to the parent.
            if (view.getId() == layoutIds[1]) {
                return view;
            }
        }

        return inflater.inflate(layoutIds[1], parent, false);
    }

    /**
     * Holds the five columns by the generic ids title1 to title5; what each column shows depends
     * on mode.
     */
    class TransferOrderViewHolder {
        public TextView orderIdView;
        public TextView tradeIdView;
        public TextView typeView;
        public TextView statusView;
        public TextView timeView;

        public TransferOrderViewHolder(View view) {
            orderIdView = (TextView) view.findViewById(R.id.title1);
            tradeIdView = (TextView) view.findViewById(R.id.title2);
            typeView = (TextView) view.findViewById(R.id.title3);
            statusView = (TextView) view.findViewById(R.id.title4);
            timeView = (TextView) view.findViewById(R.id.title5);
        }
    }
}
