/*
 * Holds the list of AvePriceBean entries under the field aver, with one getter and one setter for
 * it.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class AvePriceOutBean extends BDBean {

    private List<AvePriceBean> aver;

    public List<AvePriceBean> getAver() {
        return aver;
    }

    public void setAver(List<AvePriceBean> aver) {
        this.aver = aver;
    }
}
