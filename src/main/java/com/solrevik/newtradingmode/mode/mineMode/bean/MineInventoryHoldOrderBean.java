/*
 * Holds one inventory holding record. Ids are ints except holdId, which is a long, and quantities,
 * fee, price and profit are doubles except insQty. qty, frozenQty, lockedQty and insQty sit side
 * by side, but the bean computes nothing from them, so any available amount has to be worked out
 * outside this class.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class MineInventoryHoldOrderBean extends BDBean {
    /**
     * holdId is the only long field here, so it can hold ids above Integer.MAX_VALUE.
     */
    private long holdId;
    private int did;
    private int ctId;
    private double qty;
    private int stid;
    private int bid;
    private int sid;
    private int pid;
    /**
     * frozenQty and lockedQty are set separately from qty, and no setter checks that they stay
     * within it.
     */
    private double frozenQty;
    private double lockedQty;
    private int stockId;
    //已经出库数量
    private int insQty;
    //库存费
    private double stfee;

    /**
     * holdPrice and closePl are plain stored values. closePl is not computed from holdPrice and
     * qty.
     */
    private double holdPrice;
    private double closePl;

    public double getHoldPrice() {
        return holdPrice;
    }

    public void setHoldPrice(double holdPrice) {
        this.holdPrice = holdPrice;
    }

    public double getClosePl() {
        return closePl;
    }

    public void setClosePl(double closePl) {
        this.closePl = closePl;
    }


    public long getHoldId() {
        return holdId;
    }

    public void setHoldId(long holdId) {
        this.holdId = holdId;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public int getCtId() {
        return ctId;
    }

    public void setCtId(int ctId) {
        this.ctId = ctId;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public int getStid() {
        return stid;
    }

    public void setStid(int stid) {
        this.stid = stid;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public double getFrozenQty() {
        return frozenQty;
    }

    public void setFrozenQty(double frozenQty) {
        this.frozenQty = frozenQty;
    }

    public double getLockedQty() {
        return lockedQty;
    }

    public void setLockedQty(double lockedQty) {
        this.lockedQty = lockedQty;
    }

    public int getStockId() {
        return stockId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public int getInsQty() {
        return insQty;
    }

    /**
     * insQty takes an int, while the other quantity setters take a double, so a fractional value
     * has to be converted before it is passed in.
     */
    public void setInsQty(int insQty) {
        this.insQty = insQty;
    }

    public double getStfee() {
        return stfee;
    }

    public void setStfee(double stfee) {
        this.stfee = stfee;
    }
}
