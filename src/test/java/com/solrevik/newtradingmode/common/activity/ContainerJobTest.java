/*
 * Opens the home page, logs in account 600008, opens the mine tab and taps the second row of its
 * menu, then checks the ContainerActivity this starts: its title, a visible back image, the hosted
 * fragment's class and order type, and where that fragment's view sits. The back area must finish
 * the container. The isolation rule resets the static state shared across tests in the JVM before
 * and after this test.
 */
package com.solrevik.newtradingmode.common.activity;

import static com.solrevik.newtradingmode.JobTestSupport.login;
import static com.solrevik.newtradingmode.JobTestSupport.openTab;
import static com.solrevik.newtradingmode.JobTestSupport.screenshot;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MineListeingOrderFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** ContainerActivity: a fragment named in its extras, under a title with a back button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContainerJobTest {

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    @Test
    public void theMineMenuOpensAFragmentInTheContainerUnderItsTitle() throws Exception {
        HomePageActivity home = start(HomePageActivity.class, new Intent());
        // a dealer of type 4 finds the floating-loss orders first in the mine menu
        login("600008", "111111");
        openTab(home, R.id.mine_layout);
        // activeFragment is read only after openTab, because the mine fragment is the active one
        // only once the tab tap has been handled.
        ListView menu = (ListView) home.activeFragment.getView().findViewById(R.id.lvMine);
        // Position 1 is the menu's second row; the view argument may be null here because only the
        // position and id are passed on to the item click.
        menu.performItemClick(null, 1, 1);
        // startNext passes over any screens the home page started before, the login's among them,
        // until it finds the ContainerActivity intent, and fails the test when there is none.
        ContainerActivity container = startNext(home, ContainerActivity.class);

        // The title must come from the menu row that was tapped, not from the fragment class.
        assertEquals("浮亏", ((TextView) container.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, container.findViewById(R.id.imgBack).getVisibility());
        Fragment hosted = container.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertTrue(hosted instanceof MineListeingOrderFragment);
        assertEquals(MineListeingOrderFragment.ListingOrderType.DealListingOrderList,
                ((MineListeingOrderFragment) hosted).getOrderType());
        // The hosted fragment's root view must be a direct child of frame_container, not nested
        // deeper in the container's layout.
        ViewParent parent = hosted.getView().getParent();
        assertSame(container.findViewById(R.id.frame_container), parent);
        screenshot(container, "container");

        // The click goes to llBack, the area around imgBack; the container is already finishing
        // after it, with no looper turn in between.
        container.findViewById(R.id.llBack).performClick();
        assertTrue(container.isFinishing());
    }
}
