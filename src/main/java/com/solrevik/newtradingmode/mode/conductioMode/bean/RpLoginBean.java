package com.solrevik.newtradingmode.mode.conductioMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 登录应答
 */
public class RpLoginBean extends BDBean {

    private String ct;
    private int dealerType;
    private String em;
    private int did;
    private String si;
    private String st;
    private String ud;
    private int uflag;
    private String uurl;
    private int paperstype;
    private String paperscode;
    private int signStatus;
    private int status;
    private String name;

    public String getCt() {
        return ct;
    }

    public int getDealerType() {
        return dealerType;
    }

    public String getEm() {
        return em;
    }

    public int getDid() {
        return did;
    }

    public String getSi() {
        return si;
    }

    public String getSt() {
        return st;
    }

    public String getUd() {
        return ud;
    }

    public int getUflag() {
        return uflag;
    }

    public String getUurl() {
        return uurl;
    }

    public int getPaperstype() {
        return paperstype;
    }

    public String getPaperscode() {
        return paperscode;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }
}
