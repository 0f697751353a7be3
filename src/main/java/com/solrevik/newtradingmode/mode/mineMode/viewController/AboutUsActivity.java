/*
 * Shows a titled web page whose content comes from the launching Intent: an HTML string if one is
 * given, otherwise a URL. onCreate runs initValue before initViews because initViews reads the
 * url, title and htmlContent fields that initValue fills from the extras.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import com.orhanobut.logger.Logger;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.view.ProgressWebView;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class AboutUsActivity extends NTActivity {
    public String url;
    public String title;
    public String htmlContent;
    public ProgressWebView webView;
    private String bug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parameter_detail, true);
        initValue();
        initViews();
    }

    @Override
    public void initViews() {
        super.initViews();

        webView = (ProgressWebView) $(R.id.viewWeb);

        setTitle(title);
        setBackButton();

        // An HTML string wins over a URL; the URL is loaded only when no HTML was passed in.
        if (AppUtils.isNotEmpty(htmlContent)) {

            Logger.d(htmlContent);
            webView.loadHtml(htmlContent);
        } else {
            // JavaScript and script-opened windows are enabled only on the URL path; the HTML path
            // keeps the view's existing settings.
            webView.webview.getSettings().setJavaScriptEnabled(true);
            webView.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            webView.setProgressWebViewClient(new ProgressWebView.PageEventListener() {

                @Override
                public boolean shouldOverrideUrlLoading2(WebView view, String url) {
                    // Each followed link loads in this same view, and true is returned to mark the
                    // URL as handled here.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted2(WebView mWebView, final String url, Bitmap mIcon) {
                }

                @Override
                public void onPageFinished2(WebView view, String url) {
                }


            });

            webView.loadUrl(url);
        }

    }

    @Override
    public void initValue() {
        super.initValue();


        // Each getString call falls back to an empty string when its key is missing, so a caller
        // may send only a URL or only HTML.
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url", "");
        title = bundle.getString("title", "");
        // The HTML extra is read under the key "htmt", so a caller must use that exact key or the
        // URL path is taken.
        htmlContent = bundle.getString("htmt", "");

    }

}
