/*
 * Shows a user's borrow and return history in a ListView as five-column rows, with a header row at
 * position 0. getView sends position 0 to getHeaderView. When the header layout is the five-title
 * layout, it fills the header titles from a string array. Every other position goes through
 * getRowView and a RowHolder cached in the view's tag, then looks up the goods name by the
 * record's ctid. layoutIds supplies both layouts: index 0 is the header and index 1 is the data
 * row. setItems swaps the backing list and makes the ListView rebind.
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
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowOrderHistoryBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class MineBorrowOrderHistoryAdapter extends BaseAdapter {
    /**
     * Backing list read by getCount, getItem and getView. Its element at index 0 sits under the
     * header slot and is never bound to a data row, so a list of N + 1 elements shows N data rows.
     */
    public List<MineBorrowOrderHistoryBean> items;
    private boolean checked = false;
    private int selectedPosition = -1;
    /**
     * Index 0 is the header layout resource and index 1 the row layout resource. The array needs
     * both entries before the first getView call.
     */
    private int[] layoutIds;
    public LayoutInflater inflater;
    private Context context;
    private BaseModel model;
    private ArrayList<Integer> ids = new ArrayList<>();

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public MineBorrowOrderHistoryAdapter(List<MineBorrowOrderHistoryBean> list, Context context, int[] layoutIds) {
        this.items = list;
        this.context = context;
        this.layoutIds = layoutIds;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.model = new BaseModel(context);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so neither the header nor any data row is shown until
        // setItems supplies a list.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int i) {
        // On a null or empty list this returns the boxed Integer 0 rather than a bean. getView
        // only calls it for positions above 0, which exist only when the list is non-empty.
        if (this.items == null || this.items.size() == 0) {
            return 0;
        }
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so the ListView cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView = null;
        RowHolder rowHolder = null;
        // Position 0 is the header row
        if (i == 0) {
            rowView = getHeaderView(view, viewGroup);
            // Titles are written only for the five-title header layout; any other header layout is
            // shown exactly as inflated. The string array must hold at least five entries.
            if (this.layoutIds[0] == R.layout.mine_history_five_title_item) {
                // A new HeaderHolder is built on every header bind and never stored in the tag, so
                // a recycled header view reaching the row branch has no RowHolder tag.
                HeaderHolder headerHolder = new HeaderHolder(rowView);
                String[] stringArray = this.context.getResources().getStringArray(R.array.history_borrow_title_detail);
                headerHolder.title1.setText(stringArray[0]);
                headerHolder.title2.setText(stringArray[1]);
                headerHolder.title3.setText(stringArray[2]);
                headerHolder.title4.setText(stringArray[3]);
                headerHolder.title5.setText(stringArray[4]);
            }

        }else {
            rowView = getRowView(view, viewGroup);
            // A recycled view with no tag, or with a tag of another type, gets a fresh RowHolder.
            // Later binds of the same view reuse its cached lookups.
            if (rowView.getTag() == null || !(rowView.getTag() instanceof MineBorrowOrderHistoryAdapter.RowHolder)) {
                rowHolder = new MineBorrowOrderHistoryAdapter.RowHolder(rowView);
                rowView.setTag(rowHolder);
            } else {
                rowHolder = (MineBorrowOrderHistoryAdapter.RowHolder) rowView.getTag();
            }
            MineBorrowOrderHistoryBean historyBean = (MineBorrowOrderHistoryBean) getItem(i);
            // A ctid with no entry in the goods map shows no name.
            GoodsInfoBean goodsInfoBean = (GoodsInfoBean) UserInfoManager.findGoodsData2(this.context).get(String.valueOf(historyBean.getCtid()));
            rowHolder.title1.setText(goodsInfoBean == null ? "" : goodsInfoBean.getName());
            rowHolder.title2.setText(String.valueOf(historyBean.getBorrowId()));
            // Quantity is shown with zero decimal places.
            rowHolder.title3.setText(AppUtils.formatDoubleWithDigits(historyBean.getQty(),0));
            rowHolder.title4.setText(historyBean.getLastTime());
            String qty = "";
            // The sign of qty picks the label: qty 5 shows 借货, while qty 0 or -3 falls to the else
            // branch and shows 还货.
            if(historyBean.getQty()>0) qty = "借货";
            else qty = "还货";
            rowHolder.title5.setText(qty);
        }
        return rowView;
    }


    public void setItems(List<MineBorrowOrderHistoryBean> list) {
        try {
            this.items = list;
            // notifyDataSetChanged makes the ListView call getCount and getView again against the
            // new list. An exception here is printed and swallowed, with items already replaced.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private View getHeaderView(View view, ViewGroup viewGroup) {
        View inflate;
        // The convertView is reused only when its id equals the header layout resource id.
        // Otherwise a new view is inflated with the parent for layout params but not attached to
        // it.
        if (view != null && view.getId() == this.layoutIds[0]) {
            inflate = view;
        } else {
            inflate = this.inflater.inflate(this.layoutIds[0], viewGroup, false);
        }
        return inflate;
    }

    private View getRowView(View view, ViewGroup viewGroup) {
        View inflate;
        // Same reuse test as getHeaderView, but against the row layout at layoutIds[1].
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
            // Header layouts use ids item_title1 to item_title5, distinct from the title1 to
            // title5 ids that RowHolder looks up.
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
