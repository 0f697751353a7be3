/*
 * One listing entry from the 30007 reply. Each entry holds the listing's IDs, buy or sell flag,
 * price, quantity, premium or discount, quote and trade types, flow and status. Most fields are
 * read-only. Price and quantity are the two values that callers can overwrite after the object is
 * filled.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 挂牌信息，30007 应答 mli 的元素
 */
public class ListingInfoBean extends BDBean {

    private int listId;//挂牌ID
    private int did;//挂牌交易商ID
    private String acc;//挂牌交易商账号
    private int ctid;//合约ID
    private int bsFlag;//1 买 2 卖
    private int bid;
    private int sid;
    private int pid;
    private int stid;
    private int stockid;
    private double price;//挂牌价格
    private double qty;//挂牌数量
    private double agio;//升贴水
    private int qtType;//报价方式
    private int bgType;//交易类型
    private int insid;//流程
    private int status;//单据状态

    public int getListId() {
        return listId;
    }

    public int getDid() {
        return did;
    }

    public String getAcc() {
        return acc;
    }

    public int getCtid() {
        return ctid;
    }

    public int getBsFlag() {
        return bsFlag;
    }

    public int getBid() {
        return bid;
    }

    public int getSid() {
        return sid;
    }

    public int getPid() {
        return pid;
    }

    public int getStid() {
        return stid;
    }

    public int getStockid() {
        return stockid;
    }

    public double getPrice() {
        return price;
    }

    /**
     * One of the two setters in this class, so the price shown for a listing can be replaced after
     * it arrives.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public double getQty() {
        return qty;
    }

    /**
     * Quantity can be changed the same way as price, for example to show what is left on a
     * listing.
     */
    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getAgio() {
        return agio;
    }

    public int getQtType() {
        return qtType;
    }

    public int getBgType() {
        return bgType;
    }

    public int getInsid() {
        return insid;
    }

    public int getStatus() {
        return status;
    }
}
