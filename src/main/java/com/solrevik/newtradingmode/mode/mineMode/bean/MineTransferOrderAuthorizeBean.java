/*
 * Holds one record as plain private fields, each with a getter and setter that only read or assign
 * it, with no validation, derived value or rule linking fields. The class extends BDBean, so
 * whatever that base declares comes with every instance. No constructor work is done, so a new
 * instance has every int and double at zero and tradedate, ortime and updatetime at null until a
 * setter fills them. Setters can run in any order and any number of times, and the last value
 * written is the one kept.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class MineTransferOrderAuthorizeBean extends BDBean {
    /**
     * Dates and times are kept as raw strings and never parsed or checked here, so any ordering or
     * arithmetic on them is left to callers, who must parse them first.
     */
    private String tradedate;
    private int ctid;
    private int sid;
    private int stid;
    /**
     * Prices, charges, margin and quantity are binary doubles, so fractional quantities are
     * accepted. A value such as 0.1 is stored as the nearest double, so adding 0.1 and 0.2 read
     * from these fields gives 0.30000000000000004, not 0.3.
     */
    private double tradeprice;
    private int bid;
    private double ovcharge;
    private int ooid;
    private int did;
    private int pid;
    private int opid;
    private int optype;
    private int ortype;
    private String ortime;
    /**
     * margin, charge and ovcharge are set independently; no setter recomputes one from qty or
     * tradeprice.
     */
    private double margin;
    private double charge;
    private double qty;
    private int orstatus;
    private int overtype;
    private double slprice;
    private int tradeid;
    private double spprice;
    private String updatetime;

    public String getTradedate() {
        return tradedate;
    }

    public void setTradedate(String tradedate) {
        this.tradedate = tradedate;
    }

    public int getCtid() {
        return ctid;
    }

    public void setCtid(int ctid) {
        this.ctid = ctid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getStid() {
        return stid;
    }

    public void setStid(int stid) {
        this.stid = stid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public double getOvcharge() {
        return ovcharge;
    }

    public void setOvcharge(double ovcharge) {
        this.ovcharge = ovcharge;
    }

    public int getOoid() {
        return ooid;
    }

    public void setOoid(int ooid) {
        this.ooid = ooid;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public int getOpid() {
        return opid;
    }

    public void setOpid(int opid) {
        this.opid = opid;
    }

    public int getOptype() {
        return optype;
    }

    public void setOptype(int optype) {
        this.optype = optype;
    }

    public int getOrtype() {
        return ortype;
    }

    public void setOrtype(int ortype) {
        this.ortype = ortype;
    }

    public int getOrstatus() {
        return orstatus;
    }

    public void setOrstatus(int orstatus) {
        this.orstatus = orstatus;
    }

    public int getOvertype() {
        return overtype;
    }

    public void setOvertype(int overtype) {
        this.overtype = overtype;
    }

    public double getSlprice() {
        return slprice;
    }

    public void setSlprice(double slprice) {
        this.slprice = slprice;
    }

    public double getSpprice() {
        return spprice;
    }

    public void setSpprice(double spprice) {
        this.spprice = spprice;
    }

    public double getTradeprice() {
        return tradeprice;
    }

    public void setTradeprice(double tradeprice) {
        this.tradeprice = tradeprice;
    }

    public double getQty() {
        return qty;
    }

    /**
     * Any double is stored as given, including zero, negatives and NaN, since no range is checked
     * here.
     */
    public void setQty(double qty) {
        this.qty = qty;
    }

    public String getOrtime() {
        return ortime;
    }

    public void setOrtime(String ortime) {
        this.ortime = ortime;
    }

    public double getMargin() {
        return margin;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    public double getCharge() {
        return charge;
    }

    public void setCharge(double charge) {
        this.charge = charge;
    }

    public int getTradeid() {
        return tradeid;
    }

    public void setTradeid(int tradeid) {
        this.tradeid = tradeid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
