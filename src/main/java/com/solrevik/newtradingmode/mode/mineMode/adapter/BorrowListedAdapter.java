/*
 * Feeds a list of borrow orders into a list view, with a header row at position 0 and a body row
 * at each later position. getView takes its header layout from sizes[0] and its body layout from
 * sizes[1], and reuses a recycled view only when that view's id equals the layout id. Each body
 * row gets a BorrowHolder in its tag once and is then filled from the bean at the same index, with
 * the goods name looked up through UserInfoManager. setData swaps in a new list and asks the list
 * view to redraw.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.List;
import java.util.Map;

public class BorrowListedAdapter extends BaseAdapter {
    public List<MineBorrowListedOrderBean> borrowList;
    private Context context;
    public LayoutInflater inflater;
    /**
     * Two layout ids: index 0 for the header row and index 1 for body rows. Both indexes are read,
     * so the array needs at least two entries.
     */
    private int[] sizes;
    private BaseModel model;

    public BorrowListedAdapter(List<MineBorrowListedOrderBean> borrowList, Context context, int[] size) {
        this.borrowList = borrowList;
        this.context = context;
        this.sizes = size;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.model = new BaseModel(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view shows nothing, not even the header.
        int count = 0;
        if (borrowList != null) {
            count = borrowList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer 0 when the list is null or empty, and the bean otherwise. A position
        // past the end still throws from List.get.
        Object obj = 0;
        if (borrowList != null && borrowList.size() != 0) {
            obj = borrowList.get(position);
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // Position 0 is taken by the header, so the bean at index 0 of borrowList is counted in
        // getCount but never drawn as a body row.
        if (position == 0) {
            view = getHeaderView(convertView, parent);
        } else {
            view = getBodyView(convertView, parent);
            // A recycled view may carry no tag or a tag of another type. A fresh holder is stored
            // in that case, so the cast below always finds a BorrowHolder.
            if (view.getTag() == null || !(view.getTag() instanceof BorrowHolder)) {
                BorrowHolder holder = new BorrowHolder(view);
                view.setTag(holder);
            }

            BorrowHolder holder = (BorrowHolder) view.getTag();


            MineBorrowListedOrderBean bean = borrowList.get(position);
            // The goods name is found by the bean's ctid as a string key. A missing entry leaves
            // the name empty.
            Map<?, ?> map = UserInfoManager.findGoodsData2(context);
            GoodsInfoBean infoBean = (GoodsInfoBean) map.get(String.valueOf(bean.getCtid()));

            holder.nameView.setText(infoBean != null ? infoBean.getName() : "");
            // Quantity goes through AppUtils.formatDoubleWithDigits with 2 digits. The borrow
            // amount and the creation time are shown as plain text.
            holder.changeView.setText(AppUtils.formatDoubleWithDigits(bean.getQty(), 2));
            holder.priceView.setText(String.valueOf(bean.getBorrowAcc()));
            holder.typeView.setText(bean.getCreateTime());
        }


        return view;
    }

    /**
     * 更新列表数据
     *
     * @param borrowList
     */
    public void setData(List<MineBorrowListedOrderBean> borrowList) {
        try {
            this.borrowList = borrowList;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getHeaderView(View contentView, ViewGroup parent) {
        View view;
        // The recycled view is kept only when its id equals the header layout id. Otherwise a new
        // header is inflated without being attached to parent, since the list view attaches it.
        if (contentView == null || contentView.getId() != sizes[0]) {
            view = inflater.inflate(sizes[0], parent, false);
        } else {
            view = contentView;
        }
        return view;
    }

    private View getBodyView(View contentView, ViewGroup parent) {
        View view;
        // Same rule as the header, checked against the body layout id in sizes[1].
        if (contentView == null || contentView.getId() != sizes[1]) {
            view = inflater.inflate(sizes[1], parent, false);
        } else {
            view = contentView;
        }
        return view;
    }

    /**
     * Caches the four TextViews of a body row, found once by id, so later binds of a reused view
     * skip findViewById.
     */
    class BorrowHolder {

        TextView nameView;
        TextView priceView;
        TextView changeView;
        TextView typeView;

        public BorrowHolder(View view) {
            nameView = view.findViewById(R.id.tv_goodsname);
            priceView = view.findViewById(R.id.tv_price);
            changeView = view.findViewById(R.id.tv_change);
            typeView = view.findViewById(R.id.tv_type);


        }
    }
}
