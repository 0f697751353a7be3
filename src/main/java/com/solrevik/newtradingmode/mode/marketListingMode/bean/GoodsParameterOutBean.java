/*
 * Maps String keys to GoodsParameterBean entries in the HashMap field na, which the setter stores
 * and the getter returns by reference.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.HashMap;

public class GoodsParameterOutBean extends BDBean {

    private HashMap<String,GoodsParameterBean> na;

    public HashMap<String, GoodsParameterBean> getNa() {
        return na;
    }

    public void setNa(HashMap<String, GoodsParameterBean> na) {
        this.na = na;
    }
}
