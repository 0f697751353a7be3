/*
 * Lists supplier lending orders in a list view. getView binds position 0 to a header built from
 * sizes[0], and each later position to a body row from sizes[1] filled from the lending bean at
 * that index. The goods for a row are found by its ctid through UserInfoManager. The
 * OrderTypeListener is held for outside callers through its getter and setter. setData swaps the
 * list and asks the view to redraw.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierLendingOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.c.OrderTypeListener;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.List;

/**
 * Position 0 is the header from sizes[0], and later positions are body rows from sizes[1], each
 * with a LendingHolder that shows its bean.
 */
public class SupplierLendingAdapter extends BaseAdapter {
    public List<SPOSupplierLendingOrderBean> lendingList;
    private Context context;
    public LayoutInflater inflater;
    /**
     * Layout ids: index 0 is the header and index 1 is the body row. Both are read, so the array
     * needs two entries.
     */
    private int[] sizes;

    public OrderTypeListener getListener() {
        return listener;
    }

    public void setListener(OrderTypeListener listener) {
        this.listener = listener;
    }

    public OrderTypeListener listener;
    private BaseModel model;

    public SupplierLendingAdapter(List<SPOSupplierLendingOrderBean> lendingList, Context context, int[] size) {
        this.lendingList = lendingList;
        this.context = context;
        this.sizes = size;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.model = new BaseModel(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so no header is shown either.
        int count = 0;
        if (lendingList != null) {
            count = lendingList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // The Integer 0 comes back for a null or empty list, and the bean otherwise.
        Object obj = 0;
        if (lendingList != null && lendingList.size() != 0) {
            obj = lendingList.get(position);
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // The header takes position 0, so lendingList's entry 0 is counted but never bound to a
        // body row.
        if (position == 0) {
            view = getHeaderView(convertView, parent);
        } else {
            view = getBodyView(convertView, parent);
            // Recycled views without a LendingHolder tag get a fresh holder, so the following
            // block can bind them.
            if (view.getTag() == null || !(view.getTag() instanceof LendingHolder)) {
                LendingHolder holder = new LendingHolder(view);
                view.setTag(holder);
            }
            if (view.getTag() != null && view.getTag() instanceof LendingHolder) {
                LendingHolder holder = (LendingHolder) view.getTag();
                SPOSupplierLendingOrderBean item = lendingList.get(position);
                // The goods map is looked up by ctid converted to a string. Its typed return lets
                // the value be used as a GoodsInfoBean without a cast.
                GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(context).get(String.valueOf(item.getCtid()));
                // 尚无回复时的空白单不填
                if (goodsInfoBean != null) {
                    // The four fields are written only together, so when goods info is missing the
                    // view keeps whatever texts it already had.
                    holder.nameView.setText(goodsInfoBean.getName());
                    // The owner account value goes into the price column as is, and the quantity
                    // is formatted with 0 digits.
                    holder.priceView.setText(item.getOwnAcc());
                    holder.changeView.setText(AppUtils.formatIntWithDigits(item.getQty(), 0));
                    holder.typeView.setText(item.getCreateTime());
                }
            }
        }


        return view;
    }

    /**
     * 更新列表数据
     *
     * @param lendingList
     */
    public void setData(List<SPOSupplierLendingOrderBean> lendingList) {
        try {
            this.lendingList = lendingList;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getHeaderView(View contentView, ViewGroup parent) {
        View view;
        // The recycled view is kept only when its id equals the header layout id. Otherwise a new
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
        // Same rule as the header, against the body layout in sizes[1].
        if (contentView == null || contentView.getId() != sizes[1]) {
            view = inflater.inflate(sizes[1], parent, false);
        } else {
            view = contentView;
        }
        return view;
    }

    /**
     * Holds the four TextViews of a body row, looked up once by id.
     */
    class LendingHolder {

        TextView nameView;
        TextView priceView;
        TextView changeView;
        TextView typeView;

        public LendingHolder(View view) {
            nameView = view.findViewById(R.id.tv_goodsname);
            priceView = view.findViewById(R.id.tv_price);
            changeView = view.findViewById(R.id.tv_change);
            typeView = view.findViewById(R.id.tv_type);


        }
    }
}
