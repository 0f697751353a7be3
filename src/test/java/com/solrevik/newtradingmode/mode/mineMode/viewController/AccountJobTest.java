/*
 * Runs the mine tab's logout and password-change flows under Robolectric. Each test starts the
 * home page and logs in through JobTestSupport. It then checks the outcome in three places: the
 * views and toasts, the "login" preference, and the user bean that UserInfoManager keeps. The
 * first test confirms the logout dialog and expects the header to give way to the load prompt. The
 * second changes the fund password and then the login password on MineUpdatePwdAct, and finally
 * logs in with the new login password.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import static com.solrevik.newtradingmode.JobTestSupport.confirm;
import static com.solrevik.newtradingmode.JobTestSupport.idle;
import static com.solrevik.newtradingmode.JobTestSupport.login;
import static com.solrevik.newtradingmode.JobTestSupport.openTab;
import static com.solrevik.newtradingmode.JobTestSupport.screenshot;
import static com.solrevik.newtradingmode.JobTestSupport.settle;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.startNext;
import static com.solrevik.newtradingmode.JobTestSupport.waitFinishing;
import static com.solrevik.newtradingmode.JobTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging out from the mine tab and changing the login or fund password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobTest {

    /**
     * Wraps every test method of the class, so each one starts the home page and logs in afresh.
     */
    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    @Test
    public void theMineTabLogsOutAfterAConfirmation() throws Exception {
        HomePageActivity home = start(HomePageActivity.class, new Intent());
        login("600003", "111111");
        MineFragment mine = openMineTab(home);
        View header = mine.getView().findViewById(R.id.rlLoaded);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("600003", ((TextView) header.findViewById(R.id.tvId)).getText().toString());
        screenshot(home, "mine-logged-in");

        // a dealer of type 1 has two entries: change password, and log out (注销)
        ListView menu = (ListView) mine.getView().findViewById(R.id.lvMine);
        // Three adapter rows, with the list header at position 0 as MineTabJobTest's badge helper
        // counts it, so position 2 is the last titled row, the logout entry.
        assertEquals(3, menu.getAdapter().getCount());
        menu.performItemClick(null, 2, 2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出么？", shadowOf(dialog).getMessage().toString());
        // The local effects are checked right after confirming: toast, login preference back to 0,
        // empty session id, and the header hidden while the load view shows.
        confirm();
        idle(50);

        assertEquals("成功退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PreferenceUtil.getInt(home, "login", 0));
        assertEquals("", UserInfoManager.getUserBean(home).getSi());
        assertEquals(View.GONE, header.getVisibility());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.llLoad).getVisibility());
        // the logout (10002) is answered without a failure toast
        settle(20);
        // The toast is read again after settling so that a failure toast from the logout reply
        // would replace it and fail here.
        assertEquals("成功退出登录", ShadowToast.getTextOfLatestToast());
        screenshot(home, "mine-logged-out");
    }

    @Test
    public void aDealerChangesTheFundAndTheLoginPasswordThenLogsInWithTheNewOne() throws Exception {
        HomePageActivity home = start(HomePageActivity.class, new Intent());
        login("600004", "111111");
        MineFragment mine = openMineTab(home);
        // a dealer of type 5 (fund status 1) finds 修改密码 at the ninth entry
        ListView menu = (ListView) mine.getView().findViewById(R.id.lvMine);
        // With the header at position 0, position 9 is the ninth title, which matches the ninth
        // entry of this kind of menu in MineTabJobTest.
        menu.performItemClick(null, 9, 9);
        MineUpdatePwdAct change = startNext(home, MineUpdatePwdAct.class);
        assertEquals("修改密码", ((TextView) change.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, change.findViewById(R.id.segmentGroup).getVisibility());
        // the login password segment, checked first, hides what is typed
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, ((EditText) change.findViewById(R.id.old_pwd)).getInputType() & InputType.TYPE_MASK_VARIATION);
        // the checked segment fades in from its first drawing on: draw, let it run, draw again
        screenshot(change, "change-password");
        // Both screenshots use one name and bracket 300 ms of idling, so the first catches the
        // start of the fade and the second its end.
        idle(300);
        screenshot(change, "change-password");

        // the fund password (pwdty 3)
        change.findViewById(R.id.segmentButton2).performClick();
        // A mismatched confirmation is refused on the spot with a toast, and the screen stays open
        // for the next fill.
        fill(change, "123456", "654321", "654320");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        fill(change, "123456", "654321", "654321");
        waitFinishing("the fund password change", change);
        assertEquals("修改资金密码成功", ShadowToast.getTextOfLatestToast());
        // After the fund password change the login preference reads 2 rather than 0, so the
        // session is kept; the login password change below resets it to 0.
        assertEquals(2, PreferenceUtil.getInt(home, "login", 0));

        // the login password (pwdty 2): a wrong old one is refused, a right one ends the session
        menu.performItemClick(null, 9, 9);
        // The earlier screen finished, so a fresh MineUpdatePwdAct is started from the same menu
        // row.
        change = startNext(home, MineUpdatePwdAct.class);
        fill(change, "000000", "333333", "333333");
        // The wrong old password is rejected only when the reply arrives, hence waitToast rather
        // than an immediate assertion.
        waitToast("原密码错误");
        fill(change, "111111", "333333", "333333");
        waitFinishing("the login password change", change);
        assertEquals("修改密码成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PreferenceUtil.getInt(home, "login", 0));
        assertEquals("", UserInfoManager.getUserBean(home).getSi());

        // Logging in with the new password proves that the change reached the account.
        login("600004", "333333");
        assertEquals("600004", UserInfoManager.getUserBean(home).getAccount());
    }

    private static MineFragment openMineTab(HomePageActivity home) {
        openTab(home, R.id.mine_layout);
        // openTab shows the tab, and the home page's activeFragment is then the mine fragment.
        return (MineFragment) home.activeFragment;
    }

    private static void fill(MineUpdatePwdAct screen, String old, String changed, String again) {
        ((EditText) screen.findViewById(R.id.old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.new_pwd)).setText(changed);
        ((EditText) screen.findViewById(R.id.confirm_pwd)).setText(again);
        // All three fields are filled before save is tapped, because validation reads them when
        // the click happens.
        screen.findViewById(R.id.btn_save).performClick();
    }
}
