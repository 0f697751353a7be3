/*
 * Wraps a list of Notice15264Bean entries in the no field. The list is stored by reference, not
 * copied, and is null until set.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

/**
 * 下单信息
 */
public class Notice15264OutBean extends BDBean {
    private List<Notice15264Bean> no;

    public List<Notice15264Bean> getNo() {
        return no;
    }

    public void setNo(List<Notice15264Bean> no) {
        this.no = no;
    }
}
