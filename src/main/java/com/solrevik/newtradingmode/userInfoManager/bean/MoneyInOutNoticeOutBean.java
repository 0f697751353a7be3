/*
 * Wraps a batch of MoneyInOutNoticeBean entries in the list field no. The list is stored and
 * returned by reference and is null until set.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

/**
 * 入金出金
 */
public class MoneyInOutNoticeOutBean  extends BDBean {
    private List<MoneyInOutNoticeBean> no;

    public List<MoneyInOutNoticeBean> getNo() {
        return no;
    }

    public void setNo(List<MoneyInOutNoticeBean> no) {
        this.no = no;
    }
}
