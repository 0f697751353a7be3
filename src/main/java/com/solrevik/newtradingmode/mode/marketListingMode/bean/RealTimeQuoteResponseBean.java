/*
 * Holds the list of RealTimeQuoteBean quotes under the field qn, which the setter stores and the
 * getter returns by reference.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class RealTimeQuoteResponseBean extends BDBean{

    private List<RealTimeQuoteBean> qn;

    public List<RealTimeQuoteBean> getQn() {
        return qn;
    }

    public void setQn(List<RealTimeQuoteBean> qn) {
        this.qn = qn;
    }
}
