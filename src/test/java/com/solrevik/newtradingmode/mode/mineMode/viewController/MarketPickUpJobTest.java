/*
 * Takes one holding through the pick-up application popup. The test borrows home(), shown() and
 * shot() from MarketListingJobTest. It logs in, opens the detail of holding 7703, and opens the
 * popup from the top-right button. It then submits three times: too many goods, no address, and
 * finally a valid request.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import static com.solrevik.newtradingmode.JobTestSupport.holding;
import static com.solrevik.newtradingmode.JobTestSupport.holdingDetail;
import static com.solrevik.newtradingmode.JobTestSupport.login;
import static com.solrevik.newtradingmode.JobTestSupport.popup;
import static com.solrevik.newtradingmode.JobTestSupport.waitToast;
import static com.solrevik.newtradingmode.mode.marketListingMode.viewController.MarketListingJobTest.home;
import static com.solrevik.newtradingmode.mode.marketListingMode.viewController.MarketListingJobTest.shot;
import static com.solrevik.newtradingmode.mode.marketListingMode.viewController.MarketListingJobTest.shown;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketPickUpJobTest {

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    @Test
    public void applyToPickUpGoodsOfAHolding() throws Exception {
        home();
        login("700003", "777777");
        MineInventoryHoldOrderBean holding = holding(7703);
        MineTraderSupplierInbentoryDetailActivity detail = holdingDetail(holding);
        shown(detail.getWindow().getDecorView(), R.id.tvTopRight).performClick();
        View pop = popup().getContentView();
        // The most that can be picked up is the quantity minus the frozen and locked parts; for
        // example 20 − 3 − 2 = 15, so 16 is typed and the toast ends in 15.
        double most = holding.getQty() - holding.getFrozenQty() - holding.getLockedQty();
        ((EditText) pop.findViewById(R.id.tv_count)).setText(String.valueOf((int) most + 1));
        pop.findViewById(R.id.btn_submit).performClick();
        assertEquals("输入的提货数量不能大于最大可提货数量" + (int) most, ShadowToast.getTextOfLatestToast());
        // Minus brings the count back down to the maximum, so the next refusal comes from the
        // empty address and not from the amount.
        pop.findViewById(R.id.btn_minus).performClick();
        pop.findViewById(R.id.btn_submit).performClick();
        assertEquals("提货地址不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.findViewById(R.id.tv_count)).setText("2");
        ((EditText) pop.findViewById(R.id.adress)).setText("天津市滨海新区港口路8号");
        // The popup is captured while filled with a valid count and address, before the submit
        // that succeeds.
        shot(pop, "pickup");
        pop.findViewById(R.id.btn_submit).performClick();
        // The success toast follows the server reply, so the test waits for it.
        waitToast("提货申请成功");
    }
}
