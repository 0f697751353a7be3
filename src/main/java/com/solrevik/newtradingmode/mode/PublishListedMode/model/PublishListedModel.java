/*
 * Turns a PublishListBean into a request parameter map and posts it through BaseModel, either to
 * publish a listing with code 30022 or to change one with code 30023. Each request carries a tag.
 * onSuccess uses that tag to decide whether to decrypt the response before handing the response
 * listener an empty BDBean. Publishing and changing send different sets of fields: only a change
 * sends status, and only a change takes did from the signed-in user.
 */
package com.solrevik.newtradingmode.mode.PublishListedMode.model;

import android.content.Context;

import com.google.gson.Gson;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.mode.PublishListedMode.bean.PublishListBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.HashMap;

public class PublishListedModel extends BaseModel{

        public PublishListedModel(Context context) {
                super(context);
        }


        /**
         * Tags passed to post and given back to onSuccess and to the listener, so callers can tell
         * which request a response belongs to.
         */
        public static final String PUSH_Mode_Tag = "PUSH_Mode_Tag";
        public static final String CHANGE_Mode_Tag = "CHANGE_Mode_Tag";


        public void publishListedMode(PublishListBean publishListBean) {
                HashMap<String, Object> parma = new HashMap<>();
                // holdId, listId and insid are put into the map only when non-zero, so a value of
                // 0 leaves the key out rather than sending 0. The other fields are always put into
                // the map.
                if (publishListBean.getHoldId() != 0) {
                        parma.put("holdId", publishListBean.getHoldId());
                }
                if (publishListBean.getListId() != 0) {
                        parma.put("listId", publishListBean.getListId());
                }
                if (publishListBean.getInsid() != 0) {
                        parma.put("insid", publishListBean.getInsid());
                }
                parma.put("ctId", publishListBean.getCtId());
                parma.put("bsflag", publishListBean.getBsflag());
                parma.put("bid", publishListBean.getBid());
                parma.put("stId", publishListBean.getStId());
                parma.put("sid", publishListBean.getSid());
                parma.put("pid", publishListBean.getPid());
                parma.put("priceMax", publishListBean.getPriceMax());
                parma.put("priceMin", publishListBean.getPriceMin());
                parma.put("price", publishListBean.getPrice());
                parma.put("qty", publishListBean.getQty());
                parma.put("agio", publishListBean.getAgio());
                parma.put("bgType", publishListBean.getBgType());
                parma.put("exTime", publishListBean.getExTime());
                parma.put("did", publishListBean.getDid());
                parma.put("qtType", publishListBean.getQtType());
                parma.put("stockid",publishListBean.getStockid());
                post(30022, parma, PUSH_Mode_Tag);
        }


        public void changeListedMode(PublishListBean publishListBean) {
                HashMap<String, Object> parma = new HashMap<>();
                // Unlike publishing, listId is always sent, even when it is 0, and holdId, insid
                // and stockid are not sent at all.
                parma.put("listId", publishListBean.getListId());
                parma.put("ctId", publishListBean.getCtId());
                parma.put("bsflag", publishListBean.getBsflag());
                parma.put("bid", publishListBean.getBid());
                parma.put("stId", publishListBean.getStId());
                parma.put("sid", publishListBean.getSid());
                parma.put("pid", publishListBean.getPid());
                parma.put("priceMax", publishListBean.getPriceMax());
                parma.put("priceMin", publishListBean.getPriceMin());
                parma.put("price", publishListBean.getPrice());
                parma.put("qty", publishListBean.getQty());
                parma.put("agio", publishListBean.getAgio());
                parma.put("bgType", publishListBean.getBgType());
                parma.put("exTime", publishListBean.getExTime());
                // did comes from the signed-in user's UserBean rather than from the bean, whatever
                // the bean holds.
                parma.put("did", UserInfoManager.getUserBean(context).getDid());
                parma.put("status", publishListBean.getStatus());
                parma.put("qtType", publishListBean.getQtType());
                post(30023, parma, CHANGE_Mode_Tag);
        }

        @Override
        public void onSuccess(Result result, String s) {
                BDBean mBDBean = null;
                // A bd that is not the empty string, null included, goes through the tag checks.
                // The publish tag passes the result to decryptBody first, the change tag does not,
                // and any other tag gets no callback. An empty bd gives every tag an empty BDBean.
                // For example, a publish response with bd "abc" is decrypted, and then the
                // listener gets a new BDBean with "PUSH_Mode_Tag".
                if (!"".equals(result.getBd())) {
                        Gson gson = new Gson();
                        if (s.equals(PUSH_Mode_Tag)) {
                                decryptBody(result);
                                mBDBean = new BDBean();
                                mResposeOnListener.onSuccess(mBDBean, s);
                        } else if (s.equals(CHANGE_Mode_Tag)) {
                                mBDBean = new BDBean();
                                mResposeOnListener.onSuccess(mBDBean, s);
                        }
                } else {
                        mBDBean = new BDBean();
                        mResposeOnListener.onSuccess(mBDBean, s);
                }
        }
}
