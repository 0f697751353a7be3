package com.solrevik.newtradingmode.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The key rules that the login and the request bodies rest on. */
public class CryptoRulesTest {

    @Test
    public void loginKeyIsMd5AppliedThreeTimesInLowercaseHex() {
        // account "001000000003", password "111111", joined by "_"
        assertEquals("0ae4fa9d5e6c3e22742906efeff1201f", MiscUtils.tripleMd5("001000000003_111111"));
    }

    @Test
    public void hexKeysDecodeToTheSameBytesInBothHelpers() {
        byte[] expected = {0x11, (byte) 0xAB, 0x00, (byte) 0xFF};
        assertArrayEquals(expected, AesCipher.hexToBytes("11ab00ff"));
        assertArrayEquals(expected, MiscUtils.hexToBytes("11ab00ff"));
    }
}
