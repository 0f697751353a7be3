/*
 * Holds one record of eight int fields named as ids, a double qty and an int sttype, each read and
 * written through a plain getter and setter with no checks. Unset ints read as 0 and qty as 0.0.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class MineStorageOrderBean extends BDBean {

    private int stdid ;
    private int stockId ;
    /**
     * did is declared third but its accessors come last; the order of fields and methods changes
     * neither behaviour nor JavaBean property names.
     */
    private int did ;
    private int ctid ;
    private int stid ;
    private int bid ;
    private int sid ;
    private int pid ;
    /**
     * qty is a double, so a fractional amount such as 1.5 is stored as given.
     */
    private double qty ;
    private int sttype ;

    public int getStdid() {
        return stdid;
    }

    public void setStdid(int stdid) {
        this.stdid = stdid;
    }

    public int getStockId() {
        return stockId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public int getCtid() {
        return ctid;
    }

    public void setCtid(int ctid) {
        this.ctid = ctid;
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

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public int getSttype() {
        return sttype;
    }

    public void setSttype(int sttype) {
        this.sttype = sttype;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }
}
