/*
 * Binds ration order beans to list rows, all inflated from layoutIds[1], with position 0 treated
 * as a normal data row. For each position, getView inflates or reuses a row and fetches or creates
 * the RationOrderHolder stored in its tag. It then fills five cells: name, price, quantity, order
 * status and confirmation status. The two status codes are turned into fixed text labels by
 * chained conditionals. setList swaps the backing list and triggers a redraw.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRationOrderBean;

import java.util.List;

public class RationOrderAdapter extends BaseAdapter {
    public List<MineRationOrderBean> list;
    private Context context;
    private int[] layoutIds;
    public LayoutInflater inflater;
    /**
     * Starts at 0. Only the getter and setter read or write it.
     */
    private int selectedPosition = 0;

    public RationOrderAdapter(List<MineRationOrderBean> list, Context context, int[] layoutIds) {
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
     * A null list yields 0 rows. Otherwise there is one row per bean, with no header slot.
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * With a null or empty list this returns the boxed Integer 0, so callers casting to a bean
     * must check the count first.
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
        RationOrderHolder holder;
        // A missing or foreign tag leads to a new holder, which is then stored as the tag.
        if (view.getTag() != null && view.getTag() instanceof RationOrderHolder) {
            holder = (RationOrderHolder) view.getTag();
        } else {
            holder = new RationOrderHolder(view);
            view.setTag(holder);
        }
        MineRationOrderBean bean = list.get(position);
        holder.nameText.setText(bean.getCname());
        // Price goes to the double formatter with 2 digits, and quantity to the integer formatter
        // with 0.
        holder.priceText.setText(AppUtils.formatDoubleWithDigits(bean.getPrice(), 2));
        holder.qtyText.setText(AppUtils.formatIntWithDigits(bean.getQty(), 0));

        // Status values 1, 2 and 3 each get their own label. Any other value, such as 0 or 4,
        // shows the last label, "已作废".
        holder.statusText.setText(bean.getStatus() == 1 ? "已创建" : bean.getStatus() == 2 ? "定向挂牌中" : bean.getStatus() == 3 ? "定向挂牌完成" : "已作废");
        // Confirm status 1 and 2 have their own labels. Every other value shows "已放弃".
        holder.confirmText.setText(bean.getConfirmstatus() == 1 ? "未确认" : bean.getConfirmstatus() == 2 ? "已确认" : "已放弃");
        return view;
    }

    /**
     * Keeps the caller's list object. Exceptions from the refresh are printed and not rethrown.
     */
    public void setList(List<MineRationOrderBean> list) {
        try {
            this.list = list;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the five cells, ids title1 to title5 in display order, so rebinding a recycled row
     * skips the lookups.
     */
    class RationOrderHolder {
        TextView nameText;
        TextView priceText;
        TextView qtyText;
        TextView statusText;
        TextView confirmText;

        public RationOrderHolder(View itemView) {
            this.nameText = itemView.findViewById(R.id.title1);
            this.priceText = itemView.findViewById(R.id.title2);
            this.qtyText = itemView.findViewById(R.id.title3);
            this.statusText = itemView.findViewById(R.id.title4);
            this.confirmText = itemView.findViewById(R.id.title5);
        }
    }

    private View getItemView(View convertView, ViewGroup parent) {
        // Reuse depends on the recycled view's id equalling the layoutIds[1] resource id.
        // Otherwise a new row is inflated, not attached to the parent.
        if (convertView == null || convertView.getId() != layoutIds[1]) {
            return inflater.inflate(layoutIds[1], parent, false);
        } else {
            return convertView;
        }
    }
}
