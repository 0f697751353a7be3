/*
 * Requests supplier order data for the signed-in user and passes each reply to the registered
 * listener as a parsed bean. Both request methods send command 11001 with the same si parameter
 * taken from the stored user bean, and differ only in the tag they pass. onSuccess decrypts every
 * reply body and parses it into SPOSupplierLendingOrderOutBean whatever its tag, so a listener can
 * tell the two requests apart only by the tag.
 */
package com.solrevik.newtradingmode.mode.mineMode.model;

import android.content.Context;

import com.google.gson.Gson;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierLendingOrderOutBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;

import java.util.HashMap;

public class SPOSupplierModel extends BaseModel {
    /**
     * Each tag is passed to post along with its request.
     */
    public static final String MINE_Supplier_ORDER_TAG = "MINE_Supplier_ORDER_TAG";
    public static final String MINE_Supplier_Lending_TAG = "MINE_Supplier_Lending_TAG";

    public SPOSupplierModel(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(Result result, String tag) {
        mResposeOnListener.onSuccess(new Gson().fromJson(decryptBody(result), SPOSupplierLendingOrderOutBean.class), tag);
    }

    public void getSupplierOrder() {
        UserInfoBean userInfo = UserInfoManager.getUserBean(context);
        HashMap<String,Object> params = new HashMap<>();
        params.put("si", userInfo.getSi());
        post(11001, params, MINE_Supplier_ORDER_TAG );
    }

    public void getSupplierLendingOrder(){
        UserInfoBean userInfo = UserInfoManager.getUserBean(context);
        HashMap<String,Object> params = new HashMap<>();
        params.put("si", userInfo.getSi());
        post(11001, params, MINE_Supplier_Lending_TAG );
    }

}
