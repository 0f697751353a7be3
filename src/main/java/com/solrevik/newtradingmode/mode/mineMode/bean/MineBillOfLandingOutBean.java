/*
 * Wraps the list held in pul; getPul returns that same list object, so changes a caller makes to
 * it show up in this bean.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class MineBillOfLandingOutBean  extends BDBean{

   private List<MineBillOfLandingBean> pul;

    public List<MineBillOfLandingBean> getPul() {
        return pul;
    }

    public void setPul(List<MineBillOfLandingBean> pul) {
        this.pul = pul;
    }
}
