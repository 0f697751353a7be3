/*
 * Groups an int pagecount with two lists of different element types: bl holds
 * MineBorrowOrderHistoryBean and bf holds MineBorrowOrderHisBean.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class MineBorrowOrderHisOutBean extends BDBean {

    private int pagecount;

    private List<MineBorrowOrderHistoryBean> bl;

    private List<MineBorrowOrderHisBean> bf;

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    /**
     * Both list getters return the stored lists themselves, so an unset list reads as null rather
     * than empty.
     */
    public List<MineBorrowOrderHistoryBean> getBl() {
        return bl;
    }

    public void setBl(List<MineBorrowOrderHistoryBean> bl) {
        this.bl = bl;
    }

    public List<MineBorrowOrderHisBean> getBf() {
        return bf;
    }

    public void setBf(List<MineBorrowOrderHisBean> bf) {
        this.bf = bf;
    }
}
