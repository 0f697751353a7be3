/*
 * Holds one real-time quote for a product id: open, high, low and latest price, quote time as
 * text, volume, turnover, open interest, and the previous close and settlement prices. The
 * changeColor flag is a display hint kept beside the market data. All members are plain getters
 * and setters with no checks.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class RealTimeQuoteBean extends BDBean{

    private String id;//品种ID
    private double o;// 开盘价
    private double h;// 最高价
    private double l;// 最低价
    private double n;// 最新价
    /**
     * Quote time is kept as a raw String and is never parsed in this class.
     */
    private String qt;// 报价时间
    private double v;// 总量
    private double tr;// 成交额
    private double hv;// 总持仓
    private double ycp;// 昨收盘价
    private double yrp;// 昨结算价

    /**
     * Defaults to false, which by the field note means falling, until a caller sets it; nothing in
     * this class derives it from the prices.
     */
    private boolean changeColor;//用来改变颜色，true为上涨，false为下跌。

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getO() {
        return o;
    }

    public void setO(double o) {
        this.o = o;
    }

    public double getH() {
        return h;
    }

    public void setH(double h) {
        this.h = h;
    }

    public double getL() {
        return l;
    }

    public void setL(double l) {
        this.l = l;
    }

    public double getN() {
        return n;
    }

    public void setN(double n) {
        this.n = n;
    }

    public String getQt() {
        return qt;
    }

    public void setQt(String qt) {
        this.qt = qt;
    }

    public double getV() {
        return v;
    }

    public void setV(double v) {
        this.v = v;
    }

    public double getTr() {
        return tr;
    }

    public void setTr(double tr) {
        this.tr = tr;
    }

    public double getHv() {
        return hv;
    }

    public void setHv(double hv) {
        this.hv = hv;
    }

    public double getYcp() {
        return ycp;
    }

    public void setYcp(double ycp) {
        this.ycp = ycp;
    }

    public double getYrp() {
        return yrp;
    }

    public void setYrp(double yrp) {
        this.yrp = yrp;
    }

    public boolean isChangeColor() {
        return changeColor;
    }

    public void setChangeColor(boolean changeColor) {
        this.changeColor = changeColor;
    }
}
