/*
 * Shopping page that shows a web page inside a ProgressWebView. onCreateView builds the view and
 * the web view only on the first call and reuses rootView afterwards. The page address is the url
 * field if a caller set it before the view was created; otherwise it is AppConstants.SHOPPING_URL.
 */
package com.solrevik.newtradingmode.mode.mainMode.viewController;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.AppConstants;
import com.solrevik.newtradingmode.common.view.ProgressWebView;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

//商城页面
public class StoreFragment extends NTFragment {

    /**
     * Public so the host can reach the web view; it is assigned only in initWebView.
     */
    public ProgressWebView webView;
    public String url;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment views can be recreated, so the web view is inflated and set up only once and
        // the same rootView is returned later.
        if (rootView == null) {
            inflateContent(R.layout.activity_parameter_detail, false, inflater, container);

            initWebView();
        }
        return rootView;
    }

    public void initWebView(){
        webView = (ProgressWebView)findBodyView(R.id.viewWeb);

        WebSettings webSetting = webView.webview.getSettings();
        //Settings
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setProgressWebViewClient(new ProgressWebView.PageEventListener() {
            @Override
            public void onPageStarted2(WebView view, String url, Bitmap Bitmap) {

            }

            @Override
            public boolean shouldOverrideUrlLoading2(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished2(WebView view, String url) {

            }
        });

        // A url set by the caller wins; the constant is used only when none was set.
        if (url == null)
            initUrl();
        webView.loadUrl(url);
    }

    public void initUrl(){
        url = AppConstants.SHOPPING_URL;
    }

}
