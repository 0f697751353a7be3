/*
 * Callback that receives a changed text value as a String.
 */
package com.solrevik.newtradingmode.mode.mineMode.c;

public interface TextListener {
    void onTextChanged(String text);
}
