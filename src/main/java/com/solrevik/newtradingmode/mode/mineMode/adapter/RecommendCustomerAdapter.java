/*
 * Shows recommended customers in a list: position 0 comes from a header layout (layoutIds[0]) and
 * later positions from an item layout (layoutIds[1]). The constructor loads the
 * trade_account_status string array once. getView uses each bean's status as an index into that
 * array to pick the status text. Item rows cache their four text views in a
 * RecommendCustomerHolder stored in the view tag. setList replaces the list and refreshes the
 * widget.
 */
package com.solrevik.newtradingmode.mode.mineMode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRecoomendCustomerBean;

import java.util.List;

public class RecommendCustomerAdapter extends BaseAdapter {
    public List<MineRecoomendCustomerBean> list;
    private Context context;
    private int[] layoutIds;
    public LayoutInflater inflater;
    /**
     * Starts at 0. It is touched only by the getter and setter.
     */
    private int selectedPosition = 0;

    /**
     * Status labels indexed directly by the bean's numeric status, loaded once in the constructor.
     */
    private String[] statusNames;

    public RecommendCustomerAdapter(List<MineRecoomendCustomerBean> list, Context context, int[] layoutIds) {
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
     * A null list is 0 rows. Otherwise the count includes position 0, which shows the header in
     * place of the first bean, so 4 beans give a header plus 3 customer rows.
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * An empty or null list makes this return the boxed Integer 0.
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
            RecommendCustomerHolder holder;
            // If the tag is missing or of another type, a new holder is built and stored as the
            // tag.
            if (view.getTag() != null && view.getTag() instanceof RecommendCustomerHolder) {
                holder = (RecommendCustomerHolder) view.getTag();
            } else {
                holder = new RecommendCustomerHolder(view);
                view.setTag(holder);
            }
            MineRecoomendCustomerBean bean = list.get(position);
            holder.nameText.setText(bean.getName());
            holder.accText.setText(bean.getAcc());
            // Status must be a valid index into statusNames. For example, status 2 shows
            // statusNames[2], while a negative status, or one at or past the array length, throws
            // ArrayIndexOutOfBoundsException.
            holder.statusText.setText(statusNames[bean.getStatus()]);
            holder.timeText.setText(bean.getCreatetime());
        }
        return view;
    }

    /**
     * Holds the caller's list reference. Any exception during the refresh is printed and
     * swallowed.
     */
    public void setList(List<MineRecoomendCustomerBean> list) {
        try {
            this.list = list;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class RecommendCustomerHolder {
        TextView nameText;
        TextView accText;
        TextView statusText;
        TextView timeText;

        public RecommendCustomerHolder(View itemView) {
            this.nameText = itemView.findViewById(R.id.title1);
            this.accText = itemView.findViewById(R.id.title2);
            this.statusText = itemView.findViewById(R.id.title3);
            this.timeText = itemView.findViewById(R.id.title4);
        }
    }

    /**
     * Reuses the recycled view only when its id equals layoutIds[0]. Otherwise it inflates the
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
     * The same reuse test as the header, applied to layoutIds[1].
     */
    private View getItemView(View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getId() != layoutIds[1]) {
            return inflater.inflate(layoutIds[1], parent, false);
        } else {
            return convertView;
        }
    }
}
