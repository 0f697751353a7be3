/*
 * Shows held inventory in a list view, with a header at position 0 inflated from sizes[0] and, at
 * each later position, a body row from sizes[1] bound to the held-order bean at that index. A body
 * row shows the goods name from UserInfoManager, two quantities derived from the bean, and a
 * warehouse name that getView resolves through BaseModel's commodity parameters. onClick turns a
 * clicked view id into its index in buttonIds and passes that index to the OrderTypeListener.
 * setData replaces the list and triggers a redraw.
 */
package com.solrevik.newtradingmode.mode.mineMode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.JsonUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.c.OrderTypeListener;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InventoryHoldAdapter extends BaseAdapter implements View.OnClickListener {
    public List<MineInventoryHoldOrderBean> holdList;
    public LayoutInflater inflater;
    public OrderTypeListener listener;
    private String[] labels;
    private Context context;
    private boolean selectionMode = false;
    private int selectedPosition = -1;
    private ArrayList<Integer> buttonIds = new ArrayList<>();
    private int[] sizes;
    /**
     * Used during binding to resolve commodity parameters and warehouses, and by getRealTimeQuote
     * to read quotes.
     */
    private BaseModel model;

    public InventoryHoldAdapter(List<MineInventoryHoldOrderBean> holdList, Context context, int[] sizes) {
        this.holdList = holdList;
        this.context = context;
        this.sizes = sizes;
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
        // A null list gives zero rows, so the header is not shown either.
        if (holdList != null) {
            count = holdList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer 0 for a null or empty list, and the bean otherwise.
        Object obj = 0;
        if (holdList != null && holdList.size() != 0) {
            obj = holdList.get(position);
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // The header occupies position 0, so the bean at index 0 of holdList is never shown as a
        // body row.
        if (position == 0) {
            view = getHeaderView(convertView, parent);
        } else {
            view = getBodyView(convertView, parent);
            // A recycled view without an InventoryHolder tag gets a new one, so the cast that
            // follows always succeeds.
            if (view.getTag() == null || !(view.getTag() instanceof InventoryHolder)) {
                InventoryHolder holder = new InventoryHolder(view);
                view.setTag(holder);
            }

            InventoryHolder holder = (InventoryHolder) view.getTag();


            MineInventoryHoldOrderBean bean = holdList.get(position);
            Map<?, ?> map = UserInfoManager.findGoodsData2(context);
            GoodsInfoBean infoBean = (GoodsInfoBean) map.get(String.valueOf(bean.getCtId()));


            // Resolves the goods' commodity parameters by ctId, then the storage entry for the
            // bean's stid. A missing storage entry falls back to the raw warehouse id further
            // down.
            StorageBean storageBean = model.getCommodityParameter(context, String.valueOf(bean.getCtId())).findStorageBean(bean.getStid());

            // Without goods info the name view is not touched, so a reused view keeps the name it
            // showed before.
            if (infoBean != null) {
                holder.nameView.setText(infoBean.getName());
            }

            // The available quantity is qty minus frozen minus locked. For example, qty 100,
            // frozen 20 and locked 10 show 70.
            holder.changeView.setText(String.valueOf(bean.getQty() - bean.getFrozenQty() - bean.getLockedQty()));
            // This column subtracts only the locked part, so the same example shows 90.
            holder.priceView.setText(String.valueOf(bean.getQty() - bean.getLockedQty()));
            if (storageBean != null) {
                holder.typeView.setText(storageBean.getStName());
            } else {
                // 找不到仓库时显示仓库编号
                holder.typeView.setText(String.valueOf(bean.getStid()));
            }
        }


        return view;
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        // indexOf gives the clicked id's position in buttonIds, or -1 when the id is not there.
        // getListener() has to be non-null at this point.
        getListener().onOrderTypeChanged(buttonIds.indexOf(viewId));

    }

    /**
     * 更新列表数据
     *
     * @param holdList
     */
    public void setData(List<MineInventoryHoldOrderBean> holdList) {
        try {
            this.holdList = holdList;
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
        // Same check as the header, against the body layout id in sizes[1].
        if (contentView == null || contentView.getId() != sizes[1]) {
            view = inflater.inflate(sizes[1], parent, false);
        } else {
            view = contentView;
        }
        return view;
    }

    /**
     * Reads the quote map from BaseModel and parses the JSON string stored under commodityId into
     * a RealTimeQuoteBean. A missing entry returns null instead of parsing.
     */
    private RealTimeQuoteBean getRealTimeQuote(String commodityId) {
        Map<?, ?> quoteMap = model.findRealTimeQuoteData();
        String quoteStr = (String) quoteMap.get(commodityId);
        RealTimeQuoteBean quoteBean = quoteStr != null ? JsonUtils.fromJson(quoteStr, RealTimeQuoteBean.class) : null;
        return quoteBean;
    }

    /**
     * Caches the four TextViews of a body row, so rebinding a reused view skips findViewById.
     */
    class InventoryHolder {

        TextView nameView;
        TextView priceView;
        TextView changeView;
        TextView typeView;

        public InventoryHolder(View view) {
            nameView = view.findViewById(R.id.tv_goodsname);
            priceView = view.findViewById(R.id.tv_price);
            changeView = view.findViewById(R.id.tv_change);
            typeView = view.findViewById(R.id.tv_type);


        }
    }
}
