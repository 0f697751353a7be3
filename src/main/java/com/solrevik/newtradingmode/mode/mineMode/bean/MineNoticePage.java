/*
 * Holds three int paging counters and derives nothing from them. No page total is stored, and
 * nothing checks that page falls within the range implied by tlcount and pecount.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class MineNoticePage extends BDBean {

    //页码
    private int page;
    //每页条数
    private int pecount;
    //总条数
    private int tlcount;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPecount() {
        return pecount;
    }

    public void setPecount(int pecount) {
        this.pecount = pecount;
    }

    public int getTlcount() {
        return tlcount;
    }

    public void setTlcount(int tlcount) {
        this.tlcount = tlcount;
    }
}
