/*
 * Sends four kinds of quote requests through the base model's post call, each with its own tag,
 * then uses that tag in onSuccess to pick how the reply body is decoded and parsed. Quote replies
 * are decrypted and read as JSON. Tick, days and candlestick replies are decrypted to bytes and
 * decompressed into text made of '@', ';' and '|' separated fields. Tick and days replies fill the
 * shared tradeNodes and daysContrastDates fields before a TickBean is handed to the listener.
 */
package com.solrevik.newtradingmode.mode.chartMode.model;

import android.content.Context;

import com.google.gson.Gson;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.chartMode.bean.CandleStickBean;
import com.solrevik.newtradingmode.mode.chartMode.bean.OHLCVData;
import com.solrevik.newtradingmode.mode.chartMode.bean.TickBean;
import com.solrevik.newtradingmode.mode.chartMode.bean.TimeData;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteResponseBean;
import com.solrevik.newtradingmode.mode.marketListingMode.dateformat.MarketFormatter;
import com.solrevik.newtradingmode.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuoteChartModel extends BaseModel {

    public static final String QUOTE_REQUEST_TAG = "quote";
    public static final String TICK_REQUEST_TAG = "tick";
    public static final String DAYS_REQUEST_TAG = "days";
    public static final String CANDLESTICK_REQUEST_TAG = "candlestick";

    /**
     * Trading sessions from the latest tick or days reply; each such reply replaces the list
     * before filterValidData runs.
     */
    public List<TimeData> tradeNodes;

    /**
     * Rebuilt by each days or tick reply that has at least two minute rows; entries are only added
     * for days replies, and each entry maps a MMdd date to that same string.
     */
    public Map<String, String> daysContrastDates;


    public QuoteChartModel(Context context) {
        super(context);
    }



    public void loadRealTimeQuoteData(HashMap<String, Object> param) {
        post(10110, param, QUOTE_REQUEST_TAG);
    }


    public void loadTickQuoteData(HashMap<String, Object> param) {
        post(10121, param, TICK_REQUEST_TAG);
    }

    public void loadTickDaysQuoteData(HashMap<String, Object> param) {
        post(10123, param, DAYS_REQUEST_TAG);
    }

    /**
     * The param map must hold "kt" as an Integer: the cast unboxes it, so a missing key throws
     * NullPointerException. The map is changed in place (kt becomes its letter code) and sent as
     * the only element of the "kqn" list.
     */
    public void loadCandleStickQuoteData(HashMap<String, Object> param) {
        param.put("kt", formatCandleStickType((int) param.get("kt")));
        List<HashMap<String, Object>> kqnList = new ArrayList<HashMap<String, Object>>();
        kqnList.add(param);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("kqn", kqnList);

        post(10118, hashMap, CANDLESTICK_REQUEST_TAG);
    }


    /**
     * Any type not listed, including 1, falls back to "M", the same code as type 5; for example 7
     * gives "M15" and 12 gives "M".
     */
    public String formatCandleStickType(int type) {
        String kt = "M";

        if (type == 2)// D:日
        {
            kt = "d";
        } else if (type == 3)// W：周
        {
            kt = "w";
        } else if (type == 4)// m：月
        {
            kt = "m";
        } else if (type == 5)// M:分钟
        {
            kt = "M";
        } else if (type == 6)// M 5:5分钟
        {
            kt = "M5";
        } else if (type == 7)// M 15:15分钟
        {
            kt = "M15";
        } else if (type == 8)// M 30:30分钟
        {
            kt = "M30";
        } else if (type == 9)// H：小时
        {
            kt = "H";
        } else if (type == 10)// H 2:2小时
        {
            kt = "H2";
        } else if (type == 11)// H 4:4小时
        {
            kt = "H4";
        }
        return kt;
    }

    @Override
    public void onSuccess(Result result, String requestTag) {


        // An empty body skips decoding and the listener gets an empty BDBean under the same tag.
        if ("".equals(result.getBd())) {
            BDBean bdBean = new BDBean();
            mResposeOnListener.onSuccess(bdBean, requestTag);
            return;
        }
        String bdStr = "";
        Gson gson = new Gson();

        if (requestTag.equals(QUOTE_REQUEST_TAG)) {
            bdStr = decryptBody(result);
            mResposeOnListener.onSuccess(parseQuoteBean(gson, bdStr), requestTag);
        } else if (requestTag.equals(TICK_REQUEST_TAG)) {
            bdStr = deCompressBody(decryptBodyByte(result));
            // tradeNodes must be set before filterValidData, which passes this field to
            // isValidTime.
            tradeNodes = parseTradeNodes(bdStr);
            TickBean tickBean = new TickBean();
            tickBean.setTradeNodes(tradeNodes);
            // false keys minute rows by HHmm, so one day's rows fit the map without clashing.
            tickBean.setValidTickData(filterValidData(bdStr, false));
            mResposeOnListener.onSuccess(tickBean, requestTag);

        } else if (requestTag.equals(DAYS_REQUEST_TAG)) {
            bdStr = deCompressBody(decryptBodyByte(result));
            tradeNodes = parseTradeNodes(bdStr);

            TickBean tickBean = new TickBean();
            tickBean.setTradeNodes(tradeNodes);
            // true keys rows by MMddHHmm and fills daysContrastDates, so rows from different days
            // stay apart.
            tickBean.setValidTickData(filterValidData(bdStr, true));
            mResposeOnListener.onSuccess(tickBean, requestTag);
        } else if (requestTag.equals(CANDLESTICK_REQUEST_TAG)) {
            bdStr = deCompressBody(decryptBodyByte(result));
            mResposeOnListener.onSuccess(parseCandleStickData(bdStr), requestTag);
        } else {
            BDBean bdBean = new BDBean();
            mResposeOnListener.onSuccess(bdBean, requestTag);
        }
    }

    private RealTimeQuoteResponseBean parseQuoteBean(Gson gson, String bdStr) {
        return gson.fromJson(bdStr, RealTimeQuoteResponseBean.class);
    }

    private List<TimeData> parseTradeNodes(String bdStr) {
        List<TimeData> tradeNodes = new ArrayList<TimeData>();
        String[] versionOfDatas = AppUtils.split(bdStr, "@");
        // The layout depends on how many '@' segments the body has. With two, sessions sit in the
        // second, split on ';'. With three, they sit in the third, split on ';'.
        if (versionOfDatas.length == 2) {
            String[] nodes = AppUtils.split(versionOfDatas[1], ";");
            for (String node : nodes) {
                if (!AppUtils.isEmpty(node)) {
                    tradeNodes.add(formatStratEndTime(node));
                }
            }
        } else if (versionOfDatas.length == 3) {
            String[] nodes = AppUtils.split(versionOfDatas[2], ";");
            for (String node : nodes) {
                if (!AppUtils.isEmpty(node)) {
                    tradeNodes.add(formatStratEndTime(node));
                }
            }
        } else {//没有新版本头
            String node = versionOfDatas[0];
            if (!AppUtils.isEmpty(node)) {
                TimeData timeData = formatStratEndTime(node);
                tradeNodes.add(timeData);
            }
        }


        return tradeNodes;
    }

    // 第2、3段为开始和结束时间(HH:mm:ss)
    private TimeData formatStratEndTime(String node) {
        TimeData timeData = new TimeData();
        // The node must have at least three '|' fields; fields 1 and 2 hold start and end times.
        String[] temp = node.split("\\|");
        // Hours become a decimal by adding minutes over 60 and dropping seconds: "09:30:00" gives
        // 9 + 30/60 = 9.5.
        timeData.setStartTime(AppUtils.toFloat(AppUtils.convertDate(temp[1], "HH:mm:ss", "HH"))
                + AppUtils.toFloat(AppUtils.convertDate(temp[1], "HH:mm:ss", "mm")) / 60);
        timeData.setStrStartTime(AppUtils.convertDate(temp[1], "HH:mm:ss", "HH:mm"));
        timeData.setEndTime(AppUtils.toFloat(AppUtils.convertDate(temp[2], "HH:mm:ss", "HH"))
                + AppUtils.toFloat(AppUtils.convertDate(temp[2], "HH:mm:ss", "mm")) / 60);
        timeData.setStrEndTime(AppUtils.convertDate(temp[2], "HH:mm:ss", "HH:mm"));

        // A start later than the end means the session crosses midnight: start 21.0 and end 2.5
        // give 2.5*60 + (24-21)*60 = 150 + 180 = 330 minutes, while 9.5 to 11.5 gives 120.
        timeData.setMinute(timeData.getStartTime() > timeData.getEndTime() ?
                (int) (timeData.getEndTime() * 60 + (24 - timeData.getStartTime()) * 60) :
                (int) ((timeData.getEndTime() - timeData.getStartTime()) * 60));
        return timeData;
    }


    private Map<String, Object> filterValidData(String bdStr, boolean isDays) {
        Map<String, Object> map = new HashMap<>();
        String[] versionOfDatas = AppUtils.split(bdStr, "@");
        // Minute rows always sit in the first '@' segment, ahead of any session segments.
        String datas = versionOfDatas[0];
        String[] minuteDatas = AppUtils.split(datas, ";");
        // With fewer than two rows an empty map is returned and daysContrastDates keeps the
        // previous reply's entries.
        if (minuteDatas.length < 2) {
            return map;
        }
        daysContrastDates = new HashMap<>();
        for (String data : minuteDatas) {

            if (!AppUtils.isEmpty(data)) {
                String[] out = AppUtils.split(data, "|");
                // Field 2 is a yyyyMMddHHmmss timestamp; it feeds both the map key and the 'final'
                // comparison.
                String dateStr = out[2];

                if (!isValidTime(dateStr, tradeNodes)) {//时间不是交易时间
                    continue;
                }
                // For 09:30 the intraday key is "0930", and the days key puts the month and day in
                // front. Two rows with the same key leave only the later one in the map.
                String keyDate = isDays ? MarketFormatter.convertDateFormat(dateStr, "yyyyMMddHHmmss", "MMddHHmm") :
                        MarketFormatter.convertDateFormat(dateStr, "yyyyMMddHHmmss", "HHmm");
                //日线添加日期对照表
                if (isDays) {
                    daysContrastDates.put(
                            MarketFormatter.convertDateFormat(dateStr, "yyyyMMddHHmmss", "MMdd"), MarketFormatter.convertDateFormat(dateStr, "yyyyMMddHHmmss", "MMdd"));
                }
                // The value is the row's whole '|' split array, so callers read prices by field
                // index.
                map.put(keyDate, out);
                // The first valid row sets 'final'. After that a row not before it replaces it, so
                // 'final' is the newest row. Time keys are all digits, so they never clash with
                // 'final'.
                if (map.get("final") != null && MarketFormatter.isNotBefore(dateStr, (String) map.get("final"))) {
                    map.put("final", dateStr);
                } else {
                    if (map.get("final") == null) {
                        map.put("final", dateStr);
                    }
                }
            }
        }
        return map;
    }


    //判断交易时间
    public boolean isValidTime(String dateStr, List<TimeData> tradeNodes) {
        return true;
    }

    private CandleStickBean parseCandleStickData(String datas) {
        CandleStickBean candleStickBean = new CandleStickBean();
        List<OHLCVData> candleStickData = new ArrayList<OHLCVData>();
        String[] ohlcvDatas = AppUtils.split(datas, ";");
        for (String ohlcv : ohlcvDatas) {
            if (!AppUtils.isEmpty(ohlcv)) {
                // Each row needs at least eight '|' fields: 2 date, 3 open, 4 high, 5 low, 6 close
                // and 7 volume.
                String temp[] = AppUtils.split(ohlcv, "|");
                OHLCVData data = new OHLCVData();

                data.setDate(temp[2]);
                data.setOpen(AppUtils.toDouble(temp[3]));
                data.setHigh(AppUtils.toDouble(temp[4]));
                data.setLow(AppUtils.toDouble(temp[5]));
                data.setClose(AppUtils.toDouble(temp[6]));//最新
                // Close and current both come from field 6, so a bar's current value equals its
                // close.
                data.setCurrent(AppUtils.toDouble(temp[6]));

                data.setVol(AppUtils.toDouble(temp[7]));//成交量
                // Only rows whose date field equals this fixed string are flagged as last; all
                // other rows keep the default flag.
                if ("19700101000000".equals(temp[2])) {
                    data.setLast(true);
                }
                candleStickData.add(data);
            }
        }
        candleStickBean.setCandleStickData(candleStickData);
        return candleStickBean;
    }
}
