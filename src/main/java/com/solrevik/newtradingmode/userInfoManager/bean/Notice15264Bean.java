/*
 * Borrow and return push message that carries only a type code, read through a getter.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 借货还货推送
 */
public class Notice15264Bean extends BDBean {
    private int type;

    public int getType() {
        return type;
    }
}
