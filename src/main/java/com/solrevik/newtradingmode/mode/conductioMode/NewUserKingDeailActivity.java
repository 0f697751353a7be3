/*
 * Shows the borrowing-terms web page with a checkbox that the user must tick before the next
 * button records acceptance and closes the screen. initValue reads the title from the launching
 * intent and builds the page URL, then initViews binds the views, wires the checkbox, button and
 * web client, and loads that URL. Acceptance is saved as a boolean preference under
 * CONFIRM_BORROW_KEY joined with the current account, so each account keeps its own flag.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.AppConstants;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.common.view.ProgressWebView;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.HashMap;

public class NewUserKingDeailActivity extends NTActivity{
    public ProgressWebView webView;
    public String title;
    public String url;

    private HashMap<String,Object> extraParams;

    Button nextButton;
    private TextView checkView ;
    private boolean checked;
    private String pendingText;
    private int retryCount;
    private final int defaultTimeout=15;
    private int timeout=defaultTimeout;


    /**
     * Prefix of the per-account preference key; the full key is this prefix concatenated with the
     * account from the current user bean, and true is stored there once the user confirms.
     */
    public static final String CONFIRM_BORROW_KEY = "ConfirmeBorrowKey";

    /**
     * initValue must run before initViews, because initViews passes title to setTitle and loads
     * url, and both are set in initValue; in the other order they would still be null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_new_king_deail, true);
        this.initValue();
        this.initViews();
    }

    @Override
    public void initViews() {
        super.initViews();
        webView = (ProgressWebView)this.$(R.id.viewWeb);
        this.checkView = (TextView)this.$(R.id.tvCheck);
        this.nextButton = (Button)this.$(R.id.btnNext);
        setTitle(title);
        this.setBackButton();
        nextButton.setBackgroundResource(R.drawable.btn_green);
        // Each tap flips checked and swaps the checkbox image to match; the flag is the only thing
        // the next button looks at.
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checked){
                    checked = false;
                    checkView.setBackgroundResource(R.mipmap.checkbox_unselect);
                }else{
                    checked = true;
                    checkView.setBackgroundResource(R.mipmap.checkbox_selected);
                }

            }
        });

        // With the box ticked, it stores true under the per-account key and leaves via back();
        // otherwise it shows a toast asking the user to read the page named by title first, and
        // stays.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(checked){
                    UserInfoBean info= UserInfoManager.getUserBean(NewUserKingDeailActivity.this);

                    PreferenceUtil.putBoolean(NewUserKingDeailActivity.this,AppUtils.concat(CONFIRM_BORROW_KEY,info.getAccount()),true);
                    back();
                }else{
                    showToast("请先阅读"+title);
                }


            }
        });

        webView.setProgressWebViewClient(new ProgressWebView.PageEventListener() {
            @Override
            public void onPageStarted2(WebView webView, String s, Bitmap bitmap) {


            }


            @Override
            public void onPageFinished2(WebView webView, String s) {



            }

            // Every link is loaded into this same web view and true is returned, so navigation
            // stays inside the page instead of going to another app.
            @Override
            public boolean shouldOverrideUrlLoading2(WebView webView, String s) {

                webView.loadUrl(s);
                return true;

            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void initValue() {
        super.initValue();
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws; a missing "title" key just leaves title null.
        this.title = this.getIntent().getExtras().getString("title");
        // API_HOST is joined to the page path with no separator, so it has to end with a slash for
        // the URL to be valid.
        this.url = "http://"+ AppConstants.API_HOST+"tradeweb/info/html/borrowDeail.html";
        this.checked = false;
    }
    @Override
    public void leftTopButtonClick(){
        this.finish();

        // Called right after finish() so the dismiss animations play for this exit.
        this.overridePendingTransition(R.anim.dismiss_in,R.anim.dismiss_out);
    }
    @Override
    public void backClick(){
        // back() runs only when webView.goBack() returns true; when it returns false the screen
        // stays open.
        if(webView.goBack()){
            back();
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is routed to back() and false is returned, so the key event is not passed
        // on to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            back();
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }

    }

    public void releaseActivity() {
        super.onDestroy();

    }


}
