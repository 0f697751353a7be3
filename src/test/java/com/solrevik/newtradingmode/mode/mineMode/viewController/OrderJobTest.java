/*
 * Drives the mine-menu order screens under Robolectric. Each test logs an account in with
 * homeLoggedInAs, then starts the activity (or a fragment inside ContainerActivity) directly. It
 * waits for the list to fill, compares row texts, clicks a row, and checks the detail activity
 * that startNext returns. Several tests then act on an order (give goods back, confirm, cancel,
 * agree or reject a bid) and reload the list to see the new state. Where other tests change the
 * same data, as the file's own comments note, assertions read the quantity from the shown row or
 * the saved holding instead of a fixed number.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import static com.solrevik.newtradingmode.JobTestSupport.confirm;
import static com.solrevik.newtradingmode.JobTestSupport.container;
import static com.solrevik.newtradingmode.JobTestSupport.homeLoggedInAs;
import static com.solrevik.newtradingmode.JobTestSupport.popup;
import static com.solrevik.newtradingmode.JobTestSupport.row;
import static com.solrevik.newtradingmode.JobTestSupport.screenshot;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.startNext;
import static com.solrevik.newtradingmode.JobTestSupport.text;
import static com.solrevik.newtradingmode.JobTestSupport.texts;
import static com.solrevik.newtradingmode.JobTestSupport.waitForRows;
import static com.solrevik.newtradingmode.JobTestSupport.waitToast;
import static com.solrevik.newtradingmode.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.common.activity.ContainerActivity;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The order screens of the mine menu that no button opens: started as Android or the app can start them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobTest {

    /**
     * Every test runs inside the rule that JobTestSupport.isolation() returns.
     */
    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    /**
     * Polls through waitUntil until the adapter reports at least count rows; the count also labels
     * the wait. The check is >= so extra rows never stall it, and the adapter is read again on
     * each poll. Tests that read row 1 wait for 2 rows, so that index 1 exists.
     */
    static void waitRows(final ListView list, final int count) throws Exception {
        waitUntil(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() >= count;
            }
        });
    }

    @Test
    public void installmentOrdersListTheBoughtInstallmentsWithTheirDetail() throws Exception {
        homeLoggedInAs("500002");
        MineAgingOrderActivity screen = start(MineAgingOrderActivity.class, new Intent());
        ListView list = (ListView) screen.findViewById(R.id.lv_quote);
        // Two rows are awaited because the assertion reads index 1.
        waitRows(list, 2);
        screenshot(screen, "installments");
        // Each expected row string gives the row's field texts, each followed by a |, and is
        // compared exactly.
        assertEquals("36000.00(定金)|2024-05-20 10:00:00|30.00%|3|30|120000.00|", row(list, 1));
        // Clicking through the shadow fires the list's item click listener, which opens the
        // detail; startNext is then expected to yield the activity that this click launched.
        shadowOf(list).performItemClick(1);
        MineAgingOrderDetailActivity detail = startNext(screen, MineAgingOrderDetailActivity.class);
        screenshot(detail, "installment-detail");
        assertEquals("500003", text(detail, R.id.list_id));
        assertEquals("500002", text(detail, R.id.delist_id));
        assertEquals("56000.00", text(detail, R.id.left_return_money));
        assertEquals("1", text(detail, R.id.already_return));
        // The trailing space is part of the shown text and is compared as is.
        assertEquals("2024-07-19 ", text(detail, R.id.next_return_time));
    }

    @Test
    public void borrowedGoodsListTheBorrowingsAndGiveBackPartOfOne() throws Exception {
        homeLoggedInAs("500002");
        MineBorrowListedOrderActivity screen = start(MineBorrowListedOrderActivity.class, new Intent());
        ListView list = (ListView) screen.findViewById(R.id.lv_quote);
        waitRows(list, 2);
        screenshot(screen, "borrowed");
        // startsWith checks only the good, the counterpart, the quantity 20 and the time, and
        // leaves the rest of the row free.
        assertTrue(row(list, 1), row(list, 1).startsWith("白银|500003|20|2024-06-01 10:00:00|"));
        shadowOf(list).performItemClick(1);
        MineBorrowListedOrderDetailActivity detail = startNext(screen, MineBorrowListedOrderDetailActivity.class);
        screenshot(detail, "borrowed-detail");
        assertEquals("59001", text(detail, R.id.conductio_5015_id));
        // The quantity popup is first given 25, more than the 20 the row shows, and the submit
        // must be refused with a toast.
        detail.findViewById(R.id.returnback).performClick();
        ((TextView) detail.quantityPopup.getContentView().findViewById(R.id.listpoint)).setText("25");
        detail.quantityPopup.getContentView().findViewById(R.id.btn_submit).performClick();
        assertEquals("输入的还货数量不正确", ShadowToast.getTextOfLatestToast());
        // The return button is clicked again to reopen the popup for a valid amount of 5.
        detail.findViewById(R.id.returnback).performClick();
        ((TextView) detail.quantityPopup.getContentView().findViewById(R.id.listpoint)).setText("5");
        detail.quantityPopup.getContentView().findViewById(R.id.btn_submit).performClick();
        // Waiting for the success toast makes sure the return was handled before the list is
        // started again.
        waitToast("还货成功");

        // A newly started list loads afresh, so the row must show 20 minus 5, giving 15.
        list = (ListView) start(MineBorrowListedOrderActivity.class, new Intent()).findViewById(R.id.lv_quote);
        waitRows(list, 2);
        assertTrue(row(list, 1), row(list, 1).startsWith("白银|500003|15|"));
    }

    @Test
    public void borrowHistoryListsTheBorrowsAndReturnsOfTheBorrower() throws Exception {
        homeLoggedInAs("500002");
        MineBorrowOrderHisActivity screen = start(MineBorrowOrderHisActivity.class, new Intent());
        ListView list = (ListView) screen.findViewById(R.id.lv_quote);
        // Four rows are awaited, and the loop searches from index 1, so the return entry of order
        // 59000 may sit in any later row.
        waitRows(list, 4);
        screenshot(screen, "borrow-order-history");
        // found stays 0 when no row matches, which the assertion rejects; if several rows match,
        // the last one is kept.
        int found = 0;
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            if (row(list, i).startsWith("白银|59000|-10|2024-05-09 15:00:00|")) {
                found = i;
            }
        }
        assertTrue("no return of 59000", found > 0);
        shadowOf(list).performItemClick(found);
        MineBorrowOrderHisDetailActivity detail = startNext(screen, MineBorrowOrderHisDetailActivity.class);
        screenshot(detail, "borrow-history-detail");
        // The detail shows the lender, the borrower and the borrow order id of the entry that was
        // clicked.
        assertEquals("500003", text(detail, R.id.conductio_person_title));
        assertEquals("500002", text(detail, R.id.borrow_id));
        assertEquals("59000", text(detail, R.id.borrow_list_id));
    }

    @Test
    public void delistedOrdersListTheAccountsListingsWithTheirDetail() throws Exception {
        homeLoggedInAs("500001");
        MineDelistedOrderActivity screen = start(MineDelistedOrderActivity.class, new Intent());
        // Here waitForRows finds the list by id and waits for 2 rows in one call.
        ListView list = waitForRows(screen, R.id.lv_quote, 2);
        screenshot(screen, "delisted");
        // other jobs take from this listing, so its quantity is the one the row shows
        String shown = row(list, 1);
        // The regex fixes the good, price 48200 and side, but accepts any digits for the quantity,
        // because other tests change it.
        assertTrue(shown, shown.matches("电解铜\\|48200\\|\\d+\\|卖\\|.*"));
        // The click only expands the row; the detail opens from button4 below.
        shadowOf(list).performItemClick(1);
        // getView builds a fresh view for position 1, so the visibility checked comes from the
        // adapter's state after the click, not from the view on screen.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.expading_button).getVisibility());
        row.findViewById(R.id.button4).performClick();
        MineDelistedOrderDetailActivity detail = startNext(screen, MineDelistedOrderDetailActivity.class);
        screenshot(detail, "delisted-detail");
        // The detail's name, price, quantity and direction, joined with | in that order, must
        // begin the row text. This ties the list and the detail to the same listing without fixing
        // the quantity.
        assertTrue(shown, shown.startsWith(text(detail, R.id.list_list_name) + "|" + text(detail, R.id.list_list_price) + "|"
                + text(detail, R.id.list_list_num) + "|" + text(detail, R.id.list_direction) + "|"));
    }

    @Test
    public void pledgeOrdersListThePledgesOfTheAccount() throws Exception {
        homeLoggedInAs("500002");
        MinePledgeListedOrderActivity screen = start(MinePledgeListedOrderActivity.class, new Intent());
        ListView list = waitForRows(screen, R.id.lv_quote, 2);
        screenshot(screen, "pledges");
        assertEquals("锌锭|20000|6|买|", row(list, 1));
        // a pull-down refresh loads again and ends
        final View content = list;
        // During the pull the list is moved down, so a translationY above 0 shows the pull took
        // effect; it returning to 0 marks the refresh as ended.
        MineTabJobTest.pull(screen.findViewById(R.id.refresh_view), true);
        assertTrue(content.getTranslationY() > 0);
        waitUntil("the refresh to end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return content.getTranslationY() == 0;
            }
        });
        // The row is clicked after the refresh, so the detail comes from the reloaded list.
        shadowOf(list).performItemClick(1);
        MinePledgeListedOrderDetailActivity detail = startNext(screen, MinePledgeListedOrderDetailActivity.class);
        screenshot(detail, "pledge-detail");
        assertEquals("58001", text(detail, R.id.deliseted_id));
        assertEquals("买货", text(detail, R.id.list_direction));
        assertEquals("交割", text(detail, R.id.list_trade_type));
        assertEquals("株冶", text(detail, R.id.list_list_brand));
        // 120000.00 is the text shown in list_list_name_type.
        assertEquals("120000.00", text(detail, R.id.list_list_name_type));
        assertEquals("5003", text(detail, R.id.list_pledge_other));
    }

    @Test
    public void directedPlacementListsByStatusAndConfirmsAPlacement() throws Exception {
        homeLoggedInAs("500002");
        // screen is final because the polling callback below looks its list up again.
        final MineRationOrderActivity screen = start(MineRationOrderActivity.class, new Intent());
        ListView list = (ListView) screen.findViewById(R.id.lv);
        waitRows(list, 1);
        // Before any status is chosen, the only row is a confirmed 锌锭 placement.
        assertEquals("锌锭|19900.00|10|定向挂牌完成|已确认|", row(list, 0));
        // The trader bar opens a popup whose list holds the status choices; tv_left in its row 1
        // selects the second choice.
        screen.findViewById(R.id.ll_current_trader).performClick();
        ListView statuses = (ListView) popup().getContentView().findViewById(R.id.lv);
        statuses.getAdapter().getView(1, null, statuses).findViewById(R.id.tv_left).performClick();
        // The list is looked up again on each poll, and the wait lasts until row 0 turns into the
        // 白银 placement, which shows that the filtered list has loaded.
        waitUntil("the unconfirmed placements", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(list0(screen), 0).startsWith("白银|");
            }
        });
        screenshot(screen, "placements");
        shadowOf(list).performItemClick(0);
        MineRationOrderDetailActivity detail = startNext(screen, MineRationOrderDetailActivity.class);
        screenshot(detail, "placement-detail");
        assertEquals("周三", text(detail, R.id.dname));
        assertEquals("未确认", text(detail, R.id.confirmstatus));
        // Agreeing sends the confirmation; the success toast and the finishing detail show that it
        // went through.
        detail.findViewById(R.id.agree).performClick();
        waitToast("定向挂牌信息操作已成功");
        assertTrue(detail.isFinishing());

        // onResume is called by hand to reload the filtered list. With its only unconfirmed
        // placement now confirmed, the screen reports that there is no data.
        screen.onResume();
        waitToast("没有数据");
    }

    /**
     * Polling callbacks call this with the screen instead of capturing the non-final list
     * variable.
     */
    private static ListView list0(Activity screen) {
        return (ListView) screen.findViewById(R.id.lv);
    }

    @Test
    public void rePlacementApplicationsListWithTheirDetail() throws Exception {
        homeLoggedInAs("500002");
        MineRationAgainOrderActivity screen = start(MineRationAgainOrderActivity.class, new Intent());
        ListView list = (ListView) screen.findViewById(R.id.lv);
        waitRows(list, 1);
        screenshot(screen, "replacements");
        // A replacement row starts with the application number and a newline, then the | separated
        // fields.
        assertEquals("ZPS20240602001\n白银|10|3760.00|申请中|", row(list, 0));
        shadowOf(list).performItemClick(0);
        MineRationAgainOrderDetailActivity detail = startNext(screen, MineRationAgainOrderDetailActivity.class);
        screenshot(detail, "replacement-detail");
        assertEquals("周二", text(detail, R.id.dealername));
        assertEquals("上海仓", text(detail, R.id.storageid));
    }

    @Test
    public void soldOrdersListTheDealsWithTheirDetail() throws Exception {
        // Account 500003 is the seller in these deals; the detail names 500002 as the other side.
        homeLoggedInAs("500003");
        MineSellOutListeOrderActivity screen = start(MineSellOutListeOrderActivity.class, new Intent());
        ListView list = (ListView) screen.findViewById(R.id.lv_quote);
        waitRows(list, 2);
        screenshot(screen, "sold");
        assertTrue(row(list, 1), row(list, 1).startsWith("锌锭\n58001|"));
        shadowOf(list).performItemClick(1);
        MineSellOutListeOrderDetailActivity detail = startNext(screen, MineSellOutListeOrderDetailActivity.class);
        screenshot(detail, "sold-detail");
        assertEquals("卖货", text(detail, R.id.list_direction));
        assertEquals("500002", text(detail, R.id.list_delist_other));
    }

    @Test
    public void transferOrdersListTheOrdersAndDealsAndCancelAnOpenOrder() throws Exception {
        homeLoggedInAs("500002");
        final MineTransferListedOrderActivity screen = start(MineTransferListedOrderActivity.class, new Intent());
        ListView list = (ListView) screen.findViewById(R.id.lv);
        waitRows(list, 2);
        screenshot(screen, "transfer-orders");
        // Row 0 is transfer order 54201 on 58001, still open, before it is cancelled.
        assertEquals("54201|58001|买方转让|已委托|2024-06-03 10:00:00|", row(list, 0));
        shadowOf(list).performItemClick(0);
        MineTransferListedOrderDetailActivity detail = startNext(screen, MineTransferListedOrderDetailActivity.class);
        screenshot(detail, "transfer-detail");
        // Cancelling asks for a confirmation, which confirm() accepts before the success toast is
        // awaited.
        detail.findViewById(R.id.transfer_point_cancle).performClick();
        confirm();
        waitToast("撤销转让成功");
        // After the reload, the wait needs both the same 2 rows and row 0 marked 已撤单, so a list
        // that is still loading does not pass.
        screen.onResume();
        waitUntil("the cancelled order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list0(screen).getAdapter().getCount() == 2 && row(list0(screen), 0).contains("|已撤单|");
            }
        });

        // segmentButton2 switches the same ListView to deals. Exactly one deal must appear: 54301
        // on 58001 at 20800.00 for 41600.00, which is 2 times 20800.00.
        screen.findViewById(R.id.segmentButton2).performClick();
        waitUntil("the transfer deals", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list0(screen).getAdapter().getCount() == 1 && row(list0(screen), 0).startsWith("54301|58001|20800.00|41600.00|");
            }
        });
        screenshot(screen, "transfer-deals");
        // list still refers to the view that now shows the deals, so its row 0 is the deal.
        shadowOf(list).performItemClick(0);
        MineTransferListedDealDetailActivity deal = startNext(screen, MineTransferListedDealDetailActivity.class);
        screenshot(deal, "transfer-deal-detail");
        assertEquals("500001", text(deal, R.id.transfer_aacc));
    }

    @Test
    public void stockInOutListsTheSuppliersStockFlowsWithTheirDetail() throws Exception {
        homeLoggedInAs("500003");
        // The supplier's stock flows live in a fragment, so it is hosted by ContainerActivity with
        // its title read from a string resource.
        ContainerActivity screen = container(com.solrevik.newtradingmode.mode.mineMode.viewController.SPOSupplierRukuOrderListFragment.class,
                RuntimeEnvironment.getApplication().getString(R.string.mine_ruku_order));
        ListView list = (ListView) screen.findViewById(R.id.lv_quote);
        waitRows(list, 3);
        screenshot(screen, "stock-in-out");
        // Row 1 is an outbound flow of 20.00; row 2, clicked below, is the inbound one whose
        // detail shows 200.00.
        assertTrue(row(list, 1), row(list, 1).startsWith("白银|54402|出库|20.00|"));
        shadowOf(list).performItemClick(2);
        SPOSupplierRukuOrderDeilActivity detail = startNext(screen, SPOSupplierRukuOrderDeilActivity.class);
        screenshot(detail, "stock-detail");
        assertEquals("入库", text(detail, R.id.op_flag));
        assertEquals("200.00", text(detail, R.id.can_borrow_num));
        assertEquals("刘仓", text(detail, R.id.admin));
    }

    @Test
    public void supplierScreensListLentGoodsInventoryListingsAndSoldOrders() throws Exception {
        homeLoggedInAs("500003");
        final android.content.Context app = RuntimeEnvironment.getApplication();
        // The test waits until the two holdings stored at login are present, because the free
        // quantity below is computed from one of them.
        waitUntil("the holdings saved at login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserInfoManager.getHoldingOrder(app).size() == 2;
            }
        });
        SPOSupplierAlreadyLendingOrderListActivity lent = start(SPOSupplierAlreadyLendingOrderListActivity.class, new Intent());
        ListView list = (ListView) lent.findViewById(R.id.lv_quote);
        waitRows(list, 3);
        screenshot(lent, "already-lent");
        // Rows 1 and 2 are joined so their order does not matter; the click then picks whichever
        // of them holds 锌锭.
        String rows = row(list, 1) + row(list, 2);
        assertTrue(rows, rows.contains("锌锭|500001|10.00|2024-06-01 11:00:00|"));
        shadowOf(list).performItemClick(row(list, 1).startsWith("锌锭") ? 1 : 2);
        SPOSupplierLendingOrderDetailActivity lentDetail = startNext(lent, SPOSupplierLendingOrderDetailActivity.class);
        screenshot(lentDetail, "already-lent-detail");
        assertEquals("59002", text(lentDetail, R.id.list_borrow_id));

        SPOSupplierInventoryCommodityListActivity inventory = start(SPOSupplierInventoryCommodityListActivity.class, new Intent());
        list = (ListView) inventory.findViewById(R.id.lv_quote);
        // The inventory is counted right after start without waiting, so its 3 rows must already
        // be there when start returns.
        assertEquals(3, list.getAdapter().getCount());
        screenshot(inventory, "inventory");
        assertTrue(row(list, 1), row(list, 1).startsWith("白银|") && row(list, 1).contains("|上海仓|"));
        shadowOf(list).performItemClick(1);
        SPOSupplierInventoryCommodityListDetailActivity holding = startNext(inventory, SPOSupplierInventoryCommodityListDetailActivity.class);
        screenshot(holding, "inventory-detail");
        assertEquals("57003", text(holding, R.id.tv_hold_id));
        // other jobs lend and give back 白银, so its free quantity is the one the login saved
        MineInventoryHoldOrderBean silver = JobTestSupport.holding(57003);
        // Free quantity is total minus frozen minus locked. For example, 200 with 10 frozen and 0
        // locked gives 190.0, and String.valueOf of that double prints "190.0", the form the
        // detail must show.
        double free = silver.getQty() - silver.getFrozenQty() - silver.getLockedQty();
        assertEquals(String.valueOf(free), text(holding, R.id.can_list_sum));
        assertEquals("豫光", text(holding, R.id.list_list_brand));

        SPOSupplierLendingOrderListActivity lendable = start(SPOSupplierLendingOrderListActivity.class, new Intent());
        list = waitForRows(lendable, R.id.lv_quote, 3);
        screenshot(lendable, "lendable");
        // The lendable row shows the free quantity as a whole number, so the double is cast to int
        // (190.0 becomes 190), followed by an empty field.
        assertTrue(row(list, 1), row(list, 1).startsWith("白银|500003|" + (int) free + "||"));
        assertTrue(row(list, 2), row(list, 2).startsWith("锌锭|500003|"));
        shadowOf(list).performItemClick(1);
        SPOSupplierLendingOrderDetailActivity lendableDetail = startNext(lendable, SPOSupplierLendingOrderDetailActivity.class);
        assertEquals("白银", text(lendableDetail, R.id.list_list_name));
        assertEquals(String.valueOf(free), text(lendableDetail, R.id.sp_inventory_already_borrow_sum));

        SPOSupplierListingOrderActivity listings = start(SPOSupplierListingOrderActivity.class, new Intent());
        list = waitForRows(listings, R.id.lv_quote, 2);
        screenshot(listings, "listings");
        assertTrue(row(list, 1), row(list, 1).startsWith("锌锭|20300|10|卖|"));
        shadowOf(list).performItemClick(1);
        // As with the delisted orders, the detail opens from button4 in a fresh view of row 1
        // after the row click.
        list.getAdapter().getView(1, null, list).findViewById(R.id.button4).performClick();
        SPOSupplierListingOrderDetailActivity listing = startNext(listings, SPOSupplierListingOrderDetailActivity.class);
        assertEquals("20300", text(listing, R.id.list_list_price));

        SPOSupplierSelloutListeOrderActivity sold = start(SPOSupplierSelloutListeOrderActivity.class, new Intent());
        list = waitForRows(sold, R.id.lv_quote, 2);
        screenshot(sold, "supplier-sold");
        // The supplier's sold row shows 锌锭 sold at 20000 for 6.
        assertEquals("锌锭|20000|6|卖|", row(list, 1));
        shadowOf(list).performItemClick(1);
        SPOSupplierSelloutListeOrderDetailActivity soldDetail = startNext(sold, SPOSupplierSelloutListeOrderDetailActivity.class);
        screenshot(soldDetail, "supplier-sold-detail");
        assertEquals("55002", text(soldDetail, R.id.deliseted_id));
        assertEquals("卖货", text(soldDetail, R.id.list_direction));
        assertEquals("天津仓", text(soldDetail, R.id.list_trade_storage));
    }

    @Test
    public void bargainingAnswersRefuseABidOverTheListedQuantityAndRejectWithoutADeal() throws Exception {
        homeLoggedInAs("500001");
        // The bargaining list is a fragment, shown in a container titled 议价订单.
        ContainerActivity screen = container(MineBarginingOrderFragment.class, "议价订单");
        ListView list = (ListView) screen.findViewById(R.id.lv_quote);
        waitRows(list, 3);
        // Row 2 is a bid for 40 at 47900; agreeing to it must be refused for lack of quantity, and
        // the detail still finishes.
        assertTrue(row(list, 2), row(list, 2).startsWith("电解铜|47900|40|已委托|"));
        shadowOf(list).performItemClick(2);
        MineBarginingOrderDetailActivity detail = startNext(screen, MineBarginingOrderDetailActivity.class);
        detail.findViewById(R.id.agree).performClick();
        confirm();
        waitToast("数量不足，无法完成议价委托");
        assertTrue(detail.isFinishing());

        // The same row is opened again and rejected this time; rejecting succeeds without any
        // deal.
        shadowOf(list).performItemClick(2);
        detail = startNext(screen, MineBarginingOrderDetailActivity.class);
        detail.findViewById(R.id.no_agree).performClick();
        confirm();
        waitToast("操作成功");
        // A new container is started so the list loads afresh and shows row 2 as 已撤销.
        list = (ListView) container(MineBarginingOrderFragment.class, "议价订单").findViewById(R.id.lv_quote);
        waitRows(list, 3);
        assertTrue(row(list, 2), row(list, 2).startsWith("电解铜|47900|40|已撤销|"));
    }

    @Test
    public void closeAccountEntryOfTheMineMenuLogsOutAfterConfirming() throws Exception {
        HomePageActivity home = homeLoggedInAs("500004");
        // Idling the main looper after opening the mine tab lets the posted UI work run before the
        // menu is read.
        home.findViewById(R.id.mine_layout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView menu = (ListView) home.findViewById(R.id.lvMine);
        // For account 500004 the menu has 3 entries, and the third is close account; after logging
        // out it has 8.
        assertEquals(3, menu.getAdapter().getCount());
        assertTrue(texts(menu.getAdapter().getView(2, null, menu)), texts(menu.getAdapter().getView(2, null, menu))
                .contains(home.getString(R.string.mine_closeaccount)));
        screenshot(home, "mine-menu");
        shadowOf(menu).performItemClick(2);
        confirm();
        waitToast("成功退出登录");
        // The stored user's si is emptied on logout.
        assertEquals("", UserInfoManager.getUserBean(home).getSi());
        assertEquals(8, menu.getAdapter().getCount());
        screenshot(home, "logged-out");
    }

    @Test
    public void bargainingOrdersListsTheBidsOnOwnListingsAndAgreeingDeals() throws Exception {
        homeLoggedInAs("500001");
        ContainerActivity screen = container(MineBarginingOrderFragment.class, "议价订单");
        ListView list = (ListView) screen.findViewById(R.id.lv_quote);
        waitRows(list, 3);
        screenshot(screen, "bargaining");
        // Row 1 is a bid for 5 at 48000; its detail shows the order amount 240000, which is 48000
        // times 5.
        assertTrue(row(list, 1), row(list, 1).startsWith("电解铜|48000|5|已委托|"));
        shadowOf(list).performItemClick(1);
        MineBarginingOrderDetailActivity detail = startNext(screen, MineBarginingOrderDetailActivity.class);
        screenshot(detail, "bargaining-detail");
        assertEquals("500002", text(detail, R.id.weituo_id));
        assertEquals("240000", text(detail, R.id.dingdan_jine));
        detail.findViewById(R.id.agree).performClick();
        confirm();
        waitToast("操作成功");
        assertTrue(detail.isFinishing());

        // A new container reloads the list, where the agreed bid now shows as 已成交.
        list = (ListView) container(MineBarginingOrderFragment.class, "议价订单").findViewById(R.id.lv_quote);
        waitRows(list, 3);
        assertTrue(row(list, 1), row(list, 1).contains("|已成交|"));
    }
}
