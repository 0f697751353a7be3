/*
 * Holds one record of identifier ints, a type code, a quantity, a price and a time string, read
 * and written through plain accessors. Notice15255OutBean carries a batch of these in its no list.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 资金记录表
 */
public class Notice15255Bean extends BDBean {
    private int did;//经纪公司id
    private int ctid ;//客户id
    private int orid ;//订单id
    private int trid ;//成交id
    /**
     * An int code with no constants or checks here; it reads 0 when unset.
     */
    private int dltype ;
    /**
     * qty and dlprice are kept as separate doubles. No product or total is computed from them in
     * this class, and fractional quantities are accepted as given.
     */
    private double qty ;
    private double dlprice ;
    /**
     * Unparsed text, null until set, so any format or time-zone handling is left to the code that
     * reads it.
     */
    private String dltime ;
    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public int getCtid() {
        return ctid;
    }

    public void setCtid(int ctid) {
        this.ctid = ctid;
    }

    public int getOrid() {
        return orid;
    }

    public void setOrid(int orid) {
        this.orid = orid;
    }

    public int getTrid() {
        return trid;
    }

    public void setTrid(int trid) {
        this.trid = trid;
    }

    public int getDltype() {
        return dltype;
    }

    public void setDltype(int dltype) {
        this.dltype = dltype;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getDlprice() {
        return dlprice;
    }

    public void setDlprice(double dlprice) {
        this.dlprice = dlprice;
    }

    public String getDltime() {
        return dltime;
    }

    public void setDltime(String dltime) {
        this.dltime = dltime;
    }
}
