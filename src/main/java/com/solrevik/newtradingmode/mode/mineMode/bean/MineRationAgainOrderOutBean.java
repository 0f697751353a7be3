/*
 * Wraps a list of MineRationAgainOrderBean records in lst, null until setLst stores one, which is
 * shared, not copied.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class MineRationAgainOrderOutBean extends BDBean {

    private List<MineRationAgainOrderBean> lst ;

    public List<MineRationAgainOrderBean> getLst() {
        return lst;
    }

    public void setLst(List<MineRationAgainOrderBean> lst) {
        this.lst = lst;
    }
}
