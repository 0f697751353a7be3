/*
 * Issues the login-related requests (verification code, login, logout and password change), each
 * under its own tag, and turns successful replies into beans for the listener inherited from
 * BaseModel. onSuccess picks the bean type by tag, so a reply handled here must carry one of these
 * four tags. After a login reply, loginsuccessParameter decrypts the session key, copies the reply
 * into a UserInfoBean and saves it as JSON in preferences. The static helpers build the
 * verification-code bitmap and the encoded password, and isValid checks the form input before a
 * request is sent.
 */
package com.solrevik.newtradingmode.mode.conductioMode.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.Gson;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.common.util.AesCipher;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.MiscUtils;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.mode.conductioMode.bean.RequestLoginBean;
import com.solrevik.newtradingmode.mode.conductioMode.bean.RpLoginBean;
import com.solrevik.newtradingmode.mode.conductioMode.bean.RpYzm;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.HashMap;

public class LoginModel extends BaseModel {

    public static final String LOGIN_VCDE_TAG = "loginVCodeTag";
    public static final String LOGIN_TAG = "loginTag";
    public static final String LOG_OUT_TAG = "logOutTag";
    public static final String CHANGE_PASSWORD_TAG = "changePasswordTag";

    public LoginModel(Context context) {
        super(context);
    }

    public void loadLoginCode() {
        // The verification-code and login requests go through postWithOutEncrypt, while logout and
        // password change use post.
        postWithOutEncrypt(10003, new HashMap<String, Object>(), LOGIN_VCDE_TAG);
    }

    public void loginOut(){
        post(10002, new HashMap<String, Object>(), LOG_OUT_TAG);
    }

    public void requestLogin(RequestLoginBean data){
        Gson gson = new Gson();
        // Gson leaves out null fields by default, so strings not set on the bean are absent from
        // the JSON body.
        postWithOutEncrypt(10001,gson.toJson(data),LOGIN_TAG);
    }

    public void changePassword(HashMap<String,Object> params){
        post(12203,params,CHANGE_PASSWORD_TAG);
    }

    @Override
    public void onSuccess(Result result, String tag) {
        String resData = result.getBd();
        // An empty body is reported as a bare BDBean whatever the tag, and parsing is skipped.
        if ("".equals(resData)) {
            mResposeOnListener.onSuccess(new BDBean(),tag);
            return;
        }
        Gson gson = new Gson();
        // A tag that matches none of the branches below gets no callback.
        if(tag.equals(LOGIN_VCDE_TAG)){
            mResposeOnListener.onSuccess(parseVCodeBean(gson,resData), tag);
        }else if(tag.equals(LOGIN_TAG)){
            mResposeOnListener.onSuccess(parseLoginInfoBean(gson,resData),tag);
        }else if(tag.equals(LOG_OUT_TAG)){
            mResposeOnListener.onSuccess(new BDBean(), tag);
        }else if(tag.equals(CHANGE_PASSWORD_TAG)){
            mResposeOnListener.onSuccess(new BDBean(),tag);
        }
    }

    private RpYzm parseVCodeBean(Gson gson, String resData){
        return gson.fromJson(resData,RpYzm.class);
    }

    private RpLoginBean parseLoginInfoBean(Gson gson, String resData){
        return gson.fromJson(resData,RpLoginBean.class);
    }

    public void loginsuccessParameter(String moble,String password,RpLoginBean login){
        // The mobile_password string, passed through MiscUtils.tripleMd5, is the key that decrypts
        // ct; for mobile "138" and password "abc" the input is "138_abc".
        String tripleMd5 = MiscUtils.tripleMd5(moble + "_" + password);
        UserInfoBean bean = new UserInfoBean();
        bean.setAccount(moble);
        if (!MiscUtils.isBlank(login.getCt())) {
            try {
                // The decrypted text is split on "|", and its first piece becomes the session key.
                // If decryption or splitting throws, the stack trace is printed and the session
                // key stays unset, but the rest of the bean is still saved.
                String decoder = AesCipher.bytesToUtf8String(AesCipher.decryptAes(login.getCt(), tripleMd5));
                String[] splits = AppUtils.split(decoder, "|");
                bean.setSessionkey(splits[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        bean.setDealerType(login.getDealerType());
        bean.setEm(login.getEm());
        bean.setDid(login.getDid());
        // ct is also stored in its encrypted form, next to the decrypted session key.
        bean.setCt(login.getCt());
        bean.setSi(login.getSi());
        bean.setSt(login.getSt());
        bean.setUd(login.getUd());
        bean.setUflag(login.getUflag());
        bean.setUurl(login.getUurl());
        bean.setPaperstype(login.getPaperstype());
        bean.setPaperscode(login.getPaperscode());
        bean.setSignStatus(login.getSignStatus());
        bean.setStatus(login.getStatus());
        bean.setName(login.getName());
        Gson gson = new Gson();
        // The whole bean replaces any JSON stored under USER_PRESFERENCES before.
        PreferenceUtil.putString(context, "USER_PRESFERENCES", gson.toJson(bean));
    }

    /**
     * Returns null when verityCode is null. Otherwise it decodes the Base64 img string into bytes
     * and lets BitmapFactory build the bitmap, which is also null if the bytes are not a decodable
     * image.
     */
    public static Bitmap getBCode(RpYzm verityCode) {
        byte[] verifyBytes = null;
        if (verityCode != null) {
            verifyBytes = Base64.decode(verityCode.getImg().getBytes(),
                    Base64.DEFAULT);
            for (int i = 0; i < verifyBytes.length; ++i) {
                if (verifyBytes[i] < 0) {// 调整异常数据
                    verifyBytes[i] += 256;
                }
            }
        }

        return verifyBytes == null ? null : BitmapFactory.decodeByteArray(verifyBytes, 0, verifyBytes.length);
    }

    public boolean isValid(String mobile, String pwd, String verifyCode){

        // Checks run in the order mobile, password, code, and only the first empty one shows a
        // toast. context must be an NTActivity or the cast throws, and a null argument throws on
        // isEmpty.
        boolean valid = true;
        if (mobile.isEmpty()) {
            ((NTActivity)context).showToast(context.getResources().getString(R.string.my_login_checkname));
            valid = false;
        }
        else if (pwd.isEmpty()) {
            ((NTActivity)context).showToast(context.getResources().getString(R.string.my_login_checkpwd));
            valid = false;
        }
        else if (verifyCode.isEmpty()) {
            ((NTActivity)context).showToast(context.getResources().getString(R.string.my_login_checkverifycode));
            valid = false;
        }
        return valid;
    }

    public static String encodePwd(String mobile, String pwd, long random){
        // For mobile "138", pwd "abc" and random 42, the key is "138_abc" and the text is
        // "138|42", and both are passed to MiscUtils.encryptWithKey.
        String temp = mobile + "_" + pwd;
        String text = mobile + "|" + random;
        String msg = MiscUtils.encryptWithKey(text, temp);
        return msg;
    }

}
