/*
 * Carries one detail record as private fields with trivial get and set pairs, adding no logic to
 * the BDBean base it extends. A new instance holds zero in every numeric field, so handlstatus
 * starts at 0, and null in updatetime, oacc and aacc. Each setter assigns only its own field, so
 * tradefund and the charge fields are not kept in step with tradeprice or qty here, and whoever
 * fills the bean must supply each one.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class MineTransferOrderDeailBean extends BDBean {

    private int ctid;
    private int sid;
    private int stid;
    private int bid;
    private int pid;
    private int ooid;
    private int otid;
    private int adid;
    private double tradeprice;
    private double qty;
    private int odid;
    /**
     * tradefund is stored, not computed. With tradeprice 10 and qty 3, tradefund still reads back
     * whatever was last set, not 30.
     */
    private double tradefund;
    /**
     * The four charge doubles are independent, and no method here sums them.
     */
    private double ocharge;
    private double omcharge;
    private double omkcharge;
    private double ovcharge;
    private int tradeid;
    private String updatetime;

    private int handlstatus;//  0 未处理, 1 已处理
    /**
     * oacc and aacc stay null, not empty, until set, so callers reading them should check for
     * null.
     */
    private String oacc;
    private String aacc;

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

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getOoid() {
        return ooid;
    }

    public void setOoid(int ooid) {
        this.ooid = ooid;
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

    public double getTradeprice() {
        return tradeprice;
    }

    public void setTradeprice(double tradeprice) {
        this.tradeprice = tradeprice;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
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

    public int getHandlstatus() {
        return handlstatus;
    }

    /**
     * Any int is stored unchanged, including values other than the two named in the field's
     * trailing note.
     */
    public void setHandlstatus(int handlstatus) {
        this.handlstatus = handlstatus;
    }

    public String getOacc() {
        return oacc;
    }

    public void setOacc(String oacc) {
        this.oacc = oacc;
    }

    public String getAacc() {
        return aacc;
    }

    public void setAacc(String aacc) {
        this.aacc = aacc;
    }
}
