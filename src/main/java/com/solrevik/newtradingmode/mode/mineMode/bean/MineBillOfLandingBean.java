/*
 * Holds one record as plain fields with getters and setters and no logic. It covers a string id,
 * contract, storage, brand, specification and provenance ids, quantities, status codes, times,
 * contact and mail text and a delivery type. Each setter stores its argument unchanged, and the
 * extra spaces in some accessors change nothing.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class MineBillOfLandingBean  extends BDBean{

    /**
     * puid is a string, unlike the other ids, which are int.
     */
    private String puid;

    public String getPuid() {
        return puid;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public int getCtid() {
        return ctid;
    }

    public void setCtid(int ctid) {
        this.ctid = ctid;
    }

    /**
     * puqty is int while appallqty and usedqty are double, so only the last two keep fractions.
     */
    public int getPuqty() {
        return puqty;
    }

    public void setPuqty(int puqty) {
        this.puqty = puqty;
    }

    public String getApptime() {
        return apptime;
    }

    public void setApptime(String apptime) {
        this.apptime = apptime;
    }

    public String getPutime() {
        return putime;
    }

    public void setPutime(String putime) {
        this.putime = putime;
    }

    public int getStorageid() {
        return storageid;
    }

    public void setStorageid(int storageid) {
        this.storageid = storageid;
    }

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public int getSpecificationid() {
        return specificationid;
    }

    public void setSpecificationid(int specificationid) {
        this.specificationid =specificationid;
    }

    public int getProvenanceid() {
        return     provenanceid ;
    }

    public void setProvenanceid (int  provenanceid ) {
        this.  provenanceid  =  provenanceid ;
    }

    /**
     * status and plastatus are raw codes with no labels defined here.
     */
    public int getStatus() {
        return     status ;
    }

    public void setStatus (int  status ) {
        this.  status  =  status ;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    private int ctid;

    private int puqty;

    /**
     * Both times are kept as unparsed text.
     */
    private String apptime;

    private String putime;

    private int storageid;

    private int brandid;

    private int specificationid;

    private int provenanceid;

    private int status;

    private String tel;

    private int plastatus;

    private double appallqty;

    /**
     * No rule ties usedqty to appallqty, so a used amount above the applied amount is stored as
     * given.
     */
    private double usedqty;

    private double plasappprice;

    private String mailaddress;

    /**
     * delitype is a raw int code stored without a range check.
     */
    private int delitype;

    public int getPlastatus() {
        return     plastatus ;
    }

    public void setPlastatus (int  plastatus ) {
        this.  plastatus  =  plastatus ;
    }

    public double getAppallqty() {
        return     appallqty ;
    }

    public void setAppallqty (double  appallqty ) {
        this.  appallqty  =  appallqty ;
    }

    public double getUsedqty() {
        return     usedqty ;
    }

    public void setUsedqty (double  usedqty ) {
        this.  usedqty  =  usedqty ;
    }

    public double getPlasappprice() {
        return     plasappprice ;
    }

    public void setPlasappprice (double  plasappprice ) {
        this.  plasappprice  =  plasappprice ;
    }

    public String getMailaddress() {
        return     mailaddress ;
    }

    public void setMailaddress (String  mailaddress ) {
        this.  mailaddress  =  mailaddress ;
    }

    public int getDelitype() {
        return     delitype ;
    }

    public void setDelitype (int  delitype ) {
        this.  delitype  =  delitype ;
    }
}
