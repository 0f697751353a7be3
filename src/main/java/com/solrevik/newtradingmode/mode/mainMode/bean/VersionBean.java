/*
 * Version check reply from the server; its only field, uurl, comes out through a getter and has no
 * setter.
 */
package com.solrevik.newtradingmode.mode.mainMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 版本检查应答，uurl为空表示无需升级
 */
public class VersionBean extends BDBean {
    private String uurl;

    public String getUurl() {
        return uurl;
    }
}
