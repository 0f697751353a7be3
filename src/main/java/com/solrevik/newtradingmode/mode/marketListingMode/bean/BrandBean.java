/*
 * Brand record from the server with its ID, name and premium or discount. The values come in when
 * the object is filled and are read through getters only.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 品牌
 */
public class BrandBean extends BDBean {

    private int bid;//品牌ID
    private String bname;//品牌名称
    private double bagio;//品牌升贴水

    public int getBid() {
        return bid;
    }

    public String getBname() {
        return bname;
    }

    public double getBagio() {
        return bagio;
    }
}
