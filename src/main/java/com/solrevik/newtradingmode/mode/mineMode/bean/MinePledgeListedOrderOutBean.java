/*
 * Wraps a list of MinePledgeListedOrderBean in mpl. getMpl returns the stored list itself, which
 * is null until setMpl is called.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class MinePledgeListedOrderOutBean extends BDBean {
    private List<MinePledgeListedOrderBean> mpl;

    public List<MinePledgeListedOrderBean> getMpl() {
        return mpl;
    }

    public void setMpl(List<MinePledgeListedOrderBean> mpl) {
        this.mpl = mpl;
    }
}
