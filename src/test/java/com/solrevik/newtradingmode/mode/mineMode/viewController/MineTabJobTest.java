/*
 * Covers the mine tab of the home page and the screens its menu rows open, for users with
 * different dealer types and fund statuses. Helpers shared with other tests tap tabs and list
 * rows, read the menu titles, and pull refresh layouts with synthetic touches. Others pick dates
 * for the dated histories and call the page's "demo" JavaScript bridge by reflection. Lists are
 * read through JobTestSupport's row and waitForRows while asynchronous replies arrive. Most lists
 * have a title row at position 0, so a count of n means n − 1 records; the notice and bill lists
 * put data at 0.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import static com.solrevik.newtradingmode.JobTestSupport.container;
import static com.solrevik.newtradingmode.JobTestSupport.drain;
import static com.solrevik.newtradingmode.JobTestSupport.homeLoggedInAs;
import static com.solrevik.newtradingmode.JobTestSupport.login;
import static com.solrevik.newtradingmode.JobTestSupport.popup;
import static com.solrevik.newtradingmode.JobTestSupport.row;
import static com.solrevik.newtradingmode.JobTestSupport.screenshot;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.startNext;
import static com.solrevik.newtradingmode.JobTestSupport.text;
import static com.solrevik.newtradingmode.JobTestSupport.waitForRows;
import static com.solrevik.newtradingmode.JobTestSupport.waitToast;
import static com.solrevik.newtradingmode.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.common.activity.ContainerActivity;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.common.view.ProgressWebView;
import com.solrevik.newtradingmode.mode.conductioMode.LoginActivity;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao.MineHistoryBorrowOrderListFragment;
import com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao.MineHistoryInOutStockOrderFragment;
import com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao.MineHistoryReportActivity;
import com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao.MineHistoryTransferWeiTuoOrderistFragment;
import com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao.MineHistoryWeiTuoOrderDeailListFragment;
import com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao.MineRecommendCustomerTradeDetailActivity;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The mine tab (home page tab 4) and the screens its menu opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTabJobTest {

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    /** Taps a tab of the home page (which ignores taps closer than 800 ms to the previous one). */
    static void tapTab(HomePageActivity home, int id) throws Exception {
        // The sleep gives 50 ms of margin over the 800 ms window in which the home page ignores
        // another tab tap.
        Thread.sleep(850);
        home.findViewById(id).performClick();
        // Idling runs the posted work of the tap, so activeFragment already holds the new tab when
        // callers read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The mine tab's fragment, shown. */
    static MineFragment mineTab(HomePageActivity home) throws Exception {
        tapTab(home, R.id.mine_layout);
        return (MineFragment) home.activeFragment;
    }

    /** The back key on each of the screens, top first. */
    static void goBack(android.app.Activity... screens) {
        // Going top first lets each screen close before the one under it receives its back key.
        for (android.app.Activity screen : screens) {
            screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
    }

    /** Taps row i of a list. */
    static void tapRow(ListView list, int i) {
        // The row view comes from the adapter and the id from getItemId, so the click listener
        // receives what a real tap would pass.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
    }

    /** The menu of the mine tab, one title a row. */
    static String menu(MineFragment mine) {
        StringBuilder sb = new StringBuilder();
        // Counting starts at 1 to skip the header row, and each title ends in '|'; for example two
        // rows give "修改密码|注销|".
        for (int i = 1; i < mine.listView.getAdapter().getCount(); i++) {
            sb.append(((TextView) mine.listView.getAdapter().getView(i, null, mine.listView).findViewById(R.id.tvmineitem)).getText()).append('|');
        }
        return sb.toString();
    }

    /** A finger pulls the list of a PullToRefreshLayout down (refresh) or up (more) and lets go. */
    static void pull(View layout, boolean down) {
        // Loading more only starts at the end of the list, so the list is first scrolled to its
        // last row and laid out.
        if (!down) {
            // the finger pulls up at the end of the list
            ListView list = (ListView) ((ViewGroup) layout).getChildAt(0) instanceof ListView
                    ? (ListView) ((ViewGroup) layout).getChildAt(0) : (ListView) layout.findViewById(R.id.lv_quote);
            list.setSelection(list.getAdapter().getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long t = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f;
        // The drag is 400 dp converted to pixels, downward for a refresh and upward for more; at
        // density 2 a pull-down from y = 300 ends at y = 1100.
        float to = y + (down ? 1 : -1) * 400 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Five moves 10 ms apart each cover one fifth of the distance, so the layout sees a
        // gradual drag before the release at 60 ms.
        for (int k = 1; k <= 5; k++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * k, MotionEvent.ACTION_MOVE, 100, y + (to - y) * k / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, to, 0));
    }

    @Test
    public void headerMenuAndFundDetail() throws Exception {
        HomePageActivity home = homeLoggedInAs("900001");
        final MineFragment mine = mineTab(home);
        // The holdings arrive asynchronously, so the header is checked only once all 11 are
        // stored.
        waitUntil("the holdings in the header", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserInfoManager.getHoldingOrder(mine.getActivity()).size() == 11;
            }
        });
        View header = mine.getView().findViewById(R.id.rlLoaded);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("900001", ((TextView) header.findViewById(R.id.tvId)).getText().toString());
        assertEquals("500000.00", ((TextView) header.findViewById(R.id.tvUse)).getText().toString());
        screenshot(home, "mine-tab");
        assertEquals("成交列表|正挂单|报表|消息|资金运作|账户信息|仓单|关于|修改密码|注销|", menu(mine));

        header.findViewById(R.id.imgUserIcon).performClick();
        final MineFundInfoActivity fund = startNext(home, MineFundInfoActivity.class);
        // The withdrawable amount is filled only when the fund reply arrives, so its non-empty
        // text marks the screen as loaded.
        waitUntil("the fund detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(fund, R.id.tv_canout_money).length() > 0;
            }
        });
        assertEquals("孙一", text(fund, R.id.tv_name));
        assertEquals("500000.00元", text(fund, R.id.tv_yue));
        screenshot(fund, "fund-detail");
    }

    /** The mine menu as each kind of user gets it, and the fund status gate of 资金运作. */
    @Test
    public void menuFollowsTheDealerTypeAndFundStatus() throws Exception {
        // With no account logged in, row 2 is 消息, and tapping it sends the user to LoginActivity
        // instead.
        final HomePageActivity home = homeLoggedInAs(null);
        MineFragment mine = mineTab(home);
        assertEquals("成交列表|消息|资金运作|账户信息|关于|修改密码|注销|", menu(mine));
        tapRow(mine.listView, 2);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        login("100001", "111111");
        // Leaving the tab and returning rebuilds the menu for the account that has just logged in.
        tapTab(home, R.id.home_layout);
        mine = mineTab(home);
        assertEquals("修改密码|注销|", menu(mine));

        login("100004", "111111");
        tapTab(home, R.id.home_layout);
        mine = mineTab(home);
        assertEquals("浮亏|出入仓列表|成交列表|正挂单|报表|消息|账户信息|仓单|关于|修改密码|注销|", menu(mine));

        // dealer type 5 whose bank agreement is not signed (fund status 4) gets 账户管理
        login("100005", "111111");
        tapTab(home, R.id.home_layout);
        mine = mineTab(home);
        assertEquals("成交列表|正挂单|报表|消息|资金运作|账户信息|账户管理|仓单|关于|修改密码|注销|", menu(mine));
        // Row 7 of this menu is 账户管理.
        tapRow(mine.listView, 7);
        assertEquals(MineBankManagerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // a terminated customer (fund status 2) may not move money
        login("900002", "111111");
        tapTab(home, R.id.home_layout);
        mine = mineTab(home);
        // The fund status arrives after the tab shows, so pending work is drained before the menu
        // and the gate are checked.
        drain(home);
        assertEquals("成交列表|正挂单|报表|消息|资金运作|账户信息|仓单|关于|修改密码|注销|", menu(mine));
        // Row 5 is 资金运作; for this status only a toast appears and no screen is started.
        tapRow(mine.listView, 5);
        assertEquals("客户已终止,无法进行出入金!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void dealOrdersAndADealsDetail() throws Exception {
        HomePageActivity home = homeLoggedInAs("900001");
        tapRow(mineTab(home).listView, 1);
        MineDealTradeOrderActivity deals = startNext(home, MineDealTradeOrderActivity.class);
        ListView list = waitForRows(deals, R.id.lv_quote, 3);
        // newest first: the sale of 5 铝锭 to 900002, then the purchase of 2 电解铜 from 900004
        assertEquals("铝锭\n9802|限价成交|5|14000|2024-06-05 14:20:00|", row(list, 1));
        assertEquals("电解铜\n9801|市价成交|2|48000|2024-06-03 10:15:00|", row(list, 2));
        screenshot(deals, "deal-orders");

        tapRow(list, 1);
        MineDealTradeOrderDetailActivity detail = startNext(deals, MineDealTradeOrderDetailActivity.class);
        // The detail screen receives the pledge day count as an intent extra.
        assertEquals(15, detail.getIntent().getIntExtra("PledgeDayKey", 0));
        assertEquals("9802", text(detail, R.id.weituo_order_id));
        assertEquals("铝锭", text(detail, R.id.list_list_name));
        // The amount 70000.00 is 5 × 14000, from the quantity and price of the list row.
        assertEquals("70000.00", text(detail, R.id.weituo_order_fund));
        assertEquals("限价成交", text(detail, R.id.trade_type));
        assertEquals("中铝", text(detail, R.id.list_list_brand));
        assertEquals("用户下单", text(detail, R.id.trade_opreate_type));
        screenshot(detail, "deal-detail");
    }

    @Test
    public void settlementOrdersAndASettlementsDetail() throws Exception {
        HomePageActivity home = homeLoggedInAs("900001");
        tapRow(mineTab(home).listView, 2);
        MineSettlementListedOrderActivity settlements = startNext(home, MineSettlementListedOrderActivity.class);
        // Four rows are the title row plus three settled orders.
        ListView list = waitForRows(settlements, R.id.lv_quote, 4);
        // the settled ones (status 2), newest first, each with its own type
        assertEquals("9903|10|再配售|违约|2024-06-07 15:00:00|", row(list, 1));
        assertEquals("9902|5|定向挂牌|成功|2024-06-06 15:00:00|", row(list, 2));
        assertEquals("9901|2|成交|成功|2024-06-04 15:00:00|", row(list, 3));
        // a pull-down refresh loads again and ends
        final View content = list;
        pull(settlements.findViewById(R.id.refresh_view), true);
        // Right after the release the list is still shifted down, which shows that the refresh has
        // started.
        assertTrue(content.getTranslationY() > 0);
        // The shift returns to 0 only when the reload ends.
        waitUntil("the refresh to end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return content.getTranslationY() == 0;
            }
        });
        screenshot(settlements, "settlements");

        tapRow(list, 2);
        MineSettlementListedOrderDetailActivity detail = startNext(settlements, MineSettlementListedOrderDetailActivity.class);
        assertEquals("定向挂牌", text(detail, R.id.settlement_type));
        assertEquals("9902", text(detail, R.id.stlno));
        assertEquals("9802", text(detail, R.id.relationno));
        assertEquals("成功", text(detail, R.id.status));
        screenshot(detail, "settlement-detail");
    }

    /** Picks a day in the date dialog that a tap on field opens. */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so June, month 6, is passed as 5.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the chosen date reach the field before the next step reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks a dated history for the days from..to of June 2024 and waits for rows rows (title row included). */
    static ListView queryJune(final ContainerActivity history, int from, int to, final int rows) throws Exception {
        pickDate(history.findViewById(R.id.ly_starttime), 2024, 6, from);
        pickDate(history.findViewById(R.id.ly_endtime), 2024, 6, to);
        history.findViewById(R.id.query).performClick();
        final ListView list = (ListView) history.findViewById(R.id.lv_quote);
        // The query reply is asynchronous, so the wait ends when the adapter reaches the expected
        // count, which includes the title row.
        waitUntil(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == rows;
            }
        });
        return list;
    }

    @Test
    public void reportsHubAndItsLists() throws Exception {
        HomePageActivity home = homeLoggedInAs("900001");
        tapRow(mineTab(home).listView, 3);
        MineHistoryReportActivity report = startNext(home, MineHistoryReportActivity.class);
        screenshot(report, "reports");

        // warehouse receipts: one a holding, ten a page
        report.findViewById(R.id.ly_1).performClick();
        MineStorageOrderActivity receipts = startNext(report, MineStorageOrderActivity.class);
        // Eleven rows are the title row plus one page of ten receipts.
        ListView list = waitForRows(receipts, R.id.lv_quote, 11);
        assertEquals("电解铜|9702|11|预售货|", row(list, 2));
        screenshot(receipts, "receipts");
        tapRow(list, 2);
        MineStorageOrderDetailActivity receipt = startNext(receipts, MineStorageOrderDetailActivity.class);
        assertEquals("预售货", text(receipt, R.id.sttype));
        assertEquals("天津仓", text(receipt, R.id.list_trade_storage));
        screenshot(receipt, "receipt-detail");
        // Closing the detail and then the list returns to the reports hub for its next entry.
        goBack(receipt, receipts);

        // entrust history of a date range, and an entrust's detail without its cancel button
        report.findViewById(R.id.ly_2).performClick();
        ContainerActivity entrusts = startNext(report, ContainerActivity.class);
        list = queryJune(entrusts, 1, 20, 4);
        assertEquals("铝锭|14000|5|已成交|2024-06-05|", row(list, 1));
        assertEquals("铝锭|13900|5|已撤销|2024-06-04|", row(list, 2));
        screenshot(entrusts, "entrust-history");
        tapRow(list, 2);
        MineListeingWeiTuoOrderDetailActivity entrust = startNext(entrusts, MineListeingWeiTuoOrderDetailActivity.class);
        assertEquals("已撤销", text(entrust, R.id.weituo_status));
        // A cancelled entrust shows its detail with the cancel button hidden.
        assertEquals(View.GONE, entrust.findViewById(R.id.btn_line).getVisibility());
        goBack(entrust, entrusts);

        // stock in/out history and a stock flow's detail
        report.findViewById(R.id.ly_5).performClick();
        ContainerActivity flows = startNext(report, ContainerActivity.class);
        // Six rows are the title row plus five flows, which fit on a single page.
        list = queryJune(flows, 1, 5, 6);
        assertEquals("电解铜|9405|入库|9.00|2024-06-05|", row(list, 1));
        assertEquals("1/1页", text(flows, R.id.tv_page));
        screenshot(flows, "stock-flows");
        tapRow(list, 3);
        SPOSupplierRukuOrderDeilActivity flow = startNext(flows, SPOSupplierRukuOrderDeilActivity.class);
        assertEquals("出库", text(flow, R.id.op_flag));
        assertEquals("9701", text(flow, R.id.ruku_id));
        goBack(flow, flows);

        // the customers this account recommended, and their deals
        report.findViewById(R.id.ly_3).performClick();
        ContainerActivity customers = startNext(report, ContainerActivity.class);
        // The recommendation lists use the list id lv rather than lv_quote.
        list = waitForRows(customers, R.id.lv, 3);
        assertEquals("孙二|900002|正常|2024-03-02 09:00:00|", row(list, 1));
        screenshot(customers, "customers");
        goBack(customers);
        report.findViewById(R.id.ly_4).performClick();
        ContainerActivity trades = startNext(report, ContainerActivity.class);
        list = waitForRows(trades, R.id.lv, 2);
        assertEquals("900002|买入|铝锭|5.00|70000.00|", row(list, 1));
        tapRow(list, 1);
        MineRecommendCustomerTradeDetailActivity trade = startNext(trades, MineRecommendCustomerTradeDetailActivity.class);
        assertEquals("900002", text(trade, R.id.customer_acc));
        assertEquals("9802", text(trade, R.id.trade_order_id));
        screenshot(trade, "customer-trade");
    }

    /** The dated histories that the reports hub does not list, opened in ContainerActivity by name. */
    @Test
    public void theOtherDatedHistories() throws Exception {
        homeLoggedInAs("900001");
        // Each history opens its fragment by class in ContainerActivity and shows the title row
        // plus one record for June.
        ListView list = queryJune(container(MineHistoryTransferWeiTuoOrderistFragment.class), 1, 30, 2);
        assertEquals("9951|9801|买方转让|已成交|2024-06-04 10:00:00|", row(list, 1));
        list = queryJune(container(MineHistoryWeiTuoOrderDeailListFragment.class), 1, 30, 2);
        assertEquals("9961|9801|48200.00|96400.00|2024-06-05 10:00:00|", row(list, 1));
        ContainerActivity borrows = container(MineHistoryBorrowOrderListFragment.class);
        list = queryJune(borrows, 1, 30, 2);
        assertEquals("白银|9970|5|2024-06-06 10:00:00|借货|", row(list, 1));
        screenshot(borrows, "borrow-history");
    }

    /** Paged lists ask for each page once: pulling up for more, and a new query starting at page 1. */
    @Test
    public void pagingLoadsEachPageOnce() throws Exception {
        homeLoggedInAs("900001");
        MineStorageOrderActivity receipts = start(MineStorageOrderActivity.class, new Intent());
        ListView list = waitForRows(receipts, R.id.lv_quote, 11);
        // Pulling up asks for page 2, which adds one receipt: 12 rows.
        pull(receipts.findViewById(R.id.refresh_view), false);
        list = waitForRows(receipts, R.id.lv_quote, 12);
        assertEquals("白银|9711|100|现货|", row(list, 11));
        // The toast count is taken first, so the empty third page must show exactly one new toast
        // and leave the list at 12 rows.
        final int toasts = ShadowToast.shownToastCount();
        pull(receipts.findViewById(R.id.refresh_view), false);
        waitUntil("the empty third page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() == toasts + 1;
            }
        });
        assertEquals(12, list.getAdapter().getCount());

        ContainerActivity flows = container(MineHistoryInOutStockOrderFragment.class);
        // June fills the first page, shown as 1/2; the next page holds one record; a new narrower
        // query starts again at page 1.
        queryJune(flows, 1, 30, 11);
        assertEquals("1/2页", text(flows, R.id.tv_page));
        flows.findViewById(R.id.next_page_btn).performClick();
        list = waitForRows(flows, R.id.lv_quote, 2);
        assertEquals("2/2页", text(flows, R.id.tv_page));
        list = queryJune(flows, 1, 3, 4);
        assertEquals("1/1页", text(flows, R.id.tv_page));
        assertEquals("电解铜|9403|出库|7.00|2024-06-03|", row(list, 1));
    }

    @Test
    public void messagesAndAMessagesDetail() throws Exception {
        final HomePageActivity home = homeLoggedInAs("900001");
        final MineFragment mine = mineTab(home);
        // a push of a new notice marks the 消息 row
        UserInfoManager.parseWebSocketReceiveMessage(home.getApplicationContext(),
                "{\"hd\":{\"pi\":\"15254\",\"rid\":\"0\",\"si\":\"1\"},\"bd\":{\"no\":[{\"nsid\":9399}]}}");
        shadowOf(Looper.getMainLooper()).idle();
        // For this account row 4 is 消息 and row 7 is 仓单, so only the notice badge is shown.
        assertEquals(View.VISIBLE, badge(mine, 4));
        assertEquals(View.GONE, badge(mine, 7));
        tapRow(mine.listView, 4);
        final MineNoticeActivity notices = startNext(home, MineNoticeActivity.class);
        // Opening the notices clears the static refresh flag of MineFragment.
        assertEquals(0, MineFragment.sRefreshFlag);
        // The notice list has no title row: ten notices fill the first page, and a pull-up brings
        // it to twelve.
        ListView list = waitForRows(notices, R.id.lv_quote, 10);
        assertEquals("交易时间调整通知|交易中心|2024-06-20 09:00:00|", row(list, 0));
        pull(notices.findViewById(R.id.refresh_view), false);
        list = waitForRows(notices, R.id.lv_quote, 12);
        pull(notices.findViewById(R.id.refresh_view), false);
        waitToast("没有更多公告");
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("交易规则修订|交易中心|2024-06-09 09:00:00|", row(list, 11));
        screenshot(notices, "messages");
        tapRow(list, 11);
        MineNoticeDetailActivity notice = startNext(notices, MineNoticeDetailActivity.class);
        assertEquals("交易规则修订", text(notice, R.id.tv_title));
        assertEquals("交易规则修订：详见交易中心网站。", text(notice, R.id.tv_content));
        // The time line joins the publisher and the time with four spaces.
        assertEquals("交易中心    2024-06-09 09:00:00", text(notice, R.id.tv_time));
        screenshot(notice, "message-detail");
    }

    /** The visibility of the badge of row i of the mine menu (the list's header is row 0). */
    static int badge(MineFragment mine, int i) {
        return mine.listView.getAdapter().getView(i, null, mine.listView).findViewById(R.id.tvmegnum).getVisibility();
    }

    /** The page's JavaScript calls the screen's "demo" interface. */
    static void callPage(ProgressWebView web, String method, Object... args) throws Exception {
        // The screen registers its bridge under "demo"; the shadow WebView hands back that object.
        Object bridge = shadowOf(web.webview).getJavascriptInterface("demo");
        // Every bridge argument is a String, so the method is found by name and number of
        // arguments.
        Class<?>[] types = new Class<?>[args.length];
        for (int k = 0; k < args.length; k++) {
            types[k] = String.class;
        }
        java.lang.reflect.Method m = bridge.getClass().getDeclaredMethod(method, types);
        // setAccessible allows the call even when the bridge class or method is not public.
        m.setAccessible(true);
        m.invoke(bridge, args);
    }

    /** The page calls its bridge as a WebView does: on a thread of its own. */
    static void callPageFromItsThread(final ProgressWebView web, final String method, final Object... args) throws Exception {
        // An exception from the bridge thread is kept in the array and asserted null after join,
        // so a failure there still fails the test.
        final Exception[] failed = new Exception[1];
        Thread bridge = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    callPage(web, method, args);
                } catch (Exception e) {
                    failed[0] = e;
                }
            }
        });
        bridge.start();
        bridge.join();
        assertNull(failed[0]);
        // Idling afterwards runs whatever the bridge posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page finished loading (as its WebView tells its client). */
    static void pageFinished(ProgressWebView web) {
        // The client is told the page finished with its last URL, which makes the screen run its
        // page setup.
        shadowOf(web.webview).getWebViewClient().onPageFinished(web.webview, shadowOf(web.webview).getLastLoadedUrl());
    }

    @Test
    public void webPagesForMoneyAboutAndSigning() throws Exception {
        HomePageActivity home = homeLoggedInAs("900001");
        MineFragment mine = mineTab(home);
        // Row 5 is 资金运作; for this account it opens the fund page instead of a toast.
        tapRow(mine.listView, 5);
        MoneyInOutActivity money = startNext(home, MoneyInOutActivity.class);
        assertEquals("https://api.trading.example/tradeweb/fundio/bank.html", shadowOf(money.webView.webview).getLastLoadedUrl());
        pageFinished(money.webView);
        // After loading, the screen calls setWinArg with a JSON object carrying the account, the
        // fund id and the current session id.
        String setWinArg = shadowOf(money.webView.webview).getLastLoadedUrl();
        assertTrue(setWinArg, setWinArg.startsWith("javascript:setWinArg('{") && setWinArg.contains("\"userVal\":\"900001\"")
                && setWinArg.contains("\"fid\":9001") && setWinArg.contains("\"sid\":\"" + UserInfoManager.getUserBean(home).getSi() + "\""));
        screenshot(money, "money-in-out");
        callPage(money.webView, "clickOnAndroid", "back", "");
        assertTrue(money.isFinishing());

        // Row 8, 关于, opens the same web screen with a local asset and its own title.
        tapRow(mine.listView, 8);
        MoneyInOutActivity about = startNext(home, MoneyInOutActivity.class);
        assertEquals("file:///android_asset/about.html", shadowOf(about.webView.webview).getLastLoadedUrl());
        assertEquals("关于我们", about.title);

        // a customer yet to sign the bank agreement gets the signing page
        login("100005", "111111");
        tapTab(home, R.id.home_layout);
        mine = mineTab(home);
        drain(home);
        tapRow(mine.listView, 5);
        MineSingAccountActivity sign = startNext(home, MineSingAccountActivity.class);
        assertEquals("https://api.trading.example/tradeweb/fundio/qy.html", shadowOf(sign.webView.webview).getLastLoadedUrl());
        pageFinished(sign.webView);
        // The JSON is passed inside a quoted JavaScript string here, so its quotes appear escaped.
        assertTrue(shadowOf(sign.webView.webview).getLastLoadedUrl().contains("\\\"userVal\\\":\\\"100005\\\""));
        screenshot(sign, "sign");
    }

    @Test
    public void fundFlowsOfTodayThisMonthAndLastMonth() throws Exception {
        HomePageActivity home = homeLoggedInAs("900001");
        // Row 6, 账户信息, opens the fund flows of today.
        tapRow(mineTab(home).listView, 6);
        MineMoneryInOutInfoListActivity flows = startNext(home, MineMoneryInOutInfoListActivity.class);
        ListView list = waitForRows(flows, R.id.lv, 2);
        // Either of today's two flows may come first, so the pattern accepts both ids, both types
        // and both amounts.
        assertTrue(row(list, 0), row(list, 0).matches("920[23]\\|(货款|手续费)\\|-(96000|48)\\.00\\|.*"));
        screenshot(flows, "fund-flows-today");
        chooseRange(flows, 2);
        list = waitForRows(flows, R.id.lv, 1);
        assertTrue(row(list, 0), row(list, 0).startsWith("9201|入金|200000.00|"));
        // The first child of the range chooser shows the chosen range.
        assertEquals("上月资金流水", ((TextView) ((ViewGroup) flows.findViewById(R.id.ll_current_trader)).getChildAt(0)).getText().toString());
        chooseRange(flows, 1);
        waitForRows(flows, R.id.lv, 2);
        screenshot(flows, "fund-flows-this-month");
    }

    /** Opens the range choice of the fund flows and picks item k (0 today, 1 this month, 2 last month). */
    static void chooseRange(MineMoneryInOutInfoListActivity flows, int k) {
        flows.findViewById(R.id.ll_current_trader).performClick();
        ListView choices = (ListView) popup().getContentView().findViewById(R.id.lv);
        // Item k is chosen by clicking its tv_left view, because that view carries the handler.
        choices.getAdapter().getView(k, null, choices).findViewById(R.id.tv_left).performClick();
    }

    @Test
    public void billsOfLadingAndABillsDetail() throws Exception {
        HomePageActivity home = homeLoggedInAs("900001");
        // Row 7, 仓单, opens the bills of lading, which put data at row 0.
        tapRow(mineTab(home).listView, 7);
        MineBillOfLandingOrderActivity bills = startNext(home, MineBillOfLandingOrderActivity.class);
        ListView list = waitForRows(bills, R.id.lv, 2);
        assertEquals("TD9002|白银|20|待审核|2024-06-09 09:00:00|", row(list, 0));
        screenshot(bills, "bills");
        tapRow(list, 1);
        MineBillOfLandingOrderDetailActivity bill = startNext(bills, MineBillOfLandingOrderDetailActivity.class);
        assertEquals("TD9001", text(bill, R.id.puid));
        assertEquals("提货成功", text(bill, R.id.status));
        assertEquals("电解铜", text(bill, R.id.cname));
        assertEquals("上海市黄浦区中山东一路1号", text(bill, R.id.adress));
        screenshot(bill, "bill-detail");
    }

    @Test
    public void bankAccountSigningAndRescission() throws Exception {
        // not yet signed (fund status 4): 账户管理 leads to the signing page
        HomePageActivity home = homeLoggedInAs("100005");
        MineFragment mine = mineTab(home);
        drain(home);
        tapRow(mine.listView, 7);
        MineBankManagerActivity bank = startNext(home, MineBankManagerActivity.class);
        assertEquals("签约", text(bank, R.id.tv_qianjieyue));
        // While the account is unsigned, the card-change entry is hidden.
        assertEquals(View.GONE, bank.findViewById(R.id.yinhang_genghuan).getVisibility());
        screenshot(bank, "bank-unsigned");
        bank.findViewById(R.id.qianyue_jieyue).performClick();
        MineSingAccountActivity sign = startNext(bank, MineSingAccountActivity.class);
        assertEquals("https://api.trading.example/tradeweb/fundio/qy.html", shadowOf(sign.webView.webview).getLastLoadedUrl());
        // the page reports the signing from its own thread: the user is logged out, back home
        callPageFromItsThread(sign.webView, "clickOnAndroid", "S-1");
        assertEquals("签约成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(sign.isFinishing() && bank.isFinishing());
        assertEquals(0, PreferenceUtil.getInt(home, "login", 0));

        // signed through KLT (fund status 1): the same screen, started as Android starts a declared
        // screen, rescinds with the fund password or changes the card
        login("900003", "111111");
        // Started directly with an empty intent rather than from the menu, the screen must find
        // its state by itself.
        final MineBankManagerActivity signed = start(MineBankManagerActivity.class, new Intent());
        assertEquals("解约", text(signed, R.id.tv_qianjieyue));
        screenshot(signed, "bank-signed");
        signed.findViewById(R.id.yinhang_genghuan).performClick();
        MineSingAccountActivity card = startNext(signed, MineSingAccountActivity.class);
        // Changing the card opens the same signing page with an edit query.
        assertEquals("https://api.trading.example/tradeweb/fundio/qy.html?ac=edit", shadowOf(card.webView.webview).getLastLoadedUrl());
        goBack(card);
        signed.findViewById(R.id.qianyue_jieyue).performClick();
        final View popup = popup().getContentView();
        ((TextView) popup.findViewById(R.id.et_pwd)).setText("654321");
        popup.findViewById(R.id.btnPointSubmit).performClick();
        // A wrong fund password is refused when the reply arrives.
        waitToast("资金密码错误");
        // The popup is opened again for the second attempt.
        signed.findViewById(R.id.qianyue_jieyue).performClick();
        View again = popup().getContentView();
        ((TextView) again.findViewById(R.id.et_pwd)).setText("123456");
        again.findViewById(R.id.btnPointSubmit).performClick();
        waitToast("解约成功，请重新登录");
        assertTrue(signed.isFinishing());
        assertEquals(0, PreferenceUtil.getInt(signed, "login", 0));

        // the account must sign again: its menu has 账户管理 once more
        login("900003", "111111");
        tapTab(home, R.id.home_layout);
        mine = mineTab(home);
        // After rescission the account's menu shows 账户管理 again, as for an unsigned account.
        assertEquals("成交列表|正挂单|报表|消息|资金运作|账户信息|账户管理|仓单|关于|修改密码|注销|", menu(mine));
    }
}
