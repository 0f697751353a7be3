/*
 * Shows settlement listed orders as rows, using layoutIds[0] for the header at position 0 and
 * layoutIds[1] for each later position. Item rows reuse a SettlementListedOrderHolder held in the
 * view tag. Each row fills five cells with the settlement id, quantity, a type label, a status
 * label and the creation time. The adapter also owns a BaseModel built from its context.
 * getRealTimeQuote uses that model to look up a stored JSON quote by key and parse it into a
 * RealTimeQuoteBean.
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
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineSettlementListedOrderBean;
import com.solrevik.newtradingmode.model.BaseModel;

import java.util.List;

public class SettlementListedOrderAdapter extends BaseAdapter {
    public List<MineSettlementListedOrderBean> list;
    private Context context;
    private int[] layoutIds;
    public LayoutInflater inflater;
    /**
     * Starts at -1 here, where the other adapters in this package start at 0. Only the getter and
     * setter change it.
     */
    private int selectedPosition = -1;
    /**
     * Created once per adapter in the constructor. getRealTimeQuote reads the quote map from it.
     */
    private BaseModel model;


    public SettlementListedOrderAdapter(List<MineSettlementListedOrderBean> list, Context context, int[] layoutIds) {
        this.list = list;
        this.context = context;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        model = new BaseModel(this.context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * A null list is 0 rows. Otherwise the count includes the header at position 0, so 3 beans
     * give a header plus 2 order rows.
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * For a null or empty list the result is the boxed Integer 0, not a bean.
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
        View view;
        // the first row is the header
        if (position == 0) {
            view = getHeaderView(convertView, parent);
        } else {
            view = getItemView(convertView, parent);
            SettlementListedOrderHolder holder;
            // A view whose tag is missing or of another type gets a new holder, which is then set
            // as its tag.
            if (view.getTag() != null && view.getTag() instanceof SettlementListedOrderHolder) {
                holder = (SettlementListedOrderHolder) view.getTag();
            } else {
                holder = new SettlementListedOrderHolder(view);
                view.setTag(holder);
            }
            MineSettlementListedOrderBean bean = list.get(position);
            holder.stlIdText.setText(AppUtils.formatIntWithDigits(bean.getStlid(), 0));
            holder.qtyText.setText(AppUtils.formatIntWithDigits(bean.getQty(), 0));
            // Type 1 and 2 have their own labels. Any other value, including 0, shows "再配售".
            holder.typeText.setText(bean.getType() == 1 ? "成交" : bean.getType() == 2 ? "定向挂牌" : "再配售");
            // Only 0 shows "成功". Every non-zero status shows "违约".
            holder.statusText.setText(bean.getStstatus() == 0 ? "成功" : "违约");
            holder.timeText.setText(bean.getCrtime());
        }
        return view;
    }

    /**
     * Stores the caller's list reference. Any exception from the refresh is printed and swallowed.
     */
    public void setList(List<MineSettlementListedOrderBean> list) {
        try {
            this.list = list;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class SettlementListedOrderHolder {
        TextView stlIdText;
        TextView qtyText;
        TextView typeText;
        TextView statusText;
        TextView timeText;

        public SettlementListedOrderHolder(View itemView) {
            this.stlIdText = itemView.findViewById(R.id.title1);
            this.qtyText = itemView.findViewById(R.id.title2);
            this.typeText = itemView.findViewById(R.id.title3);
            this.statusText = itemView.findViewById(R.id.title4);
            this.timeText = itemView.findViewById(R.id.title5);

        }
    }

    /**
     * Reuses the recycled view only when its id equals layoutIds[0]. Otherwise a fresh header is
     * inflated, not attached to the parent.
     */
    private View getHeaderView(View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getId() != layoutIds[0]) {
            return inflater.inflate(layoutIds[0], parent, false);
        } else {
            return convertView;
        }
    }

    /**
     * The same rule as the header, applied to layoutIds[1].
     */
    private View getItemView(View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getId() != layoutIds[1]) {
            return inflater.inflate(layoutIds[1], parent, false);
        } else {
            return convertView;
        }
    }

    /**
     * Looks the key up in the model's quote map and parses the stored JSON text only when an entry
     * exists. A missing key returns null without parsing. A stored value that is not a String
     * makes the cast throw ClassCastException.
     */
    private RealTimeQuoteBean getRealTimeQuote(String key) {
        String json = (String) model.findRealTimeQuoteData().get(key);
        RealTimeQuoteBean quote = null;
        if (json != null) {
            quote = JsonUtils.fromJson(json, RealTimeQuoteBean.class);
        }
        return quote;
    }


}
