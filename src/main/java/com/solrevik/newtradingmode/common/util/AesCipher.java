/*
 * Wraps JCE ciphers for AES and DES along with hex, UTF-8 and Base64 conversion. The AES overloads
 * all reduce to encryptAes(byte[], SecretKeySpec) and decryptAes(byte[], Key). Strings pass
 * through toBytes, key strings are converted by a hexToBytes method, and Base64 is decoded on
 * input or encoded on output. The DES path, encryptWithSalt over encryptDesBase64, swallows errors
 * and returns an empty string.
 */
package com.solrevik.newtradingmode.common.util;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("NewApi")
public class AesCipher {
	private static final String ALGORITHM_RSA = "RSA";
	private static final String ALGORITHM_AES = "AES";
	/**
	 * ISO10126 padding always adds 1 to 16 bytes, so ciphertext is the input length rounded up to
	 * the next multiple of 16: 5 bytes give 16, and 16 bytes give 32.
	 */
	private static final String AES_CBC_PADDING = "AES/CBC/ISO10126Padding";
	
	private static final String RSA_N = "";
	private static final String RSA_D = "";
	private static final String RSA_E = "";
	public static final String DEFAULT_VALUE = "";
	public static String salt = "";
	private static final String DES_CBC_PADDING = "DES/CBC/PKCS5Padding";
	
	// 初始化向量
	private static final IvParameterSpec IV_SPEC = new IvParameterSpec(
			new byte[16]);
	
	/**
	 * Uses the platform default charset; a null string makes getBytes throw, which is caught, so
	 * null is returned.
	 */
	public static byte[] toBytes(String s) {
		byte[] result = null;
		try {
			result = s.getBytes();
		} catch (Exception e) {
		}
		return result;
	}

	/** AES加密，密钥类型SecretKeySpec
	 */
	public static byte[] encryptAes(byte[] bytes, SecretKeySpec secretKeySpec)
			throws Exception {
		Cipher cipher = Cipher.getInstance(AES_CBC_PADDING);
		// Encryption and decryption share the one static IV, so the ciphertext carries no IV and
		// decryptAes needs only the key.
		cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, IV_SPEC);
		byte[] encrypted = cipher.doFinal(bytes);
		return encrypted;
	}

	/** AES加密，密钥类型SecretKeySpec, 返回Base64字符串
	 */
	public static String encryptAesToBase64(byte[] bytes,
			SecretKeySpec secretKeySpec) throws Exception {
		return Base64.encodeToString(
				AesCipher.encryptAes(bytes, secretKeySpec), Base64.DEFAULT);
	}

	/** AES加密，密钥类型byte[]
	 */
	public static byte[] encryptAes(byte[] bytes, byte[] key) throws Exception {
		// SecretKeySpec rejects a null or empty array; Cipher.init then rejects AES keys other
		// than 16, 24 or 32 bytes.
		SecretKeySpec sk = new SecretKeySpec(key, ALGORITHM_AES);
		return AesCipher.encryptAes(bytes, sk);
	}

	/** AES加密，字符串
	 */
	public static byte[] encryptAes(String s, byte[] key) throws Exception {
		byte[] bytes = AesCipher.toBytes(s);
		return AesCipher.encryptAes(bytes, key);
	}

	/** AES加密，密钥类型byte[]，返回Base64字符串
	 */
	public static String encryptAesToBase64(byte[] bytes, byte[] key)
			throws Exception {
		return Base64.encodeToString(AesCipher.encryptAes(bytes, key),
				Base64.DEFAULT);
	}

	/** AES加密，字符串，返回Base64字符串
	 */
	public static String encryptAesToBase64(String s, byte[] key)
			throws Exception {
		byte[] bytes = AesCipher.toBytes(s);
		return AesCipher.encryptAesToBase64(bytes, key);
	}
	/** AES加密，字符串密钥
	 */
	public static byte[] encryptAes(byte[] bytes, String key) throws Exception {
		byte[] keyBytes = hexToBytes(key);
		return AesCipher.encryptAes(bytes, keyBytes);
	}
	// 将十六进制字符串转为二进制
	public static byte[] hexToBytes(String str) {
		// Two characters per byte: "0A1F" gives {0x0A, 0x1F}, "FF" parses to 255 and casts to -1,
		// an odd final character is ignored, and non-hex text throws NumberFormatException.
		byte[] byteArray = new byte[str.length() / 2];
		for (int i = 0; i < byteArray.length; i++) {
			String subStr = str.substring(2 * i, 2 * i + 2);
			byteArray[i] = ((byte) Integer.parseInt(subStr, 16));
		}
		return byteArray;
	}
	
	/**
	 *  AES加密，字符串密钥，返回Base64字符串
	 */
	public static String encryptAesToBase64(byte[] bytes, String key) throws Exception {
		return Base64.encodeToString(AesCipher.encryptAes(bytes, key),
				Base64.DEFAULT);
	}

	/** AES加密，字符串，字符串密钥
	 */
	public static byte[] encryptAes(String s, String key) throws Exception {
		byte[] bytes = AesCipher.toBytes(s);
		return AesCipher.encryptAes(bytes, key);
	}
	
	/** AES加密，字符串密钥，返回Base64字符串
	 */
	public static String encryptAesToBase64(String s, String key) throws Exception {
		return Base64.encodeToString(AesCipher.encryptAes(s, key),
				Base64.DEFAULT);
	}
	/**
	 * AES 解密，Key抽象类
	 */
	public static byte[] decryptAes(byte[] bytes, Key key) throws Exception {
		Cipher cipher = Cipher.getInstance(AES_CBC_PADDING);
		cipher.init(Cipher.DECRYPT_MODE, key, IV_SPEC);

		return cipher.doFinal(bytes);
	}
	
	/**
	 * AES 解密，Key抽象类，返回数据没有BASE64
	 */
	public static byte[] decryptAes(String base64String, Key key) throws Exception {
		byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
		return AesCipher.decryptAes(bytes, key);
	}
	/**
	 * AES 解密，byte[]密钥
	 */
	public static byte[] decryptAes(byte[] bytes, byte[] key) throws Exception {
		SecretKeySpec sk = new SecretKeySpec(key, ALGORITHM_AES);
		return AesCipher.decryptAes(bytes, sk);
	}

	public static byte[] decryptAes(String Base64String, byte[] key)
			throws Exception {
		byte[] bytes = Base64.decode(Base64String, Base64.DEFAULT);
		return AesCipher.decryptAes(bytes, key);
	}

	public static byte[] decryptAes(byte[] bytes, String key) throws Exception {
		byte[] keyBytes = MiscUtils.hexToBytes(key);
		return AesCipher.decryptAes(bytes, keyBytes);
	}

	public static byte[] decryptAes(String Base64String, String key)
			throws Exception {
		byte[] bytes = Base64.decode(Base64String, Base64.DEFAULT);
		return AesCipher.decryptAes(bytes, key);
	}

	public static byte[] decryptAesHex(String hexString, String key)
			throws Exception {
		// Here the ciphertext arrives as hex text and is decoded by this class's hexToBytes before
		// the String-key overload handles the key.
		byte[] bytes = AesCipher.hexToBytes(hexString);
		return AesCipher.decryptAes(bytes, key);
	}
	/**
	 * 把默认的二进制字符转换成字符串
	 */
	public static String bytesToUtf8String(byte[] bytes) {
		String result = null;
		try {
			// UTF-8 is a charset every Java platform must support, so the null fallback is not
			// reached for a valid array.
			result = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	public static String encryptWithSalt(String text, String password, String key) {
		String encrypted = "";
		try {
			// The plaintext is text, salt and password joined with no separator, encrypted with
			// DES under key; any failure yields an empty string.
			encrypted = AesCipher.encryptDesBase64(text + salt + password, key);
		} catch (Exception e) {
		}
		return encrypted;
	}
	
	private static String CHARSET = "UTF-8";

	public static byte[] digestMessage(final String payload) throws IOException {
		try {
			final MessageDigest digest = MessageDigest
					.getInstance("");
			// UnsupportedEncodingException is already an IOException; security failures from
			// getInstance are wrapped so callers catch one checked type.
			return digest.digest(payload.getBytes(CHARSET));
		} catch (final GeneralSecurityException e) {
										throw new IOException(e);
		}
	}
	public static String encryptDesBase64(String data, String key) {
		String result = "";
		try {
			byte[] bytes = AesCipher.encryptDes(data.getBytes(CHARSET),
					key.getBytes());
			// Base64.DEFAULT wraps long output and ends with a newline; removing every newline
			// yields one unbroken line.
			result = Base64.encodeToString(bytes, Base64.DEFAULT).replace(
					"\n", "");
		} catch (Exception e) {
		}
		return result;
	}
	
	public static byte[] encryptDes(byte[] bytes, byte[] key) throws Exception {
		DESKeySpec dks = new DESKeySpec(key);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey securekey = keyFactory.generateSecret(dks);
		Cipher cipher = Cipher.getInstance(DES_CBC_PADDING);
		// DESKeySpec reads the first 8 key bytes and throws if fewer exist; the whole key array is
		// also passed as the IV, which DES in CBC mode expects to be 8 bytes long.
		cipher.init(Cipher.ENCRYPT_MODE, securekey, new IvParameterSpec(key));
		return cipher.doFinal(bytes);
	}
	
	public static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF makes the byte unsigned: -1 becomes "ff", then "FF"; 0x0A becomes
			// "a" and is padded to "0A".
			String hex = Integer.toHexString(0xFF & bytes[i]);
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex.toUpperCase());
		}
		return sb.toString();
	}
}
