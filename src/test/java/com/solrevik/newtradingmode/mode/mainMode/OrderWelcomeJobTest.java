/*
 * Drives the first-run guide under Robolectric. It seeds the "first" preferences with "name" =
 * "1", then starts the welcome screen and checks it has one guide page holding an image view and a
 * visible button. It then clicks the button and expects the home page to be the next activity
 * started. Screenshots of both screens are saved through the shared test support.
 */
package com.solrevik.newtradingmode.mode.mainMode;

import static com.solrevik.newtradingmode.JobTestSupport.screenshot;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.mainMode.viewController.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderWelcomeJobTest {

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    @Test
    public void firstRunGuideShowsItsPageAndItsButtonOpensTheHomePage() throws Exception {
        // commit() writes the entry synchronously, so it is in place before the welcome screen is
        // created on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("first", Context.MODE_PRIVATE).edit()
                .putString("name", "1").commit();
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewpager);
        // The adapter's count and the pager's child count are both 1, so the single guide page is
        // the only one built.
        assertEquals(1, pager.getAdapter().getCount());
        // the page holds the guide picture's view (Glide draws the picture later; under Robolectric it stays blank)
        assertEquals(1, pager.getChildCount());
        assertTrue(pager.getChildAt(0).findViewById(R.id.image) instanceof ImageView);
        View button = welcome.findViewById(R.id.button);
        assertEquals(View.VISIBLE, button.getVisibility());
        screenshot(welcome, "welcome");
        // The click must start the home page; startNext fails otherwise and returns that activity
        // for the last screenshot.
        button.performClick();
        screenshot(startNext(welcome, HomePageActivity.class), "home-after-welcome");
    }
}
