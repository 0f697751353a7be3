package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 借券获取资金账户交易参数信息
 */
public class FundTradeParameterBean extends BDBean {
}
