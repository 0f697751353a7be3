/*
 * Holds the order-book levels for one stock id: blsList for the buy side and slsList for the sell
 * side, each a list of ListingSum price and quantity entries. Both lists are plain object fields,
 * so they stay null until set.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class FiveLevelBean extends BDBean {

    private  int stockId;//int 品种ID
    private List<ListingSum>  blsList;//array 买档价格及对应数量
    private List<ListingSum>  slsList;//array 卖档价格及对应数量

    public int getStockId() {
        return stockId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public List<ListingSum> getBlsList() {
        return blsList;
    }

    public void setBlsList(List<ListingSum> blsList) {
        this.blsList = blsList;
    }

    public List<ListingSum> getSlsList() {
        return slsList;
    }

    public void setSlsList(List<ListingSum> slsList) {
        this.slsList = slsList;
    }
}
