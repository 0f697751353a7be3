/*
 * Holds one completed trade record as plain fields with getters and setters and no logic. It
 * covers the accounts and dealers on each side, order and trade ids, contract, storage and goods
 * attribute ids, price, quantity, amounts, commissions and the final state of each side's order.
 * Nothing is validated or derived, and each setter stores its value as given. Until set, numbers
 * read 0 and strings read null.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class MIneDealTradeOrderBean extends BDBean {
    private String opendate;//开户时间

    private double listprice;//上架价格

    private String bacc;//买方账号

    private String sacc;//卖方账号

    /**
     * The fee is stored as given; nothing here adds it to the other charges or checks it against
     * them.
     */
    public double getSvFee() {
        return svFee;
    }

    public void setSvFee(double svFee) {
        this.svFee = svFee;
    }

    private double svFee;  //账户累计服务费

    /**
     * leftDay is a plain int count, and negative values are not rejected.
     */
    private int leftDay;      //标的持仓剩余天数

    public int getLeftDay() {
        return leftDay;
    }

    public void setLeftDay(int leftDay) {
        this.leftDay = leftDay;
    }

    /**
     * The buyer and seller order statuses are kept as raw ints, with no mapping to labels in this
     * class.
     */
    public int getBostatus() {
        return bostatus;
    }

    public void setBostatus(int bostatus) {
        this.bostatus = bostatus;
    }

    public int getSostatus() {
        return sostatus;
    }

    public void setSostatus(int sostatus) {
        this.sostatus = sostatus;
    }

    private int bostatus; //买方委托单的最终状态

    private int sostatus; //卖方委托单

    private int orderId;      //委托ID

    private int tradeId;      //成交ID

    private int buyDealer;   //买方所属交易商

    private int sellDealer;  //卖方所属交易商

    private int listDealer; //挂牌的交易商

    private int pickDealer;  //摘牌的交易商

    /**
     * opId and opType are only stored and returned; no codes for them are defined here.
     */
    private int opId;

    private int opType;

    private int ctid;             //合约ID

    private int stid;             //仓库

    private int bid;  //标的品牌

    private int sid;  //标的规格

    private int pid;  //标的产地

    /**
     * Price, quantity and amount are set independently, so tradeFund is not kept equal to
     * tradePrice times qty; price 10 and qty 3 do not set tradeFund to 30.
     */
    private double tradePrice;      //成交价格

    private double qty;        //数量

    private double tradeFund;  //成交金额

    /**
     * The three charges are separate fields, so any total must be summed by the caller.
     */
    private double charge; //成交佣金

    private double mkCharge;  //做市商佣金

    private double mbCharge; //交易商佣金

    /**
     * Values other than 1 and 2 are stored without complaint.
     */
    private int tradeType;  //成交类型  1-- 主动买， 2--主动卖

    /**
     * listId is a long while the other ids are int, so it can hold values beyond the int range.
     */
    private long listId;

    /**
     * The trade time and open date are kept as unparsed text, in whatever format they arrive.
     */
    private String tradeTime;

    public String getOpendate() {
        return opendate;
    }

    public void setOpendate(String opendate) {
        this.opendate = opendate;
    }

    public double getListprice() {
        return listprice;
    }

    public void setListprice(double listprice) {
        this.listprice = listprice;
    }

    public String getBacc() {
        return bacc;
    }

    public void setBacc(String bacc) {
        this.bacc = bacc;
    }

    public String getSacc() {
        return sacc;
    }

    public void setSacc(String sacc) {
        this.sacc = sacc;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getTradeId() {
        return tradeId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public int getBuyDealer() {
        return buyDealer;
    }

    public void setBuyDealer(int buyDealer) {
        this.buyDealer = buyDealer;
    }

    public int getSellDealer() {
        return sellDealer;
    }

    public void setSellDealer(int sellDealer) {
        this.sellDealer = sellDealer;
    }

    public int getListDealer() {
        return listDealer;
    }

    public void setListDealer(int listDealer) {
        this.listDealer = listDealer;
    }

    public int getPickDealer() {
        return pickDealer;
    }

    public void setPickDealer(int pickDealer) {
        this.pickDealer = pickDealer;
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

    public double getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(double tradePrice) {
        this.tradePrice = tradePrice;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    /**
     * Amounts use double, so sums of them carry binary rounding error.
     */
    public double getTradeFund() {
        return tradeFund;
    }

    public void setTradeFund(double tradeFund) {
        this.tradeFund = tradeFund;
    }

    public double getCharge() {
        return charge;
    }

    public void setCharge(double charge) {
        this.charge = charge;
    }

    public double getMkCharge() {
        return mkCharge;
    }

    public void setMkCharge(double mkCharge) {
        this.mkCharge = mkCharge;
    }

    public double getMbCharge() {
        return mbCharge;
    }

    public void setMbCharge(double mbCharge) {
        this.mbCharge = mbCharge;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public long getListId() {
        return listId;
    }

    public void setListId(long listId) {
        this.listId = listId;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}
