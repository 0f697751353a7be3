/*
 * Lists the user's transfer orders under a header row. Row 0 uses layoutIds[0], and its five
 * column titles are filled from a string array only when that layout is the five-column history
 * title. Every other row uses layoutIds[1] and shows the transfer order id, the trade id, a
 * buyer/seller label, a status label and the order time from the bean at the same list index.
 * updateItems swaps the list and redraws.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferOrderAuthorizeBean;

import java.util.List;

//我的-转让列表
public class MineTransferOrderAuthorizeAdapter extends BaseAdapter {

    private Context context;
    public List<MineTransferOrderAuthorizeBean>  items;
    public LayoutInflater inflater;
    /**
     * Stored for callers through getPosition/setPosition, starting at 0; getView does not read it.
     */
    private int index = 0;
    private int[] layoutIds;
    public MineTransferOrderAuthorizeAdapter(List<MineTransferOrderAuthorizeBean>  list, Context c, int[] layoutIds){
        this.items = list;
        this.context = c;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getPosition(){
        return  index;
    }

    public void setPosition(int index){
        this.index = index;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer 0 for a null or empty list; getView reads the list directly.
        return items == null || items.size() == 0 ? 0 : items.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        View retview;
        if(position == 0){
            retview = inflateTitleView(convertView,viewGroup);
            // Any other header layout is returned as inflated, with no titles set. The TitleHolder
            // is built anew on each header bind and is not kept on the tag.
            if(this.layoutIds[0] == R.layout.mine_history_five_title_item) {
                TitleHolder holder = new TitleHolder(retview);
                // The array must hold at least five entries, one per column.
                String[] titleArray = context.getResources().getStringArray(R.array.history_transfer_title_authorize);
                holder.title1.setText(titleArray[0]);
                holder.title2.setText(titleArray[1]);
                holder.title3.setText(titleArray[2]);
                holder.title4.setText(titleArray[3]);
                holder.title5.setText(titleArray[4]);
            }
        } else {
            retview = inflateItemView(convertView,viewGroup);

            ItemHolder holder;
            if(retview.getTag() != null && retview.getTag() instanceof ItemHolder){
                holder = (ItemHolder) retview.getTag();
            } else {
                holder = new ItemHolder(retview);
                retview.setTag(holder);
            }

            // Row 0 is the header, so the list element at index 0 is never shown as data.
            MineTransferOrderAuthorizeBean itemBean = items.get(position);
            holder.title1.setText(String.valueOf(itemBean.getOoid()));/*转让单号*/
            // The trade id is formatted with zero fractional digits.
            holder.title2.setText(AppUtils.formatIntWithDigits(itemBean.getTradeid(),0));
            // An overtype of 1 shows the buyer-transfer label, and any other value shows the
            // seller-transfer label.
            holder.title3.setText(String.valueOf(itemBean.getOvertype() == 1?"买方转让":"卖方转让"));
            // An orstatus of 1 and 2 each have their own label, and every other value, such as 0
            // or 3, falls through to the third, cancelled label.
            holder.title4.setText(String.valueOf(itemBean.getOrstatus() == 1?"已委托":itemBean.getOrstatus() == 2?"已成交":"已撤单"));
            holder.title5.setText(itemBean.getOrtime());
        }
        return retview;
    }

    /**
     * Replaces the list reference and redraws; exceptions are printed and swallowed.
     */
    public void updateItems(List<MineTransferOrderAuthorizeBean> items) {
        try {
            this.items = items;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses convertView only if its id equals layoutIds[0]; otherwise inflates a detached header.
     */
    private View inflateTitleView(View convertView, ViewGroup parent) {
        View ret = convertView;
        if (convertView == null) {
            ret = inflater.inflate(this.layoutIds[0], parent, false);
        } else if (convertView.getId() != this.layoutIds[0]) {
            ret = inflater.inflate(this.layoutIds[0], parent, false);
        }
        return ret;
    }

    /**
     * Reuses convertView only if its id equals layoutIds[1]; otherwise inflates a detached data
     * row.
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
     * Reads the header's item_title1..item_title5 views, which differ from the title1..title5 ids
     * the data rows use.
     */
    class TitleHolder {
        TextView title1;
        TextView title2;
        TextView title3;
        TextView title4;
        TextView title5;

        public TitleHolder(View v) {
            title1 = (TextView) v.findViewById(R.id.item_title1);
            title2 = (TextView) v.findViewById(R.id.item_title2);
            title3 = (TextView) v.findViewById(R.id.item_title3);
            title4 = (TextView) v.findViewById(R.id.item_title4);
            title5 = (TextView) v.findViewById(R.id.item_title5);
        }
    }

    /**
     * Caches the five data-row TextViews on the row's tag for reuse.
     */
    class ItemHolder {
        TextView title1;
        TextView title2;
        TextView title3;
        TextView title4;
        TextView title5;

        public ItemHolder(View v) {
            title1 = (TextView) v.findViewById(R.id.title1);
            title2 = (TextView) v.findViewById(R.id.title2);
            title3 = (TextView) v.findViewById(R.id.title3);
            title4 = (TextView) v.findViewById(R.id.title4);
            title5 = (TextView) v.findViewById(R.id.title5);
        }
    }
}
