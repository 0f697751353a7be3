package com.solrevik.newtradingmode.mode.mainMode;

import static com.solrevik.newtradingmode.JobTestSupport.screenshot;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.startNext;
import static com.solrevik.newtradingmode.JobTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.mainMode.viewController.StartActivity;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobTest {

    @Test
    public void splashOpensTheHomePageWhichFillsTheGoodsAndQuoteCaches() throws Exception {
        final StartActivity splash = start(StartActivity.class, new Intent());
        screenshot(splash, "s1-splash");
        waitUntil("the home page to be opened", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        final HomePageActivity home = startNext(splash, HomePageActivity.class);
        waitUntil("goods and quotes", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserInfoManager.findGoodsData2(home) != null && !UserInfoManager.findGoodsData2(home).isEmpty()
                        && UserInfoManager.findRealTimeQuoteData2(home) != null && !UserInfoManager.findRealTimeQuoteData2(home).isEmpty();
            }
        });
        screenshot(home, "s1-home");
    }
}
