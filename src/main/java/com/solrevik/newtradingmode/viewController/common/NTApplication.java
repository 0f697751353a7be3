package com.solrevik.newtradingmode.viewController.common;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.solrevik.newtradingmode.common.AppConstants;
import com.solrevik.newtradingmode.common.network.ResponseCodes;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.MiscUtils;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class NTApplication extends Application {

    public static boolean isReady;

    private static NTApplication instance;

    // Seconds between the device clock and the trade server's (push 3101)
    private long timeOffset;

    private final OkHttpClient pushClient = new OkHttpClient();
    private WebSocket pushSocket;

    public static NTApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A login (10001) or a logout forced by a push (110001, 115260) changes the session the
        // push socket must use.
        LocalBroadcastManager.getInstance(this).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int pi = intent.getIntExtra("RECEIVE_MESSAGE_PI", -1);
                if (pi == 10001 || pi == 110001 || pi == 115260) {
                    openPushSocket();
                }
            }
        }, new IntentFilter("com.example.action.broadcast"));
    }

    public void initialize() {
        openPushSocket();
    }

    // The user's session has ended: the push socket goes on without it.
    public void clear() {
        openPushSocket();
    }

    public void clearSessionData() {
        clear();
    }

    public void clearUserData() {
        clear();
    }

    public void refreshUserData() {
        clear();
    }

    public void setAmount(String seconds) {
        timeOffset = AppUtils.toLong(seconds);
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    /**
     * (Re)opens the push socket with the stored session id, "1" when nobody is logged in. Each
     * message goes through the parser, which broadcasts it to the screens.
     */
    private void openPushSocket() {
        if (pushSocket != null) {
            pushSocket.close(1000, null);
        }
        UserInfoBean userInfoBean = UserInfoManager.getUserBean(this);
        String si = userInfoBean != null && !MiscUtils.isBlank(userInfoBean.getSi()) ? userInfoBean.getSi() : "1";
        Request request = new Request.Builder()
                .url("ws://" + AppConstants.API_HOST + ResponseCodes.WEB_SOCKET_PATH + si)
                .build();
        pushSocket = pushClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                UserInfoManager.parseWebSocketReceiveMessage(NTApplication.this, text);
            }
        });
    }
}
