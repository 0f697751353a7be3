/*
 * Carries one private int, fid, with no accessors, on top of BDBean.
 */
package com.solrevik.newtradingmode.mode.conductioMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class RqCFInfo extends BDBean {

    private int fid;

}
