package com.solrevik.newtradingmode.mode.marketListingMode.util;

import android.content.Context;
import android.graphics.Color;

import cn.garnobex.androidcharts.c.a_2;
import cn.garnobex.androidcharts.c.b_2;
import cn.garnobex.androidcharts.c.d_2;
import cn.garnobex.androidcharts.c.e_2;
import cn.garnobex.androidcharts.c.f;
import cn.garnobex.androidcharts.c.g;
import cn.garnobex.androidcharts.c.h;

import com.solrevik.newtradingmode.common.AppConstants;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.mode.chartMode.bean.OHLCVData;
import com.solrevik.newtradingmode.mode.chartMode.viewController.QuoteChartFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * K线及指标计算
 * Builds the chart series from the bars: candles, volume, and the MA, BOLL, VMA, MACD, KDJ, RSI,
 * WR and CCI lines, one point per bar. Periods are read from the preferences under the
 * AppConstants keys; a key never saved gets its usual default period, which is saved so that the
 * readouts and the settings screen show it too. Points without a value carry the marker their
 * chart leaves out: Float.MAX_VALUE (MA, BOLL, VMA, CCI), 0 (RSI) and 1 (WR).
 */
public class IndicatorCalculator {

    private static final float NO_VALUE = Float.MAX_VALUE;

    public static f<d_2> computeCandleStick(List<OHLCVData> ohlcData) {
        f<d_2> candles = new f<d_2>();
        for (OHLCVData data : ohlcData) {
            candles.a(new h(data.getOpen(), data.getHigh(), data.getLow(), data.getClose(), dateOf(data)));
        }
        return candles;
    }

    public static f<d_2> computeVOL(List<OHLCVData> ohlcData) {
        f<d_2> vol = new f<d_2>();
        for (OHLCVData data : ohlcData) {
            // 涨用VOL_COLORS[0]，跌用VOL_COLORS[1]
            int color = Color.parseColor(data.getClose() >= data.getOpen()
                    ? QuoteChartFragment.VOL_COLORS[0] : QuoteChartFragment.VOL_COLORS[1]);
            vol.a(new a_2(data.getVol(), 0, dateOf(data), color));
        }
        return vol;
    }

    public static List<e_2<b_2>> computeMA(List<OHLCVData> ohlcData, Context context) {
        int[] periods = {period(context, AppConstants.MA1, 5), period(context, AppConstants.MA2, 10),
                period(context, AppConstants.MA3, 20)};
        List<e_2<b_2>> lines = new ArrayList<e_2<b_2>>();
        for (int i = 0; i < periods.length; i++) {
            lines.add(line("MA" + periods[i], i, movingAverage(closes(ohlcData), periods[i], ohlcData)));
        }
        return lines;
    }

    public static List<e_2<b_2>> computeVolMA(List<OHLCVData> ohlcData, Context context) {
        int[] periods = {period(context, AppConstants.VMA1, 5), period(context, AppConstants.VMA2, 10),
                period(context, AppConstants.VMA3, 20)};
        double[] vols = new double[ohlcData.size()];
        for (int i = 0; i < vols.length; i++) {
            vols[i] = ohlcData.get(i).getVol();
        }
        List<e_2<b_2>> lines = new ArrayList<e_2<b_2>>();
        for (int i = 0; i < periods.length; i++) {
            lines.add(line("VMA" + periods[i], i, movingAverage(vols, periods[i], ohlcData)));
        }
        return lines;
    }

    /**
     * BOLL(n): MID = MA(close, n), UPPER and LOWER = MID plus and minus two (population) standard
     * deviations of the same n closes.
     */
    public static List<e_2<b_2>> computeBOLL(List<OHLCVData> ohlcData, Context context) {
        int n = period(context, AppConstants.BOLL_N, 20);
        double[] closes = closes(ohlcData);
        List<b_2> mid = new ArrayList<b_2>();
        List<b_2> upper = new ArrayList<b_2>();
        List<b_2> lower = new ArrayList<b_2>();
        for (int i = 0; i < closes.length; i++) {
            long date = dateOf(ohlcData.get(i));
            if (i < n - 1) {
                mid.add(new b_2(NO_VALUE, date));
                upper.add(new b_2(NO_VALUE, date));
                lower.add(new b_2(NO_VALUE, date));
                continue;
            }
            double average = average(closes, i - n + 1, i);
            double sum = 0;
            for (int j = i - n + 1; j <= i; j++) {
                sum += (closes[j] - average) * (closes[j] - average);
            }
            double deviation = Math.sqrt(sum / n);
            mid.add(new b_2((float) average, date));
            upper.add(new b_2((float) (average + 2 * deviation), date));
            lower.add(new b_2((float) (average - 2 * deviation), date));
        }
        List<e_2<b_2>> lines = new ArrayList<e_2<b_2>>();
        lines.add(line("MID", 0, mid));
        lines.add(line("UPPER", 1, upper));
        lines.add(line("LOWER", 2, lower));
        return lines;
    }

    /**
     * MACD(s, l, m): DIF = EMA(close, s) - EMA(close, l), DEA = EMA(DIF, m), MACD = 2 * (DIF - DEA);
     * the averages start at the first bar.
     */
    public static f<d_2> computeMACD(List<OHLCVData> ohlcData, Context context) {
        int s = period(context, AppConstants.MACD_S, 12);
        int l = period(context, AppConstants.MACD_L, 26);
        int m = period(context, AppConstants.MACD_M, 9);
        f<d_2> macd = new f<d_2>();
        double emaShort = 0;
        double emaLong = 0;
        double dea = 0;
        for (int i = 0; i < ohlcData.size(); i++) {
            double close = ohlcData.get(i).getClose();
            if (i == 0) {
                emaShort = close;
                emaLong = close;
            } else {
                emaShort += 2.0 / (s + 1) * (close - emaShort);
                emaLong += 2.0 / (l + 1) * (close - emaLong);
            }
            double dif = emaShort - emaLong;
            dea = i == 0 ? dif : dea + 2.0 / (m + 1) * (dif - dea);
            macd.a(new g(dea, dif, 2 * (dif - dea), dateOf(ohlcData.get(i))));
        }
        return macd;
    }

    /**
     * KDJ(n, m1, m2): RSV = (close - lowest low) / (highest high - lowest low) * 100 over the last n
     * bars (0 when they are all equal), K = ((m1 - 1) * K' + RSV) / m1, D = ((m2 - 1) * D' + K) / m2,
     * J = 3K - 2D, with K and D starting at 50.
     */
    public static List<e_2<b_2>> computeKDJ(List<OHLCVData> ohlcData, Context context) {
        int n = period(context, AppConstants.KDJ_N, 9);
        int m1 = period(context, AppConstants.KDJ_M1, 3);
        int m2 = period(context, AppConstants.KDJ_M2, 3);
        List<b_2> kList = new ArrayList<b_2>();
        List<b_2> dList = new ArrayList<b_2>();
        List<b_2> jList = new ArrayList<b_2>();
        double k = 50;
        double d = 50;
        for (int i = 0; i < ohlcData.size(); i++) {
            double highest = highest(ohlcData, Math.max(0, i - n + 1), i);
            double lowest = lowest(ohlcData, Math.max(0, i - n + 1), i);
            double rsv = highest == lowest ? 0 : (ohlcData.get(i).getClose() - lowest) / (highest - lowest) * 100;
            k = ((m1 - 1) * k + rsv) / m1;
            d = ((m2 - 1) * d + k) / m2;
            long date = dateOf(ohlcData.get(i));
            kList.add(new b_2((float) k, date));
            dList.add(new b_2((float) d, date));
            jList.add(new b_2((float) (3 * k - 2 * d), date));
        }
        List<e_2<b_2>> lines = new ArrayList<e_2<b_2>>();
        lines.add(line("K", 0, kList));
        lines.add(line("D", 1, dList));
        lines.add(line("J", 2, jList));
        return lines;
    }

    /**
     * RSI(n1), RSI(n2) and RSI(24) with Wilder's smoothing: the first average gain and loss are the
     * simple averages of the first n changes, then avg = (avg * (n - 1) + change) / n;
     * RSI = 100 * gain / (gain + loss). The first n points have no value (0).
     */
    public static List<e_2<b_2>> computeRSI(List<OHLCVData> ohlcData, Context context) {
        int[] periods = {period(context, AppConstants.RSI_N1, 6), period(context, AppConstants.RSI_N2, 12), 24};
        double[] closes = closes(ohlcData);
        List<e_2<b_2>> lines = new ArrayList<e_2<b_2>>();
        for (int p = 0; p < periods.length; p++) {
            int n = periods[p];
            List<b_2> points = new ArrayList<b_2>();
            double gain = 0;
            double loss = 0;
            for (int i = 0; i < closes.length; i++) {
                double change = i == 0 ? 0 : closes[i] - closes[i - 1];
                if (i <= n) {
                    gain += Math.max(change, 0) / n;
                    loss += Math.max(-change, 0) / n;
                } else {
                    gain = (gain * (n - 1) + Math.max(change, 0)) / n;
                    loss = (loss * (n - 1) + Math.max(-change, 0)) / n;
                }
                float value = i < n || gain + loss == 0 ? 0 : (float) (100 * gain / (gain + loss));
                points.add(new b_2(value, dateOf(ohlcData.get(i))));
            }
            lines.add(line("RSI" + n, p, points));
        }
        return lines;
    }

    /**
     * WR(n) = -100 * (highest high - close) / (highest high - lowest low) over the last n bars, from
     * -100 to 0 (0 when they are all equal); the first n - 1 points have no value (1).
     */
    public static List<e_2<b_2>> computeWR(List<OHLCVData> ohlcData, Context context) {
        int n = period(context, AppConstants.WR_N, 10);
        List<b_2> points = new ArrayList<b_2>();
        for (int i = 0; i < ohlcData.size(); i++) {
            float value = 1;
            if (i >= n - 1) {
                double highest = highest(ohlcData, i - n + 1, i);
                double lowest = lowest(ohlcData, i - n + 1, i);
                value = highest == lowest ? 0
                        : (float) (-100 * (highest - ohlcData.get(i).getClose()) / (highest - lowest));
            }
            points.add(new b_2(value, dateOf(ohlcData.get(i))));
        }
        List<e_2<b_2>> lines = new ArrayList<e_2<b_2>>();
        lines.add(line("WR" + n, 0, points));
        return lines;
    }

    /**
     * CCI(n) = (TP - MA(TP, n)) / (0.015 * mean deviation of TP from that MA), TP = (high + low +
     * close) / 3 (0 when the deviation is 0); the first n - 1 points have no value.
     */
    public static List<e_2<b_2>> computeCCI(List<OHLCVData> ohlcData, Context context) {
        int n = period(context, AppConstants.CCI_N, 14);
        double[] typical = new double[ohlcData.size()];
        for (int i = 0; i < typical.length; i++) {
            OHLCVData data = ohlcData.get(i);
            typical[i] = (data.getHigh() + data.getLow() + data.getClose()) / 3;
        }
        List<b_2> points = new ArrayList<b_2>();
        for (int i = 0; i < typical.length; i++) {
            float value = NO_VALUE;
            if (i >= n - 1) {
                double average = average(typical, i - n + 1, i);
                double deviation = 0;
                for (int j = i - n + 1; j <= i; j++) {
                    deviation += Math.abs(typical[j] - average) / n;
                }
                value = deviation == 0 ? 0 : (float) ((typical[i] - average) / (0.015 * deviation));
            }
            points.add(new b_2(value, dateOf(ohlcData.get(i))));
        }
        List<e_2<b_2>> lines = new ArrayList<e_2<b_2>>();
        lines.add(line("CCI" + n, 0, points));
        return lines;
    }

    /** the saved period, or the default (saved as well) when none is saved yet */
    private static int period(Context context, String key, int defaultPeriod) {
        int value = PreferenceUtil.getInt(context, key);
        if (value == 0) {
            value = defaultPeriod;
            PreferenceUtil.putInt(context, key, value);
        }
        return value;
    }

    private static long dateOf(OHLCVData data) {
        return Long.parseLong(data.getDate());
    }

    private static double[] closes(List<OHLCVData> ohlcData) {
        double[] closes = new double[ohlcData.size()];
        for (int i = 0; i < closes.length; i++) {
            closes[i] = ohlcData.get(i).getClose();
        }
        return closes;
    }

    /** average of values[from..to] */
    private static double average(double[] values, int from, int to) {
        double sum = 0;
        for (int i = from; i <= to; i++) {
            sum += values[i];
        }
        return sum / (to - from + 1);
    }

    private static double highest(List<OHLCVData> ohlcData, int from, int to) {
        double highest = ohlcData.get(from).getHigh();
        for (int i = from + 1; i <= to; i++) {
            highest = Math.max(highest, ohlcData.get(i).getHigh());
        }
        return highest;
    }

    private static double lowest(List<OHLCVData> ohlcData, int from, int to) {
        double lowest = ohlcData.get(from).getLow();
        for (int i = from + 1; i <= to; i++) {
            lowest = Math.min(lowest, ohlcData.get(i).getLow());
        }
        return lowest;
    }

    /** simple moving average of n values, no value for the first n - 1 points */
    private static List<b_2> movingAverage(double[] values, int n, List<OHLCVData> ohlcData) {
        List<b_2> points = new ArrayList<b_2>();
        for (int i = 0; i < values.length; i++) {
            float value = i < n - 1 ? NO_VALUE : (float) average(values, i - n + 1, i);
            points.add(new b_2(value, dateOf(ohlcData.get(i))));
        }
        return points;
    }

    /** a line in OHLC_COLORS[colorIndex] */
    private static e_2<b_2> line(String title, int colorIndex, List<b_2> points) {
        e_2<b_2> line = new e_2<b_2>();
        line.a(title);
        line.a(Color.parseColor(QuoteChartFragment.OHLC_COLORS[colorIndex]));
        line.a(points);
        return line;
    }
}
