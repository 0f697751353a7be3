/*
 * Wraps a list of MineRecoomendCustomerBean records in dd, null until setDd stores one, which is
 * shared, not copied.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class MineRecoomendCustomerOutBean extends BDBean{
    private List<MineRecoomendCustomerBean> dd ;

    public List<MineRecoomendCustomerBean> getDd() {
        return dd;
    }

    public void setDd(List<MineRecoomendCustomerBean> dd) {
        this.dd = dd;
    }
}
