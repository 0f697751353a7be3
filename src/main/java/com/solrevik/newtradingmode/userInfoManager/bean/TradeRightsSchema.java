/*
 * Holds one trade-rights row of a strategy design: identifiers, a name, a display code and a
 * series of int settings for market, limit, borrow and hang operations, each with a plain getter
 * and setter. Instances form TradeInfoParameter's tradeRightsSchema list, which has no lookup by
 * contract id there. Every setting is read and written independently.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/****************************************************
 * 策略设计-交易权设置
 *****************************************************/
public class TradeRightsSchema extends BDBean {
    private int id;
    /**
     * Not checked for uniqueness anywhere here. Two rows with the same contractId can sit side by
     * side in a list.
     */
    private int contractId;
    private String name;
    private int dealerId;
    private int dealerCateId;
    /**
     * All settings are ints with no constants, range checks or boolean mapping here. Any value,
     * including a negative one, is stored, and unset ones read 0.
     */
    private int display;
    /**
     * Buy and sell rights come in separate fields for market and limit operations, so enabling one
     * side never changes the other.
     */
    private int mktPickBuy;
    private int mktPickSell;
    private int mktPledge;
    private int limitPledge;
    private int limitPickBuy;
    private int limitPickSell;
    /**
     * This name starts with two capitals, so its accessors are getICSell and setICSell. The
     * JavaBeans Introspector keeps the property name as ICSell, while libraries with their own
     * naming rules may lowercase it differently, so check the exact key when mapping by name.
     */
    private int ICSell;
    /**
     * borrowin is all lower case while borrowOut is camel case, so their property names are
     * borrowin and borrowOut. A mapping by name must match each spelling.
     */
    private int borrowin;
    private int borrowOut;
    /**
     * The four hang settings split market and self by buy and sell. Each is its own value, and
     * none implies another.
     */
    private int hangMktBuy;
    private int hangMktSell;
    private int hangSelfBuy;
    private int hangSelfSell;


    /**
     * Each accessor only copies the int. None translates codes or checks ranges.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDealerId() {
        return dealerId;
    }

    public void setDealerId(int dealerId) {
        this.dealerId = dealerId;
    }

    public int getDealerCateId() {
        return dealerCateId;
    }

    public void setDealerCateId(int dealerCateId) {
        this.dealerCateId = dealerCateId;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getMktPickBuy() {
        return mktPickBuy;
    }

    public void setMktPickBuy(int mktPickBuy) {
        this.mktPickBuy = mktPickBuy;
    }

    public int getMktPickSell() {
        return mktPickSell;
    }

    public void setMktPickSell(int mktPickSell) {
        this.mktPickSell = mktPickSell;
    }

    public int getMktPledge() {
        return mktPledge;
    }

    public void setMktPledge(int mktPledge) {
        this.mktPledge = mktPledge;
    }

    public int getLimitPledge() {
        return limitPledge;
    }

    public void setLimitPledge(int limitPledge) {
        this.limitPledge = limitPledge;
    }

    public int getLimitPickBuy() {
        return limitPickBuy;
    }

    public void setLimitPickBuy(int limitPickBuy) {
        this.limitPickBuy = limitPickBuy;
    }

    public int getLimitPickSell() {
        return limitPickSell;
    }

    public void setLimitPickSell(int limitPickSell) {
        this.limitPickSell = limitPickSell;
    }

    public int getICSell() {
        return ICSell;
    }

    public void setICSell(int ICSell) {
        this.ICSell = ICSell;
    }

    public int getBorrowin() {
        return borrowin;
    }

    public void setBorrowin(int borrowin) {
        this.borrowin = borrowin;
    }

    public int getBorrowOut() {
        return borrowOut;
    }

    public void setBorrowOut(int borrowOut) {
        this.borrowOut = borrowOut;
    }

    public int getHangMktBuy() {
        return hangMktBuy;
    }

    public void setHangMktBuy(int hangMktBuy) {
        this.hangMktBuy = hangMktBuy;
    }

    public int getHangMktSell() {
        return hangMktSell;
    }

    public void setHangMktSell(int hangMktSell) {
        this.hangMktSell = hangMktSell;
    }

    public int getHangSelfBuy() {
        return hangSelfBuy;
    }

    public void setHangSelfBuy(int hangSelfBuy) {
        this.hangSelfBuy = hangSelfBuy;
    }

    public int getHangSelfSell() {
        return hangSelfSell;
    }

    public void setHangSelfSell(int hangSelfSell) {
        this.hangSelfSell = hangSelfSell;
    }

}
