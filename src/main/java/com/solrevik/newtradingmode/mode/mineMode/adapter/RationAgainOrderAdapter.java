/*
 * Binds ration-again order beans to list rows, each inflated from the item layout layoutIds[1].
 * Unlike the header-based adapters beside it, position 0 here is an ordinary data row. getView
 * gets or inflates a row and reuses the RationAgainOrderHolder in its view tag, or creates one. It
 * then writes the bean's serial number and name, quantity, price and a status label into four text
 * views. setList replaces the list and refreshes the widget.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRationAgainOrderBean;

import java.util.List;

public class RationAgainOrderAdapter extends BaseAdapter {
    public List<MineRationAgainOrderBean> list;
    private Context context;
    private int[] layoutIds;
    public LayoutInflater inflater;
    /**
     * Starts at 0 and is read and written only through the getter and setter.
     */
    private int selectedPosition = 0;

    public RationAgainOrderAdapter(List<MineRationAgainOrderBean> list, Context context, int[] layoutIds) {
        this.list = list;
        this.context = context;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * A null list gives 0 rows. With no header row, a list of 3 beans gives exactly 3 rows.
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the boxed Integer 0 instead of a bean when the list is null or empty.
     */
    @Override
    public Object getItem(int position) {
        return list == null || list.size() == 0 ? 0 : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getItemView(convertView, parent);
        RationAgainOrderHolder holder;
        // Tags that are missing or of another type get a fresh holder, and that holder becomes the
        // new tag.
        if (view.getTag() != null && view.getTag() instanceof RationAgainOrderHolder) {
            holder = (RationAgainOrderHolder) view.getTag();
        } else {
            holder = new RationAgainOrderHolder(view);
            view.setTag(holder);
        }
        MineRationAgainOrderBean bean = list.get(position);
        // Serial number and contract name share one cell, split onto two lines by the newline.
        holder.orderText.setText(bean.getSerialnumber() + "\n" + bean.getCtname());
        // Quantity goes to the integer formatter with 0 digits and price to the double formatter
        // with 2.
        holder.qtyText.setText(AppUtils.formatIntWithDigits(bean.getRationqty(), 0));
        holder.priceText.setText(AppUtils.formatDoubleWithDigits(bean.getRationprice(), 2));
        // Status 0 and 1 each have their own label. Any other value, negatives included, falls
        // through to the third label, "审核拒绝".
        holder.statusText.setText(bean.getStatu() == 0 ? "申请中" : bean.getStatu() == 1 ? "审核通过" : "审核拒绝");
        return view;
    }

    /**
     * Stores the caller's list itself. An exception from notifyDataSetChanged is printed and
     * swallowed, so the caller never sees it.
     */
    public void setList(List<MineRationAgainOrderBean> list) {
        try {
            this.list = list;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class RationAgainOrderHolder {
        TextView orderText;
        TextView qtyText;
        TextView priceText;
        TextView statusText;

        public RationAgainOrderHolder(View itemView) {
            this.orderText = itemView.findViewById(R.id.title1);
            this.qtyText = itemView.findViewById(R.id.title2);
            this.priceText = itemView.findViewById(R.id.title3);
            this.statusText = itemView.findViewById(R.id.title4);
        }
    }

    private View getItemView(View convertView, ViewGroup parent) {
        // Only layoutIds[1] is read. A recycled view is reused only when its id equals that layout
        // id; otherwise a new row is inflated without attaching it to the parent.
        if (convertView == null || convertView.getId() != layoutIds[1]) {
            return inflater.inflate(layoutIds[1], parent, false);
        } else {
            return convertView;
        }
    }
}
