/*
 * Adapter that shows each SpinnerItem of a list as one row whose text is the item's name. The list
 * position serves as the item id.
 */
package com.solrevik.newtradingmode.mode.PublishListedMode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.mode.PublishListedMode.bean.SpinnerItem;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {
        private Context context;
        private List<SpinnerItem> items;

        public SpinnerAdapter(Context context, List<SpinnerItem> items) {
                this.context = context;
                this.items = items;
        }

        @Override
        public int getCount() {
                return items.size();
        }

        @Override
        public Object getItem(int i) {
                return items.get(i);
        }

        @Override
        public long getItemId(int i) {
                return i;
        }

        /**
         * Replaces the list without notifying observers, so callers must call notifyDataSetChanged
         * for the spinner to show the new items.
         */
        public void setItems(List<SpinnerItem> items) {
                this.items = items;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
                // A new row view is inflated from my_login_spinner on every call, and its tv text
                // view gets the item name.
                View tv = LayoutInflater.from(context).inflate(R.layout.my_login_spinner, null);
                if (tv != null) {
                        ((TextView) tv.findViewById(R.id.tv)).setText(items.get(i).getName());
                }
                return tv;
        }
}
