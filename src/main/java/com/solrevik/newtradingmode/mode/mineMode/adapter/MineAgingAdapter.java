/*
 * Feeds an Android list with MineAgingBean records. Position 0 is a header row built from
 * layoutIds[0], and every other position is a data row built from layoutIds[1]. getView reuses a
 * recycled view when its id matches the wanted layout. It caches each row's TextViews in a
 * ViewHolder stored as the view's tag. It then formats the bean's amounts with AppUtils and checks
 * the bean's owner against the logged-in user from UserInfoManager. setItems swaps the list and
 * triggers a redraw.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineAgingBean;
import com.solrevik.newtradingmode.mode.mineMode.c.OrderTypeListener;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;

import java.util.List;

public class MineAgingAdapter extends BaseAdapter {
    public List<MineAgingBean> items;
    private Context context;
    /**
     * Index 0 is the header layout and index 1 the data-row layout, so the array needs at least
     * two entries.
     */
    private int [] layoutIds;
    public LayoutInflater inflater;
    private BaseModel model;
    private boolean checkable = false;
    /**
     * Starts at -1. Like checkable, it is only stored and returned by its accessors, and getView
     * does not read it.
     */
    private int selectedPosition = -1;

    public MineAgingAdapter(List<MineAgingBean> items, Context context, int[] layoutIds) {
        this.items = items;
        this.context = context;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        model = new BaseModel(context);
    }

    public OrderTypeListener listener;

    public OrderTypeListener getListener() {
        return listener;
    }

    public void setListener(OrderTypeListener listener) {
        this.listener = listener;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }



    @Override
    public int getCount() {
        // A null list counts as zero rows. The count includes index 0, which getView draws as the
        // header, so the bean stored there is never shown.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed Integer 0, not a bean, when the list is null or empty, so a caller
        // must check the type before casting. An index past the end throws from List.get.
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
            // A recycled row that already carries a ViewHolder tag reuses its six lookups.
            // Otherwise findViewById runs once and the new holder is stored as the tag.
            if (view.getTag() != null && view.getTag() instanceof ViewHolder){
                holder = (ViewHolder) view.getTag();
            }else{
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
                MineAgingBean item = items.get(position);
                UserInfoBean userInfoBean = UserInfoManager.getUserBean(context);
                // The label is the deposit amount to two digits plus a suffix. It is "(被定金)" when
                // the bean's owner equals the logged-in user's did under ==, else "(定金)".
                String type = AppUtils.concat(AppUtils.formatDoubleWithDigits(item.getDpayAmt(), 2),
                item.getOwner() == userInfoBean.getDid() ? "(被定金)" : "(定金)");
                holder.goodsName.setText(type);

                // Deposit share of the total: with dpayAmt 20 and amt 80, rate is 20 / 100 = 0.2,
                // shown as 20.00%.
                double rate = item.getDpayAmt() / (item.getAmt() + item.getDpayAmt());
                holder.specification.setText(AppUtils.formatDoubleWithDigits(rate * 100, 2) + "%");
                holder.brand.setText(AppUtils.formatIntWithDigits(item.getInsTime(), 0));
                holder.provenance.setText(AppUtils.formatIntWithDigits(item.getInterval(), 0));
                // The total is amt plus dpayAmt, 100.00 in the same example.
                holder.storage.setText(AppUtils.formatDoubleWithDigits((item.getAmt() + item.getDpayAmt()), 2));
                holder.time.setText(item.getCreatedate());
        }
        return view;
    }

    /**
     * Stores the given list itself rather than a copy, then asks the list to redraw. Any exception
     * is printed and not rethrown.
     */
    public void setItems(List<MineAgingBean> items) {
        try{
            this.items = items;
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    class ViewHolder {
        TextView goodsName;
        TextView specification;
        TextView brand;
        TextView provenance;
        TextView storage;
        TextView time;

        public ViewHolder(View v) {
            this.goodsName = (TextView) v.findViewById(R.id.tv_goodsname);
            this.specification = (TextView) v.findViewById(R.id.list_specification);
            this.brand = (TextView) v.findViewById(R.id.list_brand);
            this.provenance = (TextView) v.findViewById(R.id.list_provenance);
            this.storage = (TextView) v.findViewById(R.id.list_storage);
            // This view id comes from com.umeng.R, not from the app's R class.
            this.time = (TextView) v.findViewById(com.umeng.R.id.time);
        }
    }
    private View inflateTitle(View convertView, ViewGroup parent){
        View view;
        // convertView is reused only when its view id equals the header layout's resource id. A
        // null view, or any other id, leads to a fresh inflate, and passing false leaves attaching
        // to the list.
        if(convertView == null || convertView.getId() != layoutIds[0])
            view = inflater.inflate(layoutIds[0],parent,false);
        else
            view = convertView;
        return  view;
    }
    private View inflateItem(View convertView, ViewGroup parent){
        View view;
        if(convertView == null || convertView.getId() != layoutIds[1])
            view = inflater.inflate(layoutIds[1],parent,false);
        else
            view = convertView;
        return  view;
    }
}
