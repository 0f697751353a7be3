/*
 * Fetches two kinds of notice list through BaseModel's post, tagging each request with a name that
 * later arrives as fn in onSuccess so the reply can be routed. For either tag with a non-empty
 * body, onSuccess decrypts the body, parses it into a MineNoticeOutBean and hands it to the shared
 * mResposeOnListener along with the same tag.
 */
package com.solrevik.newtradingmode.mode.mineMode.model;

import android.content.Context;

import com.google.gson.Gson;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineNoticeOutBean;
import com.solrevik.newtradingmode.model.BaseModel;

import java.util.HashMap;

public class GNoticeModel extends BaseModel {

    public static final String NOTICE_EFFECTIVE = "NOTICE_EFFECTIVE";//可操作公告
    public static final String NOTICE_EXPIRE = "NOTICE_EXPIRE";//失效公告

    public GNoticeModel(Context context) {
        super(context);
    }

    //获取可操作公告
    public void loadNoticeEffective(HashMap<String, Object> params) {
        // Writes into the caller's map, so any fid the caller already set is replaced by an empty
        // string.
        params.put("fid", "");
        post(11025, params, NOTICE_EFFECTIVE);
    }

    //获取失效公告
    public void loadNoticeExpire(HashMap<String, Object> params) {
        // Same overwrite of fid as in loadNoticeEffective; only the request code and tag differ.
        params.put("fid", "");
        post(11026, params, NOTICE_EXPIRE);
    }

    /**
     * A non-empty body with a tag other than the two notice tags reaches no listener at all.
     */
    @Override
    public void onSuccess(Result result, String fn) {
        // An empty body still reaches the listener, but as an empty BDBean instead of a
        // MineNoticeOutBean, so listeners must check the type.
        if (!"".equals(result.getBd())) {
            Gson gson = new Gson();
            if (NOTICE_EFFECTIVE.equals(fn)) {
                // The body is decrypted before Gson parses it.
                MineNoticeOutBean bean = gson.fromJson(decryptBody(result), MineNoticeOutBean.class);
                mResposeOnListener.onSuccess(bean, fn);
            } else if (NOTICE_EXPIRE.equals(fn)) {
                MineNoticeOutBean bean = gson.fromJson(decryptBody(result), MineNoticeOutBean.class);
                mResposeOnListener.onSuccess(bean, fn);
            }
        } else {
            mResposeOnListener.onSuccess(new BDBean(), fn);
        }


    }
}
