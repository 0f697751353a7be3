/*
 * Plain holder for one selectable entry: an id and a display name, which SpinnerAdapter shows as
 * row text. It also carries an agio value and optional references to a ListingInfoBean and a
 * MineInventoryHoldOrderBean along with the choice. It has no logic beyond getters and setters.
 */
package com.solrevik.newtradingmode.mode.PublishListedMode.bean;

import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;

public class SpinnerItem {
        private String id;
        private String name;
        /**
         * Either bean may stay null; nothing here requires one to be set.
         */
        private ListingInfoBean listingInfoBean;
        private MineInventoryHoldOrderBean mineInventoryHoldOrderBean;
        /**
         * Defaults to 0.0 until setAgio is called.
         */
        private double agio;

        public ListingInfoBean getListingInfoBean() {
                return listingInfoBean;
        }

        public void setListingInfoBean(ListingInfoBean listingInfoBean) {
                this.listingInfoBean = listingInfoBean;
        }

        public MineInventoryHoldOrderBean getMineInventoryHoldOrderBean() {
                return mineInventoryHoldOrderBean;
        }

        public void setMineInventoryHoldOrderBean(MineInventoryHoldOrderBean mineInventoryHoldOrderBean) {
                this.mineInventoryHoldOrderBean = mineInventoryHoldOrderBean;
        }

        public double getAgio() {
                return agio;
        }

        public void setAgio(double agio) {
                this.agio = agio;
        }

        public String getId() {
                return id;
        }

        public void setId(String id) {
                this.id = id;
        }

        public String getName() {
                return name;
        }

        public void setName(String name) {
                this.name = name;
        }
}
