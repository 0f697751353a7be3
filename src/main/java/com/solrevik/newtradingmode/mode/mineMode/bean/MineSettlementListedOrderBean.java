/*
 * Holds one settlement record: int ids and codes, two account strings, a double qty and a creation
 * time as text. Each accessor reads or writes its private field directly, without checks, so
 * callers get back exactly what was stored. Unset ints read as 0, qty as 0.0 and strings as null.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class MineSettlementListedOrderBean extends BDBean {

    private int stlid;
    /**
     * bdid with bacc and sdid with sacc form pairs of an int and a String account; no setter ties
     * a pair together, so each half has to be set on its own.
     */
    private int bdid ;
    private String bacc ;
    private int sdid;
    private String sacc ;
    private int stockid ;
    private double qty ;
    private int type ;
    private int bstid ;
    private int sstid ;
    /**
     * crtime is text, so no date format is checked when it is set.
     */
    private String crtime ;
    private int relation ;
    private int ststatus ;

    public int getStlid() {
        return stlid;
    }

    public void setStlid(int stlid) {
        this.stlid = stlid;
    }

    public int getBdid() {
        return bdid;
    }

    public void setBdid(int bdid) {
        this.bdid = bdid;
    }

    public String getBacc() {
        return bacc;
    }

    public void setBacc(String bacc) {
        this.bacc = bacc;
    }

    public int getSdid() {
        return sdid;
    }

    public void setSdid(int sdid) {
        this.sdid = sdid;
    }

    public String getSacc() {
        return sacc;
    }

    public void setSacc(String sacc) {
        this.sacc = sacc;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBstid() {
        return bstid;
    }

    public void setBstid(int bstid) {
        this.bstid = bstid;
    }

    public int getSstid() {
        return sstid;
    }

    public void setSstid(int sstid) {
        this.sstid = sstid;
    }

    public String getCrtime() {
        return crtime;
    }

    public void setCrtime(String crtime) {
        this.crtime = crtime;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getStstatus() {
        return ststatus;
    }

    public void setStstatus(int ststatus) {
        this.ststatus = ststatus;
    }
}
