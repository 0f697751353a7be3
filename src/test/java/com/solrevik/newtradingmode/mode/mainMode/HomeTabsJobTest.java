/*
 * Checks two home-page tabs. The store tab's web view loads the shopping URL constant. The trade
 * tab sends a logged-out user to LoginActivity; after login it shows three sub-tabs, where only
 * the selected one has a yellow label and a visible underline. The trade test then sends a take
 * through the app's DeListMarketListingOrderModel and polls for the pushed deal toast, the
 * reloaded holdings and the reduced fund balance. assertSubTab checks all three sub-tabs on every
 * call.
 */
package com.solrevik.newtradingmode.mode.mainMode;

import static com.solrevik.newtradingmode.JobTestSupport.child;
import static com.solrevik.newtradingmode.JobTestSupport.idle;
import static com.solrevik.newtradingmode.JobTestSupport.login;
import static com.solrevik.newtradingmode.JobTestSupport.openTab;
import static com.solrevik.newtradingmode.JobTestSupport.request;
import static com.solrevik.newtradingmode.JobTestSupport.screenshot;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.started;
import static com.solrevik.newtradingmode.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.bean.DelistingMarketOrderBean;
import com.solrevik.newtradingmode.common.AppConstants;
import com.solrevik.newtradingmode.mode.conductioMode.LoginActivity;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.mainMode.viewController.StoreFragment;
import com.solrevik.newtradingmode.mode.mainMode.viewController.TradeFragment;
import com.solrevik.newtradingmode.mode.marketListingMode.viewController.ListingFragment;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MineTraderSupplierInbentoryFragment;
import com.solrevik.newtradingmode.model.DeListMarketListingOrderModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The store tab and the trade tab of the home page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabsJobTest {

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    @Test
    public void theStoreTabLoadsTheShoppingPage() throws Exception {
        HomePageActivity home = start(HomePageActivity.class, new Intent());
        openTab(home, R.id.trade_layout);
        // activeFragment is read straight from the activity, so the cast fails if the tab opened
        // some other fragment.
        StoreFragment store = (StoreFragment) home.activeFragment;
        assertTrue(store.isVisible());
        // Pins the constant's value first, then requires the web view to have loaded exactly that
        // URL.
        assertEquals("https://api.trading.example/shopping/wap/index.htm", AppConstants.SHOPPING_URL);
        assertEquals(AppConstants.SHOPPING_URL, shadowOf(store.webView.webview).getLastLoadedUrl());
        screenshot(home, "store");
    }

    @Test
    public void theTradeTabNeedsALoginThenShowsItsSubTabsAndTellsOfEachDeal() throws Exception {
        final HomePageActivity home = start(HomePageActivity.class, new Intent());
        idle(900);
        // While logged out, tapping the trade tab starts LoginActivity and leaves the listing
        // fragment active.
        home.findViewById(R.id.find_layout).performClick();
        assertTrue(started(home, LoginActivity.class));
        assertTrue(home.activeFragment instanceof ListingFragment);

        login("600005", "111111");
        // The tab is opened again after login; this time it shows the trade fragment.
        openTab(home, R.id.find_layout);
        final TradeFragment trade = (TradeFragment) home.activeFragment;
        // Listing trades, with the first underline, is the sub-tab selected when the fragment
        // opens.
        assertSubTab(trade, R.id.tvListingTrades, R.id.viewTabLine1);
        trade.getView().findViewById(R.id.tvOpenTrades).performClick();
        idle(100);
        assertSubTab(trade, R.id.tvOpenTrades, R.id.viewTabLine3);
        trade.getView().findViewById(R.id.tvInventoryTrade).performClick();
        idle(100);
        assertSubTab(trade, R.id.tvInventoryTrade, R.id.viewTabLine2);
        // holdings (30011): the list's first row is a header, then one holding of 铝锭
        final ListView holdings = (ListView) child(trade, MineTraderSupplierInbentoryFragment.class).getView().findViewById(R.id.lv_quote);
        waitUntil("the holdings", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A count of 2 is the header plus the single holding.
                return holdings.getAdapter() != null && holdings.getAdapter().getCount() == 2;
            }
        });

        // a deal of the user's (a take of one 电解铜 listed at 48200) is pushed back (15255) to this tab
        takeOne(home, 65001, 48200);
        // Polls because the deal toast arrives by push after the take, not as its reply.
        waitUntil("the deal toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.startsWith("成交单号：");
            }
        });
        String toast = ShadowToast.getTextOfLatestToast();
        // The pattern needs a numeric deal id, the goods name, a quantity of 1, a five-digit price
        // starting with 4 and any time; for example, a price of 48200 fits "4\\d{4}".
        assertTrue(toast, toast.matches("成交单号：\\d+\n商品名称：电解铜\n数量：1\n成交价格：4\\d{4}\n成交时间：.+"));
        // and the tab reloads fund info and holdings (30013, 30011)
        waitUntil("fund info and holdings after the deal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Passes once some holding has ctId 101 and quantity 1, the balance is below
                // 600000, and the list shows 3 rows: the header, the earlier holding and the new
                // one.
                boolean bought = false;
                for (MineInventoryHoldOrderBean h : UserInfoManager.getHoldingOrder(home)) {
                    bought |= h.getCtId() == 101 && h.getQty() == 1;
                }
                return bought && UserInfoManager.getUserFundInfoBean(home).getBalance() < 600000
                        && holdings.getAdapter().getCount() == 3;
            }
        });
        screenshot(home, "trade-holdings");
    }

    /**
     * Each pair maps a sub-tab label to its underline. The selected label must be yellow with its
     * underline VISIBLE, and every other label white with its underline GONE.
     */
    private static void assertSubTab(TradeFragment trade, int tab, int line) {
        int[][] tabs = {{R.id.tvListingTrades, R.id.viewTabLine1}, {R.id.tvInventoryTrade, R.id.viewTabLine2},
                {R.id.tvOpenTrades, R.id.viewTabLine3}};
        for (int[] t : tabs) {
            TextView label = (TextView) trade.getView().findViewById(t[0]);
            boolean on = t[0] == tab;
            assertEquals(ContextCompat.getColor(trade.getActivity(), on ? R.color.common_yellow : R.color.common_white),
                    label.getCurrentTextColor());
            assertEquals(on ? View.VISIBLE : View.GONE, trade.getView().findViewById(t[1]).getVisibility());
        }
    }

    /** Takes one of a listing at its price, through the app's take request (30004). */
    private static void takeOne(HomePageActivity home, long listId, double price) throws Exception {
        // Builds a take order for quantity 1 at the given price. The send is wrapped in a Runnable
        // and handed to JobTestSupport.request under the label "the take".
        final DeListMarketListingOrderModel model = new DeListMarketListingOrderModel(home);
        final DelistingMarketOrderBean order = new DelistingMarketOrderBean();
        order.setListid(listId);
        order.setQty(1);
        order.setOrtype(1);
        order.setOrprice(price);
        request("the take", model, new Runnable() {
            @Override
            public void run() {
                model.sendDelistMarketList(order);
            }
        });
    }
}
