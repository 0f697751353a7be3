/*
 * Shows one traded product on a single Android screen: a quote header, an intraday tick chart, a
 * multi-day tick chart, and candlestick charts for ten periods with seven indicator panels. It
 * also opens the listing order popup from the trade controls. onCreateView finds and styles every
 * view, fills the header from the cached quote and starts refreshTask, which then runs every five
 * seconds. Websocket pushes only patch cached data and set refreshPending, and the task redraws
 * the visible chart from that flag. Tab changes go through refreshTabSelection to
 * refreshChartsForTab, which draws a stored series or asks QuoteChartModel for it. Replies return
 * through onSuccess or onFailure by tag, and pendingRequests counts open requests for the loading
 * dialog.
 */
package com.solrevik.newtradingmode.mode.chartMode.viewController;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garnobex.androidcharts.render.f;
import cn.garnobex.androidcharts.c.a_2;
import cn.garnobex.androidcharts.c.b_2;
import cn.garnobex.androidcharts.c.d_2;
import cn.garnobex.androidcharts.c.e_2;
import cn.garnobex.androidcharts.c.g;
import cn.garnobex.androidcharts.d.c_2;
import cn.garnobex.androidcharts.view.BOLLMASlipCandleStickChart;
import cn.garnobex.androidcharts.view.ColoredSlipStickChart;
import cn.garnobex.androidcharts.view.MACDChart;
import cn.garnobex.androidcharts.view.MAColoredSlipStickChart;
import cn.garnobex.androidcharts.view.SlipLineChart;
import cn.garnobex.androidcharts.view.TickChart;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.DelistingMarketOrderBean;
import com.solrevik.newtradingmode.common.MineMenuResources;
import com.solrevik.newtradingmode.common.util.AndroidUiUtils;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.JsonUtils;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.mode.chartMode.bean.CandleStickBean;
import com.solrevik.newtradingmode.mode.chartMode.bean.GroupChartData;
import com.solrevik.newtradingmode.mode.chartMode.bean.OHLCVData;
import com.solrevik.newtradingmode.mode.chartMode.bean.TickBean;
import com.solrevik.newtradingmode.mode.chartMode.bean.TickProcessCacheData;
import com.solrevik.newtradingmode.mode.chartMode.bean.TimeData;
import com.solrevik.newtradingmode.mode.chartMode.cache.ChartCache;
import com.solrevik.newtradingmode.mode.chartMode.model.QuoteChartModel;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteResponseBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.marketListingMode.callback.DelistingOrderHandler;
import com.solrevik.newtradingmode.mode.marketListingMode.callback.DelistingOrderListener;
import com.solrevik.newtradingmode.mode.marketListingMode.dateformat.MarketFormatter;
import com.solrevik.newtradingmode.mode.marketListingMode.popup.ListingDetailPopup;
import com.solrevik.newtradingmode.mode.marketListingMode.popup.ListingPopup;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.model.DeListMarketListingOrderModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import io.realm.s;
import io.realm.v;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuoteChartFragment extends NTFragment implements DelistingOrderHandler, DelistingOrderListener, BaseModel.ResposeOnListener {
    /**
     * Colors indexed by role across all charts. Index 0 marks a rise or the first line of a group,
     * index 1 a fall or the second line, and index 2 the third line. The tooltip spans, the MACD
     * chart styling and the first tick price line all use this order.
     */
    public static final String OHLC_COLORS[] = {"#EA484E", "#48BF35", "#00A0E9"};
    /**
     * Used in styleCandleChart for candle bodies. Index 0 fills and borders positive sticks and
     * index 1 negative ones, so changing these recolors only the candles, not the indicator lines.
     */
    public static final String MA_COLORS[] = {"#F55687", "#89D326"};
    /**
     * fillTickPoint picks index 0 when a minute's price column is above column 3 of its row and
     * index 1 when below. Equal prices fall back to light gray instead.
     */
    public static final String VOL_COLORS[] = {"#F8643F", "#A9E167"};//涨颜色，跌颜色

    /**
     * Shared by the border and grid setup of every chart. These are static and not final, so a new
     * value only affects charts styled after the assignment.
     */
    public static String BORDER_COLOR = "#E8E9EA";
    public static String GRID_COLOR = "#E8E9EA";

    /**
     * Values of currentIndexType, equal to the position of the indicator tab and of its panel in
     * indexContainer: 0 VOL, 1 MACD, 2 KDJ, 3 RSI, 4 WR, 5 CCI, 6 BOLL. INDEX_MA and INDEX_VOL_MA
     * appear only as values of the size argument in onIndexUpdated, where they request
     * moving-average recomputes.
     */
    public static final int INDEX_VOL = 0;
    public static final int INDEX_MACD = 1;
    private static final int INDEX_CCI = 5;
    public static final int INDEX_BOLL = 6;
    public static final int INDEX_MA = 7;
    public static final int INDEX_VOL_MA = 8;

    /**
     * Argument keys read in initViews. The goods bean is required, because every request uses its
     * getCtId. The listing bean feeds the order popups. The boolean collapses the buy bar and
     * makes tryPlaceOrder return at once.
     */
    public static final String ARG_GOODS_INFO = "ratioBeanList";
    public static final String ARG_LISTING_INFO = "listingInfoBeanTag";
    public static final String ARG_HIDE_TRADE_BUTTON = "hidden_trade_button";

    /**
     * Values of currentTab. PERIOD_5 to PERIOD_11 select the 1, 5, 15, 30, 60, 120 and 240 minute
     * series in currentGroupChartData and storeGroupChartData.
     */
    public static final int PERIOD_0 = 0;// Tick chart
    public static final int PERIOD_1 = 1;
    public static final int PERIOD_2 = 2;
    public static final int PERIOD_3 = 3;
    public static final int PERIOD_4 = 4;
    public static final int PERIOD_5 = 5;
    public static final int PERIOD_6 = 6;
    public static final int PERIOD_7 = 7;
    public static final int PERIOD_8 = 8;
    public static final int PERIOD_9 = 9;
    public static final int PERIOD_10 = 10;
    public static final int PERIOD_11 = 11;
    /**
     * Button positions in chartSelectorLayout. TAB_MINUTE is the button that opens the period
     * popup. The minute series set currentTab to TAB_MINUTE plus the popup item's tag, so values 5
     * to 11 all belong to that one button.
     */
    public static final int TAB_TICK = 0;//分时图
    public static final int TAB_DAYS = 1;
    public static final int TAB_DAILY = 2;
    public static final int TAB_WEEKLY = 3;
    public static final int TAB_MONTHLY = 4;
    public static final int TAB_MINUTE = 5;
    /**
     * Created in initViews with this fragment as its response listener. It sends the tick, days
     * and candle requests, and supplies the real-time quote JSON map read by refreshQuoteFromCache
     * and handleQuotePush.
     */
    QuoteChartModel chartModel;
    /**
     * Selected indicator panel, 0 to 6 as the INDEX_ constants. It defaults to 0, the volume
     * panel. refreshIndexChart copies it into the current series' displayIndexType.
     */
    private int currentIndexType;
    private ListingInfoBean listingInfo;
    private GoodsInfoBean goodsInfo;
    /**
     * Decimal places for prices and price axes. It is assigned only here, so every price label
     * prints with two places.
     */
    private int priceDecimals = 2;//产品小数位数
    /**
     * Latest quote shown in the header. It is null until refreshQuoteFromCache or a "quote" reply
     * fills it, which is why the value-tap listeners test it before comparing prices.
     */
    private RealTimeQuoteBean realTimeQuote = null;
    /**
     * Intraday tick reply. Null means not loaded, and refreshChartsForTab requests it while null.
     * applyTickQuote also patches its valid-tick map in place when pushes arrive.
     */
    private TickBean tickData;
    private TickBean daysTickData;
    /**
     * One candle series per period. onCandleStickReceived creates each one through
     * storeGroupChartData on the first reply, and setGoodsInfo clears them all together.
     */
    private GroupChartData dailyChartData;
    private GroupChartData weeklyChartData;
    private GroupChartData monthlyChartData;
    private GroupChartData minute1ChartData;
    private GroupChartData minute5ChartData;
    private GroupChartData minute15ChartData;
    private GroupChartData minute30ChartData;
    /**
     * Selected chart, 0 to 11, starting at 0 for the tick chart. Many helpers branch on it,
     * including fillTickPoint and onCandleStickReceived. Data handled after a tab switch is
     * therefore applied to the fields of the tab that is current at that moment.
     */
    private int currentTab;
    private int initialTab;
    private int[] tabIds;
    private View tabSelectorView;
    private LinearLayout chartSelectorLayout;
    private Button minutelyButton;
    private Button buyUpButton;
    private Button buyDownButton;
    // popup
    private LinearLayout popupLayout;
    /**
     * Holds popupLayout with the minute periods. setupTabs sets its background and touch behaviour
     * and shows it under the last tab button.
     */
    private PopupWindow popupWindow;
    // tick
    private FrameLayout tickContainer;
    /**
     * Intraday price chart and its volume chart. daysChart and daysVolChart below are the
     * multi-day pair with the same two-line layout.
     */
    private TickChart tickChart;
    private ColoredSlipStickChart tickVolChart;
    private TextView tickValueText;
    /**
     * Maps each padded minute key, such as "0930", to that minute's index in the tick lines.
     * addTickSlots fills it, and refreshData reads it to find which points to redraw.
     */
    private Map<String, Integer> tickTimeIndexMap;
    /**
     * Running sums of price times volume and of volume, the last row used, and the last drawn
     * minute for the tick chart. fillTickPoint updates it and refreshData reads getFinalTime from
     * it.
     */
    private TickProcessCacheData tickCache;
    private FrameLayout daysContainer;
    private TickChart daysChart;
    private ColoredSlipStickChart daysVolChart;
    /**
     * Same role as tickTimeIndexMap for the days chart, with eight-digit MMddHHmm keys.
     */
    private Map<String, Integer> daysTimeIndexMap;
    private TickProcessCacheData daysCache;
    // candle
    private LinearLayout chartsContainer;
    /**
     * Source of the display window. renderGroupChart copies its displayFrom and displayNumber onto
     * whichever indicator chart is selected.
     */
    private BOLLMASlipCandleStickChart candleStickChart;
    private TextView candleStickValueText;
    private TextView maValueText;
    private LinearLayout indexContainer;
    private MAColoredSlipStickChart volChart;
    private TextView volValueText;
    private MACDChart macdChart;
    private TextView macdValueText;
    private SlipLineChart kdjChart;
    private TextView kdjValueText;
    private SlipLineChart rsiChart;
    private TextView rsiValueText;
    private SlipLineChart wrChart;
    private TextView wrValueText;
    private SlipLineChart cciChart;
    private TextView cciValueText;
    private SlipLineChart bollChart;
    private TextView bollValueText;
    private LinearLayout indexTypeLayout;
    /**
     * Header fields filled by updateQuoteViews. refreshData also rewrites tvTradeStatus and
     * tvTradeTime every five seconds.
     */
    private TextView tvCurrentPrice;
    private TextView tvChangeValue;
    private TextView tvChangePercent;
    private TextView tvTradeStatus;
    private TextView tvTradeTime;
    private TextView tvOpen;
    private TextView tvHigh;
    private TextView tvClose;
    private TextView tvLow;
    private GroupChartData minute60ChartData;
    private GroupChartData minute120ChartData;
    private GroupChartData minute240ChartData;
    /**
     * Set by handleQuotePush and cleared by every refreshTask run. Any number of pushes within
     * five seconds therefore cause at most one redraw.
     */
    private boolean refreshPending;
    /**
     * Incremented after each tick, days or candle request and decremented in onSuccess and
     * onFailure. The loading dialog is hidden once it reaches zero or below.
     */
    private int pendingRequests;
    /**
     * Stops cursorListener from asking for older candles again while a candle request is open. It
     * is cleared by the candlestick reply or failure, or by requestCandleStickIfNeeded when cached
     * candles were merged instead.
     */
    private boolean candleLoading;
    /**
     * Built in initViews and first posted by onCreateView. It reposts itself every 5000 ms until
     * onDestroy removes it.
     */
    private Runnable refreshTask;
    private FragmentManager fragmentManager;
    private ListingPopup orderDialog;
    private DeListMarketListingOrderModel delistModel;
    private boolean hideTradeButton = false;
    /**
     * Created with no looper argument, so it runs refreshTask on the looper of the thread that
     * constructed the fragment.
     */
    private Handler uiHandler = new Handler();
    /**
     * Sum of brand, province, specification and storage agio for the listing, written by
     * computeSpreadAgio. It keeps its previous value when any part is missing.
     */
    private double spreadAgio = 0;//基差
    /**
     * Held quantity minus borrowed quantity for the listing's product, written by
     * computeHoldQtyDiff and handed to ListingDetailPopup.
     */
    private double holdQtyDiff = 0;//持仓量差值
    /**
     * Shared by the tick and days charts. It builds the touched point's time, price and average
     * into tickValueText. The chart argument chooses the matching volume chart and the time
     * format, and the cast to TickChart means it must only be attached to those two charts.
     */
    private final c_2 tickIndexListener = new c_2() {
        @Override
        public void a(cn.garnobex.androidcharts.d.b_2 chart, int index) {
            try {
                @SuppressWarnings("unchecked")
                e_2<b_2> priceLine =
                        (e_2<b_2>) ((TickChart) chart).getLinesData().get(0);
                @SuppressWarnings("unchecked")
                e_2<b_2> avgLine =
                        (e_2<b_2>) ((TickChart) chart).getLinesData().get(1);

                float price = priceLine.a().get(index).b();
                float avg = avgLine.a().get(index).b();

                // The chart is compared by identity with tickChart; any other chart is treated as
                // the days chart.
                ColoredSlipStickChart volChart =
                        (ColoredSlipStickChart) (chart == tickChart ? tickVolChart
                                : daysVolChart);
                int volume = (int) ((d_2) volChart.getStickData().a(index)).e();

                // Slot keys are stored as ints, so leading zeros are lost. Padding to four digits
                // for the tick chart or eight for the days chart restores them before parsing. For
                // example, 930 becomes "0930" and prints as 09:30.
                String timeFormat = chart == tickChart ? "0000" : "00000000";
                String fromDateFormat = chart == tickChart ? "HHmm" : "MMddHHmm";
                String targetDateFormat = chart == tickChart ? "HH:mm" : "MM/dd HH:mm";

                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append("时间:");
                style.append(MarketFormatter.convertDateFormat(
                        MarketFormatter.padNumber(
                                priceLine.a().get(index).a_(), timeFormat),
                        fromDateFormat, targetDateFormat));
                style.append("价格:");
                style.append(AppUtils.formatDecimal(price, priceDecimals));
                style.append(" 均价:");
                // A NaN average is printed as a zero formatted with priceDecimals instead of the
                // text NaN. The same fallback covers a formatting exception.
                if (!Float.isNaN(avg)) {
                    try {
                        double averageValue = avg;
                        style.append(AppUtils.formatDecimal(averageValue, priceDecimals));
                    } catch (Exception e) {
                        style.append(AppUtils.formatInt(0, priceDecimals));
                    }
                } else {
                    style.append(AppUtils.formatInt(0, priceDecimals));
                }

                String tempSpannable = style.toString();
                // The whole read-out takes one dark gray color. Unlike the candle tooltip, no
                // field is colored by direction.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#323232")), 0,
                        tempSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Any exception while reading lines, sticks or dates, such as an index beyond the
                // data, is caught and printed, and the old text stays.
                tickValueText.setText(style);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * While a tick chart is touched, its value text takes the place of the tab selector. The d
     * override shows the text and hides the selector, the f override swaps them back, and each
     * first calls the base implementation.
     */
    private final cn.garnobex.androidcharts.d.e_2 tickGestureListener =
            new cn.garnobex.androidcharts.d.e_2() {
                @Override
                public void d(cn.garnobex.androidcharts.d.b_2 chart, MotionEvent event) {
                    super.d(chart, event);
                    tickValueText.setVisibility(View.VISIBLE);
                    chartSelectorLayout.setVisibility(View.INVISIBLE);
                }

                @Override
                public void e(cn.garnobex.androidcharts.d.b_2 chart, MotionEvent event) {
                    super.e(chart, event);
                }

                @Override
                public void f(cn.garnobex.androidcharts.d.b_2 chart, MotionEvent event) {
                    super.f(chart, event);
                    tickValueText.setVisibility(View.INVISIBLE);
                    chartSelectorLayout.setVisibility(View.VISIBLE);
                }
            };
    /**
     * Attached to the candlestick chart and all seven indicator charts. A move reported by the
     * candlestick chart re-renders the series so the indicator panel follows its window. A move
     * reported by an indicator chart is pushed onto the candlestick chart. A window starting at
     * index 0 instead asks for older candles, unless the first candle reports isLast or a request
     * is already running.
     */
    final cn.garnobex.androidcharts.d.a_2 cursorListener = new cn.garnobex.androidcharts.d.a_2() {
        @Override
        public void a(f chart, int startIndex, int stopIndex) {
            if (chart == candleStickChart &&
                ((startIndex + stopIndex) < (candleStickChart.getStickData().a() - 1 - 3))) {
            }

            // Read before the branch because both the older-candle test and the re-render need the
            // series of the current tab.
            GroupChartData chartData = currentGroupChartData();
            // A start index of 1 or more means the window is not at index 0, so only the views are
            // synced and nothing is requested.
            if (startIndex >= 1) {
                try {
                    if (chart == candleStickChart) {
                        // Passing false keeps the candlestick chart's data and only copies its
                        // window onto the selected indicator chart.
                        renderGroupChart(currentGroupChartData(), false);
                    } else {
                        // The indicator chart's start index and count become the candlestick
                        // chart's window, so both show the same candles.
                        candleStickChart.setDisplayFrom(startIndex);
                        candleStickChart.setDisplayNumber(stopIndex);
                        candleStickChart.postInvalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (chartData != null && !((OHLCVData) chartData.getOhlcData()
                    .get(0)).isLast() && !candleLoading) {
                // Set before the request so further scroll events at index 0 do not queue
                // duplicates. onSuccess and onFailure for "candlestick" clear it again.
                candleLoading = true;
                requestCandleStickIfNeeded();
            }
        }
    };
    /**
     * Shared by the candlestick chart and every indicator chart. For the touched index it rebuilds
     * the OHLC line, the MA line and the text of all indicator panels, not only the visible one.
     * Indicator lines are read at the same index as the candles, so each series must be at least
     * as long as getOhlcData. Any exception is caught and printed, and the earlier texts stay.
     */
    private final c_2 candleIndexListener = new c_2() {
        @Override
        public void a(cn.garnobex.androidcharts.d.b_2 chart, int index) {
            // Read at touch time, so the touched index always refers to the series of the current
            // tab.
            GroupChartData chartData = currentGroupChartData();
            try {
                // Indicator values use this fixed two-decimal pattern, while OHLC prices use
                // priceDecimals.
                DecimalFormat format = new DecimalFormat("0.00");


                SpannableStringBuilder style = new SpannableStringBuilder();

                OHLCVData ohlcv = (OHLCVData) chartData.getOhlcData().get(index);
                // At index 0 the candle is compared with itself, so the change is 0 and every
                // field is shown gray.
                OHLCVData
                        previousData = (OHLCVData) (index == 0
                        ? chartData.getOhlcData().get(index) : chartData.getOhlcData().get(index - 1));
                // Despite its name, this holds the absolute change in close. It is divided by the
                // previous close only when printed. Example: previous close 100 and close 102.5
                // give 2.5, printed as "+2.50%".
                double changePercentage = ohlcv.getClose() - previousData.getClose();

                // Candle dates arrive as yyyyMMddHHmmss. Tabs up to monthly print a plain date,
                // and minute periods print month, day and time.
                String sourceDateFormat = currentTab < TAB_MINUTE ? "yyyy-MM-dd" : "MM-dd HH:mm";

                style.append("日期:");
                style.append(MarketFormatter.convertDateFormat(ohlcv.getDate(), "yyyyMMddHHmmss", sourceDateFormat));

                style.append(" 开:");
                style.append(AppUtils.formatDecimal(ohlcv.getOpen(), priceDecimals));

                style.append(" 高:");
                style.append(AppUtils.formatDecimal(ohlcv.getHigh(), priceDecimals));

                style.append(" 低:");
                style.append(AppUtils.formatDecimal(ohlcv.getLow(), priceDecimals));

                style.append(" 收:");
                style.append(AppUtils.formatDecimal(ohlcv.getClose(), priceDecimals));

                style.append(" 涨跌:(");// 加一个左括号，是为了分割
                // Only a positive change gets an explicit plus sign. A negative change carries its
                // own minus, and zero prints as 0.00%.
                if (changePercentage > 0) {
                    style.append("+" + format.format(changePercentage / previousData.getClose() * 100) + "%");
                } else {
                    style.append(format.format(changePercentage / previousData.getClose() * 100) + "%");
                }
                style.append(")");// 加一个右括号，是为了分割

                // Span ranges are found by searching the plain text for the labels, so each label
                // string must stay unique. Each value is colored against the same field of the
                // previous candle: higher uses OHLC_COLORS[0], lower OHLC_COLORS[1], and equal or
                // zero light gray.
                String tempSpannable = style.toString();
                if (ohlcv.getOpen() == 0) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("开:") + 2,
                            tempSpannable.indexOf(" 高:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getOpen() == previousData.getOpen()) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("开:") + 2,
                            tempSpannable.indexOf(" 高:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getOpen() > previousData.getOpen()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])),
                            tempSpannable.indexOf("开:") + 2, tempSpannable.indexOf(" 高:"),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getOpen() < previousData.getOpen()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])),
                            tempSpannable.indexOf("开:") + 2, tempSpannable.indexOf(" 高:"),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (ohlcv.getHigh() == 0) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("高:") + 2,
                            tempSpannable.indexOf(" 低:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getHigh() == previousData.getHigh()) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("高:") + 2,
                            tempSpannable.indexOf(" 低:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getHigh() > previousData.getHigh()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])),
                            tempSpannable.indexOf("高:") + 2, tempSpannable.indexOf(" 低:"),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getHigh() < previousData.getHigh()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])),
                            tempSpannable.indexOf("高:") + 2, tempSpannable.indexOf(" 低:"),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (ohlcv.getLow() == 0) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("低:") + 2,
                            tempSpannable.indexOf("收:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getLow() == previousData.getLow()) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("低:") + 2,
                            tempSpannable.indexOf("收:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getLow() > previousData.getLow()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])),
                            tempSpannable.indexOf("低:") + 2, tempSpannable.indexOf("收:"),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getLow() < previousData.getLow()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])),
                            tempSpannable.indexOf("低:") + 2, tempSpannable.indexOf("收:"),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (ohlcv.getClose() == 0) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("收:") + 2,
                            tempSpannable.indexOf(" 涨跌:("), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getClose() == previousData.getClose()) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("收:") + 2,
                            tempSpannable.indexOf(" 涨跌:("), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getClose() > previousData.getClose()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])), tempSpannable.indexOf("收:") + 2, tempSpannable.indexOf(" 涨跌:("), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getClose() < previousData.getClose()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])),
                            tempSpannable.indexOf("收:") + 2, tempSpannable.indexOf(" 涨跌:("),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The change span starts four characters after the start of "涨跌:(" and runs to the
                // end, so it also covers the closing parenthesis.
                if (changePercentage == 0) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("涨跌:(") + 4,
                            tempSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (changePercentage > 0) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])),
                            tempSpannable.indexOf("涨跌:(") + 4, tempSpannable.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (changePercentage < 0) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])),
                            tempSpannable.indexOf("涨跌:(") + 4, tempSpannable.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }




                candleStickValueText.setText(style);


                // MA periods are read from PreferenceUtil on every touch, so a changed stored
                // period shows on the next touch without rebuilding any chart.
                int ma1 = PreferenceUtil.getInt(activity, "MA1");
                int ma2 = PreferenceUtil.getInt(activity, "MA2");
                int ma3 = PreferenceUtil.getInt(activity, "MA3");
                SpannableStringBuilder styleMA = new SpannableStringBuilder();

                List<e_2<b_2>> linesData = chartData.getCandleStickLinesData();

                // The first three candlestick lines are taken as MA1, MA2 and MA3, in that order.
                // The series must therefore keep at least three lines.
                e_2<b_2> ma1Lines = linesData.get(0);
                e_2<b_2> ma2Lines = linesData.get(1);
                e_2<b_2> ma3Lines = linesData.get(2);
                if (ma1Lines.a().size() > 0) {
                    float ma1Value = ma1Lines.a().get(index).b();
                    float ma2Value = ma2Lines.a().get(index).b();
                    float ma3Value = ma3Lines.a().get(index).b();

                    // Float.MAX_VALUE is one of the values styleCandleChart passes to
                    // setNoneDisplayValue. Here such a value prints as 0.
                    ma1Value = ma1Value == Float.MAX_VALUE ? 0 : ma1Value;
                    ma2Value = ma2Value == Float.MAX_VALUE ? 0 : ma2Value;
                    ma3Value = ma3Value == Float.MAX_VALUE ? 0 : ma3Value;

                    styleMA.append(" MA");
                    styleMA.append(String.valueOf(ma1));
                    styleMA.append(": " + format.format(ma1Value));
                    styleMA.append(" MA");
                    styleMA.append(String.valueOf(ma2));
                    styleMA.append(": " + format.format(ma2Value));
                    styleMA.append(" MA");
                    styleMA.append(String.valueOf(ma3));
                    styleMA.append(": " + format.format(ma3Value));
                } else {
                    styleMA.append(" MA");
                    styleMA.append(String.valueOf(ma1));
                    styleMA.append(": 0.00");
                    styleMA.append(" MA");
                    styleMA.append(String.valueOf(ma2));
                    styleMA.append(": 0.00");
                    styleMA.append(" MA");
                    styleMA.append(String.valueOf(ma3));
                    styleMA.append(": 0.00");
                }


                tempSpannable = styleMA.toString();
                // Finds where each " MA" group starts by scanning for a space followed by 'M'.
                // Each group is colored up to the start of the next. The text begins with " MA",
                // so index1 is always 0 here.
                int index1 = -1, index2 = -1, index3 = -1;
                for (int i = 0; i < tempSpannable.toCharArray().length; i++) {
                    if (tempSpannable.charAt(i) == ' ' && tempSpannable.charAt(i + 1) == 'M') {
                        if (index1 == -1) {
                            index1 = i;
                        } else if (index2 == -1) {
                            index2 = i;
                        } else {
                            index3 = i;
                            break;
                        }
                    }
                }

                styleMA.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])), index1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleMA.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])), index2, index3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleMA.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[2])), index3, tempSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                maValueText.setText(styleMA);


                SpannableStringBuilder styleVol = new SpannableStringBuilder();

                styleVol.append("VOL:");
                styleVol.append(format.format(ohlcv.getVol()));


                // The VOL label and its value take one color, from the start of "VOL:" to the end.
                tempSpannable = styleVol.toString();
                styleVol.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])),
                        tempSpannable.indexOf("VOL:"), tempSpannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                volValueText.setText(styleVol);

                // MACD labels show the stored short, long and middle periods. The three numbers
                // come from the MACD entry at the touched index. A missing or empty series, a null
                // entry, or the large sentinel compared below prints zeros instead.
                int shortTime = PreferenceUtil.getInt(activity, "MACD_S");
                int longTime = PreferenceUtil.getInt(activity, "MACD_L");
                int middleTime = PreferenceUtil.getInt(activity, "MACD_M");
                SpannableStringBuilder styleMACD = new SpannableStringBuilder();
                cn.garnobex.androidcharts.c.f<d_2> macdData = chartData.getMacdData();
                if (macdData != null) {
                    g gd =
                            (g) macdData.a(index);
                    if (macdData.a() > 0 && gd != null && gd.b() != 3.4028234663852886E38) {
                        styleMACD.append("MACD(");
                        styleMACD.append(String.valueOf(shortTime));
                        styleMACD.append(",");
                        styleMACD.append(String.valueOf(longTime));
                        styleMACD.append(",");
                        styleMACD.append(String.valueOf(middleTime));
                        styleMACD.append("): ");
                        styleMACD.append(format.format(gd.d()));
                        styleMACD.append(" DIF:");
                        styleMACD.append(format.format(gd.c()));
                        styleMACD.append(" DEA:");
                        styleMACD.append(format.format(gd.b()));
                    } else {
                        styleMACD.append("MACD(");
                        styleMACD.append(String.valueOf(shortTime));
                        styleMACD.append(",");
                        styleMACD.append(String.valueOf(longTime));
                        styleMACD.append(",");
                        styleMACD.append(String.valueOf(middleTime));
                        styleMACD.append("): ");
                        styleMACD.append("0.00");
                        styleMACD.append(" DIF:");
                        styleMACD.append("0.00");
                        styleMACD.append(" DEA:");
                        styleMACD.append("0.00");
                    }
                } else {
                    styleMACD.append("MACD(");
                    styleMACD.append(String.valueOf(shortTime));
                    styleMACD.append(",");
                    styleMACD.append(String.valueOf(longTime));
                    styleMACD.append(",");
                    styleMACD.append(String.valueOf(middleTime));
                    styleMACD.append("): ");
                    styleMACD.append("0.00");
                    styleMACD.append(" DIF:");
                    styleMACD.append("0.00");
                    styleMACD.append(" DEA:");
                    styleMACD.append("0.00");
                }

                tempSpannable = styleMACD.toString();
                // Color ranges: the MACD value runs from after "): " to " DIF:", then the DIF
                // label and value, then DEA to the end. These match the line colors set in
                // styleMacdChart.
                styleMACD.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])),
                        tempSpannable.indexOf("): ") + 3, tempSpannable.indexOf(" DIF:"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleMACD.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])),
                        tempSpannable.indexOf("DIF:"), tempSpannable.indexOf("DEA:"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleMACD.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[2])),
                        tempSpannable.indexOf("DEA:"), tempSpannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                macdValueText.setText(styleMACD);

                // KDJ values are printed only when the series holds exactly three lines, K, D and
                // J. Any other count prints zeros.
                int n = PreferenceUtil.getInt(activity, "KDJ_N");
                int m1 = PreferenceUtil.getInt(activity, "KDJ_M1");
                int m2 = PreferenceUtil.getInt(activity, "KDJ_M2");
                SpannableStringBuilder styleKDJ = new SpannableStringBuilder();

                styleKDJ.append("KDJ(");
                styleKDJ.append(String.valueOf(n));
                styleKDJ.append(",");
                styleKDJ.append(String.valueOf(m1));
                styleKDJ.append(",");
                styleKDJ.append(String.valueOf(m2));
                styleKDJ.append("): ");

                // Read from the current series, which renderGroupChart builds lazily. A panel
                // never shown may have no KDJ lines yet and falls to the zero text.
                List<e_2<b_2>> kdjData = chartData.getKdjData();
                if (kdjData != null && kdjData.size() == 3) {

                    styleKDJ.append("K:");
                    styleKDJ.append(format.format(kdjData.get(0).a().get(index).b()));
                    styleKDJ.append(" D:");
                    styleKDJ.append(format.format(kdjData.get(1).a().get(index).b()));
                    styleKDJ.append(" J:");
                    styleKDJ.append(format.format(kdjData.get(2).a().get(index).b()));
                } else {
                    styleKDJ.append("K:");
                    styleKDJ.append("0.00");
                    styleKDJ.append(" D:");
                    styleKDJ.append("0.00");
                    styleKDJ.append(" J:");
                    styleKDJ.append("0.00");
                }


                tempSpannable = styleKDJ.toString();
                styleKDJ.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])),
                        tempSpannable.indexOf("K:"), tempSpannable.indexOf(" D:"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleKDJ.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])),
                        tempSpannable.indexOf(" D:"), tempSpannable.indexOf(" J:"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleKDJ.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[2])),
                        tempSpannable.indexOf(" J:"), tempSpannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                kdjValueText.setText(styleKDJ);

                // Two RSI periods come from preferences. The third label is the fixed text
                // "RSI24", which the span search below relies on.
                int n1 = PreferenceUtil.getInt(activity, "RSI_N1");
                int n2 = PreferenceUtil.getInt(activity, "RSI_N2");
                SpannableStringBuilder styleRSI = new SpannableStringBuilder();

                List<e_2<b_2>> rsiData = chartData.getRsiData();
                if (rsiData != null && rsiData.size() == 3) {
                    styleRSI.append("RSI");
                    styleRSI.append(String.valueOf(n1));
                    styleRSI.append(": ");
                    styleRSI.append(format.format(rsiData.get(0).a().get(index).b()));
                    styleRSI.append(" RSI");
                    styleRSI.append(String.valueOf(n2));
                    styleRSI.append(": ");
                    styleRSI.append(format.format(rsiData.get(1).a().get(index).b()));
                    styleRSI.append(" RSI");
                    styleRSI.append("24");
                    styleRSI.append(": ");
                    styleRSI.append(format.format(rsiData.get(2).a().get(index).b()));
                } else {
                    // The fallback text starts with a space, unlike the filled one. The spans
                    // still line up because they are found by label search and the first starts at
                    // 0.
                    styleRSI.append(" RSI");
                    styleRSI.append(String.valueOf(n1));
                    styleRSI.append(": ");
                    styleRSI.append("0.00");
                    styleRSI.append(" RSI");
                    styleRSI.append(String.valueOf(n2));
                    styleRSI.append(": ");
                    styleRSI.append("0.00");
                    styleRSI.append(" RSI");
                    styleRSI.append("24");
                    styleRSI.append(": ");
                    styleRSI.append("0.00");
                }

                tempSpannable = styleRSI.toString();
                // The first span runs from 0 to the second label. If n1 equals n2, indexOf finds
                // the first label, so the first span is empty and the second covers both groups.
                styleRSI.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])), 0,
                        tempSpannable.indexOf("RSI" + String.valueOf(n2)),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleRSI.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])),
                        tempSpannable.indexOf("RSI" + String.valueOf(n2)), tempSpannable.indexOf("RSI24:"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleRSI.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[2])),
                        tempSpannable.indexOf("RSI24:"), tempSpannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                rsiValueText.setText(styleRSI);

                // n is reused for the WR period. WR and CCI expect a single line and color
                // everything after the first colon, which follows the closing parenthesis.
                n = PreferenceUtil.getInt(activity, "WR_N");
                SpannableStringBuilder styleWR = new SpannableStringBuilder();
                List<e_2<b_2>> wrData = chartData.getWrData();
                if (wrData != null && wrData.size() == 1) {
                    styleWR.append("WR(");
                    styleWR.append(String.valueOf(n));
                    styleWR.append("): ");
                    styleWR.append(format.format(wrData.get(0).a().get(index).b()));
                } else {
                    styleWR.append("WR(");
                    styleWR.append(String.valueOf(n));
                    styleWR.append("): ");
                    styleWR.append("0.00");
                }

                tempSpannable = styleWR.toString();
                styleWR.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])),
                        tempSpannable.indexOf(":") + 1, tempSpannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                wrValueText.setText(styleWR);

                n = PreferenceUtil.getInt(activity, "CCI_N");
                SpannableStringBuilder styleCCI = new SpannableStringBuilder();
                List<e_2<b_2>> cciData = chartData.getCciData();
                if (cciData != null && cciData.size() == 1) {
                    styleCCI.append("CCI(");
                    styleCCI.append(String.valueOf(n));
                    styleCCI.append("): ");
                    styleCCI.append(format.format(cciData.get(0).a().get(index).b()));
                } else {
                    styleCCI.append("CCI(");
                    styleCCI.append(String.valueOf(n));
                    styleCCI.append("): ");
                    styleCCI.append("0.00");
                }
                tempSpannable = styleCCI.toString();
                styleCCI.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])),
                        tempSpannable.indexOf(":") + 1, tempSpannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                cciValueText.setText(styleCCI);

                // The BOLL label shows the stored period followed by the fixed text ",2,2". The
                // three values are the band lines at the touched index. A Float.MAX_VALUE in the
                // first line, a value styleBollChart also excludes from drawing, prints zeros.
                n = PreferenceUtil.getInt(activity, "BOLL_N");
                SpannableStringBuilder styleBOLL = new SpannableStringBuilder();
                List<e_2<b_2>> bollData = chartData.getBollData();
                b_2 valueBOLL = bollData != null && bollData.size() == 3
                        ? bollData.get(0).a().get(index) : null;
                if (bollData != null && bollData.size() == 3 && valueBOLL != null && valueBOLL.b() != Float.MAX_VALUE) {
                    styleBOLL.append("BOLL(");
                    styleBOLL.append(String.valueOf(n));
                    styleBOLL.append(",2,2): ");
                    styleBOLL.append(format.format(bollData.get(0).a().get(index).b()));
                    styleBOLL.append(" ");
                    styleBOLL.append(format.format(bollData.get(1).a().get(index).b()));
                    styleBOLL.append(" ");
                    styleBOLL.append(format.format(bollData.get(2).a().get(index).b()));
                } else {
                    styleBOLL.append("BOLL(");
                    styleBOLL.append(String.valueOf(n));
                    styleBOLL.append(",2,2): ");
                    styleBOLL.append("0.00");
                    styleBOLL.append(" ");
                    styleBOLL.append("0.00");
                    styleBOLL.append(" ");
                    styleBOLL.append("0.00");
                }
                tempSpannable = styleBOLL.toString();
                // Finds the first three spaces: the one after the colon and the two between
                // values, so each value gets its own color. Using 0 as the not-found marker works
                // because the text starts with "BOLL(", never with a space.
                index1 = 0;
                index2 = 0;
                index3 = 0;
                for (int i = 0; i < tempSpannable.toCharArray().length; i++) {
                    if (tempSpannable.charAt(i) == ' ') {
                        if (index1 == 0) {
                            index1 = i;
                        } else if (index2 == 0) {
                            index2 = i;
                        } else {
                            index3 = i;
                            break;
                        }
                    }
                }

                styleBOLL.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])), index1,
                        index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleBOLL.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])), index2,
                        index3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleBOLL.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[2])), index3,
                        tempSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                bollValueText.setText(styleBOLL);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * During a touch on any candle or indicator chart, every indicator value text is shown and the
     * tab selector hidden. The f override hides them again. indexContainer shows one panel at a
     * time, so the other texts change out of view.
     */
    private final cn.garnobex.androidcharts.d.e_2 candleGestureListener =
            new cn.garnobex.androidcharts.d.e_2() {
                @Override
                public void d(cn.garnobex.androidcharts.d.b_2 chart, MotionEvent event) {
                    super.d(chart, event);
                    candleStickValueText.setVisibility(View.VISIBLE);
                    chartSelectorLayout.setVisibility(View.INVISIBLE);
                    maValueText.setVisibility(View.VISIBLE);
                    volValueText.setVisibility(View.VISIBLE);
                    macdValueText.setVisibility(View.VISIBLE);
                    kdjValueText.setVisibility(View.VISIBLE);
                    rsiValueText.setVisibility(View.VISIBLE);
                    wrValueText.setVisibility(View.VISIBLE);
                    cciValueText.setVisibility(View.VISIBLE);
                    bollValueText.setVisibility(View.VISIBLE);

                }

                @Override
                public void e(cn.garnobex.androidcharts.d.b_2 chart, MotionEvent event) {
                    super.e(chart, event);

                }

                @Override
                public void f(cn.garnobex.androidcharts.d.b_2 chart, MotionEvent event) {
                    super.f(chart, event);
                    candleStickValueText.setVisibility(View.INVISIBLE);
                    chartSelectorLayout.setVisibility(View.VISIBLE);
                    maValueText.setVisibility(View.INVISIBLE);
                    volValueText.setVisibility(View.INVISIBLE);
                    macdValueText.setVisibility(View.INVISIBLE);
                    kdjValueText.setVisibility(View.INVISIBLE);
                    rsiValueText.setVisibility(View.INVISIBLE);
                    wrValueText.setVisibility(View.INVISIBLE);
                    cciValueText.setVisibility(View.INVISIBLE);
                    bollValueText.setVisibility(View.INVISIBLE);
                }
            };

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only while rootView is null, so a view rebuilt for the same fragment reuses
        // the old one and does not post a second refresh loop. initViews must run before
        // initCharts and before the post, because it finds the views and creates refreshTask.
        if (rootView == null) {
            inflateContent(R.layout.quote_chart_fragment, false, inflater, container);
            initViews();
            initCharts();
            loadInitialQuote();
            // The first refresh runs after 500 ms; refreshTask schedules every later run itself,
            // 5000 ms apart.
            uiHandler.postDelayed(refreshTask, 500);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback ends the self-reposting loop. Without it the task would keep
        // updating views after the fragment is destroyed.
        uiHandler.removeCallbacks(refreshTask);
    }

    /**
     * Reads the arguments, finds every view, creates both models with this fragment as listener,
     * and installs three things: the indicator-update callback, the push listener and refreshTask.
     * The arguments must include the goods bean, because every later request reads
     * goodsInfo.getCtId().
     */
    public void initViews() {
        initialTab = -1;
        goodsInfo = (GoodsInfoBean) getArguments().getSerializable(ARG_GOODS_INFO);
        listingInfo = (ListingInfoBean) getArguments().getSerializable(ARG_LISTING_INFO);
        hideTradeButton = getArguments().getBoolean(ARG_HIDE_TRADE_BUTTON, false);
        View llBuy = rootView.findViewById(R.id.ll_buy);
        // A hidden trade bar is shrunk to 1 px and made invisible, rather than removed from the
        // layout.
        if (hideTradeButton) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBuy.getLayoutParams();
            layoutParams.height = 1;
            llBuy.setLayoutParams(layoutParams);
            llBuy.setVisibility(View.INVISIBLE);
        }
        tvCurrentPrice = (TextView) rootView.findViewById(R.id.tv_current_price);
        tvChangeValue = (TextView) rootView.findViewById(R.id.tv_change_value);
        tvChangePercent = (TextView) rootView.findViewById(R.id.tv_change_percent);
        tvTradeStatus = (TextView) rootView.findViewById(R.id.tv_trade_status);
        tvTradeTime = (TextView) rootView.findViewById(R.id.tv_trade_time);
        tvOpen = (TextView) rootView.findViewById(R.id.tv_open);
        tvHigh = (TextView) rootView.findViewById(R.id.tv_high);
        tvClose = (TextView) rootView.findViewById(R.id.tv_close);
        tvLow = (TextView) rootView.findViewById(R.id.tv_low);
        chartSelectorLayout = (LinearLayout) rootView.findViewById(R.id.ll_chart_selecter);
        minutelyButton = (Button) rootView.findViewById(R.id.btn_minutely);
        // Button ids in tab order, matching TAB_TICK through TAB_MINUTE.
        tabIds = new int[]{R.id.btn_tick, R.id.btn_tick5days, R.id.btn_daily, R.id.btn_weekly, R.id.btn_monthly,
                R.id.btn_minutely};
        tabSelectorView = rootView.findViewById(R.id.v_tab_selecter);
        // The minute periods live in a separate PopupWindow. setupTabs wires its TextView children
        // and shows it under the last tab button.
        popupLayout =
                (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ainf2021_quote_chart_popup_layout,
                        null, false);
        popupWindow = new PopupWindow(popupLayout, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, false);
        tickContainer = (FrameLayout) rootView.findViewById(R.id.fl_tick_container);
        tickChart = (TickChart) rootView.findViewById(R.id.tick_chart);
        tickVolChart = (ColoredSlipStickChart) rootView.findViewById(R.id.tick_vol_chart);
        // The intraday volume chart starts hidden, while the days volume chart stays visible.
        // fillTickData still fills both.
        tickVolChart.setVisibility(View.GONE);
        tickValueText = (TextView) rootView.findViewById(R.id.tv_tick_value);
        daysContainer = (FrameLayout) rootView.findViewById(R.id.fl_days_container);
        daysChart = (TickChart) rootView.findViewById(R.id.days_chart);
        daysVolChart = (ColoredSlipStickChart) rootView.findViewById(R.id.days_vol_chart);
        chartsContainer = (LinearLayout) rootView.findViewById(R.id.ll_charts_container);
        candleStickChart =
                (BOLLMASlipCandleStickChart) rootView.findViewById(R.id.candlestick_chart);
        maValueText = (TextView) rootView.findViewById(R.id.tv_ma);
        indexContainer = (LinearLayout) rootView.findViewById(R.id.ll_index_container);
        volChart = (MAColoredSlipStickChart) rootView.findViewById(R.id.volchart);
        volValueText = (TextView) rootView.findViewById(R.id.tv_vol_float);
        macdChart = (MACDChart) rootView.findViewById(R.id.macdchart);
        macdValueText = (TextView) rootView.findViewById(R.id.tv_macd_float);
        kdjChart = (SlipLineChart) rootView.findViewById(R.id.kdjchart);
        kdjValueText = (TextView) rootView.findViewById(R.id.tv_kdj_float);
        rsiChart = (SlipLineChart) rootView.findViewById(R.id.rsichart);
        rsiValueText = (TextView) rootView.findViewById(R.id.tv_rsi_float);
        wrChart = (SlipLineChart) rootView.findViewById(R.id.wrchart);
        wrValueText = (TextView) rootView.findViewById(R.id.tv_wr_float);
        cciChart = (SlipLineChart) rootView.findViewById(R.id.ccichart);
        cciValueText = (TextView) rootView.findViewById(R.id.tv_cci_float);
        bollChart = (SlipLineChart) rootView.findViewById(R.id.bollchart);
        bollValueText = (TextView) rootView.findViewById(R.id.tv_boll_float);
        indexTypeLayout = (LinearLayout) rootView.findViewById(R.id.ll_chart_type);
        candleStickValueText = (TextView) rootView.findViewById(R.id.tv_candlestick_value);
        // Buy buttons are looked up only when the host is not a landscape
        // QuoteDetailHorizontalActivity. The class name is tested before the cast, so other hosts
        // never reach it. initCharts uses the same test before bindBuySellButtons, so the buttons
        // are never bound while null.
        if (activity.getClass().getName().contains("QuoteDetailHorizontalActivity") ? !((QuoteDetailHorizontalActivity) activity).isLandscape()
                : true) {
            buyUpButton = (Button) rootView.findViewById(R.id.btn_buy_up);
            buyDownButton = (Button) rootView.findViewById(R.id.btn_buy_down);


        }

        // Both models report to this fragment's onSuccess and onFailure, which tell the replies
        // apart by tag string.
        this.chartModel = new QuoteChartModel(getActivity());
        chartModel.setResposeOnListener(this);
        this.delistModel = new DeListMarketListingOrderModel(getActivity());
        delistModel.setResposeOnListener(this);

        // Installed on QuoteDetailActivity or HomePageActivity. The size argument names the
        // indicator to recompute: 7 MA, 8 volume MA, 1 MACD, 2 KDJ, 3 RSI, 4 WR, 5 CCI, 6 BOLL.
        // The indicator is recomputed on every loaded period, and then the current period is
        // redrawn.
        QuoteDetailActivity.IndexUpdateListener indexUpdateListener = new QuoteDetailActivity.IndexUpdateListener() {

            @Override
            public void onIndexUpdated(int[] indexes, int size) {

                // Collected in a fixed period order. Tick data has no indicator series, so it is
                // not included.
                List<GroupChartData> chartDataList = new ArrayList<>();

                if (dailyChartData != null) {
                    chartDataList.add(dailyChartData);
                }


                if (weeklyChartData != null) {
                    chartDataList.add(weeklyChartData);
                }

                if (monthlyChartData != null) {
                    chartDataList.add(monthlyChartData);
                }

                if (minute1ChartData != null) {
                    chartDataList.add(minute1ChartData);
                }


                if (minute5ChartData != null) {
                    chartDataList.add(minute5ChartData);
                }

                if (minute15ChartData != null) {
                    chartDataList.add(minute15ChartData);
                }

                if (minute30ChartData != null) {
                    chartDataList.add(minute30ChartData);
                }

                if (minute60ChartData != null) {
                    chartDataList.add(minute60ChartData);
                }

                if (minute120ChartData != null) {
                    chartDataList.add(minute120ChartData);
                }

                if (minute240ChartData != null) {
                    chartDataList.add(minute240ChartData);
                }

                for (GroupChartData chartData : chartDataList) {
                    // Empty series are skipped. Except for MA, an indicator is recomputed only if
                    // it was built before, so panels never shown stay unbuilt until
                    // renderGroupChart needs them.
                    if (chartData.getCandleStickData().a() == 0) {
                        continue;
                    }
                    if (size == INDEX_MA) {
                        chartData.updateMAData();
                    } else if (size == INDEX_VOL_MA) {
                        if (chartData.getVolMAData() != null) {
                            chartData.updateVMAData();
                        }
                    } else if (size == INDEX_MACD) {
                        if (chartData.getMacdData() != null) {
                            chartData.updateMACDData();
                        }
                    } else if (size == 2) {
                        if (chartData.getKdjData() != null) {
                            chartData.updateKDJData();
                        }
                    } else if (size == 3) {
                        if (chartData.getRsiData() != null) {
                            chartData.updateRSIData();
                        }
                    } else if (size == 4) {
                        if (chartData.getWrData() != null) {
                            chartData.updateWRData();
                        }
                    } else if (size == INDEX_CCI) {
                        if (chartData.getCciData() != null) {
                            chartData.updateCCIData();
                        }
                    } else if (size == INDEX_BOLL) {
                        if (chartData.getBollData() != null) {
                            chartData.updateBOLLData();
                        }
                    }
                }

                // Passing true reloads the candlestick data and lines, so recomputed moving
                // averages appear at once.
                renderGroupChart(currentGroupChartData(), true);
            }
        };
        if (activity instanceof QuoteDetailActivity) {
            ((QuoteDetailActivity) activity).setIndexUpdateOnListener(indexUpdateListener);
        } else if (activity instanceof HomePageActivity) {
            ((HomePageActivity) activity).setIndexUpdateOnListener(indexUpdateListener);
        }

        // Routes pushes. Message type 3101 goes to onRemoteRefresh. Types 1, 3, 11 and 13 carry a
        // list of product ids and go to handleQuotePush. The single-string overload has an empty
        // body.
        activity.setWebsocketReceiveMessageOnListener(new NTActivity.WebSocketMessageListener() {

            @Override
            public void onMessage(int ssoType, String response) {
            }

            @Override
            public void onMessage(int ssoType, List<String> response) {
                if (ssoType == 3101) {//刷新所有行情
                    onRemoteRefresh();
                } else if (ssoType == 1 || ssoType == 3 || ssoType == 11 || ssoType == 13) {
                    handleQuotePush(response);
                }
            }
        });

        // Each run updates the trade status and clock. If a push arrived since the last run, it
        // redraws only the part of the visible chart that can have changed, then reschedules
        // itself after 5000 ms.
        refreshTask = new Runnable() {

            @Override
            public void run() {
                refreshData();
                uiHandler.postDelayed(this, 5000);
            }

            private void refreshData() {
                GoodsInfoBean goodsInfoBean =
                        (GoodsInfoBean) UserInfoManager.findGoodsData2(activity).get(goodsInfo.getCtId());
                if (goodsInfoBean != null) {
                    tvTradeStatus.setText(goodsInfoBean.getGoodstatus());
                }

                // Server time is the device clock shifted back by the stored offset in seconds. An
                // offset of 30 shows a clock 30 s behind the device.
                String currentTime = AppUtils.formatDate(new Date(),
                        "yyyyMMddHHmmss");
                currentTime = AppUtils.addToDate(currentTime, (int) activity.appData.getTimeOffset() * -1,
                        "ss");
                tvTradeTime.setText(MarketFormatter.convertDateFormat(currentTime, "yyyyMMddHHmmss", "HH:mm:ss"));

                // Tick tabs refill the points from the last drawn minute up to the current minute.
                // Both times are looked up in the slot index map, and a time missing from it
                // counts as index 0. With first 12 and second 0 the range is empty and nothing is
                // redrawn. With first 0, points are refilled from the start of the session.
                if (currentTab < TAB_DAILY && refreshPending) {
                    Map<String, Integer> contrastTimes =
                            currentTab == TAB_TICK ? tickTimeIndexMap : daysTimeIndexMap;
                    TickProcessCacheData cache = currentTab == TAB_TICK ? tickCache : daysCache;

                    if (contrastTimes != null && cache != null &&
                        !AppUtils.isEmpty(
                                cache.getFinalTime())) {
                        String format = currentTab == TAB_TICK ? "HHmm" : "MMddHHmm";

                        String ychs = "", nchs = "";

                        int first = 0, second = 0;

                        ychs = cache.getFinalTime();

                        // The current minute is taken from the device clock as HHmm or MMddHHmm.
                        // No server offset is applied here.
                        nchs = AppUtils.formatDate(new Date(), format);
                        if (contrastTimes.get(ychs) != null) {
                            first = contrastTimes.get(ychs).intValue();
                        } else {
                            first = 0;
                        }
                        if (contrastTimes.get(nchs) != null) {
                            second = contrastTimes.get(nchs).intValue();
                        } else {
                            second = 0;
                        }

                        refreshTickRange(currentTab == TAB_TICK ? tickChart : daysChart, first, second);
                    }
                } else if (refreshPending) {
                    // Example for the check below: 120 candles viewed from 80 with 40 shown gives
                    // 80 + 40 = 120, so the view follows the pushed candle. Viewed from 60, the
                    // sum is 100, and the chart is left alone.
                    GroupChartData data = currentGroupChartData();
                    if (data != null && data.getOhlcData().size() > 0) {
                        // only follow the latest candle when the chart shows the last data
                        if (candleStickChart.getStickData() != null &&
                            (candleStickChart.getDisplayFrom() + candleStickChart.getDisplayNumber()) ==
                            candleStickChart.getStickData()
                                    .a()) {
                            // computeData runs on the candles appendQuoteToCharts changed. The
                            // current visible count is stored so the zoom stays the same after
                            // rendering.
                            data.computeData();
                            data.setDisplayNum(candleStickChart.getDisplayNumber());
                            renderGroupChart(data, true);
                        }
                    }
                }
                // Cleared on every run, even when nothing was redrawn. A push that arrives while a
                // tab is hidden therefore does not trigger a redraw through this flag later.
                refreshPending = false;
            }
        };
    }

    /**
     * Styles all charts and wires the tabs. setGoodsInfo calls it again, which re-attaches click
     * listeners and recreates the tick index maps and running caches.
     */
    public void initCharts() {
        setupTabs();
        initTickCharts();
        initDaysCharts();
        initCandleCharts();
        if (activity.getClass().getName().contains("QuoteDetailHorizontalActivity") ? !((QuoteDetailHorizontalActivity) activity).isLandscape()
                : true) {
            bindBuySellButtons();
        }
    }

    /**
     * Fills only the header and the reference lines from the cached quote. No network request is
     * made.
     */
    public void loadInitialQuote() {
        refreshQuoteFromCache();
    }

    /**
     * Fills the header from the cached quote again and installs a new push listener with the same
     * routing as the one from initViews.
     */
    @Override
    public void onPageReady() {
        loadInitialQuote();
        activity.setWebsocketReceiveMessageOnListener(new NTActivity.WebSocketMessageListener() {
            @Override
            public void onMessage(int ssoType, String response) {
            }

            @Override
            public void onMessage(int ssoType, List<String> response) {
                if (ssoType == 3101) {
                    onRemoteRefresh();
                } else if (ssoType == 1 ||
                        ssoType == 3 ||
                        ssoType == 11 ||
                        ssoType == 13) {
                    handleQuotePush(response);
                }
            }
        });
    }

    /**
     * Switches the fragment to another product. Every loaded series and both tick replies are
     * dropped, so each tab loads again for the new id. initCharts reaches refreshChartsForTab
     * through setupTabs and refreshTabSelection, which requests the tab currently shown.
     * listingInfo is not changed here.
     */
    public void setGoodsInfo(GoodsInfoBean goodsInfoBean) {
        this.goodsInfo = goodsInfoBean;
        if (dailyChartData != null) {
            dailyChartData = null;
        }

        if (weeklyChartData != null) {
            weeklyChartData = null;
        }

        if (monthlyChartData != null) {
            monthlyChartData = null;
        }

        if (minute1ChartData != null) {
            minute1ChartData = null;
        }

        if (minute5ChartData != null) {
            minute5ChartData = null;
        }

        if (minute15ChartData != null) {
            minute15ChartData = null;
        }

        if (minute30ChartData != null) {
            minute30ChartData = null;
        }

        if (minute60ChartData != null) {
            minute60ChartData = null;
        }

        if (minute120ChartData != null) {
            minute120ChartData = null;
        }

        if (minute240ChartData != null) {
            minute240ChartData = null;
        }

        if (tickData != null) {
            tickData = null;
        }

        if (daysTickData != null) {
            daysTickData = null;
        }

        initCharts();
        loadInitialQuote();
    }

    /**
     * Handles model replies by tag. Every reply decrements pendingRequests, including a tag not
     * listed here, and the loading dialog closes once the count reaches zero.
     */
    @Override
    public void onSuccess(final BDBean obj, final String tag) {
        if (tag.equals("quote")) {
            // Only the first quote of the reply is used. Its previous close getYcp becomes the
            // tick chart's last close and the middle value of the tick and candle axes, and its
            // current price draws the horizontal price line.
            realTimeQuote = (RealTimeQuoteBean) ((RealTimeQuoteResponseBean) obj).getQn().get(0);
            updateQuoteViews();
            tickChart.setLastClose(realTimeQuote.getYcp());
            tickChart.setMidValue(realTimeQuote.getYcp());
            candleStickChart.setMidValue(realTimeQuote.getYcp());
            drawPriceLine(realTimeQuote.getN());
        } else if (tag.equals("tick")) {
            // A reply for a tab left meanwhile is dropped: the tab asks again when it is shown.
            if (obj != null && obj instanceof TickBean && currentTab == TAB_TICK) {
                tickData = (TickBean) obj;
                fillTickData(tickChart, tickVolChart);
            }
        } else if (tag.equals("days")) {
            if (obj != null && obj instanceof TickBean && currentTab == TAB_DAYS) {
                daysTickData = (TickBean) obj;
                fillTickData(daysChart, daysVolChart);
            }
        } else if (tag.equals("candlestick")) {
            // Cleared before the bean check, so even an unusable reply lets the next scroll to
            // index 0 ask again.
            candleLoading = false;
            if (obj != null && obj instanceof CandleStickBean) {
                onCandleStickReceived((CandleStickBean) obj);
            }
        } else if (tag.equals("DelistMarketListingOrderTag")) {
            activity.showToast("委托摘牌成功");
        }
        // The counter is decremented for every tag, so the dialog logic depends on each counted
        // request producing exactly one callback.
        pendingRequests--;
        if (pendingRequests <= 0) {
            activity.hideLoadingDialog();
        }
    }

    /**
     * Failures are told apart only by addInfo. A failed candle request re-enables loading older
     * candles. The first argument is shown to the user as the message.
     */
    @Override
    public void onFailure(final String obj, final String addInfo) {
        if (addInfo.equals("candlestick")) {
            candleLoading = false;
        }
        pendingRequests--;
        if (pendingRequests <= 0) {
            activity.hideLoadingDialog();
        }
        activity.showToast(obj);
    }

    private void onRemoteRefresh() {
    }

    /**
     * Acts only when the pushed id list contains this product's id. The quote itself is read from
     * the model's quote map, not from the push. The steps run in order: header, tick maps, candle
     * series. A NullPointerException in any step skips the rest, and because refreshPending is
     * already set, the next refreshTask run redraws what was updated.
     */
    private void handleQuotePush(List<String> response) {
        Map<String, String> rtqData = chartModel.findRealTimeQuoteData();
        String rtqJson = null;
        outer:
        for (final String responseString : response) {
            // Ids are compared as strings, so the pushed list must hold them in the same text form
            // getCtId returns.
            if (responseString.equals(goodsInfo.getCtId())) {
                rtqJson = rtqData.get(responseString);
                break outer;
            }
        }
        RealTimeQuoteBean rtq = null;
        if (rtqJson != null) {
            rtq = JsonUtils.fromJson(rtqJson, RealTimeQuoteBean.class);
        }
        if (rtq != null) {
            refreshPending = true;
            try {
                refreshQuoteFromCache();
                applyTickQuote(rtq);
                appendQuoteToCharts(rtq);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    private void formatCurrentPrice() {
        AppUtils.formatDoubleWithMode(realTimeQuote.getN(), priceDecimals,
                AppUtils.ROUND_HALF_UP);
    }

    /**
     * Fills the header from realTimeQuote, which must be non-null. The change is the current price
     * minus getYrp; for example 10.50 against 10.00 gives 0.50. Its sign picks the text color
     * through MarketFormatter.colorForChange. In a landscape QuoteDetailHorizontalActivity the
     * text colors are left as they are.
     */
    private void updateQuoteViews() {
        double diff = MarketFormatter.difference(realTimeQuote.getN(), realTimeQuote.getYrp());
        tvCurrentPrice.setText(AppUtils.formatDecimal(realTimeQuote.getN(), priceDecimals));
        boolean isLandscape = false;
        // The class name is checked before the cast, so any other host activity counts as
        // portrait.
        if (activity.getClass().getName().contains("QuoteDetailHorizontalActivity")) {
            isLandscape = ((QuoteDetailHorizontalActivity) activity).isLandscape();
        }
        if (!isLandscape) {
            tvCurrentPrice.setTextColor(
                    ContextCompat.getColor(activity, MarketFormatter.colorForChange(diff)));
        }

        // Zero counts as non-negative and also gets a plus sign, printing as +0.00 with two
        // decimals.
        if (diff >= 0) {
            tvChangeValue.setText(AppUtils.insertAt(AppUtils.formatDecimal(diff, priceDecimals), "+", 0));
        } else {
            tvChangeValue.setText(AppUtils.formatDecimal(diff, priceDecimals));
        }
        if (!isLandscape) {
            tvChangeValue.setTextColor(
                    ContextCompat.getColor(activity, MarketFormatter.colorForChange(diff)));
        }
        tvChangePercent.setText(
                MarketFormatter.changePercentText(realTimeQuote.getN(), realTimeQuote.getYrp()));


        if (!isLandscape) {
            tvChangePercent.setTextColor(ContextCompat.getColor(activity,
                    MarketFormatter.colorForChange(diff)));
        }

        String currentTime = AppUtils.formatDate(new Date(),
                "yyyyMMddHHmmss");
        currentTime = AppUtils.addToDate(currentTime, (int) activity.appData.getTimeOffset() * -1,
                "ss");
        tvTradeTime.setText(MarketFormatter.convertDateFormat(currentTime, "yyyyMMddHHmmss", "HH:mm:ss"));
        // Same status lookup as refreshData, so the status shows at once instead of waiting up to
        // five seconds.
        GoodsInfoBean goodsInfoBean =
                (GoodsInfoBean) UserInfoManager.findGoodsData2(activity).get(goodsInfo.getCtId());

        if (goodsInfoBean != null) {
            tvTradeStatus.setText(goodsInfoBean.getGoodstatus());
        }

        // Open, high, previous close getYcp and low use priceDecimals. The change figure above is
        // measured from getYrp.
        tvOpen.setText(AppUtils.formatDecimal(realTimeQuote.getO(), priceDecimals));
        tvHigh.setText(AppUtils.formatDecimal(realTimeQuote.getH(), priceDecimals));
        tvClose.setText(AppUtils.formatDecimal(realTimeQuote.getYcp(), priceDecimals));
        tvLow.setText(AppUtils.formatDecimal(realTimeQuote.getL(), priceDecimals));
    }

    /**
     * Sizes the tab underline, highlights the current tab, and attaches click handlers to the tab
     * buttons and the minute popup items. When MineMenuResources.currentTab is not 1, only the
     * first button, the tick chart, stays visible, and the underline is one full screen wide.
     */
    private void setupTabs() {
        LinearLayout.LayoutParams tabSelectorParams =
                (LinearLayout.LayoutParams) tabSelectorView.getLayoutParams();
        if (MineMenuResources.currentTab == 1) {
            // Four tabs share the screen width, so the underline is a quarter screen wide.
            // refreshTabSelection moves it by the same quarter per slot.
            tabSelectorParams.width = activity.getScreenWith() / 4;
        } else {
            tabSelectorParams.width = activity.getScreenWith();
        }
        tabSelectorView.setLayoutParams(tabSelectorParams);

        refreshTabSelection();

        // In multi-tab mode each button's tag is its position, so the click handler can compare
        // the position with currentTab.
        for (int i = 0; i < chartSelectorLayout.getChildCount(); i++) {
            if (MineMenuResources.currentTab == 1) {
                final Button btn = (Button) chartSelectorLayout.getChildAt(i);
                btn.setTag(i);
                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        int position = (int) arg0.getTag();
                        // The last button opens or closes the minute popup instead of switching
                        // tabs. The popup items choose the actual minute period.
                        if (position == chartSelectorLayout.getChildCount() - 1) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            } else {
                                popupWindow.showAsDropDown(arg0, 0,
                                        AppUtils.dpToPx(activity, 3));
                            }
                        } else if (position != currentTab) {
                            // Picking a non-minute tab resets the minute button label to its
                            // default text, and refreshTabSelection redraws for the new tab.
                            minutelyButton.setText("分钟▼");
                            currentTab = (int) arg0.getTag();
                            refreshTabSelection();
                        }
                    }
                });
            } else {
                final Button btn = (Button) chartSelectorLayout.getChildAt(i);
                btn.setTag(i);
                if (i > 0) {
                    btn.setVisibility(View.GONE);
                } else {
                    btn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            int position = (int) arg0.getTag();
                            if (position == chartSelectorLayout.getChildCount() - 1) {
                                if (popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                } else {
                                    popupWindow.showAsDropDown(arg0, 0,
                                            AppUtils.dpToPx(activity, 3));
                                }
                            } else if (position != currentTab) {
                                minutelyButton.setText("分钟▼");
                                currentTab = (int) arg0.getTag();
                                refreshTabSelection();
                            }
                        }
                    });
                }
            }
        }

        // A translucent black background, outside touch and focus are set before the popup is
        // first shown.
        ColorDrawable cd = new ColorDrawable(0xB0000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        for (int i = 0; i < popupLayout.getChildCount(); i++) {
            View v = popupLayout.getChildAt(i);
            if (v instanceof TextView) {
                // Each tag is the child index divided by 2, which gives TextViews at even
                // positions consecutive values. For example, the child at index 4 gets tag 2 and
                // selects currentTab 5 + 2 = 7, the 15 minute series.
                v.setTag(i / 2);
                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        int lastTab = currentTab;
                        currentTab = TAB_MINUTE + (int) v.getTag();

                        // Coming from a non-minute tab, the buttons and underline must move, so
                        // the full refreshTabSelection runs. Between minute periods only the
                        // charts change.
                        if (lastTab < TAB_MINUTE) {
                            refreshTabSelection();
                        } else {
                            refreshChartsForTab();
                        }
                        // The chosen item's text becomes the minute button label, and only that
                        // item stays highlighted.
                        for (int i = 0; i < popupLayout.getChildCount(); i++) {
                            View c = popupLayout.getChildAt(i);
                            if (c instanceof TextView) {
                                if (c.equals(v)) {
                                    minutelyButton.setText(((TextView) c).getText());
                                    highlightTab((TextView) c);
                                } else {
                                    unhighlightTab((TextView) c);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Highlights the button at currentTab, keeps the minute button highlighted for minute periods
     * above TAB_MINUTE, moves the underline, then shows or loads the charts for the tab.
     */
    private void refreshTabSelection() {
        for (int i = 0; i < chartSelectorLayout.getChildCount(); i++) {
            Button button = (Button) chartSelectorLayout.getChildAt(i);
            if (currentTab == i) {
                highlightTab(button);
            } else {
                unhighlightTab(button);
            }
        }

        // On any non-minute tab, no popup item stays highlighted, so reopening the popup shows no
        // period selected.
        if (currentTab < TAB_MINUTE) {
            for (int i = 0; i < popupLayout.getChildCount(); i++) {
                View v = popupLayout.getChildAt(i);
                if (v instanceof TextView) {
                    unhighlightTab((TextView) v);
                }
            }
        }

        // Minute periods 6 to 11 have no button of their own, so the last button is highlighted
        // for them. Period 5 already matches it by position in the loop above.
        if (currentTab > TAB_MINUTE) {
            highlightTab((Button) chartSelectorLayout.getChildAt(chartSelectorLayout.getChildCount() - 1));
        }

        int selecterLeft = 0;
        // Underline slot per tab: tick 0, daily 1, monthly 2, and every other tab 3. On a 1080 px
        // screen with four tabs, daily gives a start margin of 1 × 270 = 270 px.
        switch (currentTab) {
            case TAB_TICK:
                selecterLeft = 0;
                break;
            case TAB_DAILY:
                selecterLeft = 1;
                break;
            case TAB_MONTHLY:
                selecterLeft = 2;
                break;
            default:
                selecterLeft = 3;
                break;
        }
        int margin = 0;
        if (MineMenuResources.currentTab == 1) {
            margin = selecterLeft * (activity.getScreenWith() / 4);
        } else {
            margin = selecterLeft * activity.getScreenWith();
        }
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) tabSelectorView.getLayoutParams();
        params.setMarginStart(margin);
        tabSelectorView.setLayoutParams(params);

        // Charts are refreshed last, so the new tab's containers become visible before its data is
        // drawn or requested.
        refreshChartsForTab();
    }

    /**
     * Selected style: 15 dp text in the selected color. unhighlightTab restores 14 dp black text.
     * Tab buttons, popup items and indicator tabs all use this pair.
     */
    private void highlightTab(TextView tab) {
        tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        tab.setTextColor(ContextCompat.getColor(activity, R.color.pinf2021_chart_selecter_selected_text_color));
    }

    private void unhighlightTab(TextView tab) {
        tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        tab.setTextColor(ContextCompat.getColor(activity, R.color.black_textcolor));
    }

    /**
     * Shows the container for the tab. For candle tabs, it sets the x-axis date format on all
     * eight candle charts and draws the stored series or requests it. Tick tabs are requested only
     * while their data is null, so each is loaded once per product.
     */
    private void refreshChartsForTab() {
        updateTickVisibility();
        updateDaysVisibility();
        updateIndexVisibility();

        if (currentTab > TAB_DAYS) {
            // Daily, weekly and monthly axes show a date; minute periods show month, day and time.
            String targetDateFormat = currentTab <= TAB_MONTHLY ? "yyyy-MM-dd" : "MM-dd HH:mm";

            candleStickChart.setAxisXDateTargetFormat(targetDateFormat);

            volChart.setAxisXDateTargetFormat(targetDateFormat);
            macdChart.setAxisXDateTargetFormat(targetDateFormat);
            kdjChart.setAxisXDateTargetFormat(targetDateFormat);
            rsiChart.setAxisXDateTargetFormat(targetDateFormat);
            wrChart.setAxisXDateTargetFormat(targetDateFormat);
            cciChart.setAxisXDateTargetFormat(targetDateFormat);
            bollChart.setAxisXDateTargetFormat(targetDateFormat);

            GroupChartData chart = currentGroupChartData();
            if (chart == null) {
                requestCandleStickIfNeeded();
            } else {
                renderGroupChart(chart, true);
            }
        } else if (currentTab == TAB_TICK && tickData == null) {
            requestTickQuote();
        } else if (currentTab == TAB_DAYS && daysTickData == null) {
            requestDaysQuote();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each container in the layout, so switching tabs does not
     * resize the chart area.
     */
    private void updateTickVisibility() {
        if (currentTab == TAB_TICK) {
            tickContainer.setVisibility(View.VISIBLE);
        } else {
            tickContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void updateDaysVisibility() {
        if (currentTab == TAB_DAYS) {
            daysContainer.setVisibility(View.VISIBLE);
        } else {
            daysContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The candle charts and the indicator tab row appear together for every tab after TAB_DAYS.
     */
    private void updateIndexVisibility() {
        if (currentTab > TAB_DAYS) {
            chartsContainer.setVisibility(View.VISIBLE);
            indexTypeLayout.setVisibility(View.VISIBLE);
        } else {
            chartsContainer.setVisibility(View.INVISIBLE);
            indexTypeLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Also recreates the slot index maps and running caches for both the tick and days charts. A
     * product set through setGoodsInfo therefore starts from empty sums.
     */
    private void initTickCharts() {
        updateTickVisibility();
        styleTickChart();
        styleTickVolChart();
        tickTimeIndexMap = new HashMap<>();
        tickCache = new TickProcessCacheData();
        daysTimeIndexMap = new HashMap<>();
        daysCache = new TickProcessCacheData();
    }

    /**
     * Styles the intraday chart with light gray axes, a padded data area, four grid lines each
     * way, and y-label colors for values above, equal to and below the reference. It also attaches
     * the shared tick touch listeners and a value tap that leads to ordering.
     */
    private void styleTickChart() {
        tickChart.setAxisXColor(Color.LTGRAY);
        tickChart.setAxisYColor(Color.LTGRAY);
        tickChart.setCrossLinesColor(Color.LTGRAY);
        tickChart.setBorderColor(Color.parseColor(BORDER_COLOR));
        tickChart.setLongitudeFontColor(Color.LTGRAY);

        tickChart.setLatitudeColor(Color.parseColor(GRID_COLOR));
        tickChart.setLatitudeFontColor(Color.LTGRAY);

        tickChart.setLongitudeColor(Color.parseColor(GRID_COLOR));
        tickChart.setDisplayLongitudeTitle(true);
        tickChart.setDisplayLatitudeTitle(true);

        tickChart.setDisplayLatitude(true);
        tickChart.setDisplayLongitude(true);

        tickChart.setDataQuadrantPaddingTop(1);
        tickChart.setDataQuadrantPaddingBottom(1);
        tickChart.setDataQuadrantPaddingLeft(AppUtils.dpToPx(activity, 8));
        tickChart.setDataQuadrantPaddingRight(AppUtils.dpToPx(activity, 8));

        tickChart.setAxisXPosition(1);
        tickChart.setAxisYPosition(8);

        // Works with the middle value set in refreshQuoteFromCache and onSuccess from the quote's
        // previous close.
        tickChart.setAutoBalanceValueRange(true);
        tickChart.setLongitudeNum(4);
        tickChart.setLatitudeNum(4);

        List<e_2<b_2>> lines =
                new ArrayList<e_2<b_2>>();
        // Two lines in a fixed order, price then average. fillTickData and tickIndexListener both
        // rely on this order.
        lines.add(createPriceLine(0));
        lines.add(createPriceLine(2));
        tickChart.setLinesData(lines);
        tickChart.setAutoCalcLongitudeTitle(false);
        // Placeholder splits and titles. fillTickData replaces them with values derived from the
        // trade nodes once the reply arrives.
        tickChart.setLongitudeSplitor(new int[]{2});

        List<String> longitudeTitles = new ArrayList<String>();
        longitudeTitles.add("09:00");
        longitudeTitles.add("15:30");
        tickChart.setLongitudeTitles(longitudeTitles);
        tickChart.setDetectZoomEvent(false);
        // Points with value 0 are not drawn, so fillTickPoint hides a slot by setting its price to
        // 0.
        tickChart.setNoneDisplayValue(new float[]{0});
        tickChart.setBindCrossLinesToStick(3);

        tickChart.setLatitudeFontSize(AppUtils.dpToPx(activity, 8));

        tickChart.setLongitudeFontSize(AppUtils.dpToPx(activity, 8));

        tickChart.setAxisXDateTargetFormat("HH:mm");
        tickChart.setAxisXDateSourceFormat("HHmm");

        tickChart.setCrossLinesColor(Color.parseColor("#A3A5B5"));
        tickChart.setLatitudeFontGreaterThanColor(Color.parseColor("#f45251"));
        tickChart.setLatitudeFontEqualsColor(Color.LTGRAY);
        tickChart.setLatitudeFontLessThanColor(Color.parseColor("#11c970"));
        // Y labels use a pattern derived from priceDecimals, so they match the header's decimal
        // places.
        tickChart.setAxisYDecimalFormat(MarketFormatter.decimalPattern(priceDecimals));

        // A tap on a price value opens ordering for a logged-in user and the login screen
        // otherwise. The argument passed on is 1 when the current price is at or above the tapped
        // value, and 0 otherwise or when no quote is loaded.
        tickChart.setTouchedValueListener(new cn.garnobex.androidcharts.d.d_2() {

            @Override
            public void a(cn.garnobex.androidcharts.d.b_2 chart, double value) {
                if (activity.isLogin()) {
                    int placedTypeIndex = realTimeQuote != null && realTimeQuote.getN() >= value ? 1 : 0;
                    tryPlaceOrder(placedTypeIndex);
                } else {
                    activity.presentLogin();
                }
            }
        });

        tickChart.setTouchedIndexListener(tickIndexListener);
        tickChart.setOnTouchGestureListener(tickGestureListener);
    }

    /**
     * Builds an empty line holder for the tick charts. Type 0 takes OHLC_COLORS[0] and any
     * positive type a fixed green. Two placeholder points are set until fillTickData supplies the
     * real list.
     */
    private e_2<b_2> createPriceLine(int type) {
        e_2<b_2> priceLine = new e_2<b_2>();
        priceLine.a("line");
        if (type > 0) {
            priceLine.a(Color.parseColor("#48BF35"));
        } else {
            priceLine.a(Color.parseColor(OHLC_COLORS[type]));
        }
        List<b_2> pls = new ArrayList<b_2>();
        pls.add(new b_2(0.0F, 20160900L));
        pls.add(new b_2(0.0F, 20162100L));
        priceLine.a(pls);
        return priceLine;
    }

    /**
     * Rebuilds one tick chart's price, average and volume data from scratch, with one slot per
     * minute of every trade node, filled from the loaded TickBean. The TickBean and cache are
     * chosen by currentTab, not by the chart argument, so callers must pass the chart of the
     * current tab, as onSuccess does.
     */
    private void fillTickData(TickChart chart, ColoredSlipStickChart volChart) {
        List<List<b_2>> lines = new ArrayList<List<b_2>>();
        List<b_2> priceLine = new ArrayList<b_2>();
        lines.add(priceLine);
        List<b_2> priceAverageLine = new ArrayList<b_2>();
        lines.add(priceAverageLine);

        cn.garnobex.androidcharts.c.f<d_2> volLine = new cn.garnobex.androidcharts.c.f<d_2>();
        // One axis split per trade node, sized from the TickBean of the current tab.
        int[] longitudeSplitor =
                new int[currentTab == TAB_TICK ? tickData.getTradeNodes().size()
                        : daysTickData.getTradeNodes().size()];
        List<String> longitudeTitles = new ArrayList<String>();

        if (chart.equals(tickChart)) {
            collectTradeNodes(lines, longitudeTitles, longitudeSplitor, -1, volLine,
                    null);
        } else {
            String[] dayStrings = buildDaysXLabels();
            // The days chart walks the trade nodes five times, once per day label.
            // longitudeSplitor is indexed by node, so each pass writes the same entries and the
            // last pass's values remain.
            for (int i = 0; i < 5; i++) {
                collectTradeNodes(lines, longitudeTitles, longitudeSplitor, i, volLine, dayStrings);
            }
        }

        // Copies each built list into the chart's existing line objects in order, which keeps the
        // colors set by createPriceLine.
        for (int i = 0; i < chart.getLinesData().size(); i++) {
            @SuppressWarnings("unchecked")
            e_2<b_2> line =
                    (e_2<b_2>) chart.getLinesData().get(i);
            line.a(lines.get(i));
        }
        // Minimum, maximum and displayed counts all equal the slot count, so the view always shows
        // the whole session with no zoom or scroll.
        chart.setDisplayFrom(0);
        chart.setMaxDisplayNumber(lines.get(0).size());
        chart.setMinDisplayNumber(lines.get(0).size());
        chart.setDisplayNumber(lines.get(0).size());

        chart.setLongitudeSplitor(longitudeSplitor);
        chart.setLongitudeTitles(longitudeTitles);

        // The volume sticks share slot indexes with the price line, which lets tickIndexListener
        // read volume at the touched index.
        volChart.setStickData(volLine);
        volChart.setDisplayFrom(0);
        volChart.setMaxDisplayNumber(lines.get(0).size());
        volChart.setMinDisplayNumber(lines.get(0).size());
        volChart.setDisplayNumber(lines.get(0).size());

        chart.postInvalidate();
        volChart.postInvalidate();
    }

    /**
     * Returns the MMdd day keys for the days chart, oldest first: exactly five, or six when a
     * trade node crosses midnight. It returns null when the model has no day map, and
     * collectTradeNodes then builds slots without day keys.
     */
    private String[] buildDaysXLabels() {
        String[] dayStrings = null;
        if (chartModel.daysContrastDates != null) {
            Object[] arr = chartModel.daysContrastDates.keySet().toArray();
            dayStrings = new String[arr.length];

            // Today's MMdd is derived from the device clock, without the server offset.
            String currentHHmmssTime = AppUtils.formatDate(new Date(), "yyyyMMddHHmmss");
            boolean todayFound = false;

            for (int i = 0; i < arr.length; i++) {
                dayStrings[i] = (String) arr[i];
                if (!todayFound &&
                    AppUtils.equalsIgnoreCase(dayStrings[i],
                        MarketFormatter.convertDateFormat(currentHHmmssTime,
                                "yyyyMMddHHmmss", "MMdd"))) {
                    todayFound = true;
                }
            }
            // MMdd strings sort chronologically within one calendar year.
            Arrays.sort(dayStrings);


            // A node whose end hour is before its start hour crosses midnight, which adds one more
            // expected day key.
            boolean isOvertime = false;
            int expectedNum = 5;
            for (TimeData td : daysTickData.getTradeNodes()) {
                if (td.getEndTime() < td.getStartTime()) {
                    isOvertime = true;
                    expectedNum = 6;
                    break;
                }
            }


            // With too many keys, the newest are kept; for example, 7 keys with 5 expected keep
            // the last 5. With too few, the front is padded; 3 keys with 5 expected give "0000",
            // "0000" and then the three keys.
            if (dayStrings.length != expectedNum) {// 取最近的天数，不够时补充0000
                String[] newDayStrings;
                if (dayStrings.length > expectedNum) {
                    newDayStrings = new String[expectedNum];
                    System.arraycopy(dayStrings, dayStrings.length - expectedNum, newDayStrings, 0,
                            expectedNum);
                    dayStrings = newDayStrings;
                } else if (dayStrings.length < expectedNum) {
                    newDayStrings = new String[expectedNum];
                    for (int i = 0; i < newDayStrings.length; i++) {
                        if (i < (newDayStrings.length - dayStrings.length)) {
                            newDayStrings[i] = "0000";
                        } else {
                            newDayStrings[i] = dayStrings[i - newDayStrings.length + dayStrings.length];
                        }
                    }
                    dayStrings = newDayStrings;
                }
            }

            // For an overnight session with today among the keys, MarketFormatter.isNotBefore on
            // the first node's start and the current time decides a shift. The oldest day is
            // dropped and tomorrow's MMdd appended. Both times carry the same 19700101 prefix, so
            // only hours and minutes take part in the comparison.
            if (todayFound && isOvertime) {
                TimeData tdFirst = daysTickData.getTradeNodes().get(0);
                String strStartHHmm = AppUtils.replace(tdFirst.getStrStartTime(), ":", "");
                String currentTimeISS =
                        "19700101" + MarketFormatter.convertDateFormat(currentHHmmssTime,
                                "yyyyMMddHHmmss", "HHmm") + "00";
                String startTimeISS = "19700101" + strStartHHmm + "00";

                if (MarketFormatter.isNotBefore(startTimeISS, currentTimeISS)) {
                    String[] newDayStrings = new String[dayStrings.length];
                    System.arraycopy(dayStrings, 1, newDayStrings, 0, dayStrings.length - 1);
                    newDayStrings[newDayStrings.length - 1] = MarketFormatter.convertDateFormat(
                            AppUtils.addToDate(currentHHmmssTime, 1, "dd"),
                            "yyyyMMddHHmmss", "MMdd");
                    return newDayStrings;
                }

            }

        }
        return dayStrings;
    }

    /**
     * Adds the minute slots of every trade node to the lines, writes each node's axis split, and
     * appends axis titles. For the days chart, dayKey is the label at dayIndex, or today's MMdd
     * when dayIndex is the last label position. For the tick chart the label array is null, so
     * keys carry no day.
     */
    private void collectTradeNodes(List<List<b_2>> lines, List<String> longitudeTitles,
                                   int[] longitudeSplitor, int dayIndex,
                                   cn.garnobex.androidcharts.c.f<d_2> volLine,
                                   String[] daysFormedFromDaysXTitle
    ) {
        // Chosen by currentTab, matching the chart fillTickData was called with.
        TickBean tickBean = currentTab == TAB_TICK ? tickData : daysTickData;
        List<TimeData> nodes = tickBean.getTradeNodes();

        for (int i = 0; i < tickBean.getTradeNodes().size(); i++) {
            TimeData td = nodes.get(i);

            String dayKey = null;
            String nextDayKey = null;
            // An overnight node is split in two: from its start to 24:00 under dayKey, and from
            // 00:00 to its end under nextDayKey. Example: 21 to 2.5 adds 21:00 through 24:00, then
            // 00:00 through 02:30.
            if (td.getEndTime() < td.getStartTime()) {
                // 以昨日+当日时间数据为准
                if (daysFormedFromDaysXTitle != null && (dayIndex + 1) < daysFormedFromDaysXTitle.length) {
                    dayKey = daysFormedFromDaysXTitle[dayIndex];
                    nextDayKey = daysFormedFromDaysXTitle[dayIndex + 1];
                } else if (daysFormedFromDaysXTitle != null) {// now日期
                    dayKey = AppUtils.formatDate(new Date(), "MMdd");
                    nextDayKey = AppUtils.formatDate(new Date(), "MMdd");
                }
                addTickSlots(td.getStartTime(), 24, lines, volLine, dayKey);
                addTickSlots(0, td.getEndTime(), lines, volLine, nextDayKey);
            } else {
                if (daysFormedFromDaysXTitle != null && (dayIndex + 1) < daysFormedFromDaysXTitle.length) {
                    dayKey = daysFormedFromDaysXTitle[dayIndex];
                } else if (daysFormedFromDaysXTitle != null) {// now日期
                    dayKey = AppUtils.formatDate(new Date(), "MMdd");
                }
                addTickSlots(td.getStartTime(), td.getEndTime(), lines, volLine, dayKey);
            }


            // 刻度分割
            longitudeSplitor[i] = td.getMinute() + 1;
            // x title
            if (daysFormedFromDaysXTitle != null) {
                longitudeTitles.add(MarketFormatter.convertDateFormat(dayKey, "MMdd", "MM/dd"));
            } else {
                if (i == nodes.size() - 1) {
                    longitudeTitles.add(td.getStrStartTime());
                    longitudeTitles.add(td.getStrEndTime());
                } else {
                    longitudeTitles.add(td.getStrStartTime());
                }
            }
        }
    }

    /**
     * Adds one slot per minute from startTime to endTime hours, both inclusive, to the price,
     * average and volume lines. It records each slot's index under its key and fills the slot from
     * loaded data. Example: 9.5 to 11.5 gives minutes 570 to 690, which is 121 slots keyed "0930"
     * to "1130". A four-digit day key makes each key eight digits.
     */
    private void addTickSlots(double startTime, double endTime, List<List<b_2>> lines,
                              cn.garnobex.androidcharts.c.f<d_2> volLine,
                              String dayKey) {
        Map<String, Integer> contrastTimes = currentTab == TAB_TICK ? tickTimeIndexMap : daysTimeIndexMap;

        for (int i = (int) (startTime * 60); i <= (endTime * 60); i++) {
            // Minute of day to HHmm. For i = 570: 570 / 60 = 9 and 570 − 540 = 30, giving "0930".
            // A node ending at 24 produces the key "2400".
            String key = AppUtils.concat(
                    MarketFormatter.padNumber(i / 60, "00"),
                    MarketFormatter.padNumber(i - (i / 60) * 60, "00"));
            if (dayKey != null) {
                key =
                        AppUtils.concat(dayKey, key);
            }

            // The key is passed on as an int, which drops leading zeros ("0930" becomes 930), so
            // readers pad it back with padNumber. Eight-digit keys stay within int range.
            b_2 priceLineData =
                    new b_2(0.0F,
                            Integer.parseInt(key));
            lines.get(0).add(priceLineData);
            b_2 aPriceLineData =
                    new b_2(0.0F,
                            Integer.parseInt(key));
            lines.get(1).add(aPriceLineData);

            a_2 volLineData =
                    new a_2(0.0, 0.0, Integer.parseInt(key),
                            Color.LTGRAY);
            volLine.a(volLineData);
            // The map keeps the string key with its zeros, so lookups must use the padded form. A
            // key added twice keeps the later index.
            contrastTimes.put(key, lines.get(0).size() - 1);

            // Each new slot is filled at once, so already loaded minutes show their prices as soon
            // as the chart is built.
            fillTickPoint(priceLineData, aPriceLineData, volLineData);
        }
    }

    /**
     * Patches the loaded tick maps with a pushed quote, but only when the quote time falls inside
     * the model's trade nodes. An existing minute row gets the new price in column 6 and the
     * pushed volume added to column 7; for example, 100 plus a pushed 5 gives 105. A new minute
     * gets a fresh row. The "final" entry then names the minute last touched.
     */
    private void applyTickQuote(RealTimeQuoteBean qr) {
        if (chartModel.isValidTime(qr.getQt(),
                chartModel.tradeNodes)) {
            try {
                String currentTime = AppUtils.convertDate(
                        qr.getQt(),
                        "yyyyMMddHHmmss", "HHmm");
                if (tickData != null && tickData.getValidTickData().get(currentTime) != null) {
                    String[] micro =
                            (String[]) tickData.getValidTickData().get(currentTime);
                    micro[6] = String.valueOf(qr.getN());
                    micro[7] = String
                            .valueOf(Double.valueOf(micro[7]) + Double.valueOf(qr.getV()));
                    tickData.getValidTickData().put(currentTime, micro);
                    tickData.getValidTickData().put("final", currentTime);
                } else if (tickData != null) {
                    // Layout of a new row: 0 product id, 1 empty, 2 quote time, 3 and 6 current
                    // price, 4 high, 5 low, 7 volume, then getTr and getHv. fillTickPoint reads
                    // columns 3, 6 and 7.
                    String[] row = {goodsInfo.getCtId(), "",
                            AppUtils.nullToDefault(qr.getQt(), ""),
                            AppUtils.nullToDefault(String.valueOf(qr.getN()), ""),
                            AppUtils.nullToDefault(String.valueOf(qr.getH()), ""),
                            AppUtils.nullToDefault(String.valueOf(qr.getL()), ""),
                            AppUtils.nullToDefault(String.valueOf(qr.getN()), ""),
                            AppUtils.nullToDefault(String.valueOf(qr.getV()), ""),
                            AppUtils.nullToDefault(String.valueOf(qr.getTr()), ""),
                            AppUtils.nullToDefault(String.valueOf(qr.getHv()), "")};

                    tickData.getValidTickData().put(currentTime, row);
                    tickData.getValidTickData().put("final", currentTime);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // days tick
            try {
                // Same patch for the days map, keyed by MMddHHmm. Each map is handled in its own
                // try block, so a missing one does not stop the other.
                String currentTime = AppUtils.convertDate(
                        qr.getQt(),
                        "yyyyMMddHHmmss", "MMddHHmm");
                if (daysTickData != null && daysTickData.getValidTickData().get(currentTime) != null) {
                    String[] micro =
                            (String[]) daysTickData.getValidTickData().get(currentTime);
                    micro[6] = String.valueOf(qr.getN());
                    micro[7] = String
                            .valueOf(Double.valueOf(micro[7]) + Double.valueOf(qr.getV()));
                    daysTickData.getValidTickData().put(currentTime, micro);
                    daysTickData.getValidTickData().put("final", currentTime);
                } else if (daysTickData != null) {
                    String[] row = {goodsInfo.getCtId(), "",
                            AppUtils.nullToDefault(qr.getQt(), ""),
                            AppUtils.nullToDefault(String.valueOf(qr.getN()), ""),
                            AppUtils.nullToDefault(String.valueOf(qr.getH()), ""),
                            AppUtils.nullToDefault(String.valueOf(qr.getL()), ""),
                            AppUtils.nullToDefault(String.valueOf(qr.getN()), ""),
                            AppUtils.nullToDefault(String.valueOf(qr.getV()), ""),
                            AppUtils.nullToDefault(String.valueOf(qr.getTr()), ""),
                            AppUtils.nullToDefault(String.valueOf(qr.getHv()), "")};

                    daysTickData.getValidTickData().put(currentTime, row);
                    daysTickData.getValidTickData().put("final", currentTime);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refills the points from index dymSfi through dymEfi using the patched tick map, then asks
     * both the price chart and its volume chart to redraw.
     */
    private void refreshTickRange(TickChart chart, int dymSfi, int dymEfi) {
        @SuppressWarnings("unchecked")
        List<b_2> volLineValues =
                ((e_2<b_2>) chart.getLinesData().get(0)).a();
        @SuppressWarnings("unchecked")
        List<b_2> avgLineValues =
                ((e_2<b_2>) chart.getLinesData().get(1)).a();
        // The volume chart is picked by identity with tickChart, just as tickIndexListener picks
        // it.
        ColoredSlipStickChart volChart = chart == tickChart ? tickVolChart : daysVolChart;
        cn.garnobex.androidcharts.c.c_2<d_2> stickData =
                volChart.getStickData();

        int pos = dymSfi;
        while (pos <= dymEfi && volLineValues.size() >= pos) {
            fillTickPoint(volLineValues.get(pos), avgLineValues.get(pos),
                    (a_2) stickData.a(pos));
            pos++;
        }

        chart.postInvalidate();
        volChart.postInvalidate();
    }

    /**
     * Sets one minute's price, running average and volume stick from the current tab's TickBean. A
     * slot with a row takes its price from column 6 and its volume from column 7, and the average
     * is the volume-weighted mean kept in the cache. A slot without a row is handled by the branch
     * further down.
     */
    private void fillTickPoint(b_2 priceLineData, b_2 averageLineData,
                               a_2 stick) {

        TickBean tickBean = currentTab == TAB_TICK ? tickData : daysTickData;
        TickProcessCacheData cache = currentTab == TAB_TICK ? tickCache : daysCache;

        // Keys are padded to four digits for the tick chart and eight for the days chart, the
        // width addTickSlots produced them with.
        String tickKeyFormat = currentTab == TAB_TICK ? "0000" : "00000000";

        if (tickBean != null) {
            if (tickBean.getValidTickData() != null) {
                String sourceDateFormat = currentTab == TAB_TICK ? "HHmm" : "MMddHHmm";

                String finalTimeIS = MarketFormatter.convertDateFormat((String) tickBean
                                .getValidTickData().get("final"), "yyyyMMddHHmmss",
                        sourceDateFormat);


                String[] micro =
                        (String[]) tickBean.getValidTickData()
                                .get(MarketFormatter.padNumber(priceLineData.a_(), tickKeyFormat));
                // Current time shifted by the server offset, kept as an HHmm number such as 1012.
                // The branch for slots without a row compares it with the cache's final time and
                // with slot keys.
                long loagininTime =
                        new Date().getTime() + (int) this.activity.appData.getTimeOffset() * -1000L;
                long istrSystemTime = Long.parseLong(formatDate(new Date(loagininTime), "HHmm"));
                if (micro != null) {
                    float yrp = AppUtils.toFloat(micro[3]);
                    float n = AppUtils.toFloat(micro[6]);
                    float hv = AppUtils.toFloat(micro[7]);
                    // A refilled slot first takes back the price and volume it added before.
                    float prevN = priceLineData.b();
                    float prevHv = (float) stick.e();

                    priceLineData.a(n);
                    // Worked example, assuming neither slot held a price or volume before. Slot A
                    // at 10 × 100 gives sums of 1000 and 100, so the average is 10. Slot B at 12 ×
                    // 50 gives 1600 and 150, average about 10.67. Refilling B as 13 × 60 removes
                    // 600 and 50 and adds 780 and 60, giving 1780 and 160, average 11.125.
                    cache.setSumPrice(cache.getSumPrice() + (n * hv) - (prevN * prevHv));
                    cache.setSumCount(cache.getSumCount() + hv - prevHv);
                    averageLineData.a((float) (cache.getSumPrice() / cache.getSumCount()));
                    // The row is kept so later empty slots can repeat its price.
                    cache.setLastData(micro);

                    // compare
                    if (AppUtils.equalsIgnoreCase(finalTimeIS,
                            MarketFormatter.padNumber(priceLineData.a_(),
                                    tickKeyFormat))) {
                        cache.setFinalTime(MarketFormatter
                                .padNumber(priceLineData.a_(),
                                        tickKeyFormat));
                    }

                    stick.a(hv);
                    // Stick color compares column 6 with column 3: above uses VOL_COLORS[0], below
                    // VOL_COLORS[1], and equal gets light gray.
                    if (n > yrp) {
                        stick.a(Color.parseColor(VOL_COLORS[0]));
                    } else if (n < yrp) {
                        stick.a(Color.parseColor(VOL_COLORS[1]));
                    } else {
                        stick.a(Color.LTGRAY);
                    }

                } else {
                    String finalTime = cache.getFinalTime();
                    // When the current time is earlier than the final drawn minute, the slot is
                    // blanked with price 0, which the chart does not draw.
                    if (finalTime != null && istrSystemTime < AppUtils.toLong(finalTime)) {
                        priceLineData.a(0.0F);
                        averageLineData.a((float) (cache.getSumPrice() / cache.getSumCount()));
                    } else if (cache.getLastData() != null) {
                        float bMn = AppUtils.toFloat(cache.getLastData()[6]);
                        String pvscTimeToCompare = MarketFormatter.convertDateFormat(cache.getLastData()[2],
                                "yyyyMMddHHmmss", sourceDateFormat);
                        String newFinalTime = new String(pvscTimeToCompare);

                        if (finalTime != null && (currentTab == TAB_TICK ||
                            newFinalTime.substring(0, 4).equals(finalTime.substring(0, 4)))) {
                            if (currentTab == TAB_TICK) {
                                MarketFormatter.secondsBetween(newFinalTime, finalTime);
                            } else {
                                String cmp = newFinalTime.substring(4,
                                        newFinalTime.length());
                                MarketFormatter.secondsBetween(cmp, finalTime.substring(4, cmp.length()));
                            }

                        }
                        // Otherwise, an empty slot whose key is not later than the current time
                        // repeats the last row's price, keeping the line flat through quiet
                        // minutes. Later slots keep their values.
                        if (priceLineData.a_() <= istrSystemTime) {
                            priceLineData.a(bMn);
                            averageLineData.a((float) (cache.getSumPrice() / cache.getSumCount()));
                        }
                    }
                }

            }
        }

    }

    /**
     * Replaces every custom line on the tick and days charts with one shared object built from the
     * given price. Repeated quotes therefore never stack extra lines.
     */
    private void drawPriceLine(double price) {
        cn.garnobex.androidcharts.b.b_2.a_2 pool =
                new cn.garnobex.androidcharts.b.b_2.a_2();
        pool.b(Color.parseColor("#859FB0"));
        pool.d(Color.parseColor("#99859FB0"));
        pool.a(price);
        pool.a(2);
        tickChart.getCustomLines().b().removeAll(tickChart.getCustomLines().b());
        tickChart.getCustomLines().b().add(pool);
        tickChart.postInvalidate();

        daysChart.getCustomLines().b().removeAll(daysChart.getCustomLines().b());
        daysChart.getCustomLines().b().add(pool);
        daysChart.postInvalidate();
    }

    /**
     * Styles the intraday volume chart without x titles and with whole-number y labels.
     * Float.MAX_VALUE and 0 are excluded from drawing.
     */
    private void styleTickVolChart() {
        tickVolChart.setAxisXColor(Color.LTGRAY);
        tickVolChart.setAxisYColor(Color.LTGRAY);
        tickVolChart.setCrossLinesColor(Color.LTGRAY);

        tickVolChart.setLatitudeColor(Color.parseColor(GRID_COLOR));
        tickVolChart.setLongitudeColor(Color.parseColor(GRID_COLOR));
        tickVolChart.setBorderColor(Color.parseColor(BORDER_COLOR));
        tickVolChart.setLongitudeFontColor(Color.LTGRAY);

        tickVolChart.setLatitudeFontColor(Color.LTGRAY);
        tickVolChart.setDataQuadrantPaddingTop(1);
        tickVolChart.setDataQuadrantPaddingBottom(1);
        tickVolChart.setDataQuadrantPaddingLeft(AppUtils.dpToPx(activity, 8));
        tickVolChart.setDataQuadrantPaddingRight(AppUtils.dpToPx(activity, 8));
        tickVolChart.setAxisXPosition(1);
        tickVolChart.setAxisYPosition(8);
        tickVolChart.setDisplayStickAsLineNumber(10000);

        tickVolChart.setAxisXHeight(0);

        tickVolChart.setDisplayLongitudeTitle(false);
        tickVolChart.setDisplayLatitudeTitle(true);
        tickVolChart.setDisplayLatitude(true);
        tickVolChart.setDisplayLongitude(true);
        tickVolChart.setAxisYDecimalFormat("##0");

        tickVolChart.setAxisXDateTargetFormat("HH:mm");
        tickVolChart.setAxisXDateSourceFormat("HHmm");


        tickVolChart.setCrossLinesColor(Color.parseColor("#A3A5B5"));

        tickVolChart.setLatitudeFontSize(AppUtils.dpToPx(activity, 8));

        tickVolChart.setLongitudeFontSize(AppUtils.dpToPx(activity, 8));

        tickVolChart
                .setNoneDisplayValue(new float[]{Float.MAX_VALUE, 0});

    }

    private void initDaysCharts() {
        updateDaysVisibility();
        styleDaysChart();
        styleDaysVolChart();
    }

    /**
     * Styles the days chart like the tick chart, but with MMddHHmm keys on the x axis. It shares
     * tickIndexListener and tickGestureListener, which pick the days formats by chart identity.
     */
    private void styleDaysChart() {
        daysChart.setAxisXColor(Color.LTGRAY);
        daysChart.setAxisYColor(Color.LTGRAY);
        daysChart.setCrossLinesColor(Color.LTGRAY);
        daysChart.setBorderColor(Color.parseColor(BORDER_COLOR));
        daysChart.setLongitudeFontColor(Color.LTGRAY);

        daysChart.setLatitudeColor(Color.parseColor(GRID_COLOR));
        daysChart.setLatitudeFontColor(Color.LTGRAY);

        daysChart.setLongitudeColor(Color.parseColor(GRID_COLOR));
        daysChart.setDisplayLongitudeTitle(true);
        daysChart.setDisplayLatitudeTitle(true);

        daysChart.setDisplayLatitude(true);
        daysChart.setDisplayLongitude(true);

        daysChart.setDataQuadrantPaddingTop(1);
        daysChart.setDataQuadrantPaddingBottom(1);
        daysChart.setDataQuadrantPaddingLeft(AppUtils.dpToPx(activity, 8));
        daysChart.setDataQuadrantPaddingRight(AppUtils.dpToPx(activity, 8));

        daysChart.setAxisXPosition(1);
        daysChart.setAxisYPosition(8);

        daysChart.setAutoBalanceValueRange(true);

        daysChart.setLongitudeNum(4);
        daysChart.setLatitudeNum(4);

        List<e_2<b_2>> lines =
                new ArrayList<e_2<b_2>>();
        lines.add(createPriceLine(0));
        lines.add(createPriceLine(2));

        daysChart.setLinesData(lines);
        daysChart.setAutoCalcLongitudeTitle(false);
        daysChart.setLongitudeSplitor(new int[]{2});

        List<String> longitudeTitles = new ArrayList<String>();
        longitudeTitles.add("09:00");
        longitudeTitles.add("15:30");

        daysChart.setLongitudeTitles(longitudeTitles);
        daysChart.setDetectZoomEvent(false);
        daysChart.setNoneDisplayValue(new float[]{0});
        daysChart.setBindCrossLinesToStick(3);

        daysChart.setLatitudeFontSize(AppUtils.dpToPx(activity, 8));

        daysChart.setLongitudeFontSize(AppUtils.dpToPx(activity, 8));

        daysChart.setCrossLinesColor(Color.parseColor("#A3A5B5"));
        daysChart.setLatitudeFontGreaterThanColor(Color.parseColor("#f45251"));
        daysChart.setLatitudeFontEqualsColor(Color.LTGRAY);
        daysChart.setLatitudeFontLessThanColor(Color.parseColor("#11c970"));

        // The days chart reads eight-digit MMddHHmm keys and prints month, day and time.
        daysChart.setAxisXDateTargetFormat("MM-dd HH:mm");
        daysChart.setAxisXDateSourceFormat("MMddHHmm");

        daysChart.setTouchedIndexListener(tickIndexListener);
        daysChart.setOnTouchGestureListener(tickGestureListener);

        daysChart.setAxisYDecimalFormat(MarketFormatter.decimalPattern(priceDecimals));

        daysChart.O = true;

        // Same value-tap rule as the tick chart: at or above the current price passes 1, otherwise
        // 0.
        daysChart.setTouchedValueListener(new cn.garnobex.androidcharts.d.d_2() {

            @Override
            public void a(cn.garnobex.androidcharts.d.b_2 chart, double value) {
                if (activity.isLogin()) {
                    int placedTypeIndex = realTimeQuote != null && realTimeQuote.getN() >= value ? 1 : 0;
                    tryPlaceOrder(placedTypeIndex);
                } else {
                    activity.presentLogin();
                }
            }
        });
    }

    /**
     * Styles the days volume chart to match styleTickVolChart, with MMddHHmm axis formats.
     */
    private void styleDaysVolChart() {
        daysVolChart.setAxisXColor(Color.LTGRAY);
        daysVolChart.setAxisYColor(Color.LTGRAY);
        daysVolChart.setCrossLinesColor(Color.LTGRAY);

        daysVolChart.setLatitudeColor(Color.parseColor(GRID_COLOR));
        daysVolChart.setLongitudeColor(Color.parseColor(GRID_COLOR));
        daysVolChart.setBorderColor(Color.parseColor(BORDER_COLOR));
        daysVolChart.setLongitudeFontColor(Color.LTGRAY);

        daysVolChart.setLatitudeFontColor(Color.LTGRAY);
        daysVolChart.setDataQuadrantPaddingTop(1);
        daysVolChart.setDataQuadrantPaddingBottom(1);
        daysVolChart.setDataQuadrantPaddingLeft(AppUtils.dpToPx(activity, 8));
        daysVolChart.setDataQuadrantPaddingRight(AppUtils.dpToPx(activity, 8));

        daysVolChart.setAxisXPosition(1);
        daysVolChart.setAxisYPosition(8);
        daysVolChart.setDisplayStickAsLineNumber(10000);

        daysVolChart.setAxisXHeight(0);

        daysVolChart.setDisplayLongitudeTitle(false);
        daysVolChart.setDisplayLatitudeTitle(true);
        daysVolChart.setDisplayLatitude(true);
        daysVolChart.setDisplayLongitude(true);

        daysVolChart.setAxisXDateTargetFormat("MM-dd HH:mm");
        daysVolChart.setAxisXDateSourceFormat("MMddHHmm");


        daysVolChart.setAxisYDecimalFormat("##0");
        daysVolChart.setCrossLinesColor(Color.parseColor("#A3A5B5"));


        daysVolChart.setLatitudeFontSize(AppUtils.dpToPx(activity, 8));

        daysVolChart.setLongitudeFontSize(AppUtils.dpToPx(activity, 8));

        daysVolChart
                .setNoneDisplayValue(new float[]{Float.MAX_VALUE, 0});

    }

    /**
     * Styles the candlestick chart and the seven indicator charts. Each gets the same cursor,
     * index and gesture listeners, so any of them can drive scrolling and the touch read-outs.
     */
    private void initCandleCharts() {
        updateIndexVisibility();
        styleCandleChart();
        styleVolChart();
        styleMacdChart();
        styleKdjChart();
        styleRsiChart();
        styleWrChart();
        styleCciChart();
        styleBollChart();
        initIndexTabs();
    }

    /**
     * Styles the candlestick chart: MA_COLORS for the candle bodies, a two-pixel stick gap,
     * yyyyMMddHHmmss as the date source, and priceDecimals for y labels. The BOLL band starts off.
     */
    private void styleCandleChart() {
        candleStickChart.setBackgroundResource(R.color.pinf2021_chart_bg_color);
        candleStickChart.setAxisXColor(Color.LTGRAY);
        candleStickChart.setAxisYColor(Color.LTGRAY);

        candleStickChart.setLatitudeColor(Color.parseColor(GRID_COLOR));
        candleStickChart.setLongitudeColor(Color.parseColor(GRID_COLOR));
        candleStickChart.setBorderColor(Color.parseColor(BORDER_COLOR));
        candleStickChart.setLongitudeFontColor(Color.LTGRAY);
        candleStickChart.setLatitudeFontColor(Color.LTGRAY);

        candleStickChart.setCrossLinesColor(Color.LTGRAY);
        candleStickChart.setLatitudeNum(3);
        candleStickChart.setLongitudeNum(3);
        candleStickChart.setDisplayLongitudeTitle(true);
        candleStickChart.setDisplayLatitudeTitle(true);

        candleStickChart.setDisplayLatitude(true);
        candleStickChart.setDisplayLongitude(true);

        candleStickChart.setDataQuadrantPaddingTop(1);
        candleStickChart.setDataQuadrantPaddingBottom(1);
        candleStickChart.setDataQuadrantPaddingLeft(AppUtils.dpToPx(activity, 8));
        candleStickChart.setDataQuadrantPaddingRight(AppUtils.dpToPx(activity, 8));

        candleStickChart.setAxisXPosition(1);
        candleStickChart.setAxisYPosition(8);

        candleStickChart.setPositiveStickBorderColor(Color.parseColor(MA_COLORS[0]));
        candleStickChart.setPositiveStickFillColor(Color.parseColor(MA_COLORS[0]));
        candleStickChart.setNegativeStickBorderColor(Color.parseColor(MA_COLORS[1]));
        candleStickChart.setNegativeStickFillColor(Color.parseColor(MA_COLORS[1]));
        candleStickChart.setBindCrossLinesToStick(3);

        // The band starts off; renderGroupChart turns it on only while the BOLL indicator is
        // selected.
        candleStickChart.setDisplayBollBand(false);

        candleStickChart
                .setNoneDisplayValue(new float[]{Float.MAX_VALUE, 0});

        // These three listeners connect scrolling, touch read-outs and the value texts to the rest
        // of the fragment.
        candleStickChart.setOnDisplayCursorListener(cursorListener);
        candleStickChart.setTouchedIndexListener(candleIndexListener);
        candleStickChart.setOnTouchGestureListener(candleGestureListener);

        candleStickChart.setLatitudeFontSize(AppUtils.dpToPx(activity, 8));

        candleStickChart.setLongitudeFontSize(AppUtils.dpToPx(activity, 8));

        candleStickChart.setMaxLabelFillColor(Color.parseColor("#A3A5B5"));
        candleStickChart.setMinLabelFillColor(Color.parseColor("#A3A5B5"));
        candleStickChart.setCrossLinesColor(Color.parseColor("#A3A5B5"));
        candleStickChart.setLatitudeFontGreaterThanColor(Color.parseColor("#f45251"));
        candleStickChart.setLatitudeFontEqualsColor(Color.parseColor("#f45251"));
        candleStickChart.setLatitudeFontLessThanColor(Color.parseColor("#11c970"));

        candleStickChart.setStickSpacing(2);

        candleStickChart.setAxisXDateSourceFormat("yyyyMMddHHmmss");

        // Candle y labels follow priceDecimals, the same as the header.
        candleStickChart.setAxisYDecimalFormat(MarketFormatter.decimalPattern(priceDecimals));
    }

    /**
     * Styles the volume panel with no x titles and whole-number y labels. renderGroupChart gives
     * it stick data and a volume MA line.
     */
    private void styleVolChart() {
        volChart.setAxisXColor(Color.LTGRAY);
        volChart.setAxisYColor(Color.LTGRAY);
        volChart.setCrossLinesColor(Color.LTGRAY);

        volChart.setLatitudeColor(Color.parseColor(GRID_COLOR));
        volChart.setLongitudeColor(Color.parseColor(GRID_COLOR));
        volChart.setBorderColor(Color.parseColor(BORDER_COLOR));
        volChart.setLongitudeFontColor(Color.LTGRAY);

        volChart.setLatitudeFontColor(Color.LTGRAY);
        volChart.setDataQuadrantPaddingTop(1);
        volChart.setDataQuadrantPaddingBottom(1);
        volChart.setDataQuadrantPaddingLeft(AppUtils.dpToPx(activity, 8));
        volChart.setDataQuadrantPaddingRight(AppUtils.dpToPx(activity, 8));
        volChart.setAxisXPosition(1);
        volChart.setAxisYPosition(8);

        volChart.setAxisXHeight(0);

        volChart.setDisplayLongitudeTitle(false);
        volChart.setDisplayLatitudeTitle(true);
        volChart.setDisplayLatitude(true);
        volChart.setDisplayLongitude(true);


        volChart.setAxisYDecimalFormat("##0");
        volChart.setAxisXDateSourceFormat("yyyyMMddHHmmss");

        volChart
                .setNoneDisplayValue(new float[]{Float.MAX_VALUE, 0});

        volChart.setLatitudeFontSize(AppUtils.dpToPx(activity, 8));

        volChart.setLongitudeFontSize(AppUtils.dpToPx(activity, 8));

        volChart.setCrossLinesColor(Color.parseColor("#A3A5B5"));

        volChart.setStickSpacing(2);

        volChart.setOnDisplayCursorListener(cursorListener);
        volChart.setTouchedIndexListener(candleIndexListener);
        volChart.setOnTouchGestureListener(candleGestureListener);

    }

    /**
     * Styles the MACD panel. The MACD, DIF and DEA colors match the spans in the touch tooltip and
     * in renderGroupChart.
     */
    private void styleMacdChart() {
        macdChart.setAxisXColor(Color.LTGRAY);
        macdChart.setAxisYColor(Color.LTGRAY);

        macdChart.setCrossLinesColor(Color.LTGRAY);

        macdChart.setLatitudeColor(Color.parseColor(GRID_COLOR));
        macdChart.setLongitudeColor(Color.parseColor(GRID_COLOR));
        macdChart.setBorderColor(Color.parseColor(BORDER_COLOR));
        macdChart.setLongitudeFontColor(Color.LTGRAY);

        macdChart.setLatitudeFontColor(Color.LTGRAY);

        macdChart.setMacdDisplayType(1);
        macdChart.setMacdLineColor(Color.parseColor(OHLC_COLORS[0]));
        macdChart.setDeaLineColor(Color.parseColor(OHLC_COLORS[2]));
        macdChart.setDiffLineColor(Color.parseColor(OHLC_COLORS[1]));
        macdChart.setPositiveStickFillColor(Color.parseColor(OHLC_COLORS[0]));
        macdChart.setPositiveStickStrokeColor(Color.parseColor(OHLC_COLORS[0]));
        macdChart.setNegativeStickFillColor(Color.parseColor(OHLC_COLORS[1]));
        macdChart.setNegativeStickStrokeColor(Color.parseColor(OHLC_COLORS[1]));

        macdChart.setDataQuadrantPaddingTop(1);
        macdChart.setDataQuadrantPaddingBottom(1);
        macdChart.setDataQuadrantPaddingLeft(AppUtils.dpToPx(activity, 8));
        macdChart.setDataQuadrantPaddingRight(AppUtils.dpToPx(activity, 8));
        macdChart.setAxisXPosition(1);
        macdChart.setAxisYPosition(8);

        macdChart.setAxisXHeight(0);

        macdChart.setDisplayLongitudeTitle(false);
        macdChart.setDisplayLatitudeTitle(true);
        macdChart.setDisplayLatitude(true);
        macdChart.setDisplayLongitude(true);
        macdChart.setAxisXDateSourceFormat("yyyyMMddHHmmss");
        macdChart
                .setNoneDisplayValue(new float[]{Float.MAX_VALUE, 0});

        macdChart.setLatitudeFontSize(AppUtils.dpToPx(activity, 8));

        macdChart.setLongitudeFontSize(AppUtils.dpToPx(activity, 8));

        macdChart.setCrossLinesColor(Color.parseColor("#A3A5B5"));

        macdChart.setStickSpacing(2);

        macdChart.setOnDisplayCursorListener(cursorListener);
        macdChart.setTouchedIndexListener(candleIndexListener);
        macdChart.setOnTouchGestureListener(candleGestureListener);

    }

    /**
     * Styles the KDJ panel. Values of 0 are excluded from drawing.
     */
    private void styleKdjChart() {
        kdjChart.setAxisXColor(Color.LTGRAY);
        kdjChart.setAxisYColor(Color.LTGRAY);
        kdjChart.setCrossLinesColor(Color.LTGRAY);

        kdjChart.setLatitudeColor(Color.parseColor(GRID_COLOR));
        kdjChart.setLongitudeColor(Color.parseColor(GRID_COLOR));
        kdjChart.setBorderColor(Color.parseColor(BORDER_COLOR));
        kdjChart.setLatitudeFontColor(Color.LTGRAY);
        kdjChart.setLongitudeFontColor(Color.LTGRAY);

        kdjChart.setDisplayLongitudeTitle(false);
        kdjChart.setDisplayLatitudeTitle(true);
        kdjChart.setDisplayLatitude(true);
        kdjChart.setDisplayLongitude(true);
        kdjChart.setAxisXDateSourceFormat("yyyyMMddHHmmss");

        kdjChart.setDataQuadrantPaddingTop(1);
        kdjChart.setDataQuadrantPaddingBottom(1);
        kdjChart.setDataQuadrantPaddingLeft(AppUtils.dpToPx(activity, 8));
        kdjChart.setDataQuadrantPaddingRight(AppUtils.dpToPx(activity, 8));
        kdjChart.setNoneDisplayValue(new float[]{0});
        kdjChart.setAxisXPosition(1);
        kdjChart.setAxisYPosition(8);

        kdjChart.setAxisXHeight(0);

        kdjChart.setLatitudeFontSize(AppUtils.dpToPx(activity, 8));

        kdjChart.setLongitudeFontSize(AppUtils.dpToPx(activity, 8));

        kdjChart.setCrossLinesColor(Color.parseColor("#A3A5B5"));

        kdjChart.setOnDisplayCursorListener(cursorListener);
        kdjChart.setTouchedIndexListener(candleIndexListener);
        kdjChart.setOnTouchGestureListener(candleGestureListener);

    }

    /**
     * Styles the RSI panel with a fixed range from 0 to 100 instead of one computed from the data.
     */
    private void styleRsiChart() {
        rsiChart.setAxisXColor(Color.LTGRAY);
        rsiChart.setAxisYColor(Color.LTGRAY);
        rsiChart.setCrossLinesColor(Color.LTGRAY);

        rsiChart.setLatitudeColor(Color.parseColor(GRID_COLOR));
        rsiChart.setLongitudeColor(Color.parseColor(GRID_COLOR));
        rsiChart.setBorderColor(Color.parseColor(BORDER_COLOR));
        rsiChart.setLongitudeFontColor(Color.LTGRAY);

        rsiChart.setLatitudeFontColor(Color.LTGRAY);
        rsiChart.setDisplayLongitudeTitle(false);
        rsiChart.setDisplayLatitudeTitle(true);
        rsiChart.setDisplayLatitude(true);
        rsiChart.setDisplayLongitude(true);
        rsiChart.setAxisXDateSourceFormat("yyyyMMddHHmmss");

        rsiChart.setDataQuadrantPaddingTop(1);
        rsiChart.setDataQuadrantPaddingBottom(1);
        rsiChart.setDataQuadrantPaddingLeft(AppUtils.dpToPx(activity, 8));
        rsiChart.setDataQuadrantPaddingRight(AppUtils.dpToPx(activity, 8));
        rsiChart.setNoneDisplayValue(new float[]{0});
        rsiChart.setLatitudeFontSize(AppUtils.dpToPx(activity, 8));

        rsiChart.setLongitudeFontSize(AppUtils.dpToPx(activity, 8));

        rsiChart.setAxisXPosition(1);
        rsiChart.setAxisYPosition(8);

        rsiChart.setAxisXHeight(0);
        rsiChart.setAutoCalcValueRange(false);
        rsiChart.setMaxValue(100.0);
        rsiChart.setMinValue(0.0);

        rsiChart.setCrossLinesColor(Color.parseColor("#A3A5B5"));

        rsiChart.setOnDisplayCursorListener(cursorListener);
        rsiChart.setTouchedIndexListener(candleIndexListener);
        rsiChart.setOnTouchGestureListener(candleGestureListener);

    }

    /**
     * Styles the WR panel with a fixed range from −100 to 0. The value 1 is excluded from drawing.
     */
    private void styleWrChart() {
        wrChart.setAxisXColor(Color.LTGRAY);
        wrChart.setAxisYColor(Color.LTGRAY);
        wrChart.setCrossLinesColor(Color.LTGRAY);

        wrChart.setLatitudeColor(Color.parseColor(GRID_COLOR));
        wrChart.setLongitudeColor(Color.parseColor(GRID_COLOR));
        wrChart.setBorderColor(Color.parseColor(BORDER_COLOR));
        wrChart.setLongitudeFontColor(Color.LTGRAY);

        wrChart.setLatitudeFontColor(Color.LTGRAY);
        wrChart.setDisplayLongitudeTitle(false);
        wrChart.setDisplayLatitudeTitle(true);
        wrChart.setDisplayLatitude(true);
        wrChart.setDisplayLongitude(true);
        wrChart.setAxisXDateSourceFormat("yyyyMMddHHmmss");

        wrChart.setDataQuadrantPaddingTop(1);
        wrChart.setDataQuadrantPaddingBottom(1);
        wrChart.setDataQuadrantPaddingLeft(AppUtils.dpToPx(activity, 8));
        wrChart.setDataQuadrantPaddingRight(AppUtils.dpToPx(activity, 8));
        wrChart.setAxisXPosition(1);
        wrChart.setAxisYPosition(8);

        wrChart.setAxisXHeight(0);
        wrChart.setAutoCalcValueRange(false);
        wrChart.setNoneDisplayValue(new float[]{1});
        wrChart.setLatitudeFontSize(AppUtils.dpToPx(activity, 8));

        wrChart.setLongitudeFontSize(AppUtils.dpToPx(activity, 8));

        wrChart.setMaxValue(0.0);
        wrChart.setMinValue(-100.0);

        wrChart.setCrossLinesColor(Color.parseColor("#A3A5B5"));

        wrChart.setOnDisplayCursorListener(cursorListener);
        wrChart.setTouchedIndexListener(candleIndexListener);
        wrChart.setOnTouchGestureListener(candleGestureListener);

    }

    /**
     * Styles the CCI panel. Float.MAX_VALUE is excluded from drawing, and the range is left to the
     * chart.
     */
    private void styleCciChart() {
        cciChart.setAxisXColor(Color.LTGRAY);
        cciChart.setAxisYColor(Color.LTGRAY);
        cciChart.setCrossLinesColor(Color.LTGRAY);

        cciChart.setLongitudeColor(Color.parseColor(GRID_COLOR));
        cciChart.setLatitudeColor(Color.parseColor(GRID_COLOR));
        cciChart.setBorderColor(Color.parseColor(BORDER_COLOR));
        cciChart.setLongitudeFontColor(Color.LTGRAY);

        cciChart.setLatitudeFontColor(Color.LTGRAY);
        cciChart.setDisplayLongitudeTitle(false);
        cciChart.setDisplayLatitudeTitle(true);
        cciChart.setDisplayLatitude(true);
        cciChart.setDisplayLongitude(true);

        cciChart.setAxisXDateSourceFormat("yyyyMMddHHmmss");

        cciChart.setDataQuadrantPaddingTop(1);
        cciChart.setDataQuadrantPaddingBottom(1);
        cciChart.setDataQuadrantPaddingLeft(AppUtils.dpToPx(activity, 8));
        cciChart.setDataQuadrantPaddingRight(AppUtils.dpToPx(activity, 8));
        cciChart.setAxisXPosition(1);
        cciChart.setAxisYPosition(8);

        cciChart.setAxisXHeight(0);

        cciChart.setNoneDisplayValue(new float[]{Float.MAX_VALUE});

        cciChart.setLatitudeFontSize(AppUtils.dpToPx(activity, 8));

        cciChart.setLongitudeFontSize(AppUtils.dpToPx(activity, 8));

        cciChart.setCrossLinesColor(Color.parseColor("#A3A5B5"));

        cciChart.setOnDisplayCursorListener(cursorListener);
        cciChart.setTouchedIndexListener(candleIndexListener);
        cciChart.setOnTouchGestureListener(candleGestureListener);

    }

    /**
     * Styles the BOLL panel. Float.MAX_VALUE is excluded from drawing, so band points without a
     * value stay blank.
     */
    private void styleBollChart() {
        bollChart.setAxisXColor(Color.LTGRAY);
        bollChart.setAxisYColor(Color.LTGRAY);
        bollChart.setCrossLinesColor(Color.LTGRAY);

        bollChart.setLatitudeColor(Color.parseColor(GRID_COLOR));
        bollChart.setLongitudeColor(Color.parseColor(GRID_COLOR));
        bollChart.setBorderColor(Color.parseColor(BORDER_COLOR));
        bollChart.setLongitudeFontColor(Color.LTGRAY);

        bollChart.setLatitudeFontColor(Color.LTGRAY);
        bollChart.setDisplayLongitudeTitle(false);
        bollChart.setDisplayLatitudeTitle(true);
        bollChart.setDisplayLatitude(true);
        bollChart.setDisplayLongitude(true);

        bollChart.setAxisXDateSourceFormat("yyyyMMddHHmmss");

        bollChart.setDataQuadrantPaddingTop(1);
        bollChart.setDataQuadrantPaddingBottom(1);
        bollChart.setDataQuadrantPaddingLeft(AppUtils.dpToPx(activity, 8));
        bollChart.setDataQuadrantPaddingRight(AppUtils.dpToPx(activity, 8));
        bollChart.setAxisXPosition(1);
        bollChart.setAxisYPosition(8);

        bollChart.setAxisXHeight(0);

        bollChart.setNoneDisplayValue(new float[]{Float.MAX_VALUE});

        bollChart.setLatitudeFontSize(AppUtils.dpToPx(activity, 8));

        bollChart.setLongitudeFontSize(AppUtils.dpToPx(activity, 8));

        bollChart.setCrossLinesColor(Color.parseColor("#A3A5B5"));

        bollChart.setOnDisplayCursorListener(cursorListener);
        bollChart.setTouchedIndexListener(candleIndexListener);
        bollChart.setOnTouchGestureListener(candleGestureListener);

    }

    /**
     * Gives every indicator panel a full screen width, so scrolling indexContainer by screen width
     * × index shows exactly one panel. The last indicator tab opens IndexSettingActivity instead
     * of selecting a panel.
     */
    private void initIndexTabs() {
        refreshIndexTabs();

        for (int i = 0; i < indexContainer.getChildCount(); i++) {
            indexContainer.getChildAt(i).setLayoutParams(
                    new LinearLayout.LayoutParams(activity.getScreenWith(),
                            LinearLayout.LayoutParams.MATCH_PARENT));
        }

        for (int i = 0; i < indexTypeLayout.getChildCount(); i++) {
            TextView textView = (TextView) indexTypeLayout.getChildAt(i);
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (position == indexTypeLayout.getChildCount() - 1) {
                        activity.openActivity(IndexSettingActivity.class);
                    } else if (position != currentIndexType) {
                        currentIndexType = position;
                        refreshIndexTabs();
                    }
                }
            });
        }
    }

    /**
     * Highlights the selected indicator tab, scrolls indexContainer to its panel, and redraws the
     * panel for the current series.
     */
    private void refreshIndexTabs() {
        for (int i = 0; i < indexTypeLayout.getChildCount(); i++) {
            TextView textView = (TextView) indexTypeLayout.getChildAt(i);
            if (currentIndexType == i) {
                highlightTab(textView);
            } else {
                unhighlightTab(textView);
            }
        }

        // Example: on a 1080 px screen the RSI panel, index 3, is reached by scrolling to x =
        // 3240.
        int margin = activity.getScreenWith() * currentIndexType;
        indexContainer.scrollTo(margin, 0);

        refreshIndexChart();
    }

    /**
     * Stores the selected indicator in the current series and redraws its panel. Nothing happens
     * while the current tab has no candles.
     */
    private void refreshIndexChart() {
        GroupChartData data = currentGroupChartData();
        if (data != null) {
            data.displayIndexType = currentIndexType;
            renderGroupChart(data, false);
        }
    }

    /**
     * The up button leads to ordering for a logged-in user and to login otherwise. The down button
     * calls the activity's backClick.
     */
    private void bindBuySellButtons() {
        buyUpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (activity.isLogin()) {
                    tryPlaceOrder(0);
                } else {
                    activity.presentLogin();
                }
            }
        });
        buyDownButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.backClick();
            }
        });
    }

    /**
     * Compares the user's did with the listing's to block taking one's own listing. listingInfo
     * must be set whenever the trade controls are shown.
     */
    private void tryPlaceOrder(int placedTypeIndex) {
        // 交易已隐藏（行情列表打开的详情，没有挂牌单）时不下单
        if (hideTradeButton) {
            return;
        }
        if (UserInfoManager.getUserBean(activity).getDid() == listingInfo.getDid()) {
            activity.showToast("不可摘自己的挂牌单");
        } else {
            openOrderPage();
        }
    }

    /**
     * Reads this product's quote JSON from the model's map. If it is present and parses, the
     * previous close getYrp becomes the reference on all three charts, the quote is stored as
     * realTimeQuote, the price line is redrawn and the header filled. Missing or empty data leaves
     * everything as it was.
     */
    private void refreshQuoteFromCache() {
        Map<String, String> rtqData = chartModel.findRealTimeQuoteData();
        if (rtqData != null) {
            String rtqJson = rtqData.get(goodsInfo.getCtId());
            if (!AppUtils.isEmpty(rtqJson)) {
                RealTimeQuoteBean rtq = JsonUtils.fromJson(rtqJson, RealTimeQuoteBean.class);
                if (rtq != null) {
                    tickChart.setLastClose(rtq.getYrp());
                    tickChart.setMidValue(rtq.getYrp());
                    daysChart.setLastClose(rtq.getYrp());
                    daysChart.setMidValue(rtq.getYrp());
                    candleStickChart.setMidValue(rtq.getYrp());
                    realTimeQuote = rtq;
                    drawPriceLine(realTimeQuote.getN());
                    updateQuoteViews();
                    formatCurrentPrice();
                }
            }
        }
    }

    /**
     * The intraday request sends the id as a one-element array. The days request below sends it as
     * a plain string along with fst "6".
     */
    private void requestTickQuote() {
        activity.showLoadingDialog();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", new String[]{goodsInfo.getCtId()});
        chartModel.loadTickQuoteData(map);
        pendingRequests++;
    }

    private void requestDaysQuote() {
        activity.showLoadingDialog();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", goodsInfo.getCtId());
        map.put("fst", "6");
        chartModel.loadTickDaysQuoteData(map);
        pendingRequests++;
    }

    /**
     * Chooses how to load candles for the current period. If the cache has a candle and no series
     * exists, it requests with that candle's time and d set to "P". If the cache was merged into
     * an existing series, it only ends loading. Otherwise it requests with d "N" from the first
     * loaded candle, or from now when nothing is loaded.
     */
    private void requestCandleStickIfNeeded() {
        OHLCVData ohlc = loadCachedCandles();
        GroupChartData data = currentGroupChartData();
        if (ohlc != null && data == null) {
            String strStartTime = MarketFormatter.convertDateFormat(ohlc.getDate(), "yyyyMMddHHmmss",
                    "yyyy-MM-dd HH:mm:ss");
            requestCandleStick(strStartTime);
        } else if (ohlc != null && data != null) {
            candleLoading = false;
        } else {
            requestCandleStick(null);
        }
    }

    /**
     * Looks up the persisted candles for this product, login service and period. With no series
     * loaded, it returns the candle read by result.b(), unless secondsBetween today and that
     * candle's date exceeds 86400; then the cache is flushed and null returned. With a series
     * loaded and more cached rows than in memory, it reloads from cache, keeps the view on the
     * same candles, and returns the candle read by result.a().
     */
    private OHLCVData loadCachedCandles() {
        OHLCVData cachedCandle = null;
        GroupChartData data = currentGroupChartData();

        int loginTag = AppUtils2.getLoginServiceTag(activity);
        // The key part is the product id, a dash, then the login tag formatted by formatInt.
        // onCandleStickReceived builds the same key, so the series and this lookup share one cache
        // entry per period.
        String bdKey = new StringBuilder().append(goodsInfo.getCtId()).append('-')
                .append(AppUtils.formatInt(loginTag, 0)).toString();

        ChartCache chartCache = new ChartCache(activity,
                ChartCache.makeKey(bdKey, chartModel.formatCandleStickType(currentTab), "ohlc"),
                OHLCVData.class);
        v<s> result = chartCache.queryResults(true);
        if (result.size() > 0) {
            if (data == null) {
                cachedCandle = (OHLCVData) result.b();
                String todayStr =
                        AppUtils.formatDefaultDate(new Date());
                long nt = MarketFormatter.secondsBetween(todayStr, cachedCandle.getDate());
                // Example: a cached candle two days old gives 172800 > 86400, so the cache is
                // flushed and a fresh request follows.
                if (nt > (60 * 60 * 24)) {
                    chartCache.flush();
                    cachedCandle = null;
                }
            } else if (result.size() - data.getOhlcData().size() > 0) {
                data.loadCache();
                data.computeData();
                // Cached rows loaded ahead shift the view by getMergeCount, so the same candles
                // stay on screen. For example, a view starting at 10 with a merge count of 120 now
                // starts at 130.
                data.setDisplayFrom(candleStickChart.getDisplayFrom() + data.getMergeCount());
                data.setDisplayNum(candleStickChart.getDisplayNumber());
                data.setSelectedIndex(candleStickChart.getSelectedIndex() + data.getMergeCount());
                data.setMergeCount(0);
                renderGroupChart(data, true);
                cachedCandle = (OHLCVData) result.a();
            }
        }
        return cachedCandle;
    }

    /**
     * Asks for 120 candles of the current period from a lower date. A non-null lowerDate sets d to
     * "P". Otherwise d stays "N" and the date is the first loaded candle's, or the current time,
     * formatted yyyy-MM-dd HH:mm:ss. kt is sent as the raw currentTab value.
     */
    private void requestCandleStick(String lowerDate) {
        activity.showLoadingDialog();
        HashMap<String, Object> condMap = new HashMap<String, Object>();
        condMap.put("id", goodsInfo.getCtId());
        condMap.put("kt", currentTab);
        condMap.put("d", "N");
        GroupChartData data = currentGroupChartData();
        if (lowerDate != null) {
            condMap.put("d", "P");
        } else if (data != null) {
            OHLCVData ohlcv = (OHLCVData) data.getOhlcData().get(0);
            String strStartTime =
                    AppUtils.convertDate(ohlcv.getDate(), "yyyyMMddHHmmss",
                            "yyyy-MM-dd HH:mm:ss");
            lowerDate = strStartTime;
        } else {
            String strStartTime = AppUtils.formatDate(new Date(),
                    "yyyy-MM-dd HH:mm:ss");
            lowerDate = strStartTime;
        }
        Log.d("strStartTime", lowerDate);
        condMap.put("b", lowerDate);
        condMap.put("c", "120");
        chartModel.loadCandleStickQuoteData(condMap);
        pendingRequests++;
    }

    /**
     * Applies one pushed quote to every loaded candle series. A new candle starts when the push is
     * at least one period after the last candle's start; otherwise the push merges into the last
     * candle. Daily, weekly and monthly keep Long.MAX_VALUE as their interval, so they always
     * merge. An empty series gets its first candle from the push.
     */
    private void appendQuoteToCharts(RealTimeQuoteBean rtq) {
        List<GroupChartData> chartDataList = new ArrayList<>();

        if (dailyChartData != null) {
            chartDataList.add(dailyChartData);
        }

        if (weeklyChartData != null) {
            chartDataList.add(weeklyChartData);
        }

        if (monthlyChartData != null) {
            chartDataList.add(monthlyChartData);
        }

        if (minute1ChartData != null) {
            chartDataList.add(minute1ChartData);
        }


        if (minute5ChartData != null) {
            chartDataList.add(minute5ChartData);
        }

        if (minute15ChartData != null) {
            chartDataList.add(minute15ChartData);
        }

        if (minute30ChartData != null) {
            chartDataList.add(minute30ChartData);
        }

        if (minute60ChartData != null) {
            chartDataList.add(minute60ChartData);
        }

        if (minute120ChartData != null) {
            chartDataList.add(minute120ChartData);
        }

        if (minute240ChartData != null) {
            chartDataList.add(minute240ChartData);
        }

        for (GroupChartData chartData : chartDataList) {
            int n = chartData.getOhlcData().size();
            if (n != 0) {
                OHLCVData last = (OHLCVData) chartData.getOhlcData().get(chartData.getOhlcData().size() - 1);
                long interInSeconds = 0;
                // Both times are cut to the minute before the difference is taken, and only
                // 14-character quote times are compared; any other length leaves the gap at 0, so
                // the push merges. Example: a last candle at 10:05:00 and a push at 10:09:40 give
                // 240 s, so the 1 minute series opens a new candle and the 5 minute series merges.
                if (rtq.getQt().length() == 14) {

                    interInSeconds = AppUtils.dateDiff(rtq.getQt().substring(0, 12) + "00",
                            (last.getDate()).substring(0, 12) + "00",
                            "ss");
                }

                long minInterval = Long.MAX_VALUE;
                if (chartData.equals(minute1ChartData)) {
                    minInterval = 1 * 60;
                } else if (chartData.equals(minute5ChartData)) {
                    minInterval = 5 * 60;
                } else if (chartData.equals(minute15ChartData)) {
                    minInterval = 15 * 60;
                } else if (chartData.equals(minute30ChartData)) {
                    minInterval = 30 * 60;
                } else if (chartData.equals(minute60ChartData)) {
                    minInterval = 60 * 60;
                } else if (chartData.equals(minute120ChartData)) {
                    minInterval = 120 * 60;
                } else if (chartData.equals(minute240ChartData)) {
                    minInterval = 240 * 60;
                }

                if (interInSeconds >= minInterval) {
                    // A new candle opens, closes, highs and lows at the pushed price, takes the
                    // pushed volume, and is dated by the full push time, seconds included.
                    OHLCVData newOHLCV = new OHLCVData();
                    newOHLCV.setHigh(rtq.getN());
                    newOHLCV.setOpen(rtq.getN());
                    newOHLCV.setLow(rtq.getN());
                    newOHLCV.setClose(rtq.getN());
                    newOHLCV.setCurrent(rtq.getN());
                    newOHLCV.setVol(rtq.getV());
                    newOHLCV.setDate(rtq.getQt());
                    chartData.getOhlcData().add(newOHLCV);
                } else {
                    // Merging widens high and low to include the pushed price, sets close and
                    // current to it, and adds the pushed volume. The candle keeps its date, so the
                    // next interval is measured from the candle's start.
                    if (last.getHigh() < rtq.getN()) {
                        last.setHigh(rtq.getN());
                    }
                    if (last.getLow() > rtq.getN()) {
                        last.setLow(rtq.getN());
                    }
                    last.setClose(rtq.getN());
                    last.setCurrent(rtq.getN());
                    last.setVol(last.getVol() + rtq.getV());
                }
            } else {
                OHLCVData newOHLCV = new OHLCVData();
                newOHLCV.setHigh(rtq.getN());
                newOHLCV.setOpen(rtq.getN());
                newOHLCV.setLow(rtq.getN());
                newOHLCV.setClose(rtq.getN());
                newOHLCV.setCurrent(rtq.getN());
                newOHLCV.setVol(rtq.getV());
                newOHLCV.setDate(rtq.getQt());
                chartData.getOhlcData().add(newOHLCV);
            }
        }
    }

    /**
     * The first reply for a period creates its series, with the same cache key loadCachedCandles
     * uses, and stores it for the current tab. Later replies merge into it. A reply is attached to
     * whatever tab is current when it arrives.
     */
    private void onCandleStickReceived(CandleStickBean bean) {
        GroupChartData data = currentGroupChartData();

        if (data == null) {
            int loginTag = AppUtils2.getLoginServiceTag(activity);
            String bdKey = new StringBuilder().append(goodsInfo.getCtId()).append('-')
                    .append(AppUtils.formatInt(loginTag, 0)).toString();
            data = new GroupChartData(bean.getCandleStickData(), activity,
                    currentIndexType, 1,
                    ChartCache.makeKey(bdKey,
                            chartModel.formatCandleStickType(currentTab), "ohlc"));
            storeGroupChartData(data);
        } else {
            data.mergeData(bean.getCandleStickData());
        }

        // Passing true reloads the candle data and window so the new or merged candles show at
        // once.
        renderGroupChart(data, true);
    }

    /**
     * Pushes a series into the charts. With candleAltered true, it reloads the candlestick chart's
     * data and window and refreshes the latest-candle summary. In both cases the BOLL band follows
     * the indicator choice, and the selected indicator is rebuilt if its length no longer matches
     * the candles, then aligned to the candlestick window. An empty series draws nothing.
     */
    private void renderGroupChart(GroupChartData chartData, boolean candleAltered) {
        if (chartData != null && chartData.getOhlcData().size() != 0
            && chartData.getCandleStickData().a() != 0) {
            // The same one-time shift as in loadCachedCandles: the candlestick chart's current
            // window and selection move by getMergeCount, which is then reset to zero.
            if (chartData.getMergeCount() > 0) {
                chartData.setDisplayFrom(candleStickChart.getDisplayFrom() + chartData.getMergeCount());
                chartData.setDisplayNum(candleStickChart.getDisplayNumber());
                chartData.setSelectedIndex(candleStickChart.getSelectedIndex() + chartData.getMergeCount());
                chartData.setMergeCount(0);
            }
            if (candleAltered) {
                candleStickChart.setStickData(chartData.getCandleStickData());
                candleStickChart.setLinesData(chartData.getCandleStickLinesData());
                candleStickChart.setBandData(chartData.getBollData());

                // A stored window is applied once and reset to 0 and 0. A series without one
                // starts at index 0. A series with only a start or only a count keeps the chart's
                // current window.
                if (chartData.getDisplayFrom() > 0 && chartData.getDisplayNum() > 0) {
                    candleStickChart.setDisplayFrom(chartData.getDisplayFrom());
                    candleStickChart.setDisplayNumber(chartData.getDisplayNum());
                    chartData.setDisplayFrom(0);
                    chartData.setDisplayNum(0);
                } else if (chartData.getDisplayFrom() == 0 && chartData.getDisplayNum() == 0) {
                    candleStickChart.setDisplayFrom(chartData.getDisplayFrom());
                }

                candleStickChart.postInvalidate();

                DecimalFormat format = new DecimalFormat("0.00");

                SpannableStringBuilder style = new SpannableStringBuilder();
                // The summary shows the newest candle compared with the one before it. It uses the
                // tooltip's color rules, but prints close before high and low.
                int index = chartData.getOhlcData().size() - 1;
                OHLCVData ohlcv = (OHLCVData) chartData.getOhlcData().get(index);
                OHLCVData previousData = (OHLCVData) (index == 0
                        ? chartData.getOhlcData().get(index) : chartData.getOhlcData().get(index - 1));

                style.append("开:");
                style.append(format.format(ohlcv.getOpen()));

                style.append(" 收:");
                style.append(format.format(ohlcv.getClose()));

                style.append(" 高:");
                style.append(format.format(ohlcv.getHigh()));

                style.append(" 低:");
                style.append(format.format(ohlcv.getLow()));


                String tempSpannable = style.toString();
                if (ohlcv.getOpen() == 0) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("开:") + 2,
                            tempSpannable.indexOf(" 收:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getOpen() == previousData.getOpen()) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("开:") + 2,
                            tempSpannable.indexOf(" 收:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getOpen() > previousData.getOpen()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])), tempSpannable.indexOf("开:") + 2, tempSpannable.indexOf(" 收:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getOpen() < previousData.getOpen()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])), tempSpannable.indexOf("开:") + 2, tempSpannable.indexOf(" 收:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                if (ohlcv.getClose() == 0) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("收:") + 2, tempSpannable.indexOf(" 高:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getClose() == previousData.getClose()) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("收:") + 2, tempSpannable.indexOf(" 高:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getClose() > previousData.getClose()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])), tempSpannable.indexOf("收:") + 2, tempSpannable.indexOf(" 高:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getClose() < previousData.getClose()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])), tempSpannable.indexOf("收:") + 2, tempSpannable.indexOf(" 高:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                if (ohlcv.getHigh() == 0) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("高:") + 2, tempSpannable.indexOf(" 低:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getHigh() == previousData.getHigh()) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("高:") + 2, tempSpannable.indexOf(" 低:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getHigh() > previousData.getHigh()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])), tempSpannable.indexOf("高:") + 2, tempSpannable.indexOf(" 低:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getHigh() < previousData.getHigh()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])), tempSpannable.indexOf("高:") + 2, tempSpannable.indexOf(" 低:"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                if (ohlcv.getLow() == 0) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("低:") + 2, tempSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getLow() == previousData.getLow()) {
                    style.setSpan(new ForegroundColorSpan(Color.LTGRAY), tempSpannable.indexOf("低:") + 2, tempSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getLow() > previousData.getLow()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])), tempSpannable.indexOf("低:") + 2, tempSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ohlcv.getLow() < previousData.getLow()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])), tempSpannable.indexOf("低:") + 2, tempSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                candleStickValueText.setText(style);

                SpannableStringBuilder volStyle = new SpannableStringBuilder();
                volStyle.append("VOL: ");
                volStyle.append(format.format(ohlcv.getVol()));

                tempSpannable = volStyle.toString();
                // Adding 5 skips "VOL: ", so only the number is colored.
                volStyle.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])), tempSpannable.indexOf("VOL:") + 5, tempSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                volValueText.setText(volStyle);
            }

            if (currentIndexType == INDEX_BOLL && !candleStickChart.f()) {
                candleStickChart.setDisplayBollBand(true);
                candleStickChart.postInvalidate();
            } else if (currentIndexType != INDEX_BOLL && candleStickChart.f()) {
                candleStickChart.setDisplayBollBand(false);
                candleStickChart.postInvalidate();
            }

            // Indicator texts for the newest candle use two decimals, like the touch tooltip.
            DecimalFormat format = new DecimalFormat("0.00");
            if (currentIndexType == INDEX_VOL) {

                // Indicator data is rebuilt when missing or when its length differs from the
                // candle count, as after appended candles or merged history. The panel then shows
                // the same window as the candlestick chart.
                if (chartData.getVolData() == null
                    || chartData.getVolData().a() != chartData.getCandleStickData().a()) {
                    chartData.updateVOLData();
                    chartData.updateVMAData();
                }

                volChart.setStickData(chartData.getVolData());
                volChart.setLineData(chartData.getVolMAData());
                volChart.setDisplayNumber(candleStickChart.getDisplayNumber());
                volChart.setDisplayFrom(candleStickChart.getDisplayFrom());
                volChart.postInvalidate();

            } else if (currentIndexType == INDEX_MACD) {
                if (chartData.getMacdData() == null
                    || chartData.getMacdData().a() != chartData.getCandleStickData().a()) {
                    chartData.updateMACDData();
                }

                macdChart.setStickData(chartData.getMacdData());
                macdChart.setDisplayNumber(candleStickChart.getDisplayNumber());
                macdChart.setDisplayFrom(candleStickChart.getDisplayFrom());
                macdChart.postInvalidate();

                // This label shows the newest values, not the touched ones. The touch tooltip
                // overwrites it while a chart is touched.
                int shortTime = PreferenceUtil.getInt(activity, "MACD_S");
                int longTime = PreferenceUtil.getInt(activity, "MACD_L");
                int middleTime = PreferenceUtil.getInt(activity, "MACD_M");
                SpannableStringBuilder styleMACD = new SpannableStringBuilder();
                cn.garnobex.androidcharts.c.f<d_2> macdData = chartData.getMacdData();
                if (macdData != null && macdData.a() > 0) {
                    styleMACD.append("MACD(");
                    styleMACD.append(String.valueOf(shortTime));
                    styleMACD.append(",");
                    styleMACD.append(String.valueOf(longTime));
                    styleMACD.append(",");
                    styleMACD.append(String.valueOf(middleTime));
                    styleMACD.append("): ");
                    g gdata =
                            (g) macdData.a(macdData.a() - 1);
                    styleMACD.append(format.format(gdata.d()));
                    styleMACD.append(" DIF:");
                    styleMACD.append(format.format(gdata.c()));
                    styleMACD.append(" DEA:");
                    styleMACD.append(format.format(gdata.b()));
                } else {
                    styleMACD.append("MACD(");
                    styleMACD.append(String.valueOf(shortTime));
                    styleMACD.append(",");
                    styleMACD.append(String.valueOf(longTime));
                    styleMACD.append(",");
                    styleMACD.append(String.valueOf(middleTime));
                    styleMACD.append("): ");
                    styleMACD.append("0.00");
                    styleMACD.append(" DIF:");
                    styleMACD.append("0.00");
                    styleMACD.append(" DEA:");
                    styleMACD.append("0.00");
                }

                String tempSpannable = styleMACD.toString();
                styleMACD.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])),
                        tempSpannable.indexOf("): ") + 3, tempSpannable.indexOf(" DIF:"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleMACD.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])),
                        tempSpannable.indexOf("DIF:"), tempSpannable.indexOf("DEA:"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleMACD.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[2])),
                        tempSpannable.indexOf("DEA:"), tempSpannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                macdValueText.setText(styleMACD);

            } else if (currentIndexType == 2) {
                if (chartData.getKdjData() == null
                    || chartData.getKdjData().size() != chartData.getCandleStickData().a()) {
                    chartData.updateKDJData();
                }

                kdjChart.setLinesData(chartData.getKdjData());
                kdjChart.setDisplayNumber(candleStickChart.getDisplayNumber());
                kdjChart.setDisplayFrom(candleStickChart.getDisplayFrom());
                kdjChart.postInvalidate();

                int n = PreferenceUtil.getInt(activity, "KDJ_N");
                int m1 = PreferenceUtil.getInt(activity, "KDJ_M1");
                int m2 = PreferenceUtil.getInt(activity, "KDJ_M2");
                SpannableStringBuilder styleKDJ = new SpannableStringBuilder();

                styleKDJ.append("KDJ(");
                styleKDJ.append(String.valueOf(n));
                styleKDJ.append(",");
                styleKDJ.append(String.valueOf(m1));
                styleKDJ.append(",");
                styleKDJ.append(String.valueOf(m2));
                styleKDJ.append("): ");

                List<e_2<b_2>> kdjData = chartData.getKdjData();
                if (kdjData != null && kdjData.size() == 3) {
                    styleKDJ.append("K:");
                    // All three KDJ lines are read at the last index of the K line, so they must
                    // be equal in length.
                    styleKDJ.append(format.format(kdjData.get(0).a().get(kdjData.get(0).a().size() - 1).b()));
                    styleKDJ.append(" D:");
                    styleKDJ.append(format.format(kdjData.get(1).a().get(kdjData.get(0).a().size() - 1).b()));
                    styleKDJ.append(" J:");
                    styleKDJ.append(format.format(kdjData.get(2).a().get(kdjData.get(0).a().size() - 1).b()));
                } else {
                    styleKDJ.append("K:");
                    styleKDJ.append("0.00");
                    styleKDJ.append(" D:");
                    styleKDJ.append("0.00");
                    styleKDJ.append(" J:");
                    styleKDJ.append("0.00");
                }


                String tempSpannable = styleKDJ.toString();
                styleKDJ.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])),
                        tempSpannable.indexOf("K:"), tempSpannable.indexOf(" D:"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleKDJ.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])),
                        tempSpannable.indexOf(" D:"), tempSpannable.indexOf(" J:"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleKDJ.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[2])),
                        tempSpannable.indexOf(" J:"), tempSpannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                kdjValueText.setText(styleKDJ);

            } else if (currentIndexType == 3) {
                if (chartData.getRsiData() == null
                    || chartData.getRsiData().size() != chartData.getCandleStickData().a()) {
                    chartData.updateRSIData();
                }
                rsiChart.setLinesData(chartData.getRsiData());
                rsiChart.setDisplayNumber(candleStickChart.getDisplayNumber());
                rsiChart.setDisplayFrom(candleStickChart.getDisplayFrom());
                rsiChart.postInvalidate();

                int n1 = PreferenceUtil.getInt(activity, "RSI_N1");
                int n2 = PreferenceUtil.getInt(activity, "RSI_N2");
                SpannableStringBuilder styleRSI = new SpannableStringBuilder();

                List<e_2<b_2>> rsiData = chartData.getRsiData();
                if (rsiData != null && rsiData.size() == 3) {
                    styleRSI.append("RSI");
                    styleRSI.append(String.valueOf(n1));
                    styleRSI.append(": ");
                    // RSI lines are read at the last index of the first line, and the third label
                    // again uses the fixed text "RSI24".
                    styleRSI.append(format.format(rsiData.get(0).a().get(rsiData.get(0).a().size() - 1).b()));
                    styleRSI.append(" RSI");
                    styleRSI.append(String.valueOf(n2));
                    styleRSI.append(": ");
                    styleRSI.append(format.format(rsiData.get(1).a().get(rsiData.get(0).a().size() - 1).b()));
                    styleRSI.append(" RSI");
                    styleRSI.append("24");
                    styleRSI.append(": ");
                    styleRSI.append(format.format(rsiData.get(2).a().get(rsiData.get(0).a().size() - 1).b()));
                } else {
                    styleRSI.append(" RSI");
                    styleRSI.append(String.valueOf(n1));
                    styleRSI.append(": ");
                    styleRSI.append("0.00");
                    styleRSI.append(" RSI");
                    styleRSI.append(String.valueOf(n2));
                    styleRSI.append(": ");
                    styleRSI.append("0.00");
                    styleRSI.append(" RSI");
                    styleRSI.append("24");
                    styleRSI.append(": ");
                    styleRSI.append("0.00");
                }

                String tempSpannable = styleRSI.toString();
                styleRSI.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])), 0,
                        tempSpannable.indexOf("RSI" + String.valueOf(n2)),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleRSI.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])),
                        tempSpannable.indexOf("RSI" + String.valueOf(n2)), tempSpannable.indexOf("RSI24:"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleRSI.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[2])),
                        tempSpannable.indexOf("RSI24:"), tempSpannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                rsiValueText.setText(styleRSI);

            } else if (currentIndexType == 4) {
                if (chartData.getWrData() == null
                    || chartData.getWrData().size() != chartData.getCandleStickData().a()) {
                    chartData.updateWRData();
                }
                wrChart.setLinesData(chartData.getWrData());
                wrChart.setDisplayNumber(candleStickChart.getDisplayNumber());
                wrChart.setDisplayFrom(candleStickChart.getDisplayFrom());
                wrChart.postInvalidate();

                int n = PreferenceUtil.getInt(activity, "WR_N");
                SpannableStringBuilder styleWR = new SpannableStringBuilder();
                List<e_2<b_2>> wrData = chartData.getWrData();
                if (wrData != null && wrData.size() == 1) {
                    styleWR.append("WR(");
                    styleWR.append(String.valueOf(n));
                    styleWR.append("): ");
                    styleWR.append(format.format(wrData.get(0).a().get(wrData.get(0).a().size() - 1).b()));
                } else {
                    styleWR.append("WR(");
                    styleWR.append(String.valueOf(n));
                    styleWR.append("): ");
                    styleWR.append("0.00");
                }

                String tempSpannable = styleWR.toString();
                styleWR.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])),
                        tempSpannable.indexOf(":") + 1, tempSpannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                wrValueText.setText(styleWR);

            } else if (currentIndexType == INDEX_CCI) {
                if (chartData.getCciData() == null
                    || chartData.getCciData().size() != chartData.getCandleStickData().a()) {
                    chartData.updateCCIData();
                }
                cciChart.setLinesData(chartData.getCciData());
                cciChart.setDisplayNumber(candleStickChart.getDisplayNumber());
                cciChart.setDisplayFrom(candleStickChart.getDisplayFrom());
                cciChart.postInvalidate();

                int n = PreferenceUtil.getInt(activity, "CCI_N");
                SpannableStringBuilder styleCCI = new SpannableStringBuilder();
                List<e_2<b_2>> cciData = chartData.getCciData();
                if (cciData != null && cciData.size() == 1) {
                    styleCCI.append("CCI(");
                    styleCCI.append(String.valueOf(n));
                    styleCCI.append("): ");
                    styleCCI.append(format.format(cciData.get(0).a().get(cciData.get(0).a().size() - 1).b()));
                } else {
                    styleCCI.append("CCI(");
                    styleCCI.append(String.valueOf(n));
                    styleCCI.append("): ");
                    styleCCI.append("0.00");
                }

                String tempSpannable = styleCCI.toString();
                styleCCI.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])),
                        tempSpannable.indexOf(":") + 1, tempSpannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                cciValueText.setText(styleCCI);

            } else if (currentIndexType == INDEX_BOLL) {
                if (chartData.getBollData() == null
                    || chartData.getBollData().size() != chartData.getCandleStickData().a()) {
                    chartData.updateBOLLData();
                }
                bollChart.setLinesData(chartData.getBollData());
                bollChart.setDisplayNumber(candleStickChart.getDisplayNumber());
                bollChart.setDisplayFrom(candleStickChart.getDisplayFrom());
                bollChart.postInvalidate();

                // BOLL values for the newest candle. The first band line is read first, and its
                // Float.MAX_VALUE prints zeros, as in the touch tooltip.
                int n = PreferenceUtil.getInt(activity, "BOLL_N");
                SpannableStringBuilder styleBOLL = new SpannableStringBuilder();
                List<e_2<b_2>> bollData = chartData.getBollData();
                b_2 valueBOLL = bollData.get(0).a().get(bollData.get(0).a().size() - 1);
                if (bollData != null && bollData.size() == 3 && valueBOLL != null && valueBOLL.b() != Float.MAX_VALUE) {
                    styleBOLL.append("BOLL(");
                    styleBOLL.append(String.valueOf(n));
                    styleBOLL.append(",2,2): ");
                    styleBOLL.append(format.format(bollData.get(0).a().get(bollData.get(0).a().size() - 1).b()));
                    styleBOLL.append(" ");
                    styleBOLL.append(format.format(bollData.get(1).a().get(bollData.get(0).a().size() - 1).b()));
                    styleBOLL.append(" ");
                    styleBOLL.append(format.format(bollData.get(2).a().get(bollData.get(0).a().size() - 1).b()));
                } else {
                    styleBOLL.append("BOLL(");
                    styleBOLL.append(String.valueOf(n));
                    styleBOLL.append(",2,2): ");
                    styleBOLL.append("0.00");
                    styleBOLL.append(" ");
                    styleBOLL.append("0.00");
                    styleBOLL.append(" ");
                    styleBOLL.append("0.00");
                }


                // The same first-three-spaces search as in candleIndexListener gives one color per
                // band value.
                String tempSpannable = styleBOLL.toString();
                int index1 = 0, index2 = 0, index3 = 0;
                for (int i = 0; i < tempSpannable.toCharArray().length; i++) {
                    if (tempSpannable.charAt(i) == ' ') {
                        if (index1 == 0) {
                            index1 = i;
                        } else if (index2 == 0) {
                            index2 = i;
                        } else {
                            index3 = i;
                            break;
                        }
                    }
                }

                styleBOLL.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[0])), index1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleBOLL.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[1])), index2, index3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleBOLL.setSpan(new ForegroundColorSpan(Color.parseColor(OHLC_COLORS[2])), index3, tempSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                bollValueText.setText(styleBOLL);

            }
        }
    }

    /**
     * Maps currentTab to its series: 2 daily, 3 weekly, 4 monthly, 5 to 11 the minute periods.
     * Tick tabs and any other value give null, which callers treat as not loaded.
     */
    private GroupChartData currentGroupChartData() {
        return currentTab == TAB_DAILY ? dailyChartData
                : currentTab == TAB_WEEKLY ? weeklyChartData
                : currentTab == TAB_MONTHLY ? monthlyChartData
                : currentTab == PERIOD_5 ? minute1ChartData
                : currentTab == PERIOD_6 ? minute5ChartData
                : currentTab == PERIOD_7 ? minute15ChartData
                : currentTab == PERIOD_8 ? minute30ChartData
                : currentTab == PERIOD_9 ? minute60ChartData
                : currentTab == PERIOD_10 ? minute120ChartData
                : currentTab == PERIOD_11 ? minute240ChartData : null;
    }

    /**
     * Mirror of currentGroupChartData. Tick tabs store nothing.
     */
    private void storeGroupChartData(GroupChartData chartData) {
        if (currentTab == TAB_DAILY) {
            dailyChartData = chartData;
        } else if (currentTab == TAB_WEEKLY) {
            weeklyChartData = chartData;
        } else if (currentTab == TAB_MONTHLY) {
            monthlyChartData = chartData;
        } else if (currentTab == PERIOD_5) {
            minute1ChartData = chartData;
        } else if (currentTab == PERIOD_6) {
            minute5ChartData = chartData;
        } else if (currentTab == PERIOD_7) {
            minute15ChartData = chartData;
        } else if (currentTab == PERIOD_8) {
            minute30ChartData = chartData;
        } else if (currentTab == PERIOD_9) {
            minute60ChartData = chartData;
        } else if (currentTab == PERIOD_10) {
            minute120ChartData = chartData;
        } else if (currentTab == PERIOD_11) {
            minute240ChartData = chartData;
        }
    }

    /**
     * Builds the order popup for the listing. For bsFlag 1, the user must hold inventory matching
     * all five ids: product, brand, specification, storage and province. Otherwise a toast stops
     * the flow. For qtType 0, the price is the live price plus spreadAgio plus the listing's agio,
     * for example 100 + 3 + 2 = 105. Otherwise it is the listing price plus agio.
     */
    private void openOrderPage() {
        computeSpreadAgio();
        if (listingInfo.getBsFlag() == 1) {
            List<MineInventoryHoldOrderBean> holdingOrders =
                    UserInfoManager.getHoldingOrder(activity);

            boolean canMark = false;
            // All five ids must match the same holding; a match on fewer fields does not count.
            for (MineInventoryHoldOrderBean bean : holdingOrders) {
                if (bean.getCtId() == listingInfo.getCtid()) {
                    if (bean.getBid() == listingInfo.getBid()) {
                        if (bean.getSid() == listingInfo.getSid()) {
                            if (bean.getStid() == listingInfo.getStid()) {
                                if (bean.getPid() == listingInfo.getPid()) {
                                    canMark = true;
                                }
                            }

                        }
                    }

                }
            }

            if (!canMark) {
                activity.showToast("没有挂牌单对应产品的库存");
                return;
            }
        }



        // With qtType 0 and no cached quote for the product, the price stays 0.
        double price = 0;
        if (listingInfo.getQtType() == 0) {
            RealTimeQuoteBean rlq = (RealTimeQuoteBean) UserInfoManager.findRealTimeQuoteData2(activity)
                    .get(String.valueOf(listingInfo.getCtid()));
            if (rlq != null) {
                price = rlq.getN() + spreadAgio + listingInfo.getAgio();
            }
        } else {
            price = listingInfo.getPrice() + listingInfo.getAgio();
        }

        // Runs before the popup opens, so onOrderDelisted later passes a difference computed for
        // this listing.
        computeHoldQtyDiff();

        orderDialog = null;

        // A new popup is built on every call; the previous reference is dropped.
        orderDialog = new ListingPopup(activity, listingInfo,
                1);
        orderDialog.setPrice(price);

        orderDialog.refreshPriceText();
        orderDialog.setListener(this);

        AndroidUiUtils.showPopupAtTop(orderDialog, activity);
    }

    /**
     * Adds brand, province, specification and storage agio, for example 1 + 2 + 3 + 4 = 10. If the
     * parameters or any of the four entries are missing, spreadAgio keeps its earlier value.
     */
    private void computeSpreadAgio() {
        GoodsParameterBean parameterBean = chartModel.getCommodityParameter(activity,
                String.valueOf(listingInfo.getCtid()));

        if (parameterBean != null) {
            BrandBean bb = parameterBean.findBrandBean(listingInfo.getBid());
            StorageBean sb = parameterBean.findStorageBean(listingInfo.getStid());
            ProvenceBean pb = parameterBean.findProvenceBean(listingInfo.getPid());
            SpecificationBean speb = parameterBean.findSpecificationBean(listingInfo.getSid());
            if (bb != null && sb != null && pb != null && speb != null) {
                double pagio = bb.getBagio() + pb.getPagio();
                double sagio = speb.getSagio() + pagio + sb.getStAgio();
                spreadAgio = sagio;
            }
        }
    }

    /**
     * Finds the borrowed listing and the held inventory with the same five ids and stores held
     * minus borrowed; for example 50 − 20 = 30. Any missing piece returns early and leaves the
     * earlier value.
     */
    private void computeHoldQtyDiff() {

        List<MineBorrowListedOrderBean> borrowListedOrderBeans =
                UserInfoManager.getBorrowingOrderList(activity);
        List<MineInventoryHoldOrderBean> holdingOrderBeans =
                UserInfoManager.getHoldingOrder(activity);

        if (borrowListedOrderBeans.size() == 0) {
            return;
        }

        MineBorrowListedOrderBean mblob = null;
        for (MineBorrowListedOrderBean b : borrowListedOrderBeans) {
            if (b.getCtid() == listingInfo.getCtid()) {
                if (b.getBid() == listingInfo.getBid()) {
                    if (b.getPid() == listingInfo.getPid()) {
                        if (b.getStid() == listingInfo.getStid()) {
                            if (b.getSid() == listingInfo.getSid()) {
                                mblob = b;
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (mblob == null) {
            return;
        }

        if (holdingOrderBeans != null && holdingOrderBeans.size() > 0) {
            MineInventoryHoldOrderBean mihob = null;
            for (MineInventoryHoldOrderBean b : holdingOrderBeans) {
                if (b.getCtId() == listingInfo.getCtid()) {
                    if (b.getBid() == listingInfo.getBid()) {
                        if (b.getPid() == listingInfo.getPid()) {
                            if (b.getStid() == listingInfo.getStid()) {
                                if (b.getSid() == listingInfo.getSid()) {
                                    mihob = b;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (mihob == null) {
                return;
            }

            holdQtyDiff = mihob.getQty() - mblob.getQty();

        }
    }

    /**
     * Called back by the order popup. It shows the detail popup with the listing, the returned
     * order and the quantity difference, and listens to it for a cancel.
     */
    @Override
    public void onOrderDelisted(DelistingMarketOrderBean bean) {
        ListingDetailPopup popup = new ListingDetailPopup(activity,
                listingInfo, bean, holdQtyDiff);
        popup.setListener(this);
        AndroidUiUtils.showPopupAtTop(popup, activity);
    }

    /**
     * Sends the delist request for the bean. The reply arrives in onSuccess with the
     * "DelistMarketListingOrderTag" tag, which shows a success toast, or in onFailure, which shows
     * the error.
     */
    @Override
    public void onOrderCancelled(DelistingMarketOrderBean bean) {
        activity.showLoadingDialog();
        delistModel.sendDelistMarketList(bean);
    }

}
