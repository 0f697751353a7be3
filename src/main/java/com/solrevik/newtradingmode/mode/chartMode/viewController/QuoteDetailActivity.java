/*
 * Hosts the quote chart for one goods item. It reads the goods and listing beans from the
 * launching intent and attaches a chart fragment. A full-screen button opens the landscape
 * subclass with the same two beans. It also listens on a local broadcast for indicator values sent
 * by IndexSettingDetailActivity and hands them to one registered IndexUpdateListener. The
 * landscape flag must be set before onCreate, and subclasses replace the fragment in initValue
 * before initViews attaches it.
 */
package com.solrevik.newtradingmode.mode.chartMode.viewController;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.support.v4.content.LocalBroadcastManager;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class QuoteDetailActivity extends NTActivity {

    protected QuoteChartFragment chartFragment;
    protected GoodsInfoBean goodsInfo;
    protected ListingInfoBean listingInfo;
    /**
     * Read once in onCreate for the content-view call, so it has to be set before super.onCreate
     * runs.
     */
    private boolean landscape;
    private FragmentManager fragmentManager;
    private LinearLayout containerLayout;
    private Bitmap chartBitmap;

    private IndicatorReceiver indicatorReceiver;
    /**
     * Only one listener is held: a later call to setIndexUpdateOnListener replaces the earlier
     * one. While none is set, received values are dropped.
     */
    private IndexUpdateListener indexUpdateListener;

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setIndexUpdateOnListener(IndexUpdateListener updateListener) {
        indexUpdateListener = updateListener;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The negated flag is passed, so the landscape subclass supplies false here.
        setContentView(R.layout.activity_quote_detail, !landscape);

        setBackButton();
        initValue();
        initViews();
        initOptional();

        // Registered last, after the views exist; onDestroy unregisters this same instance.
        registerIndicatorReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the instance created in registerIndicatorReceiver. Clearing the field afterwards
        // lets the null guard register a new receiver if asked again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(indicatorReceiver);
        indicatorReceiver = null;
        if(chartBitmap != null && !chartBitmap.isRecycled()) {
            chartBitmap.recycle();
            chartBitmap = null;
        }
        System.gc();
    }

    @Override
    public void initValue() {
        super.initValue();
        fragmentManager = getSupportFragmentManager();

        // Subclasses may replace chartFragment after super.initValue(). initViews adds whichever
        // instance is set at that point, unless a restored one already occupies the container.
        chartFragment = new QuoteChartFragment();
        chartFragment.setArguments(getIntent().getExtras());

        // initViews reads the name from this bean for the title, so the intent must carry it under
        // "ratioBeanList".
        goodsInfo = (GoodsInfoBean) getIntent().getExtras().getSerializable("ratioBeanList");
        listingInfo = (ListingInfoBean) getIntent().getExtras().getSerializable("listingInfoBeanTag");
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(goodsInfo.getName());
        setBackButton();

        // After recreation the fragment manager may already hold a chart in the container. Reusing
        // it keeps a second fragment from being added on top of it.
        Fragment restored = fragmentManager.findFragmentById(R.id.fl_chart_container);
        if (restored instanceof QuoteChartFragment) {
            chartFragment = (QuoteChartFragment) restored;
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fl_chart_container, chartFragment);
            transaction.commit();
        }

        setRightTopButton(R.mipmap.full_screen, 0);
    }

    private void initOptional() {

    }

    @Override
    public void rightTopButtonClick() {
        super.rightTopButtonClick();
        // Uses the same keys that initValue reads, so the landscape activity rebuilds its beans
        // from its own intent.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ratioBeanList", goodsInfo);
        bundle.putSerializable("listingInfoBeanTag", listingInfo);
        openActivity(QuoteDetailHorizontalActivity.class, bundle);
    }

    private void registerIndicatorReceiver() {
        // The guard keeps a second call from registering another receiver instance.
        if(indicatorReceiver == null) {
            indicatorReceiver = new IndicatorReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("cn.abel.action.broadcast1");
            LocalBroadcastManager.getInstance(this).registerReceiver(indicatorReceiver, intentFilter);
        }
    }

    private class IndicatorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action. A missing type extra arrives as 0, which matches
            // none of the indicator codes.
            if (intent.getAction().equals("cn.abel.action.broadcast1")) {
                int[] receivedValues = intent.getIntArrayExtra("indicators");
                if(receivedValues != null && indexUpdateListener != null) {
                    indexUpdateListener.onIndexUpdated(receivedValues, intent.getIntExtra("indicatorType", 0));
                }
            }

        }
    }

    /**
     * Callback for indicator changes. It gets the values in input-row order and the code that
     * IndexSettingDetailActivity sent.
     */
    public interface IndexUpdateListener {
        public void onIndexUpdated(int[] indicatorValues, int indicatorType);
    }

}
