package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 均价，30041 应答 aver 的元素
 */
public class AvePriceBean extends BDBean {

    private double ave;//均价

    public double getAve() {
        return ave;
    }
}
