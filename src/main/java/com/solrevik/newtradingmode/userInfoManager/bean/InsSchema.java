/*
 * Instalment setting for one contract. It holds the down-payment rate, the number of instalments
 * and the interval between them. All values are read-only.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 策略设计-分期设置
 */
public class InsSchema extends BDBean {
    private int contractId;
    private double dpRate;
    private int times;
    private int interval;

    public int getContractId() {
        return contractId;
    }

    public double getDpRate() {
        return dpRate;
    }

    public int getTimes() {
        return times;
    }

    public int getInterval() {
        return interval;
    }
}
