/*
 * Base screen that the trading activities build on. Layouts are placed inside a shared title
 * frame, and the title bar's back, left and right controls call hooks that subclasses can
 * override. A loading dialog is created on first use. Local broadcast pushes go to one
 * WebSocketMessageListener. The receiver is registered in onResume and removed in onPause, so
 * pushes reach a screen only while it is resumed.
 */
package com.solrevik.newtradingmode.viewController.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v4.content.LocalBroadcastManager;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.activity.BaseActivity;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.common.view.LoadingDialog;
import com.solrevik.newtradingmode.mode.conductioMode.LoginActivity;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;

import java.util.List;

public class NTActivity extends BaseActivity {

    public NTApplication appData;
    public NTFragment activeFragment;
    public boolean DetailShowHistory;

    /**
     * Created on the first showLoadingDialog and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Stays null until a screen sets it; while null, pushes are dropped rather than queued.
     */
    private WebSocketMessageListener websocketListener;

    /**
     * The receiver chooses an overload from the pi value. Quote pushes arrive with a list of goods
     * IDs, and all other pushes arrive with a body string.
     */
    public interface WebSocketMessageListener {
        void onMessage(int pi, String message);

        void onMessage(int pi, List<String> goodsIds);
    }

    // Pushes reach the listener of the screen in front: quote pushes with their goods ids, the
    // others with their body.
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (websocketListener == null) {
                return;
            }
            // If the extra is missing, pi is -1, so the push goes to the string overload.
            int pi = intent.getIntExtra("RECEIVE_MESSAGE_PI", -1);
            // Only pi 1, 3, 11 and 13 carry GOODS_ID. For example, pi 2 delivers the
            // RECEIVE_DEATIL_MESSAGE string instead.
            if (pi == 1 || pi == 3 || pi == 11 || pi == 13) {
                websocketListener.onMessage(pi, intent.getStringArrayListExtra("GOODS_ID"));
            } else {
                websocketListener.onMessage(pi, intent.getStringExtra("RECEIVE_DEATIL_MESSAGE"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, since restored fragments read it in their onCreate.
        appData = (NTApplication) getApplication();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Senders must use LocalBroadcastManager with this exact action, or the push never reaches
        // the screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("com.example.action.broadcast"));
    }

    @Override
    protected void onPause() {
        // Each onResume registration has a matching removal here, so returning to the screen does
        // not add a second receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        super.onPause();
    }

    public void initViews() {

    }

    public void initValue() {

    }

    /**
     * Every plain setContentView(int) call goes through the framed version, so subclasses get the
     * title bar unless they pass false.
     */
    @Override
    public void setContentView(int layoutResID) {
        setContentView(layoutResID, true);
    }

    // With initFrame the layout is placed into flBody of the common title frame
    public void setContentView(int layoutResID, boolean initFrame) {
        if (initFrame) {
            // The title methods look up tvTitle, imgBack, llBack and the corner controls by ID.
            // They therefore need this frame, or a layout with the same IDs.
            View rootView = getInflaterView(R.layout.activity_main);
            FrameLayout bodyLayout = (FrameLayout) rootView.findViewById(R.id.flBody);
            // The screen's layout fills the whole flBody area.
            bodyLayout.addView(getInflaterView(layoutResID), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            super.setContentView(rootView);
        } else {
            super.setContentView(layoutResID);
        }
    }

    public View $(int id) {
        return findViewById(id);
    }

    /**
     * Writes into the frame's tvTitle and makes it visible, instead of setting the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        TextView titleText = getTextView(R.id.tvTitle);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    /**
     * The click is set on the whole llBack area, not just the icon. It goes through backClick so
     * that subclasses can change what back does.
     */
    public void setBackButton() {
        ImageView backImage = getImageView(R.id.imgBack);
        backImage.setVisibility(View.VISIBLE);
        backImage.setImageResource(R.drawable.back);
        findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClick();
            }
        });
    }

    public void backClick() {
        back();
    }

    /**
     * res is a drawable for NTFragment.TOP_BUTTON_ICON and a string resource otherwise.
     */
    public void setRightTopButton(int res, int type) {
        Button topRightButton = getButton(R.id.btnTopRight);
        TextView topRightText = getTextView(R.id.tvTopRight);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightTopButtonClick();
            }
        };
        if (type == NTFragment.TOP_BUTTON_ICON) {
            topRightButton.setVisibility(View.VISIBLE);
            topRightText.setVisibility(View.GONE);
            topRightButton.setBackgroundResource(res);
            topRightButton.setOnClickListener(listener);
        } else {
            topRightText.setVisibility(View.VISIBLE);
            topRightButton.setVisibility(View.GONE);
            topRightText.setText(res);
            topRightText.setOnClickListener(listener);
        }
    }

    public void rightTopButtonClick() {

    }

    /**
     * When hideBack is true, both imgBack and llBack are hidden. The left control then follows the
     * same icon-or-text choice as the right one and calls leftTopButtonClick.
     */
    public void setLeftTopButton(int res, boolean hideBack, int type) {
        TextView topLeftButton = getTextView(R.id.btnTopLeft);
        TextView topLeftText = getTextView(R.id.tvTopLeft);
        int backVisibility = hideBack ? View.GONE : View.VISIBLE;
        getImageView(R.id.imgBack).setVisibility(backVisibility);
        findViewById(R.id.llBack).setVisibility(backVisibility);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftTopButtonClick();
            }
        };
        if (type == NTFragment.TOP_BUTTON_ICON) {
            topLeftButton.setVisibility(View.VISIBLE);
            topLeftText.setVisibility(View.GONE);
            topLeftButton.setBackgroundResource(res);
            topLeftButton.setOnClickListener(listener);
        } else {
            topLeftButton.setVisibility(View.GONE);
            topLeftText.setVisibility(View.VISIBLE);
            topLeftText.setText(res);
            topLeftText.setOnClickListener(listener);
        }
    }

    public void leftTopButtonClick() {

    }

    /**
     * The button becomes INVISIBLE and keeps its space in the bar, while the text becomes GONE and
     * frees its space.
     */
    public void hideRightTopButton() {
        getButton(R.id.btnTopRight).setVisibility(View.INVISIBLE);
        getTextView(R.id.tvTopRight).setVisibility(View.GONE);
    }

    /**
     * Repeated calls show the same dialog instance rather than stacking new ones.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing if the dialog was never shown.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * If nothing was ever stored, the default 0 makes this false.
     */
    public boolean isLogin() {
        // LoginActivity stores 2 on login, every logout stores 0
        return PreferenceUtil.getInt(this, "login", 0) == 2;
    }

    public UserInfoBean getUserBean() {
        return UserInfoManager.getUserBean(this);
    }

    @Override
    public void presentLogin() {
        // The transition is set right after the launch so that it applies to that launch.
        openActivity(LoginActivity.class);
        overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
    }

    public void closeLogin() {
        // The dismiss animation is the counterpart of the pop animation used in presentLogin.
        removeActivity(LoginActivity.class);
        overridePendingTransition(R.anim.dismiss_in, R.anim.dismiss_out);
    }

    // One listener per screen; each call replaces the previous one
    public void setWebsocketReceiveMessageOnListener(WebSocketMessageListener listener) {
        // Passing null clears the listener, after which the receiver drops pushes.
        websocketListener = listener;
    }
}
