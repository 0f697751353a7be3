/*
 * Shows entrusted orders, current or historical, under a header row. Row 0 uses layoutIds[0], and
 * when that is the five-column history title it is filled from a string array. Every other row
 * uses layoutIds[1] and shows the goods name, the price scaled to the goods' minPrScale, the
 * quantity, a status label and a fifth column. The fifth column is the trade date for the history
 * header, or the list id when showDate is true. The selection fields are only stored for callers.
 * updateOrders swaps the list and redraws.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineWeituoOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.c.OrderTypeListener;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.List;

//委托单 or 历史委托单
public class MineWeituoOrderAdapter extends BaseAdapter {

    private Context context;
    public List<MineWeituoOrderBean> orders;
    public LayoutInflater inflater;
    /**
     * selectable, selectedPosition and selectedHolder are only held and handed back through their
     * accessors; getView reads none of them.
     */
    private boolean selectable = false;
    private int selectedPosition = -1;
    private int[] layoutIds;
    /**
     * Controls the fifth column of data rows: when false, that view is hidden as each holder is
     * created and the list id is not written.
     */
    private boolean showDate = true;
    public OrderTypeListener selectedHolder;
    private BaseModel model;
    public MineWeituoOrderAdapter(List<MineWeituoOrderBean>  list, Context c, int[] layoutIds){
        this.orders = list;
        this.context = c;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        model = new BaseModel(c);
    }

    public OrderTypeListener getSelectedHolder() {
		return selectedHolder;
	}

	public void setSelectedHolder(OrderTypeListener selectedHolder) {
		this.selectedHolder = selectedHolder;
	}

	public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer 0 for a null or empty list; getView reads the list directly.
        return orders == null || orders.size() == 0 ? 0 : orders.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View retview;
        if(position == 0){
            retview = inflateTitleView(convertView,viewGroup);
            // The header titles are filled only for the five-column history title layout. A new
            // TitleHolder is built on each bind, and any other header layout is left as inflated.
            if(this.layoutIds[0] == R.layout.mine_history_five_title_item) {
                TitleHolder holder = new TitleHolder(retview);
                // The array needs at least five entries.
                String[] codeNameArr = context.getResources().getStringArray(R.array.history_weituo_title_deail);
                holder.title1.setText(codeNameArr[0]);
                holder.title2.setText(codeNameArr[1]);
                holder.title3.setText(codeNameArr[2]);
                holder.title4.setText(codeNameArr[3]);
                holder.title5.setText(codeNameArr[4]);
            }
        }else {
            retview= inflateItemView(convertView,viewGroup);
            ItemHolder commonItemHolder;
            if(retview.getTag() != null && retview.getTag() instanceof ItemHolder){
                commonItemHolder = (ItemHolder) retview.getTag();
            }else {
                commonItemHolder = new ItemHolder(retview);
				// Visibility is set only when a holder is first created, so a recycled row keeps
				// the visibility it had; setShowDate must be called before rows are first built
				// for every row to agree.
				if(showDate == false){
                    commonItemHolder.title5.setVisibility(View.GONE);
				}
                retview.setTag(commonItemHolder);
            }
            // Row 0 is the header, so list element 0 is never shown as data.
            MineWeituoOrderBean mineWeituoOrderBean = orders.get(position);
            // The goods map is keyed by the order's ctid as a string. The price is rounded to that
            // goods' minPrScale digits; a ctid with no entry shows no name and an unscaled price.
            GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(context).get(String.valueOf(mineWeituoOrderBean.getCtid()));
            commonItemHolder.title1.setText(goodsInfoBean == null ? "" : goodsInfoBean.getName());
            commonItemHolder.title2.setText(goodsInfoBean == null ? String.valueOf(mineWeituoOrderBean.getOdPrice())
                    : AppUtils.formatDoubleWithDigits(mineWeituoOrderBean.getOdPrice(), goodsInfoBean.getMinPrScale()));
            commonItemHolder.title3.setText(AppUtils.formatIntWithDigits(mineWeituoOrderBean.getQty(),0));
            // An odSts of 1 and 2 each have their own label, and any other value shows the
            // cancelled label.
            commonItemHolder.title4.setText(mineWeituoOrderBean.getOdSts()==1?"已委托":mineWeituoOrderBean.getOdSts()==2?"已成交":"已撤销");
            // With the history header, the fifth column always shows the trade date, even when
            // showDate is false. Without it, the column shows the list id only when showDate is
            // true; otherwise it is not written and stays hidden.
            if(this.layoutIds[0] == R.layout.mine_history_five_title_item) {
                commonItemHolder.title5.setText(String.valueOf(mineWeituoOrderBean.getTradedate()));
            } else if(showDate){
                commonItemHolder.title5.setText(String.valueOf(mineWeituoOrderBean.getListId()));
            }
        }
        return retview;
    }

    /**
     * Reuses convertView only if its id equals layoutIds[0]; otherwise inflates a detached header.
     */
    private View inflateTitleView(View convertView, ViewGroup parent) {
        View ret = convertView;
        if (convertView == null) {
            ret = inflater.inflate(this.layoutIds[0], parent, false);
        } else if (convertView.getId() != this.layoutIds[0]) {
            ret = inflater.inflate(this.layoutIds[0], parent, false);
        }
        return ret;
    }

    /**
     * Reuses convertView only if its id equals layoutIds[1]; otherwise inflates a detached data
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
     * Replaces the list reference and redraws; exceptions are printed and swallowed.
     */
    public void updateOrders(List<MineWeituoOrderBean> items) {
        try {
            this.orders = items;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the header's item_title1..item_title5 views, which differ from the data rows'
     * title1..title5 ids.
     */
    class TitleHolder {
        TextView title1;
        TextView title2;
        TextView title3;
        TextView title4;
        TextView title5;

        public TitleHolder(View v) {
            title1 = (TextView) v.findViewById(R.id.item_title1);
            title2 = (TextView) v.findViewById(R.id.item_title2);
            title3 = (TextView) v.findViewById(R.id.item_title3);
            title4 = (TextView) v.findViewById(R.id.item_title4);
            title5 = (TextView) v.findViewById(R.id.item_title5);
        }
    }

    /**
     * Caches the five data-row TextViews; title5 is the column that showDate hides.
     */
    class ItemHolder {
        TextView title1;
        TextView title2;
        TextView title3;
        TextView title4;
        TextView title5;

        public ItemHolder(View v) {
            title1 = (TextView) v.findViewById(R.id.title1);
            title2 = (TextView) v.findViewById(R.id.title2);
            title3 = (TextView) v.findViewById(R.id.title3);
            title4 = (TextView) v.findViewById(R.id.title4);
            title5 = (TextView) v.findViewById(R.id.title5);
        }
    }
}
