/*
 * Holds one row of a listing summary. It has two groups of low price, high price and quantity: one
 * under the b prefix with bid, and one under the s prefix with sid. It also holds stockid, pid,
 * ctid, stid and bsflag. Each field is private and reached only through a plain getter and setter
 * with no logic between them, and TotalListingOutBean gathers these rows into a list.
 */
package com.solrevik.newtradingmode.mode.conductioMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class TotalListingBean extends BDBean {

    private int bid;
    /**
     * The b group is blowprice, bhighprice and bqty; nothing here checks that the low price stays
     * at or below the high price.
     */
    private double blowprice;
    private double bhighprice;
    private double bqty;
    private int sid;
    /**
     * The s group mirrors the b group and has the same lack of range checks.
     */
    private double slowprice;
    private double shighprice;
    private double sqty;
    private int stockid;
    /**
     * bsflag is a double rather than an int or boolean, so any test on it compares floating-point
     * values.
     */
    private double bsflag;
    private int pid;
    private int ctid;
    private int stid;
    public double getBsflag() {
        return bsflag;
    }

    public void setBsflag(double bsflag) {
        this.bsflag = bsflag;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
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

    public double getBlowprice() {
        return blowprice;
    }

    public void setBlowprice(double blowprice) {
        this.blowprice = blowprice;
    }

    public double getBhighprice() {
        return bhighprice;
    }

    public void setBhighprice(double bhighprice) {
        this.bhighprice = bhighprice;
    }

    public double getBqty() {
        return bqty;
    }

    public void setBqty(double bqty) {
        this.bqty = bqty;
    }

    public double getSlowprice() {
        return slowprice;
    }

    public void setSlowprice(double slowprice) {
        this.slowprice = slowprice;
    }

    public double getShighprice() {
        return shighprice;
    }

    public void setShighprice(double shighprice) {
        this.shighprice = shighprice;
    }

    public double getSqty() {
        return sqty;
    }

    public void setSqty(double sqty) {
        this.sqty = sqty;
    }
}
