/*
 * Runs the login screen. The user picks a live or simulated account in the spinner, which loads a
 * captcha, then enters a name, password and captcha code and confirms in a dialog. All network
 * work goes through model objects that report back to onSuccess and onFailure, which branch on a
 * string tag. A successful login starts four follow-up requests for fund info, holdings, trade
 * parameters and borrowed orders; pendingRequests counts them down and proceedOnSuccess records
 * any failure. When the count reaches zero with no failure, the screen closes and the risk
 * disclosure page opens.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.support.v4.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.AppConstants;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.common.view.ClearEditText;
import com.solrevik.newtradingmode.mode.conductioMode.bean.RequestLoginBean;
import com.solrevik.newtradingmode.mode.conductioMode.bean.RpLoginBean;
import com.solrevik.newtradingmode.mode.conductioMode.bean.RpYzm;
import com.solrevik.newtradingmode.mode.conductioMode.model.LoginModel;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.mode.mineMode.viewController.RegisterPersonProtocolActivity;
import com.solrevik.newtradingmode.model.BaseCommodityMaketQuotationModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.FundInfoBean;
import com.solrevik.newtradingmode.userInfoManager.bean.FundResponseBean;
import com.solrevik.newtradingmode.userInfoManager.bean.TradeInfoParameter;
import com.solrevik.newtradingmode.userInfoManager.bean.TradeInfoParameterOutBean;
import com.solrevik.newtradingmode.userInfoManager.model.FundInfoModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;
import com.solrevik.newtradingmode.viewController.common.NTApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends NTActivity implements View.OnClickListener, BaseModel.ResposeOnListener {
    private View clickedView;
    private int modeIndex = 0; //0为实盘，1为模拟盘

    LoginModel loginModel;
    /**
     * Last captcha response received; a login is only built once this is non-null, and its id is
     * sent alongside the typed code.
     */
    RpYzm captcha;

    @InjectView(R.id.et_username)
    ClearEditText etUsername;

    @InjectView(R.id.et_pwd)
    ClearEditText etPwd;

    @InjectView(R.id.et_yzm)
    ClearEditText etYzm;

    @InjectView(R.id.iv_yzm)
    ImageView ivYzm;

    @InjectView(R.id.btn_login)
    Button btnLogin;

    @InjectView(R.id.tv_register)
    TextView tvRegister;

    @InjectView(R.id.number_length)
    TextView numberlength;

    @InjectView(R.id.httpsrequest)
    Button httpsrequest;

    @InjectView(R.id.httprequest)
    Button httprequest;

    @InjectView(R.id.sp)
    Spinner sp;

    FundInfoModel fundInfoModel;
    MineListingOrderModel mineListingOrderModel;
    private BaseCommodityMaketQuotationModel quotationModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(getString(R.string.login_title));
        // Injection must follow setContentView so the ids resolve, and must come before initViews,
        // which uses the injected views at once.
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Starts in the live-account state; the spinner listener overwrites it whenever an entry
        // is selected.
        AppConstants.currentState = 1;
        // All four models report to this activity, so every response arrives in onSuccess or
        // onFailure and is told apart only by its tag.
        loginModel = new LoginModel(this);
        loginModel.setResposeOnListener(this);
        fundInfoModel = new FundInfoModel(this);
        fundInfoModel.setResposeOnListener(this);
        mineListingOrderModel = new MineListingOrderModel(this);
        mineListingOrderModel.setResposeOnListener(this);
        quotationModel = new BaseCommodityMaketQuotationModel(this);
        quotationModel.setResposeOnListener(this);

        ivYzm.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        httprequest.setOnClickListener(this);
        httpsrequest.setOnClickListener(this);
        setRequestButtonSelected(NTApplication.isReady);
        setupAccountSpinner();
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the username's current length; typing an 11-character name sets the
                // counter to "11".
                int length = etUsername.length();
                numberlength.setText(String.format("%d",length));
            }
        });

  }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    public void onClick(View v) {
        clickedView = v;
        switch (v.getId()) {
            case R.id.iv_yzm:
                loadCaptcha();
                break;
            case R.id.btn_login:
                // Without a captcha there is no id to send, so this tap only fetches one and the
                // user must tap login again.
                if (captcha == null) {
                    loadCaptcha();
                    break;
                }
                if (loginModel.isValid(etUsername.getText().toString(), etPwd.getText().toString(), etYzm.getText().toString())) {

                    // One timestamp is used both to encode the password and as the login time
                    // field, so the two values match within a request.
                    long enctime = System.currentTimeMillis();

                    RequestLoginBean login = new RequestLoginBean();
                    login.setAn(etUsername.getText().toString());
                    login.setCd(loginModel.encodePwd(etUsername.getText().toString(), etPwd.getText().toString(), enctime));
                    login.setLt(enctime);
                    login.setVc(etYzm.getText().toString());
                    login.setVi(captcha.getId());
                    login.setVn(AppUtils2.getAppVersion(this));
                    // Nothing is sent until the user accepts the confirmation dialog.
                    confirmLogin(login);
                }
                break;
            case R.id.tv_register:
                Bundle bundle = new Bundle();
                // The link is built from the configured API host, so it follows whichever host the
                // app is set to.
                bundle.putString("url","http://"+ AppConstants.API_HOST+"tradeweb/info/html/newUserDeail.html");
                bundle.putString("title","用户协议书");
                openActivity(RegisterPersonProtocolActivity.class, bundle);
                overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
                break;
            default:
                break;
        }
    }


    private void loadCaptcha() {
        showLoadingDialog();
        // A loading placeholder stays until the captcha response replaces it with the decoded
        // image or the failure picture.
        ivYzm.setBackgroundDrawable(getResources().getDrawable(R.drawable.vcode_loading));
        loginModel.loadLoginCode();
    }

    private void confirmLogin(final RequestLoginBean login) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this,4);
        builder.setTitle("登录确认");
        // The message reflects modeIndex when the dialog is built: 0 asks about the live account,
        // any other value the simulated one.
        builder.setMessage(modeIndex == 0 ? "是否登录实盘" : "是否登录模拟盘");
        builder.setPositiveButton(getResString(R.string.dialog_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoadingDialog();
                loginModel.requestLogin(login);
            }
        });
        builder.setNegativeButton(getResString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onSuccess(BDBean bean, String tag) {
        // Tags are compared by string value; a tag matching no branch is ignored.
        if (tag.equals("loginVCodeTag")) {
            hideLoadingDialog();
            captcha = (RpYzm) bean;
            // If getBCode yields no bitmap, the failure picture is shown, while captcha still
            // holds the response so its id can be sent.
            Bitmap bitmap = loginModel.getBCode(captcha);
            if (bitmap != null) {
                ivYzm.setImageBitmap(bitmap);
            } else {
                ivYzm.setBackgroundDrawable(getResources().getDrawable(R.drawable.vcode_failed));
            }
        } else if (tag.equals("loginTag")){
            loginModel.loginsuccessParameter(etUsername.getText().toString(),etPwd.getText().toString(), (RpLoginBean) bean);
            // The counter is set before any of the four requests below goes out and equals their
            // number, because each reply in either callback subtracts one.
            pendingRequests = 4;
            proceedOnSuccess = true;
            // Remembers the typed name under the chosen mode's label so the spinner listener can
            // prefill it the next time that mode is picked.
            UserInfoManager.setLastLoginAccount(modeIndex == 0 ? getResString(R.string.my_login_actual) : getResString(R.string.my_login_virtual), etUsername.getText().toString(), LoginActivity.this);
            PreferenceUtil.putInt(this, "login", 2);
            // Stores 2 for the live mode (index 0) and 0 for the simulated mode (index 1).
            AppUtils2.saveLoginServiceTag(this,modeIndex==0?2:0);
            fundInfoModel.loadFundInfo();
            mineListingOrderModel.getMineInvetoryOrder();
            fundInfoModel.loadFundTradeParameter();
            Intent intent = new Intent();
            intent.setAction("com.example.action.broadcast");
            intent.putExtra("RECEIVE_MESSAGE_PI", 10001);
            // A local broadcast only reaches receivers registered inside this app's process.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            HashMap<String,Object> param = new HashMap<>();
            param.put("type",1);
            mineListingOrderModel.getMineBorrowedListOrder(param);

        }
        else if (tag.equals("fundinfoTag")) {
            // A missing or empty list still counts as a finished request; only storing the JSON is
            // skipped.
            List<FundInfoBean> list = ((FundResponseBean) bean).getMf();
            if (list != null && list.size() > 0)  {
                FundInfoBean modelBean = list.get(0);
                PreferenceUtil.putString(LoginActivity.this, "USER_FUNDINFO", new Gson().toJson(modelBean));
            }
            pendingRequests--;
            onLoginFlowComplete();
        }else if (tag.equals("mineINVENTORYOrderTag")) {
            MineInventoryHoldOrderOutBean mineInventoryHoldOrderOutBean = (MineInventoryHoldOrderOutBean) bean;
            List<MineInventoryHoldOrderBean> lhList = mineInventoryHoldOrderOutBean.getLh();
            List<MineInventoryHoldOrderBean> reslut = new ArrayList<>();
            // Keeps only holdings whose id is a key in the goods map; for example ctId 15 is
            // looked up as "15" and the holding is dropped if no entry exists.
            for (MineInventoryHoldOrderBean holdBean:lhList){
                GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(this).get(String.valueOf(holdBean.getCtId()));
                if (goodsInfoBean != null) {
                    reslut.add(holdBean);
                }
            }
            UserInfoManager.saveHoldingOrder(LoginActivity.this, reslut);
            pendingRequests--;
            onLoginFlowComplete();
        }else if (tag.equals("FUNDTRADEPARAMETERTAG")){
            TradeInfoParameterOutBean tradeInfoParameterOutBean = (TradeInfoParameterOutBean) bean;
            // Only the first parameter record in prb is saved.
            TradeInfoParameter tp = tradeInfoParameterOutBean.getPrb().get(0);
            UserInfoManager.saveParameter(LoginActivity.this, tp);
            pendingRequests--;
            onLoginFlowComplete();
        }else if (tag.equals("mineBorrowListeOrderTag")){
            List<MineBorrowListedOrderBean> result = new ArrayList<>();
            MineBorrowListedOrderOutBean mineBorrowListedOrderOutBean = (MineBorrowListedOrderOutBean) bean;
            List<MineBorrowListedOrderBean> mbiList = mineBorrowListedOrderOutBean.getMbi();
            for (MineBorrowListedOrderBean mineBorrowListedOrderBean:mbiList){
                // Same filter as the holdings branch, keyed by the string form of getCtid.
                GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(this).get(String.valueOf(mineBorrowListedOrderBean.getCtid()));
                if (goodsInfoBean != null){
                    result.add(mineBorrowListedOrderBean);
                }
            }
            UserInfoManager.saveBorrowingOrder(LoginActivity.this,result);
            pendingRequests--;
            onLoginFlowComplete();
        }
    }
    @Override
    public void onFailure(String error, String tag) {
        // An empty error string shows no toast, but the tag branch below still runs.
        if (!error.isEmpty()) {
            showToast(error);
        }

        if (tag.equals("loginVCodeTag")) {//验证码错误
            hideLoadingDialog();
            ivYzm.setBackgroundDrawable(getResources().getDrawable(R.drawable.vcode_failed));
        } else if(tag.equals("loginTag")){//登录失败
            hideLoadingDialog();
            // A failed login fetches a new captcha and clears the typed code, since that code
            // belongs to the previous image.
            loadCaptcha();
            etYzm.setText("");
        }else if(tag.equals("fundinfoTag")){//获取资金信息失败
            pendingRequests--;
            // This and the three branches below subtract one and clear proceedOnSuccess without
            // calling onLoginFlowComplete; the cleared flag keeps a later completion from closing
            // the screen.
            proceedOnSuccess = false;
            hideLoadingDialog();
        } else if (tag.equals("mineINVENTORYOrderTag")){
            pendingRequests--;
            proceedOnSuccess = false;
            hideLoadingDialog();
        } else if (tag.equals("FUNDTRADEPARAMETERTAG")){
            pendingRequests--;
            proceedOnSuccess = false;
            hideLoadingDialog();
        }else if (tag.equals("mineBorrowListeOrderTag")){
            Log.e("borrowInfo","error");
            pendingRequests--;
            proceedOnSuccess = false;
            hideLoadingDialog();
        }
    }
      /**
       * Replies still awaited from the post-login requests; set to 4 when the login itself
       * succeeds.
       */
      private int pendingRequests = 0;
    /** Set false when any request fails; gates the final success action. */
    private boolean proceedOnSuccess = true;
    /**
     * Acts only when the counter is exactly zero. If all four requests succeeded, the last reply
     * finishes this activity, calls closeLogin and opens the risk page; if any failed, only the
     * loading dialog is hidden and the user stays here. The flag is reset to true either way for
     * the next attempt.
     */
    private void onLoginFlowComplete() {
        if (pendingRequests == 0){
            hideLoadingDialog();
            if (proceedOnSuccess) {
                finish();
                closeLogin();
                openRiskDisclosure();
            }
            proceedOnSuccess = true;
        }
    }

    /** Opens the risk disclosure page. */
    private void openRiskDisclosure() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://" + AppConstants.API_HOST +"tradeweb/info/html/riskDeail.html");
        bundle.putString("title", "风险揭示书");
        openActivity(NewLoginAgreementActivity.class, bundle);
        overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
    }

    /**
     * Two fixed entries, index 0 live and index 1 simulated; the spinner position is used directly
     * as modeIndex.
     */
    private void setupAccountSpinner() {
        List<Map<String, String>> data = new ArrayList<>();
        Map<String, String> item1 = new HashMap<>();
        item1.put("text", getResources().getString(R.string.my_login_actual));
        Map<String, String> item2 = new HashMap<>();
        item2.put("text", getResources().getString(R.string.my_login_virtual));
        data.add(item1);
        data.add(item2);
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.my_login_spinner, new String[]{"text"}, new int[]{R.id.tv});
        sp.setAdapter(adapter);

        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                modeIndex = position;
                // Position 0 sets currentState to 1, position 1 sets it to 0.
                AppConstants.currentState = (modeIndex == 0 ? 1 :0);
                String currentMode = modeIndex == 0 ? getResString(R.string.my_login_actual) : getResString(R.string.my_login_virtual);
                String lastAccount = UserInfoManager.getLastLoginAccount(currentMode, appData);
                // The username field is left as it is when no account was saved for this mode.
                if (lastAccount != null) {
                    etUsername.setText(lastAccount);
                }
                UserInfoManager.setLoginMode(currentMode, appData);
                // Every mode change fetches a new captcha, replacing any earlier one.
                loadCaptcha();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Selects the live entry so the form starts in live mode.
        sp.setSelection(0);
    }

    /**
     * Styles the two buttons as a pair: the chosen one gets the orange background and white text,
     * the other light gray with title-colored text.
     */
    private void setRequestButtonSelected(boolean isReady) {
        if (isReady) {
            httpsrequest.setBackgroundColor(getResources().getColor(R.color.oriangecolor));
            httprequest.setBackgroundColor(getResources().getColor(R.color.lightgray));
            httpsrequest.setTextColor(getResources().getColor(R.color.white));
            httprequest.setTextColor(getResources().getColor(R.color.title_text));
        } else {
            httprequest.setBackgroundColor(getResources().getColor(R.color.oriangecolor));
            httpsrequest.setBackgroundColor(getResources().getColor(R.color.lightgray));
            httprequest.setTextColor(getResources().getColor(R.color.white));
            httpsrequest.setTextColor(getResources().getColor(R.color.title_text));
        }
    }

    @Override
    public void leftTopButtonClick() {
        closeLogin();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key calls closeLogin and returns false without calling super, so the default
        // back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeLogin();

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void backClick() {
        closeLogin();
    }


}
