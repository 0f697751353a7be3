/*
 * Shows a titled web page whose title and url arrive as intent extras, with one way forward.
 * initValue reads the extras and initViews uses them, so onCreate must call them in that order.
 * The next button, the top-left button and the back key all finish this screen, call closeLogin
 * and play the dismiss animation.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.view.ProgressWebView;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class NewLoginAgreementActivity extends NTActivity {
    public ProgressWebView webView;
    public String title;
    public String url;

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
                NewLoginAgreementActivity.this.finish();
                NewLoginAgreementActivity.this.closeLogin();
                NewLoginAgreementActivity.this.overridePendingTransition(R.anim.dismiss_in, R.anim.dismiss_out);
            }
        });
        webView.setProgressWebViewClient(new ProgressWebView.PageEventListener() {
            @Override
            public boolean shouldOverrideUrlLoading2(WebView webV, String url) {
                webV.loadUrl(url);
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
        // Title and url stay null when their keys are missing from the extras.
        Bundle b = getIntent().getExtras();
        title = b.getString("title");
        url = b.getString("url");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leftTopButtonClick();
            // Returns false after leftTopButtonClick, so super.onKeyDown never sees the back key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
