/*
 * Runs three flows on the quotation tab's sub-tabs: borrowing goods after accepting an agreement,
 * taking a deal-transfer listing, and trading against a listing total. subTab logs in, opens the
 * tab and the chosen sub-tab, and waits until shownList finds the visible lv_quote with rows past
 * its header while the screen is idle. Each test then scans from index 1 for the one bean that
 * matches fixed ids and opens it through click. It follows startNext to the detail activity,
 * checks its computed amounts and refusals, submits, and waits for the success toast. subTab,
 * shownList and click are static and package-visible, not private.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

import static com.solrevik.newtradingmode.JobTestSupport.drain;
import static com.solrevik.newtradingmode.JobTestSupport.login;
import static com.solrevik.newtradingmode.JobTestSupport.popup;
import static com.solrevik.newtradingmode.JobTestSupport.screenshot;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.startNext;
import static com.solrevik.newtradingmode.JobTestSupport.text;
import static com.solrevik.newtradingmode.JobTestSupport.waitToast;
import static com.solrevik.newtradingmode.JobTestSupport.waitUntil;
import static com.solrevik.newtradingmode.mode.marketListingMode.viewController.MarketListingJobTest.busy;
import static com.solrevik.newtradingmode.mode.marketListingMode.viewController.MarketListingJobTest.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.conductioMode.bean.CanBorrowOrderBean;
import com.solrevik.newtradingmode.mode.conductioMode.bean.TotalListingItem;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketConductionJobTest {

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    /** The quotation tab's sub-tab, as 700001 logged in opens it; its list once it holds rows. */
    static ListView subTab(final HomePageActivity home, int tab) throws Exception {
        login("700001", "777777");
        home.findViewById(R.id.info_layout).performClick();
        // tvBorrowTrade existing in the activity is taken to mean the quotation tab's view has
        // been inflated, so its sub-tab ids can be clicked.
        waitUntil("the quotation tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.tvBorrowTrade) != null;
            }
        });
        // tab is a sub-tab id, as passed by the tests: tvBorrowTrade, tvInventoryTrade or
        // tvOpenTrades.
        home.findViewById(tab).performClick();
        final View content = home.findViewById(R.id.flTradeContent);
        waitUntil("the rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = shownList(content);
                // A count above 1 means at least one data row past the header; busy (from
                // MarketListingJobTest) must also be false so loading has ended.
                return list != null && list.getCount() > 1 && !busy(home);
            }
        });
        // the login and its pages are not looked at here
        drain(home);
        // Looked up again rather than kept from the wait, so the returned list is whichever one is
        // shown after draining.
        return shownList(content);
    }

    /** The list of the sub-tab shown (the others stay in the container, hidden). */
    static ListView shownList(View view) {
        if (view instanceof ListView && view.getId() == R.id.lv_quote && view.isShown()) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds a fresh row view from the adapter, without recycling, and passes row as both position
     * and id so the list's item-click listener sees that row.
     */
    static void click(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void borrowGoodsAfterAgreeingToTheBorrowAgreement() throws Exception {
        HomePageActivity home = start(HomePageActivity.class, new Intent());
        ListView list = subTab(home, R.id.tvBorrowTrade);
        screenshot(home, "borrowable");
        // Stays -1 if no row matches; when several match, the loop keeps the last.
        int row = -1;
        for (int i = 1; i < list.getCount(); i++) {
            CanBorrowOrderBean goods = (CanBorrowOrderBean) list.getAdapter().getItem(i);
            // All five ids must match so that exactly one borrowable goods is picked, with 101 as
            // its ctid.
            if (goods.getCtid() == 101 && goods.getBid() == 1 && goods.getSid() == 2 && goods.getPid() == 2 && goods.getStid() == 2) {
                row = i;
            }
        }
        click(list, row);
        final ConductioDetailActivity detail = startNext(home, ConductioDetailActivity.class);
        assertEquals("电解铜", text(detail, R.id.list_list_name));
        assertEquals("江铜", text(detail, R.id.list_list_brand));
        double available = AppUtils.toDouble(text(detail, R.id.list_can_conductio_num));
        // At least 5 must be available because 5 is borrowed below.
        assertTrue(available >= 5);
        // The range shows the available count as its upper bound; for example, an available count
        // of 12 gives "(范围: 1 - 12)".
        assertEquals("(范围: 1 - " + text(detail, R.id.list_can_conductio_num) + ")", text(detail, R.id.tv_conduction_range));
        ((EditText) detail.findViewById(R.id.tv_conduction_num)).setText("5");
        // margin 0.1 x 5 x (yesterday's 48000 - 100 of agios)
        assertEquals("23950.00元", text(detail, R.id.tv_fee));
        screenshot(detail, "borrow");

        // The first submit opens the borrow agreement rather than an order. Next is refused with a
        // toast until tvCheck is ticked, and only the second submit reaches the confirmation
        // popup.
        detail.findViewById(R.id.btn_submit).performClick();
        NewUserKingDeailActivity agreement = startNext(detail, NewUserKingDeailActivity.class);
        agreement.findViewById(R.id.btnNext).performClick();
        assertEquals("请先阅读借货协议", ShadowToast.getTextOfLatestToast());
        agreement.findViewById(R.id.tvCheck).performClick();
        screenshot(agreement, "borrow-agreement");
        agreement.findViewById(R.id.btnNext).performClick();

        detail.findViewById(R.id.btn_submit).performClick();
        // popup comes from JobTestSupport; shot takes an image of a plain view such as this
        // popup's content, not of an activity.
        View confirm = popup().getContentView();
        shot(confirm, "borrow-confirm");
        confirm.findViewById(R.id.btnPointSubmit).performClick();
        waitToast("借货成功");
    }

    @Test
    public void takeADealTransferListingInWholeUnits() throws Exception {
        HomePageActivity home = start(HomePageActivity.class, new Intent());
        ListView list = subTab(home, R.id.tvInventoryTrade);
        screenshot(home, "deal-transfers");
        int row = -1;
        for (int i = 1; i < list.getCount(); i++) {
            if (((ListingInfoBean) list.getAdapter().getItem(i)).getListId() == 7820) {
                row = i;
            }
        }
        click(list, row);
        final DealTransferDetailActivity detail = startNext(home, DealTransferDetailActivity.class);
        // The transfer belongs to an account other than the 700001 that subTab logs in.
        assertEquals("700002", text(detail, R.id.transfer_aacc));
        // 1 / unlockbyday 0.05 / (1 + give 0.1) = 18.2: whole units of 19
        assertEquals("*19", text(detail, R.id.numLimitLabel));
        // a quantity of 0 shows no amounts, as an empty one does, and submitting it gets the screen's own message
        ((EditText) detail.findViewById(R.id.et_num)).setText("0");
        // A quantity of 0 leaves the amount at "--", the same as an empty field.
        assertEquals("--", text(detail, R.id.all_market_num));
        detail.findViewById(R.id.btn_submit).performClick();
        assertEquals("输入的数量不能为 0", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_num)).setText("1");
        assertEquals("21", text(detail, R.id.all_market_num));
        detail.findViewById(R.id.btn_submit).performClick();
        // Once the quantity is valid, the next check is the transfer declaration, which tvCheck
        // ticks.
        assertEquals("请先阅读并同意协议转让声明", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.tvCheck).performClick();
        screenshot(detail, "transfer");
        detail.findViewById(R.id.btn_submit).performClick();
        waitToast("委托成功");
    }

    @Test
    public void tradeAgainstAListingTotal() throws Exception {
        final HomePageActivity home = start(HomePageActivity.class, new Intent());
        ListView list = subTab(home, R.id.tvOpenTrades);
        screenshot(home, "totals");
        int row = -1;
        for (int i = 1; i < list.getCount(); i++) {
            TotalListingItem item = (TotalListingItem) list.getAdapter().getItem(i);
            // The stock id and bsflag 2 together pick one total. Its quantity of 80 is checked
            // before the click and comes back as the detail screen's default quantity.
            if (item.getStockid() == 7772 && item.getBsflag() == 2) {
                row = i;
            }
        }
        assertEquals(80.0, ((TotalListingItem) list.getAdapter().getItem(row)).getQty(), 0);
        click(list, row);
        final ListingTotalDetailActivity detail = startNext(home, ListingTotalDetailActivity.class);
        // Waits for the order book to load, shown by a first sell price of 47900 with the screen
        // no longer busy.
        waitUntil("the book", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "47900".equals(text(detail, R.id.tv_sell_1)) && !busy(detail);
            }
        });
        assertEquals("50", text(detail, R.id.tv_sell_num_1));
        assertEquals("47950", text(detail, R.id.tv_sell_2));
        assertEquals("买入数量", text(detail, R.id.but_title));
        assertEquals("80", text(detail, R.id.et_num));
        ((EditText) detail.findViewById(R.id.et_num)).setText("2");
        screenshot(detail, "total-detail");
        detail.findViewById(R.id.btn_submit).performClick();
        waitToast("操作成功");
    }
}
