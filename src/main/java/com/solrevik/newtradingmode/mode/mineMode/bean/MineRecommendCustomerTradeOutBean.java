/*
 * Wraps a list of MineRecommendCustomerTradeBean records in cus, null until setCus stores one;
 * getCus returns that same list object.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class MineRecommendCustomerTradeOutBean extends BDBean{
    private List<MineRecommendCustomerTradeBean> cus ;

    public List<MineRecommendCustomerTradeBean> getCus() {
        return cus;
    }

    public void setCus(List<MineRecommendCustomerTradeBean> cus) {
        this.cus = cus;
    }
}
