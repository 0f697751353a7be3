/*
 * Holds one margin-settings row of a strategy design: identifiers, a name, two int type codes,
 * three margin amounts and a creation time string, all with unchecked getters and setters.
 * Instances fill TradeInfoParameter's marginSchema list, which getMarginSchema(int) searches by
 * contractId.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/****************************************************
 * 策略设计-保证金设置
 *****************************************************/
public class MarginSchema extends BDBean {
    private int id;
    /**
     * Matched with == by TradeInfoParameter.getMarginSchema(int). If two entries share a
     * contractId, only the earlier one in the list is ever returned.
     */
    private int contractId;
    private int dealerCateId;
    private String name;
    /**
     * createType and type are separate int codes with no constants or validation here; both read 0
     * when unset.
     */
    private int createType;
    private int type;
    /**
     * The three margin amounts are independent doubles. Nothing here orders them against each
     * other or checks that they are non-negative.
     */
    private double usedMargin;
    private double freezeMargin;
    private double maintenanceMargin;
    private String createTime;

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

    public int getDealerCateId() {
        return dealerCateId;
    }

    public void setDealerCateId(int dealerCateId) {
        this.dealerCateId = dealerCateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getUsedMargin() {
        return usedMargin;
    }

    public void setUsedMargin(double usedMargin) {
        this.usedMargin = usedMargin;
    }

    public double getFreezeMargin() {
        return freezeMargin;
    }

    public void setFreezeMargin(double freezeMargin) {
        this.freezeMargin = freezeMargin;
    }

    public double getMaintenanceMargin() {
        return maintenanceMargin;
    }

    public void setMaintenanceMargin(double maintenanceMargin) {
        this.maintenanceMargin = maintenanceMargin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
