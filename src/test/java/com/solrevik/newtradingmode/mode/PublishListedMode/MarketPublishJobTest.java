/*
 * Drives the listing publish screen against the test trade server: it is opened from the listings
 * tab's top-right button, from a holding's detail screen, from one of the account's own listings
 * and as a fragment in ContainerActivity, then filled in and submitted. A lot is chosen through
 * chained spinners, each choice waited on until the screen is no longer busy so that its reload
 * finishes before the next choice. Helpers shared with MarketListingJobTest give the home page,
 * visible views, list rows, spinner positions and the busy state. The last test checks the form's
 * refusals in order.
 */
package com.solrevik.newtradingmode.mode.PublishListedMode;

import static com.solrevik.newtradingmode.JobTestSupport.drain;
import static com.solrevik.newtradingmode.JobTestSupport.holding;
import static com.solrevik.newtradingmode.JobTestSupport.holdingDetail;
import static com.solrevik.newtradingmode.JobTestSupport.login;
import static com.solrevik.newtradingmode.JobTestSupport.screenshot;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.startNext;
import static com.solrevik.newtradingmode.JobTestSupport.text;
import static com.solrevik.newtradingmode.JobTestSupport.waitToast;
import static com.solrevik.newtradingmode.JobTestSupport.waitUntil;
import static com.solrevik.newtradingmode.mode.marketListingMode.viewController.MarketListingJobTest.busy;
import static com.solrevik.newtradingmode.mode.marketListingMode.viewController.MarketListingJobTest.home;
import static com.solrevik.newtradingmode.mode.marketListingMode.viewController.MarketListingJobTest.list;
import static com.solrevik.newtradingmode.mode.marketListingMode.viewController.MarketListingJobTest.position;
import static com.solrevik.newtradingmode.mode.marketListingMode.viewController.MarketListingJobTest.showRow;
import static com.solrevik.newtradingmode.mode.marketListingMode.viewController.MarketListingJobTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.common.activity.ContainerActivity;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MineListeingOrderDetailActivity;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MineListeingOrderFragment;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MineTraderSupplierInbentoryDetailActivity;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketPublishJobTest {

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    /** The publish screen as the listings tab's top-right button opens it for the account. */
    static PublishActivity publishScreen(String account) throws Exception {
        // The home page must exist before the login, since the top-right button is found under its
        // window and the publish screen is started from it.
        HomePageActivity home = home();
        login(account, "777777");
        // the login and its pages are not looked at here
        drain(home);
        shown(home.getWindow().getDecorView(), R.id.tvTopRight).performClick();
        PublishActivity publish = startNext(home, PublishActivity.class);
        // The storage spinner is the end of the lot's chain of choices, so options there and an
        // idle screen mean the form has loaded.
        waitSpinner(publish, R.id.listing_storage);
        return publish;
    }

    static void waitSpinner(final Activity screen, final int id) throws Exception {
        waitUntil("the options", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A spinner counts as ready once it has any option and the screen is idle; the
                // cast means only NTActivity screens may be passed.
                return ((Spinner) screen.findViewById(id)).getCount() > 0 && !busy((NTActivity) screen);
            }
        });
    }

    static void select(final Activity screen, int id, String name) throws Exception {
        Spinner spinner = (Spinner) screen.findViewById(id);
        // A new choice can start a reload, so the method waits until the screen is idle again
        // before returning.
        spinner.setSelection(position(spinner, name));
        waitUntil("the choice of " + name, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !busy((NTActivity) screen);
            }
        });
    }

    /** The title shown: the fragment's own title bar (the container's stays empty, no caller names it). */
    static String title(Activity screen) {
        return titles(screen.getWindow().getDecorView());
    }

    static String titles(View view) {
        // Only a tvTitle that is shown counts; texts of several shown title bars would be joined
        // in view order, and a screen with none gives an empty string.
        String text = view.getId() == R.id.tvTitle && view.isShown() ? ((TextView) view).getText().toString() : "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text += titles(((ViewGroup) view).getChildAt(i));
            }
        }
        return text;
    }

    static void set(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Chooses the lot 江铜 1# 安徽 天津仓 of 电解铜 and waits for its book. */
    static void chooseLot(final Activity screen) throws Exception {
        // The commodity is chosen first because it refills the other spinners, which is why the
        // storage spinner is waited on again before brand, specification, provenance and storage
        // are set.
        select(screen, R.id.list_commodity_name, "电解铜");
        waitSpinner(screen, R.id.listing_storage);
        select(screen, R.id.listing_brand, "江铜");
        select(screen, R.id.listing_specification, "1#");
        select(screen, R.id.listing_provenance, "安徽");
        select(screen, R.id.listing_storage, "天津仓");
        waitUntil("the book of the lot", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The book has loaded once the first sell level shows something other than the
                // placeholder "--" and a list price has been filled in.
                return !"--".equals(text(screen, R.id.tv_sell_1)) && !text(screen, R.id.tv_list_price).isEmpty();
            }
        });
    }

    @Test
    public void publishABuyListingFromTheListingsTab() throws Exception {
        final PublishActivity publish = publishScreen("700003");
        chooseLot(publish);
        screenshot(publish, "publish-start");
        // The title is read from the one visible title bar once the lot is chosen.
        assertEquals("发布挂牌", title(publish));
        set(publish, R.id.tv_count, "2");
        set(publish, R.id.tv_list_price, "47000");
        screenshot(publish, "publish");
        publish.findViewById(R.id.btnPointSubmit).performClick();
        waitToast("发布挂牌成功");
        // the new listing's push reloads the book of the lot
        waitUntil("the new buy level", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The toast comes before the push, so the first buy level is polled until the push
                // has reloaded the book with the submitted price and count.
                return "47000".equals(text(publish, R.id.tv_buy_1)) && "2".equals(text(publish, R.id.tv_buy_num_1));
            }
        });
        screenshot(publish, "published");
    }

    @Test
    public void referencePricePageGetsTheQuoteAndTheOptions() throws Exception {
        PublishActivity publish = publishScreen("700003");
        chooseLot(publish);
        publish.findViewById(R.id.suggest_price_btn).performClick();
        // The reference-price button starts ParameterActivity from the publish screen, with the
        // lot already chosen there.
        ParameterActivity page = startNext(publish, ParameterActivity.class);
        assertEquals("参考报价标准", title(page));
        WebView web = (WebView) page.findViewById(R.id.web_view);
        // The page first loads its local HTML asset; the quote is not part of that URL.
        assertEquals("file:///android_asset/show.html", shadowOf(web).getLastLoadedUrl());
        // The asset must define setData(price, parameters), the function that the javascript: call
        // checked below invokes.
        assertTrue(new java.util.Scanner(page.getAssets().open("show.html"), "UTF-8").useDelimiter("\\A").next().contains("function setData(price, parameters)"));
        // the page has loaded: its data goes in through its script
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/show.html");
        String call = shadowOf(web).getLastLoadedUrl();
        // Finishing the page makes the screen load a javascript: URL calling setData with the
        // quote as a JSON string inside a string literal, so its quotes appear escaped; the
        // symbol, the price 48100, the brand and the storage of the chosen lot must all be in it.
        assertTrue(call, call.startsWith("javascript:setData(\"{") && call.contains("\\\"symbol\\\":\\\"CU\\\"")
                && call.contains("\\\"price\\\":48100") && call.contains("江铜") && call.contains("天津仓"));
        screenshot(page, "reference");
        page.backClick();
        // Going back sets result code 1 on the page.
        assertEquals(1, shadowOf(page).getResultCode());
    }

    @Test
    public void publishASellListingFromAHolding() throws Exception {
        home();
        login("700003", "777777");
        // holding returns null for an id the login did not save, so it is looked up only after
        // login has waited for the login flow to finish.
        MineTraderSupplierInbentoryDetailActivity detail = holdingDetail(holding(7703));
        detail.findViewById(R.id.sp_delist_button_title).performClick();
        final PublishActivity publish = startNext(detail, PublishActivity.class);
        waitSpinner(publish, R.id.listing_storage);
        // Publishing from a holding fills in a default price by itself; the wait ends once it is
        // shown and the screen is idle.
        waitUntil("the default price", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(publish, R.id.tv_list_price).isEmpty() && !busy(publish);
            }
        });
        assertEquals("持仓单挂牌", title(publish));
        // The commodity is fixed by the holding, so its spinner is disabled, and the direction
        // spinner starts at position 1.
        assertFalse(publish.findViewById(R.id.list_commodity_name).isEnabled());
        assertEquals(1, ((Spinner) publish.findViewById(R.id.list_list_direction)).getSelectedItemPosition());
        set(publish, R.id.tv_count, "3");
        screenshot(publish, "from-holding");
        publish.findViewById(R.id.btnPointSubmit).performClick();
        waitToast("发布挂牌成功");
    }

    @Test
    public void changeOneOfMyListings() throws Exception {
        HomePageActivity home = home();
        login("700003", "777777");
        // showRow gives the adapter position of listing 7840 in the home page's list, and the item
        // there is the bean the detail screen is started with.
        ListingInfoBean mine = (ListingInfoBean) list(home).getAdapter().getItem(showRow(home, 7840));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineListeingOrderDetailActivity.class);
        intent.putExtra(MineListeingOrderDetailActivity.ORDER_BEAN_KEY, mine);
        // The order type goes in beside the bean, as the detail screen reads both from its extras.
        intent.putExtra(MineListeingOrderDetailActivity.ORDER_TYPE_KEY, MineListeingOrderFragment.ListingOrderType.NormalListingOrderList);
        final MineListeingOrderDetailActivity detail = start(MineListeingOrderDetailActivity.class, intent);
        detail.findViewById(R.id.orderedit).performClick();
        final PublishActivity publish = startNext(detail, PublishActivity.class);
        waitSpinner(publish, R.id.listing_storage);
        assertEquals("修改挂牌", title(publish));
        set(publish, R.id.tv_count, "6");
        set(publish, R.id.tv_list_price, "47990");
        screenshot(publish, "change");
        publish.findViewById(R.id.btnPointSubmit).performClick();
        waitToast("修改挂牌信息成功");
        // A successful change has already finished the publish screen by the time its toast shows.
        assertTrue(publish.isFinishing());
        // The detail screen shows the new count only once the change reaches it, so it is polled
        // rather than read once.
        waitUntil("the changed listing", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "6".equals(text(detail, R.id.list_list_num));
            }
        });
        screenshot(detail, "changed");
    }

    @Test
    public void publishTheSecondFormInTheContainer() throws Exception {
        home();
        login("700003", "777777");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT_CLASS_KEY, PublishListendTowFragment.class.getName());
        intent.putExtra(ContainerActivity.TITLE_KEY, "发布挂牌");
        // Besides the fragment class and title, the container's intent carries the trade type
        // under PublishTradeTypeKey and returnback true, for the hosted fragment to read.
        intent.putExtra("PublishTradeTypeKey", PublishListedFragment.TradeType.NormalTradeType);
        intent.putExtra("returnback", true);
        final ContainerActivity screen = start(ContainerActivity.class, intent);
        waitSpinner(screen, R.id.listing_storage);
        select(screen, R.id.list_list_direction, "卖出");
        waitUntil("the holdings to sell", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Choosing the sell direction loads the account's holdings; the first sell level
                // is longer than the two-character placeholder "--" only once they have come.
                return text(screen, R.id.tv_sell_1).length() > 2 && !text(screen, R.id.tv_list_price).isEmpty();
            }
        });
        set(screen, R.id.tv_count, "1");
        screenshot(screen, "second-form");
        screen.findViewById(R.id.btnPointSubmit).performClick();
        waitToast("发布挂牌成功");
    }

    @Test
    public void publishingRulesForQuantityPriceHoldingsAndFunds() throws Exception {
        // Account 700004 is used here so that a sell finds no holding and the order ends on a lack
        // of funds.
        PublishActivity publish = publishScreen("700004");
        // a dealer of type 1 takes the price as it is offered
        assertFalse(publish.findViewById(R.id.tv_list_price).isEnabled());
        select(publish, R.id.list_list_direction, "卖出");
        set(publish, R.id.tv_count, "1");
        publish.findViewById(R.id.btnPointSubmit).performClick();
        // The refusal of a sell without holdings shows at once, without a server round trip, so it
        // is checked with no wait.
        assertTrue(ShadowToast.showedToast("没有持牌单，无法挂卖出单"));

        select(publish, R.id.list_list_direction, "买入");
        // Back on buying, the lot is chosen so the form is complete apart from the field each
        // check below empties.
        chooseLot(publish);
        set(publish, R.id.tv_count, "");
        publish.findViewById(R.id.btnPointSubmit).performClick();
        // An empty quantity is refused before a zero one, and both toasts appear at once, so each
        // is read straight after the click.
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        set(publish, R.id.tv_count, "0");
        publish.findViewById(R.id.btnPointSubmit).performClick();
        assertEquals("输入的数量不能为 0", ShadowToast.getTextOfLatestToast());
        set(publish, R.id.tv_count, "1");
        // The offered price is saved because this dealer's price field is disabled and only
        // setText can put it back.
        String price = text(publish, R.id.tv_list_price);
        set(publish, R.id.tv_list_price, "");
        publish.findViewById(R.id.btnPointSubmit).performClick();
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        // 10000 of funds do not pay for a ton of copper
        set(publish, R.id.tv_list_price, price);
        publish.findViewById(R.id.btnPointSubmit).performClick();
        // This last refusal comes from the server, so its toast is waited for rather than read at
        // once.
        waitToast("可用资金不足");
    }
}
