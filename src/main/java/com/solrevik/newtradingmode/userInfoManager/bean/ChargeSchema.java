/*
 * Holds one fee-settings row of a strategy design: contract, dealer and category identifiers, a
 * type code and several charge amounts, all exposed through getters and setters that copy values
 * in and out unchecked. Instances form the chargeSchema list of TradeInfoParameter, where
 * getChargeSchema(int) returns the first entry whose contractId equals the requested id.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/****************************************************
 * 策略设计-费用设置
 *****************************************************/
public class ChargeSchema extends BDBean{
    private int id;
    /**
     * The key that TradeInfoParameter.getChargeSchema(int) compares with ==. An entry left at the
     * default 0 therefore matches a lookup for 0.
     */
    private int contractId;
    private String name;
    private int dealerId;
    private int dealerCateId;
    private int type;
    /**
     * The charges come in pairs, a plain amount and a market-prefixed one, for opening, closing
     * and bargain. Each value is set on its own, so nothing keeps a pair consistent.
     */
    private double openCharge;
    private double marketOpenCharge;
    private double closeCharge;
    private double marketCloseCharge;
    /**
     * Unparsed text, null until set.
     */
    private String createTime;
    /**
     * These two names are all lower case after the first word, unlike the other charges, so their
     * bean property names are bargaincharge and marketbargaincharge. Any mapping by name must use
     * that exact spelling.
     */
    private double bargaincharge;
    private double marketbargaincharge;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getOpenCharge() {
        return openCharge;
    }

    public void setOpenCharge(double openCharge) {
        this.openCharge = openCharge;
    }

    public double getMarketOpenCharge() {
        return marketOpenCharge;
    }

    public void setMarketOpenCharge(double marketOpenCharge) {
        this.marketOpenCharge = marketOpenCharge;
    }

    public double getCloseCharge() {
        return closeCharge;
    }

    public void setCloseCharge(double closeCharge) {
        this.closeCharge = closeCharge;
    }

    public double getMarketCloseCharge() {
        return marketCloseCharge;
    }

    public void setMarketCloseCharge(double marketCloseCharge) {
        this.marketCloseCharge = marketCloseCharge;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getBargaincharge() {
        return bargaincharge;
    }

    public void setBargaincharge(double bargaincharge) {
        this.bargaincharge = bargaincharge;
    }

    public double getMarketbargaincharge() {
        return marketbargaincharge;
    }

    public void setMarketbargaincharge(double marketbargaincharge) {
        this.marketbargaincharge = marketbargaincharge;
    }
}
