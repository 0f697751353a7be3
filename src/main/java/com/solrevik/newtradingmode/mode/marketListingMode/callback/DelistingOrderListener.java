/*
 * Callback receiving a DelistingMarketOrderBean once that order has been cancelled.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.callback;

import com.solrevik.newtradingmode.bean.DelistingMarketOrderBean;

public interface DelistingOrderListener {
    void onOrderCancelled(DelistingMarketOrderBean order);
}
