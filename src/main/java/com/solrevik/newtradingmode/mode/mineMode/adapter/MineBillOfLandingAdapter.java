/*
 * Lists a user's warehouse pickup records, with every position drawn as a data row. There is no
 * header row, and only layoutIds[1] is read. getView reuses a matching recycled view and caches
 * its five TextViews in a ViewHolder tag. It looks the goods up in UserInfoManager's all-status
 * goods map by the record's ctid and writes the record's id, goods name, quantity, status text and
 * time. setItems swaps the list and triggers a redraw.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBillOfLandingBean;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.List;

public class MineBillOfLandingAdapter extends BaseAdapter {

    /**
     * Starts at 0. It is only stored and returned by its accessors.
     */
    private int selectedPosition = 0;
    public List<MineBillOfLandingBean> items;
    private Context context;
    /**
     * Only index 1 is read here, but the array still needs at least two entries.
     */
    private int [] layoutIds;
    public LayoutInflater inflater;

    public MineBillOfLandingAdapter(List<MineBillOfLandingBean> items, Context context, int[] layoutIds) {
        this.items = items;
        this.context = context;
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed Integer 0, not a bean, when the list is null or empty.
        return items == null || items.size() == 0 ?
                0 : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        view = inflateItem(convertView, parent);
        ViewHolder holder;
        // A recycled row with a ViewHolder tag skips the five findViewById calls. A new row gets a
        // holder stored as its tag.
        if (view.getTag() != null && view.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // getName is called on the goods lookup result without a null check, so the all-status map
        // must hold every row's ctid as a string key.
        MineBillOfLandingBean item = items.get(position);

        //得到商品信息
        GoodsInfoBean goodsInfoBean = (GoodsInfoBean) UserInfoManager.findAllStatusGoodsData2(context)
                .get(String.valueOf(item.getCtid()));

        //显示仓提单编号
        holder.firstTitle.setText(item.getPuid());
        //显示商品文字
        holder.secondTitle.setText(goodsInfoBean.getName());
        //提货重量文字
        holder.thirdTitle.setText(AppUtils.formatIntWithDigits(item.getPuqty(),0));
        //状态文字
        String msg = item.getStatus() == 1 ? context.getString(R.string.landing_wanting_confirm):
                item.getStatus() == 2 ? context.getString(R.string.landing_passed_confirm):
                    item.getStatus() == 3 ? context.getString(R.string.landing_fail_confirm):
                            item.getStatus() == 4 ? context.getString(R.string.landing_success):
                                    item.getStatus() == 5 ? context.getString(R.string.landing_delay):
                                            context.getString(R.string.landing_cancle);
        // msg comes from the status code: 1 to 5 each pick their own string, for example 4 gives
        // landing_success. Any other value, such as 0 or 7, falls through to landing_cancle.
        holder.fourthTitle.setText(msg);
        //提货时间
        holder.fifthTitle.setText(item.getApptime());
        return view;
    }

    /**
     * Keeps the passed list itself, not a copy, and redraws. Exceptions are printed, not rethrown.
     */
    public void setItems(List<MineBillOfLandingBean> items) {
        try{
            this.items = items;
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Holds the row's five TextViews, found under title1 to title5.
     */
    class ViewHolder {
        //以下5个属性都是item的
        TextView firstTitle;
        //第二个
        TextView secondTitle;
        //第三个
        TextView thirdTitle;
        //第四个
        TextView fourthTitle;
        //第五个
        TextView fifthTitle;

        public ViewHolder(View v) {
            this.firstTitle = (TextView) v.findViewById(R.id.title1);
            this.secondTitle = (TextView) v.findViewById(R.id.title2);
            this.thirdTitle = (TextView) v.findViewById(R.id.title3);
            this.fourthTitle = (TextView) v.findViewById(R.id.title4);
            this.fifthTitle = (TextView) v.findViewById(R.id.title5);
        }
    }
    private View inflateItem(View convertView, ViewGroup parent){
        View view;
        // A recycled view is reused only when its id equals the row layout's resource id.
        // Otherwise a new row is inflated unattached.
        if(convertView == null || convertView.getId() != layoutIds[1])
            view = inflater.inflate(layoutIds[1],parent,false);
        else
            view = convertView;
        return  view;
    }
}
