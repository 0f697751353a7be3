/*
 * Shows pledge-listed orders under a header row. Row 0 comes from layoutIds[0], and rows 1..size-1
 * come from layoutIds[1], bound to list elements with the same index. Each data row looks up the
 * goods by contract id to get the name and price scale. It marks the order as buy when the buying
 * dealer is the logged-in user's dealer id, and as sell otherwise. updateOrders swaps the list and
 * redraws.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MinePledgeListedOrderBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.List;

public class MinePledgeListedOrderAdapter extends BaseAdapter {
    private Context context;
    public List<MinePledgeListedOrderBean> orders;
    public LayoutInflater inflater;
    private int[] layoutIds;
    private BaseModel model;

    public MinePledgeListedOrderAdapter(List<MinePledgeListedOrderBean> list, Context c, int[] layoutIds) {
        this.orders = list;
        this.context = c;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        model = new BaseModel(c);
    }


    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer 0 for a null or empty list; getView reads the list directly.
        return orders == null || orders.size() == 0 ? 0 : orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret;
        // Element 0 of the list is never shown as data, because its row is the header.
        if (position == 0) {
            ret = inflateTitleView(convertView, parent);
        } else {

            ret = inflateItemView(convertView, parent);
            // After this branch, the view's tag holds an ItemHolder in both cases, so reading the
            // tag back on the next line always gives one.
            if (ret.getTag() != null && ret.getTag() instanceof MinePledgeListedOrderAdapter.ItemHolder) {
                ItemHolder holder = (ItemHolder) ret.getTag();
            } else {
                ret.setTag(new ItemHolder(ret));
            }
            ItemHolder holder = (ItemHolder) ret.getTag();
            MinePledgeListedOrderBean item = orders.get(position);
            // The goods map is keyed by the order's contract id as a string.
            GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(context).get(String.valueOf(item.getContractId()));
            // 尚无回复时的空白单不填
            if (goodsInfoBean != null) {
                holder.name.setText(goodsInfoBean.getName());
                // The trade price is rounded to the goods' minPrScale digits, and the quantity to
                // whole units.
                holder.price.setText(AppUtils.formatDoubleWithDigits(item.getTradePrice(), goodsInfoBean.getMinPrScale()));
                holder.change.setText(AppUtils.formatIntWithDigits(item.getQty(), 0));
                // The label compares the order's buying dealer with the current user's dealer id:
                // a match shows buy, and anything else shows sell.
                holder.type.setText(item.getBuyDealer() == UserInfoManager.getUserBean(context).getDid() ? context.getString(R.string.list_listed_direction_buy) : context.getString(R.string.list_listed_direction_sell));
            }
        }
        return ret;
    }

    /**
     * Replaces the list reference and redraws; exceptions are printed and swallowed.
     */
    public void updateOrders(List<MinePledgeListedOrderBean> items) {
        try {
            this.orders = items;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses convertView only if its id equals the header layout id; otherwise inflates a new
     * detached header.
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
     * The same reuse rule as the header, applied to the data-row layout.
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
     * The item layout must define tv_goodsname, tv_price, tv_change and tv_type.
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
