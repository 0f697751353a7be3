/*
 * Wraps a list of MineSettlementListedOrderBean records in st, null until setSt stores one; getSt
 * returns that same list, not a copy.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class MineSettlementListedOrderOutBean extends BDBean{

    private List<MineSettlementListedOrderBean> st ;

    public List<MineSettlementListedOrderBean> getSt() {
        return st;
    }

    public void setSt(List<MineSettlementListedOrderBean> st) {
        this.st = st;
    }
}
