/*
 * Wraps a single ChangeListingInfoBean under the field listing, one level above it, with a getter
 * and setter.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class ChangeListingInfoNextBean extends BDBean {

    private ChangeListingInfoBean listing;

    public ChangeListingInfoBean getListing() {
        return listing;
    }

    public void setListing(ChangeListingInfoBean listing) {
        this.listing = listing;
    }
}
