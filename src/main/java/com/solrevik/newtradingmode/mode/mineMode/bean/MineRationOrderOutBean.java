/*
 * Wraps a list of MineRationOrderBean records in lst, null until setLst stores one; the reference
 * is kept, not copied.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class MineRationOrderOutBean extends BDBean {

    private List<MineRationOrderBean> lst;

    public List<MineRationOrderBean> getLst() {
        return lst;
    }

    public void setLst(List<MineRationOrderBean> lst) {
        this.lst = lst;
    }
}
