/*
 * Exercises the home page's listings tab and the listing detail. The tests cover browsing by side,
 * paging and pull-to-refresh, the filter screen, taking a listing after logging in, the refusals,
 * and the limit-price entry. The public static helpers are shared with other tests; StartJobTest,
 * for one, uses list and busy. Most waits poll a condition that includes !busy, meaning no loading
 * dialog is up, so a reply is fully applied before the next step. Row 0 of the list is a title
 * row, so listing rows are read from index 1.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.viewController;

import static com.solrevik.newtradingmode.JobTestSupport.drain;
import static com.solrevik.newtradingmode.JobTestSupport.login;
import static com.solrevik.newtradingmode.JobTestSupport.popup;
import static com.solrevik.newtradingmode.JobTestSupport.screenshot;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.startNext;
import static com.solrevik.newtradingmode.JobTestSupport.text;
import static com.solrevik.newtradingmode.JobTestSupport.waitFinishing;
import static com.solrevik.newtradingmode.JobTestSupport.waitToast;
import static com.solrevik.newtradingmode.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.common.util.AndroidUiUtils;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.conductioMode.LoginActivity;
import com.solrevik.newtradingmode.mode.PublishListedMode.bean.SpinnerItem;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.marketListingMode.popup.ListingEntryPopup;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketListingJobTest {

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    /** The home page with its listings tab filled (the goods cache too, for the names). */
    public static HomePageActivity home() throws Exception {
        final HomePageActivity home = start(HomePageActivity.class, new Intent());
        waitUntil("the listings and the goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A count above 1 means at least one listing besides the title row. The goods
                // cache must also be filled, because the rows show goods names from it.
                return list(home).getCount() > 1 && !UserInfoManager.findAllStatusGoodsData2(home).isEmpty()
                        && !busy(home);
            }
        });
        return home;
    }

    /** Whether the screen's loading dialog is up, i.e. a request of it is still pending. */
    public static boolean busy(NTActivity activity) {
        try {
            // The private loadingDialog field of NTActivity is read by reflection. A missing field
            // or failed access surfaces as IllegalStateException, and a null dialog counts as not
            // busy.
            Field field = NTActivity.class.getDeclaredField("loadingDialog");
            field.setAccessible(true);
            Dialog dialog = (Dialog) field.get(activity);
            return dialog != null && dialog.isShowing();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The position in a spinner of the item with that name. */
    public static int position(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Every item is cast to SpinnerItem and matched on getName; the first match wins. When
            // nothing matches, an AssertionError names the item.
            if (name.equals(((SpinnerItem) spinner.getItemAtPosition(i)).getName())) {
                return i;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    public static ListView list(HomePageActivity home) {
        return (ListView) home.findViewById(R.id.lv_quote);
    }

    static String page(HomePageActivity home) {
        // The page label reads like "2/5页": the current page, a slash, the page count and 页.
        return ((TextView) home.findViewById(R.id.tv_page)).getText().toString();
    }

    /** The position of a listing in the list shown. */
    public static int rowOf(ListView list, int listId) {
        // Starts at 1 to skip the title row and returns the first row with that listId. The
        // AssertionError thrown when none matches is what showRow catches to move to the next
        // page.
        for (int i = 1; i < list.getCount(); i++) {
            if (((ListingInfoBean) list.getAdapter().getItem(i)).getListId() == listId) {
                return i;
            }
        }
        throw new AssertionError("listing " + listId + " is not shown");
    }

    /** Waits until the page text is the given one and no request is pending. */
    static void waitPage(final HomePageActivity home, final String prefix) throws Exception {
        waitUntil("page " + prefix, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // startsWith with the slash included keeps "2/" from matching "12/5页".
                return page(home).startsWith(prefix) && !busy(home);
            }
        });
    }

    /** A finger pulling the list down far enough to refresh. */
    static void pullDown(View layout) {
        // All events share one down time. The finger moves from y=10 through y=40, 100 … 400 in
        // 60-pixel steps, with event times t + y, and lifts at y=400.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 400; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 400, 0));
    }

    @Test
    public void browseListingsBySidePageAndRefresh() throws Exception {
        final HomePageActivity home = home();
        ListView list = list(home);
        // the buy tab lists what is offered for sale, 20 a page, newest first
        assertEquals(21, list.getCount());
        for (int i = 1; i < list.getCount(); i++) {
            assertEquals(2, ((ListingInfoBean) list.getAdapter().getItem(i)).getBsFlag());
        }
        // A fresh row view is built with no convertView, so its texts come straight from the
        // adapter's binding for listing 7819.
        View row = list.getAdapter().getView(rowOf(list, 7819), null, list);
        assertEquals("电解铜\nCU", ((TextView) row.findViewById(R.id.tv_goodsname)).getText().toString());
        assertEquals("47980", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("10", ((TextView) row.findViewById(R.id.tv_change)).getText().toString());
        assertEquals(home.getString(R.string.list_listed_direction_sell), ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        // Dropping "1/" leaves the count, for example "5页". The assertion needs more than one page
        // for the paging below, and "12页" still passes since it does not start with "1页".
        String pages = page(home).substring(2);
        assertTrue(pages, !pages.startsWith("1页"));
        screenshot(home, "buy-page1");

        home.findViewById(R.id.next_page_btn).performClick();
        waitPage(home, "2/");
        assertTrue(list.getCount() > 1);
        screenshot(home, "buy-page2");
        home.findViewById(R.id.pre_page_btn).performClick();
        waitPage(home, "1/");
        // On page 1 the previous button only raises a toast, which is read right after the click
        // without any wait.
        home.findViewById(R.id.pre_page_btn).performClick();
        assertEquals("已经是第一页了，试试下拉刷新吧～", ShadowToast.getTextOfLatestToast());

        // pulling down reloads the page
        Object shown = list.getAdapter().getItem(1);
        pullDown(home.findViewById(R.id.refresh_view));
        waitUntil("the reload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !busy(home) && list(home).getAdapter().getItem(1) != null;
            }
        });
        // assertNotSame compares references, so the reload passes even if the server returns the
        // same data.
        assertNotSame(shown, list.getAdapter().getItem(1));

        // the sell tab lists what is wanted
        home.findViewById(R.id.market_btn_sell).performClick();
        waitUntil("the wanted listings", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After switching sides the first listing row must carry bsFlag 1; the loop below
                // checks every row.
                return !busy(home) && ((ListingInfoBean) list(home).getAdapter().getItem(1)).getBsFlag() == 1;
            }
        });
        for (int i = 1; i < list.getCount(); i++) {
            assertEquals(1, ((ListingInfoBean) list.getAdapter().getItem(i)).getBsFlag());
        }
        screenshot(home, "sell-page1");
    }
    @Test
    public void filterListingsByGoodsBrandAccountAndSide() throws Exception {
        final HomePageActivity home = home();
        home.findViewById(R.id.tvTopLeft).performClick();
        // The intent is kept so receiveResult can match the result to the request the home page
        // made.
        Intent asked = shadowOf(home).peekNextStartedActivity();
        final ListingFilterActivity filter = startNext(home, ListingFilterActivity.class);
        final Spinner goods = (Spinner) filter.findViewById(R.id.list_commodity_name);
        goods.setSelection(position(goods, "电解铜"));
        waitUntil("the brands of the goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Choosing the goods loads its brands; the brand spinner is read only after it
                // holds 3 items.
                return ((Spinner) filter.findViewById(R.id.list_brand)).getCount() == 3;
            }
        });
        Spinner brand = (Spinner) filter.findViewById(R.id.list_brand);
        brand.setSelection(position(brand, "江铜"));
        ((EditText) filter.findViewById(R.id.list_person)).setText("700002");
        ((RadioButton) filter.findViewById(R.id.segmentDirectionButton3)).setChecked(true);
        screenshot(filter, "filter");
        filter.findViewById(R.id.btn).performClick();
        waitFinishing("the filtered listings", filter);
        // The filter screen finishes without delivering its result here, so the result intent is
        // handed to the home page by hand.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        ListView list = list(home);
        // 20 rows are the title row plus 19 matches, all on one page as "1/1页" confirms.
        assertEquals(20, list.getCount());
        for (int i = 1; i < list.getCount(); i++) {
            ListingInfoBean listing = (ListingInfoBean) list.getAdapter().getItem(i);
            assertEquals("700002", listing.getAcc());
            assertEquals(101, listing.getCtid());
            assertEquals(1, listing.getBid());
            assertEquals(2, listing.getBsFlag());
        }
        assertEquals("1/1页", page(home));
        screenshot(home, "filtered");
    }

    /** The row of a listing on the listings tab, paging to it from the first page. */
    public static int showRow(HomePageActivity home, int listId) throws Exception {
        ListView list = list(home);
        int row = -1;
        // Pages back to page 1 first. Each click waits for the current number minus one, so "3/5页"
        // waits for "2/".
        while (!page(home).startsWith("1/")) {
            home.findViewById(R.id.pre_page_btn).performClick();
            waitPage(home, (AppUtils.toInt(page(home).substring(0, page(home).indexOf('/'))) - 1) + "/");
        }
        while (row < 0) {
            try {
                row = rowOf(list, listId);
            } catch (AssertionError notHere) {
                String shown = page(home);
                // The count is cut out between '/' and '页'; in "5/5页" it is "5", and a label
                // starting with "5/" is the last page. The search fails there, and otherwise the
                // next page is requested and awaited as the current number plus one.
                assertTrue("listing " + listId + " is on no page", !shown.startsWith(shown.substring(shown.indexOf('/') + 1, shown.indexOf('页')) + "/"));
                home.findViewById(R.id.next_page_btn).performClick();
                waitPage(home, (AppUtils.toInt(shown.substring(0, shown.indexOf('/'))) + 1) + "/");
            }
        }
        return row;
    }

    /** The detail of a listing as its row opens it. */
    static ListingDetailActivity open(HomePageActivity home, int listId) throws Exception {
        ListView list = list(home);
        int row = showRow(home, listId);
        // what the home page started before (the login and its pages) is not looked at here
        drain(home);
        // The freshly built row view is clicked with the row index as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return startNext(home, ListingDetailActivity.class);
    }

    /** The screen is left (for the login) and shown again, as Android pauses and resumes it. */
    public static void comeBack(Activity activity) throws Exception {
        // The activity's private mInstrumentation field is read by reflection to call pause and
        // then resume directly. No stop or restart runs between them.
        Field field = Activity.class.getDeclaredField("mInstrumentation");
        field.setAccessible(true);
        Instrumentation instrumentation = (Instrumentation) field.get(activity);
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
    }

    /** Saves a picture of a popup's content to target/screens/NAME.png. */
    public static void shot(View view, String name) throws Exception {
        // The popup's enter animation is cleared so the picture shows its final state.
        view.findViewById(R.id.pop_layout).clearAnimation();
        // The width is fixed at 320 and the height left unbounded, so all of the content is
        // measured before it is laid out at that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        screenshot(view, name);
    }

    /** The first view of that id on the screen that is shown (a screen may hold a hidden one too). */
    public static View shown(View view, int id) {
        // Depth-first, parent before children, returning the first visible match. isShown also
        // needs every ancestor visible, and null comes back when there is none.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void viewAListingAndTakeItAfterLoggingIn() throws Exception {
        final HomePageActivity home = home();
        final ListingDetailActivity detail = open(home, 7801);
        assertEquals("7801", text(detail, R.id.list_id));
        assertEquals("70000", text(detail, R.id.list_person));
        assertEquals("电解铜", text(detail, R.id.list_list_name));
        assertEquals("1#", text(detail, R.id.list_list_specification));
        assertEquals("江铜", text(detail, R.id.list_list_brand));
        assertEquals("安徽", text(detail, R.id.list_list_provence));
        assertEquals("天津仓", text(detail, R.id.list_trade_storage));
        assertEquals("47800", text(detail, R.id.list_list_price));
        assertEquals("10", text(detail, R.id.list_list_num));
        // nobody logged in: no book, and taking asks for the login first
        assertEquals(View.GONE, detail.findViewById(R.id.fiveLevelLine).getVisibility());
        detail.findViewById(R.id.list_buy).performClick();
        // getNextStartedActivity consumes the login intent, so it does not linger for later
        // startNext calls.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        login("700001", "777777");
        // The detail is resumed after the login and then loads its book, which the wait below
        // checks.
        comeBack(detail);
        waitUntil("the book", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first sell level must equal the listing price, 47800, before the book counts
                // as loaded.
                return "47800".equals(text(detail, R.id.tv_sell_1)) && !busy(detail);
            }
        });
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fiveLevelLine).getVisibility());
        assertEquals("47810", text(detail, R.id.tv_sell_2));
        assertTrue(AppUtils.toDouble(text(detail, R.id.tv_sell_num_1)) >= 10);
        screenshot(detail, "detail");

        detail.findViewById(R.id.list_buy).performClick();
        View entry = popup().getContentView();
        ((EditText) entry.findViewById(R.id.tv_count)).setText("1");
        // One press of the add button raises the typed count from 1 to 2, and the amount becomes 2
        // × 47800 = 95600.00.
        entry.findViewById(R.id.btn_add_1).performClick();
        assertEquals("2", ((EditText) entry.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("95600.00", ((TextView) entry.findViewById(R.id.money_fee)).getText().toString());
        assertEquals("47.80元", ((TextView) entry.findViewById(R.id.list_fee)).getText().toString());
        shot(entry, "entry");
        entry.findViewById(R.id.btn_submit).performClick();
        View confirm = popup().getContentView();
        // The confirm popup repeats the count of 2 from the entry.
        assertEquals("2", ((TextView) confirm.findViewById(R.id.tvConductionDirection)).getText().toString());
        shot(confirm, "confirm");
        confirm.findViewById(R.id.btnPointSubmit).performClick();
        waitToast("委托摘牌成功");
        // the deal's push: the detail and the listings tab under it show what is left
        waitUntil("the pushed quantity", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The 2 taken leave 10 − 2 = 8, and that must show both on the detail and in the
                // row of 7801 on the listings tab underneath.
                ListView list = list(home);
                return "8".equals(text(detail, R.id.list_list_num))
                        && ((ListingInfoBean) list.getAdapter().getItem(rowOf(list, 7801))).getQty() == 8;
            }
        });
        screenshot(detail, "taken");
    }

    @Test
    public void takingIsRefusedForOwnListingsSuppliersBuyingAndMissingHoldings() throws Exception {
        final HomePageActivity home = home();
        // As 700002, taking 7801 and 7840 must each be refused with their own reason.
        login("700002", "777777");
        ListingDetailActivity detail = open(home, 7801);
        detail.findViewById(R.id.list_buy).performClick();
        refused(detail, "不可摘自己的挂牌单");
        detail = open(home, 7840);
        detail.findViewById(R.id.list_buy).performClick();
        refused(detail, "现货商只能摘买牌");

        // After switching to 700001, submitting the entry without a count is refused. Listing 5004
        // is then reached on the wanted side.
        login("700001", "777777");
        detail = open(home, 7803);
        detail.findViewById(R.id.list_buy).performClick();
        popup().getContentView().findViewById(R.id.btn_submit).performClick();
        refused(detail, "请输入数量");
        home.findViewById(R.id.market_btn_sell).performClick();
        waitUntil("the wanted listings", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !busy(home) && ((ListingInfoBean) list(home).getAdapter().getItem(1)).getBsFlag() == 1;
            }
        });
        detail = open(home, 5004);
        detail.findViewById(R.id.list_buy).performClick();
        refused(detail, "没有挂牌单对应产品的库存");
    }

    /** Taking showed the reason it is refused; the detail is left. */
    static void refused(ListingDetailActivity detail, String reason) {
        // Only the latest toast is read, so the refusal must be raised by the click itself.
        assertEquals(reason, ShadowToast.getTextOfLatestToast());
        detail.backClick();
    }

    @Test
    public void theLimitPriceEntryTakesAtTheListingPriceOnlyWhenItReachesIt() throws Exception {
        HomePageActivity home = home();
        login("700001", "777777");
        final ListingDetailActivity detail = open(home, 7802);
        // the entry popup with the limit-price choice, as the code offers it
        ListingEntryPopup entry = new ListingEntryPopup(detail, (ListingInfoBean) detail.getIntent().getSerializableExtra("SelectedGoodsKey"), 1);
        entry.setListener(detail);
        entry.setPrice(47810);
        entry.updatePriceField();
        AndroidUiUtils.showPopupAtTop(entry, detail);
        View view = entry.getContentView();
        ((RadioButton) view.findViewById(R.id.segmentButton2)).setChecked(true);
        ((EditText) view.findViewById(R.id.tv_count)).setText("3");
        ((EditText) view.findViewById(R.id.listprice)).setText("47000");
        // the amount follows the typed price
        assertEquals(AppUtils.formatDoubleWithDigits(3 * 47000, 2), ((TextView) view.findViewById(R.id.money_fee)).getText().toString());
        shot(view, "limit-entry");
        view.findViewById(R.id.btn_submit).performClick();
        popup().getContentView().findViewById(R.id.btnPointSubmit).performClick();
        // A limit of 47000 is below the listing price, so the order is refused.
        waitToast("限价未达到挂牌价格");

        entry = new ListingEntryPopup(detail, (ListingInfoBean) detail.getIntent().getSerializableExtra("SelectedGoodsKey"), 1);
        entry.setListener(detail);
        AndroidUiUtils.showPopupAtTop(entry, detail);
        view = entry.getContentView();
        ((RadioButton) view.findViewById(R.id.segmentButton2)).setChecked(true);
        ((EditText) view.findViewById(R.id.tv_count)).setText("3");
        ((EditText) view.findViewById(R.id.listprice)).setText("47900");
        view.findViewById(R.id.btn_submit).performClick();
        popup().getContentView().findViewById(R.id.btnPointSubmit).performClick();
        // A limit of 47900 reaches the price and is accepted.
        waitToast("委托摘牌成功");
        waitUntil("the pushed quantity", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 3 more are taken from 7802, and the detail must show 7 left.
                return "7".equals(text(detail, R.id.list_list_num));
            }
        });

        // a listing whose price may be changed: with the price cleared the amount stays open
        detail.backClick();
        ListingDetailActivity editable = open(home, 55001);
        editable.findViewById(R.id.list_buy).performClick();
        view = popup().getContentView();
        ((TextView) view.findViewById(R.id.list_price)).setText("");
        ((EditText) view.findViewById(R.id.tv_count)).setText("3");
        // With the price field emptied the amount shows "--" rather than a number.
        assertEquals("--", ((TextView) view.findViewById(R.id.money_fee)).getText().toString());
    }
}
