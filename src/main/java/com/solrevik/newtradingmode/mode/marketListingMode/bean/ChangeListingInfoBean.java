/*
 * Carries one change record for a listing order: the change id, its type code, the order time as
 * text, the id of the listing it refers to, a quantity and price held as doubles, and a nested
 * ChangeinfoBean with the order details. Only plain getters and setters are present, so no field
 * is checked or derived here.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class ChangeListingInfoBean extends BDBean {
    private int did;// int 变化ID号
    private  int changeType;// int 变化类型
    private  String dltime;//string 挂牌下单时间
    private  int listid;//int 变化对应的挂单ID
    /**
     * Quantity is a double here, while ChangeinfoBean keeps orderQty as an int, so the two can
     * differ in precision.
     */
    private double qty;
    private double price;
    /**
     * Nested order details; a Java object field, so it stays null until set, and callers must
     * check it before reading.
     */
    private ChangeinfoBean listing;

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getDltime() {
        return dltime;
    }

    public void setDltime(String dltime) {
        this.dltime = dltime;
    }

    public int getListid() {
        return listid;
    }

    public void setListid(int listid) {
        this.listid = listid;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public ChangeinfoBean getListing() {
        return listing;
    }

    public void setListing(ChangeinfoBean listing) {
        this.listing = listing;
    }
}
