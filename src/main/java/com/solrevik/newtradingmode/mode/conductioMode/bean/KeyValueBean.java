/*
 * Pairs a key string with a value string in public, mutable fields.
 */
package com.solrevik.newtradingmode.mode.conductioMode.bean;

public class KeyValueBean {

	public String key;
	public String value;
	public KeyValueBean(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}

	
}
