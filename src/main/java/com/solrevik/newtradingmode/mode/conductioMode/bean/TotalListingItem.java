package com.solrevik.newtradingmode.mode.conductioMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 挂牌汇总中买或卖的一侧
 */
public class TotalListingItem extends BDBean {

    private int ctid;
    private int stockid;
    private int sid;
    private int bid;
    private int pid;
    private int stid;
    private int bsflag;//1 买 2 卖
    private double lowprice;
    private double highprice;
    private double qty;

    public int getCtid() {
        return ctid;
    }

    public void setCtid(int ctid) {
        this.ctid = ctid;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getStid() {
        return stid;
    }

    public void setStid(int stid) {
        this.stid = stid;
    }

    public int getBsflag() {
        return bsflag;
    }

    public void setBsflag(int bsflag) {
        this.bsflag = bsflag;
    }

    public double getLowprice() {
        return lowprice;
    }

    public void setLowprice(double lowprice) {
        this.lowprice = lowprice;
    }

    public double getHighprice() {
        return highprice;
    }

    public void setHighprice(double highprice) {
        this.highprice = highprice;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }
}
