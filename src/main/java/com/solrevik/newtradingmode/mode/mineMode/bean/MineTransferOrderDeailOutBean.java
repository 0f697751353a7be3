/*
 * Page of transfer deal entries. It has the same shape as the order page, with moi for the entries
 * and pagecount for the number of pages.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

/**
 * 转让成交列表与总页数
 */
public class MineTransferOrderDeailOutBean extends BDBean {

    private List<MineTransferOrderDeailBean> moi;
    private int pagecount;

    public List<MineTransferOrderDeailBean> getMoi() {
        return moi;
    }

    public int getPagecount() {
        return pagecount;
    }
}
