/*
 * Wraps an ArrayList of MineTransferListedOrderBean records in mts, null until setMts; getMts
 * returns that same list, not a copy.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.ArrayList;

public class MineTransferListedOrderOutBean extends BDBean {

    private ArrayList<MineTransferListedOrderBean> mts ;

    public ArrayList<MineTransferListedOrderBean> getMts() {
        return mts;
    }

    public void setMts(ArrayList<MineTransferListedOrderBean> mts) {
        this.mts = mts;
    }
}
