/*
 * Holds the details of one listing order as int values: contract, specification, brand, quantity,
 * buy/sell flag, origin, stock and storage. ChangeListingInfoBean keeps one of these in its
 * listing field. Per the field notes, each value is the one in force after any change was applied.
 * The getters and setters only store and return values, with no checks or conversions.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class ChangeinfoBean extends BDBean {

    private int contractId;//int 挂牌单对应的合同号，若做了变更，代表变更后值
    private int specificationId;// int 挂牌单对应的规格，若做了变更，代表变更后值
    private int brandId;//int 挂牌单对应的品牌，若做了变更，代表变更后值
    /**
     * Held as an int, so a fractional quantity cannot be stored here, unlike the double qty in
     * ChangeListingInfoBean.
     */
    private int orderQty;//int 挂牌单对应的数量，若做了变更，代表变更后值
    /**
     * Only the int is kept; this class defines no meaning or range for its values.
     */
    private int bsFlag;//int 买卖标识
    private int provenanceId;//int 挂牌单对应的产地，若做了变更，代表变更后值
    private int stockId;//int 品种ID
    private int  storageId;//int 挂牌单对应的仓库，若做了变更，代表变更后值

    public int getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(int specificationId) {
        this.specificationId = specificationId;
    }

    public int getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(int orderQty) {
        this.orderQty = orderQty;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getProvenanceId() {
        return provenanceId;
    }

    public void setProvenanceId(int provenanceId) {
        this.provenanceId = provenanceId;
    }

    public int getBsFlag() {
        return bsFlag;
    }

    public void setBsFlag(int bsFlag) {
        this.bsFlag = bsFlag;
    }

    public int getStockId() {
        return stockId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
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
}
