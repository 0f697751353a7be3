/*
 * Pairs a ResponseHDBean header with a String body, the response-side counterpart of RequestBean.
 */
package com.solrevik.newtradingmode.bean;

public class Result {

	private ResponseHDBean hd;
	private String bd;

	public String getBd() {
		return bd;
	}

	public void setBd(String bd) {
		this.bd = bd;
	}

	public ResponseHDBean getHd() {
		return hd;
	}

	public void setHd(ResponseHDBean hd) {
		this.hd = hd;
	}

}
