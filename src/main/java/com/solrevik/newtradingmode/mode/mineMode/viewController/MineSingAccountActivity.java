/*
 * Shows a web page or a block of HTML passed in through the intent, with the title and back button
 * set on screen. In URL mode it turns on JavaScript and registers a bridge named "demo". After
 * each page load it pushes the intent's parameters into the page by calling setWinArg. When the
 * page calls back through the bridge, it either returns home after a bank-card edit or logs the
 * user out and clears the stored account.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.common.view.ProgressWebView;
import com.solrevik.newtradingmode.mode.conductioMode.model.LoginModel;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

/**
 * 带参webView
 */

public class MineSingAccountActivity extends NTActivity implements BaseModel.ResposeOnListener {
    public ProgressWebView webView;
    public String url;
    public String title;
    public String html;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parameter_detail, true);
        // initValue must run first, because initViews reads the url, title and html fields that it
        // fills.
        initValue();
        initViews();
    }

    @Override
    public void initViews() {
        super.initViews();
        webView = (ProgressWebView) $(R.id.viewWeb);
        setTitle(title);
        setBackButton();
        // A non-empty html extra wins over url, and that branch gets neither JavaScript, the
        // bridge nor the parameter injection.
        if (AppUtils.isNotEmpty(html)) {
            Logger.d((Object) html);
            webView.loadHtml(html);
        } else {
            webView.webview.getSettings().setJavaScriptEnabled(true);
            webView.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.webview.addJavascriptInterface(new JsBridge(), "demo");
            webView.setProgressWebViewClient(new ProgressWebView.PageEventListener() {
                @Override
                public boolean shouldOverrideUrlLoading2(WebView view, String url) {
                    // Every navigation is loaded in this same WebView rather than handed to
                    // another app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted2(WebView view, String url, Bitmap favicon) {

                }

                @Override
                public void onPageFinished2(WebView view, String url) {
                    // This runs after every finished page, redirects included, so the page must
                    // define setWinArg for each load.
                    webView.loadUrl("javascript:setWinArg(" + toJsString(parameters) + ")");
                }

            });
            webView.loadUrl(url);
        }
    }

    private LoginModel loginModel;
    private String parameters;

    private static String toJsString(String value) {
        return new Gson().toJson(String.valueOf(value)).replace("%", "\\u0025");
    }

    @Override
    public void initValue() {
        super.initValue();
        loginModel = new LoginModel(appData);
        loginModel.setResposeOnListener(this);
        // The starting intent must carry extras, or the getString calls below throw.
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url", "");
        title = bundle.getString("title", "");
        html = bundle.getString("htmt", "");
        // There is no default here, so a missing extra stays null.
        parameters = bundle.getString("parameters");
    }


    final class JsBridge {
        @JavascriptInterface
        public void clickOnAndroid(String si) {
            // The page calls in on the WebView's bridge thread; toasts and screens belong to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An edit URL only confirms the change and goes home. Any other URL is treated
                    // as a finished signing, which logs out and clears the saved login.
                    if(url.contains("?ac=edit")){
                        showToast("修改银行卡成功");
                        backToActivity(HomePageActivity.class);
                        return;
                    }
                    loginModel.loginOut();
                    showToast("签约成功，请重新登录");
                    // The login flag and the stored user JSON, with account and si emptied, are
                    // written before appData.refreshUserData is called.
                    PreferenceUtil.putInt(MineSingAccountActivity.this, "login", 0);
                    UserInfoBean userinfo = getUserBean() ;
                    userinfo.setAccount("");
                    userinfo.setSi("");
                    String userMessage = new Gson().toJson(userinfo);
                    PreferenceUtil.put(MineSingAccountActivity.this, "USER_PRESFERENCES", userMessage);
                    appData.refreshUserData();
                    backToActivity(HomePageActivity.class);
                }
            });
        }
    }

    /**
     * Responses to loginModel requests arrive here and are ignored.
     */
    @Override
    public void onSuccess(BDBean data, String interfaceTAG) {
    }

    @Override
    public void onFailure(String msg, String interfaceTAG) {
    }
}
