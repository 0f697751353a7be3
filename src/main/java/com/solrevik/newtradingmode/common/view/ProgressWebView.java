/*
 * Combines a WebView and a ProgressBar, inflated from view_web_progress, into one LinearLayout.
 * loadUrl configures the WebView and starts the load. It then installs clients that show the bar
 * on page start, hide it on finish and set its progress, and that forward page events to the
 * PageEventListener. loadHtml only enables JavaScript and loads markup, without installing those
 * clients. Back navigation is handled both by a key listener on the WebView and by goBack for the
 * host screen.
 */
package com.solrevik.newtradingmode.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.solrevik.frnewtrading.R;

/**
 * class:加载网络数据时带进度的WebView
 */
public class ProgressWebView extends LinearLayout {
    /**
     * 要加载的网页Url
     */
    private String url;
    /**
     * WebView
     */
    public WebView webview;
    /**
     * 进度条
     */
    ProgressBar progressBar;

    private Context context;

    /**
     * Receives forwarded page events. The clients call it without a null check, so
     * setProgressWebViewClient must be called before pages loaded through loadUrl start.
     */
    private PageEventListener listener;

    public interface PageEventListener {
        /**
         * Its result is returned to WebView unchanged, so true stops WebView from loading the link
         * itself.
         */
        boolean shouldOverrideUrlLoading2(WebView view, String url);

        void onPageStarted2(WebView webView, String url, Bitmap favicon);

        void onPageFinished2(WebView view, String url);
    }


    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // 初始化View
        initView(context);
    }

    public void setProgressWebViewClient(PageEventListener listener) {
        this.listener = listener;
    }


    /**
     * 初始化View
     *
     * @param context
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_web_progress, this);
        //初始化WebView和进度条
        webview = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    /**
     * url is only stored and returned here; neither loadUrl nor loadHtml reads or updates it.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void loadUrl(String url) {
        // A null url falls back to a fixed default address.
        url = url == null ? "http://blog.example/default" : url;
        //加载需要显示的网页
        initWebView(url);
    }

    public void loadHtml(String html) {
        WebSettings webSettings = webview.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // No base URL is given, so relative links inside html have no page to resolve against.
        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }


    /**
     * 配置WebView类
     */
    @SuppressWarnings("deprecation")
    private void initWebView(String url) {
        // Each call reapplies the settings and replaces the previous WebView client, chrome client
        // and key listener.
        WebSettings webSettings = webview.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // 设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        //设置WebView是否支持缩放
        webSettings.setSupportZoom(true);
        // 设置缩放比例   100%
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // 关闭内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        // 设置文字显示大小  默认16
        webSettings.setDefaultFontSize(16);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //显示网页
        webview.loadUrl(url);
        // 对WebView进行设置
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return listener.shouldOverrideUrlLoading2(view,url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                progressBar.setVisibility(VISIBLE);
                listener.onPageStarted2(webView,url,favicon);
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(GONE);
                listener.onPageFinished2(view,url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

        });
        // 支持加载进度,网页内容
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress below 20 is shown as 20 so the bar is visible from the start: 5 shows
                // 20, and 45 shows 45.
                if (progress < 20) {
                    progressBar.setProgress(20);
                } else {
                    progressBar.setProgress(progress);
                }
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

                super.onReceivedTitle(view, title);
            }

        });
        webview.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean canIntercept = false;

                // Only the down event of BACK is handled. With history it is consumed, so the host
                // never sees that press; without history it passes through.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webview.canGoBack()) {
                            webview.goBack();
                            canIntercept = true;
                        }
                    }
                }
                return canIntercept;
            }
        });
    }

    /**
     * Returns false after navigating back in the WebView and true when there is no history, so a
     * true result tells the caller to handle back itself.
     */
    public boolean goBack() {
        boolean canIntercept = true;
        if (webview.canGoBack()) {
            webview.goBack();
            canIntercept = false;
        }
        return canIntercept;
    }
}
