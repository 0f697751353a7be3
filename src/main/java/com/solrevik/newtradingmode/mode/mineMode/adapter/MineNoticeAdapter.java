/*
 * Lists notices, one MineNoticeBean per row, all drawn from the layout at layoutIds[1] with no
 * header row. getView reuses a tagged ItemHolder or creates one, then writes the notice title, its
 * cedate and its sname into three TextViews. updateNotices replaces the list and triggers a
 * redraw.
 */
package com.solrevik.newtradingmode.mode.mineMode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineNoticeBean;
import com.solrevik.newtradingmode.model.BaseModel;

import java.util.List;

public class MineNoticeAdapter extends BaseAdapter {

    private Context context;
    public List<MineNoticeBean>  notices;
    public LayoutInflater inflater;
    private int[] layoutIds;
    private BaseModel model;
    public MineNoticeAdapter(List<MineNoticeBean>  list, Context c, int[] layoutIds){
        this.notices = list;
        this.context = c;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        model = new BaseModel(c);
    }

    @Override
    public int getCount() {
        return notices == null ? 0 : notices.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer 0 for a null or empty list; getView reads the list directly instead.
        return notices == null || notices.size() == 0 ? 0 : notices.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        View retview;
        retview = inflateItemView(convertView, viewGroup);

        ItemHolder holder;
        // Reusing the tagged holder avoids repeating the three view lookups on recycled rows.
        if(retview.getTag() != null && retview.getTag() instanceof ItemHolder){
            holder = (ItemHolder) retview.getTag();
        } else {
            holder = new ItemHolder(retview);
            retview.setTag(holder);
        }
        // getCount bounds position to the list size, so this get stays in range.
        MineNoticeBean bean = notices.get(position);
        holder.title.setText(bean.getNstitle());
        holder.date.setText(bean.getCedate());
        holder.desc.setText(bean.getSname());
        return retview;
    }

    /**
     * Sets the new list reference and redraws; exceptions are printed and swallowed.
     */
    public void updateNotices(List<MineNoticeBean> items) {
        try {
            this.notices = items;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses convertView only if its id equals layoutIds[1]; otherwise inflates a detached new
     * row.
     */
    private View inflateItemView(View convertView, ViewGroup parent) {
        View ret = convertView;
        if (convertView == null) {
            ret = inflater.inflate(this.layoutIds[1], parent, false);
        } else if (convertView.getId() != this.layoutIds[1]) {
            ret = inflater.inflate(this.layoutIds[1], parent, false);
        }
        return ret;
    }

    /**
     * The item layout must contain tv_title, tv_date and tv_desc.
     */
    class ItemHolder {
        TextView title;
        TextView date;
        TextView desc;

        public ItemHolder(View v) {
            title = (TextView) v.findViewById(R.id.tv_title);
            date = (TextView) v.findViewById(R.id.tv_date);
            desc = (TextView) v.findViewById(R.id.tv_desc);
        }
    }
}
