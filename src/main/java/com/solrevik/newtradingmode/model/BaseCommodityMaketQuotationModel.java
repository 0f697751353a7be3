/*
 * Sends commodity-market requests through the inherited post call, each labeled with a tag string,
 * and onSuccess uses that tag to route the reply. The goods list and the full goods list use the
 * same request code and differ only in the "type" body field. The quote and parameter requests
 * send empty bodies. Replies are decrypted with decryptBody and then either parsed and passed to
 * the listener, or parsed and saved locally, with an empty BDBean sent as the completion signal.
 */
package com.solrevik.newtradingmode.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoResponseBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 商品行情模块respose基类
 */

public class BaseCommodityMaketQuotationModel extends BaseModel {
    /**
     * 商品列表请求标识
     */
    public static final String GOODS_REQUEST_TAG = "ratioBeanList";
    /**
     * 全部商品请求标识
     */
    public static final String ALL_GOODS_REQUEST_TAG = "againratioBeanList";
    /**
     * 商品的实时数据
     */
    public static final String QUOTE_REQUEST_TAG = "quote";
    /**
     * 商品参数信息标识
     */
    public static final String Goods_Parameter_TAG = "Goods_Parameter_TAG";


    public BaseCommodityMaketQuotationModel(Context context) {
        super(context);
    }

    /**
     * 加载商品列表
     */
    public void loadGoodsData() {
        HashMap<String, Object> body = new HashMap<>();
        // Type "0" selects this list and type "1" selects the full list; the separate tags let the
        // listener tell the two replies apart.
        body.put("type", "0");
        post(30008, body, GOODS_REQUEST_TAG);
    }

    /**
     * 加载全部商品列表
     */
    public void loadAllGoodsData() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("type", "1");
        post(30008, body, ALL_GOODS_REQUEST_TAG);
    }

    /**
     * 加载商品实时成交数据
     */
    public void loadRealTimeQuoteData() {
        HashMap<String, Object> body = new HashMap<>();
        // The quote reply is saved locally, not passed to the listener, so an empty body is enough
        // here.
        post(10116, body, QUOTE_REQUEST_TAG);
    }

    public void loadGoodsParameter() {
        HashMap<String, Object> body = new HashMap<>();
        post(30033, body, Goods_Parameter_TAG);
    }

    @Override
    public void onSuccess(Result data, String tag) {
        // An empty bd skips decryption and parsing, so every tag, known or unknown, still gets a
        // callback, with an empty BDBean.
        if ("".equals(data.getBd())) {
            mResposeOnListener.onSuccess(new BDBean(), tag);
            return;
        }
        Gson gson = new Gson();
        switch (tag) {
            case GOODS_REQUEST_TAG:
                String decodeStr = decryptBody(data);
                mResposeOnListener.onSuccess(parseGoodsBean(gson, decodeStr), tag);
                break;
            case ALL_GOODS_REQUEST_TAG:
                decodeStr = decryptBody(data);
                Log.e("goodsinfoDetail", decodeStr);
                mResposeOnListener.onSuccess(parseGoodsBean(gson, decodeStr), tag);
                break;
            case QUOTE_REQUEST_TAG://当前商品报价本地解析和存储
                decodeStr = decryptBody(data);
                // The returned list is discarded, so the quotes reach other code only through
                // saveRealTimeQuote.
                parseQuoteBean(decodeStr);
                mResposeOnListener.onSuccess(new BDBean(), tag);
                break;
            case Goods_Parameter_TAG:
                decodeStr = decryptBody(data);
                HashMap<String, GoodsParameterBean> goodsParamterMap = parseGoodsParameter(gson, decodeStr);
                // The parameters are saved before the listener is notified, so code reacting to
                // this tag can already read them.
                saveCommodityParameter(goodsParamterMap);
                mResposeOnListener.onSuccess(new BDBean(), tag);
                break;
            default:
                // An unrecognised tag still gets a completion callback, which keeps callers from
                // waiting forever.
                mResposeOnListener.onSuccess(new BDBean(), tag);
                break;
        }
    }

    private GoodsInfoResponseBean parseGoodsBean(Gson gson, String decodeStr) {
        GoodsInfoResponseBean goodsInfoResponseBean = gson.fromJson(decodeStr, GoodsInfoResponseBean.class);
        Log.e("goodsinfoSize", AppUtils.formatInt(goodsInfoResponseBean.getPd().size()));
        return goodsInfoResponseBean;
    }

    private HashMap<String, GoodsParameterBean> parseGoodsParameter(Gson gson, String decodeStr) {
        // The anonymous TypeToken subclass keeps the List<GoodsParameterBean> element type, which
        // type erasure would otherwise lose during deserialization.
        Type type = new TypeToken<List<GoodsParameterBean>>() {
        }.getType();
        List<GoodsParameterBean> goodsParameterList = gson.fromJson(decodeStr, type);
        HashMap<String, GoodsParameterBean> hashMap = new HashMap<>();
        for (GoodsParameterBean goodsParameterBean : goodsParameterList) {
            // Keys are ctId values as strings; if two beans share ctId 5, key "5" ends up holding
            // the later one.
            hashMap.put(String.valueOf(goodsParameterBean.getCtId()), goodsParameterBean);
        }
        return hashMap;
    }

    private List<RealTimeQuoteBean> parseQuoteBean(String decodeStr) {
        // The decrypted quotes are parsed by the inherited helper and then saved.
        List<RealTimeQuoteBean> quotationList = parseLocalQuoteData(decodeStr);
        saveRealTimeQuote(quotationList);
        return quotationList;
    }

}
