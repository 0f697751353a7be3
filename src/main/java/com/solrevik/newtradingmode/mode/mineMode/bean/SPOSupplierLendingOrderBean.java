package com.solrevik.newtradingmode.mode.mineMode.bean;

/**
 * Declares no fields of its own: a lendable lot in the fields of a lending, which the lending
 * detail reads.
 */
public class SPOSupplierLendingOrderBean extends MineBorrowListedOrderBean {
}
