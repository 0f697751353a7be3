/*
 * Holds the fields of a login request; LoginModel.requestLogin turns an instance into JSON with
 * Gson, which reads the fields directly, so the field names become the JSON keys.
 */
package com.solrevik.newtradingmode.mode.conductioMode.bean;

public class RequestLoginBean {

    String vc;
    /**
     * ls and tt start at 6 and 2 and have getters but no setters, so every instance sends these
     * values.
     */
    int ls = 6;
    /**
     * lt stays 0 until setLt is called.
     */
    long lt;
    int tt = 2;

    public int getLs() {
        return ls;
    }

    public int getTt() {
        return tt;
    }

    String an;
    String cd;
    String vi;
    String vn;

    public long getLt() {
        return lt;
    }

    public void setLt(long lt) {
        this.lt = lt;
    }

    public String getAn() {
        return an;
    }

    public void setAn(String an) {
        this.an = an;
    }

    public String getCd() {
        return cd;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }

    public String getVi() {
        return vi;
    }

    public void setVi(String vi) {
        this.vi = vi;
    }

    public String getVc() {
        return vc;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public String getVn() {
        return vn;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }

}
