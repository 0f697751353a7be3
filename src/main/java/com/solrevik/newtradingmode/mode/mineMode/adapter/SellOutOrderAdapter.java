/*
 * Lists sell-out orders, with a header row at position 0 from layoutIds[0] and order rows from
 * layoutIds[1] after it. getView reuses a matching recycled view and makes sure each order row
 * carries a ViewHolder tag. It looks up the order's goods by contract id in UserInfoManager's
 * goods map. Only when that lookup succeeds does it write the name, the price at the goods' own
 * precision, the quantity and the buy/sell direction. setOrders swaps the list and triggers a
 * redraw.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierMineSellOutListOrderBean;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.List;

public class SellOutOrderAdapter extends BaseAdapter {
    public List<SPOSupplierMineSellOutListOrderBean> orders;
    private Context context;
    /**
     * Index 0 is the header layout and index 1 the order-row layout.
     */
    private int [] layoutIds;
    public LayoutInflater inflater;

    public SellOutOrderAdapter(List<SPOSupplierMineSellOutListOrderBean> orders, Context context, int[] layoutIds) {
        this.orders = orders;
        this.context = context;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. The count includes index 0, which is drawn as the
        // header.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed Integer 0, not an order, when the list is null or empty.
        return orders == null || orders.size() == 0 ?
                0 : orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (position == 0) {
            view = inflateTitle(convertView, parent);
        } else {
            view = inflateItem(convertView, parent);
            // The holders declared in these branches go out of scope at once. The branch only
            // ensures the tag holds a ViewHolder.
            if (view.getTag() != null && view.getTag() instanceof ViewHolder){
                ViewHolder holder = (ViewHolder) view.getTag();
            }else{
                ViewHolder holder = new ViewHolder(view);
                view.setTag(holder);
            }
            // After the if/else the tag is always a ViewHolder, so it is read back here for
            // binding.
            ViewHolder holder = (ViewHolder) view.getTag();
            SPOSupplierMineSellOutListOrderBean item = orders.get(position);
            // Orders match goods through their contract id, turned into a string key.
            GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(context).get(String.valueOf(item.getContractId()));
            // 尚无回复时的空白单不填
            if (goodsInfoBean != null) {
                // When the lookup is null none of the four texts is set, so a recycled row keeps
                // the texts it last showed.
                holder.goodsName.setText(goodsInfoBean.getName());
                // The price uses the goods' minimum price scale as its digit count: with scale 2,
                // 12.5 is shown as 12.50.
                holder.price.setText(AppUtils.formatDoubleWithDigits(item.getOpprice(), goodsInfoBean.getMinPrScale()));
                holder.change.setText(AppUtils.formatIntWithDigits(item.getQty(), 0));
                // A bsflag of 1 shows the buy string, and any other value shows the sell string.
                holder.type.setText(item.getBsflag() == 1 ? context.getString(R.string.list_listed_direction_buy) : context.getString(R.string.list_listed_direction_sell));
            }
        }
        return view;
    }

    /**
     * Keeps the passed list itself, not a copy, and asks for a redraw. Exceptions are printed and
     * swallowed.
     */
    public void setOrders(List<SPOSupplierMineSellOutListOrderBean> orders) {
        try{
            this.orders = orders;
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
        // Otherwise a new header is inflated without attaching it to parent.
        if(convertView == null || convertView.getId() != layoutIds[0])
            view = inflater.inflate(layoutIds[0],parent,false);
        else
            view = convertView;
        return  view;
    }
    private View inflateItem(View convertView, ViewGroup parent){
        View view;
        // The same id rule applies to order rows, checked against layoutIds[1].
        if(convertView == null || convertView.getId() != layoutIds[1])
            view = inflater.inflate(layoutIds[1],parent,false);
        else
            view = convertView;
        return  view;
    }
}
