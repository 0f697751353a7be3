/*
 * Lists supplier stock movement records in a list view, with a header from sizes[0] at position 0
 * and a body row from sizes[1] at each later position. A body row shows the goods name, found by
 * ctid through UserInfoManager, together with the stock flow id, the direction and the quantity.
 * Rows are recycled with a RukuHolder kept in the view tag. setData replaces the list and triggers
 * a redraw.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierRukuBean;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.List;
import java.util.Map;

public class SupplierRukuAdapter extends BaseAdapter {
    public List<SPOSupplierRukuBean> rukuList;
    private Context context;
    public LayoutInflater inflater;
    /**
     * Layout ids: index 0 for the header and index 1 for body rows. The array needs both entries.
     */
    private int[] sizes;

    public SupplierRukuAdapter(List<SPOSupplierRukuBean> rukuList, Context context, int[] size) {
        this.rukuList = rukuList;
        this.context = context;
        this.sizes = size;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, including no header.
        int count = 0;
        if (rukuList != null) {
            count = rukuList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // The Integer 0 is returned for a null or empty list, and the bean otherwise.
        Object obj = 0;
        if (rukuList != null && rukuList.size() != 0) {
            obj = rukuList.get(position);
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // The header uses position 0, so the record at index 0 of rukuList is never drawn as a
        // body row.
        if (position == 0) {
            view = getHeaderView(convertView, parent);
        } else {
            view = getBodyView(convertView, parent);
            // A view without a RukuHolder tag gets a new holder, which keeps the cast below valid.
            if (view.getTag() == null || !(view.getTag() instanceof RukuHolder)) {
                RukuHolder holder = new RukuHolder(view);
                view.setTag(holder);
            }

            RukuHolder holder = (RukuHolder) view.getTag();
            // A body position exists only when the list has at least two entries, so getItem
            // returns a bean here and the cast holds.
            SPOSupplierRukuBean bean = (SPOSupplierRukuBean) getItem(position);
            // The goods map is keyed by ctid as a string. A missing entry shows an empty name.
            Map<?, ?> map = UserInfoManager.findGoodsData2(context);
            GoodsInfoBean infoBean = (GoodsInfoBean) map.get(String.valueOf(bean.getCtid()));

            holder.nameView.setText(infoBean == null ? "" : infoBean.getName());
            // The price column carries the stock flow id as plain text.
            holder.priceView.setText(String.valueOf(bean.getStockflowId()));
            // An opFlag of 1 shows the inbound label, and any other value shows the outbound
            // label.
            holder.changeView.setText(bean.getOpFlag() == 1 ? "入库" : "出库");
            // The quantity goes through AppUtils.formatDoubleWithDigits with 2 digits.
            holder.typeView.setText(AppUtils.formatDoubleWithDigits(bean.getQty(), 2));
        }


        return view;
    }

    /**
     * 更新列表数据
     *
     * @param rukuList
     */
    public void setData(List<SPOSupplierRukuBean> rukuList) {
        try {
            this.rukuList = rukuList;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getHeaderView(View contentView, ViewGroup parent) {
        View view;
        // A recycled view is reused only if its id equals the header layout id. Otherwise a new
        // one is inflated without attaching it to parent.
        if (contentView == null || contentView.getId() != sizes[0]) {
            view = inflater.inflate(sizes[0], parent, false);
        } else {
            view = contentView;
        }
        return view;
    }

    private View getBodyView(View contentView, ViewGroup parent) {
        View view;
        // Same rule as the header, using sizes[1].
        if (contentView == null || contentView.getId() != sizes[1]) {
            view = inflater.inflate(sizes[1], parent, false);
        } else {
            view = contentView;
        }
        return view;
    }

    /**
     * Caches the four TextViews of a body row, so rebinding a reused view skips findViewById.
     */
    class RukuHolder {

        TextView nameView;
        TextView priceView;
        TextView changeView;
        TextView typeView;

        public RukuHolder(View view) {
            nameView = view.findViewById(R.id.tv_goodsname);
            priceView = view.findViewById(R.id.tv_price);
            changeView = view.findViewById(R.id.tv_change);
            typeView = view.findViewById(R.id.tv_type);


        }
    }
}
