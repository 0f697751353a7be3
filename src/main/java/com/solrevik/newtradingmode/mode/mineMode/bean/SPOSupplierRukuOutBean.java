/*
 * Holds pagecount and a list si of SPOSupplierRukuBean records; setSi keeps the caller's list
 * reference, getSi returns that same reference, and si is null until set.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class SPOSupplierRukuOutBean extends BDBean {
    private int pagecount;
    private List<SPOSupplierRukuBean> si;

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public List<SPOSupplierRukuBean> getSi() {
        return si;
    }

    public void setSi(List<SPOSupplierRukuBean> si) {
        this.si = si;
    }
}
