package com.solrevik.newtradingmode.mode.marketListingMode.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;

import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.mode.chartMode.bean.OHLCVData;
import com.solrevik.newtradingmode.mode.chartMode.viewController.QuoteChartFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.garnobex.androidcharts.c.a_2;
import cn.garnobex.androidcharts.c.b_2;
import cn.garnobex.androidcharts.c.d_2;
import cn.garnobex.androidcharts.c.e_2;
import cn.garnobex.androidcharts.c.f;
import cn.garnobex.androidcharts.c.g;

/**
 * The indicator computations on five bars (open, high, low, close, volume), with short periods
 * and values worked out by hand:
 * 10 11 9 10 100 / 10 12 10 11 200 / 11 13 10 12 300 / 12 12 10 11 400 / 11 12 9 10 500.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartIndicatorTest {

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    private static final float NONE = Float.MAX_VALUE;
    private Context context;
    private List<OHLCVData> bars;

    @Before
    public void fiveBars() {
        context = RuntimeEnvironment.getApplication();
        double[][] rows = {{10, 11, 9, 10, 100}, {10, 12, 10, 11, 200}, {11, 13, 10, 12, 300}, {12, 12, 10, 11, 400},
                {11, 12, 9, 10, 500}};
        bars = new ArrayList<OHLCVData>();
        for (int i = 0; i < rows.length; i++) {
            OHLCVData bar = new OHLCVData();
            bar.setOpen(rows[i][0]);
            bar.setHigh(rows[i][1]);
            bar.setLow(rows[i][2]);
            bar.setClose(rows[i][3]);
            bar.setVol(rows[i][4]);
            bar.setDate("2024060" + (i + 1) + "000000");
            bars.add(bar);
        }
        String[] keys = {"MA1", "MA2", "MA3", "VMA1", "VMA2", "VMA3", "BOLL_N", "MACD_S", "MACD_L", "MACD_M", "KDJ_N",
                "KDJ_M1", "KDJ_M2", "RSI_N1", "RSI_N2", "WR_N", "CCI_N"};
        int[] periods = {2, 3, 4, 2, 3, 4, 3, 2, 3, 2, 3, 3, 3, 2, 3, 3, 3};
        for (int i = 0; i < keys.length; i++) {
            PreferenceUtil.putInt(context, keys[i], periods[i]);
        }
    }

    private static void assertLine(e_2<b_2> line, float... expected) {
        assertEquals(expected.length, line.a().size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals("point " + i, expected[i], line.a().get(i).b(), 0.001);
        }
    }

    @Test
    public void averagesBandAndVolume() {
        List<e_2<b_2>> ma = IndicatorCalculator.computeMA(bars, context);
        assertLine(ma.get(0), NONE, 10.5f, 11.5f, 11.5f, 10.5f);
        assertLine(ma.get(1), NONE, NONE, 11f, 11.3333f, 11f);
        assertLine(ma.get(2), NONE, NONE, NONE, 11f, 11f);
        assertLine(IndicatorCalculator.computeVolMA(bars, context).get(0), NONE, 150, 250, 350, 450);
        // BOLL(3): the middle is MA3, the band two standard deviations of the three closes around it
        List<e_2<b_2>> boll = IndicatorCalculator.computeBOLL(bars, context);
        assertLine(boll.get(0), NONE, NONE, 11f, 11.3333f, 11f);
        assertLine(boll.get(1), NONE, NONE, 12.6330f, 12.2761f, 12.6330f);
        assertLine(boll.get(2), NONE, NONE, 9.3670f, 10.3905f, 9.3670f);
        // volume sticks: the volume, coloured as the bar rose or fell
        f<d_2> vol = IndicatorCalculator.computeVOL(bars);
        assertEquals(300, vol.a(2).e(), 0);
        assertEquals(Color.parseColor(QuoteChartFragment.VOL_COLORS[0]), ((a_2) vol.a(2)).getColor());
        assertEquals(Color.parseColor(QuoteChartFragment.VOL_COLORS[1]), ((a_2) vol.a(3)).getColor());
    }

    @Test
    public void macdAndRsi() {
        // MACD(2,3,2): DIF = EMA2 - EMA3 of the closes, DEA = EMA2 of DIF, MACD = 2 (DIF - DEA)
        f<d_2> macd = IndicatorCalculator.computeMACD(bars, context);
        g second = (g) macd.a(1);
        g third = (g) macd.a(2);
        assertEquals(0.16667, second.c(), 0.0001);
        assertEquals(0.11111, second.b(), 0.0001);
        assertEquals(0.11111, second.d(), 0.0001);
        assertEquals(0.30556, third.c(), 0.0001);
        assertEquals(0.24074, third.b(), 0.0001);
        assertEquals(0.12963, third.d(), 0.0001);
        // RSI(2) with Wilder's smoothing over the changes +1 +1 -1 -1; nothing before the second change
        assertLine(IndicatorCalculator.computeRSI(bars, context).get(0), 0, 0, 100, 50, 25);
    }

    @Test
    public void oscillatorsOverTheRange() {
        // KDJ(3,3,3): RSV of the close in the three bars' range, K and D smoothed by thirds from 50
        List<e_2<b_2>> kdj = IndicatorCalculator.computeKDJ(bars, context);
        assertLine(kdj.get(0), 50, 55.5556f, 62.0370f, 52.4691f, 43.3128f);
        assertLine(kdj.get(1), 50, 51.8519f, 55.2469f, 54.3210f, 50.6516f);
        assertEquals(75.6173, kdj.get(2).a().get(2).b(), 0.001);
        // WR(3) from -100 (the lowest low) to 0 (the highest high); 1 where there is none
        assertLine(IndicatorCalculator.computeWR(bars, context).get(0), 1, 1, -25, -66.6667f, -75);
        // CCI(3) of the typical price (high + low + close) / 3
        assertLine(IndicatorCalculator.computeCCI(bars, context).get(0), NONE, NONE, 87.5f, -50, -100);
    }
}
