/*
 * Drives the home page's quote list and checks every row after the header against the goods list
 * and real-time quotes that UserInfoManager holds for the activity. Then it opens one goods' chart
 * and checks its title and trade bar. ChartJobTest opens the list and the chart. The main looper
 * is idled before anything is counted.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.mode.chartMode.viewController.ChartJobTest;
import com.solrevik.newtradingmode.mode.chartMode.viewController.QuoteDetailActivity;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The 行情 tab's quote list, and a row opening the chart of its goods. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-hdpi")
public class ChartQuoteListJobTest {

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    /**
     * Casts the found view to TextView, so it throws ClassCastException if the id names another
     * kind of view and NullPointerException if the row lacks that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void quoteListShowsEachGoodsQuoteAndOpensItsChart() throws Exception {
        HomePageActivity home = ChartJobTest.openQuoteList();
        ListView list = ChartJobTest.quoteList(home);
        // Runs queued main-thread work so the ListView has attached its row views before children
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter holds one row more than the goods list, because position 0 is a header row;
        // for example, 3 goods give a count of 4.
        assertEquals(UserInfoManager.findGoodsData(home).size() + 1, list.getAdapter().getCount());
        // Requiring every adapter row to be attached as a child lets the loop use getChildAt(i)
        // and getItemAtPosition(i) with the same index.
        assertEquals(list.getAdapter().getCount(), list.getChildCount());
        // Starts at 1 to skip the header row, which has no GoodsInfoBean behind it.
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            GoodsInfoBean goods = (GoodsInfoBean) list.getItemAtPosition(i);
            // Quotes are keyed by the goods' ctId, so a goods with no quote gives null here and
            // the next assertions throw.
            RealTimeQuoteBean quote = UserInfoManager.findRealTimeQuoteData2(home).get(goods.getCtId());
            assertEquals(goods.getName() + "\n" + goods.getSymbol(), text(row, R.id.title1));
            // title2 parses back to the last price getN within 0.001. title3 is getN minus getYrp;
            // for example, 48100 and 48000 give 100.
            assertEquals(quote.getN(), Double.parseDouble(text(row, R.id.title2)), 0.001);
            assertEquals(quote.getN() - quote.getYrp(), Double.parseDouble(text(row, R.id.title3)), 0.001);
            // Only the percent sign of title4 is checked, not its value.
            assertTrue(text(row, R.id.title4).endsWith("%"));
        }
        JobTestSupport.screenshot(home, "quote-list");

        QuoteDetailActivity chart = ChartJobTest.openChart(home, "102");
        assertEquals("铝锭", ((TextView) chart.findViewById(R.id.tvTitle)).getText().toString());
        // a quote's chart has no listing to take: its trade bar is hidden
        assertEquals(View.INVISIBLE, chart.findViewById(R.id.ll_buy).getVisibility());
    }
}
