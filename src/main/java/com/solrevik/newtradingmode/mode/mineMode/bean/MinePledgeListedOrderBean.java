/*
 * Holds one trade record: int ids for the trade, the four dealers, the operator, order, contract
 * and listing, and for storage, brand, specification and provenance; double price, quantity and
 * money fields; and a String trade time. The coded meanings of operateType and tradeType appear
 * only in comments, and their setters accept any int. Nothing is derived here.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class MinePledgeListedOrderBean extends BDBean {

    private int tradeId;
    /**
     * buyDealer, sellDealer, listDealer and pickDealer are independent ints. Nothing checks that
     * buyer and seller differ, or that any of them is set.
     */
    private int buyDealer;
    private int sellDealer;
    private int listDealer;
    private int pickDealer;
    private int operatorId;
    // 全款/货款部分开始/货款部分结束/货款结束
    private int operateType;
    private int orderId;
    private int contractId;
    private int storageId;
    private int brandId;
    private int specificationId;
    private int provenanceId;
    /**
     * tradeFund is kept apart from tradePrice and qty. With a price of 100.0 and a qty of 3.0, the
     * bean still returns whatever tradeFund was set, not 300.0.
     */
    private double tradePrice;
    private double qty;
    private double tradeFund;
    /**
     * charge, marketCharge and memberCharge are three separate doubles, and no relation between
     * them is enforced.
     */
    private double charge;
    private double marketCharge;
    private double memberCharge;
    //0 交易 1 交割 2 融货
    private int tradeType;
    /**
     * listId and orderId are distinct int fields that are set and read separately.
     */
    private int listId;
    /**
     * tradeTime is a raw String, with no parsing or format check.
     */
    private String tradeTime;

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

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public int getOperateType() {
        return operateType;
    }

    /**
     * setOperateType stores any int, including values outside the four stages named on the field.
     */
    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public int getStorageId() {
        return storageId;
    }

    public void setStorageId(int storageId) {
        this.storageId = storageId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(int specificationId) {
        this.specificationId = specificationId;
    }

    public int getProvenanceId() {
        return provenanceId;
    }

    public void setProvenanceId(int provenanceId) {
        this.provenanceId = provenanceId;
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

    public double getMarketCharge() {
        return marketCharge;
    }

    public void setMarketCharge(double marketCharge) {
        this.marketCharge = marketCharge;
    }

    public double getMemberCharge() {
        return memberCharge;
    }

    public void setMemberCharge(double memberCharge) {
        this.memberCharge = memberCharge;
    }

    public int getTradeType() {
        return tradeType;
    }

    /**
     * setTradeType takes any int, so a value other than 0, 1 or 2 is kept as it is.
     */
    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}
