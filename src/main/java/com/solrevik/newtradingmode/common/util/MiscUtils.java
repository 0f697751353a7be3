/*
 * A mix of static helpers. They cover date-time parsing and relative-time labels built on
 * per-thread SimpleDateFormat instances, lenient number parsing, checks for blank, email, digit
 * and username strings, MD5 hex hashing, hex decoding, and encryption helpers that delegate to
 * AesCipher. The date methods expect the yyyy-MM-dd HH:mm:ss layout in the default time zone and
 * compare days by their formatted yyyy-MM-dd strings. The parse helpers swallow failures and fall
 * back to null, zero, false or a given default.
 */
package com.solrevik.newtradingmode.common.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class MiscUtils {
	private static final String ALGORITHM = "AES";
	private static final int BUFFER_SIZE = 4096;

	private static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");


	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own instance on its first
	 * get().
	 */
	public final static ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return createFormatter();
		}

		protected SimpleDateFormat createFormatter() {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
	};
	public final static ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return createFormatter();
		}

		protected SimpleDateFormat createFormatter() {
			return new SimpleDateFormat("yyyy-MM-dd");
		}
	};


	public static Date parseDateTime(String dateTime) {
		Date date = null;
		try {
			// Unparseable text gives null; parse reads from the start and may ignore trailing
			// characters.
			date = DATE_TIME_FORMAT.get().parse(dateTime);
		} catch (ParseException e) {
		}
		return date;
	}

	public static String currentDateTime() {
		return DATE_TIME_FORMAT.get().format(new Date());
	}

	/**
	 * @param dateTimeString yyyy-MM-dd HH:mm:ss
	 */
	public static String formatRelativeTime(String dateTimeString) {
		Date date = parseDateTime(dateTimeString);
		if (date == null) {
			return "Unknown";
		}

		String result;
		// On the same calendar day the label is whole hours elapsed, or minutes (at least 1) when
		// under an hour. For example, 90 minutes ago gives 1小时前 and 20 minutes ago gives 20分钟前.
		Calendar nowCal = Calendar.getInstance();
		if (DATE_FORMAT.get().format(nowCal.getTime()).equals(DATE_FORMAT.get().format(date))) {// 计算与当前日期是否相同
			// 如果是同一天，显示小时前
			int hour = (int) ((nowCal.getTimeInMillis() - date.getTime()) / (60 * 60 * 1000));
			if (hour == 0) {
				// 如果少于一小时，显示分钟前
				long min = Math.max((nowCal.getTimeInMillis() - date.getTime()) / (60 * 1000), 1);
				result = min + "分钟前";
			} else
				result = hour + "小时前";
		} else {
			// On other days, each instant plus its zone offset, divided by the milliseconds in a
			// day, gives a local day number, and intervalDays is today's number minus the date's.
			// For example, 23:30 on the previous day against 02:00 now gives 1, shown as 昨天,
			// though only 2.5 hours passed.
			long day = (date.getTime() + nowCal.getTimeZone().getOffset(date.getTime())) / (1000 * 60 * 60 * 24);
			int intervalDays = (int) ((nowCal.getTimeInMillis() + nowCal.getTimeZone().getOffset(nowCal.getTimeInMillis())) / (1000 * 60 * 60 * 24) - day);
			if (intervalDays == 0) {
				int hour = (int) ((nowCal.getTimeInMillis() - date.getTime()) / (60 * 60 * 1000));
				if (hour == 0) {
					// 如果少于一小时，显示分钟前
					long min = Math.max((nowCal.getTimeInMillis() - date.getTime()) / (60 * 1000), 1);
					result = min + "分钟前";
				} else
					result = hour + "小时前";
			} else if (intervalDays == 1) {
				result = "昨天";
			} else if (intervalDays == 2) {
				result = "前天";
			} else if (intervalDays > 2 && intervalDays <= 10) {
				result = intervalDays + "天前";
			} else if (intervalDays > 10) {
				// Past ten days the plain yyyy-MM-dd date is shown instead of a count.
				result = DATE_FORMAT.get().format(date);
			} else {
				// 日期晚于今天时原样返回
				result = dateTimeString;
			}
		}
		return result;
	}

	public static boolean isToday(String dateTimeString) {
		Date date = parseDateTime(dateTimeString);
		Date nowDate = new Date();
		// True only when the parsed date falls on the current day in the default time zone;
		// unparseable input gives false.
		return date == null ? false : DATE_FORMAT.get().format(nowDate).equals(DATE_FORMAT.get().format(date));
	}

	public static boolean isBlank(String str) {
		if (str == null || "".equals(str)) {
			return true;
		} else {
			for (int i = 0; i < str.length(); i++) {
				char c = str.charAt(i);
				// Only space, tab, CR and LF count as blank; other whitespace such as form feed
				// makes the string non-blank.
				if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
					return false;
				}
			}
			return true;
		}
	}

	public static boolean isEmail(String text) {
		if (text == null || text.trim().length() == 0) {
			return false;
		}
		// matches needs the whole text to fit, so leading or trailing spaces fail even though the
		// trim check above passed.
		return EMAIL_PATTERN.matcher(text).matches();
	}

	public static int parseIntOrDefault(String str, int defaultValue) {
		try {
			// Any failure, including null or text like 12a, returns defaultValue.
			return Integer.parseInt(str);
		} catch (Exception ex) {
			return defaultValue;
		}
	}

	public static int toIntOrZero(Object obj) {
		// Relies on toString, so a Double 3.0 becomes "3.0", fails parseInt and yields 0.
		return obj != null ? parseIntOrDefault(obj.toString(), 0) : 0;
	}

	public static long parseLongSafe(String str) {
		long result = 0L;
		try {
			result = Long.parseLong(str);
		} catch (Exception e) {
		}
		return result;
	}

	public static boolean parseBooleanSafe(String str) {
		boolean result = false;
		try {
			// parseBoolean is true only for "true" in any letter case and false for anything else,
			// including null.
			result = Boolean.parseBoolean(str);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static String encryptWithKey(String originStr, String key) {
		try {
			// The key goes through tripleMd5 first, so AesCipher receives a 32-character hex
			// string; any exception yields null.
			return AesCipher.encryptAesToBase64(originStr, tripleMd5(key));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String tripleMd5(String key) {
		// Each round hashes the previous round's lowercase hex text, not the raw digest bytes.
		String hashingContent = key;
		hashingContent = md5Hex(hashingContent);
		hashingContent = md5Hex(hashingContent);
		hashingContent = md5Hex(hashingContent);
		return hashingContent;
	}

	public static String md5Hex(String value) {
		byte[] digest;
		try {
			digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}

		StringBuilder s = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			// Bytes below 0x10 get a leading zero so every byte gives two characters, e.g. 0x0A
			// becomes 0a; the result is always 32 lowercase hex characters.
			if ((b & 0xFF) < 0x10)
				s.append("0");
			s.append(Integer.toHexString(b & 0xFF));
		}
		return s.toString();
	}

	public static boolean isDigits(String string) {
		// 使用正规表达式
		Pattern pattern = Pattern.compile("[0-9]*");

		// The pattern is compiled on every call; [0-9]* also matches the empty string, so ""
		// returns true.
		return pattern.matcher(string).matches();
	}

	public static boolean isValidUsername(String str) {
		// 使用正规表达式
		Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]{1,20}$");

		// Accepts 1 to 20 ASCII letters, digits or underscores: user_01 passes, while an empty
		// string or 21 characters fails.
		return pattern.matcher(str).matches();
	}

	public static void main(String[] args) {
		String k = "001000000003_111111";
		// Prints the tripleMd5 hash of a sample key.
		System.out.println(tripleMd5(k));
	}
	
	public static void swap(String[]array,int x,int y) {
		// Swaps in place; an index outside the array throws ArrayIndexOutOfBoundsException.
		String temp = array[x];
		array[x] = array[y];
		array[y] = temp;
	}
	
	public static byte[] decryptToBytes(String content,String key){
		byte[]result = null;
		try {
			// The decrypted bytes are read as UTF-8 and cut at the first |, and the part before it
			// is hex-decoded, so 0A1B|rest gives {0x0A, 0x1B}. A null result from decryptAes, or
			// any exception, gives null.
			byte[] bytes =  AesCipher.decryptAes(content, key);
			if(bytes != null){
				String desc = AesCipher.bytesToUtf8String(bytes);
				desc= desc.split("\\|")[0];
				result = hexToBytes(desc);
			}
		} catch (Exception e) {

		}
		return result;
	}
	/**
	 * 将16进制字符串还原为字节数组
	 * 
	 * @param hexString
	 */
	public static byte[] hexToBytes(String hexString) {
		if (null == hexString || "".equals(hexString))
			return null;
		// Uppercasing lets charToNibble find lowercase digits; a final odd character is dropped,
		// so 0a1 gives {0x0A}.
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] data = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			// The high nibble shifted left by 4 is OR-ed with the low one: FF gives 0xF0 | 0x0F =
			// 0xFF, stored as (byte) -1.
			data[i] = (byte) (charToNibble(hexChars[pos]) << 4 | charToNibble(hexChars[pos + 1]));
		}
		return data;
	}

	private static byte charToNibble(char c) {
		// The character's index in the digit string is its value; characters not in it give -1.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	/**
	 * 将输入流转换为字符串
	 * 
	 * @param is
	 * @param charsetName
	 */
	public static String readStreamToString(InputStream is,
			String charsetName) throws Exception {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] b = new byte[BUFFER_SIZE];
		int len;
		// Reads in chunks of 4096 bytes until end of stream and then decodes everything at once,
		// so a multi-byte character split across chunks stays intact. The stream is left open for
		// the caller to close.
		while ((len = is.read(b, 0, BUFFER_SIZE)) != -1) {
			os.write(b, 0, len);
		}

		return new String(os.toByteArray(), charsetName);
	}
}
