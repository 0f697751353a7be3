/*
 * Carries two lists of MineBorrowListedOrderBean, bl and mbi, plus an int pagecount. The class
 * does not tie pagecount to the size of either list.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class MineBorrowListedOrderOutBean extends BDBean {

    private List<MineBorrowListedOrderBean> bl;

    private List<MineBorrowListedOrderBean> mbi;

    private int pagecount;

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    /**
     * Returns the stored list itself rather than a copy, and null if the list was never set.
     */
    public List<MineBorrowListedOrderBean> getBl() {
        return bl;
    }

    public void setBl(List<MineBorrowListedOrderBean> bl) {
        this.bl = bl;
    }

    public List<MineBorrowListedOrderBean> getMbi() {
        return mbi;
    }

    public void setMbi(List<MineBorrowListedOrderBean> mbi) {
        this.mbi = mbi;
    }
}
