/*
 * Wraps a list of MineStorageOrderBean records in std, null until setStd stores one, which getStd
 * then returns unchanged.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class MineStorageOrderOutBean extends BDBean{

    private List<MineStorageOrderBean> std ;

    public List<MineStorageOrderBean> getStd() {
        return std;
    }

    public void setStd(List<MineStorageOrderBean> std) {
        this.std = std;
    }
}
