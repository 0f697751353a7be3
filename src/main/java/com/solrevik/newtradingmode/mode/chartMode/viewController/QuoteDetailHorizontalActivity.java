/*
 * Landscape variant of the quote detail screen. It sets the landscape flag before super.onCreate,
 * because the parent's layout call reads it. In initValue it replaces the parent's chart fragment
 * with QuoteChartHorizontalFragment, which the parent's initViews then attaches unless a restored
 * one exists.
 */
package com.solrevik.newtradingmode.mode.chartMode.viewController;

import android.content.res.Configuration;
import android.os.Bundle;

public class QuoteDetailHorizontalActivity extends QuoteDetailActivity {

    @Override
    protected void onCreate(Bundle icicle) {
        //设置横屏标识
        setLandscape(true);
        super.onCreate(icicle);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void initValue() {
        super.initValue();

        chartFragment = new QuoteChartHorizontalFragment();
        chartFragment.setArguments(getIntent().getExtras());

    }

    @Override
    public void initViews() {
        super.initViews();
    }

}
