/*
 * Declares no fields or methods, so each instance carries only what BDBean defines.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class SPOSupplierAlreadyLendingOrderBean extends BDBean{
}
