/*
 * Lists trades of recommended customers, with position 0 drawn from a header layout (layoutIds[0])
 * and later positions from an item layout (layoutIds[1]). For each data row, getView reuses or
 * creates a RecommendCustomerTradeHolder kept in the view tag. It looks up the goods record for
 * the trade's ctid through UserInfoManager and then fills five cells. Two cells are derived:
 * direction comes from comparing two ids on the bean, and amount is trade price times quantity.
 * setList replaces the backing list and triggers a redraw.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRecommendCustomerTradeBean;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.List;

public class RecommendCustomerTradeAdapter extends BaseAdapter {
    public List<MineRecommendCustomerTradeBean> list;
    private Context context;
    private int[] layoutIds;
    public LayoutInflater inflater;
    /**
     * Starts at 0. Only the getter and setter read or write it.
     */
    private int selectedPosition = 0;

    /**
     * Loaded once in the constructor from the trade_account_status string array.
     */
    private String[] statusNames;

    public RecommendCustomerTradeAdapter(List<MineRecommendCustomerTradeBean> list, Context context, int[] layoutIds) {
        this.list = list;
        this.context = context;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        statusNames = this.context.getResources().getStringArray(R.array.trade_account_status);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * A null list is 0 rows. Otherwise position 0 shows the header in place of the first bean, so
     * 5 beans give a header plus 4 trade rows.
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the boxed Integer 0 in place of a bean for a null or empty list.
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
            RecommendCustomerTradeHolder holder;
            // A missing or foreign tag gets a new holder, which is then stored as the tag.
            if (view.getTag() != null && view.getTag() instanceof RecommendCustomerTradeHolder) {
                holder = (RecommendCustomerTradeHolder) view.getTag();
            } else {
                holder = new RecommendCustomerTradeHolder(view);
                view.setTag(holder);
            }
            MineRecommendCustomerTradeBean bean = list.get(position);
            // The goods lookup runs for every bound row and is keyed by the raw ctid. A ctid with
            // no entry shows no name.
            GoodsInfoBean goodsInfoBean = (GoodsInfoBean) UserInfoManager.findGoodsData2(context).get(bean.getCtid());
            holder.accText.setText(bean.getAcc());
            // The row counts as a buy when the bean's did equals its buy dealer, and as a sell
            // otherwise. getDid() must not be null, since equals is called on it.
            holder.directionText.setText(bean.getDid().equals(bean.getBuyDealer()) ? "买入" : "卖出");
            holder.nameText.setText(goodsInfoBean == null ? "" : goodsInfoBean.getName());
            // Quantity goes through the double formatter with 2 digits, not the integer formatter
            // the sibling adapters use.
            holder.qtyText.setText(AppUtils.formatDoubleWithDigits(bean.getQty(), 2));
            // Amount is computed, not read from the bean. For example, trade price 12.5 and
            // quantity 4 give 50.0, which is then formatted with 2 digits.
            holder.amountText.setText(AppUtils.formatDoubleWithDigits(bean.getTradePrice() * bean.getQty(), 2));

        }
        return view;
    }

    /**
     * Keeps the caller's list object. An exception from notifyDataSetChanged is printed and not
     * passed on.
     */
    public void setList(List<MineRecommendCustomerTradeBean> list) {
        try {
            this.list = list;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Field order matches the title1 to title5 ids, left to right across the row.
     */
    class RecommendCustomerTradeHolder {
        TextView accText;
        TextView directionText;
        TextView nameText;
        TextView qtyText;
        TextView amountText;

        public RecommendCustomerTradeHolder(View itemView) {
            this.accText = itemView.findViewById(R.id.title1);
            this.directionText = itemView.findViewById(R.id.title2);
            this.nameText = itemView.findViewById(R.id.title3);
            this.qtyText = itemView.findViewById(R.id.title4);
            this.amountText = itemView.findViewById(R.id.title5);

        }
    }

    /**
     * Returns the recycled view only when its id equals layoutIds[0]. Otherwise it inflates a new
     * header row without attaching it to the parent.
     */
    private View getHeaderView(View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getId() != layoutIds[0]) {
            return inflater.inflate(layoutIds[0], parent, false);
        } else {
            return convertView;
        }
    }

    /**
     * The same reuse rule as the header, checked against layoutIds[1].
     */
    private View getItemView(View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getId() != layoutIds[1]) {
            return inflater.inflate(layoutIds[1], parent, false);
        } else {
            return convertView;
        }
    }
}
