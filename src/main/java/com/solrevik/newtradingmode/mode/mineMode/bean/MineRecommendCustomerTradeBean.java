/*
 * Holds one trade record as a flat bean: qty and tradePrice are doubles, and every other field,
 * including ids, accounts, dealers, fees, times and statuses, is a String. Getters return the
 * stored value and setters store the argument as given, with no parsing or checks, so
 * numeric-looking fields such as charge or tradeFund are never turned into numbers here. Unset
 * strings read as null and unset doubles as 0.0.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class MineRecommendCustomerTradeBean extends BDBean {
    /**
     * Only qty and tradePrice are numeric, so qty 2.5 times tradePrice 100.0 gives 250.0 directly,
     * while charge, tradeFund and svFee must first be parsed from text.
     */
    private double qty ;
    private double tradePrice ;
    private String acc ;
    private String sacc ;
    private String bacc ;
    /**
     * bid, ctid, did, pid, sid and stid are Strings here, whereas MineRationAgainOrderBean keeps
     * fields of the same names as ints, so matching the two needs parsing, and an unset one here
     * is null rather than 0.
     */
    private String bid ;
    private String buyDealer ;
    /**
     * charge, tradeFund and svFee hold amounts as text; Double.parseDouble throws on null or an
     * empty string, so code converting them has to handle both.
     */
    private String charge ;
    private String ctid ;
    private String did ;
    private String listDealer ;
    private String listId ;
    private String opId ;
    private String opType ;
    private String orderId ;
    private String pid ;
    private String pickDealer ;
    private String sellDealer ;
    private String sid ;
    private String stid ;
    private String tradeFund ;
    private String tradeId ;
    /**
     * tradeTime and opendate are unparsed text, so sorting records by them compares character by
     * character, which follows time order only when all values share one fixed-width format.
     */
    private String tradeTime ;
    private String tradeType ;
    private String opendate;
    /**
     * bostatus and sostatus are status codes kept as text, so comparisons need equals rather than
     * ==, because separately built Strings need not be the same object.
     */
    private String bostatus ;
    private String sostatus ;
    /**
     * leftDay is text too, so a count such as "3" must be parsed before any arithmetic.
     */
    private String leftDay ;
    private String svFee ;

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(double tradePrice) {
        this.tradePrice = tradePrice;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getSacc() {
        return sacc;
    }

    public void setSacc(String sacc) {
        this.sacc = sacc;
    }

    public String getBacc() {
        return bacc;
    }

    public void setBacc(String bacc) {
        this.bacc = bacc;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBuyDealer() {
        return buyDealer;
    }

    public void setBuyDealer(String buyDealer) {
        this.buyDealer = buyDealer;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getCtid() {
        return ctid;
    }

    public void setCtid(String ctid) {
        this.ctid = ctid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getListDealer() {
        return listDealer;
    }

    public void setListDealer(String listDealer) {
        this.listDealer = listDealer;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPickDealer() {
        return pickDealer;
    }

    public void setPickDealer(String pickDealer) {
        this.pickDealer = pickDealer;
    }

    public String getSellDealer() {
        return sellDealer;
    }

    public void setSellDealer(String sellDealer) {
        this.sellDealer = sellDealer;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }

    public String getTradeFund() {
        return tradeFund;
    }

    public void setTradeFund(String tradeFund) {
        this.tradeFund = tradeFund;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getBostatus() {
        return bostatus;
    }

    public void setBostatus(String bostatus) {
        this.bostatus = bostatus;
    }

    public String getSostatus() {
        return sostatus;
    }

    public void setSostatus(String sostatus) {
        this.sostatus = sostatus;
    }

    public String getLeftDay() {
        return leftDay;
    }

    public void setLeftDay(String leftDay) {
        this.leftDay = leftDay;
    }

    public String getSvFee() {
        return svFee;
    }

    public void setSvFee(String svFee) {
        this.svFee = svFee;
    }

    public String getOpendate() {
        return opendate;
    }

    public void setOpendate(String opendate) {
        this.opendate = opendate;
    }
}
