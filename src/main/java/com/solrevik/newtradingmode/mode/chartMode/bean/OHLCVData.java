/*
 * Holds one bar of prices: open, high, low, close, volume and a date string, plus current, change
 * and preclose values and an isLast flag. The public getters and setters delegate to realmGet$ and
 * realmSet$ methods, which read and write the plain fields directly, so both routes see the same
 * values. The two static toChartDataWithResults methods walk cached query results, cast each
 * element to OHLCVData and copy all ten fields into a new instance; GroupChartData uses them to
 * turn its cache back into a bar list.
 */
package com.solrevik.newtradingmode.mode.chartMode.bean;

import io.realm.annotations.e_2;
import io.realm.j;
import io.realm.s;
import io.realm.v;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@e_2
public class OHLCVData implements j, s, Serializable {
    private static final long serialVersionUID = 1L;
    private boolean isLast;
    private double open;
    private double high;
    private double low;
    private double close;
    private double vol;
    /**
     * GroupChartData compares dates with equals to spot a bar present both in the cache and in a
     * merged list, so the string format must match across sources.
     */
    private String date;

    private double current;
    private double change;
    private double preclose;

    /**
     * Copies every element of results, in iteration order, into new OHLCVData objects held in a
     * new ArrayList that the caller may add to or remove from without touching results.
     */
    public static List<OHLCVData> toChartDataWithResults(v<s> results) {
        List<OHLCVData> ohlcvData = new ArrayList<OHLCVData>();
        Iterator<s> realmResultIterator = results.iterator();
        while(realmResultIterator.hasNext()){
            //其实ohlcvData只存到realm缓存里，realm最后返回的是results,里面还是ohlcvData
            OHLCVData tempQuackChartData = (OHLCVData)realmResultIterator.next();

            // A fresh instance receives each field, so the caller holds objects created here
            // rather than the ones results hands back.
            OHLCVData tempOHLCVData = new OHLCVData();
            // All ten fields are copied; a field added to the class must be added to both copy
            // methods as well.
            tempOHLCVData.realmSet$open(tempQuackChartData.realmGet$open());
            tempOHLCVData.realmSet$high(tempQuackChartData.realmGet$high());
            tempOHLCVData.realmSet$low(tempQuackChartData.realmGet$low());
            tempOHLCVData.realmSet$close(tempQuackChartData.realmGet$close());
            tempOHLCVData.realmSet$vol(tempQuackChartData.realmGet$vol());
            tempOHLCVData.realmSet$current(tempQuackChartData.realmGet$current());
            tempOHLCVData.realmSet$change(tempQuackChartData.realmGet$change());
            tempOHLCVData.realmSet$preclose(tempQuackChartData.realmGet$preclose());
            tempOHLCVData.realmSet$date(tempQuackChartData.realmGet$date());
            tempOHLCVData.realmSet$isLast(tempQuackChartData.realmGet$isLast());
            ohlcvData.add(tempOHLCVData);
        }
        return ohlcvData;
    }

    /**
     * Same copy for indexes from beginIndex up to, not including, endIndex: with 500 results and
     * the range 380 to 500 it returns the last 120. A begin at or above the end yields an empty
     * list.
     */
    public static List<OHLCVData> toChartDataWithResults(v<s> results, int beginIndex, int endIndex) {
        List<OHLCVData> ohlcvData = new ArrayList<OHLCVData>();
        for(int i = beginIndex; i < endIndex ; i++){
            //其实ohlcvData只存到realm缓存里，realm最后返回的是results,里面还是ohlcvData
            OHLCVData tempQuackChartData = (OHLCVData)results.b(i);

            // Each index is passed to results and the returned object is cast to OHLCVData, so the
            // results must hold this class, as GroupChartData's cache is set up to.
            OHLCVData tempOHLCVData = new OHLCVData();
            tempOHLCVData.realmSet$open(tempQuackChartData.realmGet$open());
            tempOHLCVData.realmSet$high(tempQuackChartData.realmGet$high());
            tempOHLCVData.realmSet$low(tempQuackChartData.realmGet$low());
            tempOHLCVData.realmSet$close(tempQuackChartData.realmGet$close());
            tempOHLCVData.realmSet$vol(tempQuackChartData.realmGet$vol());
            tempOHLCVData.realmSet$current(tempQuackChartData.realmGet$current());
            tempOHLCVData.realmSet$change(tempQuackChartData.realmGet$change());
            tempOHLCVData.realmSet$preclose(tempQuackChartData.realmGet$preclose());
            tempOHLCVData.realmSet$date(tempQuackChartData.realmGet$date());
            tempOHLCVData.realmSet$isLast(tempQuackChartData.realmGet$isLast());
            ohlcvData.add(tempOHLCVData);
        }
        return ohlcvData;
    }

    /**
     * Public no-argument constructor; the copy methods build empty bars with it and fill them
     * through realmSet$.
     */
    public OHLCVData(){}

    /**
     * Getters and setters go through the realmGet$ and realmSet$ methods below rather than
     * touching the fields themselves.
     */
    public boolean isLast() {
        return realmGet$isLast();
    }

    public void setLast(boolean last) {
        this.realmSet$isLast(last);;
    }

    public double getOpen() {
        return realmGet$open();
    }

    public void setOpen(double open) {
        this.realmSet$open(open);
    }

    public double getHigh() {
        return realmGet$high();
    }

    public void setHigh(double high) {
        this.realmSet$high(high);;
    }

    public double getLow() {
        return realmGet$low();
    }

    public void setLow(double low) {
        this.realmSet$low(low);
    }

    public double getClose() {
        return realmGet$close();
    }

    public void setClose(double close) {
        this.realmSet$close(close);;
    }

    public double getVol() {
        return realmGet$vol();
    }

    public void setVol(double vol) {
        this.realmSet$vol(vol);
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        this.realmSet$date(date);;
    }

    public double getCurrent() {
        return realmGet$current();
    }

    public void setCurrent(double current) {
        this.realmSet$current(current);
    }

    public double getChange() {
        return realmGet$change();
    }

    public void setChange(double change) {
        this.realmSet$change(change);;
    }


    public double getPreclose() {
        return realmGet$preclose();
    }

    public void setPreclose(double preclose) {
        this.realmSet$preclose(preclose);;
    }

    @Override
    public double realmGet$change() {
        return change;
    }

    @Override
    public double realmGet$close() {
        return close;
    }

    @Override
    public double realmGet$current() {
        return current;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public double realmGet$high() {
        return high;
    }

    @Override
    public boolean realmGet$isLast() {
        return isLast;
    }

    @Override
    public double realmGet$low() {
        return low;
    }

    @Override
    public double realmGet$open() {
        return open;
    }

    @Override
    public double realmGet$preclose() {
        return preclose;
    }

    @Override
    public double realmGet$vol() {
        return vol;
    }

    @Override
    public void realmSet$change(double change) {
        this.change = change;
    }

    @Override
    public void realmSet$close(double close) {
        this.close = close;
    }

    @Override
    public void realmSet$current(double current) {
        this.current = current;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$high(double high) {
        this.high = high;
    }

    @Override
    public void realmSet$isLast(boolean isLast) {
        this.isLast = isLast;
    }

    @Override
    public void realmSet$low(double low) {
        this.low = low;
    }

    @Override
    public void realmSet$open(double open) {
        this.open = open;
    }

    @Override
    public void realmSet$preclose(double preclose) {
        this.preclose = preclose;
    }

    @Override
    public void realmSet$vol(double vol) {
        this.vol = vol;
    }
}
