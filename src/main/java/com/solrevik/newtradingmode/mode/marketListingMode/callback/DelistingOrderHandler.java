/*
 * Callback receiving a DelistingMarketOrderBean once that order has been delisted.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.callback;

import com.solrevik.newtradingmode.bean.DelistingMarketOrderBean;

public interface DelistingOrderHandler {
    void onOrderDelisted(DelistingMarketOrderBean order);
}
