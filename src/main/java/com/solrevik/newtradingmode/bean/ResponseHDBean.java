/*
 * Holds the same pi, si and sq header values as RequestHDBean plus rid and rmsg. All five are
 * plain getter and setter pairs that start at Java defaults.
 */
package com.solrevik.newtradingmode.bean;

public class ResponseHDBean {

	private int pi;
	private String si;
	private int sq;
	private int rid;
	private String rmsg;

	public int getPi() {
		return pi;
	}

	public void setPi(int pi) {
		this.pi = pi;
	}

	public String getSi() {
		return si;
	}

	public void setSi(String si) {
		this.si = si;
	}

	public int getSq() {
		return sq;
	}

	public void setSq(int sq) {
		this.sq = sq;
	}

	public int getRid() {
		return rid;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

	public String getRmsg() {
		return rmsg;
	}

	public void setRmsg(String rmsg) {
		this.rmsg = rmsg;
	}

}
