/*
 * Wraps a batch of Notice15255Bean records in the no list. The setter keeps the caller's list
 * reference, so later changes to that list show through the getter.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

/**
 * 资金推送信息
 */
public class Notice15255OutBean extends BDBean {
 private List<Notice15255Bean> no;

    public List<Notice15255Bean> getNo() {
        return no;
    }

    public void setNo(List<Notice15255Bean> no) {
        this.no = no;
    }
}
