package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.debug.log.DebugLog;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.view.ProgressWebView;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class MoneyInOutActivity extends NTActivity {
    public String htmlContent;
    public String title, url;
    private String parameters;
    public ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parameter_detail , true);
        // initValue must come first, since initViews reads the fields it sets.
        initValue();
        initViews();
    }

    @Override
    public void initViews() {
        super.initViews();
        webView = (ProgressWebView) $(R.id.viewWeb);

        setTitle(title);
        setBackButton();
        // An HTML string takes priority, and in that branch JavaScript, the demo bridge and the
        // link handling below are not set up.
        if (AppUtils.isNotEmpty(htmlContent)) {
            DebugLog.log(htmlContent);
            webView.loadHtml(htmlContent);
        } else {
            webView.webview.getSettings().setJavaScriptEnabled(true);
            webView.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.webview.addJavascriptInterface(new JsBridge(), "demo");
            webView.setProgressWebViewClient(new ProgressWebView.PageEventListener() {

                @Override
                public boolean shouldOverrideUrlLoading2(WebView view, String url) {
                    try {
                        // For a null URL, returning false leaves the WebView to handle it itself.
                        if (url == null) {
                            return false;
                        } else if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")) {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            MoneyInOutActivity.this.startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                    // Every other URL, http pages included, loads in place, and returning true
                    // stops the view from loading it a second time.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted2(WebView view, String url, Bitmap favicon) {

                }

                @Override
                public void onPageFinished2(WebView view, String url) {
                    // The string goes between single quotes exactly as given: parameters abc runs
                    // setWinArg('abc'). When the extra was absent, parameters is null, so the page
                    // receives 'null'.
                    webView.loadUrl("javascript:setWinArg('" + parameters + "')");
                }
            });
            webView.loadUrl(url);
        }

    }

    @Override
    public void initValue() {
        super.initValue();

        Bundle bundle = getIntent().getExtras();
        // Missing url, title and htmt extras default to empty strings, so an absent htmt sends
        // initViews to URL mode. parameters has no default and can be null.
        url = bundle.getString("url", "");
        title = bundle.getString("title", "");
        htmlContent = bundle.getString("htmt", "");
        parameters = bundle.getString("parameters");
    }

    /**
     * Page scripts call these methods through the name demo. The one-argument form closes the
     * screen for any code, while the two-argument form closes it only for code back with an empty
     * msg.
     */
    final class JsBridge {
        @JavascriptInterface
        public void clickOnAndroid(String code, String msg) {
            if (code.equals("back") && msg.isEmpty()) {
                back();
            }
        }

        @JavascriptInterface
        public void clickOnAndroid(String code) {
            back();
        }
    }

    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

}
