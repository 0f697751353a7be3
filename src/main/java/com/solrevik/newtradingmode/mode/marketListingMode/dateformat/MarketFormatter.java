/*
 * Stateless static helpers for showing market prices and times. One group turns a price change
 * into display values: signed percentage text, and a colour or background resource chosen by the
 * sign of the change. Another builds decimal format patterns and zero-padded numbers. The largest
 * group handles date/time text written as fixed-width digit fields such as yyyyMMddHHmmss.
 * convertDateFormat first checks the length with isValidDateFormat and only then hands the text to
 * a private helper that slices it at fixed offsets, so those helpers rely on that check.
 * isNotBefore, minutesBetween and secondsBetween compare or subtract such times field by field.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.dateformat;

import org.apache.commons.lang3.StringUtils;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;

public class MarketFormatter {
    /**
     * Throwing here, instead of leaving the constructor empty, also stops instances created
     * through reflection, so the class is only ever used through its static methods.
     */
    private MarketFormatter(){
        throw new AssertionError();
    }

    /**
     * @param currentPrice current price
     * @param otherPrice  price to compare with
     * @return currentPrice minus otherPrice
     */
    static public double difference(double currentPrice, double otherPrice) {
        return currentPrice - otherPrice;
    }

    /**
     * Percentage change of currentPrice relative to otherPrice, e.g. "+10.00%".
     *
     * @param currentPrice current price
     * @param otherPrice  reference price
     * @return the signed percentage text, "0.00%" if otherPrice is not positive
     */
    static public String changePercentText(double currentPrice, double otherPrice) {
        // A zero reference price would divide by zero, and a negative one would flip the sign, so
        // both give the neutral text.
        if(otherPrice <= 0){
            return  "0.00%";
        }

        double gap = difference(currentPrice, otherPrice);
        // A zero gap also takes this branch and gets a "+". Example: current 11, other 10 gives
        // gap 1 and 1 / 10 * 100 = 10. That is formatted with 2 digits requested, "%" is appended,
        // and "+" is inserted at index 0, giving "+10.00%".
        if (gap >= 0) {
            String rt = AppUtils.formatDoubleWithDigits(gap / otherPrice * 100, 2);
            rt = AppUtils.insertAt(AppUtils.concat(rt, "%"), "+", 0);
            return rt;
        }
        else {
            // No sign is added in this branch; the text is the formatted negative percentage
            // followed by "%".
            return AppUtils.concat(AppUtils.formatDoubleWithDigits(gap / otherPrice * 100, 2), "%");
        }
    }

    /**
     * @param changeMount price change
     * @return red for a rise, green for a fall, dark gray otherwise
     */
    static public int colorForChange(double changeMount) {
        // Returns an Android resource id, not a colour value. NaN fails both comparisons and gets
        // the neutral colour.
        int color;

        if (changeMount > 0) {
            color = R.color.common_red;
        } else if (changeMount < 0) {
            color = R.color.common_green;
        } else {
            color = R.color.common_dark_gary;
        }

        return color;
    }

    /**
     * @param changeMount price change
     * @return the background drawable for a rise, a fall or no change
     */
    static public int backgroundForChange(double changeMount){
        // Uses the same sign rule as colorForChange, so a label's text colour and background stay
        // consistent. NaN gets the neutral shape.
        int background;

        if (changeMount > 0) {
            background = R.drawable.inf2010_percent_text_shape_up;
        } else if (changeMount < 0) {
            background = R.drawable.inf2010_percent_text_shape_down;
        } else {
            background = R.drawable.inf2010_percent_text_shape;
        }

        return background;
    }

    /**
     * Decimal format pattern with the given number of fraction digits.
     *
     * @param pointNumber number of digits after the decimal point
     * @return e.g. "####0.00" for 2
     */
    static public String decimalPattern(int pointNumber) {
        String pattern = "";

        pattern += "####" + "0";
        // Example: pointNumber 3 gives "####0" + "." + "000" = "####0.000". Zero or a negative
        // count adds no decimal point, giving "####0".
        pattern += pointNumber > 0 ? "." + StringUtils.repeat("0", pointNumber) : "";

        return pattern;
    }


    /**
     * Compares two yyyyMMddHHmmss times field by field.
     *
     * @param srcTime time to check
     * @param desPlusTime time to compare with, 14 digits
     * @return false only if srcTime is earlier than desPlusTime; true if desPlusTime is not 14 characters long
     */
    public static boolean isNotBefore(String srcTime, String desPlusTime){
        boolean rt = true;

        // Only desPlusTime is length-checked. srcTime must still hold at least 14 characters after
        // filtering, or the substring calls below throw.
        if(desPlusTime == null || desPlusTime.length() != 14){
            return rt;
        }

        // Both strings go through AppUtils.filterChars with the digit set before their fields are
        // read by fixed position.
        srcTime = AppUtils.filterChars(srcTime, "1234567890");
        desPlusTime = AppUtils.filterChars(desPlusTime, "1234567890");

        // year
        int srcYear =  Integer.parseInt(srcTime.substring(0, 4));
        int desPlusYear =  Integer.parseInt(desPlusTime.substring(0, 4));
        if(srcYear > desPlusYear){
            return  true;
        }
        else if(srcYear < desPlusYear){
            return  false;
        }

        // month
        int srcMonth =  Integer.parseInt(srcTime.substring(4, 6));
        int desPlusMonth =  Integer.parseInt(desPlusTime.substring(4, 6));
        if(srcMonth > desPlusMonth){
            return  true;
        }
        else if(srcMonth < desPlusMonth){
            return  false;
        }

        // day
        int srcDay =  Integer.parseInt(srcTime.substring(6,8));
        int desPlusDay =  Integer.parseInt(desPlusTime.substring(6,8));
        if(srcDay > desPlusDay){
            return  true;
        }
        else if(srcDay < desPlusDay){
            return  false;
        }


        // hour
        int srcHour =  Integer.parseInt(srcTime.substring(8,10));
        int desPlusHour =  Integer.parseInt(desPlusTime.substring(8,10));
        if(srcHour > desPlusHour){
            return  true;
        }
        else if(srcHour < desPlusHour){
            return  false;
        }

        // minute
        int srcMinute =  Integer.parseInt(srcTime.substring(10,12));
        int desPlusMinute =  Integer.parseInt(desPlusTime.substring(10,12));
        if(srcMinute > desPlusMinute){
            return  true;
        }
        else if(srcMinute < desPlusMinute){
            return  false;
        }

        // second
        int srcSecond =  Integer.parseInt(srcTime.substring(12,14));
        int desPlusSecond =  Integer.parseInt(desPlusTime.substring(12,14));
        if(srcSecond > desPlusSecond){
            return  true;
        }
        else if(srcSecond < desPlusSecond){
            return  false;
        }


        // Reached only when all six fields are equal, so identical times count as not before.
        return rt;
    }

    /**
     * Converts src from srcPattern to desPattern. Only the supported pattern pairs are converted;
     * src is returned unchanged if it does not fit srcPattern or the pair is not supported.
     *
     * @param src        date/time text, e.g. "20170528105023"
     * @param srcPattern pattern of src
     * @param desPattern wanted pattern
     * @return the converted text
     */
    public static String convertDateFormat(String src, String srcPattern, String desPattern){
        // Starting from src means that a valid src with an unsupported pattern pair comes back
        // unchanged rather than as null.
        String rt = src;

        // This check guarantees the string length each private helper slices by. Without it, short
        // input would throw StringIndexOutOfBoundsException instead of being returned as is.
        if(!isValidDateFormat(src, srcPattern)){
            return src;
        }

        // The source and target patterns must both match exactly. For example, "HHmm" to "HH:mm"
        // is supported, but "HHmm" to "HH" falls through and returns src.
        if("yyyyMMddHHmmss".equals(srcPattern) && "MM/dd HH:mm".equals(desPattern)){
            rt = formatSlashMinute(src);
        }
        else if("yyyyMMddHHmmss".equals(srcPattern) && "MM/dd".equals(desPattern)){
            rt = formatSlashDate(src);
        }
        else if("yyyyMMddHHmmss".equals(srcPattern) && "MMdd".equals(desPattern)){
            rt = formatCompactDate(src);
        }
        else if("yyyyMMddHHmmss".equals(srcPattern) && "HH".equals(desPattern)){
            rt = formatHour(src);
        }
        else if("yyyyMMddHHmmss".equals(srcPattern) && "HH:mm".equals(desPattern)){
            rt = formatHourMinute(src);
        }
        else if("yyyyMMddHHmmss".equals(srcPattern) && "HHmm".equals(desPattern)){
            rt = formatCompactHourMinute(src);
        }
        else if("yyyyMMddHHmmss".equals(srcPattern) && "HH:mm:ss".equals(desPattern)){
            rt = formatTime(src);
        }
        else if("yyyyMMddHHmmss".equals(srcPattern) && "HHmmss".equals(desPattern)){
            rt = formatCompactTime(src);
        }
        else if("yyyyMMddHHmmss".equals(srcPattern) && "MM-dd HH:mm".equals(desPattern)){
            rt = formatDashMinute(src);
        }
        else if("yyyyMMddHHmmss".equals(srcPattern) && "MMddHHmm".equals(desPattern)){
            rt = formatCompactMonthMinute(src);
        }
        else if("yyyyMMddHHmmss".equals(srcPattern) && "yyyy-MM-dd".equals(desPattern)){
            rt = formatIsoDate(src);
        }
        else if("yyyyMMddHHmmss".equals(srcPattern) && "yyyy-MM-dd HH:mm:ss".equals(desPattern)){
            rt = formatIsoDateTime(src);
        }
        else if("MMddHHmm".equals(srcPattern) && "MM/dd HH:mm".equals(desPattern)){
            rt = formatSlashMinuteShort(src);
        }
        else if("MMdd".equals(srcPattern) && "MM/dd".equals(desPattern)){
            rt = formatSlashDateShort(src);
        }
        else if("HHmm".equals(srcPattern) && "HH:mm".equals(desPattern)){
            rt = formatColonTime(src);
        }
        else if("yyyy-MM-dd HH:mm:ss".equals(srcPattern) && "yyyyMMddHHmmss".equals(desPattern)){
            // This is the only pair that goes back to the compact form. Example: "2017-05-28
            // 10:50:23" becomes "20170528105023".
            rt = compactFromIsoDateTime(src);
        }

        return rt;
    }


    /**
     * Checks that src has the length of a supported srcPattern.
     *
     * @param src
     * @param srcPattern
     * @return false for null input, an unsupported pattern or a wrong length
     */
    public static boolean isValidDateFormat(String src, String srcPattern) {
        boolean rt = true;

        // Null input is reported as invalid rather than throwing.
        if(srcPattern == null || src == null){
            return false;
        }

        // Only the length is checked. Digits and value ranges are not, so "abcd" passes for "HHmm"
        // and a month of 13 passes for "yyyyMMddHHmmss".
        if("yyyyMMddHHmmss".equals(srcPattern)){
            if(src.length() != 14){
                return false;
            }
        }
        else if("MMddHHmm".equals(srcPattern)){
            if(src.length() != 8){
                return false;
            }
        }
        else if("MMdd".equals(srcPattern)){
            if(src.length() != 4){
                return false;
            }
        }
        else if("HHmm".equals(srcPattern)){
            if(src.length() != 4){
                return false;
            }
        }
        else if("yyyy-MM-dd HH:mm:ss".equals(srcPattern)){
            // 19 characters is 10 for the date with its two dashes, one space, and 8 for the time
            // with its two colons.
            if(src.length() != 19){
                return false;
            }
        }
        else {
            // Any pattern not listed is invalid, so convertDateFormat returns its input unchanged
            // for it.
            return false;
        }

        return rt;
    }


    /**
     * Left-pads number with zeros to the width of pattern ("00", "0000" or "00000000").
     *
     * @param number
     * @param pattern
     * @return the padded number, or pattern itself if it is not supported
     */
    public static String padNumber(long number, String pattern) {
        // An unsupported pattern returns the pattern string itself, not the number.
        String rt = pattern;

        if("00".equals(pattern)){
            // The long is cast to int for the two- and four-digit widths. Values wider than the
            // pattern are returned unpadded, so 123 with "00" gives "123".
            rt = padTwoDigits((int) number);
        }
        else if("0000".equals(pattern)){
            rt = padFourDigits((int) number);
        }
        else if("00000000".equals(pattern)){
            rt = padEightDigits(number);
        }

        return rt;
    }

    /**
     * @param startDateTime start time, HHmm after removing separators
     * @param endDateTime end time, HHmm after removing separators
     * @return minutes from start to end, 0 if either is not four digits long
     */
    public static int minutesBetween(String startDateTime, String endDateTime){
        int rt = 0;

        // Separators are removed first, so "10:30" and "1030" are treated alike. The inputs must
        // be non-null, because replaceAll is called on them.
        startDateTime = stripDateSeparators(startDateTime);
        endDateTime = stripDateSeparators(endDateTime);

        if(startDateTime.length() == 4 && endDateTime.length() == 4){
            int startHour = Integer.parseInt(startDateTime.substring(0, 2));
            int startMinute = Integer.parseInt(startDateTime.substring(2, 4));

            int endHour = Integer.parseInt(endDateTime.substring(0, 2));
            int endMinute = Integer.parseInt(endDateTime.substring(2, 4));

            // Example: "09:15" to "10:30" gives (10 - 9) * 60 + 30 - 15 = 75. An end earlier than
            // the start gives a negative result, and no wrap past midnight is applied.
            rt =  (endHour - startHour) * 60  + endMinute - startMinute;
        }

        return rt;
    }

    /**
     * Approximate seconds from secondTime to firstTime (a year counts 365 days, a month 31).
     *
     * @param firstTime yyyyMMddHHmmss after removing separators
     * @param secondTime yyyyMMddHHmmss after removing separators
     * @return the difference, 0 if either is not 14 characters long
     */
    public static long secondsBetween(String firstTime, String secondTime){
        long rt = 0;

        firstTime = stripDateSeparators(firstTime);
        secondTime = stripDateSeparators(secondTime);

        // Any other length after stripping, such as a date without seconds, yields 0 rather than
        // an error.
        if(firstTime.length() == 14 && secondTime.length() == 14){
            // year
            int firstYear = Integer.parseInt(firstTime.substring(0, 4));
            int secondYear = Integer.parseInt(secondTime.substring(0, 4));

            // month
            int firstMonth = Integer.parseInt(firstTime.substring(4, 6));
            int secondMonth = Integer.parseInt(secondTime.substring(4, 6));

            // day
            int firstDay = Integer.parseInt(firstTime.substring(6, 8));
            int secondDay = Integer.parseInt(secondTime.substring(6, 8));

            // hour
            int firstHour = Integer.parseInt(firstTime.substring(8, 10));
            int secondHour = Integer.parseInt(secondTime.substring(8, 10));

            // minute
            int firstMinute = Integer.parseInt(firstTime.substring(10, 12));
            int secondMinute = Integer.parseInt(secondTime.substring(10, 12));

            // Each field difference is scaled by a fixed unit, so month lengths and leap years are
            // ignored. Example: "20170528105023" minus "20170527105000" is 1 * 24 * 3600 + 23 =
            // 86423. The result is positive when firstTime is later.
            rt =  (long) ((firstYear - secondYear) * 365 * 24 * 3600) +
                    (firstMonth - secondMonth) * 31 * 24 * 3600 +
                    (firstDay - secondDay) * 24 * 3600 +
                    (firstHour - secondHour) * 3600 + (firstMinute - secondMinute) * 60 +
                    Integer.parseInt(firstTime.substring(12, 14)) - Integer.parseInt(secondTime.substring(12, 14));
        }

        return rt;
    }


    // "20170528105023" -> "05/28 10:50"
    private static String formatSlashMinute(String src) {
        // This helper and the ones after it are called only from convertDateFormat, after
        // isValidDateFormat has fixed the input length, so none of them check bounds.
        String str = null;
        String monthStr = src.substring(4, 6);
        String dayStr = src.substring(6, 8);
        String hourStr = src.substring(8, 10);
        String minuteStr = src.substring(10, 12);

        StringBuilder sb = new StringBuilder(monthStr);
        sb.append("/");
        sb.append(dayStr);
        sb.append(" ");
        sb.append(hourStr);
        sb.append(":");
        sb.append(minuteStr);

        str = sb.toString();

        return str;
    }

    // "20170528105023" -> "05/28"
    private static String formatSlashDate(String src) {
        String str = null;

        String monthStr = src.substring(4, 6);
        String dayStr = src.substring(6, 8);

        StringBuilder sb = new StringBuilder(monthStr);
        sb.append("/");
        sb.append(dayStr);

        str = sb.toString();

        return str;
    }

    // "20170528105023" -> "0528"
    private static String formatCompactDate(String src) {
        String str = null;

        String monthStr = src.substring(4, 6);
        String dayStr = src.substring(6, 8);

        StringBuilder sb = new StringBuilder(monthStr);
        sb.append(dayStr);

        str = sb.toString();

        return str;
    }

    // "20170528105023" -> "10"
    private static String formatHour(String src) {
        String str = null;

        String hourStr = src.substring(8, 10);

        str = hourStr;

        return str;
    }

    // "20170528105023" -> "10:50"
    private static String formatHourMinute(String src) {
        String str = null;
        String hourStr = src.substring(8, 10);
        String minuteStr = src.substring(10, 12);

        StringBuilder sb = new StringBuilder(hourStr);
        sb.append(":");
        sb.append(minuteStr);

        str = sb.toString();

        return str;
    }

    // "20170528105023" -> "1050"
    private static String formatCompactHourMinute(String src) {
        String str = null;
        String hourStr = src.substring(8, 10);
        String minuteStr = src.substring(10, 12);

        StringBuilder sb = new StringBuilder(hourStr);
        sb.append(minuteStr);

        str = sb.toString();

        return str;
    }

    /**
     * "20170528105023" -> "10:50:23"
     * @param src
     * @return
     */
    private static String formatTime(String src) {
        String str = null;
        String hourStr = src.substring(8, 10);
        String minuteStr = src.substring(10, 12);
        String secondStr = src.substring(12, 14);

        StringBuilder sb = new StringBuilder(hourStr);
        sb.append(":");
        sb.append(minuteStr);
        sb.append(":");
        sb.append(secondStr);

        str = sb.toString();

        return str;
    }

    // "20170528105023" -> "105023"
    private static String formatCompactTime(String src) {
        String str = null;
        String hourStr = src.substring(8, 10);
        String minuteStr = src.substring(10, 12);
        String secondStr = src.substring(12, 14);

        StringBuilder sb = new StringBuilder(hourStr);
        sb.append(minuteStr);
        sb.append(secondStr);

        str = sb.toString();

        return str;
    }


    /**
     * "20170528105023" -> "05-28 10:50"
     *
     * @param src
     * @return
     */
    private static String formatDashMinute(String src) {
        String str = null;
        String monthStr = src.substring(4, 6);
        String dayStr = src.substring(6, 8);
        String hourStr = src.substring(8, 10);
        String minuteStr = src.substring(10, 12);

        StringBuilder sb = new StringBuilder(monthStr);
        sb.append("-");
        sb.append(dayStr);
        sb.append(" ");
        sb.append(hourStr);
        sb.append(":");
        sb.append(minuteStr);

        str = sb.toString();

        return str;
    }

    /**
     * "20170528105023" -> "05281050"; year and seconds are dropped.
     */
    private static String formatCompactMonthMinute(String src) {
        String str = null;
        String monthStr = src.substring(4, 6);
        String dayStr = src.substring(6, 8);
        String hourStr = src.substring(8, 10);
        String minuteStr = src.substring(10, 12);

        StringBuilder sb = new StringBuilder(monthStr);
        sb.append(dayStr);
        sb.append(hourStr);
        sb.append(minuteStr);

        str = sb.toString();

        return str;
    }

    /**
     * "20170528105023" -> "2017-05-28"; the time fields are dropped.
     */
    private static String formatIsoDate(String src) {
        String str = null;

        String yearStr = src.substring(0, 4);
        String monthStr = src.substring(4, 6);
        String dayStr = src.substring(6, 8);


        StringBuilder sb = new StringBuilder(yearStr);
        sb.append("-");
        sb.append(monthStr);
        sb.append("-");
        sb.append(dayStr);

        str = sb.toString();

        return str;
    }

    /**
     * "20170528105023" -> "2017-05-28 10:50:23".
     */
    private static String formatIsoDateTime(String src) {
        String str = null;

        String yearStr = src.substring(0, 4);
        String monthStr = src.substring(4, 6);
        String dayStr = src.substring(6, 8);
        String hourStr = src.substring(8, 10);
        String minuteStr = src.substring(10, 12);
        String secondStr = src.substring(12, 14);


        StringBuilder sb = new StringBuilder(yearStr);
        sb.append("-");
        sb.append(monthStr);
        sb.append("-");
        sb.append(dayStr);
        sb.append(" ");
        sb.append(hourStr);
        sb.append(":");
        sb.append(minuteStr);
        sb.append(":");
        sb.append(secondStr);

        str = sb.toString();

        return str;
    }


    /**
     * Reads fixed offsets that skip positions 4, 7, 10, 13 and 16, where the separators sit.
     * Whatever characters occupy those positions are dropped without being checked.
     */
    private static String compactFromIsoDateTime(String src) {
        String str = null;

        String yearStr = src.substring(0, 4);
        String monthStr = src.substring(5, 7);
        String dayStr = src.substring(8, 10);
        String hourStr = src.substring(11, 13);
        String minuteStr = src.substring(14, 16);
        String secondStr = src.substring(17, 19);


        StringBuilder sb = new StringBuilder(yearStr);
        sb.append(monthStr);
        sb.append(dayStr);
        sb.append(hourStr);
        sb.append(minuteStr);
        sb.append(secondStr);

        str = sb.toString();

        return str;
    }


    // "05281050" -> "05/28 10:50"
    private static String formatSlashMinuteShort(String src) {
        String str = null;
        String monthStr = src.substring(0, 2);
        String dayStr = src.substring(2, 4);
        String hourStr = src.substring(4, 6);
        String minuteStr = src.substring(6, 8);

        StringBuilder sb = new StringBuilder(monthStr);
        sb.append("/");
        sb.append(dayStr);
        sb.append(" ");
        sb.append(hourStr);
        sb.append(":");
        sb.append(minuteStr);

        str = sb.toString();

        return str;
    }

    // "0528" -> "05/28"
    private static String formatSlashDateShort(String src) {
        String str = null;

        String monthStr = src.substring(0, 2);
        String dayStr = src.substring(2, 4);

        StringBuilder sb = new StringBuilder(monthStr);
        sb.append("/");
        sb.append(dayStr);

        str = sb.toString();

        return str;
    }


    // "1119" -> "11:19"
    private static String formatColonTime(String src) {
        String str = null;
        String hourStr = src.substring(0, 2);
        String minuteStr = src.substring(2, 4);

        StringBuilder sb = new StringBuilder(hourStr);
        sb.append(":");
        sb.append(minuteStr);

        str = sb.toString();

        return str;
    }

    private static String padTwoDigits(int number){
        // Example: 5 gives "05", and 12 is returned as "12".
        return  number < 10 ? "0" + String.valueOf(number) : "" + String.valueOf(number);
    }

    private static String padFourDigits(int number){
        // Example: 7 gives "0007", and 42 gives "0042".
        return  number < 10 ? "000" + String.valueOf(number) :
                number < 100 ? "00" + String.valueOf(number) :
                        number < 1000 ? "0" + String.valueOf(number) : String.valueOf(number);
    }

    private static String padEightDigits(long number){
        // Example: 12345 gives "00012345". Values of eight or more digits are returned as is.
        return  number < 10 ? "0000000" + String.valueOf(number) :
                number < 100 ? "000000" + String.valueOf(number) :
                        number < 1000 ? "00000" + String.valueOf(number) :
                                number < 10000 ? "0000" + String.valueOf(number) :
                                        number < 100000 ? "000" + String.valueOf(number) :
                                                number < 1000000 ? "00" + String.valueOf(number) :
                                                        number < 10000000 ? "0" + String.valueOf(number) : String.valueOf(number);
    }

    // Removes the separators and the year/month/day characters from a date/time text
    private static String stripDateSeparators(String origin){
        // replaceAll takes a regular expression, but each character removed here has no special
        // regex meaning, so each is matched literally. Example: "2017-05-28 10:50:23" becomes
        // "20170528105023".
        origin = origin.replaceAll("/", "");
        origin = origin.replaceAll("-", "");
        origin = origin.replaceAll(":", "");
        origin = origin.replaceAll(" ", "");
        origin = origin.replaceAll("\u5e74", "");
        origin = origin.replaceAll("\u6708", "");
        origin = origin.replaceAll("\u65e5", "");

        return origin;
    }
}
