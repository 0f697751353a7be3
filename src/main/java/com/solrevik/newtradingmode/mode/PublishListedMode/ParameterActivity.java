/*
 * Shows either a web page or an HTML string taken from the launching intent's extras, and feeds
 * price and parameter JSON to the page's setData JavaScript function. When a URL is loaded, the
 * page gets both strings once it finishes loading. After that, matching WebSocket messages resend
 * the price with the live value from the cached real-time quotes. initValue must run before
 * initViews, because initViews reads the extras it stores. Leaving through back returns the same
 * extras to the caller with result code 1.
 */
package com.solrevik.newtradingmode.mode.PublishListedMode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.view.ProgressWebView;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.HashMap;
import java.util.List;

public class ParameterActivity extends NTActivity {

        public ProgressWebView webView;
        public String url, title, html;
        private String parameters, price;
        private Gson gson;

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

                // An HTML string takes precedence over the URL. In that case no page listener is
                // set, so only WebSocket updates call setData.
                if (AppUtils.isNotEmpty(html)) {
                        Logger.d((Object) html);
                        webView.loadHtml(html);
                } else {
                        webView.setProgressWebViewClient(new ProgressWebView.PageEventListener() {
                                @Override
                                public void onPageStarted2(WebView webView, String s, Bitmap bitmap) {

                                }

                                @Override
                                public boolean shouldOverrideUrlLoading2(WebView webView, String s) {
                                        // Every navigation is loaded in this same view and
                                        // reported as handled.
                                        webView.loadUrl(s);
                                        return true;
                                }

                                @Override
                                public void onPageFinished2(WebView webView, String s) {
                                        String param = toJsString(price) + "," + toJsString(parameters);
                                        // The callback's webView parameter shadows the field,
                                        // hence the qualified reference. Both strings go in as
                                        // quoted JavaScript string literals.
                                        ParameterActivity.this.webView.loadUrl("javascript:setData(" + param + ")");
                                }
                        });
                        webView.loadUrl(url);
                }

        }

        @Override
        public void initValue() {
                super.initValue();

                setWebsocketReceiveMessageOnListener(new NTActivity.WebSocketMessageListener() {
                        @Override
                        public void onMessage(int i, List<String> list) {
                                // Only these message type codes trigger a price refresh; all other
                                // codes are ignored.
                                if (i == 1 || i == 3 || i == 11 || i == 13) {
                                        HashMap<String, Object> priceMap = gson.fromJson(price,
                                                new TypeToken<HashMap<String, Object>>() {
                                                }.getType());
                                        HashMap<String, RealTimeQuoteBean> cache = UserInfoManager.findRealTimeQuoteData2(ParameterActivity.this);
                                        // The quote is looked up by the id field of the price
                                        // JSON. If there is no price or no cached quote, the
                                        // update is skipped.
                                        RealTimeQuoteBean quoteBean = priceMap == null ? null : cache.get(priceMap.get("id"));
                                        if (quoteBean == null) {
                                                return;
                                        }
                                        // Only the price entry is replaced, with quoteBean.getN().
                                        // The other fields of the price JSON are kept and sent
                                        // back as a single string argument.
                                        priceMap.put("price", quoteBean.getN());
                                        String param = gson.toJson(priceMap);
                                        webView.loadUrl("javascript:setData(" + toJsString(param) + ")");
                                }
                        }

                        @Override
                        public void onMessage(int i, String s) {

                        }
                });
                gson = new Gson();
                Bundle bundle = getIntent().getExtras();
                url = bundle.getString("url", "");
                title = bundle.getString("title", "");
                html = bundle.getString("htmt", "");
                parameters = bundle.getString("parameters");
                price = bundle.getString("price");
        }

        private String toJsString(String value) {
                return gson.toJson(String.valueOf(value)).replace("%", "\\u0025");
        }

        @Override
        public void backClick() {
                // Copies the launch extras into the result, so the caller receives its own input
                // back.
                Bundle bundle = getIntent().getExtras();
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(1, intent);
                back();
        }
}
