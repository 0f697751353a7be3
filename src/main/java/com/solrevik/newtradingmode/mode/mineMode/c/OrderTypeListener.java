/*
 * Callback for a changed int order type, with constants 0 through 3.
 */
package com.solrevik.newtradingmode.mode.mineMode.c;

public interface OrderTypeListener {
    void onOrderTypeChanged(int orderType);
    int TYPE_0 = 0;
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
}
