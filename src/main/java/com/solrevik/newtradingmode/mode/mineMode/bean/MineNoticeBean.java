/*
 * Holds one notice record: an int nsid and String values for the name, title, content and two
 * dates. It implements Serializable as well as extending BDBean.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.io.Serializable;

public class MineNoticeBean extends BDBean implements Serializable {

    private int nsid;
    private String sname;
    private String nstitle;
    /**
     * nscontent is stored as given, with no length limit or trimming applied.
     */
    private String nscontent;
    /**
     * cedate and vddate are raw Strings, so no date parsing or ordering check between them happens
     * here.
     */
    private String cedate;
    private String vddate;

    public int getNsid() {
        return nsid;
    }

    public void setNsid(int nsid) {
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
