/*
 * Callback for a string-keyed parameter map; ProfitLossPopup fills one on submit.
 */
package com.solrevik.newtradingmode.mode.mineMode.c;

import java.util.HashMap;

public interface ParamsListener {
    void onParamsReady(HashMap<String, Object> params);
}
