/*
 * Shows borrow-order history, with a header row at position 0 from layoutIds[0] and data rows from
 * layoutIds[1] after it. getView picks the layout by position and reuses a recycled view when its
 * id matches. It keeps each row's four TextViews in a ViewHolder tag. Each data row shows the
 * goods name from UserInfoManager's goods map, the borrow id, the quantity and the last time.
 * setItems swaps the list and triggers a redraw.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowOrderHisBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.List;

public class MineBorrowOrderHisAdapter extends BaseAdapter {
    public List<MineBorrowOrderHisBean> items;
    private Context context;
    /**
     * Index 0 is the header layout and index 1 the data-row layout, so at least two entries are
     * needed.
     */
    private int [] layoutIds;
    public LayoutInflater inflater;
    private BaseModel model;
    
    public MineBorrowOrderHisAdapter(List<MineBorrowOrderHisBean> items, Context context, int[] layoutIds) {
        this.items = items;
        this.context = context;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        model = new BaseModel(context);
    }


    @Override
    public int getCount() {
        // A null list means no rows. Index 0 is counted but drawn as the header, so its bean is
        // not displayed.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Yields the boxed Integer 0 rather than a bean when the list is null or empty.
        return items == null || items.size() == 0 ?
                0 : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {
            view = inflateTitle(convertView, parent);
        } else {
            view = inflateItem(convertView, parent);
            ViewHolder holder;
            // Reuses the ViewHolder cached on a recycled row, or builds one and stores it as the
            // tag.
            if (view.getTag() != null && view.getTag() instanceof ViewHolder){
                holder = (ViewHolder) view.getTag();
            }else{
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            MineBorrowOrderHisBean item = items.get(position);
            // Goods are found by ctid as a string key. A ctid with no entry shows no name.
            GoodsInfoBean goodsInfoBean = (GoodsInfoBean) UserInfoManager.findGoodsData2(context).get(String.valueOf(item.getCtid()));
            holder.goodsName.setText(goodsInfoBean == null ? "" : goodsInfoBean.getName());
            // The borrow id is printed as an integer with zero digits, for example 1024 as 1024.
            holder.price.setText(AppUtils.formatIntWithDigits(item.getBorrowId(), 0));
            // The quantity uses the same zero-digit integer format.
            holder.change.setText(AppUtils.formatIntWithDigits(item.getQty(), 0));
            holder.type.setText(item.getLastTime());
        }
        return view;
    }

    /**
     * Keeps the passed list itself and redraws. Exceptions are printed, not rethrown.
     */
    public void setItems(List<MineBorrowOrderHisBean> items) {
        try{
            this.items = items;
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    class ViewHolder {
        TextView goodsName;
        TextView price;
        TextView change;
        TextView type;

        public ViewHolder(View v) {
            this.goodsName = (TextView) v.findViewById(R.id.tv_goodsname);
            this.price = (TextView) v.findViewById(R.id.tv_price);
            this.change = (TextView) v.findViewById(R.id.tv_change);
            this.type = (TextView) v.findViewById(R.id.tv_type);
        }
    }
    private View inflateTitle(View convertView, ViewGroup parent){
        View view;
        // A recycled view is reused only when its id equals the header layout's resource id.
        // Otherwise a new header is inflated unattached.
        if(convertView == null || convertView.getId() != layoutIds[0])
            view = inflater.inflate(layoutIds[0],parent,false);
        else
            view = convertView;
        return  view;
    }
    private View inflateItem(View convertView, ViewGroup parent){
        View view;
        // The same id test applies to data rows, checked against layoutIds[1].
        if(convertView == null || convertView.getId() != layoutIds[1])
            view = inflater.inflate(layoutIds[1],parent,false);
        else
            view = convertView;
        return  view;
    }
}
