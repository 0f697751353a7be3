/*
 * Borrow setting from strategy design, holding only the contract ID it applies to.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 策略设计-借货设置
 */
public class BorrowSchema extends BDBean {
    private int contractId;

    public int getContractId() {
        return contractId;
    }
}
