/*
 * Lists borrow orders, with a header row at position 0 from layoutIds[0] and data rows from
 * layoutIds[1] after it. The header is filled with five column titles from a string array only
 * when the header layout is mine_history_five_title_item. Data rows reuse a cached ItemHolder from
 * the view's tag. They resolve the goods name through UserInfoManager's goods map keyed by the
 * order's ctid and show the own account, quantity and creation time. setItems replaces the list
 * and triggers a redraw.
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

import java.util.ArrayList;
import java.util.List;

public class MineBorrowListedAdapter extends BaseAdapter {
    public List<MineBorrowListedOrderBean> items;
    private Context context;
    /**
     * Index 0 is the header layout and index 1 the data-row layout.
     */
    private int [] layoutIds;
    public LayoutInflater inflater;
    private BaseModel model;
    private boolean checkable = false;
    /**
     * Starts at -1. Like checkable, it is only read and written through its accessors in the
     * methods here.
     */
    private int selectedPosition = -1;
    private ArrayList<Integer> checkedPositions = new ArrayList<>();
    
    public MineBorrowListedAdapter(List<MineBorrowListedOrderBean> items, Context context, int[] layoutIds) {
        this.items = items;
        this.context = context;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        model = new BaseModel(context);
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
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed Integer 0 for a null or empty list. getView casts this result, but it
        // only asks for positions of 1 or more, which exist only when the list is non-empty.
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
            // Titles are set only for that one header layout, and any other header layout is shown
            // as inflated.
            if (layoutIds[0] == R.layout.mine_history_five_title_item){
                // The TitleHolder is built fresh on every call and not stored as a tag, so each
                // header draw runs five findViewById calls.
                TitleHolder titleHolder = new TitleHolder(view);
                // The array must hold at least five strings, since indexes 0 to 4 are read.
                String[] arr = context.getResources().getStringArray(R.array.history_borrow_title_deail);
                titleHolder.firstTitle.setText(arr[0]);
                titleHolder.secondTitle.setText(arr[1]);
                titleHolder.thirdTitle.setText(arr[2]);
                titleHolder.fourthTitle.setText(arr[3]);
                titleHolder.fifthTitle.setText(arr[4]);
            }
        } else {
            view = inflateItem(convertView, parent);
            ItemHolder holder;
            // A recycled row with an ItemHolder tag reuses it, and any other row gets a new holder
            // stored as its tag.
            if (view.getTag() != null && view.getTag() instanceof ItemHolder){
                holder = (ItemHolder) view.getTag();
            }else{
                holder = new ItemHolder(view);
                view.setTag(holder);
            }
                MineBorrowListedOrderBean item = (MineBorrowListedOrderBean) getItem(position);
                // Looks up the goods by ctid turned into a string. getName is then called
                // directly, so the map must contain that key.
                GoodsInfoBean goodsInfoBean = (GoodsInfoBean) UserInfoManager.findGoodsData2(context).get(String.valueOf(item.getCtid()));
                holder.goodsName.setText(goodsInfoBean.getName());
                holder.price.setText(item.getOwnAcc());
                // The quantity is shown as an integer with zero digits after the point.
                holder.change.setText(AppUtils.formatIntWithDigits(item.getQty(), 0));
                holder.type.setText(item.getCreateTime());
        }
        return view;
    }

    /**
     * Stores the list reference as given and redraws. Exceptions are printed and swallowed.
     */
    public void setItems(List<MineBorrowListedOrderBean> items) {
        try{
            this.items = items;
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Holds the five header TextViews, found under item_title1 to item_title5.
     */
    class TitleHolder {
        //以下5个属性都是item的
        TextView firstTitle;
        //第二个
        TextView secondTitle;
        //第三个
        TextView thirdTitle;
        //第四个
        TextView fourthTitle;
        //第五个
        TextView fifthTitle;


        public TitleHolder(View v) {
            this.firstTitle = (TextView) v.findViewById(R.id.item_title1);
            this.secondTitle = (TextView) v.findViewById(R.id.item_title2);
            this.thirdTitle = (TextView) v.findViewById(R.id.item_title3);
            this.fourthTitle = (TextView) v.findViewById(R.id.item_title4);
            this.fifthTitle = (TextView) v.findViewById(R.id.item_title5);
        }
    }
    class ItemHolder {
        TextView goodsName;
        TextView price;
        TextView change;
        TextView type;

        public ItemHolder(View v) {
            this.goodsName = (TextView) v.findViewById(R.id.tv_goodsname);
            this.price = (TextView) v.findViewById(R.id.tv_price);
            this.change = (TextView) v.findViewById(R.id.tv_change);
            this.type = (TextView) v.findViewById(R.id.tv_type);
        }
    }
    private View inflateTitle(View convertView, ViewGroup parent){
        View view;
        // A recycled view is reused only when its id equals the header layout's resource id.
        // Otherwise a fresh header is inflated without attaching it to parent.
        if(convertView == null || convertView.getId() != layoutIds[0])
            view = inflater.inflate(layoutIds[0],parent,false);
        else
            view = convertView;
        return  view;
    }
    private View inflateItem(View convertView, ViewGroup parent){
        View view;
        // The same id rule applies to data rows, checked against layoutIds[1].
        if(convertView == null || convertView.getId() != layoutIds[1])
            view = inflater.inflate(layoutIds[1],parent,false);
        else
            view = convertView;
        return  view;
    }
}
