/*
 * Pledge term in days. The day count can be both read and set, unlike most reply records.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 质押天数
 */
public class PledgeBean extends BDBean {

    private int day;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
