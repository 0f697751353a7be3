/*
 * Shapes a list of MineAgingBean records the same way as the aging list: a header row from
 * layoutIds[0] at position 0 and data rows from layoutIds[1] after it. getView picks the layout by
 * position and reuses a recycled view only when its id matches. It tags each data row with a
 * ViewHolder of four TextViews and reads the row's bean, but sets no text on the row. setItems
 * replaces the list and triggers a redraw.
 */
package com.solrevik.newtradingmode.mode.mineMode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineAgingBean;
import com.solrevik.newtradingmode.mode.mineMode.c.OrderTypeListener;
import com.solrevik.newtradingmode.model.BaseModel;

import java.util.List;

public class MineAgingSimpleAdapter extends BaseAdapter {
    public List<MineAgingBean> items;
    private Context context;
    /**
     * Index 0 is the header layout and index 1 the row layout, and both are read.
     */
    private int [] layoutIds;
    public LayoutInflater inflater;
    private BaseModel model;
    private boolean checkable = false;
    /**
     * Starts at -1. It is only stored and returned by its accessors, and getView does not read it.
     */
    private int selectedPosition = -1;

    public MineAgingSimpleAdapter(List<MineAgingBean> items, Context context, int[] layoutIds) {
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
        // Counts index 0 even though position 0 is drawn as the header rather than from its bean.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the boxed Integer 0 for a null or empty list instead of a bean.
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
        // Position 0 always gets the header view, whatever the list holds.
        if (position == 0) {
            view = inflateTitle(convertView, parent);
        } else {
            view = inflateItem(convertView, parent);
            // The holder is only attached as a tag here, and both branch-local variables go out of
            // scope right away.
            if (view.getTag() != null && view.getTag() instanceof ViewHolder){
                ViewHolder holder = (ViewHolder) view.getTag();
            }else{
                ViewHolder holder = new ViewHolder(view);
                view.setTag(holder);
            }
                // An index past the end of the list throws from List.get. Nothing from the bean is
                // written to the views.
                MineAgingBean item = items.get(position);
        }
        return view;
    }

    /**
     * Stores the list reference itself and asks for a redraw. Exceptions are printed and
     * swallowed.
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
        TextView price;
        TextView change;
        TextView type;

        /**
         * Each of the four TextViews is looked up once per inflated row by its resource id.
         */
        public ViewHolder(View v) {
            this.goodsName = (TextView) v.findViewById(R.id.tv_goodsname);
            this.price = (TextView) v.findViewById(R.id.tv_price);
            this.change = (TextView) v.findViewById(R.id.tv_change);
            this.type = (TextView) v.findViewById(R.id.tv_type);
        }
    }
    private View inflateTitle(View convertView, ViewGroup parent){
        View view;
        // Reuse needs the recycled view's id to equal the header layout's resource id. Otherwise a
        // new view is inflated without being attached to parent.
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
