/*
 * Shows transfer order details in a ListView, with a header at position 0 and five-column rows
 * below it. When the header layout is the five-title layout, the header titles come from a string
 * resource array. Each row shows otid, trade id, a unit price computed as tradefund divided by
 * qty, the total tradefund and the update time. No goods lookup is made: every row value comes
 * from the bean. setItems replaces the list and triggers a rebind.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferOrderDeailBean;

import java.util.List;

public class MineTransferOrderAdapter extends BaseAdapter {
    /**
     * Index 0 sits under the header and is never drawn as a data row, so N + 1 elements show N
     * rows.
     */
    public List<MineTransferOrderDeailBean> items;
    /**
     * Index 0 is the header layout resource and index 1 the row layout resource.
     */
    private int[] layoutIds;
    public LayoutInflater inflater;
    private Context context;
    private int selectedPosition = 0;

    public MineTransferOrderAdapter(List<MineTransferOrderDeailBean> list, Context context, int[] layoutIds) {
        this.items = list;
        this.context = context;
        this.layoutIds = layoutIds;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }
    @Override
    public int getCount() {
        // A null list gives zero rows, so even the header is hidden.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed Integer 0 for a null or empty list. getView reads items directly
        // instead.
        if (this.items == null || this.items.size() == 0) {
            return 0;
        }
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View headerView = null;
        RowHolder rowHolder = null;
        // Position 0 is the header row
        if (i == 0) {
            headerView = getHeaderView(view, viewGroup);
            // Header titles are written only for the five-title layout; other header layouts
            // appear as inflated. The array needs five entries.
            if (this.layoutIds[0] == R.layout.mine_history_five_title_item) {
                // A header holder is built on each header bind and not stored in the tag.
                HeaderHolder headerHolder = new HeaderHolder(headerView);
                String[] stringArray = this.context.getResources().getStringArray(R.array.transfer_title_deail);
                headerHolder.title1.setText(stringArray[0]);
                headerHolder.title2.setText(stringArray[1]);
                headerHolder.title3.setText(stringArray[2]);
                headerHolder.title4.setText(stringArray[3]);
                headerHolder.title5.setText(stringArray[4]);
            }

        }else {
            headerView = getRowView(view, viewGroup);
            // A view without a RowHolder tag, including a recycled header, gets a new holder;
            // otherwise the cached holder is reused.
            if (headerView.getTag() == null || !(headerView.getTag() instanceof RowHolder)) {
                rowHolder = new RowHolder(headerView);
                headerView.setTag(rowHolder);
            } else {
                rowHolder = (RowHolder) headerView.getTag();
            }
            MineTransferOrderDeailBean item = this.items.get(i);
            rowHolder.title1.setText(String.valueOf(item.getOtid()));
            // The trade id is formatted as a whole number with zero decimals.
            rowHolder.title2.setText(AppUtils.formatIntWithDigits(item.getTradeid(),0));
            // Unit price is the total divided by quantity, shown with two decimals. For example,
            // tradefund 1500 and qty 4 give 375.00.
            rowHolder.title3.setText(AppUtils.formatDoubleWithDigits(item.getTradefund() / item.getQty(),2));
            // The total tradefund, also shown with two decimals.
            rowHolder.title4.setText(AppUtils.formatDoubleWithDigits(item.getTradefund(),2));
            rowHolder.title5.setText(item.getUpdatetime());
        }
        return headerView;
    }

    public void setItems(List<MineTransferOrderDeailBean> list) {
        try {
            // The list is replaced first, then the ListView rebinds. Exceptions are printed and
            // swallowed.
            this.items = list;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getHeaderView(View view, ViewGroup viewGroup) {
        View inflate;
        // Reuses the convertView only when its id equals the header layout id; otherwise a fresh
        // unattached view is inflated.
        if (view != null && view.getId() == this.layoutIds[0]) {
            inflate = view;
        } else {
            inflate = this.inflater.inflate(this.layoutIds[0], viewGroup, false);
        }
        return inflate;
    }

    private View getRowView(View view, ViewGroup viewGroup) {
        View inflate;
        // Same reuse rule for the row layout at layoutIds[1].
        if (view != null && view.getId() == this.layoutIds[1]) {
            inflate = view;
        } else {
            inflate = this.inflater.inflate(this.layoutIds[1], viewGroup, false);
        }
        return inflate;
    }




    class HeaderHolder {
        TextView title1;
        TextView title2;
        TextView title3;
        TextView title4;
        TextView title5;

        public HeaderHolder(View view) {
            // Header ids item_title1 to item_title5 differ from the title1 to title5 ids used by
            // data rows.
            this.title1 = (TextView) view.findViewById(R.id.item_title1);
            this.title2 = (TextView) view.findViewById(R.id.item_title2);
            this.title3 = (TextView) view.findViewById(R.id.item_title3);
            this.title4 = (TextView) view.findViewById(R.id.item_title4);
            this.title5 = (TextView) view.findViewById(R.id.item_title5);
        }
    }

    class RowHolder {
        TextView title1;
        TextView title2;
        TextView title3;
        TextView title4;
        TextView title5;

        public RowHolder(View view) {
            this.title1 = (TextView) view.findViewById(R.id.title1);
            this.title2 = (TextView) view.findViewById(R.id.title2);
            this.title3 = (TextView) view.findViewById(R.id.title3);
            this.title4 = (TextView) view.findViewById(R.id.title4);
            this.title5 = (TextView) view.findViewById(R.id.title5);
        }
    }


}
