/*
 * Screen that hosts ListingFilterFragment in a single container. The title is read from a nested
 * "bundle" extra, and all intent extras are passed to the fragment as its arguments.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.viewController;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class ListingFilterActivity extends NTActivity {
    public static final String TITLE_KEY = "TITLEKEY";

    private FragmentManager fragmentManager;
    private ListingFilterFragment fragment;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initValue must run before initViews, because initViews uses title and fragmentManager.
        setContentView(R.layout.activity_container);
        initValue();
        initViews();
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(title);
        setBackButton();
        // After recreation the fragment manager already holds the restored fragment, so a second
        // copy is added only when the container is empty.
        if (fragmentManager.findFragmentById(R.id.frame_container) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.frame_container,fragment);
            transaction.commit();
        }
    }

    @Override
    public void initValue() {
        super.initValue();
        fragmentManager = getSupportFragmentManager();
        fragment = new ListingFilterFragment();
        fragment.setArguments(getIntent().getExtras());
        // Requires a "bundle" extra; without it getBundleExtra returns null and this line throws.
        title = getIntent().getBundleExtra("bundle").getString(TITLE_KEY);
    }
}
