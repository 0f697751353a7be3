package com.solrevik.newtradingmode.common.activity;

import static com.solrevik.newtradingmode.JobTestSupport.login;
import static com.solrevik.newtradingmode.JobTestSupport.screenshot;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MineListeingOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;

/** S8 ContainerActivity: a fragment named in its extras, under a title with a back button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContainerJobTest {

    @Before
    public void freshStatics() throws Exception {
        // static state of earlier tests in this JVM: the screen stack, and the time of the last
        // tab tap (tabs ignore a tap within 800 ms of it, and every test's clock starts alike)
        ActivityStack.getInstance().getActivities().clear();
        Field lastClick = AppUtils2.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    @After
    public void letTheRepliesOnTheirWayArrive() throws InterruptedException {
        // replies still on their way would otherwise reach the next test's main looper
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void theMineMenuOpensAFragmentInTheContainerUnderItsTitle() throws Exception {
        HomePageActivity home = start(HomePageActivity.class, new Intent());
        // a dealer of type 4 finds the floating-loss orders first in the mine menu
        login("600008", "111111");
        idle(900);
        home.findViewById(R.id.mine_layout).performClick();
        idle(100);
        ListView menu = (ListView) home.activeFragment.getView().findViewById(R.id.lvMine);
        menu.performItemClick(null, 1, 1);
        ContainerActivity container = startNext(home, ContainerActivity.class);

        assertEquals("浮亏", ((TextView) container.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, container.findViewById(R.id.imgBack).getVisibility());
        Fragment hosted = container.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertTrue(hosted instanceof MineListeingOrderFragment);
        assertEquals(MineListeingOrderFragment.ListingOrderType.DealListingOrderList,
                ((MineListeingOrderFragment) hosted).getOrderType());
        ViewParent parent = hosted.getView().getParent();
        assertSame(container.findViewById(R.id.frame_container), parent);
        screenshot(container, "s8-container");

        container.findViewById(R.id.llBack).performClick();
        assertTrue(container.isFinishing());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
