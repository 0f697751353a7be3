/*
 * Requests the user's funds and trade parameters from the server. Each load method posts an empty
 * request with its own code and tag. When the request succeeds, onSuccess uses the tag to pick the
 * reply type. It parses the decrypted body with Gson into that type and passes the result to the
 * listener under the same tag.
 */
package com.solrevik.newtradingmode.userInfoManager.model;

import android.content.Context;

import com.google.gson.Gson;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.bean.FundResponseBean;
import com.solrevik.newtradingmode.userInfoManager.bean.TradeInfoParameterOutBean;

import java.util.HashMap;

public class FundInfoModel extends BaseModel {
    /**
     * The two tags must differ, because onSuccess tells the replies apart only by tag.
     */
    public static final String FUND_INFO_TAG = "fundinfoTag";
    public static final String FUND_TRADE_PARAMETER_TAG = "FUNDTRADEPARAMETERTAG";

    public FundInfoModel(Context context) {
        super(context);
    }

    /**
     * 获取资金信息
     */
    public void loadFundInfo() {
        // Request 30013 takes no parameters; its reply is parsed into FundResponseBean.
        post(30013, new HashMap<String, Object>(), FUND_INFO_TAG);
    }

    /**
     * 获取交易参数
     */
    public void loadFundTradeParameter() {
        // Request 30003 also takes no parameters; its reply is parsed into
        // TradeInfoParameterOutBean.
        post(30003, new HashMap<String, Object>(), FUND_TRADE_PARAMETER_TAG);
    }

    @Override
    public void onSuccess(Result result, String requestTag) {
        Gson gson = new Gson();
        // A tag that matches neither constant is ignored, and the listener is not called.
        if (requestTag.equals(FUND_INFO_TAG)) {
            FundResponseBean fundResponseBean = gson.fromJson(decryptBody(result), FundResponseBean.class);
            mResposeOnListener.onSuccess(fundResponseBean, requestTag);
        } else if (requestTag.equals(FUND_TRADE_PARAMETER_TAG)) {
            TradeInfoParameterOutBean parameterOutBean = gson.fromJson(decryptBody(result), TradeInfoParameterOutBean.class);
            mResposeOnListener.onSuccess(parameterOutBean, requestTag);
        }
    }
}
