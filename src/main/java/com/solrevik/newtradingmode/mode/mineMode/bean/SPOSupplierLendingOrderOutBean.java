/*
 * Wraps the list ms of SPOSupplierLendingOrderBean elements. ms stays null until setMs runs, and
 * getMs hands back that same list rather than a copy.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class SPOSupplierLendingOrderOutBean extends BDBean {

    private List<SPOSupplierLendingOrderBean> ms;

    public List<SPOSupplierLendingOrderBean> getMs() {
        return ms;
    }

    public void setMs(List<SPOSupplierLendingOrderBean> ms) {
        this.ms = ms;
    }
}
