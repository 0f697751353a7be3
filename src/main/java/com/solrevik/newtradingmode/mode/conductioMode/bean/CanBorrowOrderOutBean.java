package com.solrevik.newtradingmode.mode.conductioMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

/**
 * 30009 应答：可借货单列表与总页数
 */
public class CanBorrowOrderOutBean extends BDBean {

    private List<CanBorrowOrderBean> cbi;
    private int pagecount;

    public List<CanBorrowOrderBean> getCbi() {
        return cbi;
    }

    public int getPagecount() {
        return pagecount;
    }
}
