/*
 * Page of transfer order entries. moi holds the entries of the current page, and pagecount gives
 * the total number of pages for paging.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

/**
 * 转让委托列表与总页数
 */
public class MineTransferOrderAuthorizeOutBean extends BDBean {

    private List<MineTransferOrderAuthorizeBean> moi;
    private int pagecount;

    public List<MineTransferOrderAuthorizeBean> getMoi() {
        return moi;
    }

    public int getPagecount() {
        return pagecount;
    }
}
