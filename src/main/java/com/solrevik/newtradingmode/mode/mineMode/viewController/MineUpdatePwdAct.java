/*
 * Lets the user change a password by entering the old one, a new one and a confirmation. For
 * dealer type 5 a segment control switches pwdType between 2 and 3, and a switch clears the fields
 * and changes their input mode. A shared TextWatcher strips any trailing character that is not an
 * ASCII letter or digit. On save, the inputs are checked in order, both passwords are hashed with
 * the account name, and LoginModel.changePassword sends the request. The reply comes back through
 * onSuccess or onFailure, where pwdType 2 also logs the user out.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.MiscUtils;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.common.view.SegmentedGroup;
import com.solrevik.newtradingmode.mode.conductioMode.model.LoginModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.HashMap;

public class MineUpdatePwdAct extends NTActivity implements View.OnClickListener, BaseModel.ResposeOnListener {
    @InjectView(R.id.old_pwd)
    EditText okdpwd;
    @InjectView(R.id.new_pwd)
    EditText newpwd;
    @InjectView(R.id.confirm_pwd)
    EditText confirmpwd;
    @InjectView(R.id.btn_save)
    Button btnsave;
    @InjectView(R.id.segmentButton1)
    RadioButton segmentButton1;
    @InjectView(R.id.segmentButton2)
    RadioButton segmentButton2;
    @InjectView(R.id.segmentGroup)
    SegmentedGroup segmentedGroup;

    private LoginModel loginModel;

    /**
     * Sent as "pwdty". It stays 2 unless a dealer-type-5 user picks the second segment, which sets
     * it to 3; onSuccess treats 2 as the login password and forces a re-login.
     */
    private int pwdType = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_updatepwd);
        setBackButton();
        setTitle(getString(R.string.change_password));

        ButterKnife.inject(this);

        setupViews();
    }

    private void setupViews() {
        btnsave.setOnClickListener(this);
        loginModel = new LoginModel(this);
        loginModel.setResposeOnListener(this);

        //设置密码输入框只能输入数字和字母
        okdpwd.addTextChangedListener(alphanumericWatcher);
        newpwd.addTextChangedListener(alphanumericWatcher);
        confirmpwd.addTextChangedListener(alphanumericWatcher);

        // Only dealer type 5 sees the segment control; for every other user it is hidden and
        // pwdType keeps its default of 2.
        if (UserInfoManager.getUserBean(this).getDealerType() == 5) {
            segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Both branches clear all three fields so text typed under one mode is never
                    // submitted under the other. The first segment restores text-password input,
                    // and the second installs a listener that accepts only the digits 0 to 9.
                    if (i == R.id.segmentButton1) {
                        pwdType = 2;
                        okdpwd.setText("");
                        newpwd.setText("");
                        confirmpwd.setText("");
                        okdpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        newpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        confirmpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else if (i == R.id.segmentButton2) {
                        pwdType = 3;
                        okdpwd.setText("");
                        newpwd.setText("");
                        confirmpwd.setText("");
                        okdpwd.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                        newpwd.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                        confirmpwd.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    }
                }
            });

            // Checking the first button fires the group listener, so the text-password mode and
            // pwdType 2 are in place before the user types.
            segmentButton1.setChecked(true);
            segmentButton1.callOnClick();
        } else {
            segmentedGroup.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in order and the first failure shows its toast and stops. For example, a new
     * password of "12345" passes the empty checks but is rejected by the 6 to 16 length rule
     * before the confirmation is compared.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save: {
                String verify_oldpwd = okdpwd.getText().toString();//原密码
                String verify_newpwd = newpwd.getText().toString();//新密码
                String verify_confirmpwd = confirmpwd.getText().toString();//确认密码
                if (verify_oldpwd.isEmpty()) {
                    showToast(getResources().getString(R.string.my_updatepwd_oldpwd));
                    return;
                }
                if (verify_newpwd.isEmpty()) {
                    showToast(getResources().getString(R.string.my_updatepwd_newpwd));
                    return;
                }
                if (verify_confirmpwd.isEmpty()) {
                    showToast(getResources().getString(R.string.my_updatepwd_comfirmpwd));
                    return;
                }
                if ((verify_newpwd.length() < 6) || (verify_newpwd.length() > 16)) {
                    showToast(getResources().getString(R.string.my_updatepwd_limit));
                    return;
                }
                if (!verify_newpwd.equals(verify_confirmpwd)) {
                    showToast(getResources().getString(R.string.my_updatepwd_samepwd));
                    return;
                }

                UserInfoBean userInfoBean = UserInfoManager.getUserBean(this);
                // Each password is joined to the account name with "_" and passed through
                // MiscUtils.tripleMd5; for account "abc" and old password "pass12" the input is
                // "abc_pass12". Only the two hashes and pwdType go into the request.
                String md5OldPwd = MiscUtils.tripleMd5(userInfoBean.getAccount() + "_" + verify_oldpwd);
                String md5NewPwd = MiscUtils.tripleMd5(userInfoBean.getAccount() + "_" + verify_newpwd);
                showLoadingDialog();
                HashMap<String, Object> params = new HashMap<>();
                params.put("pwdty", pwdType);
                params.put("opwd", md5OldPwd);
                params.put("npwd", md5NewPwd);
                loginModel.changePassword(params);
            }
            break;
            default:
                break;
        }
    }

    /**
     * After each edit, the watcher looks only at the last character and deletes it if it is not
     * 0-9, A-Z or a-z. The deletion edits the text again, which reruns the check on the shorter
     * text; pasting "a##" therefore ends as "a".
     */
    TextWatcher alphanumericWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String editable = s.toString();
                // On empty text this substring call throws, which the catch below absorbs, so
                // clearing a field does nothing here.
                String str = editable.substring(editable.length() - 1, editable.length());
                char[] ch = str.toCharArray();
                if ((ch[0] < '0' || ch[0] > '9') && (ch[0] < 'A' || ch[0] > 'Z') && (ch[0] < 'a' || ch[0] > 'z')) {
                    s.delete(editable.length() - 1, editable.length());
                }
            } catch (Exception e) {
                // Prints the stack trace of a new exception carrying a fixed message; the caught
                // exception itself is not printed.
                try {
                    throw new Exception("登录页面监听密码输入框只能输入数字或者英文出错");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    };

    /**
     * Handles only "changePasswordTag". For pwdType 2 it logs out, resets the stored "login" flag
     * to 0, and saves the user bean back under "USER_PRESFERENCES" with the account and si blanked
     * before leaving. Any other type only shows its toast and leaves.
     */
    @Override
    public void onSuccess(BDBean bdBean, String tag) {

        if (tag.equals("changePasswordTag")) {
            hideLoadingDialog();

            if (pwdType == 2) {
                loginModel.loginOut();
                showToast("修改密码成功，请重新登录");
                PreferenceUtil.putInt(this, "login", 0);
                UserInfoBean userInfoBean = getUserBean();
                userInfoBean.setAccount("");
                userInfoBean.setSi("");
                String json = new Gson().toJson(userInfoBean);
                PreferenceUtil.putString(this, "USER_PRESFERENCES", json);
                back();
            } else {
                showToast("修改资金密码成功");
                back();
            }
        }
    }

    /**
     * An empty error string is replaced by a generic failure toast. The loading dialog is hidden
     * only for this tag, matching onSuccess.
     */
    @Override
    public void onFailure(String error, String tag) {

        if (tag.equals("changePasswordTag")) {
            if (error.isEmpty()) {
                showToast("修改密码失败");
            } else {
                showToast(error);
            }
            hideLoadingDialog();
        }
    }
}
