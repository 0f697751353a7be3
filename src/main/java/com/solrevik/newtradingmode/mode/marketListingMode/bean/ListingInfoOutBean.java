/*
 * Page of listings from the 30007 reply. mli holds the entries of one page, and pagecount gives
 * the total number of pages.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

/**
 * 30007 应答：挂牌列表与总页数
 */
public class ListingInfoOutBean extends BDBean {

    private List<ListingInfoBean> mli;
    private int pagecount;

    public List<ListingInfoBean> getMli() {
        return mli;
    }

    public int getPagecount() {
        return pagecount;
    }
}
