/*
 * Lets the user sign a bank account contract, cancel it, or change the bank card, depending on the
 * fund status stored for the user. `onCreate` reads that status once to set the button label and
 * to decide whether the change-card row is shown. `onClick` reads the status again: it either
 * opens `MineSingAccountActivity` with the session values as JSON, or shows the password popup.
 * The popup reports back through `onTextChanged`, which sends the cancel request. A success
 * carrying "rescission_tag" logs the user out, blanks the stored account and session, and returns
 * to `HomePageActivity`.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.AppConstants;
import com.solrevik.newtradingmode.common.util.AndroidUiUtils;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.MiscUtils;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.mode.conductioMode.model.LoginModel;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.mineMode.c.TextListener;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.mode.mineMode.popup.RescissionPopupWindow;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.FundInfoBean;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.HashMap;

/**
 * 绑定银行卡
 */
public class MineBankManagerActivity extends NTActivity implements
		View.OnClickListener,TextListener, BaseModel.ResposeOnListener {

	@InjectView(R.id.qianyue_jieyue) LinearLayout qianyue_jieyue;
	@InjectView(R.id.yinhang_genghuan) LinearLayout yinhang_genghuan;
	@InjectView(R.id.tv_qianjieyue) TextView tv_qianjieyue;

	private MineListingOrderModel listingOrderModel;

	/**
	 * Password popup; `onCreate` registers this activity as its callback, and this activity
	 * implements `TextListener.onTextChanged`.
	 */
	private RescissionPopupWindow	pwdVerifier;
	private LoginModel mLoginModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_manager);
		setTitle(getString(R.string.mine_money_account_manager));
		ButterKnife.inject(this);
		setBackButton();
		// Both models and the popup are built before the status check so that any click handler
		// set below finds them ready.
		pwdVerifier = new RescissionPopupWindow(this);
		pwdVerifier.setCallback(this);
		mLoginModel = new LoginModel(this);
		mLoginModel.setResposeOnListener(this);
		listingOrderModel = new MineListingOrderModel(this);
		listingOrderModel.setResposeOnListener(this);


		// Status 4 shows "签约" and hides the change-card row. Status 1 or 5 with bank code "KLT"
		// shows "解约" and enables the change-card row. Every other status shows "解约" with the row
		// hidden.
		FundInfoBean fundInfoBean=UserInfoManager.getUserFundInfoBean(this);

		if( fundInfoBean.getStatus()==4){
			qianyue_jieyue.setOnClickListener(this);
			tv_qianjieyue.setText("签约");
			yinhang_genghuan.setVisibility(View.GONE);
		}else if(   (fundInfoBean.getStatus()==1 || fundInfoBean.getStatus()==5) 
					   && (fundInfoBean.getBankcode()!=null&&fundInfoBean.getBankcode().equals("KLT"))){
			qianyue_jieyue.setOnClickListener(this);
			tv_qianjieyue.setText("解约");
			yinhang_genghuan.setOnClickListener(this); 
		}else{
			qianyue_jieyue.setOnClickListener(this);
			tv_qianjieyue.setText("解约");
			yinhang_genghuan.setVisibility(View.GONE);
		}



	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qianyue_jieyue: {
			// The fund status is read again at click time, so the action follows the currently
			// stored status rather than the one `onCreate` saw.
			FundInfoBean fundInfoBean=UserInfoManager.getUserFundInfoBean(this);
			if(fundInfoBean.getStatus()==4){
				UserInfoBean userInfoBean=UserInfoManager.getUserBean(this);

				HashMap<String, Object> parameters = new HashMap<String, Object>();
				parameters.put("userVal", userInfoBean.getAccount());
				parameters.put("fid",userInfoBean.getDid());
				parameters.put("sid", userInfoBean.getSi());
				parameters.put("sKey", userInfoBean.getSessionkey());

				Gson gson=new Gson();
				Bundle bundle=new Bundle();
				// Both arms of the conditional give `FUND_TRANSFER_URL`, so the login service tag
				// does not change the page that opens.
				bundle.putString("url", AppUtils2.getLoginServiceTag(MineBankManagerActivity.this)==2?AppConstants.FUND_TRANSFER_URL:AppConstants.FUND_TRANSFER_URL);
				bundle.putString("title", "签约");
				bundle.putString("parameters", gson.toJson(parameters));
				openActivity(MineSingAccountActivity.class, bundle);


			}else{
				// For any status other than 4, clicking asks for the money password, and the
				// cancel request is sent only after the popup returns text.
				AndroidUiUtils.showPopupAtTop(pwdVerifier,this);
			}
			break;
		}
		case R.id.yinhang_genghuan: {
			UserInfoBean userInfoBean=UserInfoManager.getUserBean(this);
			HashMap<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("userVal", userInfoBean.getAccount());
			parameters.put("fid",userInfoBean.getDid());
			parameters.put("sid", userInfoBean.getSi());
			parameters.put("sKey", userInfoBean.getSessionkey());

			Gson gson=new Gson();
			Bundle bundle=new Bundle();
			// Opens the same page as signing, with "?ac=edit" appended, and passes the same four
			// session parameters.
			bundle.putString("url", AppUtils2.getLoginServiceTag(MineBankManagerActivity.this)==2?AppConstants.FUND_TRANSFER_URL+"?ac=edit":AppConstants.FUND_TRANSFER_URL+"?ac=edit");
			bundle.putString("title", "修改银行卡");
			bundle.putString("parameters", gson.toJson(parameters));
			openActivity(MineSingAccountActivity.class, bundle);
			break;
		}

		}

	}
	@Override
	public void onTextChanged(String text) {
		// The loading dialog opened here is hidden in `onFailure`; on success the screen navigates
		// away instead.
		showLoadingDialog();
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		// Hashes the account and the typed password joined by "_". For example, account "u1" and
		// password "123456" hash the string "u1_123456" with `tripleMd5`.
		parameters.put("moneyPwd", MiscUtils.tripleMd5(UserInfoManager.getUserBean(this).getAccount()+"_"+text));
		parameters.put("bizId",-1);
		listingOrderModel.rescission(parameters);
	}

	@Override
	public void onSuccess(BDBean response, String tag) {
		// Only the cancel response is handled. It asks the login model to log out, sets the
		// "login" preference to 0, and saves the user JSON with an empty account and si. It then
		// clears the app's user data and returns to the home page.
		if(tag.equals("rescission_tag")){
			showToast("解约成功，请重新登录");
			mLoginModel.loginOut();
			PreferenceUtil.putInt(this, "login", 0);
			//  用户信息清空
			UserInfoBean info=getUserBean();
			info.setAccount("");
			info.setSi("");
			PreferenceUtil.putString(this, "USER_PRESFERENCES", new Gson().toJson(info));
			appData.clearUserData();
			backToActivity(HomePageActivity.class);
		}
	}

	@Override
	public void onFailure(String msg, String tag) {
		// The dialog is hidden for every failure, and a toast appears only when a message is
		// present.
		hideLoadingDialog();
		if(msg!=null){
			showToast(msg);
		}
	}


}
