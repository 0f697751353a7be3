/*
 * Robolectric jobs that drive the chart screen the way a user reaches it. Each job starts the home
 * activity, waits for goods and quotes, and opens QuoteDetailActivity either from a quote-list row
 * or from a listing's chart button. It then checks the header, intraday and five-day lines,
 * candles with their cache and left-edge loading, the indicator readouts and settings, the
 * landscape screen, and an order placed from the chart. The static helpers must run in order:
 * startHome, then showQuoteList, then openChart. The first job moves a shared price and puts it
 * back so that later jobs see the seeded value.
 */
package com.solrevik.newtradingmode.mode.chartMode.viewController;

import static com.solrevik.newtradingmode.JobTestSupport.idle;
import static com.solrevik.newtradingmode.JobTestSupport.login;
import static com.solrevik.newtradingmode.JobTestSupport.popup;
import static com.solrevik.newtradingmode.JobTestSupport.settle;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.startNext;
import static com.solrevik.newtradingmode.JobTestSupport.text;
import static com.solrevik.newtradingmode.JobTestSupport.waitToast;
import static com.solrevik.newtradingmode.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.DelistingMarketOrderBean;
import com.solrevik.newtradingmode.common.MineMenuResources;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.JsonUtils;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.mode.chartMode.bean.OHLCVData;
import com.solrevik.newtradingmode.mode.chartMode.cache.ChartCache;
import com.solrevik.newtradingmode.mode.conductioMode.QuotationFragment;
import com.solrevik.newtradingmode.mode.conductioMode.QutationMainFragment;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.marketListingMode.popup.ListingDetailPopup;
import com.solrevik.newtradingmode.mode.marketListingMode.popup.ListingPopup;
import com.solrevik.newtradingmode.mode.marketListingMode.viewController.ListingDetailActivity;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.model.DeListMarketListingOrderModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import cn.garnobex.androidcharts.c.b_2;
import cn.garnobex.androidcharts.c.c_2;
import cn.garnobex.androidcharts.c.d_2;
import cn.garnobex.androidcharts.c.e_2;
import cn.garnobex.androidcharts.c.g;
import cn.garnobex.androidcharts.view.BOLLMASlipCandleStickChart;
import cn.garnobex.androidcharts.view.ColoredSlipStickChart;
import cn.garnobex.androidcharts.view.MACDChart;
import cn.garnobex.androidcharts.view.MAColoredSlipStickChart;
import cn.garnobex.androidcharts.view.SlipLineChart;
import cn.garnobex.androidcharts.view.TickChart;

/**
 * The chart jobs, each from its start: the quote list's row (or a listing's chart button)
 * opens QuoteDetailActivity against the trade server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-hdpi")
public class ChartJobTest {

    /**
     * Every job runs under the isolation rule that JobTestSupport provides.
     */
    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    /** The home page, once goods, quotes and the K-line switch have arrived. */
    public static HomePageActivity startHome() throws Exception {
        // The activity is started with an empty Intent, so the home page comes up with no extras.
        final HomePageActivity home = start(HomePageActivity.class, new Intent());
        // The condition calls findGoodsData twice and checks null first, so a list that has not
        // arrived fails the check instead of throwing. The tab index must also be 1 before the
        // home page is returned.
        waitUntil("goods, quotes and the K-line switch", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserInfoManager.findGoodsData(home) != null && !UserInfoManager.findGoodsData(home).isEmpty()
                        && !UserInfoManager.findRealTimeQuoteData2(home).isEmpty() && MineMenuResources.currentTab == 1;
            }
        });
        return home;
    }

    /** The home page showing the 行情 tab's quote list. */
    public static HomePageActivity openQuoteList() throws Exception {
        // This is a shortcut for the common order of steps: start the home page, then bring up its
        // quote list.
        return showQuoteList(startHome());
    }

    /** Taps the home page's 行情 tab until its quote list shows. */
    public static HomePageActivity showQuoteList(final HomePageActivity home) throws Exception {
        waitUntil("the quote list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // While the list is absent, each poll taps the tab again and reports false. The
                // tap is repeated until the fragment is shown.
                if (quoteList(home) == null) {
                    home.findViewById(R.id.info_layout).performClick();
                    return false;
                }
                // openChart reads goods from adapter position 1 on, so at least two children must
                // be laid out before the list is usable.
                return quoteList(home).getChildCount() > 1;
            }
        });
        return home;
    }

    /** The list of the quotation tab's first sub-tab, null while it is not shown. */
    public static ListView quoteList(HomePageActivity home) {
        // Only a visible QutationMainFragment counts. Inside it, the first QuotationFragment that
        // already has a view supplies the list. In every other case the method returns null, and
        // showQuoteList relies on that null.
        for (Fragment main : home.getSupportFragmentManager().getFragments()) {
            if (main instanceof QutationMainFragment && main.isVisible()) {
                for (Fragment sub : main.getChildFragmentManager().getFragments()) {
                    if (sub instanceof QuotationFragment && sub.getView() != null) {
                        return (ListView) sub.getView().findViewById(R.id.lv_quote);
                    }
                }
            }
        }
        return null;
    }

    /** Taps the quote list's row of a goods and returns the chart screen it opens. */
    public static QuoteDetailActivity openChart(HomePageActivity home, String ctId) throws Exception {
        ListView list = quoteList(home);
        // The scan starts at position 1 and casts every later item to GoodsInfoBean.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            if (ctId.equals(((GoodsInfoBean) list.getAdapter().getItem(i)).getCtId())) {
                // The adapter position is turned into a child index by subtracting the first
                // visible position. For example, position 3 with position 1 first visible is child
                // 2.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, 0);
                // The tap is expected to launch the chart screen, and startNext returns that
                // activity.
                return startNext(home, QuoteDetailActivity.class);
            }
        }
        // A goods id that matches no row fails the job here instead of returning null.
        throw new AssertionError("goods " + ctId + " is not in the quote list");
    }

    /** A picture of the screen once its views are laid out anew. */
    private static void shot(Activity activity, String name) throws Exception {
        // Idling for 100 lets pending layout and drawing finish before the picture is taken.
        idle(100);
        JobTestSupport.screenshot(activity, name);
    }

    /** A picture of a popup's window. */
    private static void shot(View popupContent, String name) throws Exception {
        idle(100);
        // A popup lives in its own window, so the picture is taken from the content view's root
        // view, not from an activity.
        JobTestSupport.screenshot(popupContent.getRootView(), name);
    }

    private static double number(Activity activity, int id) {
        // A plus sign and thousands separators are removed before parsing. For example,
        // "+1,234.50" becomes 1234.5. Any other character makes parseDouble throw.
        return Double.parseDouble(text(activity, id).replace("+", "").replace(",", ""));
    }

    /** The values of a line, those drawn (not 0) only. */
    private static List<Float> drawn(e_2<b_2> line) {
        // Entries whose b() is exactly 0 are treated as not drawn and are left out, so the list
        // can be shorter than the line's a().
        List<Float> values = new ArrayList<Float>();
        for (b_2 point : line.a()) {
            if (point.b() != 0) {
                values.add(point.b());
            }
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private static e_2<b_2> line(TickChart chart, int index) {
        // The cast is unchecked; the caller chooses which line to read by its index.
        return (e_2<b_2>) chart.getLinesData().get(index);
    }

    private static void waitForTick(final TickChart chart, final int points) throws Exception {
        waitUntil("the tick chart", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return drawn(line(chart, 0)).size() >= points;
            }
        });
    }

    /** Waits for the candle chart to be given other candles than before. */
    private static void waitForCandles(final BOLLMASlipCandleStickChart chart, final c_2<d_2> before)
            throws Exception {
        waitUntil("candles", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three things are required. The data must be non-null, it must be a different
                // object from `before` (compared by reference, so the same object filled again
                // does not count), and it must hold more than one entry. Passing null as `before`
                // only requires data to be present.
                return chart.getStickData() != null && chart.getStickData() != before && chart.getStickData().a() > 1;
            }
        });
    }

    private static List<Calendar> dates(c_2<d_2> sticks) throws Exception {
        List<Calendar> out = new ArrayList<Calendar>();
        for (int i = 0; i < sticks.a(); i++) {
            Calendar c = Calendar.getInstance();
            // Each getDate() value is read as yyyyMMddHHmmss digits in the default time zone. A
            // new formatter is made for each bar.
            c.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(String.valueOf(sticks.a(i).getDate())));
            out.add(c);
        }
        return out;
    }

    private static RealTimeQuoteBean quote(Activity activity, String ctId) {
        // The quote comes from the map that UserInfoManager keeps, keyed by ctId, so it is
        // whatever the last parse stored.
        return UserInfoManager.findRealTimeQuoteData2(activity).get(ctId);
    }

    /**
     * The order is always quantity 1 with ortype 1, on the listing and at the price given.
     */
    private static void take(Activity activity, int listId, double price) {
        DelistingMarketOrderBean order = new DelistingMarketOrderBean();
        order.setListid(listId);
        order.setQty(1);
        order.setOrtype(1);
        order.setOrprice(price);
        DeListMarketListingOrderModel model = new DeListMarketListingOrderModel(activity);
        // Success needs no handling because the jobs watch the screen for the result. A failure
        // message is thrown as an AssertionError.
        model.setResposeOnListener(new BaseModel.ResposeOnListener() {
            @Override
            public void onSuccess(BDBean bdbean, String requestTag) {
            }

            @Override
            public void onFailure(String msg, String requestTag) {
                throw new AssertionError(msg);
            }
        });
        model.sendDelistMarketList(order);
    }

    private static void drag(View chart, float dx) {
        // All events share one down time. The touch starts a third of the way across and half way
        // down.
        long t = SystemClock.uptimeMillis();
        float x = chart.getWidth() / 3f;
        float y = chart.getHeight() / 2f;
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves 20 ms apart each cover a quarter of dx, and the release follows at 100 ms.
        // For example, with a width of 300 and dx of 150, x goes 100, 137.5, 175, 212.5, 250. A
        // positive dx drags to the right.
        for (int i = 1; i <= 4; i++) {
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        }
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /**
     * The header shows the cached quote, the intraday chart the minute bars; a deal's push moves
     * the header, and the redraw it brings leaves the earlier minutes as they were.
     */
    @Test
    public void headerAndIntradayChartFollowTheQuoteAndItsPushes() throws Exception {
        // Logging in after the home page is up and before the chart opens means the chart is
        // opened by a logged-in user. That matters for the tap check further down.
        HomePageActivity home = startHome();
        login("800002", "111111");
        final QuoteDetailActivity chart = openChart(showQuoteList(home), "104");
        final TickChart tick = (TickChart) chart.findViewById(R.id.tick_chart);
        waitForTick(tick, 2);
        RealTimeQuoteBean q = quote(chart, "104");
        assertEquals("白银", text(chart, R.id.tvTitle));
        assertEquals(q.getN(), number(chart, R.id.tv_current_price), 0.001);
        // The change shown is the current price minus getYrp(). The field labelled close shows
        // getYcp(), not getYrp().
        assertEquals(q.getN() - q.getYrp(), number(chart, R.id.tv_change_value), 0.001);
        assertEquals(q.getO(), number(chart, R.id.tv_open), 0.001);
        assertEquals(q.getH(), number(chart, R.id.tv_high), 0.001);
        assertEquals(q.getYcp(), number(chart, R.id.tv_close), 0.001);
        assertEquals(q.getL(), number(chart, R.id.tv_low), 0.001);
        // the price line: the minute bars up to the latest price, within the day's range
        List<Float> prices = drawn(line(tick, 0));
        // The last drawn point must equal the current price. Every drawn point must lie between
        // the low and the high.
        assertEquals(q.getN(), prices.get(prices.size() - 1), 0.001);
        for (float p : prices) {
            assertTrue(p >= q.getL() && p <= q.getH());
        }
        // The line always holds 242 entries, including those still at zero.
        assertEquals(242, line(tick, 0).a().size());
        final float firstAverage = line(tick, 1).a().get(0).b();
        shot(chart, "intraday");

        // another deal at 3820 reaches the open chart; the 5-second redraw starts at the newest row
        take(chart, 80101, 3820);
        waitUntil("the pushed price", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The header shows two decimals, so the pushed 3820 is matched as "3820.00".
                return text(chart, R.id.tv_current_price).equals("3820.00");
            }
        });
        // Uptime must move more than 6000 ms past the push, so at least one 5-second redraw has
        // run before the average is compared.
        final long pushed = SystemClock.uptimeMillis();
        waitUntil("the redraw", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SystemClock.uptimeMillis() - pushed > 6000;
            }
        });
        assertEquals(firstAverage, line(tick, 1).a().get(0).b(), 0.001);
        shot(chart, "pushed");
        // trading is hidden on a chart opened from the quote list: a logged-in tap on it opens no order
        long t = SystemClock.uptimeMillis();
        // A plain down and up in the middle of the intraday chart is the tap that must open no
        // order popup.
        tick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, tick.getWidth() / 2f, tick.getHeight() / 2f, 0));
        tick.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, tick.getWidth() / 2f, tick.getHeight() / 2f, 0));
        assertTrue(!(popup() instanceof ListingPopup));
        // the price goes back to the seed's, for the other tests
        take(chart, 80102, 3815.5);
        // Waiting for the text here keeps the next job from starting before the restoring push has
        // arrived.
        waitUntil("the price back", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(chart, R.id.tv_current_price).equals("3815.50");
            }
        });
    }

    /** The five-day tab (chosen before the intraday bars arrived) fills four whole past days and today's bars. */
    @Test
    public void fiveDayChartShowsTheLastDays() throws Exception {
        QuoteDetailActivity chart = openChart(openQuoteList(), "101");
        // The five-day tab is tapped right after the screen opens, before the intraday answer is
        // waited for.
        chart.findViewById(R.id.btn_tick5days).performClick();
        TickChart days = (TickChart) chart.findViewById(R.id.days_chart);
        // Four days' worth of drawn entries is enough; today's part may still be partly zero. The
        // line itself must hold five times 242 entries.
        waitForTick(days, 4 * 242);
        assertEquals(5 * 242, line(days, 0).a().size());
        assertEquals(View.VISIBLE, chart.findViewById(R.id.fl_days_container).getVisibility());
        ColoredSlipStickChart volumes = (ColoredSlipStickChart) chart.findViewById(R.id.days_vol_chart);
        // The volume bars must match the line entry for entry.
        assertEquals(5 * 242, volumes.getStickData().a());
        shot(chart, "five-days");
        // back on the intraday tab, whose first answer came while it was not shown
        chart.findViewById(R.id.btn_tick).performClick();
        // Back on the intraday tab, the line must be drawn from the answer that arrived while the
        // tab was hidden.
        waitForTick((TickChart) chart.findViewById(R.id.tick_chart), 2);
    }

    /** Candles of every period, cached, with older bars loaded by dragging to the left edge. */
    @Test
    public void candlesOfEachPeriodAreCachedAndExtendToTheLeft() throws Exception {
        HomePageActivity home = openQuoteList();
        QuoteDetailActivity chart = openChart(home, "103");
        BOLLMASlipCandleStickChart candles = (BOLLMASlipCandleStickChart) chart.findViewById(R.id.candlestick_chart);
        chart.findViewById(R.id.btn_daily).performClick();
        // Null as `before` means any candle data with more than one bar ends the wait.
        waitForCandles(candles, null);
        List<Calendar> days = dates(candles.getStickData());
        assertEquals(120, days.size());
        // Each date is moved forward one day in place and must then equal the next bar. So the 120
        // daily bars are consecutive calendar days, and the list is changed by this check.
        for (int i = 1; i < days.size(); i++) {
            days.get(i - 1).add(Calendar.DATE, 1);
            assertEquals(days.get(i - 1), days.get(i));
        }
        shot(chart, "daily");

        // dragging towards older bars at the left edge loads the 119 before them, kept in the cache
        c_2<d_2> daily = candles.getStickData();
        // Dragging right by half the chart's width shows the oldest bars. That must bring a new
        // data object holding 120 + 119 = 239 bars.
        drag(candles, candles.getWidth() / 2f);
        waitForCandles(candles, daily);
        assertEquals(239, candles.getStickData().a());
        // The cache key is made from the goods id joined to the login service tag, the period "d"
        // and "ohlc". The cache must hold all 239 bars, not only the first 120.
        String key = ChartCache.makeKey("103-" + AppUtils2.getLoginServiceTag(chart), "d", "ohlc");
        assertEquals(239, new ChartCache(chart, key, OHLCVData.class).queryResults(true).size());

        daily = candles.getStickData();
        chart.findViewById(R.id.btn_weekly).performClick();
        waitForCandles(candles, daily);
        // Every weekly bar's date must fall on a Monday.
        for (Calendar week : dates(candles.getStickData())) {
            assertEquals(Calendar.MONDAY, week.get(Calendar.DAY_OF_WEEK));
        }
        c_2<d_2> weekly = candles.getStickData();
        chart.findViewById(R.id.btn_monthly).performClick();
        waitForCandles(candles, weekly);
        // monthly bars reach the oldest one, marked by the server's 1970 row
        assertEquals(19700101000000L, candles.getStickData().a(0).getDate());
        // The first bar is skipped because it is the 1970 row. Every later monthly bar must fall
        // on the first day of its month.
        for (Calendar month : dates(candles.getStickData()).subList(1, candles.getStickData().a())) {
            assertEquals(1, month.get(Calendar.DAY_OF_MONTH));
        }
        shot(chart, "monthly");

        // the minute periods of the popup: 1, 5, 15, 30, 60, 120 and 240 minutes
        int[] minutes = {1, 5, 15, 30, 60, 120, 240};
        for (int n = 0; n < minutes.length; n++) {
            chart.findViewById(R.id.btn_minutely).performClick();
            View item = popup().getContentView().findViewWithTag(n);
            c_2<d_2> before = candles.getStickData();
            item.performClick();
            waitForCandles(candles, before);
            // After the choice, the minute button shows the label of the item that was picked.
            assertEquals(((TextView) item).getText().toString(), text(chart, R.id.btn_minutely));
            List<Calendar> bars = dates(candles.getStickData());
            for (int i = 0; i < bars.size(); i++) {
                // Each bar's minute of the day must be a multiple of the period. For example,
                // 09:45 gives 585, and 585 % 15 is 0. Within one day, bars must also be at least
                // one period apart.
                int minute = bars.get(i).get(Calendar.HOUR_OF_DAY) * 60 + bars.get(i).get(Calendar.MINUTE);
                assertEquals(0, minute % minutes[n]);
                if (i > 0 && bars.get(i).get(Calendar.DATE) == bars.get(i - 1).get(Calendar.DATE)) {
                    assertTrue(bars.get(i).getTimeInMillis() - bars.get(i - 1).getTimeInMillis() >= minutes[n] * 60000L);
                }
            }
            if (minutes[n] == 15) {
                shot(chart, "15min");
            }
            // Five pushes each move one minute past the last bar's time. `at` is the last Calendar
            // of `bars` and is changed in place. With a last bar at 10:00, the pushes at 10:01 to
            // 10:04 merge into it, and the one at 10:05 makes the count grow by exactly one.
            if (minutes[n] == 5) {
                // quotes pushed a minute apart merge into the last bar until five minutes from its start
                final BOLLMASlipCandleStickChart shown = candles;
                final int count = candles.getStickData().a();
                Calendar at = bars.get(bars.size() - 1);
                for (int k = 1; k <= 5; k++) {
                    at.add(Calendar.MINUTE, 1);
                    UserInfoManager.parseWebSocketReceiveMessage(chart.getApplicationContext(), "{\"hd\":{\"pi\":\"1\",\"rid\":\"0\",\"si\":\"1\"},\"bd\":\"103|20400|20100|20300|"
                            + new SimpleDateFormat("yyyyMMddHHmmss").format(at.getTime()) + "|1|20300|0\"}");
                    // the app hands on the quote pushes of one second together
                    settle(25);
                }
                waitUntil("a new bar five minutes on", new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return shown.getStickData().a() == count + 1;
                    }
                });
            }
        }

        // a new chart of the same goods starts from the cache: the newest 120 of the 239 daily bars
        chart.findViewById(R.id.llBack).performClick();
        assertTrue(chart.isFinishing());
        QuoteDetailActivity again = openChart(home, "103");
        BOLLMASlipCandleStickChart cached = (BOLLMASlipCandleStickChart) again.findViewById(R.id.candlestick_chart);
        again.findViewById(R.id.btn_daily).performClick();
        waitForCandles(cached, null);
        // The reopened chart shows 120 bars from the cache, not the 239 that were stored. A
        // left-edge drag must then bring the full 239.
        assertEquals(120, cached.getStickData().a());
        c_2<d_2> newest = cached.getStickData();
        drag(cached, cached.getWidth() / 2f);
        waitForCandles(cached, newest);
        assertEquals(239, cached.getStickData().a());
    }
    /** Each indicator of the lower panel, and BOLL over the candles, with the readouts of the last and of a touched bar. */
    @Test
    public void eachIndicatorIsComputedAndShown() throws Exception {
        QuoteDetailActivity chart = openChart(openQuoteList(), "102");
        BOLLMASlipCandleStickChart candles = (BOLLMASlipCandleStickChart) chart.findViewById(R.id.candlestick_chart);
        chart.findViewById(R.id.btn_daily).performClick();
        waitForCandles(candles, null);
        // Every indicator panel is checked against this bar count.
        int bars = candles.getStickData().a();
        LinearLayout types = (LinearLayout) chart.findViewById(R.id.ll_chart_type);
        DecimalFormat two = new DecimalFormat("0.00");

        MAColoredSlipStickChart vol = (MAColoredSlipStickChart) chart.findViewById(R.id.volchart);
        assertEquals(bars, vol.getStickData().a());
        // The VOL readout shows the last bar's e() with two decimals.
        assertEquals("VOL: " + two.format(vol.getStickData().a(bars - 1).e()), text(chart, R.id.tv_vol_float));

        // Child 1 of the type row opens MACD. Its readout lists d(), c() and b() of the last
        // entry, in that order.
        types.getChildAt(1).performClick();
        MACDChart macd = (MACDChart) chart.findViewById(R.id.macdchart);
        g last = (g) macd.getStickData().a(bars - 1);
        assertEquals("MACD(12,26,9): " + two.format(last.d()) + " DIF:" + two.format(last.c()) + " DEA:"
                + two.format(last.b()), text(chart, R.id.tv_macd_float));
        shot(chart, "macd");

        String[] prefixes = {"KDJ(9,3,3): K:", "RSI6: ", "WR(10): ", "CCI(14): "};
        int[] charts = {R.id.kdjchart, R.id.rsichart, R.id.wrchart, R.id.ccichart};
        int[] readouts = {R.id.tv_kdj_float, R.id.tv_rsi_float, R.id.tv_wr_float, R.id.tv_cci_float};
        // Children 2 to 5 open KDJ, RSI, WR and CCI, in the order of the arrays below.
        for (int n = 0; n < 4; n++) {
            types.getChildAt(n + 2).performClick();
            List<e_2<b_2>> lines = ((SlipLineChart) chart.findViewById(charts[n])).getLinesData();
            assertEquals(n < 2 ? 3 : 1, lines.size());
            assertEquals(bars, lines.get(0).a().size());
            assertTrue(text(chart, readouts[n]), text(chart, readouts[n])
                    .startsWith(prefixes[n] + two.format(lines.get(0).a().get(bars - 1).b())));
            // Pictures are named from the first two letters of each prefix in lower case: kd, rs,
            // wr and cc.
            shot(chart, "q5-" + prefixes[n].substring(0, 2).toLowerCase());
        }

        // BOLL: its lines below and its band over the candles, the readout of the last point
        types.getChildAt(6).performClick();
        assertTrue(candles.f());
        List<e_2<b_2>> boll = ((SlipLineChart) chart.findViewById(R.id.bollchart)).getLinesData();
        assertEquals("BOLL(20,2,2): " + two.format(boll.get(0).a().get(bars - 1).b()) + " "
                + two.format(boll.get(1).a().get(bars - 1).b()) + " " + two.format(boll.get(2).a().get(bars - 1).b()),
                text(chart, R.id.tv_boll_float));
        shot(chart, "boll");

        // a touch on a candle shows every readout of that bar, the MACD parameters in their order
        long t = SystemClock.uptimeMillis();
        // A press held at 90% of the width selects a bar late in the data. The index must be above
        // 20, and the BOLL readout must follow that bar instead of the last one.
        candles.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, candles.getWidth() * 0.9f,
                candles.getHeight() / 2f, 0));
        int index = candles.getSelectedIndex();
        assertTrue(index > 20);
        assertTrue(text(chart, R.id.tv_candlestick_value).startsWith("日期:"));
        assertTrue(text(chart, R.id.tv_ma).matches(" MA5: [0-9.]+ MA10: [0-9.]+ MA20: [0-9.]+"));
        assertTrue(text(chart, R.id.tv_macd_float).startsWith("MACD(12,26,9): "));
        assertTrue(text(chart, R.id.tv_boll_float).startsWith("BOLL(20,2,2): " + two.format(boll.get(0).a().get(index).b())));
        shot(chart, "touched");
        // The matching release ends the touch that began above.
        candles.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, candles.getWidth() * 0.9f,
                candles.getHeight() / 2f, 0));
    }

    /** The MACD settings are range-checked, saved and redrawn on the open chart. */
    @Test
    public void indicatorSettingsAreCheckedSavedAndRedrawn() throws Exception {
        final QuoteDetailActivity chart = openChart(openQuoteList(), "101");
        BOLLMASlipCandleStickChart candles = (BOLLMASlipCandleStickChart) chart.findViewById(R.id.candlestick_chart);
        chart.findViewById(R.id.btn_daily).performClick();
        waitForCandles(candles, null);
        LinearLayout types = (LinearLayout) chart.findViewById(R.id.ll_chart_type);
        // The MACD panel is opened first so its data object can be saved and then compared after
        // the settings change.
        types.getChildAt(1).performClick();
        final MACDChart macd = (MACDChart) chart.findViewById(R.id.macdchart);
        final c_2<d_2> before = macd.getStickData();

        // The last child of the type row opens the indicator settings list. Row 2 of that list
        // must be MACD.
        types.getChildAt(types.getChildCount() - 1).performClick();
        IndexSettingActivity list = startNext(chart, IndexSettingActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.lv_indicator);
        assertEquals("MACD", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_indicator)).getText().toString());
        rows.performItemClick(rows.getChildAt(2), 2, 0);
        IndexSettingDetailActivity detail = startNext(list, IndexSettingDetailActivity.class);
        assertEquals("MACD", text(detail, R.id.tvTitle));
        // The defaults are read from the labels and fields in turn and must be S 12, L 26 and M 9.
        assertEquals("S: 12 L: 26 M: 9", text(detail, R.id.tv_first_indicator) + " " + text(detail, R.id.et_first_indicator)
                + " " + text(detail, R.id.tv_second_indicator) + " " + text(detail, R.id.et_second_indicator) + " "
                + text(detail, R.id.tv_third_indicator) + " " + text(detail, R.id.et_third_indicator));

        EditText shortField = (EditText) detail.findViewById(R.id.et_first_indicator);
        // A value of 200 is above the range. Saving shows the range dialog, sets the field to 100,
        // and leaves the screen open.
        shortField.setText("200");
        detail.findViewById(R.id.btn_setting).performClick();
        assertDialog("范围在2-100之内");
        assertEquals("100", shortField.getText().toString());
        assertTrue(!detail.isFinishing());
        // an empty entry gets the same dialog, and the field the range's lower end
        shortField.setText("");
        detail.findViewById(R.id.btn_setting).performClick();
        assertDialog("范围在2-100之内");
        assertEquals("2", shortField.getText().toString());

        // With all three fields in range, saving finishes the screen and writes MACD_S, MACD_L and
        // MACD_M as ints.
        shortField.setText("6");
        ((EditText) detail.findViewById(R.id.et_second_indicator)).setText("13");
        ((EditText) detail.findViewById(R.id.et_third_indicator)).setText("5");
        detail.findViewById(R.id.btn_setting).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(6, PreferenceUtil.getInt(chart, "MACD_S"));
        assertEquals(13, PreferenceUtil.getInt(chart, "MACD_L"));
        assertEquals(5, PreferenceUtil.getInt(chart, "MACD_M"));
        // The open chart must be given new MACD data, compared by reference. Its readout must then
        // carry the saved parameters.
        waitUntil("the MACD redrawn", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return macd.getStickData() != before;
            }
        });
        assertTrue(text(chart, R.id.tv_macd_float).startsWith("MACD(6,13,5): "));
        shot(chart, "macd-6-13-5");
    }

    private static void assertDialog(String message) {
        // Only the latest dialog is checked, and it must still be showing with exactly the given
        // message.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // The negative button closes the dialog. Idling the main looper then runs the dismissal
        // and anything it posts, so the field's corrected text can be read at once.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title bar's full-screen button opens the landscape chart, whose close button leaves it. */
    @Test
    public void landscapeChartOpensAndCloses() throws Exception {
        QuoteDetailActivity chart = openChart(openQuoteList(), "101");
        waitForTick((TickChart) chart.findViewById(R.id.tick_chart), 2);
        // The full-screen button is tapped before the qualifiers change. Because of this order,
        // the activity started next is created with the landscape configuration.
        chart.findViewById(R.id.btnTopRight).performClick();
        RuntimeEnvironment.setQualifiers("w760dp-h400dp-land-hdpi");
        QuoteDetailHorizontalActivity land = startNext(chart, QuoteDetailHorizontalActivity.class);
        assertEquals("电解铜", text(land, R.id.tv_goods_name));
        TickChart tick = (TickChart) land.findViewById(R.id.tick_chart);
        waitForTick(tick, 2);
        assertEquals(quote(land, "101").getN(), number(land, R.id.tv_current_price), 0.001);
        // The buy bar is hidden on a chart reached from the quote list, in landscape as well.
        assertEquals(View.GONE, land.findViewById(R.id.ll_buy).getVisibility());
        shot(land, "landscape");
        land.findViewById(R.id.ib_close).performClick();
        assertTrue(land.isFinishing());
    }

    /** A listing's chart button, then 买入 on the chart: the order popup, its confirmation and 30004. */
    @Test
    public void listingIsTakenFromItsChart() throws Exception {
        startHome();
        login("800002", "111111");
        // The listing is built from JSON for goods 104 and passed to the listing screen as its
        // selected goods.
        ListingInfoBean listing = JsonUtils.fromJson("{\"listId\": 80103, \"did\": 8001, \"acc\": \"800001\", \"ctid\": 104,"
                + " \"bsFlag\": 2, \"bid\": 5, \"sid\": 5, \"pid\": 5, \"stid\": 1, \"stockid\": 80301, \"price\": 3815.5,"
                + " \"qty\": 10, \"agio\": 0, \"qtType\": 0, \"bgType\": 0, \"insid\": 0, \"status\": 1}", ListingInfoBean.class);
        ListingDetailActivity detail = start(ListingDetailActivity.class,
                new Intent().putExtra(ListingDetailActivity.SELECTED_GOODS_KEY, listing));
        detail.findViewById(R.id.qutation_chart).performClick();
        QuoteDetailActivity chart = startNext(detail, QuoteDetailActivity.class);
        // A chart opened from a listing shows the buy bar, which a chart opened from the quote
        // list hides.
        assertEquals(View.VISIBLE, chart.findViewById(R.id.ll_buy).getVisibility());

        chart.findViewById(R.id.btn_buy_up).performClick();
        ListingPopup order = (ListingPopup) popup();
        assertTrue(order.isShowing());
        View orderView = order.getContentView();
        // The order popup shows the direction "卖货" and the current price of goods 104. The
        // quantity is set to 1 before submitting.
        assertEquals("卖货", ((TextView) orderView.findViewById(R.id.list_direction)).getText().toString());
        assertEquals(quote(chart, "104").getN(),
                Double.parseDouble(((TextView) orderView.findViewById(R.id.list_price)).getText().toString()), 0.001);
        ((EditText) orderView.findViewById(R.id.tv_count)).setText("1");
        shot(orderView, "order");
        orderView.findViewById(R.id.btn_submit).performClick();

        // Submitting replaces the order popup with a confirmation popup that repeats the quantity
        // of 1.
        ListingDetailPopup confirm = (ListingDetailPopup) popup();
        assertTrue(confirm.isShowing());
        assertEquals("1", ((TextView) confirm.getContentView().findViewById(R.id.tvConductionDirection)).getText().toString());
        shot(confirm.getContentView(), "chart-order-confirm");
        confirm.getContentView().findViewById(R.id.btnPointSubmit).performClick();
        // Confirming must end in the success toast.
        waitToast("委托摘牌成功");
        shot(chart, "chart-taken");
    }
}
