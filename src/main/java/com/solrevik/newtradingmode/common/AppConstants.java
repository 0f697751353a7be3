/*
 * Gathers shared keys, tags, numeric codes and URLs as static fields, plus one mutable static,
 * currentState. Most String constants hold their own field name as their value. The URL constants
 * are built by joining the https scheme, API_HOST and a path.
 */
package com.solrevik.newtradingmode.common;

import com.solrevik.newtradingmode.common.util.MiscUtils;

public class AppConstants {

    /* flag key */
    public static interface FlagKeys {
        /**
         * Interface fields are implicitly public, static and final, so FLAG_KEY is a constant
         * reached as AppConstants.FlagKeys.FLAG_KEY.
         */
        String FLAG_KEY = "FLAG";
    }

    public static final String USER_PRESFERENCES = "USER_PRESFERENCES";
    public static final String USER_FUNDINFO = "USER_FUNDINFO";
    public static final String LOGIN = "login";
    public static final String ALL_GOODS = "ALL_GOODS";
    public static final String ALL_STATUS_GOODS = "ALL_STATUS_GOODS";
    public static final String USER_GOODS_LIST = "USER_GOODS_LIST";
    public static final String USER_QUOTE_GOODS_LIST = "USER_QUOTE_GOODS_LIST";
    public static final String ALL_HOLD_ORDER_LIST = "ALL_HOLD_ORDER_LIST";
    public static final String ALL_BORROW_ORDER_LIST = "ALL_BORROW_ORDER_LIST";
    public static final String TRADE_PARAMETER = "TRADE_PARAMETER";
    public static final String RECEIVE_MESSAGE_PI = "RECEIVE_MESSAGE_PI";
    public static final String GOODS_ID = "GOODS_ID";
    public static final String RECEIVE_DEATIL_MESSAGE = "RECEIVE_DEATIL_MESSAGE";

    public static final String QUOTE_WEBSOCKET = "QUOTE_WEBSOCKET";
    public static final String REAL_TIME_QUOTE = "REAL_TIME_QUOTE";
    public static final String TRADE_STATUS_WEBSOCKET = "TRADE_STATUS_WEBSOCKET";

    //获取商品参数的tag
    public static final String COMMODITY_PARAMETER_TAG = "COMMODITY_PARAMETER_TAG";
    //获取商品交易日的tag
    public static final String COMMODITY_QUERY_DAY = "COMMODITY_QUERY_DAY";
    //登录service
    public static final String LOGIN_SERVICE_TAG = "Login_Service_Tag";



    //macd的s，l，m
    public static final String MACD_S = "MACD_S";
    public static final String MACD_L = "MACD_L";
    public static final String MACD_M = "MACD_M";

    //ma的ma1，ma2
    public static final String MA1 = "MA1";
    public static final String MA2 = "MA2";
    public static final int COUNT_FIVE = 5;
    public static final int COUNT_FOUR = 4;

    public static final int PERIOD_ONE = 1;

    public static final int PERIOD_TWO = 2;

    /**
     * CODE_101 and CODE_1002 are positive, unlike the ERROR_CODE_ values further down.
     */
    public static final int CODE_101 = 101;
    public static final int CODE_1002 = 1002;


    //ma的ma3
    public static final String MA3 = "MA3";

    //vma的vma1，vma2,vma3
    public static final String VMA1 = "VMA1";
    public static final String VMA2 = "VMA2";
    public static final String VMA3 = "VMA3";

    //kdj的KDJ_N
    public static final String KDJ_N = "KDJ_N";
    public static final String KDJ_M1 = "KDJ_M1";
    public static final String KDJ_M2 = "KDJ_M2";

    //rsi的RSI_N1,RSIN2
    public static final String RSI_N1 = "RSI_N1";
    public static final String RSI_N2 = "RSI_N2";

    //WR的WR_N
    public static final String WR_N = "WR_N";

    //CCI的CCI_N
    public static final String CCI_N = "CCI_N";

    //BOLL的BOLL_N
    public static final String BOLL_N = "BOLL_N";

    /**
     * These ints reuse the same small values, so STATUS_ONE, MODE_ONE, TYPE_ONE, LEVEL_ONE and
     * SIDE_ONE all equal 1 and cannot be told apart once stored.
     */
    public static final int STATUS_ONE = 1;
    public static final int STATUS_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final int SIDE_ZERO = 0;
    public static final int SIDE_ONE = 1;
    public static final int SIDE_TWO = 2;
    public static final int COUNT_TWO = 2;
    public static final int COUNT_THREE = 3;

    /**
     * Crash report file store key
     */
    public static final String CRASH_REPORT_FILE_STORE_KEY = "CRASH_REPORT_FILE_STORE_KEY";

    /**
     * true flag value
     */
    public static final String TRUE_FLAG_VALUE = "1";

    //key
    public static final String DEFAULT_KEY_STRING = "11111111111111111111111111111111";
    /**
     * Built once, when AppConstants is initialized, by passing DEFAULT_KEY_STRING to
     * MiscUtils.hexToBytes; an exception there makes the whole class fail to initialize. Only the
     * reference is final, so a write into the array is seen by every later reader.
     */
    public static final byte[] keyBytes = MiscUtils.hexToBytes(DEFAULT_KEY_STRING);



    /**
     * Each ERROR_CODE_ constant is the negative of the number in its name, for example
     * ERROR_CODE_260001 is -260001, so comparisons must use the negative value.
     */
    public static final int ERROR_CODE_260001 = -260001;

    public static final int ERROR_CODE_260006 = -260006;

    public static final int ERROR_CODE_260007 = -260007;

    public static final int ERROR_CODE_260013 = -260013;

    public static final int ERROR_CODE_260014 = -260014;

    public static final int ERROR_CODE_260019 = -260019;

    // logout action
    public static final String LOGOUT_ACTION = "LOGOUT";

    // re login action
    public static final String RELOGIN_ACTION = "RELOGIN";

    // url key
    public static final String URL_KEY = "url";

    // title key
    public static final String TITLE_KEY = "title";

    // html key
    public static final String HTML_KEY = "htmt";

    public static final int MODE_THREE = 3;

    public static final int MODE_TWO = 2;

    /**
     * MODE_ZERO_A and MODE_ZERO_B both equal MODE_ZERO, so a switch cannot list more than one of
     * them as separate case labels.
     */
    public static final int MODE_ZERO_A = 0;

    public static final int MODE_ZERO_B = 0;

    /**
     * currentState is the only non-final field here; it starts at MODE_ONE and is shared
     * process-wide, and this class adds no locking around it.
     */
    public static int currentState = AppConstants.MODE_ONE;

    //enable flag
    public static final boolean ENABLE_FLAG = Boolean.TRUE;

    /**
     * API_HOST ends in a slash, so paths appended to it must not start with one; SERVER_HOST holds
     * the same value.
     */
    public static final String API_HOST = "api.trading.example/";
    public static final String SERVER_HOST = "api.trading.example/";

    /**
     * 注册页面URL
     */
    public static final String REGISTER_URL = "https://" + API_HOST + "orgaccountweb/web/mob/reg.html";

    /**
     * 银行信息页面path
     */
    public static final String BANK_PAGE_PATH = "tradeweb/fundio/bank.html";


    /**
     * 关于
     */
    public static final String ABOUT_PAGE_URL = "file:///android_asset/about.html";

    /**
     * Both are compile-time constants that depend on API_HOST, as does REGISTER_URL, so changing
     * the host changes all three.
     */
    public static final String FUND_TRANSFER_URL = "https://" + API_HOST + "tradeweb/fundio/qy.html";
    public static final String SHOPPING_URL = "https://" + API_HOST + "shopping/wap/index.htm";

}
