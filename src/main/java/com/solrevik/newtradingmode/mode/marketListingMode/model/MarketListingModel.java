/*
 * Builds and sends the market-listing requests through BaseModel.post, each with its own request
 * code and a tag constant, and turns the replies back into typed beans. When a reply arrives,
 * onSuccess picks the bean class by tag, decrypts the body with decryptBody, parses it with Gson
 * and passes the bean to mResposeOnListener under the same tag. The num and page fields hold
 * shared paging state. They are read by the listing and can-borrow loads, so a caller moves page
 * (addPage or setPage) before loading the next batch.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.model;

import android.content.Context;

import com.google.gson.Gson;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.mode.conductioMode.bean.CanBorrowOrderOutBean;
import com.solrevik.newtradingmode.mode.conductioMode.bean.TotalListingOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.AvePriceOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.FiveLevelBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoOutBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.HashMap;

public class MarketListingModel extends BaseModel {
    public static final String LISTING_REQUEST_TAG = "LISTING_REQUEST_TAG";

    public static final String CAN_BORROW_ORDER_TAG = "CAN_BORROW_ORDER_TAG";

    public static final String TOTAL_LISTING_TAG = "totalListing";

    public static final String AVE_PRICE_TAG = "ave_price_tag";

    public static final String FIVE_LEVEL_PRICE_TAG = "FIVE_LEVEL_PRICE_TAG";

    /**
     * num is the batch size sent to the server, default 20. page starts at 0 and changes only
     * through setPage or addPage, never by a load itself.
     */
    private int num = 20;
    private int page = 0;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void addPage() {
        this.page++;
    }

    public MarketListingModel(Context ctx) {
        super(ctx);
    }

    /**
     * Mutates the caller's map, so a map the caller keeps afterwards also holds these keys. did
     * and bargaintype are only defaults and keep any caller value; num, page and type always
     * overwrite. For example, {bid:"12"} is sent as {bid:"12", did:"", num:20, page:0, type:0,
     * bargaintype:"1"} on a fresh model.
     */
    public void loadMarketListingData(HashMap<String, Object> parameterMap) {
        if (!parameterMap.containsKey("did")) {
            parameterMap.put("did", "");
        }
        parameterMap.put("num", num);
        parameterMap.put("page", page);
        parameterMap.put("type", 0);
        if (!parameterMap.containsKey("bargaintype")) {
            parameterMap.put("bargaintype", "1");
        }
        post(30007, parameterMap, LISTING_REQUEST_TAG);
    }

    public void loadCanBorrowListingData() {
        HashMap<String, Object> parameterMap = new HashMap<>();
        // The did comes from the stored user bean for this context, so there is no caller override
        // as in loadMarketListingData.
        parameterMap.put("did", UserInfoManager.getUserBean(context).getDid());
        parameterMap.put("num", num);
        parameterMap.put("page", page);
        post(30009, parameterMap, CAN_BORROW_ORDER_TAG);
    }

    public void loadTotalListingData(int stockid) {
        HashMap<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("stockid", stockid);
        post(30043, parameterMap, TOTAL_LISTING_TAG);

    }

    /**
     * Sends the caller's map exactly as given; no paging or default keys are added.
     */
    public void load5LevelQutationPrice(HashMap<String, Object> parameterMap) {
        post(30044, parameterMap, FIVE_LEVEL_PRICE_TAG);
    }

    public void getLevePrice(int stockid) {
        HashMap<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("stockid", stockid);
        post(30041, parameterMap, AVE_PRICE_TAG);

    }

    @Override
    public void onSuccess(Result result, String tag) {
        // An empty bd sends a plain BDBean for every tag before any decryption, so listeners may
        // receive BDBean instead of the tag's usual bean class.
        if ("".equals(result.getBd())){
            mResposeOnListener.onSuccess(new BDBean(), tag);
            return;
        }
        // A new Gson is made per reply and shared by whichever branch runs.
        Gson gson = new Gson();
        if (tag.equals(LISTING_REQUEST_TAG)) {
            String jsondata = decryptBody(result);
            mResposeOnListener.onSuccess(parseListingInfo(gson, jsondata), tag);
        } else if (tag.equals(CAN_BORROW_ORDER_TAG)) {
            String jsondata = decryptBody(result);
            mResposeOnListener.onSuccess(parseCanBorrowInfo(gson, jsondata), tag);
        } else if (tag.equals(TOTAL_LISTING_TAG)) {
            TotalListingOutBean outBean = gson.fromJson(decryptBody(result), TotalListingOutBean.class);
            mResposeOnListener.onSuccess(outBean, tag);
        } else if (tag.equals(AVE_PRICE_TAG)) {
            String jsondata=decryptBody(result);
            // Matches the substring "null" anywhere in the decrypted text. Any such reply,
            // including one with a single null field, yields an empty AvePriceOutBean instead of a
            // parsed one.
            if (jsondata.contains("null")){
                AvePriceOutBean sm = new AvePriceOutBean();
                mResposeOnListener.onSuccess(sm, tag);
            }else {
                AvePriceOutBean outBean = gson.fromJson(jsondata, AvePriceOutBean.class);
                mResposeOnListener.onSuccess(outBean, tag);
            }
        } else if (tag.equals(FIVE_LEVEL_PRICE_TAG)) {
            FiveLevelBean outBean = gson.fromJson(decryptBody(result), FiveLevelBean.class);
            mResposeOnListener.onSuccess(outBean, tag);
        } else {
            // A tag not listed above still gets a reply, as an empty BDBean.
            mResposeOnListener.onSuccess(new BDBean(), tag);
        }
    }

    private ListingInfoOutBean parseListingInfo(Gson gson, String jsonData) {
        return gson.fromJson(jsonData, ListingInfoOutBean.class);
    }

    private CanBorrowOrderOutBean parseCanBorrowInfo(Gson gson, String jsonData) {
        return gson.fromJson(jsonData, CanBorrowOrderOutBean.class);
    }
}
