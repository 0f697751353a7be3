/*
 * Holds a list of ChangeListingInfoBean records under the field no; the setter stores the
 * reference and the getter returns it unchanged.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class ChangeListingInfoOutBean extends BDBean {

    private  List<ChangeListingInfoBean> no;

    public List<ChangeListingInfoBean> getNo() {
        return no;
    }

    public void setNo(List<ChangeListingInfoBean> no) {
        this.no = no;
    }
}
