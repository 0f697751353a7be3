/*
 * Binds a list of TotalListingItem records to a list widget, where position 0 always shows a
 * header layout and every later position shows a row layout. Each row looks up its goods entry in
 * the map from UserInfoManager.findGoodsData2, using the item's ctid as a string key. It then asks
 * the MarketListingModel for that goods' parameters, which turn the item's bid into a brand name.
 * Callers replace the data with setItems or redraw the current rows with refresh.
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
import com.solrevik.newtradingmode.mode.conductioMode.bean.TotalListingItem;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.model.MarketListingModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.HashMap;
import java.util.List;

/**
 * 适配器
 *
 */

public class ConductionListAdapter extends BaseAdapter {

    /**
     * Backing list shared with callers; element 0 sits under the header slot, so its data is never
     * bound to a row.
     */
    public  List<TotalListingItem> items;

    private Context context;
    public LayoutInflater inflater;
    private BaseModel baseModel;
    /**
     * Two layout resource ids: index 0 is the header layout and index 1 the row layout; getView
     * reads them on each call, so the array needs at least two entries.
     */
    private int[] layoutIds;
    private MarketListingModel model;

    public ConductionListAdapter(List<TotalListingItem> items, Context context,int[] layoutIds,MarketListingModel model) {
        this.items = items;
        this.context = context;
        this.layoutIds = layoutIds;
        this.model=model;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        baseModel = new BaseModel(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer 0 instead of an item when the list is null or empty; otherwise
        // get(position) throws for a position outside the list.
        return items==null||items.size()==0?0:items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     *     位置0使用表头布局，其余位置使用条目布局
     *
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ConductionViewHolder holder=null;

        // Example: with five items, position 0 inflates or reuses layoutIds[0] and positions 1 to
        // 4 use layoutIds[1].
        if(position == 0){
            v = getHeaderView(convertView, parent);
        }else {
            v = getItemView(convertView, parent);
            // The instanceof check gives a fresh holder to a recycled view that carries no row
            // holder, such as one built for the header, before its text views are touched.
            if(v.getTag()!=null&&v.getTag() instanceof ConductionViewHolder){
                holder=(ConductionViewHolder)v.getTag();
            }else{
                holder=new ConductionViewHolder(v);
                v.setTag(holder);
            }
            TotalListingItem tl_item=(TotalListingItem)getItem(position);
            HashMap goods_data= UserInfoManager.findGoodsData2(context);//品种列表
            // The goods map is keyed by the ctid as a string, so a ctid of 42 is looked up as
            // "42".
            GoodsInfoBean goodsInfoBean=(GoodsInfoBean)goods_data.get(String.valueOf(tl_item.getCtid()));
            if(goodsInfoBean!=null) holder.nameView.setText(goodsInfoBean.getName());
            else {
                holder.nameView.setText(String.valueOf(tl_item.getCtid()));
                // A bsflag of exactly 1.0 shows buy goods; any other value shows sell goods.
                holder.directionView.setText(tl_item.getBsflag()==1.0?"买货":"卖货");
                holder.brandView.setText("");
                holder.priceRangeView.setText("");
                holder.qtyView.setText(AppUtils.formatIntWithDigits(tl_item.getQty(),0));
                return v;
            }

            // Parameters are fetched each time a row is bound, keyed by the goods' own ctId, and
            // the item's bid picks the brand name from them.
            GoodsParameterBean goodsParameterBean=model.getCommodityParameter(context,goodsInfoBean.getCtId());
            holder.directionView.setText(tl_item.getBsflag()==1.0?"买货":"卖货");
            holder.brandView.setText(goodsParameterBean.findBrandBean(tl_item.getBid()).getBname());
           double min=tl_item.getLowprice();
           double max=tl_item.getHighprice();
           // Both ends of the price range use the goods' getMinPrScale() as the digit count and
           // are joined by a hyphen as low-high.
           holder.priceRangeView.setText(AppUtils.formatDoubleWithDigits(min,goodsInfoBean.getMinPrScale())+"-"+AppUtils.formatDoubleWithDigits(max,goodsInfoBean.getMinPrScale()));
           // Quantity is formatted with zero digits.
           holder.qtyView.setText(AppUtils.formatIntWithDigits(tl_item.getQty(),0));

        }

        return v;
    }

    /**
     * Notifies only when the list holds at least one item, so with a null or empty list the widget
     * is not told to redraw. Any exception is printed and swallowed.
     */
    public void refresh() {
        try {
            if (items!=null&&items.size() > 0) {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //刷新整个列表
    public void setItems(List<TotalListingItem> items){
        // Unlike refresh, this stores the new list and notifies even when it is null or empty;
        // getCount then reports 0.
        try{
            this.items=items;
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private View getHeaderView(View convertView, ViewGroup parent){
        View headerView = convertView;
        // A recycled view is reused only when its id equals the header layout id; any other view,
        // or none, is replaced by a fresh inflation that is not attached to the parent.
        if (convertView == null || convertView.getId() != layoutIds[0]){
            headerView = inflater.inflate(layoutIds[0], parent, false);
        }
        return headerView;
    }

    private View getItemView(View convertView, ViewGroup parent){
        View itemView = convertView;
        // Same reuse rule as the header, checked against layoutIds[1].
        if (convertView == null || convertView.getId() != layoutIds[1]){
            itemView = inflater.inflate(layoutIds[1], parent, false);
        }
        return itemView;
    }

    /**
     * Caches the five text views of a row so findViewById runs once per inflated row, not on every
     * bind; title1 to title5 hold name, direction, brand, price range and quantity.
     */
    class ConductionViewHolder{
        TextView nameView;
        TextView directionView;
        TextView brandView;
        TextView priceRangeView;
        TextView qtyView;


        public ConductionViewHolder(View itemView){
            nameView = (TextView) itemView.findViewById(R.id.title1);
            directionView = (TextView) itemView.findViewById(R.id.title2);
            brandView =(TextView) itemView.findViewById(R.id.title3);
            priceRangeView = (TextView) itemView.findViewById(R.id.title4);
            qtyView = (TextView) itemView.findViewById(R.id.title5);
        }
    }
}
