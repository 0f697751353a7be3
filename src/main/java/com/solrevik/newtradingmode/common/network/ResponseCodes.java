/*
 * Holds integer code constants, each named after its own value, and relative server paths for the
 * WebSocket and WebView pages. The constants carry no behaviour here; matching them against server
 * results is left to their users. Three constants with a "_B" suffix repeat the value of another
 * constant, so a comparison cannot tell either member of such a pair from the other.
 */
package com.solrevik.newtradingmode.common.network;

public class ResponseCodes {
    public static final int RESP_CODE_30007 = 30007;
    public static final int RESP_CODE_30033 = 30033;
    public static final int RESP_CODE_30004 = 30004;
    public static final int RESP_CODE_30008 = 30008;
    public static final int RESP_CODE_11001 = 11001;
    public static final int RESP_CODE_30011 = 30011;
    public static final int RESP_CODE_30009 = 30009;
    public static final int RESP_CODE_30010 = 30010;
    public static final int RESP_CODE_30012 = 30012;
    public static final int RESP_CODE_30015 = 30015;
    public static final int RESP_CODE_30016 = 30016;
    public static final int RESP_CODE_30017 = 30017;
    public static final int RESP_CODE_30018 = 30018;
    public static final int RESP_CODE_30020 = 30020;
    public static final int RESP_CODE_30022 = 30022;
    public static final int RESP_CODE_30023 = 30023;
    public static final int RESP_CODE_30025 = 30025;
    public static final int RESP_CODE_30013 = 30013;
    public static final int RESP_CODE_30014 = 30014;
    /**
     * Same value as RESP_CODE_30012, so both cannot appear as case labels in one switch statement.
     */
    public static final int RESP_CODE_30012_B = 30012;
    public static final int RESP_CODE_30024 = 30024;
    public static final int RESP_CODE_30021 = 30021;
    public static final int RESP_CODE_30027 = 30027;
    public static final int RESP_CODE_30003 = 30003;
    public static final int RESP_CODE_30028 = 30028;
    public static final int RESP_CODE_30029 = 30029;
    public static final int RESP_CODE_10110 = 10110;
    public static final int RESP_CODE_30030 = 30030;
    public static final int RESP_CODE_30032 = 30032;
    public static final int RESP_CODE_30031 = 30031;
    public static final int RESP_CODE_19001 = 19001;
    public static final int RESP_CODE_19002 = 19002;
    public static final int RESP_CODE_19003 = 19003;
    public static final int RESP_CODE_19004 = 19004;
    public static final int RESP_CODE_17004 = 17004;
    public static final int RESP_CODE_30040 = 30040;
    public static final int RESP_CODE_30034 = 30034;
    public static final int RESP_CODE_30035 = 30035;
    public static final int RESP_CODE_30036 = 30036;
    public static final int RESP_CODE_30037 = 30037;
    public static final int RESP_CODE_30038 = 30038;
    public static final int RESP_CODE_30039 = 30039;
    public static final int RESP_CODE_30001 = 30001;
    public static final int RESP_CODE_30043 = 30043;
    public static final int RESP_CODE_30041 = 30041;
    public static final int RESP_CODE_30044 = 30044;
    public static final int RESP_CODE_31000 = 31000;
    public static final int RESP_CODE_30046 = 30046;
    public static final int RESP_CODE_30047 = 30047;
    /**
     * 10001 and 10003 equal the header pi values that ApiClient routes through postJsonForMode.
     */
    public static final int RESP_CODE_10001 = 10001;
    public static final int RESP_CODE_10003 = 10003;
    public static final int RESP_CODE_10002 = 10002;
    public static final int RESP_CODE_12203 = 12203;
    public static final int RESP_CODE_11025 = 11025;
    public static final int RESP_CODE_11026 = 11026;
    public static final int RESP_CODE_3101 = 3101;
    public static final int RESP_CODE_11029 = 11029;
    public static final int RESP_CODE_30002 = 30002;
    public static final int RESP_CODE_10118 = 10118;
    /**
     * Same value as RESP_CODE_10118, with the same switch restriction as RESP_CODE_30012_B.
     */
    public static final int RESP_CODE_10118_B = 10118;
    public static final int RESP_CODE_10121 = 10121;
    public static final int RESP_CODE_10123 = 10123;
    public static final int RESP_CODE_10114 = 10114;
    public static final int RESP_CODE_10119 = 10119;
    public static final int RESP_CODE_11111 = 11111;
    public static final int RESP_CODE_12213 = 12213;
    public static final int RESP_CODE_11105 = 11105;

    // WebSocket path
    public static final String WEB_SOCKET_PATH = "tradeweb/tradeWebSocketServlet?hs_sid_t=";

    // WebView paths
    public static final String BORROW_DETAIL_PATH = "tradeweb/info/html/borrowDeail.html";
    /**
     * These WebView paths and WEB_SOCKET_PATH have no leading slash, like the POST path in
     * ApiService; WEB_SOCKET_PATH ends in "hs_sid_t=", so the query value has to be appended to
     * it.
     */
    public static final String RISK_DETAIL_PATH = "tradeweb/info/html/riskDeail.html";
    public static final String NEW_USER_DETAIL_PATH = "tradeweb/info/html/newUserDeail.html";
    public static final String TRANSFER_PROTOCOL_PATH = "tradeweb/info/html/transferDealProtocol.html";

    public static final int RESP_CODE_10116 = 10116;
    /**
     * Same value as RESP_CODE_10114, with the same switch restriction as RESP_CODE_30012_B.
     */
    public static final int RESP_CODE_10114_B = 10114;
}
