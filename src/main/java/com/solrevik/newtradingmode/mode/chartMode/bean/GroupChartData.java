/*
 * Keeps one chart's list of OHLCVData bars together with the indicator series derived from it,
 * rebuilding them through IndicatorCalculator whenever the bars change. Candle, MA and BOLL series
 * are rebuilt every time, while displayIndexType selects which one of the volume, MACD, KDJ, RSI,
 * WR or CCI series is rebuilt with them. Given a cache path and CACHE_MODE_REALM, construction
 * hands the first bars to a ChartCache and reads them back through loadCache, and mergeData routes
 * older bars through the same cache. mergeData and mergeBackData leave in mergeCount how many bars
 * they added.
 */
package com.solrevik.newtradingmode.mode.chartMode.bean;

import android.content.Context;

import cn.garnobex.androidcharts.c.b_2;
import cn.garnobex.androidcharts.c.d_2;
import cn.garnobex.androidcharts.c.e_2;
import cn.garnobex.androidcharts.c.f;

import com.solrevik.newtradingmode.mode.chartMode.cache.ChartCache;
import com.solrevik.newtradingmode.mode.marketListingMode.util.IndicatorCalculator;

import io.realm.s;
import io.realm.t;
import io.realm.v;

import java.io.Serializable;
import java.util.List;

/**
 *K线及指标数据类封装
 */

public class GroupChartData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Selects the one extra series that computeData, mergeData and mergeBackData rebuild: 0 volume
     * and its average, 1 MACD, 2 KDJ, 3 RSI, 4 WR, 5 CCI; 6 and any other value rebuild none.
     * Setting this field alone recomputes nothing.
     */
    public int displayIndexType;

    private int selectedIndex;
    /**
     * Source bars; mergeData puts history at the front and mergeBackData adds newer bars at the
     * end, and every series below is computed from this list.
     */
    private List<OHLCVData> ohlcData;

    // single data
    private f<d_2> candleStickData;
    private List<e_2<b_2>> candleStickLinesData;
    /**
     * Unlike candle, MA and BOLL, each of these series changes only while its displayIndexType is
     * selected; otherwise it keeps the last value computed, or null.
     */
    private f<d_2> volData;
    private f<d_2> macdData;

    // multi data
    private List<e_2<b_2>> bollData;

    private List<e_2<b_2>> volMAData;
    private List<e_2<b_2>> kdjData;
    private List<e_2<b_2>> rsiData;
    private List<e_2<b_2>> wrData;
    private List<e_2<b_2>> cciData;

    private Context mContext;
    /**
     * Created on first use by loadCache or mergeHistoryCache, with mCachePath and OHLCVData as the
     * cached class.
     */
    private ChartCache mCacheMgr;

    /**
     * Bars added by the last merge: the list size in mergeData, the rows actually read from the
     * cache when that merge goes through it, and one less than the list size in mergeBackData.
     */
    private int mergeCount;

    /**
     * Ends up CACHE_MODE_REALM only when a cache path was given.
     */
    private int mCacheMode;
    private String mCachePath;

    public static final int CACHE_MODE_NONE = 0;
    public static final int CACHE_MODE_REALM = 1;

    /**
     * Op codes for mergeHistoryCache: MERGE_FRONT places older bars ahead of the cached ones,
     * MERGE_BACK hands over the current ohlcData.
     */
    private static final int MERGE_FRONT = 0;
    private static final int MERGE_BACK = 1;

    /**
     * displayFrom, displayNum and selectedIndex are only stored and returned; nothing in this
     * class reads them.
     */
    private int displayFrom;
    private int displayNum;

    public void setMergeCount(int mergeCount) {
        this.mergeCount = mergeCount;
    }

    public int getMergeCount() {
        return mergeCount;
    }

    public int getDisplayFrom() {
        return displayFrom;
    }

    public void setDisplayFrom(int displayFrom) {
        this.displayFrom = displayFrom;
    }

    public int getDisplayNum() {
        return displayNum;
    }

    public void setDisplayNum(int displayNum) {
        this.displayNum = displayNum;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Leaves all fields at their defaults, with no context and no bars; nothing is computed here.
     */
    public GroupChartData(){

    }

    public GroupChartData(List<OHLCVData> ohlcData, Context context, int displayIndexType){
        initialise(ohlcData, context, displayIndexType, CACHE_MODE_NONE, null);
    }

    public GroupChartData(List<OHLCVData> ohlcData, Context context, int displayIndexType, int cacheMode, String cachePath){
        initialise(ohlcData, context, displayIndexType, cacheMode, cachePath);
    }
    /**
     * initialise the first data set
     *
     * @param ohlcData
     *         first ohlcData set
     * @param context
     *         used to get resources
     * @param cacheMode
     *         whether merge the ohlcData with cache, 1: use cache, 0: not use cache
     * @param cachePath
     *         cache file's path; without it no cache is used
     */
    private void initialise(List<OHLCVData> ohlcData, Context context, int displayIndexType, int cacheMode, String cachePath){
        this.mContext = context;
        this.ohlcData = ohlcData;
        this.displayIndexType = displayIndexType;
        // A null cachePath forces CACHE_MODE_NONE whatever cacheMode was passed.
        if(cachePath != null){
            this.mCachePath = cachePath;
            this.mCacheMode = cacheMode;
        }else{
            this.mCacheMode = CACHE_MODE_NONE;
        }
        // The bars are handed to the cache and loadCache refills ohlcData before computeData runs,
        // so the series are built from what loadCache leaves.
        if(this.mCacheMode == CACHE_MODE_REALM){
            this.mergeHistoryCache(MERGE_BACK, null);
        }
        computeData();
    }
    /**
     * load cache data to chart
     */
    public void loadCache(){
        if(mCacheMgr == null){
            mCacheMgr = new ChartCache(mContext, mCachePath, OHLCVData.class);
        }
        v<s> cacheResults = mCacheMgr.queryResults(true);

        // First load: with at most 120 bars and no candle series yet, ohlcData is replaced by the
        // last 120 cached rows, or all of them if fewer; with 500 cached rows that is rows 380 to
        // 499.
        if(this.ohlcData.size() <= 120 && candleStickData == null){
            //首次加载位
            this.ohlcData = OHLCVData.toChartDataWithResults(cacheResults,(cacheResults.size()-120)>=0?(cacheResults.size()-120):0,cacheResults.size());
        }else{
            // Later loads prepend up to 120 rows just before the bars already held, taking
            // ohlcData to match the tail of the cache: with 500 cached and 120 held, chartTo is
            // 380 and chartFrom 260, so rows 260 to 379 are added and mergeCount becomes 120.
            int chartFrom = ((cacheResults.size() - ohlcData.size() - 120) >= 0) ? (cacheResults.size() - ohlcData.size() - 120) : 0;
            int chartTo = (cacheResults.size() - ohlcData.size());

            ohlcData.addAll(0, OHLCVData.toChartDataWithResults(cacheResults, chartFrom, chartTo));

            mergeCount = chartTo - chartFrom;

        }
    }
    /**
     * merge history list's ohlcData to current chart data
     *
     * @param list
     *         history list
     */
    public void mergeData(List<OHLCVData> list){
        // Set to the list size first; in cache mode loadCache overwrites it with the number of
        // rows it actually prepends.
        mergeCount = list.size();
        if(mCacheMode == CACHE_MODE_REALM){
            // In cache mode the list is not added here: it is placed ahead of the cached bars in
            // the list handed to the cache, and loadCache then prepends at most 120 cached rows
            // that precede the bars already held.
            mergeHistoryCache(MERGE_FRONT, list);
        }else{
            this.ohlcData.addAll(0, list);
        }
        // All series are rebuilt over the whole enlarged list; the indicator choice repeats
        // computeData's and must be kept in step with it.
        this.candleStickData = IndicatorCalculator.computeCandleStick(this.ohlcData);
        this.candleStickLinesData = IndicatorCalculator.computeMA(this.ohlcData, mContext);

        this.bollData = IndicatorCalculator.computeBOLL(this.ohlcData, mContext);
        if(this.displayIndexType == 0){
            this.volData = IndicatorCalculator.computeVOL(this.ohlcData);
            this.volMAData = IndicatorCalculator.computeVolMA(this.ohlcData, mContext);
        }else if(this.displayIndexType == 1){
            this.macdData = IndicatorCalculator.computeMACD(ohlcData, mContext);
        }else if(this.displayIndexType == 2){
            this.kdjData = IndicatorCalculator.computeKDJ(ohlcData, mContext);
        }else if(this.displayIndexType == 3){
            this.rsiData = IndicatorCalculator.computeRSI(ohlcData, mContext);
        }else if(this.displayIndexType == 4){
            this.wrData = IndicatorCalculator.computeWR(ohlcData, mContext);
        }else if(this.displayIndexType == 5){
            this.cciData = IndicatorCalculator.computeCCI(ohlcData, mContext);
        }else if(this.displayIndexType == 6){}
    }

    /**
     * merge newer list's ohlcData to the end of current chart data,
     * replacing the last bar
     *
     * @param list
     *         newer list
     */
    public void mergeBackData(List<OHLCVData> list){
        // The list's first bar replaces the current last one, so only size minus one bars are new:
        // the last bar plus a list of 3 gives 2 more bars.
        mergeCount = list.size()-1;
        // Requires ohlcData to hold at least one bar.
        this.ohlcData.remove(this.ohlcData.size() - 1);
        this.ohlcData.addAll(list);

        this.candleStickData = IndicatorCalculator.computeCandleStick(this.ohlcData);
        this.candleStickLinesData = IndicatorCalculator.computeMA(this.ohlcData, mContext);

        this.bollData = IndicatorCalculator.computeBOLL(this.ohlcData, mContext);
        if(this.displayIndexType == 0){
            this.volData = IndicatorCalculator.computeVOL(this.ohlcData);
            this.volMAData = IndicatorCalculator.computeVolMA(this.ohlcData, mContext);
        }else if(this.displayIndexType == 1){
            this.macdData = IndicatorCalculator.computeMACD(this.ohlcData, mContext);
        }else if(this.displayIndexType == 2){
            this.kdjData = IndicatorCalculator.computeKDJ(this.ohlcData, mContext);
        }else if(this.displayIndexType == 3){
            this.rsiData = IndicatorCalculator.computeRSI(this.ohlcData, mContext);
        }else if(this.displayIndexType == 4){
            this.wrData = IndicatorCalculator.computeWR(this.ohlcData, mContext);
        }else if(this.displayIndexType == 5){
            this.cciData = IndicatorCalculator.computeCCI(this.ohlcData, mContext);
        }else if(this.displayIndexType == 6){
            // currently do nothing
        }
    }

    /**
     * Rebuilds candle, MA and BOLL series plus the one series chosen by displayIndexType from the
     * current ohlcData; call it after setOhlcData or after changing displayIndexType.
     */
    public void computeData(){

        this.candleStickData = IndicatorCalculator.computeCandleStick(this.ohlcData);
        this.candleStickLinesData = IndicatorCalculator.computeMA(this.ohlcData, mContext);

        this.bollData = IndicatorCalculator.computeBOLL(this.ohlcData, mContext);
        if(this.displayIndexType == 0){
            this.volData = IndicatorCalculator.computeVOL(this.ohlcData);
            this.volMAData = IndicatorCalculator.computeVolMA(this.ohlcData, mContext);
        }else if(this.displayIndexType == 1){
            this.macdData = IndicatorCalculator.computeMACD(this.ohlcData, mContext);
        }else if(this.displayIndexType == 2){
            this.kdjData = IndicatorCalculator.computeKDJ(this.ohlcData, mContext);
        }else if(this.displayIndexType == 3){
            this.rsiData = IndicatorCalculator.computeRSI(this.ohlcData, mContext);
        }else if(this.displayIndexType == 4){
            this.wrData = IndicatorCalculator.computeWR(this.ohlcData, mContext);
        }else if(this.displayIndexType == 5){
            this.cciData = IndicatorCalculator.computeCCI(this.ohlcData, mContext);
        }else if(this.displayIndexType == 6){
            // currently do nothing
        }
    }

    /**
     * Each update method rebuilds exactly one series from ohlcData, whatever displayIndexType
     * says.
     */
    public void updateCandleStickData(){
        this.candleStickData = IndicatorCalculator.computeCandleStick(this.ohlcData);
    }
    public void updateMAData(){
        this.candleStickLinesData = IndicatorCalculator.computeMA(this.ohlcData, mContext);
    }

    public void updateVOLData(){
        this.volData = IndicatorCalculator.computeVOL(this.ohlcData);
    }
    public void updateVMAData(){
        this.volMAData = IndicatorCalculator.computeVolMA(this.ohlcData, mContext);
    }
    /**
     * Same computation as updateBOLLData.
     */
    public void updateBandData(){
        this.bollData = IndicatorCalculator.computeBOLL(this.ohlcData, mContext);
    }

    public void updateMACDData(){
        this.macdData = IndicatorCalculator.computeMACD(this.ohlcData, mContext);
    }
    public void updateKDJData(){
        this.kdjData = IndicatorCalculator.computeKDJ(this.ohlcData, mContext);
    }
    public void updateRSIData(){
        this.rsiData = IndicatorCalculator.computeRSI(this.ohlcData, mContext);
    }
    public void updateWRData(){
        this.wrData = IndicatorCalculator.computeWR(this.ohlcData, mContext);
    }
    public void updateCCIData(){
        this.cciData = IndicatorCalculator.computeCCI(this.ohlcData, mContext);
    }
    public void updateBOLLData(){
        this.bollData = IndicatorCalculator.computeBOLL(this.ohlcData, mContext);
    }

    /**
     * write data into the realm cache, then reload the cache
     *
     * @param opCode
     *        operation code:
     *          0: merge list at front of cached data, then update cache
     *          1: store current ohlcData to cache
     * @param list
     *        list to be merged
     */
    private void mergeHistoryCache(int opCode, List<OHLCVData> list){
        if(mCacheMgr == null){
            mCacheMgr = new ChartCache(mContext, mCachePath, OHLCVData.class);
        }
        // Fresh results are read on each call, so the size checks below see the current cache
        // contents.
        v<s> results = mCacheMgr.queryResults(true);
        mCacheMgr.realm.g();

        if(results.size() > 0){
            switch (opCode) {
                case MERGE_FRONT:
                    break;
                case MERGE_BACK:
                    // reset results
                    t.a(results.b());
                    break;
                default:
                    break;
            }
        }else{
            mCacheMgr.realm.u();
        }
        if(opCode == MERGE_FRONT){
            // merge ohlcData at front
            List<OHLCVData> orgData = OHLCVData.toChartDataWithResults(results);

            // Skipped when the cache is empty; otherwise, if the list's last bar has the same date
            // as the first cached bar, that list bar is dropped so the boundary date is kept once,
            // from the cache.
            if(orgData.size() != 0){
                // Reads the list's last bar, so the list must hold at least one bar here.
                OHLCVData edgeOHLCVData = list.get(list.size()-1);
                if(orgData.get(0).getDate().equals(edgeOHLCVData.getDate())){
                    // Removes from the caller's own list, which the caller sees afterwards.
                    list.remove(edgeOHLCVData);
                }
            }
            // The older bars go first, giving the combined history ahead of the cached bars.
            orgData.addAll(0, list);

            mCacheMgr.realm.u();
            mCacheMgr.realm.a(orgData);
        }else if(opCode == MERGE_BACK){
            // store current ohlcData
            mCacheMgr.realm.a(this.ohlcData);
        }
        mCacheMgr.realm.h();

        // Reading the cache back is how merged or stored bars reach ohlcData in cache mode.
        this.loadCache();
    }

    /**
     * @return all candlestick data
     */
    public List<OHLCVData> getOhlcData() {
        // Returns the live list, so changes made by the caller affect the series on the next
        // compute.
        return ohlcData;
    }

    /**
     * @param ohlcData
     *        set all candlestick data
     */
    public void setOhlcData(List<OHLCVData> ohlcData) {
        // Replaces the bars without recomputing any series.
        this.ohlcData = ohlcData;
    }

    /**
     * @return all candlestick data
     */
    public f<d_2> getCandleStickData() {
        return candleStickData;
    }

    /**
     * @param candleStickData
     *        set all candlestick data
     */
    public void setCandleStickData(f<d_2> candleStickData) {
        // Series setters replace what the compute methods produced and leave ohlcData untouched.
        this.candleStickData = candleStickData;
    }

    public List<e_2<b_2>> getCandleStickLinesData() {
        return candleStickLinesData;
    }

    public void setCandleStickLinesData(List<e_2<b_2>> candleStickLinesData) {
        this.candleStickLinesData = candleStickLinesData;
    }

    public f<d_2> getVolData() {
        return volData;
    }

    public void setVolData(f<d_2> volData) {
        this.volData = volData;
    }

    public List<e_2<b_2>> getVolMAData() {
        return volMAData;
    }

    public void setVolMAData(List<e_2<b_2>> volMAData) {
        this.volMAData = volMAData;
    }

    /**
     * @return all MACD data
     */
    public f<d_2> getMacdData() {
        return macdData;
    }

    /**
     * @param macdData
     *        set all MACD data
     */
    public void setMacdData(f<d_2> macdData) {
        this.macdData = macdData;
    }

    /**
     * @return all KDJ lines data
     */
    public List<e_2<b_2>> getKdjData() {
        return kdjData;
    }

    /**
     * @param kdjData
     *        set all KDJ lines data
     */
    public void setKdjData(List<e_2<b_2>> kdjData) {
        this.kdjData = kdjData;
    }

    /**
     * @return all RSI lines data
     */
    public List<e_2<b_2>> getRsiData() {
        return rsiData;
    }

    /**
     * @param rsiData
     *        set all RSI lines data
     */
    public void setRsiData(List<e_2<b_2>> rsiData) {
        this.rsiData = rsiData;
    }

    /**
     * @return all WR lines data
     */
    public List<e_2<b_2>> getWrData() {
        return wrData;
    }

    /**
     * @param wrData
     *        set all WR lines data
     */
    public void setWrData(List<e_2<b_2>> wrData) {
        this.wrData = wrData;
    }

    /**
     * @return all CCI lines data
     */
    public List<e_2<b_2>> getCciData() {
        return cciData;
    }

    /**
     * @param cciData
     *        set all CCI lines data
     */
    public void setCciData(List<e_2<b_2>> cciData) {
        this.cciData = cciData;
    }

    /**
     * @return all BOLL lines data
     */
    public List<e_2<b_2>> getBollData() {
        return bollData;
    }

    /**
     * @param bollData
     *        set all BOLL lines data
     */
    public void setBollData(List<e_2<b_2>> bollData) {
        this.bollData = bollData;
    }
}
