/*
 * Shows a list of goods with live prices: position 0 is a header layout and each later position
 * binds the GoodsInfoBean at that index. For each row it reads the quote from the map returned by
 * UserInfoManager.findRealTimeQuoteData2, keyed by the goods' ctId. From that quote's n and yrp
 * values, MarketFormatter derives the change and the change percentage. The sign of the change
 * picks one color resource that tints four of the row's text views. setGoods swaps the list and
 * redraws.
 */
package com.solrevik.newtradingmode.mode.conductioMode.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.marketListingMode.dateformat.MarketFormatter;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Selected row index kept for callers; starts at 0 and is not checked against the list size.
     */
    private int selectedPosition=0;
    public void setSelectedPosition(int selectedPosition) { this.selectedPosition = selectedPosition; }
    public int getSelectedPosition() { return selectedPosition; }

    public LayoutInflater inflater;
    /**
     * Element 0 sits under the header slot and is never bound as a row.
     */
    public  List<GoodsInfoBean> goods;
    private int[] layoutIds;

    public GoodsListAdapter(List<GoodsInfoBean> goods, Context context, int[] layoutIds) {
        this.goods = goods;
        this.context = context;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer 0 for a null or empty list; getView reads goods directly instead of
        // going through this method.
        return goods==null||goods.size()==0?0:goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     *     位置0使用表头布局，其余位置使用条目布局
     *
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;

        // Position 0 always yields the header, whatever the list holds; rows start at position 1.
        if(position == 0){
            v = getHeaderView(convertView, parent);
        }else {
            v = getItemView(convertView, parent);

            GoodsViewHolder holder = null;

            // A recycled view without a row holder, such as a header view, gets a new holder and
            // tag here.
            if(v.getTag() != null&&v.getTag() instanceof GoodsViewHolder){
                holder = (GoodsViewHolder) v.getTag();
            }else {
                holder = new GoodsViewHolder(v);
                v.setTag(holder);
            }
            GoodsInfoBean bean=goods.get(position);
            // Name and symbol share one text view, split by a line break.
            holder.nameView.setText(bean.getName()+"\n"+bean.getSymbol());
            // Every bound goods needs an entry under its ctId in the quote map, since the result
            // is used without a null check.
            RealTimeQuoteBean q=(RealTimeQuoteBean)(UserInfoManager.findRealTimeQuoteData2(context).get(bean.getCtId()));
            holder.priceView.setText(AppUtils.formatDoubleWithDigits(q.getN(),bean.getMinPrScale()));
            holder.changePercentView.setText(MarketFormatter.changePercentText(q.getN(),q.getYrp()));
            double change=MarketFormatter.difference(q.getN(),q.getYrp());
            // A rise or a change of zero gets a + inserted at index 0 of the formatted text, so a
            // change of 0 shows with a plus; a fall keeps its formatted text.
            if (change>=0){
                holder.changeView.setText(AppUtils.insertAt(AppUtils.formatDoubleWithDigits(change,bean.getMinPrScale()),"+",0));
            }else{
                holder.changeView.setText(AppUtils.formatDoubleWithDigits(change,bean.getMinPrScale()));
            }
            // One color from colorForChange(change) tints name, price, change and percentage
            // alike, so all four switch together when the change crosses zero.
            holder.nameView.setTextColor(ContextCompat.getColor(context,MarketFormatter.colorForChange(change)));
            holder.priceView.setTextColor(ContextCompat.getColor(context,MarketFormatter.colorForChange(change)));
            holder.changeView.setTextColor(ContextCompat.getColor(context,MarketFormatter.colorForChange(change)));
            holder.changePercentView.setTextColor(ContextCompat.getColor(context,MarketFormatter.colorForChange(change)));
        }

        return v;
    }

    /**
     * Stores the new list, even a null or empty one, and always notifies; exceptions are printed
     * and swallowed.
     */
    public void setGoods(List<GoodsInfoBean> goods) {
        try {
            this.goods = goods;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getHeaderView(View convertView, ViewGroup parent){
        View headerView = convertView;
        // The recycled view is kept only when its id equals the header layout id; otherwise a new
        // one is inflated and not attached to the parent.
        if (convertView == null || convertView.getId() != layoutIds[0]){
            headerView = inflater.inflate(layoutIds[0], parent, false);
        }
        return headerView;
    }

    private View getItemView(View convertView, ViewGroup parent){
        View itemView = convertView;
        // Same reuse rule, checked against the row layout id.
        if (convertView == null || convertView.getId() != layoutIds[1]){
            itemView = inflater.inflate(layoutIds[1], parent, false);
        }
        return itemView;
    }

    /**
     * Caches the four row text views found under title1 to title4, so the lookups happen once per
     * inflated row.
     */
    class GoodsViewHolder{
        TextView nameView;
        TextView priceView;
        TextView changeView;
        TextView changePercentView;

        public GoodsViewHolder(View itemView){
            nameView = (TextView) itemView.findViewById(R.id.title1);
            priceView = (TextView) itemView.findViewById(R.id.title2);
            changeView =(TextView) itemView.findViewById(R.id.title3);
            changePercentView = (TextView) itemView.findViewById(R.id.title4);
        }
    }
}
