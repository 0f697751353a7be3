/*
 * Holds six string fields with trivial getters and setters over the BDBean base. Each field, the
 * identifier and both dates included, starts null and is never parsed, so a null field and an
 * empty string remain distinct.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class NoticeBean extends BDBean {
    /**
     * nsid is a string rather than a number, so an identifier keeps its exact text, leading zeros
     * included.
     */
    private String nsid;
    private String sname;
    private String nstitle;
    private String nscontent;
    private String cedate;

    private String vddate;

    public String getNsid() {
        return nsid;
    }

    public void setNsid(String nsid) {
        this.nsid = nsid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getNstitle() {
        return nstitle;
    }

    public void setNstitle(String nstitle) {
        this.nstitle = nstitle;
    }

    public String getNscontent() {
        return nscontent;
    }

    public void setNscontent(String nscontent) {
        this.nscontent = nscontent;
    }

    public String getCedate() {
        return cedate;
    }

    public void setCedate(String cedate) {
        this.cedate = cedate;
    }

    public String getVddate() {
        return vddate;
    }

    public void setVddate(String vddate) {
        this.vddate = vddate;
    }
}
