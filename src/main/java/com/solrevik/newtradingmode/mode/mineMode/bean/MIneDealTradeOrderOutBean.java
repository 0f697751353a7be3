/*
 * Wraps a list of trade records in the field mt; the getter returns the stored list itself, or
 * null until it is set.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class MIneDealTradeOrderOutBean extends BDBean{
    private List<MIneDealTradeOrderBean> mt;

    public List<MIneDealTradeOrderBean> getMt() {
        return mt;
    }

    public void setMt(List<MIneDealTradeOrderBean> mt) {
        this.mt = mt;
    }
}
