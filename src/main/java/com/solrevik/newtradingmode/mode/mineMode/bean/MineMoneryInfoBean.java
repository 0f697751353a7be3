/*
 * Holds one fund flow record: int ids and fund type, double amount and balance, and String time
 * and description. amount and balance are stored separately, so balance is never recomputed when
 * amount changes.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class MineMoneryInfoBean extends BDBean {
    private int flowid;
    private int did;
    /**
     * fundtype is an int code, and the setter applies no range check to it.
     */
    private int fundtype;
    private double amount;
    private double balance;
    private int relaid;
    /**
     * relaid and tradeid are separate ints, and either one reads as 0 when left unset.
     */
    private int tradeid;
    private String crtime;
    /**
     * desc is a plain String, which reads as null until setDesc is called.
     */
    private String desc;

    public int getFlowid() {
        return flowid;
    }

    public void setFlowid(int flowid) {
        this.flowid = flowid;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public int getFundtype() {
        return fundtype;
    }

    public void setFundtype(int fundtype) {
        this.fundtype = fundtype;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getRelaid() {
        return relaid;
    }

    public void setRelaid(int relaid) {
        this.relaid = relaid;
    }

    public int getTradeid() {
        return tradeid;
    }

    public void setTradeid(int tradeid) {
        this.tradeid = tradeid;
    }

    public String getCrtime() {
        return crtime;
    }

    public void setCrtime(String crtime) {
        this.crtime = crtime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
