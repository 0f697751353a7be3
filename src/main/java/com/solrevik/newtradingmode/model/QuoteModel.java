/*
 * Requests the goods list and the real-time quotes through the inherited post, each with its own
 * tag constant, and onSuccess branches on that tag to turn the decrypted response body into beans
 * for the listener. An empty bd skips decryption, and the listener gets an empty BDBean. Goods
 * responses reach the listener as a parsed GoodsInfoResponseBean. Quote responses are parsed and
 * saved through saveRealTimeQuote, and the listener then gets an empty BDBean.
 */
package com.solrevik.newtradingmode.model;

import android.content.Context;

import com.google.gson.Gson;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoResponseBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteResponseBean;

import java.util.HashMap;
import java.util.List;

/**
 * Data Model of Market quote
 */
public class QuoteModel extends BaseModel {
    /**
     * Compared in onSuccess to pick the goods parsing branch.
     */
    public static final String GOODS_REQUEST_TAG = "ratioBeanList";
    /**
     * Compared in onSuccess to pick the quote parsing branch.
     */
    public static final String QUOTE_REQUEST_TAG = "quote";


    public QuoteModel(Context context) {
        super(context);
    }

    /**
     * 加载所有商品数据
     */
    public void loadGoodsData() {
        post(11029, new HashMap<String, Object>(), GOODS_REQUEST_TAG);
    }

    /**
     * 加载实时行情数据
     */
    public void loadRealTimeQuoteData() {
        post(10110, new HashMap<String, Object>(), QUOTE_REQUEST_TAG);
    }

    /**
     * POST请求成功
     */
    @Override
    public void onSuccess(Result response, String requestTag) {
        // Checked before decryption and parsing, so an empty body never reaches Gson; every tag
        // then gets an empty BDBean.
        if ("".equals(response.getBd())) {
            mResposeOnListener.onSuccess(new BDBean(), requestTag);
            return;
        }
        Gson g = new Gson();
        if (requestTag.equals(GOODS_REQUEST_TAG)) {
            GoodsInfoResponseBean responseBean = parseGoodsBean(g, decryptBody(response));
            mResposeOnListener.onSuccess(responseBean, requestTag);

        } else if (requestTag.equals(QUOTE_REQUEST_TAG)) {
            // The quote branch relies on parseQuoteBean saving the list, not on the list it
            // returns.
            parseQuoteBean(decryptBody(response));
            mResposeOnListener.onSuccess(new BDBean(), requestTag);
        } else {
            // Any other tag still notifies the listener, with an empty BDBean.
            mResposeOnListener.onSuccess(new BDBean(), requestTag);
        }
    }

    /**
     * 解析商品列表数据
     */
    private GoodsInfoResponseBean parseGoodsBean(Gson gson, String rspBody) {
        GoodsInfoResponseBean bean = gson.fromJson(rspBody, GoodsInfoResponseBean.class);
        return bean;
    }

    /**
     * 解析实时行情数据
     */
    private List<RealTimeQuoteBean> parseQuoteBean(String rspBody) {
        Gson g = new Gson();
        RealTimeQuoteResponseBean responseBean = g.fromJson(rspBody, RealTimeQuoteResponseBean.class);
        // Stores the parsed qn list through the inherited saveRealTimeQuote before returning that
        // same list.
        saveRealTimeQuote(responseBean.getQn());
        return responseBean.getQn();
    }

}
