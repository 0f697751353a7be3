/*
 * Builds the rows of the mine menu from parallel lists of titles and icon resource ids, one row
 * per title, each inflated from one fixed layout and given a cached MenuHolder. Dividers, row
 * height and a count badge are chosen by row index. The badge also depends on login state, the
 * user's dealer type and the static MineFragment.sRefreshFlag. The first getView call registers a
 * local broadcast receiver for the "message" action; the receiver sets that flag to 1 and redraws
 * the list, which lets the badge show on its row.
 */
package com.solrevik.newtradingmode.mode.mineMode.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.content.LocalBroadcastManager;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MineFragment;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.List;

/**
 * @className: MineMenuAdapter
 * @description: 我的各个功能列表
 */
public class MineMenuAdapter extends BaseAdapter {

    /**
     * titles and icons are read at the same index, so icons needs at least as many entries as
     * titles.
     */
    private List<String> titles;
    private List<Integer> icons;
    private Context context;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Created and registered at most once per adapter. It stays null until the first getView call.
     */
    private BroadcastReceiver messageReceiver;

    public MineMenuAdapter(Context context, List<String> titles, List<Integer> icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    /**
     * Replaces both lists without notifying, so the rows change only after notifyDataSetChanged is
     * called.
     */
    public void setData(List<String> titles, List<Integer> icons) {
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // The row count follows titles alone; icons is not checked here.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object getItem(int i) {
        return titles.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        MenuHolder holder = null;
        // A recycled view is expected to carry a MenuHolder tag set by this adapter, since the
        // else branch casts it without a check.
        if (view == null) {
            holder = new MenuHolder();
            view = LayoutInflater.from(context).inflate(R.layout.mine_5010_item, viewGroup, false);
            holder.titleView = view.findViewById(R.id.tvmineitem);
            holder.valueView = view.findViewById(R.id.tvmegnum);
            holder.container = view.findViewById(R.id.rlmine);
            holder.iconView = view.findViewById(R.id.imgIcon);
            holder.lineView = view.findViewById(R.id.line);
            holder.lineTopView = view.findViewById(R.id.linetop);
            view.setTag(holder);
        } else {
            holder = (MenuHolder) view.getTag();
        }
        holder.titleView.setText(titles.get(i));


        // The top divider is hidden on rows 0 and 7, and the bottom line shows only on row 6. Both
        // are set on every bind, because recycled views keep their earlier visibility.
        if (i == 0 || i == 7) {
            holder.lineTopView.setVisibility(View.GONE);
        } else {
            holder.lineTopView.setVisibility(View.VISIBLE);
        }
        if (i == 6) {
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.GONE);
        }


        // The count badge shows only for a logged-in user while sRefreshFlag is 1. It sits on the
        // 消息 row (row 3 for dealer type 5, row 5 for dealer type 4), and on row 6 for other
        // dealer types. Every other row hides it. The cast requires context to be an NTActivity.
        if (((NTActivity) context).isLogin()) {
            UserInfoBean userInfoBean = UserInfoManager.getUserBean(context);
            if (userInfoBean.getDealerType() == 5 || userInfoBean.getDealerType() == 4) {
                if (i == (userInfoBean.getDealerType() == 5 ? 3 : 5)) {
                    if (MineFragment.sRefreshFlag == 1) {
                        holder.valueView.setVisibility(View.VISIBLE);

                    } else {
                        holder.valueView.setVisibility(View.GONE);
                    }
                } else {
                    holder.valueView.setVisibility(View.GONE);
                }
            } else {
                if (i == 6) {
                    if (MineFragment.sRefreshFlag == 1) {
                        holder.valueView.setVisibility(View.VISIBLE);
                    } else {
                        holder.valueView.setVisibility(View.GONE);
                    }
                } else {
                    holder.valueView.setVisibility(View.GONE);
                }
            }
        } else {
            holder.valueView.setVisibility(View.GONE);
        }

        // 动态设置高度
        layoutParams = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
        // A menu with fewer than two titles gets a 70dp row, and otherwise every row is 44dp.
        // AppUtils.dpToPx converts the size for the device.
        if (titles.size() < 2) {
            layoutParams.height = AppUtils.dpToPx(context, 70.0F);
        } else {
            layoutParams.height = AppUtils.dpToPx(context, 44.0F);
        }
        holder.container.setLayoutParams(layoutParams);

        // 设置图标
        holder.iconView.setImageResource(icons.get(i));

        // The filter is built on every call, but it is used only while messageReceiver is null. So
        // a single receiver, for the "message" action, is registered through
        // LocalBroadcastManager.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("message");
        if (messageReceiver == null) {
            messageReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // Setting the static flag affects every reader of MineFragment.sRefreshFlag.
                    // notifyDataSetChanged then rebinds the rows, so the badge check above runs
                    // again with the new value.
                    MineFragment.sRefreshFlag = 1;
                    notifyDataSetChanged();
                }
            };
            LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver, intentFilter);
        }
        return view;
    }


    /**
     * Caches the views of one menu row, found once when the row is inflated.
     */
    class MenuHolder {
        TextView titleView; // 标题
        TextView valueView; // 次数值
        ImageView iconView; // 图标
        RelativeLayout container;
        View lineView, lineTopView;
    }
}
