/*
 * Hosts one NTFragment named by the launching intent: the fragmentClassKey extra gives a class
 * name that is instantiated through its no-argument constructor and gets all intent extras as
 * arguments, and TITLEKEY gives the title. onCreate sets the layout, then initValue builds the
 * fragment, then initViews attaches it; initViews needs both fragmentManager and fragment set
 * first.
 */
package com.solrevik.newtradingmode.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.viewController.common.NTActivity;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

public class ContainerActivity extends NTActivity {

    public static final String TITLE_KEY = "TITLEKEY";
    public static final String FRAGMENT_CLASS_KEY = "fragmentClassKey";
    private FragmentManager fragmentManager;
    private String fragmentClassName;
    private NTFragment fragment;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        initValue();
        initViews();
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(title);
        setBackButton();
        // After recreation the fragment manager already holds the restored fragment in
        // frame_container, so the new instance is not added twice.
        if (fragmentManager.findFragmentById(R.id.frame_container) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.frame_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void initValue() {
        super.initValue();
        fragmentManager = getSupportFragmentManager();
        fragmentClassName = getIntent().getStringExtra(FRAGMENT_CLASS_KEY);
        // If the class cannot be loaded, instantiated or cast, the exception is printed and both
        // fragment and title stay null.
        try {
            fragment = (NTFragment) Class.forName(fragmentClassName).newInstance();
            fragment.setArguments(getIntent().getExtras());
            title = getIntent().getStringExtra(TITLE_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
