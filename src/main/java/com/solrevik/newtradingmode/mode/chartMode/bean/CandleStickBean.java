/*
 * Extends BDBean with one list of OHLCVData bars, held as given and exposed through a plain getter
 * and setter.
 */
package com.solrevik.newtradingmode.mode.chartMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

public class CandleStickBean extends BDBean{
    private List<OHLCVData> candleStickData;

    public List<OHLCVData> getCandleStickData() {
        return candleStickData;
    }

    public void setCandleStickData(List<OHLCVData> candleStickData) {
        this.candleStickData = candleStickData;
    }
}
