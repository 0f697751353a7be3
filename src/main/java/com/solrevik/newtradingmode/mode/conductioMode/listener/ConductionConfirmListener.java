/*
 * Receives the parameter map that ConductionDetailPopup hands back when submit is tapped.
 */
package com.solrevik.newtradingmode.mode.conductioMode.listener;

import java.util.HashMap;

public interface ConductionConfirmListener {
    void onConfirm(HashMap<String,Object> data);
}
