/*
 * Funds reply wrapping the mf list of fund entries. FundInfoModel parses the 30013 reply into this
 * class.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

/**
 * 资金信息应答
 */
public class FundResponseBean extends BDBean {
    private List<FundInfoBean> mf;

    public List<FundInfoBean> getMf() {
        return mf;
    }
}
