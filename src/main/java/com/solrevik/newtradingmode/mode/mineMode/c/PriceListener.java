/*
 * Callback for a double value; QuantityPopup sends its parsed input here.
 */
package com.solrevik.newtradingmode.mode.mineMode.c;

public interface PriceListener {
    void onPriceChanged(double price);
}
