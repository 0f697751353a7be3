/*
 * Robolectric tests that walk through the home page's trade tab: listing orders (change, withdraw
 * one, withdraw all), holdings (pick-up request, then a transfer listing) and open entrusts
 * (cancel one). Each test logs in, opens a sub-tab through tradeTab, waits for list rows and
 * checks their "|"-joined text. It then opens detail screens with startNext, clicks their buttons
 * and waits for the toast that confirms each server action. Row 0 of every list is the title row,
 * so a list showing only 1 row has no entries left.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import static com.solrevik.newtradingmode.JobTestSupport.child;
import static com.solrevik.newtradingmode.JobTestSupport.confirm;
import static com.solrevik.newtradingmode.JobTestSupport.homeLoggedInAs;
import static com.solrevik.newtradingmode.JobTestSupport.popup;
import static com.solrevik.newtradingmode.JobTestSupport.row;
import static com.solrevik.newtradingmode.JobTestSupport.screenshot;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.startNext;
import static com.solrevik.newtradingmode.JobTestSupport.text;
import static com.solrevik.newtradingmode.JobTestSupport.waitForRows;
import static com.solrevik.newtradingmode.JobTestSupport.waitToast;
import static com.solrevik.newtradingmode.JobTestSupport.waitUntil;
import static com.solrevik.newtradingmode.mode.mineMode.viewController.MineTabJobTest.goBack;
import static com.solrevik.newtradingmode.mode.mineMode.viewController.MineTabJobTest.pull;
import static com.solrevik.newtradingmode.mode.mineMode.viewController.MineTabJobTest.tapRow;
import static com.solrevik.newtradingmode.mode.mineMode.viewController.MineTabJobTest.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.common.activity.ContainerActivity;
import com.solrevik.newtradingmode.mode.PublishListedMode.PublishActivity;
import com.solrevik.newtradingmode.mode.PublishListedMode.PublishListedFragment;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.mainMode.viewController.TradeFragment;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The trade tab (home page tab 3): my listing orders, holdings and open entrusts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTradeJobTest {

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    /** The sub-tab of the trade tab that the tap on tabId shows. */
    static <T extends Fragment> T tradeTab(HomePageActivity home, int tabId, Class<T> cls) throws Exception {
        // Select the trade tab first, because the cast on the next line expects
        // home.activeFragment to be a TradeFragment.
        tapTab(home, R.id.find_layout);
        TradeFragment trade = (TradeFragment) home.activeFragment;
        trade.getView().findViewById(tabId).performClick();
        // Running the queued main-looper work lets the fragment switch posted by the click finish
        // before child() looks for the sub-tab fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return child(trade, cls);
    }

    @Test
    public void myListingOrdersChangeCancelAndCancelAll() throws Exception {
        // The rows and ids asserted below are this account's data.
        HomePageActivity home = homeLoggedInAs("900004");
        MineListeingOrderFragment listings = tradeTab(home, R.id.tvListingTrades, MineListeingOrderFragment.class);
        // Four rows means the title plus three listings. Withdrawing one leaves 3 rows, the dialog
        // then counts 2 listings, and withdrawing all leaves just the title (1 row).
        ListView list = waitForRows(listings.getView(), R.id.lv_quote, 4);
        // Row text reads product|price|quantity|side.
        assertTrue(row(list, 1), row(list, 1).startsWith("电解铜|48500|5|卖"));
        screenshot(home, "listing-orders");

        // a listing's detail: change it (the publish screen in its change form), then withdraw it
        tapRow(list, 2);
        // Peeking keeps the intent that opened the detail without consuming it, because
        // receiveResult needs that same intent later.
        Intent opened = shadowOf(home).peekNextStartedActivity();
        MineListeingOrderDetailActivity detail = startNext(home, MineListeingOrderDetailActivity.class);
        assertEquals("9502", text(detail, R.id.list_id));
        assertEquals("48400", text(detail, R.id.list_list_price));
        screenshot(detail, "listing-detail");
        detail.findViewById(R.id.orderedit).performClick();
        Intent change = shadowOf(detail).peekNextStartedActivity();
        // The change button reuses the publish screen in change mode. It passes the trade type and
        // the listing bean, whose id 9502 matches the detail shown.
        assertEquals(PublishListedFragment.TradeType.ChangePublishListTradeType, change.getSerializableExtra("PublishTradeTypeKey"));
        assertEquals(9502, ((ListingInfoBean) change.getSerializableExtra("changePublishListBeanKey")).getListId());
        PublishActivity publish = startNext(detail, PublishActivity.class);
        screenshot(publish, "change-listing");
        // Leaving the publish screen unchanged returns to the detail, so the withdraw button below
        // is clicked there.
        goBack(publish);

        detail.findViewById(R.id.orderedit_revocation).performClick();
        // The withdraw button asks first; confirm() accepts that dialog before the request is
        // sent.
        confirm();
        waitToast("撤销挂牌单成功");
        assertTrue(detail.isFinishing());
        // Hand result code 1 for the original intent back to home, as if the finished detail had
        // returned. The list is then expected to drop to 3 rows.
        shadowOf(home).receiveResult(opened, 1, null);
        list = waitForRows(listings.getView(), R.id.lv_quote, 3);
        assertTrue(row(list, 2), row(list, 2).startsWith("电解铜|48300|5|"));

        // 一键撤销 withdraws the rest
        listings.getView().findViewById(R.id.cancle_all_order).performClick();
        // The withdraw-all dialog counts the listings that are still open: 3 rows minus the title
        // gives 2.
        assertEquals("是否一键撤销当前所有共2笔挂牌单？", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        confirm();
        waitForRows(listings.getView(), R.id.lv_quote, 1);
        screenshot(home, "all-withdrawn");
    }

    @Test
    public void holdingsPickUpAndATransferListing() throws Exception {
        HomePageActivity home = homeLoggedInAs("900005");
        MineTraderSupplierInbentoryFragment holdings = tradeTab(home, R.id.tvInventoryTrade, MineTraderSupplierInbentoryFragment.class);
        // at once from the holdings the login saved, under the title row
        ListView list = (ListView) holdings.getView().findViewById(R.id.lv_quote);
        // No wait is needed here: the holding saved at login is already in the adapter, as the
        // title plus one holding.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(row(list, 1), row(list, 1).startsWith("电解铜\n9751|30|30|上海仓|"));
        // The list may reload from the network, so wait again and still expect the same 2 rows.
        waitForRows(holdings.getView(), R.id.lv_quote, 2);
        screenshot(home, "holdings");

        tapRow(list, 1);
        MineTraderSupplierInbentoryDetailActivity detail = startNext(home, MineTraderSupplierInbentoryDetailActivity.class);
        assertEquals("9751", text(detail, R.id.tv_hold_id));
        screenshot(detail, "holding-detail");
        // The top-right button opens the pick-up popup; its quantity and address fields are filled
        // before submit.
        detail.findViewById(R.id.tvTopRight).performClick();
        View popup = popup().getContentView();
        ((TextView) popup.findViewById(R.id.tv_count)).setText("5");
        ((TextView) popup.findViewById(R.id.adress)).setText("上海市黄浦区中山东一路1号");
        popup.findViewById(R.id.btn_submit).performClick();
        waitToast("提货申请成功");
        assertTrue(detail.isFinishing());

        // a transfer listing of the holding, at its average deal price
        tapRow(list, 1);
        detail = startNext(home, MineTraderSupplierInbentoryDetailActivity.class);
        detail.findViewById(R.id.deal_transfer_order).performClick();
        final MineOrderDealTransferSubDetailActivity transfer = startNext(detail, MineOrderDealTransferSubDetailActivity.class);
        // The average deal price arrives after the screen opens, so poll until the price field is
        // no longer empty.
        waitUntil("the average price", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(transfer, R.id.tv_price).length() > 0;
            }
        });
        // The suggested quantity field shows "*20".
        assertEquals("*20", text(transfer, R.id.suggest_num));
        screenshot(transfer, "transfer-listing");
        transfer.findViewById(R.id.btn_submit).performClick();
        waitToast("发布成功");
        // Return from the holding detail before opening the deal list on its own.
        goBack(detail);

        // dealer type 4's 浮亏 list holds it now
        Intent intent = new Intent();
        intent.putExtra("fragmentClassKey", MineListeingOrderFragment.class.getName());
        intent.putExtra("TITLEKEY", "浮亏");
        intent.putExtra("orderType", MineListeingOrderFragment.ListingOrderType.DealListingOrderList);
        ContainerActivity deals = start(ContainerActivity.class, intent);
        // The fragment is attached under the activity's content view, so search for the list from
        // there.
        ListView dealt = waitForRows(deals.findViewById(android.R.id.content), R.id.lv_quote, 2);
        // The transfer listing just published shows its quantity of 20.
        assertTrue(row(dealt, 1), row(dealt, 1).contains("|20|"));
        screenshot(deals, "transfer-listed");
    }

    @Test
    public void openEntrustsAndCancellingOne() throws Exception {
        HomePageActivity home = homeLoggedInAs("900006");
        MineListeingWeiTuoOrderFragment entrusts = tradeTab(home, R.id.tvOpenTrades, MineListeingWeiTuoOrderFragment.class);
        ListView list = waitForRows(entrusts.getView(), R.id.lv_quote, 2);
        // The exact match includes the empty trailing fields of an entrust row.
        assertEquals("白银|3830.00|10|已委托||", row(list, 1));
        screenshot(home, "open-entrusts");
        tapRow(list, 1);
        MineListeingWeiTuoOrderDetailActivity detail = startNext(home, MineListeingWeiTuoOrderDetailActivity.class);
        assertEquals("已委托", text(detail, R.id.weituo_status));
        screenshot(detail, "entrust-detail");
        // On this detail the cancel request is sent straight away, with no confirm dialog.
        detail.findViewById(R.id.quedin_button_title).performClick();
        waitToast("撤销委托单成功");
        assertTrue(detail.isFinishing());
        // No result is delivered back here, so a pull-to-refresh reloads the list, which should
        // then hold only the title row.
        pull(entrusts.getView().findViewById(R.id.refresh_view), true);
        waitForRows(entrusts.getView(), R.id.lv_quote, 1);
    }
}
