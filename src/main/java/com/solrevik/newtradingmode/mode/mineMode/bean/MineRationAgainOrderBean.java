/*
 * Holds one record of plain values: five int fields named as ids, four strings of names and codes,
 * a quantity and a price as doubles, a date kept as text and an int statu. Each private field has
 * a getter that returns it and a setter that stores the argument unchanged, with no validation, so
 * a negative quantity or a null string is kept exactly as given. Fields never set keep Java
 * defaults: 0 for the ints, 0.0 for the doubles, null for the strings.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class MineRationAgainOrderBean extends BDBean {

    /**
     * These ids are ints, so an unset one reads as 0 and the getter alone cannot tell it apart
     * from a real 0.
     */
    private int bid ;
    private int stid ;
    private int pid ;
    private int sid ;
    private int ctid ;
    private String serialnumber ;
    private String ctname ;
    private String ctcode ;
    private String dealeran ;
    private String dealername ;
    /**
     * Quantity and price are binary doubles, so decimal amounts are not exact: 0.1 plus 0.2 gives
     * 0.30000000000000004, not 0.3.
     */
    private double rationqty;
    private double rationprice ;
    /**
     * appdate is a String, so no date format is checked when it is set.
     */
    private String appdate ;
    private int statu ;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getStid() {
        return stid;
    }

    public void setStid(int stid) {
        this.stid = stid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getCtid() {
        return ctid;
    }

    public void setCtid(int ctid) {
        this.ctid = ctid;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public void setSerialnumber(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    public String getCtname() {
        return ctname;
    }

    public void setCtname(String ctname) {
        this.ctname = ctname;
    }

    public String getCtcode() {
        return ctcode;
    }

    public void setCtcode(String ctcode) {
        this.ctcode = ctcode;
    }

    public String getDealeran() {
        return dealeran;
    }

    public void setDealeran(String dealeran) {
        this.dealeran = dealeran;
    }

    public String getDealername() {
        return dealername;
    }

    public void setDealername(String dealername) {
        this.dealername = dealername;
    }

    public double getRationqty() {
        return rationqty;
    }

    public void setRationqty(double rationqty) {
        this.rationqty = rationqty;
    }

    public double getRationprice() {
        return rationprice;
    }

    public void setRationprice(double rationprice) {
        this.rationprice = rationprice;
    }

    public String getAppdate() {
        return appdate;
    }

    public void setAppdate(String appdate) {
        this.appdate = appdate;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }
}
