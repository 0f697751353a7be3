/*
 * Sends an order-cancel request as pi 30004 and reports completion to the listener with an empty
 * BDBean. sendDelistMarketList copies the bean's non-zero ids into the params, adds qty, ortype,
 * orprice, point, sid 0 and loginSource 6, and sends them through the encrypted map post from
 * BaseModel. The overridden onSuccess runs only after BaseModel's rid check has passed.
 */
package com.solrevik.newtradingmode.model;

import android.content.Context;

import com.google.gson.Gson;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.DelistingMarketOrderBean;
import com.solrevik.newtradingmode.bean.Result;

import java.util.HashMap;

public class DeListMarketListingOrderModel extends BaseModel {

    public static final String DelistMarketListingOrderTag = "DelistMarketListingOrderTag";

    /**
     * 构造函数
     *
     * @param context
     */
    public DeListMarketListingOrderModel(Context context) {
        super(context);
    }

    /**
     * 发送撤单请求
     *
     * @param delistingMarketOrderBean
     */
    public void sendDelistMarketList(DelistingMarketOrderBean delistingMarketOrderBean) {

        HashMap<String, Object> params = new HashMap<String, Object>();

        // cancelType is sent only together with a non-zero orid; listid, ctid, stockId and bsflag
        // are left out when zero.
        if (delistingMarketOrderBean.getOrid() != 0) {
            params.put("orid", delistingMarketOrderBean.getOrid());
            params.put("cancelType", delistingMarketOrderBean.getCancelType());
        }

        if (delistingMarketOrderBean.getListid() != 0) {
            params.put("listid", delistingMarketOrderBean.getListid());
        }

        if (delistingMarketOrderBean.getCtid() != 0) {
            params.put("ctid", delistingMarketOrderBean.getCtid());
        }
        params.put("qty", delistingMarketOrderBean.getQty());
        params.put("ortype", delistingMarketOrderBean.getOrtype());
        params.put("orprice", delistingMarketOrderBean.getOrprice());

        params.put("point", delistingMarketOrderBean.getPoint());
        if (delistingMarketOrderBean.getStockId() != 0) {
            params.put("stockId", delistingMarketOrderBean.getStockId());
        }

        if (delistingMarketOrderBean.getBsflag() != 0) {
            params.put("bsflag", delistingMarketOrderBean.getBsflag());
        }
        params.put("sid", 0);
        // prepareRequestBody sets loginSource 6 again and adds EM and did, and 30004 is in listPi,
        // so the header carries the user's si and session key.
        params.put("loginSource", 6);
        post(30004, params, DelistMarketListingOrderTag);
    }

    @Override
    public void onSuccess(Result res, String requestTag) {
        // With a non-empty body the listener is called only for DelistMarketListingOrderTag; an
        // empty body reports success for any tag.
        if (!"".equals(res.getBd())) {
            Gson gson = new Gson();
            String json = decryptBody(res);
            if (requestTag.equals(DelistMarketListingOrderTag)) {
                mResposeOnListener.onSuccess(new BDBean(), requestTag);
            }
        } else {
            mResposeOnListener.onSuccess(new BDBean(), requestTag);
        }
    }
}
