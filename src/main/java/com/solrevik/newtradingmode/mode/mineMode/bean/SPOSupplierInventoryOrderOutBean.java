/*
 * Wraps the list sgr, which is null until set and returned by reference. The class declares
 * Serializable but no serialVersionUID, so Java derives one from the class shape, and changing its
 * members changes that identifier.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.io.Serializable;
import java.util.List;

public class SPOSupplierInventoryOrderOutBean extends BDBean implements Serializable {
    private List<SPOSupplierInventoryOrderBean> sgr;

    public List<SPOSupplierInventoryOrderBean> getSgr() {
        return sgr;
    }

    public void setSgr(List<SPOSupplierInventoryOrderBean> sgr) {
        this.sgr = sgr;
    }
}
