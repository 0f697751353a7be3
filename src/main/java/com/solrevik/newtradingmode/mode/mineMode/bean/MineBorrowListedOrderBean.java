/*
 * Holds one borrow-listing record as plain fields: integer ids, double quantity and money values,
 * and String date and account values. Nothing is computed or validated. Each setter stores its
 * argument as given, and each getter returns it unchanged. A field left unset reads as 0 if it is
 * numeric and null if it is a String.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class MineBorrowListedOrderBean extends BDBean {

    private int borrowId;
    private int did;
    private int ctid;
    /**
     * qty is a double, so fractional amounts pass through unchanged, and no sign or range check is
     * made.
     */
    private double qty;
    private int bid;
    private int sid;
    private int stid;
    private int pid;
    private int ownerid;
    private int stockid;
    /**
     * tradedate and createTime are raw Strings with no parsing, so their format is whatever the
     * caller supplies.
     */
    private String tradedate;
    private String borrowAcc;
    private String ownAcc;
    /**
     * borrowfee and bmargin are stored independently, and the bean derives neither of them from
     * qty or from each other.
     */
    private double borrowfee;
    private double bmargin;
    private String createTime;

    public String getTradedate() {
        return tradedate;
    }

    public void setTradedate(String tradedate) {
        this.tradedate = tradedate;
    }

    public String getBorrowAcc() {
        return borrowAcc;
    }

    public void setBorrowAcc(String borrowAcc) {
        this.borrowAcc = borrowAcc;
    }

    public String getOwnAcc() {
        return ownAcc;
    }

    public void setOwnAcc(String ownAcc) {
        this.ownAcc = ownAcc;
    }

    public double getBorrowfee() {
        return borrowfee;
    }

    public void setBorrowfee(double borrowfee) {
        this.borrowfee = borrowfee;
    }

    public double getBmargin() {
        return bmargin;
    }

    public void setBmargin(double bmargin) {
        this.bmargin = bmargin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * borrowId is an int, so an id above Integer.MAX_VALUE cannot be held here.
     */
    public int getBorrowId() {
        return borrowId;
    }

    public void setBorrowId(int borrowId) {
        this.borrowId = borrowId;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public int getCtid() {
        return ctid;
    }

    public void setCtid(int ctid) {
        this.ctid = ctid;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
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

    public int getStid() {
        return stid;
    }

    public void setStid(int stid) {
        this.stid = stid;
    }

    public int getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(int ownerid) {
        this.ownerid = ownerid;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }
}
