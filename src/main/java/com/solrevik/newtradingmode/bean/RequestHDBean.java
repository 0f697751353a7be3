/*
 * Holds three header values, pi, si and sq, as plain fields; the ints start at zero and si at null
 * until set.
 */
package com.solrevik.newtradingmode.bean;

public class RequestHDBean {

	private int pi;
	private String si;
	private int sq;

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

}
