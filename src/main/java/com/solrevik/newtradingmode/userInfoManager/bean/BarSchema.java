/*
 * Holds one tier row of a strategy design as a plain mutable bean. Each private field has a
 * matching getter and setter that store and return the value with no checks or conversion.
 * Instances are collected into the barSchema list of TradeInfoParameter, which offers no lookup by
 * contract id for this type.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/****************************************************
 * 策略设计-档位
 *****************************************************/
public class BarSchema extends BDBean {
    /**
     * The int identifiers below default to 0 until set, so a zero read back can mean either never
     * set or a real id of 0; nothing here tells the two apart.
     */
    private int id;
    private int ctid;
    private int did;
    private String name;
    private int dcid;
    private int ctype;
    private int type;
    /**
     * give, lock and unlockbyday are doubles, but unlockdays, unlockfastratio and unlockfastup are
     * ints, so passing a computed double to those three setters needs an explicit cast that drops
     * the fraction (2.9 becomes 2).
     */
    private double give;
    private double lock;
    private double unlockbyday;
    private int unlockdays;
    private int unlockfastratio;
    private int unlockfastup;
    /**
     * Kept as a raw string with no parsing or validation, so its format is whatever the setter was
     * given, and it stays null until set.
     */
    private String createtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCtid() {
        return ctid;
    }

    public void setCtid(int ctid) {
        this.ctid = ctid;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDcid() {
        return dcid;
    }

    public void setDcid(int dcid) {
        this.dcid = dcid;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getGive() {
        return give;
    }

    public void setGive(double give) {
        this.give = give;
    }

    public double getLock() {
        return lock;
    }

    public void setLock(double lock) {
        this.lock = lock;
    }

    public double getUnlockbyday() {
        return unlockbyday;
    }

    public void setUnlockbyday(double unlockbyday) {
        this.unlockbyday = unlockbyday;
    }

    public int getUnlockdays() {
        return unlockdays;
    }

    public void setUnlockdays(int unlockdays) {
        this.unlockdays = unlockdays;
    }

    public int getUnlockfastratio() {
        return unlockfastratio;
    }

    public void setUnlockfastratio(int unlockfastratio) {
        this.unlockfastratio = unlockfastratio;
    }

    public int getUnlockfastup() {
        return unlockfastup;
    }

    public void setUnlockfastup(int unlockfastup) {
        this.unlockfastup = unlockfastup;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

}
