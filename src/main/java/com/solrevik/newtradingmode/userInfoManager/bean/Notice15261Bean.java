/*
 * Order push message that carries only a type code, read through a getter.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 委托推送
 */
public class Notice15261Bean extends BDBean {
    private int type;

    public int getType() {
        return type;
    }
}
