/*
 * Wraps an ArrayList of SPOSupplierMineSellOutListOrderBean records in ms, null until setMs; setMs
 * accepts only an ArrayList, not any List.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.ArrayList;

public class MineSellOutListeOrderOutBean extends BDBean{
    private ArrayList<SPOSupplierMineSellOutListOrderBean> ms ;

    public ArrayList<SPOSupplierMineSellOutListOrderBean> getMs() {
        return ms;
    }

    public void setMs(ArrayList<SPOSupplierMineSellOutListOrderBean> ms) {
        this.ms = ms;
    }
}
