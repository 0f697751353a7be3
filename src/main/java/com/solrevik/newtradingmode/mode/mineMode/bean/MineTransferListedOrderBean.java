/*
 * Holds one order record that Java object streams can serialize: int ids, types and flags, double
 * prices, charges and amounts, an int qty and three times as text. Each private field has a getter
 * and setter that copy the value in or out with no checks or derived values, so no total here is
 * computed from price and quantity. Unset ints read as 0, doubles as 0.0 and strings as null.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java computes one from the class shape, so adding, removing
 * or retyping any field makes streams written before the change fail to deserialize with
 * InvalidClassException.
 */
public class MineTransferListedOrderBean extends BDBean implements Serializable {

    private int tradeid ;
    private int otid ;
    /**
     * ortype, orstatus, optype, overtype, canceltype and loginsource are plain ints with no
     * constants or range checks here, so any int is stored.
     */
    private int ortype ;
    private int orstatus ;
    private int ooid ;
    private int did ;
    private int opid ;
    private int optype ;
    private int overtype ;
    private int adid ;
    private int odid ;
    /**
     * slprice, spprice and tradeprice are doubles; binary floating point cannot hold most decimal
     * prices exactly, so equality tests on them can fail for values that print alike.
     */
    private double slprice ;
    private double spprice ;
    private double tradeprice ;
    /**
     * qty is an int while the prices and amounts are doubles, so a fractional quantity cannot be
     * stored; qty 3 times tradeprice 12.5 widens to a double and gives 37.5.
     */
    private int qty ;
    private String ortime ;
    private double margin ;
    /**
     * charge and tradefund are stored, not computed, so they stay 0.0 unless set, even when qty
     * and tradeprice are set.
     */
    private double charge ;
    private double tradefund ;
    private int ssid ;
    private int loginsource;
    /**
     * The cancel fields stay 0 or null until set, and nothing here links them to orstatus, so a
     * record can carry cancel data alongside any status value.
     */
    private int canceltype ;
    private int cancelssid ;
    private String canceltime ;
    private int cancelopid ;
    private String updatetime ;
    /**
     * ocharge, omcharge, omkcharge and ovcharge are four separate doubles, neither summed nor
     * compared with charge here.
     */
    private double ocharge ;
    private double omcharge;
    private double omkcharge ;
    private double ovcharge ;
    /**
     * handlstatus is a double, unlike the int status fields, so a value set as 1 reads back as
     * 1.0.
     */
    private double handlstatus ;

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

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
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

    public int getSsid() {
        return ssid;
    }

    public void setSsid(int ssid) {
        this.ssid = ssid;
    }

    public int getLoginsource() {
        return loginsource;
    }

    public void setLoginsource(int loginsource) {
        this.loginsource = loginsource;
    }

    public int getCanceltype() {
        return canceltype;
    }

    public void setCanceltype(int canceltype) {
        this.canceltype = canceltype;
    }

    public int getCancelssid() {
        return cancelssid;
    }

    public void setCancelssid(int cancelssid) {
        this.cancelssid = cancelssid;
    }

    public String getCanceltime() {
        return canceltime;
    }

    public void setCanceltime(String canceltime) {
        this.canceltime = canceltime;
    }

    public int getCancelopid() {
        return cancelopid;
    }

    public void setCancelopid(int cancelopid) {
        this.cancelopid = cancelopid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getOtid() {
        return otid;
    }

    public void setOtid(int otid) {
        this.otid = otid;
    }

    public int getAdid() {
        return adid;
    }

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public int getOdid() {
        return odid;
    }

    public void setOdid(int odid) {
        this.odid = odid;
    }

    public double getTradefund() {
        return tradefund;
    }

    public void setTradefund(double tradefund) {
        this.tradefund = tradefund;
    }

    public double getOcharge() {
        return ocharge;
    }

    public void setOcharge(double ocharge) {
        this.ocharge = ocharge;
    }

    public double getOmcharge() {
        return omcharge;
    }

    public void setOmcharge(double omcharge) {
        this.omcharge = omcharge;
    }

    public double getOmkcharge() {
        return omkcharge;
    }

    public void setOmkcharge(double omkcharge) {
        this.omkcharge = omkcharge;
    }

    public double getOvcharge() {
        return ovcharge;
    }

    public void setOvcharge(double ovcharge) {
        this.ovcharge = ovcharge;
    }

    public double getHandlstatus() {
        return handlstatus;
    }

    public void setHandlstatus(double handlstatus) {
        this.handlstatus = handlstatus;
    }
}
