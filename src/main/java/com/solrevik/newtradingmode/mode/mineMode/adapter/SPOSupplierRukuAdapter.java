/*
 * Lists stock movement records in a ListView, with a header at position 0 and five-column rows
 * below it. Unlike a conditional fill, the header titles are always taken from a string resource
 * array. Each row looks up the goods name by ctid through UserInfoManager.findGoodsData2. It then
 * shows the flow id, a direction label chosen by opFlag, the quantity and the trade date. setItems
 * replaces the list and triggers a rebind.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierRukuBean;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.List;

public class SPOSupplierRukuAdapter extends BaseAdapter {

    /**
     * Index 0 is covered by the header and never drawn as a data row, so N + 1 elements give N
     * rows.
     */
    public List<SPOSupplierRukuBean> items;


    public LayoutInflater inflater;
    private Context context;
    /**
     * Index 0 is the header layout resource and index 1 the row layout resource; both must be
     * present before any getView call.
     */
    private int[] layoutIds;


    public SPOSupplierRukuAdapter(List<SPOSupplierRukuBean> list, Context context, int[] layoutIds) {
        this.items = list;
        this.context = context;
        this.layoutIds = layoutIds;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        // A null list yields zero rows, header included.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int i) {
        if (this.items == null || this.items.size() == 0) {
            // Returns the boxed Integer 0 for a null or empty list; such a list has no positions
            // beyond the header.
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
            // The header is filled on every bind with no layout check. layoutIds[0] must therefore
            // contain item_title1 to item_title5, and the array must hold five entries.
            HeaderHolder headerHolder = new HeaderHolder(headerView);
            String[] stringArray = this.context.getResources().getStringArray(R.array.history_stockfollow_title_deail);
            headerHolder.title1.setText(stringArray[0]);
            headerHolder.title2.setText(stringArray[1]);
            headerHolder.title3.setText(stringArray[2]);
            headerHolder.title4.setText(stringArray[3]);
            headerHolder.title5.setText(stringArray[4]);
        }else {
            headerView = getRowView(view, viewGroup);
            // Views with no RowHolder tag, including a recycled header, get a fresh holder;
            // otherwise the tagged one is reused.
            if (headerView.getTag() == null || !(headerView.getTag() instanceof RowHolder)) {
                rowHolder = new RowHolder(headerView);
                headerView.setTag(rowHolder);
            } else {
                rowHolder = (RowHolder) headerView.getTag();
            }
            // The cast holds because positions above 0 exist only when the list is non-empty,
            // where getItem returns a bean.
            SPOSupplierRukuBean flowBean = (SPOSupplierRukuBean) getItem(i);
            // Goods are keyed by ctid as a String; a missing entry leaves the name blank.
            GoodsInfoBean goodsInfoBean = (GoodsInfoBean) UserInfoManager.findGoodsData2(this.context).get(String.valueOf(flowBean.getCtid()));
            rowHolder.title1.setText(goodsInfoBean == null ? "" : goodsInfoBean.getName());
            rowHolder.title2.setText(String.valueOf(flowBean.getStockflowId()));
            // opFlag 1 shows 入库, and every other value shows 出库.
            rowHolder.title3.setText(flowBean.getOpFlag()==1?"入库":"出库");
            // Quantity is shown with two decimals, so 12.5 shows as 12.50.
            rowHolder.title4.setText(AppUtils.formatDoubleWithDigits(flowBean.getQty(),2));
            rowHolder.title5.setText(flowBean.getTradedate());
        }
        return headerView;
    }

    public void setItems(List<SPOSupplierRukuBean> list) {
        try {
            // The list is swapped before the rebind request. Any exception is printed and
            // swallowed.
            this.items = list;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getHeaderView(View view, ViewGroup viewGroup) {
        View inflate;
        // Reuses the convertView only when its id matches the header layout id; otherwise a new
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
            // Header views use the item_title ids, while data rows use title1 to title5.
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
