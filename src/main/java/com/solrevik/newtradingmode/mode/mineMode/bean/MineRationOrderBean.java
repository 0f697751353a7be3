/*
 * Allotment order from a lst list. It holds the order number, the names and the contract and goods
 * IDs. It also holds the price, the ordered and actual quantities, the amount and the rate.
 * Finally it has three status codes and a start and end date. Every field is read-only, and the
 * dates stay as server strings. The class does not work out amount from price and quantity; it
 * returns the amount exactly as received. Quantity and actual quantity are separate fields,
 * because the actual amount delivered can differ from what was ordered.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 配售单，lst 的元素
 */
public class MineRationOrderBean extends BDBean {

    private int id;
    private String rationno;//配售单号
    private String dname;
    private String cname;
    private int ctid;
    private int sid;
    private int bid;
    private int stid;
    private int pid;
    private double price;
    private double qty;
    private double realqty;
    private double amount;
    private double rate;
    private int status;
    private int confirmstatus;
    private int pconfirm;
    private String stdate;
    private String eddate;

    public int getId() {
        return id;
    }

    public String getRationno() {
        return rationno;
    }

    public String getDname() {
        return dname;
    }

    public String getCname() {
        return cname;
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

    public double getPrice() {
        return price;
    }

    public double getQty() {
        return qty;
    }

    public double getRealqty() {
        return realqty;
    }

    public double getAmount() {
        return amount;
    }

    public double getRate() {
        return rate;
    }

    public int getStatus() {
        return status;
    }

    public int getConfirmstatus() {
        return confirmstatus;
    }

    public int getPconfirm() {
        return pconfirm;
    }

    public String getStdate() {
        return stdate;
    }

    public String getEddate() {
        return eddate;
    }
}
