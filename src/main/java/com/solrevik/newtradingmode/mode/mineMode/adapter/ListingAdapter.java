/*
 * Binds a list of ListingInfoBean rows to an Android list widget. Row 0 is always drawn from the
 * title layout (layoutIds[0]), and every other row is drawn from the item layout (layoutIds[1]).
 * For each item row, getView takes the goods name and price scale from UserInfoManager's goods
 * map. For a real-time quoted listing it also adds the latest quote and a commodity surcharge from
 * BaseModel. It then writes name, price, quantity and direction into an ItemHolder cached on the
 * row view's tag. updateListings swaps the backing list and asks the widget to redraw.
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
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.List;

public class ListingAdapter extends BaseAdapter {
    private Context context;
    public List<ListingInfoBean> listings;
    public List<RealTimeQuoteBean> quotes;
    public LayoutInflater inflater;
    /**
     * Selection index kept for callers through getPosition/setPosition, where -1 means nothing is
     * selected; getView never reads it.
     */
    private int position = -1;
    /**
     * Index 0 is the header layout and index 1 the data-row layout, so the array needs at least
     * two entries.
     */
    private int[] layoutIds;
    /**
     * Used in getView to fetch the commodity parameter whose sumAgio adds the surcharge to a
     * real-time price.
     */
    private BaseModel model;
    public ListingAdapter(List<ListingInfoBean> list, Context c, int[] layoutIds) {
        this.listings = list;
        this.context = c;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        model = new BaseModel(c);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        return listings == null ? 0 : listings.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer 0, not a ListingInfoBean, when the list is null or empty, so a
        // caller that casts the result needs a non-empty list; a position at or past the size
        // throws from List.get.
        return listings == null || listings.size() == 0 ? 0 : listings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret;
        // The header takes row 0, so the list element at index 0 is never drawn as data and rows
        // 1..size-1 show elements 1..size-1.
        if (position == 0) {
            ret = inflateTitleView(convertView, parent);
        } else {

            ret = inflateItemView(convertView, parent);
            ItemHolder holder;
            // A recycled item view already carries its ItemHolder in its tag; only a freshly
            // inflated view pays for the findViewById lookups.
            if (ret.getTag() != null && ret.getTag() instanceof ItemHolder) {
                holder = (ItemHolder) ret.getTag();
            } else {
                holder = new ItemHolder(ret);
                ret.setTag(holder);
            }
            ListingInfoBean itemBean = (ListingInfoBean) getItem(position);
            // The goods map is keyed by the listing's ctid as a string. A ctid with no entry shows
            // no name and an unscaled price.
            GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(context).get(String.valueOf(itemBean.getCtid()));
            holder.name.setText(goodsInfoBean == null ? "" : goodsInfoBean.getName());
            // With qtType 0 the price comes from the live quote; with any other value it is the
            // listing's own price plus agio. For example, with a quote N of 100.0, a sumAgio of
            // 1.5 and an agio of 0.5, the price is 102.0, rounded to the goods' minPrScale digits.
            if(itemBean.getQtType() == 0){ //实时行情
                RealTimeQuoteBean realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(context).get(String.valueOf(itemBean.getCtid()));
                // When no quote is stored for the ctid, the price view is not written on this
                // pass.
                if (realTimeQuoteBean!=null){
                    GoodsParameterBean goodsParameterBean = model.getCommodityParameter(context, String.valueOf(itemBean.getCtid()));
                    double v1=0;
                    if (goodsParameterBean!=null){
                        // A missing parameter adds nothing to the surcharge.
                        v1=goodsParameterBean.sumAgio(itemBean.getBid(),itemBean.getPid(),itemBean.getSid(),itemBean.getStid());

                    }
                    holder.price.setText(goodsInfoBean == null ? String.valueOf(v1+realTimeQuoteBean.getN()+itemBean.getAgio())
                            : AppUtils.formatDoubleWithDigits(v1+realTimeQuoteBean.getN()+itemBean.getAgio(),goodsInfoBean.getMinPrScale()));
                }
            }else {
                holder.price.setText(goodsInfoBean == null ? String.valueOf(itemBean.getPrice()+itemBean.getAgio())
                        : AppUtils.formatDoubleWithDigits(itemBean.getPrice()+itemBean.getAgio(),goodsInfoBean.getMinPrScale()));
            }
            // Quantity is formatted with zero fractional digits.
            holder.change.setText(AppUtils.formatIntWithDigits(itemBean.getQty(),0));

            // A bsFlag of 1 shows the buy label, and any other value shows the sell label.
            holder.type.setText(itemBean.getBsFlag()==1 ?context.getString(R.string.list_listed_direction_buy):context.getString(R.string.list_listed_direction_sell));
        }
        return ret;
    }

    /**
     * Replaces the list reference with the caller's list as given, then triggers a redraw; an
     * exception is printed and swallowed, so the call never throws.
     */
    public void updateListings(List<ListingInfoBean> items) {
        try {
            this.listings = items;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses convertView only when its id equals the header layout id; a null or different view is
     * replaced by a fresh inflation, not attached to parent.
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
     * Same reuse rule as inflateTitleView, but for the data-row layout at layoutIds[1].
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
     * Caches the four row TextViews of one inflated item view, so each view looks them up once and
     * later binds reuse them through the tag.
     */
    class ItemHolder {
        TextView name;
        TextView price;
        TextView change;
        TextView type;

        public ItemHolder(View v) {
            name = (TextView) v.findViewById(R.id.tv_goodsname);
            price = (TextView) v.findViewById(R.id.tv_price);
            change = (TextView) v.findViewById(R.id.tv_change);
            type = (TextView) v.findViewById(R.id.tv_type);
        }
    }
}
