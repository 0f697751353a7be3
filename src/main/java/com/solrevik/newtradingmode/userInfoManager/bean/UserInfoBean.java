/*
 * Logged-in user's profile. It holds the account, session key, trader ID and type, and name. It
 * also holds contact and status fields, upgrade data and ID document data. The first six fields
 * have getters and setters, so other code can read them. The rest can only be set through this
 * class's methods.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 登录用户信息（保存在USER_PRESFERENCES中）
 */
public class UserInfoBean extends BDBean {
    private String account;
    /**
     * Kept next to the account so both can be stored and read back together.
     */
    private String sessionkey;
    private String si;
    private int did;
    private int dealerType;
    private String name;
    private String em;
    private String ct;
    private String st;
    private String ud;
    private int uflag;
    private String uurl;
    private int paperstype;
    private String paperscode;
    private int signStatus;
    private int status;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }

    public String getSi() {
        return si;
    }

    public void setSi(String si) {
        this.si = si;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public int getDealerType() {
        return dealerType;
    }

    public void setDealerType(int dealerType) {
        this.dealerType = dealerType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * From here to the end, the fields have setters but this class gives no getters for them.
     */
    public void setEm(String em) {
        this.em = em;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setUd(String ud) {
        this.ud = ud;
    }

    public void setUflag(int uflag) {
        this.uflag = uflag;
    }

    /**
     * This has the same name as VersionBean's upgrade URL field, but it is stored separately here.
     */
    public void setUurl(String uurl) {
        this.uurl = uurl;
    }

    public void setPaperstype(int paperstype) {
        this.paperstype = paperstype;
    }

    public void setPaperscode(String paperscode) {
        this.paperscode = paperscode;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
