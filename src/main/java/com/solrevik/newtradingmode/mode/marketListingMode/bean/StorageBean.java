/*
 * Describes one warehouse: its id, name, contact and phone, agio, pick-up address, created and
 * updated times as text, a note, a product id and a status. GoodsParameterBean keeps these in its
 * sta list, finds one by stId with findStorageBean, and adds its stAgio into sumAgio.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class StorageBean extends BDBean {

    private int stId;//仓库ID
    private String stName;//仓库名称
    private String stCtman;//联系人
    private String stTel;//联系电话
    /**
     * Added with its sign to the other three agios in GoodsParameterBean.sumAgio.
     */
    private double stAgio;//定升贴水
    private String stArs;//提货仓库地址
    private String stCrtTime;//创建时间
    private String stUdTime;//更新时间
    private String stNote;//备注
    private int ctId;//品种ID
    private int stStatus;//状态

    /**
     * findStorageBean matches on this value and returns the first hit, so a later warehouse with
     * the same stId in one list is never found.
     */
    public int getStId() {
        return stId;
    }

    public void setStId(int stId) {
        this.stId = stId;
    }

    public String getStName() {
        return stName;
    }

    public void setStName(String stName) {
        this.stName = stName;
    }

    public String getStCtman() {
        return stCtman;
    }

    public void setStCtman(String stCtman) {
        this.stCtman = stCtman;
    }

    public double getStAgio() {
        return stAgio;
    }

    public void setStAgio(double stAgio) {
        this.stAgio = stAgio;
    }

    public String getStArs() {
        return stArs;
    }

    public void setStArs(String stArs) {
        this.stArs = stArs;
    }

    public String getStTel() {
        return stTel;
    }

    public void setStTel(String stTel) {
        this.stTel = stTel;
    }

    public String getStCrtTime() {
        return stCrtTime;
    }
    public void setStCrtTime(String stCrtTime) {
        this.stCrtTime = stCrtTime;
    }

    public String getStUdTime() {
        return stUdTime;
    }

    public void setStUdTime(String stUdTime) {
        this.stUdTime = stUdTime;
    }

    public String getStNote() {
        return stNote;
    }

    public void setStNote(String stNote) {
        this.stNote = stNote;
    }

    public int getStStatus() {
        return stStatus;
    }

    public void setStStatus(int stStatus) {
        this.stStatus = stStatus;
    }
}
