/*
 * Wraps one result page: two lists of MineWeituoOrderBean, mo and ol, plus pagecount. Both lists
 * start null, and the getters return the stored reference itself. Callers must therefore check for
 * null, and any change made through a returned list also changes the list the bean holds.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class MineWeituoOrderOutBean extends BDBean {

    private List<MineWeituoOrderBean> mo;
    private int pagecount;

    private List<MineWeituoOrderBean> ol;

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public List<MineWeituoOrderBean> getOl() {
        return ol;
    }

    public void setOl(List<MineWeituoOrderBean> ol) {
        this.ol = ol;
    }

    public List<MineWeituoOrderBean> getMo() {
        return mo;
    }

    public void setMo(List<MineWeituoOrderBean> mo) {
        this.mo = mo;
    }
}
