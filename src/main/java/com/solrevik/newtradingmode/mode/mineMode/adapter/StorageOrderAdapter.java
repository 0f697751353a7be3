/*
 * Lists storage orders, with position 0 drawn from a header layout (layoutIds[0]) and every later
 * position from an item layout (layoutIds[1]). For each data row, getView reuses or creates a
 * StorageOrderHolder from the view tag and fetches the bean through getItem. It resolves the goods
 * name through UserInfoManager, keyed by the bean's ctid as text. It then fills the name, storage
 * id, quantity and a storage-type label. setList replaces the list and redraws.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineStorageOrderBean;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.List;

public class StorageOrderAdapter extends BaseAdapter {
    public List<MineStorageOrderBean> list;
    private Context context;
    private int[] layoutIds;
    public LayoutInflater inflater;
    /**
     * Starts at 0 and changes only through the setter.
     */
    private int selectedPosition = 0;

    public StorageOrderAdapter(List<MineStorageOrderBean> list, Context context, int[] layoutIds) {
        this.list = list;
        this.context = context;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * A null list gives 0 rows. Otherwise position 0 is the header, so 4 beans give a header plus
     * 3 storage rows.
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the bean when the list has entries, and the boxed Integer 0 for a null or empty
     * list. getView's cast relies on the list being non-empty, which holds whenever the widget
     * asks for a position below getCount.
     */
    @Override
    public Object getItem(int position) {
        return list != null && list.size() != 0 ? list.get(position) : 0;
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
            StorageOrderHolder holder;
            // A missing or foreign tag leads to a new holder, stored as the tag.
            if (view.getTag() != null && view.getTag() instanceof StorageOrderHolder) {
                holder = (StorageOrderHolder) view.getTag();
            } else {
                holder = new StorageOrderHolder(view);
                view.setTag(holder);
            }
            MineStorageOrderBean bean = (MineStorageOrderBean) getItem(position);
            // The lookup key is the ctid turned into decimal text; for example, ctid 15 looks up
            // "15". The row needs a matching entry, because the name is read from the result
            // without a null test.
            GoodsInfoBean goodsInfoBean2 = (GoodsInfoBean) UserInfoManager.findAllStatusGoodsData2(context).get(String.valueOf(bean.getCtid()));

            holder.nameText.setText(goodsInfoBean2.getName());
            holder.stdIdText.setText(AppUtils.formatIntWithDigits(bean.getStdid(), 0));
            holder.qtyText.setText(AppUtils.formatIntWithDigits(bean.getQty(), 0));
            // Type 1 and 2 have their own labels. Any other value shows "信用货".
            holder.sttypeText.setText(bean.getSttype() == 1 ? "现货" : (bean.getSttype() == 2 ? "预售货" : "信用货"));
        }
        return view;
    }


    /**
     * Keeps the caller's list object. Exceptions from the refresh are printed and not rethrown.
     */
    public void setList(List<MineStorageOrderBean> list) {
        try {
            this.list = list;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class StorageOrderHolder {
        TextView nameText;
        TextView stdIdText;
        TextView qtyText;
        TextView sttypeText;

        public StorageOrderHolder(View itemView) {
            this.nameText = itemView.findViewById(R.id.title1);
            this.stdIdText = itemView.findViewById(R.id.title2);
            this.qtyText = itemView.findViewById(R.id.title3);
            this.sttypeText = itemView.findViewById(R.id.title4);

        }
    }

    /**
     * Reuses the recycled view only when its id equals layoutIds[0]. Otherwise it inflates a new
     * header without attaching it to the parent.
     */
    private View getHeaderView(View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getId() != layoutIds[0]) {
            return inflater.inflate(layoutIds[0], parent, false);
        } else {
            return convertView;
        }
    }

    /**
     * The same reuse test as the header, against the item layout id layoutIds[1].
     */
    private View getItemView(View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getId() != layoutIds[1]) {
            return inflater.inflate(layoutIds[1], parent, false);
        } else {
            return convertView;
        }
    }
}
