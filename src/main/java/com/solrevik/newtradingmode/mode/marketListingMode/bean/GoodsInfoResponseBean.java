package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

/**
 * Holds the list of GoodsInfoBean entries in pd; null until set.
 */
public class GoodsInfoResponseBean extends BDBean {

    private List<GoodsInfoBean> pd;

    public List<GoodsInfoBean> getPd() {
        return pd;
    }

    public void setPd(List<GoodsInfoBean> pd) {
        this.pd = pd;
    }
}
