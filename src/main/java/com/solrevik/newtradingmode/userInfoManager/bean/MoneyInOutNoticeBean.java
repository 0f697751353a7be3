/*
 * Deposit and withdrawal notice. Its single field is a type code read through a getter.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 入金出金通知
 */
public class MoneyInOutNoticeBean extends BDBean {
    private int type;

    public int getType() {
        return type;
    }
}
