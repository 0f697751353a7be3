/*
 * Mutable holder for one order's values, each reached through a plain getter and setter pair with
 * no derived values.
 */
package com.solrevik.newtradingmode.bean;

public class DelistingMarketOrderBean {

	/**
	 * Every field starts at its Java default until its setter is called: zero for the numeric
	 * fields and null for rttime. No setter checks its argument.
	 */
	private int ctid;
	private int bsflag;
	private int stockId;
	private int did;
	private int orid;
	/**
	 * listid is the only long field, so it can hold values beyond the int range that the other id
	 * fields cannot.
	 */
	private long listid;
	/**
	 * qty, orprice and point are doubles and carry binary floating-point rounding, so a value such
	 * as 0.1 is stored only approximately.
	 */
	private double qty;
	private int ortype;
	private double orprice;
	private double point;
	/**
	 * rttime is kept as a String with no parsing, so its format is whatever the caller sets.
	 */
	private String rttime;
	private int loginSource;
	private int cancelType;

	public int getCtid() {
		return ctid;
	}

	public void setCtid(int ctid) {
		this.ctid = ctid;
	}

	public int getBsflag() {
		return bsflag;
	}

	public void setBsflag(int bsflag) {
		this.bsflag = bsflag;
	}

	public int getStockId() {
		return stockId;
	}

	public void setStockId(int stockId) {
		this.stockId = stockId;
	}

	public int getDid() {
		return did;
	}

	public void setDid(int did) {
		this.did = did;
	}

	public int getOrid() {
		return orid;
	}

	public void setOrid(int orid) {
		this.orid = orid;
	}

	public long getListid() {
		return listid;
	}

	public void setListid(long listid) {
		this.listid = listid;
	}

	public double getQty() {
		return qty;
	}

	public void setQty(double qty) {
		this.qty = qty;
	}

	public int getOrtype() {
		return ortype;
	}

	public void setOrtype(int ortype) {
		this.ortype = ortype;
	}

	public double getOrprice() {
		return orprice;
	}

	public void setOrprice(double orprice) {
		this.orprice = orprice;
	}

	public double getPoint() {
		return point;
	}

	public void setPoint(double point) {
		this.point = point;
	}

	public String getRttime() {
		return rttime;
	}

	public void setRttime(String rttime) {
		this.rttime = rttime;
	}

	public int getLoginSource() {
		return loginSource;
	}

	public void setLoginSource(int loginSource) {
		this.loginSource = loginSource;
	}

	public int getCancelType() {
		return cancelType;
	}

	public void setCancelType(int cancelType) {
		this.cancelType = cancelType;
	}

}
