/*
 * Shows a list of KeyValueBean items in a popup and reports the item whose label is tapped.
 * createContentView inflates the layout and finds the list. setupViews, run by the constructor
 * after the base constructor, wires the closing actions and the adapter. Tapping a row's label
 * dismisses the popup and passes that row's bean to OnItemSelectListener. Tapping the close view,
 * the panel, the area above it, or a row outside its label only dismisses.
 */
package com.solrevik.newtradingmode.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AndroidUiUtils;
import com.solrevik.newtradingmode.mode.conductioMode.bean.KeyValueBean;
import com.solrevik.newtradingmode.mode.popup.BasePopup;

import java.util.List;

/**
 * 单选弹出层
 */
public class SingleSelectPopup extends BasePopup {

    private Activity activity;
    private View contentView;
    //数据源
    private List<KeyValueBean> items;
    private OnItemSelectListener listener;
    private ListView listView;
    public SingleSelectPopup(Activity activity, List<KeyValueBean> items, OnItemSelectListener listener) {
        super(activity);
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        setupViews();
    }

    /**
     * Uses contentView and listView, which only createContentView assigns, so that method must
     * have run before this one.
     */
    protected void setupViews() {
        contentView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Clicks on the panel's own background close the popup as well.
        contentView.findViewById(R.id.pop_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A release above the top of pop_layout, in contentView coordinates, dismisses;
                // every touch is consumed.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()== MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                return true;
            }
        });

        setAnimationStyle(com.umeng.R.style.umeng_socialize_shareboard_animation);

        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // items is read directly on every call, so it must not be null.
                return items.size();
            }

            @Override
            public Object getItem(int i) {
                return items.get(i);
            }

            @Override
            public long getItemId(int i) {
                // The position doubles as the item id.
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                ItemViewHolder holder;
                // Rows are recycled. A new view gets a holder stored in its tag, a reused view
                // takes its holder back, and bind then refreshes both text and tag.
                if(view == null){
                    view = View.inflate(activity, R.layout.i_single_select,null);
                    holder = new ItemViewHolder(view);
                    view.setTag(holder);
                }else{
                    holder = (ItemViewHolder) view.getTag();
                }
                holder.bind((KeyValueBean)getItem(i));
                return view;
            }

            class ItemViewHolder{
                TextView label;
                ItemViewHolder(View view){
                    label = (TextView) view.findViewById(R.id.tv_left);
                    // Each label sends its clicks to the popup's onClick, which finds the bean
                    // through the tag set in bind.
                    label.setOnClickListener(SingleSelectPopup.this);
                }

                void bind(KeyValueBean level){
                    label.setText(level.key);
                    // The bean stored on the label tells onClick which item was chosen. It is set
                    // again on every bind because row views are reused for other positions.
                    label.setTag(level);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A row click outside the label closes the popup without notifying the listener.
                dismiss();
            }
        });
    }

    @Override
    public View createContentView(Context context) {
        contentView = View.inflate(context, R.layout.pop_single_select,null);
        listView = (ListView) AndroidUiUtils.findView(contentView, R.id.lv);
        return contentView;
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, then reports. The tag must be a KeyValueBean, which holds for labels
        // bound by the adapter.
        dismiss();
        listener.onItemSelected((KeyValueBean)view.getTag());
    }

    public interface OnItemSelectListener{
        void onItemSelected(KeyValueBean obj);
    }
}
