package com.solrevik.newtradingmode.bean;

import java.io.Serializable;

/**
 * 所有应答数据（bd）的基类
 */
public class BDBean implements Serializable {
}
