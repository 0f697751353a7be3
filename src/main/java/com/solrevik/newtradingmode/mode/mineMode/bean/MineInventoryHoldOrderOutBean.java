/*
 * Wraps a list of MineInventoryHoldOrderBean in lh. getLh returns that same list, or null if the
 * list was never set.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class MineInventoryHoldOrderOutBean extends BDBean {

    private List<MineInventoryHoldOrderBean> lh;

    public List<MineInventoryHoldOrderBean> getLh() {
        return lh;
    }

    public void setLh(List<MineInventoryHoldOrderBean> lh) {
        this.lh = lh;
    }
}
