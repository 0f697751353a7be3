/*
 * Pairs a RequestHDBean header with a body held as a plain String; both start null until set.
 */
package com.solrevik.newtradingmode.bean;

public class RequestBean {

	private String bd;
	private RequestHDBean hd;

	public String getBd() {
		return bd;
	}

	public void setBd(String bd) {
		this.bd = bd;
	}

	public RequestHDBean getHd() {
		return hd;
	}

	public void setHd(RequestHDBean hd) {
		this.hd = hd;
	}

}
