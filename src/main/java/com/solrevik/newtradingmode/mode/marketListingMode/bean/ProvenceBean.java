/*
 * Place-of-origin record with its ID, name and premium or discount. The values are filled from the
 * server reply and read through getters.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 产地
 */
public class ProvenceBean extends BDBean {

    private int pid;//产地ID
    private String pname;//产地名称
    private double pagio;//产地升贴水

    public int getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public double getPagio() {
        return pagio;
    }
}
