/*
 * Wraps the list mss, which is null until set. getMss returns the stored list itself, so edits
 * made through it change this bean.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class SPOSupplierAlreadyLendingOrderOutBean extends BDBean{
    private List<SPOSupplierAlreadyLendingOrderBean> mss;

    public List<SPOSupplierAlreadyLendingOrderBean> getMss() {
        return mss;
    }

    public void setMss(List<SPOSupplierAlreadyLendingOrderBean> mss) {
        this.mss = mss;
    }
}
