/*
 * Wraps a list of MineAgingBean records in the field inst; getInst returns the stored list itself,
 * or null until it is set.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class MineAgingOutBean extends BDBean{
    private List<MineAgingBean> inst;

    public List<MineAgingBean> getInst() {
        return inst;
    }

    public void setInst(List<MineAgingBean> inst) {
        this.inst = inst;
    }
}
