/*
 * Generic message wrapper: a String-to-String header map hd and a body bd of type T; both fields
 * have package access as well as accessors.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.Map;

public class WebSocketMessageBean<T> extends BDBean {

    Map<String, String> hd;
    T bd;

    public Map<String, String> getHd() {
        return hd;
    }

    public void setHd(Map<String, String> hd) {
        this.hd = hd;
    }

    public T getBd() {
        return bd;
    }

    public void setBd(T bd) {
        this.bd = bd;
    }
}
