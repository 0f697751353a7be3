/*
 * Referred-customer entry from the dd list, with a name, an account, a status code and a creation
 * time string. All fields are read-only.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 推荐客户，dd 的元素
 */
public class MineRecoomendCustomerBean extends BDBean {

    private String name;
    private String acc;
    private int status;
    private String createtime;

    public String getName() {
        return name;
    }

    public String getAcc() {
        return acc;
    }

    public int getStatus() {
        return status;
    }

    public String getCreatetime() {
        return createtime;
    }
}
