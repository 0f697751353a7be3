/*
 * Sends a request with code 30027 tagged BORROW_ORDERTAG and reports its success to the listener
 * inherited from BaseModel.
 */
package com.solrevik.newtradingmode.mode.conductioMode.model;

import android.content.Context;

import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.model.BaseModel;

import java.util.HashMap;

public class CondutioModel extends BaseModel{

    public static final String BORROW_ORDERTAG = "BORROW_ORDERTAG";
    public CondutioModel(Context context) {
        super(context);
    }

    public void sendBorrowBean(HashMap<String, Object> params) {
        post(30027, params, BORROW_ORDERTAG);
    }

    @Override
    public void onSuccess(Result result, String tag) {
        // An empty body yields an empty BDBean for any tag, a non-empty body yields one only for
        // BORROW_ORDERTAG, and other tags get no callback.
        if ("".equals(result.getBd())) {
            mResposeOnListener.onSuccess(new BDBean(),tag);
        }
        else if(tag.equals(BORROW_ORDERTAG)){
            mResposeOnListener.onSuccess(new BDBean(), tag);
        }
    }
}
