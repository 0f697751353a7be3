/*
 * Sends one close-account request for the stored user and always reports success to
 * mResposeOnListener with an empty BDBean, without reading the response.
 */
package com.solrevik.newtradingmode.mode.mineMode.model;

import android.content.Context;

import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.HashMap;

public class GUserModel extends BaseModel {
    public GUserModel(Context context) {
        super(context);
    }

    public static final String CLOSE_ACCOUNT = "closeAccount";

    public void getCloseAccount() {
        HashMap<String, Object> params = new HashMap<>();

        // si is read from the stored user bean each time the request is built.
        params.put("si", UserInfoManager.getUserBean(context).getSi());

        // The CLOSE_ACCOUNT tag comes back as fn in onSuccess.
        post(12213, params, CLOSE_ACCOUNT);
    }

    @Override
    public void onSuccess(Result result, String fn) {
        // Both branches pass an empty BDBean, so the listener gets the same object type for every
        // tag.
        if (fn.equals(CLOSE_ACCOUNT)){
            //此处不需要解析
            mResposeOnListener.onSuccess(new BDBean(), fn);
        }else{
            mResposeOnListener.onSuccess(new BDBean(), fn);
        }
    }
}
