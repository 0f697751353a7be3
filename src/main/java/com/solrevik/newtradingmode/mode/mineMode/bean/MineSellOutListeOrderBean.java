/*
 * Holds one listed order as a bean that Java object streams can serialize: int ids and codes, a
 * double qty, prices, pl and charge, and three times kept as text. Getters and setters read and
 * write the private fields directly with no checks, so status, bsflag, quoteType and bargainType
 * accept any int. Unset ints read as 0, doubles as 0.0 and strings as null.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and streams written with the earlier shape then fail to read back
 * with InvalidClassException.
 */
public class MineSellOutListeOrderBean extends BDBean implements Serializable {

    private int listId;
    private int dealerId;
    private int contractId;
    private int storageId;
    private int brandId;
    private int specificationId;
    private int provenanceId;
    /**
     * bsflag, status, quoteType and bargainType are plain ints, and no constants or range checks
     * here limit their values.
     */
    private int bsflag;
    private int status;
    /**
     * qty and the price fields are doubles; values such as 0.1 are not exact in binary, so
     * comparing two prices with == can fail even when they print the same.
     */
    private double qty;
    private double opprice;
    private int quoteType;
    private double ceprice;
    private double pl;
    private double charge;
    private int bargainType;
    /**
     * The three times are Strings, so no format or time zone is enforced when they are set.
     */
    private String createTime;
    private String updateTime;
    private String expireTime;

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public int getDealerId() {
        return dealerId;
    }

    public void setDealerId(int dealerId) {
        this.dealerId = dealerId;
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

    public int getBsflag() {
        return bsflag;
    }

    public void setBsflag(int bsflag) {
        this.bsflag = bsflag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getOpprice() {
        return opprice;
    }

    public void setOpprice(double opprice) {
        this.opprice = opprice;
    }

    public int getQuoteType() {
        return quoteType;
    }

    public void setQuoteType(int quoteType) {
        this.quoteType = quoteType;
    }

    public double getCeprice() {
        return ceprice;
    }

    public void setCeprice(double ceprice) {
        this.ceprice = ceprice;
    }

    public double getPl() {
        return pl;
    }

    public void setPl(double pl) {
        this.pl = pl;
    }

    public double getCharge() {
        return charge;
    }

    public void setCharge(double charge) {
        this.charge = charge;
    }

    public int getBargainType() {
        return bargainType;
    }

    public void setBargainType(int bargainType) {
        this.bargainType = bargainType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
