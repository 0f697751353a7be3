/*
 * Carries one record as plain fields with getters and setters and no logic. It holds two account
 * strings, several ids, amounts as double, counts or times as int, and dates as strings. The
 * fields are declared after the accessors, which makes no difference in Java. Every setter stores
 * its argument unchanged, and fields that are never set read 0 or null.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class MineAgingBean extends BDBean {
    /**
     * Both account values are strings, so leading zeros or letters are kept exactly as given.
     */
    private String pacc;

    private String acc;

    public String getPacc() {
        return pacc;
    }

    public void setPacc(String pacc) {
        this.pacc = pacc;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    /**
     * id, insid, tradeid, holdId, owner and dealer are int; only listId is long.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInsid() {
        return insid;
    }

    public void setInsid(int insid) {
        this.insid = insid;
    }

    public int getTradeid() {
        return tradeid;
    }

    public void setTradeid(int tradeid) {
        this.tradeid = tradeid;
    }

    /**
     * The amounts are double and are set independently; no relation among dpayAmt, insAmt, lamt,
     * amt and famt is enforced here.
     */
    public double getDpayAmt() {
        return dpayAmt;
    }

    public void setDpayAmt(double dpayAmt) {
        this.dpayAmt = dpayAmt;
    }

    public double getInsAmt() {
        return insAmt;
    }

    public void setInsAmt(double insAmt) {
        this.insAmt = insAmt;
    }

    /**
     * insTime and ltime are int while upTime, npdate and createdate are strings, and this class
     * converts between neither form.
     */
    public int getInsTime() {
        return insTime;
    }

    public void setInsTime(int insTime) {
        this.insTime = insTime;
    }

    public double getLamt() {
        return lamt;
    }

    public void setLamt(double lamt) {
        this.lamt = lamt;
    }

    public int getLtime() {
        return ltime;
    }

    public void setLtime(int ltime) {
        this.ltime = ltime;
    }

    public String getUpTime() {
        return upTime;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public int getHoldId() {
        return holdId;
    }

    public void setHoldId(int holdId) {
        this.holdId = holdId;
    }

    /**
     * qty is a double, so fractional quantities are kept.
     */
    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public double getFamt() {
        return famt;
    }

    public void setFamt(double famt) {
        this.famt = famt;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public int getDealer() {
        return dealer;
    }

    public void setDealer(int dealer) {
        this.dealer = dealer;
    }

    public long getListId() {
        return listId;
    }

    public void setListId(long listId) {
        this.listId = listId;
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

    /**
     * bid, sid and pid sit beside ctid and stid as plain ints, and no lookup on them happens here.
     */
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

    /**
     * interval is an int with no unit or range check here.
     */
    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getNpdate() {
        return npdate;
    }

    public void setNpdate(String npdate) {
        this.npdate = npdate;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    private int id;

    private int insid;

    private int tradeid;

    private double dpayAmt;

    private double insAmt;

    private int insTime;

    private double lamt;

    private int ltime;

    private String upTime;

    private int holdId;

    private double qty;

    private double amt;

    private double famt;

    private int owner;

    private int dealer;

    private long listId;

    private int ctid;

    private int stid;

    private int bid;

    private int sid;

    private int pid;

    private int interval;

    private String npdate;

    private String createdate;
}
