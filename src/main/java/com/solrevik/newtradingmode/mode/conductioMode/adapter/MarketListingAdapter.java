/*
 * Lists market listings: position 0 shows a header layout and each later position binds the
 * ListingInfoBean at that index. A row looks up its goods in the map from
 * UserInfoManager.findGoodsData2, using the listing's ctid as a string key. When the goods is
 * found, the MarketListingModel's parameters turn the bid and sid into brand and specification
 * names, and the goods' price scale formats the price. When it is not found, the row shows the raw
 * ctid and raw price and blanks brand and specification. setListingItems swaps the list;
 * setRealTimeQuotes stores quotes and redraws.
 */
package com.solrevik.newtradingmode.mode.conductioMode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.marketListingMode.model.MarketListingModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.HashMap;
import java.util.List;

public class MarketListingAdapter extends BaseAdapter {
    private Context context;
    public LayoutInflater inflater;
    private int[] layoutIds;



    /**
     * Element 0 sits under the header slot and is never bound as a row.
     */
    public List<ListingInfoBean> listingItems;
    /**
     * Replaced only through setRealTimeQuotes.
     */
    public List<RealTimeQuoteBean> realTimeQuotes;

    private BaseModel baseModel;
    private MarketListingModel model;

    public MarketListingAdapter(List<ListingInfoBean> listingItems, Context context, int[] layoutIds, MarketListingModel model) {
        this.listingItems = listingItems;
        this.context = context;
        this.layoutIds = layoutIds;
        this.model=model;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        baseModel = new BaseModel(context);
    }

    @Override
    public int getCount() {
        return listingItems==null?0:listingItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer 0 for a null or empty list, so callers must check the type before
        // casting the result.
        return listingItems==null||listingItems.size()==0?0:listingItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        // Example: with three listings, position 0 shows layoutIds[0] and positions 1 and 2 show
        // rows for listings 1 and 2.
        if(position == 0){
            v = getHeaderView(convertView, parent);
        }else {
            v = getItemView(convertView, parent);

            ListingViewHolder holder = null;

            // A recycled view without a row holder, such as one built for the header, gets a new
            // holder and tag.
            if(v.getTag() != null&&v.getTag() instanceof ListingViewHolder){
                holder = (ListingViewHolder) v.getTag();
            }else {
                holder = new ListingViewHolder(v);
                v.setTag(holder);
            }
            ListingInfoBean lb=(ListingInfoBean)getItem(position);
            HashMap goods_data=UserInfoManager.findGoodsData2(context);//品种列表
            // The key is the ctid as a string, so ctid 7 is looked up as "7".
            GoodsInfoBean goodsInfoBean=(GoodsInfoBean)goods_data.get(String.valueOf(lb.getCtid()));
            if(goodsInfoBean!=null) holder.nameView.setText(goodsInfoBean.getName());
            else holder.nameView.setText(String.valueOf(lb.getCtid()));

            // Brand and specification need the goods parameters, which are fetched only for known
            // goods; unknown goods get empty text so a reused row does not keep the previous
            // values.
            if(goodsInfoBean!=null){
                GoodsParameterBean goodsParameterBean=model.getCommodityParameter(context,goodsInfoBean.getCtId());
                holder.brandView.setText(goodsParameterBean.findBrandBean(lb.getBid()).getBname());
                holder.specView.setText(goodsParameterBean.findSpecificationBean(lb.getSid()).getSname());
            }else {
                holder.brandView.setText("");
                holder.specView.setText("");
            }
            // Quantity is formatted with zero digits, whatever the goods.
            holder.qtyView.setText(AppUtils.formatIntWithDigits(lb.getQty(),0));
            // Known goods format the price to their getMinPrScale() digits; otherwise
            // String.valueOf shows the raw double, so 12.5 stays 12.5 and 3 becomes 3.0.
            if(goodsInfoBean!=null) holder.priceView.setText(AppUtils.formatDoubleWithDigits(lb.getPrice(),goodsInfoBean.getMinPrScale()));
            else holder.priceView.setText(String.valueOf(lb.getPrice()));
       }

        return v;
    }

    /**
     * The quotes are stored either way, but the widget is notified only when listings hold at
     * least one item; exceptions are printed and swallowed.
     */
    public void setRealTimeQuotes(List<RealTimeQuoteBean> realTimeQuotes) {
        try {
            this.realTimeQuotes = realTimeQuotes;
            if (listingItems!=null&&listingItems.size() > 0) {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Always notifies, even for a null or empty list, which makes getCount report 0.
     */
    public void setListingItems(List<ListingInfoBean> listingItems) {
        try {
            this.listingItems=listingItems;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getHeaderView(View convertView, ViewGroup parent){
        View headerView = convertView;
        // The recycled view is kept only when its id equals the header layout id; otherwise a
        // fresh header is inflated and not attached to the parent.
        if (convertView == null || convertView.getId() != layoutIds[0]){
            headerView = inflater.inflate(layoutIds[0], parent, false);
        }
        return headerView;
    }

    private View getItemView(View convertView, ViewGroup parent){
        View itemView = convertView;
        // Same reuse rule, checked against the row layout id in layoutIds[1].
        if (convertView == null || convertView.getId() != layoutIds[1]){
            itemView = inflater.inflate(layoutIds[1], parent, false);
        }
        return itemView;
    }

    /**
     * Caches the five row text views, with title1 to title5 holding name, brand, specification,
     * quantity and price, so the lookups run once per inflated row.
     */
    class ListingViewHolder{
        TextView nameView;
        TextView brandView;
        TextView specView;
        TextView qtyView;
        TextView priceView;


        public ListingViewHolder(View itemView){
            nameView = (TextView) itemView.findViewById(R.id.title1);
            brandView =(TextView) itemView.findViewById(R.id.title2);
            specView = (TextView) itemView.findViewById(R.id.title3);
            qtyView = (TextView) itemView.findViewById(R.id.title4);
            priceView = (TextView) itemView.findViewById(R.id.title5);

        }
    }
}
