/*
 * Checks the cold start and the daily version check. The first test lets the splash start and
 * finish into the home page. It then checks the five tab labels and colours, the caches filled by
 * the start-up requests, today's check date with no upgrade dialog, and a full first page of
 * listings. The second test makes the package manager report an older version name. It expects an
 * upgrade dialog that cannot be cancelled, with the check date still set to today. A @Before
 * resets a static tab value and grants the storage permission, so both tests begin alike.
 */
package com.solrevik.newtradingmode.mode.mainMode;

import static com.solrevik.newtradingmode.JobTestSupport.idle;
import static com.solrevik.newtradingmode.JobTestSupport.screenshot;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.startNext;
import static com.solrevik.newtradingmode.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.common.MineMenuResources;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.common.view.AppDialog;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.mainMode.viewController.StartActivity;
import com.solrevik.newtradingmode.mode.marketListingMode.viewController.ListingFragment;
import com.solrevik.newtradingmode.mode.marketListingMode.viewController.MarketListingJobTest;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

/** The start (splash, home page, caches) and the daily version check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobTest {

    /**
     * The Robolectric application, used to grant permissions and to change the package manager's
     * answers.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    @Before
    public void freshStart() {
        // static state of earlier tests in this JVM: the K-line switch
        MineMenuResources.currentTab = 0;
        // the daily version check asks for the storage permission first
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void splashOpensTheHomePageWithItsFiveTabsAndFillsTheCaches() throws Exception {
        final StartActivity splash = start(StartActivity.class, new Intent());
        idle(1600);
        screenshot(splash, "splash");
        waitUntil("the home page to be opened", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity does not consume the intent, so startNext below can
                // still take it.
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        assertTrue(splash.isFinishing());
        final HomePageActivity home = startNext(splash, HomePageActivity.class);

        // Parallel arrays: index i pairs a tab's view id with its label. Only index 0, "挂牌", is
        // expected in the selected colour tabbar_background; the other four are black_textcolor.
        int[] tabs = {R.id.home_text, R.id.info_text, R.id.trade_text, R.id.find_text, R.id.mine_text};
        String[] labels = {"挂牌", "行情", "商城", "交易", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = (TextView) home.findViewById(tabs[i]);
            assertEquals(labels[i], tab.getText().toString());
            assertEquals(ContextCompat.getColor(home, i == 0 ? R.color.tabbar_background : R.color.black_textcolor),
                    tab.getCurrentTextColor());
        }
        assertTrue(home.activeFragment instanceof ListingFragment);

        // 10116 quotes, 30033 goods parameters, 30008 goods on the market and all goods, 31000 K-line switch
        waitUntil("the goods and quote caches and the K-line switch", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each cache is probed with a different goods id. findRealTimeQuoteData is checked
                // for null before containsKey so the poll does not throw while the quotes are
                // still unset.
                return new BaseModel(home).getAllCommodityParameters(home).containsKey("105")
                        && UserInfoManager.findGoodsData2(home).containsKey("104")
                        && UserInfoManager.findAllStatusGoodsData2(home).containsKey("105")
                        && MineMenuResources.currentTab == 1
                        && UserInfoManager.findRealTimeQuoteData(home) != null
                        && UserInfoManager.findRealTimeQuoteData(home).containsKey("105");
            }
        });
        // type 0 lists the goods on the market, type 1 all of them (105 is off the market)
        assertEquals("电解铜", UserInfoManager.findGoodsData2(home).get("101").getName());
        // 105 is missing from the on-market map but present in the all-goods map with status 0.
        assertFalse(UserInfoManager.findGoodsData2(home).containsKey("105"));
        assertEquals(0, UserInfoManager.findAllStatusGoodsData2(home).get("105").getStatus());
        // A delta of 0 demands the exact previous price, 47950, for goods 101.
        assertEquals(47950, UserInfoManager.findRealTimeQuoteData2(home).get("101").getYcp(), 0);
        assertEquals("江铜", new BaseModel(home).getCommodityParameter(home, "101").findBrandBean(1).getBname());

        // The no-update path: this version is the server's, so the day's check shows nothing
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), PreferenceUtil.getString(home, "checkdate"));
        // instanceof is also false when no dialog was shown at all, so this covers both cases.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AppDialog);
        // the listings tab shows the stand-in's listings (a title row, then 20 a page)
        waitUntil("the listings", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 21 rows are one title row plus a page of 20, and the loading dialog must be gone
                // too.
                return MarketListingJobTest.list(home).getCount() == 21 && !MarketListingJobTest.busy(home);
            }
        });
        screenshot(home, "home");
    }

    @Test
    public void anOlderVersionGetsTheUpgradeDialogThatCannotBeDismissed() throws Exception {
        // the app sends the version the package manager reports: here an older build is installed
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.170801.1";
        HomePageActivity home = start(HomePageActivity.class, new Intent());
        waitUntil("the upgrade dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AppDialog;
            }
        });
        // The AppDialog found by the wait is read as an AlertDialog to reach its positive button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("版本检查", shadowOf(dialog).getTitle().toString());
        assertEquals("发现新版本", shadowOf(dialog).getMessage().toString());
        assertEquals("立即升级", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Not cancelable means back or a tap outside cannot close it; only the upgrade button is
        // left.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), PreferenceUtil.getString(home, "checkdate"));
    }
}
