/*
 * Lists the supplier's listed orders, with a header at position 0 and body rows bound from the
 * order bean at each later index. A body row shows goods name, price, quantity and buy or sell
 * direction, plus an expand area with four buttons. The expand area is visible only on the row
 * that matches selectedPosition while selectionMode is on. Button captions come from labels when a
 * row holder is first built. Every button click reaches onClick, which passes the button's index
 * in buttonIds to the OrderTypeListener.
 */
package com.solrevik.newtradingmode.mode.mineMode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierMineListingOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.c.OrderTypeListener;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class SupplierListingAdapter extends BaseAdapter implements View.OnClickListener {
    public List<SPOSupplierMineListingOrderBean> listingList;
    public LayoutInflater inflater;
    public OrderTypeListener listener;
    /**
     * Four button captions, read by index 0 to 3 whenever a new row holder is built. They must be
     * set before the first body row binds, with four non-null entries; an empty string hides that
     * button.
     */
    private String[] labels;
    private Context context;
    private boolean selectionMode = false;
    /**
     * Together with selectionMode, this picks the one row whose expand area is shown. The initial
     * -1 matches no row.
     */
    private int selectedPosition = -1;
    private ArrayList<Integer> buttonIds = new ArrayList<>();
    private int[] sizes;
    private BaseModel model;

    public SupplierListingAdapter(List<SPOSupplierMineListingOrderBean> listingList, Context context, int[] sizes) {
        this.listingList = listingList;
        this.context = context;
        this.sizes = sizes;
        // The order added here fixes the index sent to the listener: button1 gives 0, button2
        // gives 1, button3 gives 2 and button4 gives 3.
        this.buttonIds.add(R.id.button1);
        this.buttonIds.add(R.id.button2);
        this.buttonIds.add(R.id.button3);
        this.buttonIds.add(R.id.button4);
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.model = new BaseModel(context);
    }

    public String[] getLabels() {
        return labels;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public OrderTypeListener getListener() {
        return listener;
    }

    public void setListener(OrderTypeListener listener) {
        this.listener = listener;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null list gives zero rows, with no header either.
        if (listingList != null) {
            count = listingList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer 0 for a null or empty list, and the bean otherwise.
        Object obj = 0;
        if (listingList != null && listingList.size() != 0) {
            obj = listingList.get(position);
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

        // Position 0 shows the header, so entry 0 of listingList is never bound as a body row.
        if (position == 0) {
            view = getHeaderView(convertView, parent);
        } else {
            view = getBodyView(convertView, parent);
            ListingHolder holder;
            // A reused view keeps its holder, and with it the captions set when the holder was
            // first built.
            if (view.getTag() != null && (view.getTag() instanceof ListingHolder)) {
                holder = (ListingHolder) view.getTag();
            } else {
                holder = new ListingHolder(view);



                // Labels are applied only here, when a holder is created. Labels changed later
                // reach only rows inflated after the change.
                if (labels[0].isEmpty()) {
                    holder.button1.setVisibility(View.GONE);
                } else {
                    holder.button1.setText(labels[0]);
                }

                if (labels[1].isEmpty()) {
                    holder.button2.setVisibility(View.GONE);
                } else {
                    holder.button2.setText(labels[1]);
                }
                if (labels[2].isEmpty()) {
                    holder.button3.setVisibility(View.GONE);
                } else {
                    holder.button3.setText(labels[2]);
                }
                if (labels[3].isEmpty()) {
                    holder.button4.setVisibility(View.GONE);
                } else {
                    holder.button4.setText(labels[3]);
                }

                view.setTag(holder);
            }
            SPOSupplierMineListingOrderBean item = listingList.get(position);
            // The goods info is looked up by f_contract_id as a string key.
            GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(context).get(String.valueOf(item.getF_contract_id()));
            // 尚无回复时的空白单不填
            if (goodsInfoBean != null) {
                holder.nameView.setText(goodsInfoBean.getName());
                // The price is formatted with the goods' getMinPrScale as the digit count, so each
                // commodity shows its own precision.
                holder.priceView.setText(AppUtils.formatDoubleWithDigits(item.getF_price(), goodsInfoBean.getMinPrScale()));
                holder.changeView.setText(AppUtils.formatIntWithDigits(item.getF_qty(), 0));
                // A flag of 1 selects the buy direction string, and any other value selects sell.
                holder.typeView.setText(item.getF_bs_flag() == 1 ? context.getString(R.string.list_listed_direction_buy) : context.getString(R.string.list_listed_direction_sell));
            }

            // Changing the selection mode or the selected position through the setters does not
            // redraw by itself. The expand area updates on the next bind.
            if (isSelectionMode() && position == getSelectedPosition()) {
                holder.expandView.setVisibility(View.VISIBLE);
            } else {
                holder.expandView.setVisibility(View.GONE);
            }

            // Listeners are set on every bind, and all four buttons route to this adapter's
            // onClick.
            holder.button1.setOnClickListener(this);
            holder.button2.setOnClickListener(this);
            holder.button3.setOnClickListener(this);
            holder.button4.setOnClickListener(this);
        }

        return view;
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        // The listener receives 0 to 3 for the four buttons and -1 for any other view; no row
        // position is passed. getListener() has to return a listener here.
        getListener().onOrderTypeChanged(buttonIds.indexOf(viewId));


    }

    /**
     * 更新列表数据
     *
     * @param listingList
     */
    public void setData(List<SPOSupplierMineListingOrderBean> listingList) {
        try {
            this.listingList = listingList;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getHeaderView(View contentView, ViewGroup parent) {
        View view;
        // The recycled view is reused only when its id equals the header layout id. Otherwise a
        // new one is inflated without attaching it to parent.
        if (contentView == null || contentView.getId() != sizes[0]) {
            view = inflater.inflate(sizes[0], parent, false);
        } else {
            view = contentView;
        }
        return view;
    }

    private View getBodyView(View contentView, ViewGroup parent) {
        View view;
        // Same check as the header, using the body layout id in sizes[1].
        if (contentView == null || contentView.getId() != sizes[1]) {
            view = inflater.inflate(sizes[1], parent, false);
        } else {
            view = contentView;
        }
        return view;
    }

    /**
     * Caches a body row's texts, its expand area and its four buttons, found once by id.
     */
    class ListingHolder {

        TextView nameView;
        TextView priceView;
        TextView changeView;
        TextView typeView;
        View expandView;
        Button button1, button2, button3, button4;

        public ListingHolder(View view) {
            nameView = view.findViewById(R.id.tv_goodsname);
            priceView = view.findViewById(R.id.tv_price);
            changeView = view.findViewById(R.id.tv_change);
            typeView = view.findViewById(R.id.tv_type);
            expandView = view.findViewById(R.id.expading_button);
            button1 = view.findViewById(R.id.button1);
            button2 = view.findViewById(R.id.button2);
            button3 = view.findViewById(R.id.button3);
            button4 = view.findViewById(R.id.button4);
        }
    }
}
