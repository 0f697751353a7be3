/*
 * Specification record with its ID, name and premium or discount. The values are filled from the
 * server reply and read through getters.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 规格
 */
public class SpecificationBean extends BDBean {

    private int sid;//规格ID
    private String sname;//规格名称
    private double sagio;//规格升贴水

    public int getSid() {
        return sid;
    }

    public String getSname() {
        return sname;
    }

    public double getSagio() {
        return sagio;
    }
}
