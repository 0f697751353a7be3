/*
 * Holds one order record as private fields, each with a getter and setter that only read or assign
 * it, on top of the BDBean base. The fields from loSc to insQty form a second group that no method
 * links to the earlier ones, so filling one group leaves the other at its defaults. A new instance
 * holds zero in every int and double, 0L in listId and null in all six strings. Bean property
 * names follow the getter spelling exactly, so lower-case names such as tradedate sit next to
 * camelCase names such as exTime and opId.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class MineWeituoOrderBean extends BDBean {
    private String tradedate;
    private String acc;
    private double price;
    private String exTime;
    private int oid;
    private int did;
    /**
     * listId is the only long here, so it can hold identifiers above 2147483647 that the int
     * fields cannot. Narrowing it to int with a cast keeps only the low 32 bits, so 4294967297L
     * becomes 1.
     */
    private long listId;
    private int opId;
    private int opType;
    private int odType;
    private int ctid;
    private int bsFlag;
    private int stid;
    private int bid;
    private int sid;
    private int pid;
    private int hangid;
    private int odSts;
    /**
     * odPrice, trPrice, price and, further down, mkPrice are four independent doubles. No method
     * derives one from another or from qty.
     */
    private double odPrice;
    private double trPrice;
    /**
     * qty and insQty are separate doubles that no setter ties together, so nothing here stops
     * insQty from exceeding qty or going negative.
     */
    private double qty;
    private double odPoint;
    /**
     * odTime, exTime, upTime and ccTime are unparsed strings, so their format and any ordering
     * between them are not checked.
     */
    private String odTime;
    private double frMargin;
    private double frCharge;
    private int trid;
    private String upTime;

    /**
     * loSc, ccType, ccSsid and ccOpid accept any int; no value set is enforced in this class.
     */
    private int loSc;//止盈止损类型
    private int ccType;//操作代码
    private double mkPrice;//触发价
    private int ccSsid;
    private String ccTime;//实际操作时间
    private int ccOpid;
    private double insQty;

    public String getTradedate() {
        return tradedate;
    }

    public void setTradedate(String tradedate) {
        this.tradedate = tradedate;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getExTime() {
        return exTime;
    }

    public void setExTime(String exTime) {
        this.exTime = exTime;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public long getListId() {
        return listId;
    }

    public void setListId(long listId) {
        this.listId = listId;
    }

    public int getOpId() {
        return opId;
    }

    public void setOpId(int opId) {
        this.opId = opId;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public int getOdType() {
        return odType;
    }

    public void setOdType(int odType) {
        this.odType = odType;
    }

    public int getCtid() {
        return ctid;
    }

    public void setCtid(int ctid) {
        this.ctid = ctid;
    }

    public int getBsFlag() {
        return bsFlag;
    }

    public void setBsFlag(int bsFlag) {
        this.bsFlag = bsFlag;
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

    public int getHangid() {
        return hangid;
    }

    public void setHangid(int hangid) {
        this.hangid = hangid;
    }

    public int getOdSts() {
        return odSts;
    }

    public void setOdSts(int odSts) {
        this.odSts = odSts;
    }

    public double getOdPrice() {
        return odPrice;
    }

    public void setOdPrice(double odPrice) {
        this.odPrice = odPrice;
    }

    public double getTrPrice() {
        return trPrice;
    }

    public void setTrPrice(double trPrice) {
        this.trPrice = trPrice;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getOdPoint() {
        return odPoint;
    }

    public void setOdPoint(double odPoint) {
        this.odPoint = odPoint;
    }

    public String getOdTime() {
        return odTime;
    }

    public void setOdTime(String odTime) {
        this.odTime = odTime;
    }

    public double getFrMargin() {
        return frMargin;
    }

    public void setFrMargin(double frMargin) {
        this.frMargin = frMargin;
    }

    public double getFrCharge() {
        return frCharge;
    }

    public void setFrCharge(double frCharge) {
        this.frCharge = frCharge;
    }

    public int getTrid() {
        return trid;
    }

    public void setTrid(int trid) {
        this.trid = trid;
    }

    public String getUpTime() {
        return upTime;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public int getLoSc() {
        return loSc;
    }

    public void setLoSc(int loSc) {
        this.loSc = loSc;
    }

    public int getCcType() {
        return ccType;
    }

    public void setCcType(int ccType) {
        this.ccType = ccType;
    }

    public double getMkPrice() {
        return mkPrice;
    }

    public void setMkPrice(double mkPrice) {
        this.mkPrice = mkPrice;
    }

    public int getCcSsid() {
        return ccSsid;
    }

    public void setCcSsid(int ccSsid) {
        this.ccSsid = ccSsid;
    }

    public String getCcTime() {
        return ccTime;
    }

    public void setCcTime(String ccTime) {
        this.ccTime = ccTime;
    }

    public int getCcOpid() {
        return ccOpid;
    }

    public void setCcOpid(int ccOpid) {
        this.ccOpid = ccOpid;
    }

    public double getInsQty() {
        return insQty;
    }

    public void setInsQty(double insQty) {
        this.insQty = insQty;
    }
}
