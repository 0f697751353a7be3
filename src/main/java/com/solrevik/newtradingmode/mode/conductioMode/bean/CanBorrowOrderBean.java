package com.solrevik.newtradingmode.mode.conductioMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 可借货单，30009 应答 cbi 的元素
 */
public class CanBorrowOrderBean extends BDBean {

    private int ctid;
    private int sid;
    private int bid;
    private int stid;
    private int pid;
    private double qty;
    private double frozenQty;
    private double lockedQty;

    public int getCtid() {
        return ctid;
    }

    public int getSid() {
        return sid;
    }

    public int getBid() {
        return bid;
    }

    public int getStid() {
        return stid;
    }

    public int getPid() {
        return pid;
    }

    public double getQty() {
        return qty;
    }

    public double getFrozenQty() {
        return frozenQty;
    }

    public double getLockedQty() {
        return lockedQty;
    }
}
