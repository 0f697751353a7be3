/*
 * Serializable holder for a running tick aggregate: a summed price, a summed count, a final time
 * string and the last row's raw fields. It computes nothing; each value is only what its setter
 * last stored, and setLastData keeps the caller's array reference as given.
 */
package com.solrevik.newtradingmode.mode.chartMode.bean;

import java.io.Serializable;

public class TickProcessCacheData implements Serializable {
    private static final long serialVersionUID = 1L;
    private float sumPrice;
    private float sumCount;
    private String finalTime;

    private String[] lastData;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String[] getLastData() {
        return lastData;
    }

    public void setLastData(String[] lastData) {
        this.lastData = lastData;
    }


    public float getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(float sumPrice) {
        this.sumPrice = sumPrice;
    }

    public float getSumCount() {
        return sumCount;
    }

    public void setSumCount(float sumCount) {
        this.sumCount = sumCount;
    }

    public String getFinalTime() {
        return finalTime;
    }

    public void setFinalTime(String finalTime) {
        this.finalTime = finalTime;
    }
}
