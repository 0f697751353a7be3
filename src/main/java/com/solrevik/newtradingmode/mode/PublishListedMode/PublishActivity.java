/*
 * Hosts a PublishListedFragment in the frame container and passes it every extra of the launching
 * intent as its arguments. The screen title comes from the TITLE_KEY extra. initValue must run
 * first, because initViews uses the fragment manager, the fragment and the title that initValue
 * prepares.
 */
package com.solrevik.newtradingmode.mode.PublishListedMode;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class PublishActivity extends NTActivity {

        private FragmentManager fragmentManager;
        private PublishListedFragment listedFragment;
        private PublishListendTowFragment listendTwoFragment;
        /**
         * Intent extra key whose string value becomes the screen title.
         */
        public static final String TITLE_KEY = "TITLEKEY";

        private String title;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_container, false);
                initValue();
                initViews();
        }

        @Override
        public void initViews() {
                super.initViews();
                setTitle(title);

                // After recreation the fragment manager restores the earlier fragment. So the
                // fragment is added only when the container is empty, which avoids a duplicate.
                if (fragmentManager.findFragmentById(R.id.frame_container) == null) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(R.id.frame_container, listedFragment);
                        transaction.commit();
                }
        }

        @Override
        public void initValue() {
                super.initValue();
                fragmentManager = getSupportFragmentManager();
                listedFragment = new PublishListedFragment();
                listedFragment.setArguments(getIntent().getExtras());
                title = getIntent().getStringExtra(TITLE_KEY);
        }

}
