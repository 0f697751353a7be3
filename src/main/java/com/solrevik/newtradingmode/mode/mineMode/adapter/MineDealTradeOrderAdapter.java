/*
 * Shows dealt trade orders in a ListView. Position 0 is a header inflated from layoutIds[0] with
 * no text set here; every later position is a five-column row built from layoutIds[1]. Each row
 * looks up goods by the order's ctid through UserInfoManager.findGoodsData2. That lookup supplies
 * both the displayed name and the decimal scale used for the trade price. The trade type indexes a
 * string resource array to pick its label. setItems replaces the list and triggers a rebind.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MIneDealTradeOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.c.OrderTypeListener;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.List;

public class MineDealTradeOrderAdapter extends BaseAdapter {
    private boolean checked = false;
    private int selectedPosition = -1;
    /**
     * Index 0 of this list sits under the header and is never drawn as a data row, so N + 1
     * elements give N data rows.
     */
    public List<MIneDealTradeOrderBean> items;
    private Context context;
    /**
     * Index 0 is the header layout and index 1 the row layout; both are read by the view-reuse
     * helpers.
     */
    private int[] layoutIds;
    public LayoutInflater inflater;
    public OrderTypeListener listener;
    private BaseModel model;

    public MineDealTradeOrderAdapter(List<MIneDealTradeOrderBean> list, Context context, int[] layoutIds) {
        this.items = list;
        this.context = context;
        this.layoutIds = layoutIds;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.model = new BaseModel(context);
    }

    public OrderTypeListener getListener() {
        return this.listener;
    }

    public void setListener(OrderTypeListener orderTypeListener) {
        this.listener = orderTypeListener;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, hiding the header as well.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed Integer 0 for a null or empty list. getView does not use this and
        // reads items directly.
        if (this.items == null || this.items.size() == 0) {
            return 0;
        }
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View headerView = null;
        // Position 0 is the header row
        if (i == 0) {
            // The header is returned as reused or freshly inflated, with no holder attached and no
            // text written.
            headerView = getHeaderView(view, viewGroup);
        }else {
            headerView = getRowView(view, viewGroup);
            MineDealTradeOrderAdapter.RowHolder rowHolder = null;
            // Views lacking a RowHolder tag, such as a fresh inflation or a recycled header, get a
            // new holder; otherwise the cached one is reused.
            if (headerView.getTag() == null || !(headerView.getTag() instanceof MineDealTradeOrderAdapter.RowHolder)) {
                rowHolder = new MineDealTradeOrderAdapter.RowHolder(headerView);
                headerView.setTag(rowHolder);
            } else {
                rowHolder = (MineDealTradeOrderAdapter.RowHolder) headerView.getTag();
            }
            MIneDealTradeOrderBean dealTradeOrderBean = this.items.get(i);
            // Goods are looked up by the order's ctid as a string key. A ctid with no entry in
            // the goods map shows no name and an unscaled price.
            GoodsInfoBean goodsInfoBean = (GoodsInfoBean) UserInfoManager.findGoodsData2(this.context).get(String.valueOf(dealTradeOrderBean.getCtid()));
            String goodsName = goodsInfoBean == null ? "" : goodsInfoBean.getName();
            // Name and trade id are stacked on two lines, for example name, newline, 10023. A
            // missing goods entry leaves only a blank first line above the id.
            rowHolder.title1.setText(goodsName + "\n" + String.valueOf(dealTradeOrderBean.getTradeId()));

            String[] stringArray = this.context.getResources().getStringArray(R.array.trade_deal_order_type);
            // Trade types from 0 to length - 1 pick a label. A larger value skips the setText, so
            // title2 keeps whatever text the view last held.
            if (dealTradeOrderBean.getTradeType() < stringArray.length) {
                rowHolder.title2.setText(stringArray[dealTradeOrderBean.getTradeType()]);
            }
            // Quantity is shown with zero decimal places.
            rowHolder.title3.setText(AppUtils.formatDoubleWithDigits(dealTradeOrderBean.getQty(),0));
            // With goods info, the price is formatted to minPrScale decimals, so scale 2 gives two
            // digits after the point. Without it, String.valueOf prints the raw value with no
            // scaling.
            rowHolder.title4.setText(goodsInfoBean == null ? String.valueOf(dealTradeOrderBean.getTradePrice())
                    : AppUtils.formatDoubleWithDigits(dealTradeOrderBean.getTradePrice(),goodsInfoBean.getMinPrScale()));
            rowHolder.title5.setText(dealTradeOrderBean.getTradeTime());
        }
        return headerView;
    }
    public void setItems(List<MIneDealTradeOrderBean> list) {
        try {
            // The new list replaces the old one before notifyDataSetChanged. Any exception is
            // printed and swallowed.
            this.items = list;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private View getHeaderView(View view, ViewGroup viewGroup) {
        View inflate;
        // The convertView is kept only when its id matches the header layout id; otherwise a new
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
        // Same reuse rule applied to the row layout at layoutIds[1].
        if (view != null && view.getId() == this.layoutIds[1]) {
            inflate = view;
        } else {
            inflate = this.inflater.inflate(this.layoutIds[1], viewGroup, false);
        }
        return inflate;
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
