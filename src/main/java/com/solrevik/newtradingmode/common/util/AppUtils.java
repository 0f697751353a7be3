/*
 * Static helpers for strings, dates, decimal numbers and a few Android device services, with no
 * mutable state; each call builds its own formatter or parser. The string helpers mostly wrap
 * Commons Lang StringUtils and turn null or empty input into an empty result instead of failing.
 * The date helpers keep only the digits of free-form input, pick a SimpleDateFormat pattern from
 * the digit count, and pass the text to convertDate. convertDate fills any missing year, month or
 * day from the clock and writes the 14-digit yyyyMMddHHmmss form. The number helpers check text
 * with isNumeric, parse it to BigDecimal after dropping grouping commas, and render it through
 * formatBigDecimal with a chosen scale and RoundingMode.
 */
package com.solrevik.newtradingmode.common.util;

import android.content.Context;
import android.media.RingtoneManager;
import android.os.Vibrator;

import c.a.a.a.w;
import org.apache.commons.lang3.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * All members are static. Several constants below are used as values rather than labels: ONE and
 * TWO are Calendar field indexes in dateDiff, and ONE and NONE stand for the greater-than and
 * less-than results of BigDecimal.compareTo.
 */
public class AppUtils {

    public static final String DOLLAR_SUFFIX = "Dollar$";
	// ==================== 通用常量 ====================
	public static final int LEVEL_50 = 50;
	public static final int LEVEL_60 = 60;
	public static final int LEVEL_70 = 70;
	public static final int LEVEL_80 = 80;
	public static final int LEVEL_90 = 90;
	public static final int LEVEL_100 = 100;

	public static final int THOUSAND = 1000;
	public static final int TEN_THOUSAND = 10000;

	public static final int HUNDRED_THOUSAND = 100000;

	public static final float NEGATIVE_ONE_FLOAT = -1.0f;
	public static final float ZERO_FLOAT = 0f;
	public static final float HALF_FLOAT = 0.5f;
	public static final float ONE_FLOAT = 1.0f;

	public static final double NEGATIVE_ONE_DOUBLE = -1.0;
	public static final double ZERO_DOUBLE = 0.0;
	public static final double HALF_DOUBLE = 0.5;
	public static final double ONE_DOUBLE = 1.0;

	@Deprecated
	public static final int SIZE_115 = 115;
	@Deprecated
	public static final int SIZE_160 = 160;
	@Deprecated
	public static final int SIZE_200 = 200;
	@Deprecated
	public static final int SIZE_25 = 25;
	@Deprecated
	public static final int SIZE_1000 = 1000;

	public static final int NOT_FOUND = -1;
	public static final int INVALID_INDEX = -1;
	public static final String MINUS_ONE_TEXT = "-1";
	public static final String ZERO_TEXT = "0";
	public static final String ONE_TEXT = "1";
	public static final String TWO_TEXT = "2";
	public static final String THREE_TEXT = "3";
	public static final String FOUR_TEXT = "4";

	// Common key constants
	public static final String SESSION_ID_KEY = "sessionID";
	public static final String COMPANY_CODE_KEY = "companyCode";
	public static final String CUSTOMER_CODE_KEY = "customerCode";
	public static final String CHANNEL_TYPE_KEY = "channelType";
	public static final String ACCOUNT_KIND_KEY = "accountKind";
	public static final String BUSINESS_TYPE_KEY = "businessType";
	public static final String SCREEN_NO_KEY = "screenNo";
	@Deprecated
	public static final String TWELVE_TEXT = "12";

	@Deprecated
	public static final String FIFTY_TEXT = "50";
	/**
	 * The 14-digit layout that most date helpers parse into or format out of; extractDatePart
	 * finds year, month and day by where yyyy, MM and dd sit in such a pattern.
	 */
	public static final String COMPACT_DATETIME_PATTERN = "yyyyMMddHHmmss";

	@Deprecated
	public static final String CHINESE_DATE_FORMAT = "%s年%s月%s日";
	@Deprecated
	public static final String DASH_DATE_FORMAT = "%s-%s-%s";
	@Deprecated
	public static final String SLASH_DATE_FORMAT = "%s/%s/%s";
	@Deprecated
	public static final String DASH_DATETIME_FORMAT = "%s-%s-%s %s:%s";
	@Deprecated
	public static final String SLASH_DATETIME_FORMAT = "%s/%s/%s %s:%s";
	@Deprecated
	public static final String DASH_DATETIME_SECONDS_FORMAT = "%s-%s-%s %s:%s:%s";
	@Deprecated
	public static final String SLASH_DATETIME_SECONDS_FORMAT = "%s/%s/%s %s:%s:%s";
	@Deprecated
	public static final String CHINESE_DATETIME_FORMAT = "%s年%s月%s日 %s时%s分";
	@Deprecated
	public static final String TRADITIONAL_DATETIME_FORMAT = "%s年%s月%s日 %s時%s分";
	@Deprecated
	public static final String CHINESE_DATE_TIME_COLON_FORMAT = "%s年%s月%s日 %s:%s";

	public static final String SPACE = " ";
	public static final String IDEOGRAPHIC_SPACE = "　";
	public static final String TAB = "\t";
	public static final String CARRIAGE_RETURN = "\r";
	public static final String LINE_FEED = "\n";
	public static final String CRLF = "\r\n";
	public static final String EMPTY = "";
	public static final String DOT = ".";
	public static final String DASH = "-";
	public static final String PLUS = "+";
	public static final String MINUS = "-";
	public static final String SLASH = "/";
	public static final String PERCENT = "%";
	public static final String DOLLAR = "$";
	public static final String COMMA = ",";
	public static final String COLON = ":";
	public static final String EQUALS_SIGN = "=";
	public static final String OPEN_PAREN = "(";
	public static final String CLOSE_PAREN = ")";
	public static final String OPEN_BRACKET = "[";
	public static final String CLOSE_BRACKET = "]";
	public static final String OPEN_ANGLE = "<";
	public static final String CLOSE_ANGLE = ">";
	public static final String DOUBLE_QUOTE = "\"";

	public static final String MINUS_TWO_TEXT = "-2";
	public static final int MINUS_TWO = -2;
	public static final int FOUR_FLAG = 4;

	public static final int TWO_FLAG = 2;
	public static final int ONE_FLAG = 1;
	@Deprecated
	public static final String CHINESE_DATE_HOUR_MINUTE_FORMAT = "%s年%s月%s日 %s:%s";
	@Deprecated
	public static final String CHINESE_DATE_TIME_SECONDS_FORMAT = "%s年%s月%s日 %s时%s分%s秒";
	@Deprecated
	public static final String TRADITIONAL_DATE_TIME_SECONDS_FORMAT = "%s年%s月%s日 %s時%s分%s秒";
	@Deprecated
	public static final String CHINESE_DATE_TIME_COLON_SECONDS_FORMAT = "%s年%s月%s日 %s:%s:%s";
	@Deprecated
	public static final String CHINESE_DATE_TIME_COLON_SECONDS_ALT_FORMAT = "%s年%s月%s日 %s:%s:%s";

	public static final String YEAR_PATTERN = "yyyy";

	public static final String SHORT_YEAR_PATTERN = "yy";

	public static final String MONTH_PATTERN = "MM";

	public static final String DAY_PATTERN = "dd";

	public static final String HOUR_PATTERN = "HH";

	public static final String MINUTE_PATTERN = "mm";

	public static final String SECOND_PATTERN = "ss";


	/**
	 * Character set for filterChars; keeping only these drops separators such as '-', '/', ':' or
	 * spaces before a date pattern is chosen by length.
	 */
	public static final String DIGITS = "1234567890";
	public static final String DASH_DATETIME_PATTERN = "yyyy-MM-dd HH:mm";
	public static final String DASH_DATETIME_SECONDS_PATTERN = "yyyy-MM-dd HH:mm:ss";
	public static final String SLASH_DATETIME_PATTERN = "yyyy/MM/dd HH:mm";
	public static final String SLASH_DATETIME_SECONDS_PATTERN = "yyyy/MM/dd HH:mm:ss";
	public static final String CHINESE_DATETIME_PATTERN = "yyyy年MM月dd日 HH:mm";
	public static final String CHINESE_DATETIME_SECONDS_PATTERN = "yyyy年MM月dd日 HH:mm:ss";
	public static final String CHINESE_DATETIME_HOUR_PATTERN = "yyyy年MM月dd日 HH時mm分";
	public static final String CHINESE_DATETIME_HOUR_SECONDS_PATTERN = "yyyy年MM月dd日 HH時mm分ss秒";
	public static final String SHORT_DATETIME_PATTERN = "MM-dd HH:mm";
	public static final String SHORT_DATETIME_SECONDS_PATTERN = "MM-dd HH:mm:ss";
	public static final String SLASH_DATE_PATTERN = "yyyy/MM/dd";
	public static final String DASH_DATE_PATTERN = "yyyy-MM-dd";
	public static final String SHORT_SLASH_DATE_PATTERN = "MM/dd";
	/**
	 * Equals the value BigDecimal.compareTo returns for less-than, which isNegative and isLessThan
	 * test against.
	 */
	public static final int NONE = -1;
	public static final int ZERO = 0;
	public static final int ONE = 1;
	public static final int TWO = 2;
	public static final int THREE = 3;
	public static final int FOUR = 4;
	public static final int FIVE = 5;
	public static final int SIX = 6;
	public static final int SEVEN = 7;
	public static final int EIGHT = 8;
	public static final int NINE = 9;
	public static final int TEN = 10;
	public static final int ELEVEN = 11;
	public static final int TWELVE = 12;
	public static final int THIRTEEN = 13;
	public static final int FOURTEEN = 14;
	public static final int FIFTEEN = 15;
	public static final int SIXTEEN = 16;
	public static final int SEVENTEEN = 17;
	public static final int EIGHTEEN = 18;
	public static final int NINETEEN = 19;
	public static final int TWENTY = 20;
	public static final int THIRTY = 30;
	public static final int FORTY = 40;

	// ==================== 代码/日期/金额全局变量 ====================
	/** 空对象 */
	public static final Object NULL_OBJECT = null;
	/** 布尔真 */
	public static final boolean TRUE_VALUE = true;
	/** 布尔否 */
	public static final boolean FALSE_VALUE = false;
	/** 正无穷方向（CEILING） */
	public static final RoundingMode ROUND_CEILING = RoundingMode.CEILING;
	/** 向零方向（DOWN） */
	public static final RoundingMode ROUND_DOWN = RoundingMode.DOWN;
	/** 远离零方向 */
	public static final RoundingMode ROUND_UP = RoundingMode.UP;
	/** 负无穷方向 */
	public static final RoundingMode ROUND_FLOOR = RoundingMode.FLOOR;
	/** 四舍五入（HALF_UP） */
	public static final RoundingMode ROUND_HALF_UP = RoundingMode.HALF_UP;
	/** 五舍六入（HALF_DOWN） */
	public static final RoundingMode ROUND_HALF_DOWN = RoundingMode.HALF_DOWN;
	/** 银行家舍入（HALF_EVEN） */
	public static final RoundingMode ROUND_HALF_EVEN = RoundingMode.HALF_EVEN;
	// ==================== String 类方法 ====================

	public static String left(String source, int length) {
		// Null-safe: a null source gives null, a negative length gives "", and a length past the
		// end returns the whole source.
		return StringUtils.left(source, length);
	}

	public static String right(String source, int length) {
		return StringUtils.right(source, length);
	}
	public static String substring(String source, int start, int length) {
		// The third argument is a length, not an end index: substring("abcdef", 2, 3) yields
		// "cde"; extractDatePart uses this to cut a fixed-width date field.
		return StringUtils.mid(source, start, length);
	}
	public static String[] split(String source, String delimiter) {
		// StringUtils.split treats delimiter as a set of single characters and drops empty tokens,
		// so split("a,,b", ",") has two elements and split(".", ".") has none; normalizeNumber
		// depends on that empty result.
		return StringUtils.split(source, delimiter);
	}

	public static String replace(String source, String searchStr, String replaceStr) {
		// Null stays null and empty stays empty before delegating; otherwise every occurrence of
		// searchStr is replaced.
		if (isNull(source)) return null;
		if (isEmpty(source)) return "";
		return StringUtils.replace(source, searchStr, replaceStr);
	}

	public static String trimmed(String source) {
		// Maps null to "" as well, whereas StringUtils.trim alone keeps null.
		return isEmpty(source) ? "" : StringUtils.trim(source);
	}

	public static String stripLeading(String source) {
		if (isEmpty(source)) return "";
		// Finds the trimmed core inside the original and keeps everything from its start, so "  ab
		// " becomes "ab  "; String.trim counts every char up to U+0020 as whitespace.
		return StringUtils.substring(source, indexOf(source, source.trim()));
	}

	public static String stripTrailing(String source) {
		if (isEmpty(source)) return "";
		// The end index is the core's start plus its length, so "  ab  " becomes "  ab".
		return StringUtils.substring(source, 0, indexOf(source, source.trim()) + source.trim().length());
	}

	public static String upperCase(String source) {
		return StringUtils.upperCase(source);
	}

	public static String lowerCase(String source) {
		return StringUtils.lowerCase(source);
	}

	public static String capitalize(String source) {
		return StringUtils.capitalize(source);
	}

	public static String reverse(String source) {
		return StringUtils.reverse(source);
	}

	public static String compact(String source) {
		// Removes whitespace anywhere in the string, not only at the ends: "a b c" becomes "abc".
		return StringUtils.deleteWhitespace(source);
	}

	public static boolean contains(String source, String searchStr) {
		return StringUtils.contains(source, searchStr);
	}

	public static int indexOf(String source, String searchStr) {
		return StringUtils.indexOf(source, searchStr);
	}

	public static int lastIndexOf(String source, String searchStr) {
		return StringUtils.lastIndexOf(source, searchStr);
	}

	public static boolean endsWith(String source, String searchStr) {
		return StringUtils.endsWith(source, searchStr);
	}

	/**
	 * Compares with FALSE_VALUE instead of negating; a null source with a non-null suffix makes
	 * endsWith false and this true.
	 */
	public static boolean doesNotEndWith(String source, String searchStr) {
		return endsWith(source, searchStr) == FALSE_VALUE;
	}

	public static boolean startsWith(String source, String searchStr) {
		return StringUtils.startsWith(source, searchStr);
	}

	public static boolean doesNotStartWith(String source, String searchStr) {
		return startsWith(source, searchStr) == FALSE_VALUE;
	}

	public static boolean equalsIgnoreCase(String source, String compareStr) {
		return StringUtils.equalsIgnoreCase(source, compareStr);
	}

	public static boolean notEqualsIgnoreCase(String source, String compareStr) {
		return equalsIgnoreCase(source, compareStr) == FALSE_VALUE;
	}

	public static boolean isBlank(String source) {
		// Null, empty, or text made only of characters that trim removes counts as blank.
		return source == null || source.trim().length() == 0 ? TRUE_VALUE : FALSE_VALUE;
	}

	public static boolean isNotBlank(String source) {
		return isBlank(source) == FALSE_VALUE ? TRUE_VALUE : FALSE_VALUE;
	}

	public static String defaultIfBlank(String source, String defaultStr) {
		return isBlank(source) == FALSE_VALUE ? source : defaultStr;
	}

	public static boolean isWhitespace(String source) {
		// Each constant is passed as the container and source as the search text. The result is
		// therefore true when source appears inside one of " ", "\r", "\n", "\r\n" or "\t", which
		// includes the empty string. A null source makes every contains call false.
		return contains(SPACE, source) == TRUE_VALUE
				|| contains(CARRIAGE_RETURN, source) == TRUE_VALUE
				|| contains(LINE_FEED, source) == TRUE_VALUE
				|| contains(CRLF, source) == TRUE_VALUE
				|| contains(TAB, source) == TRUE_VALUE
				? TRUE_VALUE : FALSE_VALUE;
	}

	public static boolean isNotWhitespace(String source) {
		return isWhitespace(source) == FALSE_VALUE ? TRUE_VALUE : FALSE_VALUE;
	}

	public static String defaultIfWhitespace(String source, String defaultStr) {
		// Because of the argument order in isWhitespace, only a source equal to part of a
		// whitespace constant, or "", is replaced by defaultStr.
		return isWhitespace(source) == FALSE_VALUE ? source : defaultStr;
	}

	public static boolean isSpace(String source) {
		// Same argument order as isWhitespace: true for exactly " " or "", false for longer text
		// even if it holds spaces.
		return contains(SPACE, source) == TRUE_VALUE ? TRUE_VALUE : FALSE_VALUE;
	}

	public static boolean isNotSpace(String source) {
		return isSpace(source) == FALSE_VALUE ? TRUE_VALUE : FALSE_VALUE;
	}

	public static String defaultIfSpace(String source, String defaultStr) {
		return isSpace(source) == FALSE_VALUE ? source : defaultStr;
	}

	public static boolean isZero(String source) {
		// Empty or null is not zero, so defaultIfZero leaves missing text as it is.
		if (isEmpty(source)) {
			return FALSE_VALUE;
		}

		if (equalsIgnoreCase(source, ZERO_TEXT) == TRUE_VALUE) {
			return TRUE_VALUE;
		}

		// Unparseable text falls back to -1, which never equals zero, so "abc" is false; "0.00"
		// and "-0" parse to a zero double and return true.
		double value = toDoubleOrDefault(source, NEGATIVE_ONE_DOUBLE);
		if (value - ZERO_DOUBLE == ZERO_DOUBLE) {
			return TRUE_VALUE;
		}
		return FALSE_VALUE;
	}

	public static boolean isNotZero(String source) {
		return isZero(source) == FALSE_VALUE ? TRUE_VALUE : FALSE_VALUE;
	}

	public static String defaultIfZero(String source, String defaultStr) {
		return isZero(source) == FALSE_VALUE ? source : defaultStr;
	}

	public static boolean isNotEmpty(String source) {
		return isEmpty(source) == FALSE_VALUE ? TRUE_VALUE : FALSE_VALUE;
	}

	/**
	 * Only null and "" count as empty; whitespace-only text does not.
	 */
	public static boolean isEmpty(String source) { return StringUtils.isEmpty(source); }

	public static String defaultIfEmpty(String source, String defaultStr) {
		return isEmpty(source) == FALSE_VALUE ? source : defaultStr;
	}

	public static boolean isNull(Object source) {
		return source == null ? TRUE_VALUE : FALSE_VALUE;
	}

	public static boolean isNotNull(Object source) {
		return isNull(source) == FALSE_VALUE ? TRUE_VALUE : FALSE_VALUE;
	}

	public static Object defaultIfNull(Object source, Object defaultObj) {
		return isNull(source) == FALSE_VALUE ? source : defaultObj;
	}

	public static String repeat(String source, int count) {
		// A null source gives null and a negative count gives "".
		return StringUtils.repeat(source, count);
	}

	public static int length2(String source) {
		// StringUtils.length returns 0 for null, so the length comparisons below treat null like
		// "".
		return StringUtils.length(source);
	}

	public static boolean lengthEquals(String source, int length) {
		return length2(source) == length ? TRUE_VALUE : FALSE_VALUE;
	}

	public static boolean sameLength(String source, String compareStr) {
		return length2(source) == length2(compareStr) ? TRUE_VALUE : FALSE_VALUE;
	}

	public static boolean lengthGreaterThan(String source, int length) {
		return length2(source) > length ? TRUE_VALUE : FALSE_VALUE;
	}

	public static boolean lengthLessThan(String source, int length) {
		return length2(source) < length ? TRUE_VALUE : FALSE_VALUE;
	}

	public static boolean longerThan(String source, String compareStr) {
		return length2(source) > length2(compareStr) ? TRUE_VALUE : FALSE_VALUE;
	}

	public static boolean shorterThan(String source, String compareStr) {
		return length2(source) < length2(compareStr) ? TRUE_VALUE : FALSE_VALUE;
	}

	public static String concat(String source, String appendStr) {
		// Null and empty parts both contribute nothing, so concat(null, null) is "".
		return defaultIfEmpty(source, EMPTY) + defaultIfEmpty(appendStr, EMPTY);
	}

	public static String concatWith(String source, String... appendStrs) {
		// Starts from source, with null mapped to "", and appends each non-empty argument in
		// order; doubleQuote, wrap and the bracket helpers are built on it.
		StringBuilder sb = new StringBuilder(nullToEmpty(source));
		for (String appendStr : appendStrs) {
			sb.append(isEmpty(appendStr) ? EMPTY : appendStr);
		}
		return sb.toString();
	}

	public static String join(String... strs) {
		// Null and empty elements are skipped: join("a", null, "b") gives "ab".
		String result = EMPTY;
		StringBuilder sb = new StringBuilder(result);
		for (String str : strs) {
			sb.append(isEmpty(str) ? EMPTY : str);
		}
		return sb.toString();
	}

	public static String insertAt(String source, String insertStr, int pos) {
		if (isEmpty(source)) {
			// An empty source yields "" whatever insertStr is.
			return isEmpty(insertStr) ? EMPTY : EMPTY;
		}

		// pos may equal source.length() to append at the end; a negative position, which
		// insertBefore passes when its search text is absent, leaves source unchanged.
		if (isEmpty(insertStr) || pos < 0 || pos > source.length()) {
			return source;
		}

		StringBuilder sb = new StringBuilder(source);
		sb.insert(pos, insertStr);
		return sb.toString();
	}
	public static String insertBefore(String source, String searchStr, String insertStr) {
		if (isEmpty(insertStr)) {
			return source;
		}

		// indexOf returns -1 when searchStr is absent or either string is null, and insertAt then
		// returns source as is.
		int pos = indexOf(source, searchStr);
		return insertAt(source, insertStr, pos);
	}

	public static String replaceAll2(String source, String searchStr, String replaceStr) {
		// An empty replacement returns source unchanged instead of deleting the matches.
		if (isEmpty(replaceStr)) {
			return source;
		}

		String temp = String.valueOf(source);
		int pos = indexOf(temp, searchStr);
		while (pos >= 0) {
			temp = new StringBuilder(temp).replace(pos, pos + searchStr.length(), replaceStr).toString();
			// The search resumes after the inserted text, so replacement text that contains the
			// search string is not rescanned: "a" to "aa" in "aaa" gives "aaaaaa" and stops.
			pos = StringUtils.indexOf(temp, searchStr, pos + replaceStr.length());
		}
		return temp;
	}

	public static String deleteCharAt(String source, int pos) {
		// An out-of-range position or empty source returns source untouched.
		if (isEmpty(source) || pos < 0 || pos >= source.length()) {
			return source;
		}

		StringBuilder sb = new StringBuilder(source);
		sb.deleteCharAt(pos);
		return sb.toString();
	}

	public static String deleteRange(String source, int startPos, int endPos) {
		if (isEmpty(source)) {
			return EMPTY;
		}

		// endPos may exceed the length because StringBuilder.delete clamps it; a start past the
		// end or after endPos leaves source as is.
		if (startPos < 0 || startPos > source.length() || startPos > endPos) {
			return source;
		}

		StringBuilder sb = new StringBuilder(source);
		sb.delete(startPos, endPos);
		return sb.toString();
	}

	public static String deleteFrom(String source, int startPos) {
		if (isEmpty(source)) {
			return EMPTY;
		}

		// Truncates source at startPos; deleteRange's checks decide what happens for a bad start.
		return deleteRange(source, startPos, source.length());
	}

	public static String removeAll(String source, String removeStr) {
		String result;

		// An empty removeStr gives "" rather than source, and an empty source also gives "".
		if (isEmpty(removeStr)) {
			result = EMPTY;
		} else if (isEmpty(source)) {
			result = EMPTY;
		} else {
			result = String.valueOf(source);
			int pos = indexOf(result, removeStr);
			// Each pass removes the first match and rescans from the beginning, so matches formed
			// by a removal are removed too: "ab" taken out of "aabb" leaves "ab", then "".
			while (pos >= 0) {
				result = removeFirst(result, removeStr);
				pos = indexOf(result, removeStr);
			}
		}

		return result;
	}

	public static String removeFirst(String source, String removeStr) {
		if (isEmpty(source)) {
			return EMPTY;
		}

		if (isEmpty(removeStr)) {
			return source;
		}

		// A missing match gives pos -1, which deleteRange rejects, so source comes back unchanged.
		int pos = indexOf(source, removeStr);
		return deleteRange(source, pos, pos + removeStr.length());
	}

	public static String insertAtStart(String source, String insertStr) {
		// insertAt returns "" for an empty source, so a null or empty source stays ""; pad only
		// calls this after it has checked that source is non-empty.
		return insertAt(nullToEmpty(source), insertStr, ZERO);
	}

	public static String leftPad(String source, int padLength, String padStr) {
		String result;

		if (isEmpty(source)) {
			// With no source, a single-character pad string fills the whole width, and any other
			// pad string yields "".
			if (isNotEmpty(padStr) && padStr.length() == ONE) {
				result = repeat(padStr, padLength);
			} else {
				result = EMPTY;
			}
		} else {
			// Puts all padding before the text by using the free width as the start offset:
			// leftPad("7", 3, "0") gives startPos 2 and "007". A source longer than padLength
			// makes startPos negative and the result "".
			result = pad(source, padLength, padLength - source.length(), padStr);
		}

		return result;
	}

	public static String rightPad(String source, int padLength, String padStr) {
		String result;

		if (isEmpty(source)) {
			if (isNotEmpty(padStr) && padStr.length() == ONE) {
				result = repeat(padStr, padLength);
			} else {
				result = EMPTY;
			}
		} else {
			// A start offset of zero puts all padding after the text: rightPad("7", 3, "0") gives
			// "700".
			result = pad(source, padLength, ZERO, padStr);
		}

		return result;
	}

	/**
	 * Builds a string exactly padLength wide, with startPos pad characters before source and the
	 * rest after it: pad("ab", 5, 1, "*") gives "*ab**". Negative sizes, startPos past padLength,
	 * a pad string that is not exactly one character, and a source wider than the space after
	 * startPos all return "".
	 */
	public static String pad(String source, int padLength, int startPos, String padStr) {
		String result;

		if (padLength < 0 || startPos < 0 || startPos > padLength) {
			result = EMPTY;
		} else if (isEmpty(padStr) || padStr.length() > ONE) {
			result = EMPTY;
		} else if (isEmpty(source)) {
			result = repeat(padStr, padLength);
		} else if (padLength - startPos < source.length()) {
			result = EMPTY;
		} else {
			// Width left after the leading pad and the text; zero when they fill padLength
			// exactly.
			int endPos = padLength - startPos - source.length();
			result = concat(
				insertAtStart(source, repeat(padStr, startPos)),
				repeat(padStr, endPos)
			);
		}

		return result;
	}

	public static String leftPadCode(String source, int padLength, int padCode) {
		// String.valueOf(padCode) must be one character, so only 0 through 9 produce padding; 10
		// or -1 give two characters and pad returns "".
		return leftPad(source, padLength, String.valueOf(padCode));
	}

	public static String rightPadCode(String source, int padLength, int padCode) {
		return rightPad(source, padLength, String.valueOf(padCode));
	}

	public static String padCode(String source, int padLength, int startPos, int padCode) {
		return pad(source, padLength, startPos, String.valueOf(padCode));
	}

	public static String leftPadChar(String source, int padLength, char padChar) {
		return leftPad(source, padLength, String.valueOf(padChar));
	}

	public static String rightPadChar(String source, int padLength, char padChar) {
		return rightPad(source, padLength, String.valueOf(padChar));
	}

	public static String padChar(String source, int padLength, int startPos, char padChar) {
		return pad(source, padLength, startPos, String.valueOf(padChar));
	}

	public static String nullToEmpty(String source) {
		return (source == null) ? EMPTY : source;
	}

	public static Object nullToEmpty(Object source) {
		return (source == null) ? EMPTY : source;
	}

	public static String valueOrDefault(String source, String defaultStr) {
		// Null or "" gives defaultStr, while whitespace-only text is kept.
		return isEmpty(source) == FALSE_VALUE ? source : defaultStr;
	}

	public static String nullToDefault(String source, String defaultStr) {
		return valueOrDefault(source, defaultStr);
	}

	public static int toInt(String source) {
		return toIntOrDefault(source, ZERO);
	}

	public static int toIntOrDefault(String source, int defaultValue) {
		int result;
		// Null and "" take the default without trying to parse.
		if (isEmpty(source)) {
			result = defaultValue;
		} else {
			try {
				// Integer.parseInt rejects surrounding spaces, decimals and grouping commas, so "
				// 5", "5.0" and "1,000" all give defaultValue.
				result = Integer.parseInt(source);
			} catch (NumberFormatException ex) {
				result = defaultValue;
			}
		}
		return result;
	}

	public static double toDouble(String source) {
		return toDoubleOrDefault(source, ZERO_DOUBLE);
	}

	public static double toDoubleOrDefault(String source, double defaultValue) {
		double result;
		if (isEmpty(source)) {
			result = defaultValue;
		} else {
			try {
				// Double.parseDouble trims surrounding whitespace and accepts exponents and "NaN",
				// so it takes more forms than the int parser above.
				result = Double.parseDouble(source);
			} catch (NumberFormatException ex) {
				result = defaultValue;
			}
		}
		return result;
	}

	public static long toLong(String source) {
		// NumberUtils returns 0 for null or unparseable text instead of throwing; the OrDefault
		// variants return the given value instead.
		return org.apache.commons.lang3.math.NumberUtils.toLong(source);
	}

	public static long toLongOrDefault(String source, long defaultValue) {
		return org.apache.commons.lang3.math.NumberUtils.toLong(source, defaultValue);
	}

	public static float toFloat(String source) {
		return org.apache.commons.lang3.math.NumberUtils.toFloat(source);
	}

	public static float toFloatOrDefault(String source, float defaultValue) {
		return org.apache.commons.lang3.math.NumberUtils.toFloat(source, defaultValue);
	}

	public static Date toDate(String source) {
		// Any separators are accepted: the digits are extracted and expanded to yyyyMMddHHmmss
		// before parsing, and null comes back on failure.
		return parseDefaultDate(source);
	}

	public static Date toDateOrDefault(String source, Date defaultValue) {
		// The text must already be in the yyyyMMddHHmmss layout, because parseDateOr parses it
		// without filtering digits.
		return parseDateOr(source, defaultValue);
	}

	/**
	 * Sets the fraction of a decimal text to exactly scale digits by cutting or zero-padding,
	 * never rounding, and can append a unit after a space.
	 */
	public static String formatDecimalWithUnit(String source, String scale, String unit, boolean includeUnit) {
		if (isEmpty(source)) return "";
		// A unit is required only when includeUnit is true; without it the result is "".
		if (isEmpty(unit) && includeUnit == TRUE_VALUE) return "";

		String result;
		// StringUtils.split takes its second argument as a set of separator characters, so the
		// trimmed text breaks at the dot into the integer part parts[0] and the fraction parts[1].
		String[] parts = split(trimmed(source), "\\.");
		// A missing or non-numeric scale counts as 0, which keeps only the integer part.
		int scaleNum = toIntOrDefault(scale, ZERO);

		// 处理小数位数
		if (scaleNum <= ZERO) {
			// Truncates without rounding: "12.9" at scale 0 gives "12".
			result = parts[ZERO];
		} else if (parts.length == ONE) {
			// With no fraction, scale zeros are added: "12" at scale 2 gives "12.00".
			result = join(parts[ZERO], DOT, repeat(ZERO_TEXT, scaleNum));
		} else if (parts.length == TWO && scaleNum <= parts[ONE].length()) {
			// The fraction is cut, not rounded: "1.2345" at scale 2 gives "1.23".
			result = join(parts[ZERO], DOT, left(parts[ONE], scaleNum));
		} else if (parts.length == TWO && scaleNum > parts[ONE].length()) {
			// A short fraction is kept and padded: "12.3" at scale 3 gives "12.300", and with unit
			// "kg" the final result is "12.300 kg".
			result = join(parts[ZERO], DOT, left(parts[ONE], scaleNum),
					repeat(ZERO_TEXT, scaleNum - parts[ONE].length()));
		} else {
			// Text with more than one dot lands here and keeps only its first part.
			result = parts[ZERO];
		}

		// 添加单位
		if (includeUnit == TRUE_VALUE) {
			result = join(result, SPACE, unit);
		}

		return result;
	}

	public static String joinWithSpace(String str1, String str2) {
		// Either side empty gives "" rather than a lone word.
		if (isEmpty(str1) || isEmpty(str2)) {
			return EMPTY;
		}
		return concat(concat(str1, SPACE), str2);
	}
	public static String doubleQuote(String source) {
		return concatWith(DOUBLE_QUOTE, source, DOUBLE_QUOTE);
	}

	public static String wrap(String source, String wrapper) {
		return concatWith(wrapper, source, wrapper);
	}

	public static String parenthesize(String source) {
		return concatWith(OPEN_PAREN, source, CLOSE_PAREN);
	}

	public static String bracket(String source) {
		return concatWith(OPEN_BRACKET, source, CLOSE_BRACKET);
	}

	public static String angleBracket(String source) {
		return concatWith(OPEN_ANGLE, source, CLOSE_ANGLE);
	}

	/**
	 * Looks source up in a flat list of key, value pairs, with an optional trailing default when
	 * the count is odd. switchValue("B", "A", "1", "B", "2", "X") returns "2", and "C" returns the
	 * default "X". With an even count and no match the result is "".
	 */
	public static String switchValue(String source, String... params) {
		String result = EMPTY;
		if (isEmpty(source)) {
			return result;
		}

		// An odd number of params means the last one is the default.
		boolean hasDefault = (params.length % TWO != ZERO);

		int paramIndex = ONE;
		for (String param : params) {
			// Any empty entry met before a match, key or value, stops the lookup with "".
			if (isEmpty(params[paramIndex - ONE])) {
				return EMPTY;
			}

			// paramIndex is 1-based, so odd positions are keys and params[paramIndex] is the value
			// after them. The last position is excluded so a trailing default is never read as a
			// key. Matching is case-sensitive.
			if (paramIndex % TWO != ZERO && paramIndex != params.length && source.equals(param)) {
				return params[paramIndex];
			}
			paramIndex++;
		}

		if (hasDefault == TRUE_VALUE) {
			result = params[params.length - ONE];
		}

		return result;
	}

	// ==================== w 类方法 ====================

	public static String toHalfWidth(String source) {
		return w.f(source);
	}

	public static String toFullWidth(String source) {
		return w.e(source);
	}

	// ==================== 日时相关方法 ====================

	@Deprecated
	public static String formatDigits(String source, String format) {
		// Slices a run of digits at offsets 0-4, 4-6, 6-8, 8-10, 10-12 and 12-14 and puts the
		// pieces into a %s template: "12345678" with "%s/%s/%s" gives "1234/56/78".
		try {
			// Null or all-zero input gives "", because removing every "0" leaves nothing.
			if (source == null || isEmpty(replace(source, "0", ""))) {
				return EMPTY;
			}

			// Count format placeholders
			int placeholderCount = (format.length() - format.replaceAll("%s", "").length()) / 2;

			// Each "%s" is two characters, so half the length lost by removing them is the
			// placeholder count: "%s-%s-%s" loses 6 of 8 characters, giving 3. A template that
			// needs more digits than given yields "". String.format ignores surplus slices, so a
			// 3-placeholder template uses only the first three.
			if (placeholderCount == 3 && source.length() < 8) {
				source = EMPTY; // source is less than yyyymmdd
			} else if (placeholderCount == 5 && source.length() < 12) {
				source = EMPTY; // source is less than minute
			} else if (placeholderCount == 6 && source.length() < 14) {
				source = EMPTY; // source is less than second
			} else if (placeholderCount != 3 && placeholderCount != 5 && placeholderCount != 6) {
				return source; // Only valid patterns: 3 (yyyymmdd), 5 (minute), 6 (second)
			} else {
				// Format the digits according to the pattern
				source = String.format(format,
					source.length() >= 4 ? source.substring(0, 4) : "",
					source.length() >= 6 ? source.substring(4, 6) : "",
					source.length() >= 8 ? source.substring(6, 8) : "",
					source.length() >= 10 ? source.substring(8, 10) : "",
					source.length() >= 12 ? source.substring(10, 12) : "",
					source.length() >= 14 ? source.substring(12, 14) : ""
				);
			}
		} catch (Exception e) {
			return source;
		}

		return source;
	}

	@Deprecated
	public static String formatTime(String source, int format) {
		try {
			// Format 0 writes the first four characters as HH:mm; any other value writes six as
			// HH:mm:ss, so "093015" becomes "09:30:15". Short or null input gives "-".
			if (format == 0) {
				return (source == null || source.length() < 4)
					? "-"
					: source.substring(0, 2) + ":" + source.substring(2, 4);
			}

			return (source == null || source.length() < 6)
				? "-"
				: source.substring(0, 2) + ":" + source.substring(2, 4) + ":" + source.substring(4, 6);
		} catch (Exception e) {
			return source;
		}
	}

	/**
	 * Turns a date written with any separators into yyyyMMddHHmmss: the digit count selects MMdd,
	 * yyyyMM or yyyyMMdd, and convertDate fills the missing year or day from the clock with the
	 * time set to zero.
	 */
	public static String formatDateDigits(String dateTimeStr) {
		if (isEmpty(dateTimeStr)) {
			return EMPTY;
		}

		// 使用 filterChars 方法过滤字符串，只保留数字字符
		String digitsOnly = filterChars(dateTimeStr, DIGITS);
		String formatPattern;

		// 根据不同长度设置相应的格式模式
		switch (digitsOnly.length()) {
			case 4:
				formatPattern = "MMdd";             // 四位数，表示月-日
				break;

			case 6:
				formatPattern = "yyyyMM";           // 六位数，表示年-月
				break;

			case 8:
				formatPattern = "yyyyMMdd";         // 八位数，表示完整日期：年-月-日
				break;

			default:
				return EMPTY;  // 如果字符串长度不是4、6或8，返回空字符串
		}
		// For four digits read as MMdd, convertDate appends the current year's digits and parses
		// them with "MMddyyyy", so the output is that year followed by the four digits and
		// "000000".
		return convertDate(digitsOnly, formatPattern, COMPACT_DATETIME_PATTERN);
	}

	/**
	 * Unlike formatDateDigits, dateStr is not reduced to digits; it must match inputPattern as
	 * written.
	 */
	public static String reformatDate(String dateStr, String inputPattern) {
		return convertDate(dateStr, inputPattern, COMPACT_DATETIME_PATTERN);
	}

	/**
	 * A bare time gets today's date: HHmm or HHmmss digits carry no year, month or day, so
	 * convertDate appends all three from the clock and returns today at that time.
	 */
	public static String formatTimeDigits(String timeStr) {
		if (isEmpty(timeStr)) {
			return EMPTY; // Return empty string if input date/time string is empty
		}

		Calendar cal = Calendar.getInstance();

		// 使用 filterChars 方法过滤字符串，只保留数字字符
		String digitsOnly = filterChars(timeStr, DIGITS);
		String formatPattern;

		// 根据不同长度设置相应的格式模式
		switch (digitsOnly.length()) {
			case 4:
				formatPattern = "HHmm";             // 四位数，表示时-分
				break;

			case 6:
				formatPattern = "HHmmss";           // 六位数，表示时-分-秒
				break;

			default:
				return EMPTY;  // 如果字符串长度不是4或6，返回空字符串
		}
		return convertDate(digitsOnly, formatPattern, COMPACT_DATETIME_PATTERN);
	}

	public static String reformatAs(String inputDateStr, String inputPattern) {
		return convertDate(inputDateStr, inputPattern, COMPACT_DATETIME_PATTERN);
	}

	/**
	 * Adds 12- and 14-digit forms to the date-only lengths, so input such as "yyyy-MM-dd HH:mm:ss"
	 * keeps its time; parseDefaultDate sends every input through here.
	 */
	public static String formatDateTimeDigits(String dateTimeStr) {
		if (isEmpty(dateTimeStr)) {
			return EMPTY; // Return empty string if input date/time string is empty
		}

		// 使用 filterChars 方法过滤字符串，只保留数字字符
		String digitsOnly = filterChars(dateTimeStr, DIGITS);
		String formatPattern;

		// 根据不同长度设置相应的格式模式
		switch (digitsOnly.length()) {
			case 4:
				formatPattern = "MMdd";             // 四位数，表示月-日
				break;

			case 6:
				formatPattern = "yyyyMM";           // 六位数，表示年-月
				break;

			case 8:
				formatPattern = "yyyyMMdd";         // 八位数，表示完整日期：年-月-日
				break;
			case 12:
				formatPattern = "yyyyMMddHHmm";         // 十二位数，表示年月日时分
				break;
			case 14:
				formatPattern = "yyyyMMddHHmmss";         // 十四位数，表示年月日时分秒
				break;

			default:
				return EMPTY;  // 如果字符串长度不是4、6、8、12或14，返回空字符串
		}
		return convertDate(digitsOnly, formatPattern, COMPACT_DATETIME_PATTERN);
	}

	public static String reformatDateTo(String inputDateStr, String inputPattern) {
		return convertDate(inputDateStr, inputPattern, COMPACT_DATETIME_PATTERN);
	}

	/**
	 * Keeps, in order, each character of source that occurs in validChars. A null source throws
	 * NullPointerException, and isNumeric catches this to report null as non-numeric.
	 */
	public static String filterChars(String source, String validChars) {
		String result = "";
		for (int i = 0; i < source.length(); i++) {
			String character = source.substring(i, i + 1);
			if (validChars.contains(character)) {
				result += character;
			}
		}
		return result;
	}

	/**
	 * Only complete 8- or 14-digit inputs are accepted, and the output layout is the caller's
	 * targetPattern rather than the compact one.
	 */
	public static String formatDigitsAs(String inputDateStr, String targetPattern) {
		if (isEmpty(inputDateStr)) {
			return EMPTY; // Return empty string if input date/time string is empty
		}

		// 使用 filterChars 方法过滤字符串，只保留数字字符
		String digitsOnly = filterChars(inputDateStr, DIGITS);
		String formatPattern;

		// 根据不同长度设置相应的格式模式
		switch (digitsOnly.length()) {
			case 8:
				formatPattern = "yyyyMMdd";         // 八位数，表示完整日期：年-月-日
				break;

			case 14:
				formatPattern = "yyyyMMddHHmmss";         // 十四位数，表示年月日时分秒
				break;

			default:
				return EMPTY;  // 如果字符串长度不是8或14，返回空字符串
		}
		return convertDate(digitsOnly, formatPattern, targetPattern);
	}

	/**
	 * Parses inputDateStr with inputFormat and writes it with outputFormat. Returns "" for an
	 * empty argument, a zero year, month or day, an invalid pattern, or text the parser cannot
	 * read.
	 */
	public static String convertDate(String inputDateStr, String inputFormat, String outputFormat) {
		if (isEmpty(inputDateStr)) return EMPTY;
		if (isEmpty(inputFormat)) return EMPTY;
		if (isEmpty(outputFormat)) return EMPTY;
		// Each field is read by its position in the pattern. An all-zero field is rejected here
		// because the lenient default parser would roll it back into the previous month or year.
		if (extractDatePart(inputDateStr, inputFormat, YEAR_PATTERN).equals("0000")) return EMPTY;
		if (extractDatePart(inputDateStr, inputFormat, MONTH_PATTERN).equals("00")) return EMPTY;
		if (extractDatePart(inputDateStr, inputFormat, DAY_PATTERN).equals("00")) return EMPTY;

		// 获取系统日期
		long now = System.currentTimeMillis();

		// 检查是否包含年份，如果不包含则追加当前年份
		if (isEmpty(extractDatePart(inputDateStr, inputFormat, YEAR_PATTERN))) {
			// A missing field is appended to both the text and the pattern so positions stay
			// aligned, and all three fills use the same instant: four MMdd digits become eight
			// digits parsed with "MMddyyyy".
			inputDateStr += String.format("%tY", now);
			inputFormat += YEAR_PATTERN;
		}

		// 检查是否包含月份，如果不包含则追加当前月份
		if (isEmpty(extractDatePart(inputDateStr, inputFormat, MONTH_PATTERN))) {
			inputDateStr += String.format("%tm", now);
			inputFormat += MONTH_PATTERN;
		}

		// 检查是否包含日期，如果不包含则追加当前日
		if (isEmpty(extractDatePart(inputDateStr, inputFormat, DAY_PATTERN))) {
			inputDateStr += String.format("%td", now);
			inputFormat += DAY_PATTERN;
		}

		// 解析日期
		Date parsedDate;
		try {
			// The ParsePosition overload returns null instead of throwing when parsing fails and
			// ignores text after the pattern ends; only an invalid pattern raises
			// IllegalArgumentException.
			parsedDate = new SimpleDateFormat(inputFormat).parse(inputDateStr, new ParsePosition(ZERO));
		} catch (IllegalArgumentException ex) {
			return EMPTY;
		}

		// Both sides use the default time zone, so the wall-clock fields carry over unchanged.
		return (parsedDate == null) ? EMPTY : new SimpleDateFormat(outputFormat).format(parsedDate);
	}

	protected static String extractDatePart(String inputDateStr, String inputFormat, String datePart) {
		// Cuts the field where datePart first appears in the pattern: "MM" in "yyyyMMdd" reads
		// characters 4 and 5. A pattern without datePart gives "". Matching is case-sensitive, so
		// minutes "mm" are never taken for months "MM".
		return (inputFormat.contains(datePart) == FALSE_VALUE) ? EMPTY : substring(inputDateStr, indexOf(inputFormat, datePart), length2(datePart));
	}

	public static boolean isValidDateTime(String dateTimeStr) {
		return isValidDate(dateTimeStr, COMPACT_DATETIME_PATTERN);
	}

	public static boolean isNotValidDateTime(String dateTimeStr) {
		return isValidDate(dateTimeStr, COMPACT_DATETIME_PATTERN) == FALSE_VALUE ? TRUE_VALUE : FALSE_VALUE;
	}

	/**
	 * Applies the same zero-field checks as convertDate, then parses with the default lenient
	 * SimpleDateFormat. Any parseable prefix counts as valid, and out-of-range values such as hour
	 * 25 roll over instead of failing. Missing fields are not filled here.
	 */
	public static boolean isValidDate(String dateStr, String format) {
		if (isEmpty(dateStr)) return FALSE_VALUE;
		if (isEmpty(format)) return FALSE_VALUE;
		if (extractDatePart(dateStr, format, YEAR_PATTERN).equals("0000")) return FALSE_VALUE;
		if (extractDatePart(dateStr, format, MONTH_PATTERN).equals("00")) return FALSE_VALUE;
		if (extractDatePart(dateStr, format, DAY_PATTERN).equals("00")) return FALSE_VALUE;

		try {
			return (new SimpleDateFormat(format)).parse(dateStr, new ParsePosition(ZERO)) != null;
		} catch (IllegalArgumentException ex) {
			return FALSE_VALUE;
		}
	}


	public static boolean isNotValidDate(String dateStr, String format) {
		return isValidDate(dateStr, format) == FALSE_VALUE ? TRUE_VALUE : FALSE_VALUE;
	}

	/**
	 * Uses the same fill-from-today rule as convertDate, without the zero-field checks, and
	 * returns the Date itself or null. An invalid pattern is not caught, so its
	 * IllegalArgumentException reaches the caller.
	 */
	public static Date parseDate(String dateStr, String inputFormat) {
		if (isEmpty(dateStr)) return null;
		if (isEmpty(inputFormat)) return null;

		// 获取系统日期
		long now = System.currentTimeMillis();

		// 检查是否包含年份，如果不包含则追加当前年份
		if (isEmpty(extractDatePart(dateStr, inputFormat, YEAR_PATTERN))) {
			dateStr += String.format("%tY", now);
			inputFormat += YEAR_PATTERN;
		}

		// 检查是否包含月份，如果不包含则追加当前月份
		if (isEmpty(extractDatePart(dateStr, inputFormat, MONTH_PATTERN))) {
			dateStr += String.format("%tm", now);
			inputFormat += MONTH_PATTERN;
		}

		// 检查是否包含日期，如果不包含则追加当前日
		if (isEmpty(extractDatePart(dateStr, inputFormat, DAY_PATTERN))) {
			dateStr += String.format("%td", now);
			inputFormat += DAY_PATTERN;
		}

		return new SimpleDateFormat(inputFormat).parse(dateStr, new ParsePosition(ZERO));
	}

	public static Date parseDefaultDate(String defaultDateTimeStr) {
		if (isEmpty(defaultDateTimeStr)) return null;
		// formatDateTimeDigits returns "" for digit counts it does not handle, and parseDate maps
		// "" to null.
		return parseDate(formatDateTimeDigits(defaultDateTimeStr), COMPACT_DATETIME_PATTERN);
	}

	public static Date parseDateOr(String dateStr, Date defaultDate) {
		// Null or unparseable input, including text not laid out as yyyyMMddHHmmss, falls back to
		// defaultDate.
		Date result = parseDate(dateStr, COMPACT_DATETIME_PATTERN);
		return isNotNull(result) == TRUE_VALUE ? result : defaultDate;
	}

	public static String formatDate(Date date, String format) {
		// Each call builds its own SimpleDateFormat, so no formatter instance is shared between
		// calls or threads.
		return new SimpleDateFormat(format).format(date);
	}

	public static String formatDateInZone(Date date, TimeZone timeZone, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// The zone changes only how the instant is written, not which instant is formatted.
		sdf.setTimeZone(timeZone);
		return sdf.format(date);
	}

	public static String formatDefaultDate(Date date) {
		return formatDate(date, COMPACT_DATETIME_PATTERN);
	}

	/**
	 * Returns from minus to in the unit named by datePart: yyyy, MM, dd, HH, mm or ss, matched
	 * case-sensitively in that order. A later from therefore gives a positive count. Both inputs
	 * go through parseDefaultDate, so any separators are allowed. With no matching unit the result
	 * stays in milliseconds.
	 */
	public static long dateDiff(String defaultFromDate, String defaultToDate, String datePart) {
		long diff = ZERO;

		// An empty unit or two null dates give 0; two unparseable dates also give 0 further down.
		if (datePart == null || datePart.equals("")) return diff;
		if (defaultFromDate == null && defaultToDate == null) return diff;

		// 解析日期
		Date fromDate = parseDefaultDate(defaultFromDate);
		Date toDate = parseDefaultDate(defaultToDate);

		// 创建日历实例
		Calendar fromCal = Calendar.getInstance();
		Calendar toCal = Calendar.getInstance();

		// 如果其中一个日期为空，则处理另一个日期
		if (fromDate == null) {
			if (toDate == null) return diff;

			toCal.setTime(toDate);

			// A missing from side counts as zero. For yyyy the result is minus the other year; for
			// MM it is minus its 1-based month, since Calendar.MONTH is 0-based. For smaller units
			// it is minus its epoch milliseconds, which the division below then scales.
			if (contains(datePart, YEAR_PATTERN) == TRUE_VALUE) {
				return -toCal.get(ONE);
			} else if (contains(datePart, MONTH_PATTERN) == TRUE_VALUE) {
				return -toCal.get(TWO) - ONE;
			} else {
				diff = -toCal.getTimeInMillis();
			}
		} else if (toDate == null) {
			// Mirror case: a missing to side counts as zero, giving the from year, its 1-based
			// month, or its epoch milliseconds.
			fromCal.setTime(fromDate);

			if (contains(datePart, YEAR_PATTERN) == TRUE_VALUE) {
				return fromCal.get(ONE);
			} else if (contains(datePart, MONTH_PATTERN) == TRUE_VALUE) {
				return fromCal.get(TWO) + ONE;
			} else {
				diff = fromCal.getTimeInMillis();
			}
		} else {
			fromCal.setTime(fromDate);
			toCal.setTime(toDate);
			// With both dates present, the millisecond difference feeds the day and smaller units.
			diff = fromCal.getTimeInMillis() - toCal.getTimeInMillis();
		}

		// 计算差值
		if (contains(datePart, YEAR_PATTERN) == TRUE_VALUE) {
			// Compares the YEAR fields only, so two inputs one day apart across a new year give 1.
			diff = fromCal.get(ONE) - toCal.get(ONE);
		} else if (contains(datePart, MONTH_PATTERN) == TRUE_VALUE) {
			// Counts whole months from the year and month fields and ignores days: from year Y
			// month index 2 to year Y-1 month index 10 gives 12 + (2 - 10) = 4.
			diff = fromCal.get(ONE) * 12 - toCal.get(ONE) * 12 +
				   fromCal.get(TWO) - toCal.get(TWO);
		} else if (contains(datePart, DAY_PATTERN) == TRUE_VALUE) {
			// Integer division truncates toward zero, so 36 hours gives 1 day and -36 hours gives
			// -1. A daylight-saving shift inside the span changes the millisecond total and can
			// lower the count by one.
			diff = diff / (1000 * 24 * 60 * 60);
		} else if (contains(datePart, HOUR_PATTERN) == TRUE_VALUE) {
			diff = diff / (1000 * 60 * 60);
		} else if (contains(datePart, MINUTE_PATTERN) == TRUE_VALUE) {
			diff = diff / (1000 * 60);
		} else if (contains(datePart, SECOND_PATTERN) == TRUE_VALUE) {
			diff = diff / 1000;
		}

		return diff;
	}

	/**
	 * Parses input with any separators and shifts it with Calendar.add by the unit in unit (yyyy,
	 * MM, dd, HH, mm, ss; anything else means days). Returns yyyyMMddHHmmss, or "" when the input
	 * does not parse.
	 */
	public static String addToDate(String inputDate, int amount, String unit) {
		if (isEmpty(inputDate)) {
			return EMPTY;
		}

		// 解析日期字符串
		Date parsedDate = parseDefaultDate(inputDate);
		if (isNull(parsedDate)) {
			return EMPTY;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(parsedDate);

		// 根据时间单位进行加法
		if (contains(unit, YEAR_PATTERN) == TRUE_VALUE) {
			calendar.add(Calendar.YEAR, amount); // 年份增加
		} else if (contains(unit, MONTH_PATTERN) == TRUE_VALUE) {
			// Calendar.add clamps the day when the target month is shorter, so a 31st plus one
			// month lands on that month's last day; negative amounts subtract.
			calendar.add(Calendar.MONTH, amount); // 月份增加
		} else if (contains(unit, DAY_PATTERN) == TRUE_VALUE) {
			calendar.add(Calendar.DATE, amount); // 日期增加
		} else if (contains(unit, HOUR_PATTERN) == TRUE_VALUE) {
			calendar.add(Calendar.HOUR_OF_DAY, amount); // 小时增加
		} else if (contains(unit, MINUTE_PATTERN) == TRUE_VALUE) {
			calendar.add(Calendar.MINUTE, amount); // 分钟增加
		} else if (contains(unit, SECOND_PATTERN) == TRUE_VALUE) {
			calendar.add(Calendar.SECOND, amount); // 秒增加
		} else {
			calendar.add(Calendar.DATE, amount); // Default to adding days
		}

		// 格式化新的日期

		String formattedDate = formatDefaultDate(calendar.getTime());
		// The round trip through convertDate applies its zero-field checks again to the shifted
		// date.
		return convertDate(formattedDate, COMPACT_DATETIME_PATTERN, COMPACT_DATETIME_PATTERN);
	}

	/**
	 * Parses inputDate as addToDate does and overwrites a single field. Month values are 1-based
	 * and converted to Calendar's 0-based index. The same unit matching applies, with day as the
	 * fallback.
	 */
	public static String setDateField(String inputDate, String datePart, String value) {
		if (isEmpty(inputDate)) return EMPTY;
		if (isEmpty(datePart)) return EMPTY;
		if (isEmpty(value)) return EMPTY;

		// Parse the input date
		Date parsedDate = parseDefaultDate(inputDate);
		if (isNull(parsedDate)) {
			return EMPTY;
		}

		// value must parse as an int, otherwise Integer.parseInt throws NumberFormatException to
		// the caller.
		int intValue = Integer.parseInt(value);

		// Handle negative value case (return formatted date without changes)
		if (intValue < ZERO) {
			// A negative value leaves the date unchanged and returns it in the compact layout.
			return convertDate(formatDefaultDate(parsedDate), COMPACT_DATETIME_PATTERN, COMPACT_DATETIME_PATTERN);
		}

		Calendar cal = Calendar.getInstance();
		cal.setTime(parsedDate);

		// Update the appropriate date field
		if (contains(datePart, YEAR_PATTERN) == TRUE_VALUE) {
			// Zero is refused for year, month and day with ""; hours, minutes and seconds accept
			// zero.
			if (intValue == ZERO) return EMPTY;
			cal.set(Calendar.YEAR, intValue);
		} else if (contains(datePart, MONTH_PATTERN) == TRUE_VALUE) {
			if (intValue == ZERO) return EMPTY;
			cal.set(Calendar.MONTH, intValue - ONE);
		} else if (contains(datePart, DAY_PATTERN) == TRUE_VALUE) {
			if (intValue == ZERO) return EMPTY;
			// The default lenient Calendar carries overflow into the next field, so day 31 in a
			// 30-day month becomes the 1st of the following month.
			cal.set(Calendar.DATE, intValue);
		} else if (contains(datePart, HOUR_PATTERN) == TRUE_VALUE) {
			cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(value));
		} else if (contains(datePart, MINUTE_PATTERN) == TRUE_VALUE) {
			cal.set(Calendar.MINUTE, Integer.parseInt(value));
		} else if (contains(datePart, SECOND_PATTERN) == TRUE_VALUE) {
			cal.set(Calendar.SECOND, Integer.parseInt(value));
		} else {
			cal.set(Calendar.DATE, Integer.parseInt(value)); // Default to day
		}

		return convertDate(formatDefaultDate(cal.getTime()), COMPACT_DATETIME_PATTERN, COMPACT_DATETIME_PATTERN);
	}

	// ==================== 数值相关方法 ====================

	/**
	 * 金额格式化：两位小数，HALF_UP取整，不显示正号
	 */
	public static String formatMoney(String value) {
		// Non-numeric text gives ""; otherwise the result has two places, HALF_UP rounding and no
		// grouping: "1,234.567" becomes "1234.57".
		return isNumeric(value) == FALSE_VALUE ? EMPTY :
				formatStringWithModeFlag(value, TWO, ROUND_HALF_UP, FALSE_VALUE);
	}

	public static String formatDouble(double value) {
		return formatDoubleWithModeFlag(value, TWO, ROUND_HALF_UP, FALSE_VALUE);
	}

	public static String formatInt(int value) {
		// Always shows two decimals, so 5 becomes "5.00".
		return formatIntWithModeFlag(value, TWO, ROUND_HALF_UP, FALSE_VALUE);
	}

	public static String formatInt(int value, int decimalPlaces) {
		return formatIntWithDigits(value, decimalPlaces);
	}

	public static String formatIntWithDigits(int value, int decimalPlaces) {
		return formatIntWithModeFlag(value, decimalPlaces, ROUND_HALF_UP, FALSE_VALUE);
	}

	public static String formatIntWithDigits(double value, int decimalPlaces) {
		return formatDoubleWithDigits(value, decimalPlaces);
	}

	public static String formatDoubleWithDigits(double value) {
		return formatDouble(value);
	}

	public static String formatDoubleWithDigits(double value, int decimalPlaces) {
		return formatDoubleWithModeFlag(value, decimalPlaces, ROUND_HALF_UP, FALSE_VALUE);
	}

	public static String formatStringWithDigits(String value, int decimalPlaces) {
		return isNumeric(value) == FALSE_VALUE ? EMPTY :
				formatStringWithModeFlag(value, decimalPlaces, ROUND_HALF_UP, FALSE_VALUE);
	}

	public static String formatFloatWithDigits(float value, int decimalPlaces) {
		return formatFloatWithModeFlag(value, decimalPlaces, ROUND_HALF_UP, FALSE_VALUE);
	}

	public static String formatIntWithFlag(int value, boolean showSign) {
		return formatIntWithModeFlag(value, TWO, ROUND_HALF_UP, showSign);
	}

	public static String formatDoubleWithFlag(double value, boolean showSign) {
		return formatDoubleWithModeFlag(value, TWO, ROUND_HALF_UP, showSign);
	}

	public static String formatStringWithFlag(String value, boolean showSign) {
		return isNumeric(value) == FALSE_VALUE ? EMPTY :
				formatStringWithModeFlag(value, TWO, ROUND_HALF_UP, showSign);
	}

	public static String formatFloatWithFlag(float value, boolean showSign) {
		return formatFloatWithModeFlag(value, TWO, ROUND_HALF_UP, showSign);
	}

	public static String formatIntWithMode(int value, int decimalPlaces, RoundingMode roundingMode) {
		return formatIntWithModeFlag(value, decimalPlaces, roundingMode, FALSE_VALUE);
	}

	public static String formatDoubleWithMode(double value, int decimalPlaces, RoundingMode roundingMode) {
		return formatDoubleWithModeFlag(value, decimalPlaces, roundingMode, FALSE_VALUE);
	}

	public static String formatStringWithMode(String value, int decimalPlaces, RoundingMode roundingMode) {
		return isNumeric(value) == FALSE_VALUE ? EMPTY :
				formatStringWithModeFlag(value, decimalPlaces, roundingMode, FALSE_VALUE);
	}

	public static String formatFloatWithMode(float value, int decimalPlaces, RoundingMode roundingMode) {
		return formatFloatWithModeFlag(value, decimalPlaces, roundingMode, FALSE_VALUE);
	}

	public static String formatStringWithModeFlag(String value, int decimalPlaces, RoundingMode roundingMode, boolean showSign) {
		// Grouping commas are dropped before BigDecimal parsing; isNumeric has already checked
		// that they sit in groups of three.
		return isEmpty(value) || isNumeric(value) == FALSE_VALUE ? EMPTY :
				formatBigDecimal(new BigDecimal(filterChars(value, "+-.0123456789")), decimalPlaces, roundingMode, showSign);
	}

	public static String formatIntWithModeFlag(int value, int decimalPlaces, RoundingMode roundingMode, boolean showSign) {
		String valueStr = Integer.toString(value);
		return formatBigDecimal(new BigDecimal(valueStr), decimalPlaces, roundingMode, showSign);
	}

	public static String formatDoubleWithModeFlag(double value, int decimalPlaces, RoundingMode roundingMode, boolean showSign) {
		// Going through Double.toString keeps the shortest decimal text, so 2.345 rounds HALF_UP
		// to "2.35". new BigDecimal(2.345) would hold the binary value just below it and give
		// "2.34".
		String valueStr = Double.toString(value);
		return formatBigDecimal(new BigDecimal(valueStr), decimalPlaces, roundingMode, showSign);
	}

	public static String formatFloatWithModeFlag(float value, int decimalPlaces, RoundingMode roundingMode, boolean showSign) {
		String valueStr = Float.toString(value);
		return formatBigDecimal(new BigDecimal(valueStr), decimalPlaces, roundingMode, showSign);
	}

	public static String toDecimalString(String value) {
		// Drops grouping and trailing zeros: "1,200.500" becomes "1200.5".
		return isNumeric(value) == FALSE_VALUE ? EMPTY : formatDecimal(parseBigDecimal(value));
	}

	public static String formatDecimal(double value, int decimalPlaces) {
		return formatDoubleWithDigits(value, decimalPlaces);
	}

	public static String formatDecimal(float value, int decimalPlaces) {
		return formatFloatWithDigits(value, decimalPlaces);
	}

	public static String formatDecimal(BigDecimal value) {
		return formatDecimalPattern(value, "#.###################");
	}

	/**
	 * Formats value with the given pattern and returns the text.
	 */
	protected static String formatDecimalPattern(BigDecimal value, String pattern) {
		String result = EMPTY;
		DecimalFormat decimalFormat = new DecimalFormat();

		decimalFormat.setMinimumFractionDigits(ZERO);
		decimalFormat.setMaximumFractionDigits(20);
		decimalFormat.setMaximumIntegerDigits(20);
		decimalFormat.setMinimumIntegerDigits(ONE);
		decimalFormat.applyPattern(pattern);

		try {
			// Any exception from format, such as one for a null value, leaves the result as "".
			result = decimalFormat.format(value);
		} catch (Exception ex) {
			// 忽略异常
		}

		return result;
	}

	public static String formatGrouped(String value) {
		return isNumeric(value) == FALSE_VALUE ? EMPTY :
				formatDecimalPattern(parseBigDecimal(value.replaceAll("^(0+)", "")), "#,###.###################");
	}

	/**
	 * Removes redundant leading zeros and tidies a bare or trailing dot, without checking that the
	 * rest is digits. "007.50" gives "7.50", ".5" gives "0.5", "000" gives "0" and "5." gives "5".
	 * A lone "." gives "" because split returns no parts.
	 */
	public static String normalizeNumber(String value) {
		if (isBlank(value)) {
			return EMPTY;
		}

		if (value.contains(DOT)) {
			String[] parts = split(value, DOT);
			if (parts.length < ONE) {
				return EMPTY;
			}

			if (parts.length == ONE && startsWith(value, DOT)) {
				value = join(ZERO_TEXT, DOT, parts[ZERO]);
			} else {
				value = parts[ZERO].replaceAll("^(0+)", "");
				if (isBlank(value)) {
					value = ZERO_TEXT;
				}

				// Only the first fraction part is kept; any further dot-separated parts are
				// dropped.
				if (parts.length > ONE && isNotBlank(parts[ONE])) {
					value = join(value, DOT, parts[ONE]);
				}
			}
		} else {
			if (isBlank(value.replaceAll("^(0+)", ""))) {
				value = ZERO_TEXT;
			} else {
				value = value.replaceAll("^(0+)", "");
			}
		}

		return value;
	}

	public static int integerDigits(String value) {
		int result = ZERO;

		if (isEmpty(value) || isNumeric(value) == FALSE_VALUE) {
			return result;
		}

		// Formats the absolute value without grouping or trailing zeros and measures it:
		// "-123.450" gives "123.45", which has 3 integer digits.
		String formattedValue = formatDecimal(parseBigDecimal(value).abs());

		if (contains(formattedValue, DOT) == TRUE_VALUE) {
			result = indexOf(formattedValue, DOT);
		} else {
			result = length2(formattedValue);
		}

		return result;
	}

	public static int fractionDigits(String value) {
		int result = ZERO;

		if (isEmpty(value) || isNumeric(value) == FALSE_VALUE) {
			return result;
		}

		String formattedValue = formatDecimal(parseBigDecimal(value).abs());

		if (contains(formattedValue, DOT) == TRUE_VALUE) {
			// Counts the characters after the dot: "-123.450" formats to "123.45", so 6 - 3 - 1 =
			// 2.
			result = length2(formattedValue) - indexOf(formattedValue, DOT) - ONE;
		}

		return result;
	}

	/**
	 * Writes value with exactly decimalPlaces fraction digits, no grouping and the given rounding:
	 * 1234.5 at 2 places gives "1234.50". With showSign the pattern becomes "+####0.00;-####0.00",
	 * so positives get a leading plus. A failure, such as a null value, leaves "".
	 */
	public static String formatBigDecimal(BigDecimal value, int decimalPlaces, RoundingMode roundingMode, boolean showSign) {
		String result = EMPTY;
		String formatStr = EMPTY + "####0";

		if (decimalPlaces > ZERO) {
			formatStr += DOT + repeat(ZERO_TEXT, decimalPlaces);
		}

		if (showSign == TRUE_VALUE) {
			formatStr = PLUS + formatStr + ";" + MINUS + formatStr;
		}

		DecimalFormat decimalFormat = new DecimalFormat(formatStr);
		decimalFormat.setRoundingMode(roundingMode);

		try {
			// A result that reads as zero, such as "-0.00" from -0.004 or "+0.00" under showSign,
			// is replaced by 0 formatted with the plus removed, so zero never carries a sign.
			result = isEqual(decimalFormat.format(value), ZERO_DOUBLE) ?
					(new DecimalFormat(formatStr.replace(PLUS, EMPTY))).format(0L) :
					decimalFormat.format(value);
		} catch (Exception ex) {
			// 忽略异常
		}

		return result;
	}

	/**
	 * Accepts an optional sign, then an optional single 0 or a number with no leading zero,
	 * written plainly or in comma groups of three, then an optional dot and digits. "1,234.5",
	 * "+.5" and "12." pass; "01", "12,34", "1e5", "", "." and null fail.
	 */
	public static boolean isNumeric(String value) {
		try {
			new BigDecimal(filterChars(value, "+-.0123456789"));
		} catch (Exception ex) {
			return FALSE_VALUE;
		}

		// The first pattern covers comma-grouped numbers and the second plain ones; text passes if
		// either matches. The BigDecimal step above has already rejected text whose kept
		// characters do not parse.
		return (value.matches("[+-]{0,1}(0{0,1}|([1-9][0-9]{0,2}((,[0-9]{3})*)))(\\.[0-9]*)?") == FALSE_VALUE &&
				value.matches("[+-]{0,1}(0{0,1}|[1-9][0-9]*)(\\.[0-9]*)?") == FALSE_VALUE) ? FALSE_VALUE : TRUE_VALUE;
	}

	public static String extractNumeric(String value) {
		// Drops commas and any plus sign: "+1,234.5" gives "1234.5".
		return isNumeric(value) == TRUE_VALUE ? filterChars(value, "-.0123456789") : EMPTY;
	}

	public static BigDecimal parseBigDecimal(String value) {
		BigDecimal result;

		if (isEmpty(value) || isNumeric(value) == FALSE_VALUE) {
			// Non-numeric, empty or null input reads as zero instead of failing, so the arithmetic
			// helpers treat a bad operand as 0.
			result = new BigDecimal("0");
		} else {
			result = new BigDecimal(filterChars(value, "+-.0123456789"));
			result.setScale(11);
		}

		return result;
	}

	/**
	 * Built from the value's decimal text, so 0.1f becomes exactly 0.1 rather than its binary
	 * expansion.
	 */
	public static BigDecimal toBigDecimal(float value) {
		return new BigDecimal(Float.toString(value));
	}

	public static BigDecimal toBigDecimal(double value) {
		return new BigDecimal(Double.toString(value));
	}

	public static BigDecimal toBigDecimal(int value) {
		return new BigDecimal(Integer.toString(value));
	}

	public static String addDecimal(String addend1, String addend2) {
		// A non-numeric operand counts as 0, and the sum is rounded HALF_UP to four places:
		// "1.23456" + "1" gives "2.2346".
		return formatBigDecimal(parseBigDecimal(addend1).add(parseBigDecimal(addend2)), FOUR, ROUND_HALF_UP, FALSE_VALUE);
	}

	public static String addDecimalScale(String addend1, String addend2, int scale) {
		return formatBigDecimal(parseBigDecimal(addend1).add(parseBigDecimal(addend2)), scale, ROUND_HALF_UP, FALSE_VALUE);
	}

	public static String addDecimalMode(String addend1, String addend2, int scale, RoundingMode roundingMode) {
		return formatBigDecimal(parseBigDecimal(addend1).add(parseBigDecimal(addend2)), scale, roundingMode, FALSE_VALUE);
	}

	public static String subtractDecimal(String minuend, String subtrahend) {
		return formatBigDecimal(parseBigDecimal(minuend).subtract(parseBigDecimal(subtrahend)), FOUR, ROUND_HALF_UP, FALSE_VALUE);
	}

	public static String subtractDecimalScale(String minuend, String subtrahend, int scale) {
		return formatBigDecimal(parseBigDecimal(minuend).subtract(parseBigDecimal(subtrahend)), scale, ROUND_HALF_UP, FALSE_VALUE);
	}

	public static String subtractDecimalMode(String minuend, String subtrahend, int scale, RoundingMode roundingMode) {
		return formatBigDecimal(parseBigDecimal(minuend).subtract(parseBigDecimal(subtrahend)), scale, roundingMode, FALSE_VALUE);
	}

	public static String multiplyDecimal(String multiplier1, String multiplier2) {
		return formatBigDecimal(parseBigDecimal(multiplier1).multiply(parseBigDecimal(multiplier2)), FOUR, ROUND_HALF_UP, FALSE_VALUE);
	}

	public static String multiplyDecimalScale(String multiplier1, String multiplier2, int scale) {
		return formatBigDecimal(parseBigDecimal(multiplier1).multiply(parseBigDecimal(multiplier2)), scale, ROUND_HALF_UP, FALSE_VALUE);
	}

	public static String multiplyDecimalMode(String multiplier1, String multiplier2, int scale, RoundingMode roundingMode) {
		return formatBigDecimal(parseBigDecimal(multiplier1).multiply(parseBigDecimal(multiplier2)), scale, roundingMode, FALSE_VALUE);
	}

	public static String divideDecimal(String dividend, String divisor) {
		// A non-numeric or zero divisor returns "" before BigDecimal.divide could throw
		// ArithmeticException. The quotient is kept to 20 places and then rounded to four, so "10"
		// / "3" gives "3.3333".
		if (isNumeric(divisor) == FALSE_VALUE || isEqual(divisor, ZERO_DOUBLE)) {
			return EMPTY;
		}

		return formatBigDecimal(parseBigDecimal(dividend).divide(parseBigDecimal(divisor), 20, ROUND_HALF_UP), FOUR, ROUND_HALF_UP, FALSE_VALUE);
	}

	public static String divideDecimalScale(String dividend, String divisor, int scale) {
		if (isNumeric(divisor) == FALSE_VALUE || isEqual(divisor, ZERO_DOUBLE)) {
			return EMPTY;
		}

		return formatBigDecimal(parseBigDecimal(dividend).divide(parseBigDecimal(divisor), 20, ROUND_HALF_UP), scale, ROUND_HALF_UP, FALSE_VALUE);
	}

	public static String divideDecimalMode(String dividend, String divisor, int scale, RoundingMode roundingMode) {
		if (isNumeric(divisor) == FALSE_VALUE || isEqual(divisor, ZERO_DOUBLE)) {
			return EMPTY;
		}

		// The caller's rounding mode applies both to the 20-place quotient and to the final scale.
		return formatBigDecimal(parseBigDecimal(dividend).divide(parseBigDecimal(divisor), 20, roundingMode), scale, roundingMode, FALSE_VALUE);
	}

	public static String roundDecimal(String value, int scale, RoundingMode roundingMode) {
		return isNull(value) == FALSE_VALUE && isNumeric(value) != FALSE_VALUE ?
				formatStringWithModeFlag(value, scale, roundingMode, FALSE_VALUE) : EMPTY;
	}

	/**
	 * Picks scale and rounding from the currency code, matched as a substring. JPY truncates to
	 * whole units, so "1234.9" gives "1234". HKD keeps three places, and USD and every other code
	 * keep two, all with HALF_UP.
	 */
	public static String roundByCurrency(String value, String currencyCode) {
		if (isNumeric(value) == FALSE_VALUE) {
			return EMPTY;
		}

		int scale = TWO;
		RoundingMode roundingMode = ROUND_HALF_UP;

		if (contains(currencyCode, "JPY")) {
			scale = ZERO;
			roundingMode = ROUND_DOWN;
		} else if (contains(currencyCode, "USD")) {
			scale = TWO;
			roundingMode = ROUND_HALF_UP;
		} else if (contains(currencyCode, "HKD")) {
			scale = 3;
			roundingMode = ROUND_HALF_UP;
		} else { scale = TWO;
			roundingMode = ROUND_HALF_UP; }

		return formatStringWithModeFlag(value, scale, roundingMode, FALSE_VALUE);
	}

	public static boolean isPositive(String value) {
		boolean result = TRUE_VALUE;

		if (isNumeric(value) == TRUE_VALUE) {
			// BigDecimal.compareTo returns exactly -1, 0 or 1, so equality with ONE means greater
			// than zero; non-numeric text is neither positive nor negative.
			result = parseBigDecimal(value).compareTo(toBigDecimal(ZERO)) == ONE;
		} else {
			result = FALSE_VALUE;
		}

		return result;
	}

	public static boolean isNonPositive(String value) {
		// Non-numeric text is false here too, so for such text isPositive and isNonPositive are
		// both false.
		return isNumeric(value) == TRUE_VALUE && isPositive(value) == FALSE_VALUE;
	}

	public static boolean isNegative(String value) {
		return isNumeric(value) == TRUE_VALUE && parseBigDecimal(value).compareTo(toBigDecimal(ZERO)) == NONE;
	}

	public static boolean isNonNegative(String value) {
		return isNumeric(value) == TRUE_VALUE && isNegative(value) == FALSE_VALUE;
	}

	public static boolean isGreaterThan(String value1, String value2) {
		boolean result = TRUE_VALUE;

		if (isNumeric(value1) == TRUE_VALUE && isNumeric(value2) == TRUE_VALUE) {
			result = parseBigDecimal(value1).compareTo(parseBigDecimal(value2)) == ONE;
		} else {
			result = FALSE_VALUE;
		}

		return result;
	}

	public static boolean isGreaterThan(String value, double compareValue) {
		// The double is turned into plain decimal text first so that the string comparison and
		// isNumeric can read it.
		return isNumeric(value) == TRUE_VALUE ? isGreaterThan(value, plainDouble(compareValue)) : FALSE_VALUE;
	}

	public static boolean isLessOrEqual(String value1, String value2) {
		// Defined as "not greater", but both sides must be numeric, so non-numeric input gives
		// false rather than true.
		return isNumeric(value1) == TRUE_VALUE && isNumeric(value2) == TRUE_VALUE && isGreaterThan(value1, value2) == FALSE_VALUE;
	}

	public static boolean isLessOrEqual(String value, double compareValue) {
		return isNumeric(value) == TRUE_VALUE ? isLessOrEqual(value, plainDouble(compareValue)) : FALSE_VALUE;
	}

	public static boolean isLessThan(String value1, String value2) {
		return isNumeric(value1) == TRUE_VALUE && isNumeric(value2) == TRUE_VALUE &&
				parseBigDecimal(value1).compareTo(parseBigDecimal(value2)) == NONE ? TRUE_VALUE : FALSE_VALUE;
	}

	public static boolean isLessThan(String value, double compareValue) {
		return isNumeric(value) == TRUE_VALUE ? isLessThan(value, plainDouble(compareValue)) : FALSE_VALUE;
	}

	private static String plainDouble(double value) {
		// Writes the double without an exponent so isNumeric accepts it: 1.0E-7 becomes
		// "0.00000010". NaN and infinities keep text that fails isNumeric, which makes every
		// comparison using them false.
		return Double.isNaN(value) || Double.isInfinite(value) ? Double.toString(value) : toBigDecimal(value).toPlainString();
	}

	public static boolean isGreaterOrEqual(String value1, String value2) {
		return isNumeric(value1) == TRUE_VALUE && isNumeric(value2) == TRUE_VALUE && isLessThan(value1, value2) == FALSE_VALUE;
	}

	public static boolean isGreaterOrEqual(String value, double compareValue) {
		return isNumeric(value) == TRUE_VALUE ? isGreaterOrEqual(value, plainDouble(compareValue)) : FALSE_VALUE;
	}

	public static boolean isNumberEqual(String value1, String value2) {
		// Uses compareTo rather than equals, so "1.0" and "1.00" count as equal.
		return isNumeric(value1) == TRUE_VALUE && isNumeric(value2) == TRUE_VALUE &&
				parseBigDecimal(value1).compareTo(parseBigDecimal(value2)) == ZERO;
	}

	public static boolean isEqual(String value, double compareValue) {
		return isNumberEqual(value, plainDouble(compareValue));
	}

	public static Object compareAndSelect(Object obj1, Object obj2, Object equalResult, Object lessResult, Object greaterResult) {
		// Null on either side gives null; other objects are compared numerically through their
		// toString text.
		return (isNull(obj1) || isNull(obj2)) ? null :
				compareAndSelect(obj1.toString(), obj2.toString(), equalResult, lessResult, greaterResult);
	}

	public static Object compareAndSelect(String value1, String value2, Object equalResult, Object lessResult, Object greaterResult) {
		Object result = NULL_OBJECT;

		// Returns null when either string is non-numeric, since all three tests then fail.
		if (isNumberEqual(value1, value2) == TRUE_VALUE) {
			result = equalResult;
		} else if (isLessThan(value1, value2) == TRUE_VALUE) {
			result = lessResult;
		} else if (isGreaterThan(value1, value2) == TRUE_VALUE) {
			result = greaterResult;
		}

		return result;
	}

	public static Object compareAndSelect(int value1, int value2, Object equalResult, Object lessResult, Object greaterResult) {
		// Widening int to double is exact, so the double overload decides.
		return compareAndSelect((double)value1, (double)value2, equalResult, lessResult, greaterResult);
	}

	public static Object compareAndSelect(double value1, double value2, Object equalResult, Object lessResult, Object greaterResult) {
		Object result = NULL_OBJECT;

		// A NaN operand fails both == and <, so it selects greaterResult.
		if (value1 == value2) {
			result = equalResult;
		} else if (value1 < value2) {
			result = lessResult;
		} else {
			result = greaterResult;
		}

		return result;
	}

	public static double min(double... values) {
		// Needs at least one value, since an empty array makes values[0] throw.
		double result = values[ZERO];

		for (int i = ONE; i < values.length; i++) {
			// A value replaces the running result unless the result is strictly smaller, so ties
			// take the later value and a NaN holds the place until the next value replaces it.
			if (!(result < values[i])) {
				result = values[i];
			}
		}

		return result;
	}

	public static String min(String... values) {
		String result = values[ZERO];

		// Any non-numeric entry makes the whole result "". Otherwise the original text of the
		// smallest entry is returned, so min("1,000", "999") gives "999".
		if (isNumeric(values[ZERO]) != FALSE_VALUE) {
			int i = ONE;
			while (i < values.length) {
				if (isNumeric(values[i]) == FALSE_VALUE) {
					result = EMPTY;
					break;
				}
				if (isLessThan(result, values[i])) {
					// result stays unchanged
				} else {
					result = values[i];
				}
				i++;
			}
		} else {
			result = EMPTY;
		}

		return result;
	}

	public static double max(double... values) {
		double result = values[ZERO];

		for (int i = ONE; i < values.length; i++) {
			if (!(result > values[i])) {
				result = values[i];
			}
		}

		return result;
	}

	public static String max(String... values) {
		String result = values[ZERO];

		if (isNumeric(values[ZERO]) != FALSE_VALUE) {
			int i = ONE;
			while (i < values.length) {
				if (isNumeric(values[i]) == FALSE_VALUE) {
					result = EMPTY;
					break;
				}
				// Mirrors min: the largest entry's original text is kept, and a tie takes the
				// later entry.
				if (isGreaterThan(result, values[i])) {
					// result stays unchanged
				} else {
					result = values[i];
				}
				i++;
			}
		} else {
			result = EMPTY;
		}

		return result;
	}

	public static double average(double... values) {
		double sum = ZERO_DOUBLE;
		for (int i = ZERO; i < values.length; i++) {
			sum += values[i];
		}
		// An empty argument list divides 0.0 by 0 and yields NaN.
		return sum / values.length;
	}

	public static String averageDecimal(String... values) {
		String sum = "0";

		for (int i = ZERO; i < values.length; i++) {
			// Empty entries are left out of the sum but still counted in the divisor: ("2", "",
			// "4") gives 6 / 3 = "2.0000". Each running sum is rounded to four places by
			// addDecimal.
			if (isEmpty(values[i])) {
				continue;
			}
			sum = addDecimal(sum, values[i]);
		}

		return divideDecimalScale(sum, Integer.toString(values.length), FOUR);
	}

	public static double sum(double... values) {
		double result = ZERO_DOUBLE;
		for (int i = ZERO; i < values.length; i++) {
			result += values[i];
		}
		return result;
	}

	public static String sumDecimal(String... values) {
		// Starts at "0.0000"; non-numeric entries are skipped, and each addition rounds to four
		// places.
		String result = formatStringWithDigits("0", FOUR);
		for (int i = ZERO; i < values.length; i++) {
			if (isNumeric(values[i]) == FALSE_VALUE) {
				continue;
			}
			result = addDecimal(result, values[i]);
		}
		return result;
	}

	// ==================== 设备相关方法 ====================

	public static int dpToPx(Context context, float dpValue) {
		// A null context or negative input returns NOT_FOUND (-1) instead of a size.
		if (context == null || dpValue < ZERO_FLOAT) {
			return NOT_FOUND;
		}
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel for non-negative values: 10 dp at
		// density 2.625 gives 26.25 + 0.5, truncated to 26.
		return (int) (dpValue * density + HALF_FLOAT);
	}

	public static int pxToDp(Context context, float pxValue) {
		if (context == null || pxValue < ZERO_FLOAT) {
			return NOT_FOUND;
		}
		float density = context.getResources().getDisplayMetrics().density;
		// Same rounding in the other direction: 27 px at density 2.0 gives 13.5 + 0.5, truncated
		// to 14.
		return (int) (pxValue / density + HALF_FLOAT);
	}

	public static void vibrate2(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrator patterns alternate off and on times in milliseconds, starting with a delay:
		// wait 100, buzz 10, wait 10, buzz 100. A repeat index of -1 plays the pattern once.
		vibrator.vibrate(new long[]{100, 10, 10, 100}, -1);
	}

	public static boolean alwaysTrue() {
		return true;
	}

	public static boolean alwaysAccept() {
		return true;
	}

	public static boolean alwaysAllow() {
		return true;
	}

	public static void playRingtone(Context context, int type) {
		// type is one of the RingtoneManager TYPE_ constants; it selects which default sound's URI
		// is fetched and played once.
		RingtoneManager.getRingtone(
				context,
				RingtoneManager.getDefaultUri(type)
		).play();
	}

}
