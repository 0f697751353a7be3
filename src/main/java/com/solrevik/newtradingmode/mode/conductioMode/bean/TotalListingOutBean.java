/*
 * Wraps a list of TotalListingBean rows in hangsum, which stays null until setHangsum is called.
 */
package com.solrevik.newtradingmode.mode.conductioMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class TotalListingOutBean extends BDBean {

    private List<TotalListingBean> hangsum;


    public List<TotalListingBean> getHangsum() {
        return hangsum;
    }

    public void setHangsum(List<TotalListingBean> hangsum) {
        this.hangsum = hangsum;
    }
}
