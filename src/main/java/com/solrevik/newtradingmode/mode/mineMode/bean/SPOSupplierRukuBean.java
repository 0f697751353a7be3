/*
 * Plain data holder for one record: each field is read and written through a matching getter and
 * setter that copies the value with no checks or conversion, and the class adds nothing else to
 * BDBean. Times (creteTime, opTime, tradedate) are kept as strings exactly as set, quantities as
 * doubles and identifiers as ints. SPOSupplierRukuOutBean carries a list of these as one page of
 * results.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class SPOSupplierRukuBean extends BDBean {
    /**
     * Int fields left unset read as 0 and String fields as null, so a zero id cannot be told apart
     * from one that was never set.
     */
    private int bid;
    private String descn;
    /**
     * Stored as whatever string the setter receives; nothing in this class parses it or checks its
     * format.
     */
    private String creteTime;
    private String goodsName;
    private String name;
    /**
     * Kept as a raw int; this class neither checks nor names an allowed range.
     */
    private int opFlag;
    private String opTime;
    private int did;
    private int opId;
    private int sid;
    private int stid;
    private int stockId;
    private int stockflowId;

    public String getTradedate() {
        return tradedate;
    }

    public void setTradedate(String tradedate) {
        this.tradedate = tradedate;
    }

    /**
     * Declared below its accessors, which Java allows: a field's position in the class body does
     * not change how the getter and setter above reach it.
     */
    private String tradedate;
    private int ctid;
    private int pid;
    /**
     * The three quantities are doubles, so fractional amounts are kept, but sums of them can carry
     * floating-point rounding error.
     */
    private double qty;
    private double qtyCanBorrow;
    private double qtyPresell;
    private int storageType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStockflowId() {
        return stockflowId;
    }

    public void setStockflowId(int stockflowId) {
        this.stockflowId = stockflowId;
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

    public double getQtyPresell() {
        return qtyPresell;
    }

    public void setQtyPresell(double qtyPresell) {
        this.qtyPresell = qtyPresell;
    }

    public double getQtyCanBorrow() {
        return qtyCanBorrow;
    }

    public void setQtyCanBorrow(double qtyCanBorrow) {
        this.qtyCanBorrow = qtyCanBorrow;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public int getOpFlag() {
        return opFlag;
    }

    public void setOpFlag(int opFlag) {
        this.opFlag = opFlag;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public int getOpId() {
        return opId;
    }

    public void setOpId(int opId) {
        this.opId = opId;
    }

    public String getCreteTime() {
        return creteTime;
    }

    public void setCreteTime(String creteTime) {
        this.creteTime = creteTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getDescn() {
        return descn;
    }

    public void setDescn(String descn) {
        this.descn = descn;
    }
}
