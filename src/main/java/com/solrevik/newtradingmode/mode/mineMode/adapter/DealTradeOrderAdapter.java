/*
 * Binds a list of deal-trade order beans to list rows, with position 0 drawn from a header layout
 * and every later position drawn from an item layout. The caller supplies both layouts as
 * layoutIds[0] (header) and layoutIds[1] (item). getView picks the layout by position and reuses
 * the recycled view when its id matches. Item rows keep a DealTradeOrderHolder in their view tag,
 * so each of the holder's four findViewById lookups runs once per inflated row. setList swaps in a
 * new list and asks the widget to redraw.
 */
package com.solrevik.newtradingmode.mode.mineMode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.mode.mineMode.bean.MIneDealTradeOrderBean;

import java.util.List;

public class DealTradeOrderAdapter extends BaseAdapter {
    public List<MIneDealTradeOrderBean> list;
    private Context context;
    /**
     * Index 0 is the header layout and index 1 the item layout, so the array needs at least two
     * entries once rows are drawn.
     */
    private int[] layoutIds;
    public LayoutInflater inflater;

    public DealTradeOrderAdapter(List<MIneDealTradeOrderBean> list, Context context, int[] layoutIds) {
        this.list = list;
        this.context = context;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null list counts as empty. Otherwise the count includes position 0, which shows the
     * header, so a list of 3 beans gives a header plus rows for the beans at 1 and 2.
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * On a null or empty list this returns the boxed Integer 0 rather than a bean.
     */
    @Override
    public Object getItem(int position) {
        return list == null || list.size() == 0 ? 0 : list.get(position);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // the first row is the header
        if (position == 0) {
            view = getHeaderView(convertView, parent);
        } else {
            view = getItemView(convertView, parent);
            DealTradeOrderHolder accountDetailHolder;
            // The instanceof check makes a view whose tag is missing or of another type get a
            // fresh holder, which then replaces that tag.
            if (view.getTag() != null && view.getTag() instanceof DealTradeOrderHolder) {
                accountDetailHolder = (DealTradeOrderHolder) view.getTag();
            } else {
                accountDetailHolder = new DealTradeOrderHolder(view);
                view.setTag(accountDetailHolder);
            }
        }
        return view;
    }

    /**
     * The adapter keeps the caller's list object itself. Any exception from the refresh is printed
     * and swallowed.
     */
    public void setList(List<MIneDealTradeOrderBean> list) {
        try {
            this.list = list;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class DealTradeOrderHolder {
        TextView goodsNameText;
        TextView typeText;
        TextView priceText;
        TextView changeText;

        public DealTradeOrderHolder(View itemView) {
            this.goodsNameText = itemView.findViewById(R.id.tv_goodsname);
            this.priceText = itemView.findViewById(R.id.tv_price);
            this.changeText = itemView.findViewById(R.id.tv_change);
            this.typeText = itemView.findViewById(R.id.tv_type);
        }
    }

    private View getHeaderView(View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getId() != layoutIds[0]) {
            return inflater.inflate(layoutIds[0], parent, false);
        } else {
            return convertView;
        }
    }

    private View getItemView(View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getId() != layoutIds[1]) {
            return inflater.inflate(layoutIds[1], parent, false);
        } else {
            return convertView;
        }
    }
}
