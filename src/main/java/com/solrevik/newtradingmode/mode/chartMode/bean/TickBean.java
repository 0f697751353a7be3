/*
 * Extends BDBean with a list of TimeData trade nodes and a map of valid tick values, each held as
 * given and exposed through plain getters and setters.
 */
package com.solrevik.newtradingmode.mode.chartMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;
import java.util.Map;

public class TickBean extends BDBean{
    List<TimeData> tradeNodes;
    Map<String,Object> validTickData;
    public List<TimeData> getTradeNodes() {
        return tradeNodes;
    }
    public void setTradeNodes(List<TimeData> tradeNodes) {
        this.tradeNodes = tradeNodes;
    }
    public Map<String, Object> getValidTickData() {
        return validTickData;
    }
    public void setValidTickData(Map<String, Object> validTickData) {
        this.validTickData = validTickData;
    }
}
