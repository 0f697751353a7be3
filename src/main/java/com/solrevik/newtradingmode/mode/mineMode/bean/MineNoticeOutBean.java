/*
 * Pairs a list of MineNoticeBean in ns with a MineNoticePage in pg, which carries page, pecount
 * and tlcount. The two fields are set independently of each other.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class MineNoticeOutBean extends BDBean {

    private List<MineNoticeBean> ns;
    private MineNoticePage pg;

    public List<MineNoticeBean> getNs() {
        return ns;
    }

    public void setNs(List<MineNoticeBean> ns) {
        this.ns = ns;
    }

    public MineNoticePage getPg() {
        return pg;
    }

    public void setPg(MineNoticePage pg) {
        this.pg = pg;
    }
}
