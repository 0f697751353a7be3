/*
 * Wraps a list of TradeInfoParameter entries in the prb field. The list is stored and returned by
 * reference and is null until set.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class TradeInfoParameterOutBean extends BDBean {
    private List<TradeInfoParameter> prb;

    public List<TradeInfoParameter> getPrb() {
        return prb;
    }

    public void setPrb(List<TradeInfoParameter> prb) {
        this.prb = prb;
    }
}
