/*
 * Stand-in for the trade server (AppConstants.API_HOST): the chart requests. 10121 gives the minute
 * bars of a goods' latest trading day, 10123 those of its last days, 10118 its candles of a period;
 * all from the price history that TradeState keeps. Bars are ';' rows of '|' fields
 * (id|period|yyyyMMddHHmmss|open|high|low|close|volume|turnover), the minute bars followed by '@' and
 * the trade sessions (n|HH:mm:ss|HH:mm:ss, ';' between them). Nothing to send is an empty body.
 */
package com.solrevik.tradeserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ChartHandlers {

    /** The row of 10118 that marks the oldest bar: nothing older follows. */
    private static final String FIRST_BAR_DATE = "19700101000000";

    private final TradeState state;

    ChartHandlers(TradeState state) {
        this.state = state;
    }

    /** 10121 the minute bars of the latest trading day: {"id":[ctId]}. */
    String pi10121(TradeHandlers.Call c) {
        JsonElement id = c.params.get("id");
        int ctId = Integer.parseInt(id.isJsonArray() ? id.getAsJsonArray().get(0).getAsString() : id.getAsString());
        return ticks(ctId, 1);
    }

    /** 10123 the minute bars of the last fst trading days: {"id":ctId,"fst":"6"}. */
    String pi10123(TradeHandlers.Call c) {
        return ticks(Integer.parseInt(c.str("id")), Integer.parseInt(c.str("fst")));
    }

    /**
     * 10118 candles: {"kqn":[{"id","kt","d","b","c"}]}. d "N": the last c bars up to the date b
     * (yyyy-MM-dd HH:mm:ss), after the FIRST_BAR_DATE row when they reach the oldest bar; d "P": all
     * bars from b on. kt: d day, w week, m month, M minute, M5, M15, M30, H hour, H2, H4.
     */
    String pi10118(TradeHandlers.Call c) {
        JsonObject query = c.params.getAsJsonArray("kqn").get(0).getAsJsonObject();
        int ctId = Integer.parseInt(TradeState.s(query, "id"));
        String kt = TradeState.s(query, "kt");
        String from = TradeState.s(query, "b").replaceAll("[^0-9]", "");
        TreeMap<String, double[]> candles = candles(ctId, kt);
        if (candles.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if ("P".equals(TradeState.s(query, "d"))) {
            for (Map.Entry<String, double[]> e : candles.tailMap(from, true).entrySet()) {
                row(sb, ctId, kt, e.getKey(), e.getValue());
            }
        } else {
            List<Map.Entry<String, double[]>> older = new ArrayList<Map.Entry<String, double[]>>(
                    candles.headMap(from, true).entrySet());
            int first = Math.max(0, older.size() - Integer.parseInt(TradeState.s(query, "c")));
            if (first == 0) {
                row(sb, ctId, kt, FIRST_BAR_DATE, new double[6]);
            }
            for (Map.Entry<String, double[]> e : older.subList(first, older.size())) {
                row(sb, ctId, kt, e.getKey(), e.getValue());
            }
        }
        return sb.toString();
    }

    /** The minute bars of a goods' last days trading days, then '@' and its sessions; "" without bars. */
    private String ticks(int ctId, int days) {
        TreeMap<String, double[]> minutes = bars(state.minuteBars, ctId);
        List<String> dates = new ArrayList<String>();
        for (String key : minutes.keySet()) {
            if (dates.isEmpty() || !dates.get(dates.size() - 1).equals(key.substring(0, 8))) {
                dates.add(key.substring(0, 8));
            }
        }
        if (dates.isEmpty()) {
            return "";
        }
        String first = dates.get(Math.max(0, dates.size() - days));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, double[]> e : minutes.tailMap(first, true).entrySet()) {
            row(sb, ctId, "M", e.getKey(), e.getValue());
        }
        sb.append('@');
        List<int[]> sessions = state.sessions(ctId);
        for (int n = 0; n < sessions.size(); n++) {
            sb.append(n == 0 ? "" : ";").append(n + 1).append('|').append(clock(sessions.get(n)[0]))
                    .append('|').append(clock(sessions.get(n)[1]));
        }
        return sb.toString();
    }

    /** The bars of a period, keyed by the start of each: days, weeks (Monday), months, or minutes of the day. */
    private TreeMap<String, double[]> candles(int ctId, String kt) {
        TreeMap<String, double[]> out = new TreeMap<String, double[]>();
        if ("d".equals(kt) || "w".equals(kt) || "m".equals(kt)) {
            for (Map.Entry<String, double[]> e : bars(state.dayBars, ctId).entrySet()) {
                TradeState.mergeBar(out, periodStart(e.getKey(), kt), e.getValue());
            }
            return out;
        }
        int length = "M".equals(kt) ? 1 : "M5".equals(kt) ? 5 : "M15".equals(kt) ? 15 : "M30".equals(kt) ? 30
                : "H".equals(kt) ? 60 : "H2".equals(kt) ? 120 : "H4".equals(kt) ? 240 : 0;
        if (length == 0) {
            throw TradeHandlers.error("不支持的K线周期：" + kt);
        }
        for (Map.Entry<String, double[]> e : bars(state.minuteBars, ctId).entrySet()) {
            String key = e.getKey();
            int minute = Integer.parseInt(key.substring(8, 10)) * 60 + Integer.parseInt(key.substring(10, 12));
            TradeState.mergeBar(out, key.substring(0, 8) + clock(minute / length * length).replace(":", ""), e.getValue());
        }
        return out;
    }

    private static TreeMap<String, double[]> bars(Map<Integer, TreeMap<String, double[]>> history, int ctId) {
        TreeMap<String, double[]> bars = history.get(ctId);
        if (bars == null) {
            throw TradeHandlers.error("没有该商品的行情");
        }
        return bars;
    }

    /** yyyyMMdd000000 of the week's Monday ("w") or the month's first day ("m") of a day key; the day itself for "d". */
    private static String periodStart(String dayKey, String kt) {
        if ("m".equals(kt)) {
            return dayKey.substring(0, 6) + "01000000";
        }
        if ("w".equals(kt)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                Calendar day = Calendar.getInstance();
                day.setTime(format.parse(dayKey));
                day.add(Calendar.DATE, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                return format.format(day.getTime());
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        return dayKey;
    }

    /** HH:mm:00 of a minute of the day. */
    private static String clock(int minute) {
        return String.format("%02d:%02d:00", minute / 60, minute % 60);
    }

    private static void row(StringBuilder sb, int ctId, String kt, String date, double[] bar) {
        if (sb.length() > 0) {
            sb.append(';');
        }
        sb.append(ctId).append('|').append(kt).append('|').append(date);
        for (double value : bar) {
            sb.append('|').append(TradeState.num(Math.round(value * 100) / 100.0));
        }
    }
}
