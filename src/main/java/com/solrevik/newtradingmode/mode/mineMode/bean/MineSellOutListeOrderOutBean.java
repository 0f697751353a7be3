package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.ArrayList;

public class MineSellOutListeOrderOutBean extends BDBean{
    /**
     * Typed as ArrayList rather than List, so setMs accepts only an ArrayList. It is null until
     * set and is stored without copying.
     */
    private ArrayList<MineSellOutListeOrderBean> ms ;

    public ArrayList<MineSellOutListeOrderBean> getMs() {
        return ms;
    }

    public void setMs(ArrayList<MineSellOutListeOrderBean> ms) {
        this.ms = ms;
    }
}
