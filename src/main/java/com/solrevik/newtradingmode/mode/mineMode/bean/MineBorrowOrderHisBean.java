/*
 * Borrow record with the borrow ID, trader ID and account, the contract and goods attribute IDs,
 * the quantity and two time strings. All fields are read-only. MineBorrowOrderHistoryBean extends
 * this class unchanged, so the bf and bl lists share one record shape.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 借货记录
 */
public class MineBorrowOrderHisBean extends BDBean {

    private int id;
    private int borrowId;
    private int did;
    private String acc;
    private int ctid;
    private int sid;
    private int bid;
    private int stid;
    private int pid;
    private double qty;
    /**
     * The times stay as the strings the server sends; no parsing happens here.
     */
    private String lastTime;
    private String createTime;

    public int getId() {
        return id;
    }

    public int getBorrowId() {
        return borrowId;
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

    public int getSid() {
        return sid;
    }

    public int getBid() {
        return bid;
    }

    public int getStid() {
        return stid;
    }

    public int getPid() {
        return pid;
    }

    public double getQty() {
        return qty;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getCreateTime() {
        return createTime;
    }
}
