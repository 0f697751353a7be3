/*
 * Holds, for one product id, the lists of brands, specifications, origins and storages that carry
 * agio values. Four find methods each scan one list from the front and return the first entry
 * whose id matches, or null when none does. sumAgio builds on these lookups to total the agio of
 * one brand, origin, specification and storage combination.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class GoodsParameterBean extends BDBean {

    private int ctId;
    private List<BrandBean> ba;
    private List<SpecificationBean> sa;
    private List<ProvenceBean> pa;
    private List<StorageBean> sta;

    public int getCtId() {
        return ctId;
    }

    public void setCtId(int ctId) {
        this.ctId = ctId;
    }

    public List<BrandBean> getBa() {
        return ba;
    }

    public void setBa(List<BrandBean> ba) {
        this.ba = ba;
    }

    public List<SpecificationBean> getSa() {
        return sa;
    }

    public void setSa(List<SpecificationBean> sa) {
        this.sa = sa;
    }

    public List<ProvenceBean> getPa() {
        return pa;
    }

    public void setPa(List<ProvenceBean> pa) {
        this.pa = pa;
    }

    public List<StorageBean> getSta() {
        return sta;
    }

    public void setSta(List<StorageBean> sta) {
        this.sta = sta;
    }

    /**
     * Linear scan of ba; if ids repeat the first match wins, null is returned when nothing
     * matches, and a null ba makes the for-each throw NullPointerException. The other three find
     * methods follow the same rules for their own lists.
     */
    public BrandBean findBrandBean(int id){
        for (BrandBean bean:ba) {
            if(bean.getBid()==id){
                return bean;
            }
        }
        return null;
    }
    public SpecificationBean findSpecificationBean(int id){
        for (SpecificationBean bean:sa) {
            if(bean.getSid()==id){
                return bean;
            }
        }
        return null;
    }
    public ProvenceBean findProvenceBean(int id){
        for (ProvenceBean bean:pa) {
            if(bean.getPid()==id){
                return bean;
            }
        }
        return null;
    }
    public StorageBean findStorageBean(int id){
        for (StorageBean bean:sta) {
            if(bean.getStId()==id){
                return bean;
            }
        }
        return null;
    }
    /**
     * Sum of the agios of the brand, origin, specification and storage with these ids. A part
     * that cannot be found adds 0, so one missing lookup drops only its own part.
     */
    public double sumAgio(int bid, int pid, int sid, int stId){
        double sum = 0;
        // Each part has its own try block, so a null result or a null list throws only inside that
        // block. Example: brand agio 2.5, origin not found, specification 1, storage -0.5 gives
        // 2.5 + 0 + 1 - 0.5 = 3.0.
        try {
            sum += findBrandBean(bid).getBagio();
        } catch (Exception e) {
        }
        try {
            sum += findProvenceBean(pid).getPagio();
        } catch (Exception e) {
        }
        try {
            sum += findSpecificationBean(sid).getSagio();
        } catch (Exception e) {
        }
        try {
            sum += findStorageBean(stId).getStAgio();
        } catch (Exception e) {
        }
        return sum;
    }
}
