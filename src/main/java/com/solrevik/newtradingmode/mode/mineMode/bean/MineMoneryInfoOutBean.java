/*
 * Wraps a list of MineMoneryInfoBean in the package-private field fii, and getFii returns that
 * list itself.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class MineMoneryInfoOutBean extends BDBean {
    List<MineMoneryInfoBean> fii;

    public List<MineMoneryInfoBean> getFii() {
        return fii;
    }

    public void setFii(List<MineMoneryInfoBean> fii) {
        this.fii = fii;
    }
}
