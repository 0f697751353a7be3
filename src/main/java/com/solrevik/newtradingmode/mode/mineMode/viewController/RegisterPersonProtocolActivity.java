/*
 * Shows an agreement page in a web view and lets the user either accept it, which moves on to the
 * registration web screen, or dismiss it. initValue reads title and url from the intent before
 * initViews uses them. The close button and the hardware back key share leftTopButtonClick, which
 * finishes this screen, calls closeLogin and plays the dismiss animation. The next button does the
 * same and then opens RegisterPersonWebOpenVerifyAct. Every link clicked in the page loads in the
 * same view.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.view.ProgressWebView;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

/**
 * 协议界面
 */
public class RegisterPersonProtocolActivity extends NTActivity {
    public String title, url;
    public ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login_agreement);
        initValue();
        initViews();
    }

    @Override
    public void initViews() {
        super.initViews();
        webView = (ProgressWebView) $(R.id.viewWeb);
        setTitle(title);
        setLeftTopButton(R.drawable.present_close, true, 0);
        $(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish comes before openActivity, so the agreement screen does not stay
                // underneath the registration screen in the back stack.
                finish();
                closeLogin();
                overridePendingTransition(R.anim.dismiss_in, R.anim.dismiss_out);
                openActivity(RegisterPersonWebOpenVerifyAct.class);
            }
        });
        webView.setProgressWebViewClient(new ProgressWebView.PageEventListener() {

            @Override
            public boolean shouldOverrideUrlLoading2(WebView view, String url) {
                // Returning true after loading keeps every link, whatever its scheme, inside this
                // view.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted2(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished2(WebView view, String url) {
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void leftTopButtonClick() {
        finish();
        closeLogin();
        overridePendingTransition(R.anim.dismiss_in, R.anim.dismiss_out);
    }

    @Override
    public void initValue() {
        super.initValue();
        Bundle bundle = getIntent().getExtras();
        // Unlike MoneyInOutActivity, these reads have no defaults, so a missing extra leaves title
        // or url null.
        title = bundle.getString("title");
        url = bundle.getString("url");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back takes the same close path as the top button, and super is skipped so the default
        // back handling does not run as well.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            leftTopButtonClick();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
