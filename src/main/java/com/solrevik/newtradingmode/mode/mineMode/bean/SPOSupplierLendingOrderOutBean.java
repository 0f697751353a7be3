package com.solrevik.newtradingmode.mode.mineMode.bean;

import java.util.List;

/**
 * Unlike the other out beans here, this one does not extend BDBean.
 */
public class SPOSupplierLendingOrderOutBean {

    private List<SPOSupplierLendingOrderBean> ms;

    public List<SPOSupplierLendingOrderBean> getMs() {
        return ms;
    }

    public void setMs(List<SPOSupplierLendingOrderBean> ms) {
        this.ms = ms;
    }
}
