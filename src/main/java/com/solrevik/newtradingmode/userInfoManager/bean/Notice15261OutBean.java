/*
 * Wraps a list of Notice15261Bean entries in the no field. The list is stored by reference, not
 * copied, and is null until set.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

/**
 * 持仓推送信息
 */
public class Notice15261OutBean extends BDBean{
private List<Notice15261Bean> no;

    public List<Notice15261Bean> getNo() {
        return no;
    }

    public void setNo(List<Notice15261Bean> no) {
        this.no = no;
    }
}
