/*
 * Callback receiving the latest price together with its update time text.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.callback;

public interface PriceChangeListener {
    void onPriceChanged(final double lastPrice, final String updateTime);
}
