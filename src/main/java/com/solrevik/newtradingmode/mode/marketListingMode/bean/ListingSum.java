/*
 * One price level of the five-level book: a price and the quantity at that price, both read-only.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 五档中一档的价格与数量
 */
public class ListingSum extends BDBean {

    private double price;
    private double qty;

    public double getPrice() {
        return price;
    }

    public double getQty() {
        return qty;
    }
}
