/*
 * Feeds a list view with one row per map in a list of string maps, showing each map's "title"
 * entry in a TextView. getView takes a recycled row when the list offers one and otherwise
 * inflates the first layout id. It keeps the title view in a ViewHolder stored as the row's tag,
 * so the view lookup runs once per row. setData swaps in a new list and notifies the view to
 * redraw.
 */
package com.solrevik.newtradingmode.mode.chartMode.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;

import java.util.List;
import java.util.Map;

public class  IndicatorAdapter extends BaseAdapter {
    private Context context;
    private int[] layoutIds;
    public List<Map<String, String>> data;
    public LayoutInflater inflater;

    public IndicatorAdapter(List<Map<String,String>> data,Context context, int[] layoutIds) {
        this.data = data;
        this.context = context;
        this.layoutIds = layoutIds;
        // Fetched once here so obtainView can inflate rows without asking the context again for
        // each row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing until setData supplies one.
        return data==null?0:data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null || data.size() == 0 ? 0 : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view = obtainView(convertView, parent);
        ViewHolder holder = null;
        // Only a freshly inflated row has no tag; a recycled row already carries its holder.
        if(view.getTag() == null){
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Colours are set on every bind rather than at inflation, so recycled rows end up looking
        // the same as new ones.
        view.setBackgroundColor(Color.WHITE);
        Map<String, String> map = data.get(position);
        holder.titleView.setText(map.get("title"));
        holder.titleView.setTextColor(Color.parseColor("#323232"));
        return view;
    }

    /**
     * set data to adapter
     * @param mdata
     *        the data which will show on listView item
     */
    public void setData(List<Map<String, String>> mdata) {
        try {
            this.data=mdata;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * create a view if convertView doesn't exist
     * @param convertView
     * @param parent
     * @return
     */
    private View obtainView(View convertView, ViewGroup parent) {
        if(convertView == null) {
            // Only the first layout id is used; passing parent with attachToRoot false gives the
            // row proper layout params while leaving the list to add it.
            return inflater.inflate(layoutIds[0], parent, false);
        } else {
            return convertView;//reuse
        }
    }

    /**
     * Item holder
     *
     */
    class ViewHolder{
        TextView titleView;

        public ViewHolder(View view){
            // The inflated layout must contain a TextView with id tv_indicator.
            this.titleView=(TextView)view.findViewById(R.id.tv_indicator);

        }

        public void release(){

        }

    }

}
