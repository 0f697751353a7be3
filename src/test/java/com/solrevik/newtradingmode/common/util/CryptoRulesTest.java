/*
 * Checks the hashing and AES helpers against fixed inputs: the triple MD5 login key, hex decoding
 * in two helper classes, and AES round trips through Base64 text and through hex text. Each test
 * is plain computation with no server; the isolation rule is held for the test classes run after
 * this one.
 */
package com.solrevik.newtradingmode.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.solrevik.newtradingmode.JobTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The key rules that the login and the request bodies rest on. */
@RunWith(RobolectricTestRunner.class)
public class CryptoRulesTest {

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    @Test
    public void loginKeyIsMd5AppliedThreeTimesInLowercaseHex() {
        // account "001000000003", password "111111", joined by "_"
        assertEquals("0ae4fa9d5e6c3e22742906efeff1201f", MiscUtils.tripleMd5("001000000003_111111"));
    }

    @Test
    public void hexKeysDecodeToTheSameBytesInBothHelpers() {
        // 0xAB and 0xFF need the byte cast because they lie above Java's signed byte range; the
        // lowercase hex pairs map to bytes in order.
        byte[] expected = {0x11, (byte) 0xAB, 0x00, (byte) 0xFF};
        assertArrayEquals(expected, AesCipher.hexToBytes("11ab00ff"));
        assertArrayEquals(expected, MiscUtils.hexToBytes("11ab00ff"));
    }

    @Test
    public void requestBodyEncryptedWithAKeyDecryptsBackWithTheSameKeyOnly() throws Exception {
        String body = "{\"did\":1001,\"EM\":\"1\",\"loginSource\":6,\"name\":\"白糖\"}";
        String key = "11111111111111111111111111111111";
        // The encrypted text is Base64, and decryptAes takes that same text back with the same
        // key.
        String bd = AesCipher.encryptAesToBase64(body, key);
        assertNotEquals(body, bd);
        assertEquals(body, AesCipher.bytesToUtf8String(AesCipher.decryptAes(bd, key)));
        byte[] other = null;
        // A wrong key may either throw, most often on the padding check, or return bytes; both
        // cases pass.
        try {
            other = AesCipher.decryptAes(bd, "22222222222222222222222222222222");
        } catch (Exception expected) {
            // a wrong key usually fails the padding check
        }
        // When bytes come back, they must not decode to the original body.
        if (other != null) {
            assertNotEquals(body, AesCipher.bytesToUtf8String(other));
        }
    }

    @Test
    public void hexTextDecryptsLikeTheSameBytesInBase64() throws Exception {
        String key = "11111111111111111111111111111111";
        byte[] encrypted = AesCipher.encryptAes("白糖", key);
        // bytesToHex followed by decryptAesHex must give back the same plaintext that decryptAes
        // gets from the Base64 form of these bytes.
        assertEquals("白糖", AesCipher.bytesToUtf8String(AesCipher.decryptAesHex(AesCipher.bytesToHex(encrypted), key)));
    }

    @Test
    public void loginCodeDecryptsWithTheTripleMd5KeyOfAccountAndPassword() throws Exception {
        // encryptWithKey is handed the raw account_password text; decrypting with tripleMd5 of
        // that same text shows that this hash is the AES key it uses.
        String cd = MiscUtils.encryptWithKey("100001|1500000000000", "100001_111111");
        String key = MiscUtils.tripleMd5("100001_111111");
        assertEquals("100001|1500000000000", AesCipher.bytesToUtf8String(AesCipher.decryptAes(cd, key)));
    }
}
