/*
 * Shows fund flow records, one MineMoneryInfoBean per row. All rows use the layout at
 * layoutIds[1], and there is no header row, so row index equals list index. getView reuses or
 * creates an ItemHolder on the row's tag, then fills in the flow id, a fund-type label, the amount
 * to two decimals and the creation time. updateItems swaps the list and redraws.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineMoneryInfoBean;
import com.solrevik.newtradingmode.model.BaseModel;

import java.util.List;

public class MineMoneyInfoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Only index 1 is read, but the array still needs at least two entries.
     */
    private int[] layoutIds;
    public LayoutInflater inflater;
    public List<MineMoneryInfoBean>  items;
    private BaseModel model;
    public MineMoneyInfoAdapter(List<MineMoneryInfoBean>  list, Context c, int[] layoutIds){
        this.items = list;
        this.context = c;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        model = new BaseModel(c);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer 0 for a null or empty list instead of a bean; getView does not use
        // it and reads the list directly.
        return items == null || items.size() == 0 ? 0 : items.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        View retview;
        retview = inflateItemView(convertView, viewGroup);

        ItemHolder holder;
        if(retview.getTag() != null && retview.getTag() instanceof ItemHolder){
            holder = (ItemHolder) retview.getTag();
        } else {
            holder = new ItemHolder(retview);
            retview.setTag(holder);
        }
        // position is within range because getCount reported the list size; a null list gives a
        // count of 0, so this line is not reached.
        MineMoneryInfoBean itemBean = items.get(position);
        holder.flowId.setText(String.valueOf(itemBean.getFlowid()));
        // The string array is loaded from resources on every bind.
        String[] monery_outin_array = context.getResources().getStringArray(R.array.monery_outin_array);
        // fundtype is used directly as an array index, so it must lie between 0 and the array
        // length minus 1, or this throws ArrayIndexOutOfBoundsException; for example, fundtype 1
        // shows the array's second entry.
        holder.fundType.setText(monery_outin_array[itemBean.getFundtype()]);
        holder.amount.setText(AppUtils.formatDoubleWithDigits(itemBean.getAmount(),2));
        holder.time.setText(itemBean.getCrtime());
        return retview;
    }

    /**
     * Swaps in the new list reference and redraws; any exception is printed and swallowed.
     */
    public void updateItems(List<MineMoneryInfoBean> items) {
        try {
            this.items = items;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps convertView only when its id matches layoutIds[1]; otherwise inflates a new row
     * without attaching it to parent.
     */
    private View inflateItemView(View convertView, ViewGroup parent) {
        View ret = convertView;
        if (convertView == null) {
            ret = inflater.inflate(this.layoutIds[1], parent, false);
        } else if (convertView.getId() != this.layoutIds[1]) {
            ret = inflater.inflate(this.layoutIds[1], parent, false);
        }
        return ret;
    }
		/**
		 * Reuses the goods-row view ids: flow id goes to tv_goodsname, fund type to tv_price, time
		 * to tv_type and amount to tv_change, so the item layout must define all four.
		 */
		class ItemHolder {
            TextView flowId;
            TextView fundType;
            TextView time;
            TextView amount;

            public ItemHolder(View v) {
                flowId = (TextView) v.findViewById(R.id.tv_goodsname);
                fundType = (TextView) v.findViewById(R.id.tv_price);
                time = (TextView) v.findViewById(R.id.tv_type);
                amount = (TextView) v.findViewById(R.id.tv_change);
            }
    }
}
