/*
 * Tests the home page's push socket and the two ways a logged-in session ends. The first test
 * collects the goods ids of quote pushes through a websocket listener. It then logs in, and a
 * second login to the same account from a separate LoginModel must force a logout. The second test
 * ends the session on the server only, then triggers a request from the trade tab and expects the
 * session-expired flow. Backing out of the login screen must then return the home page to its
 * first tab. Both helpers drive the app's own LoginModel requests.
 */
package com.solrevik.newtradingmode.mode.mainMode;

import static com.solrevik.newtradingmode.JobTestSupport.idle;
import static com.solrevik.newtradingmode.JobTestSupport.login;
import static com.solrevik.newtradingmode.JobTestSupport.request;
import static com.solrevik.newtradingmode.JobTestSupport.screenshot;
import static com.solrevik.newtradingmode.JobTestSupport.settle;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.started;
import static com.solrevik.newtradingmode.JobTestSupport.waitToast;
import static com.solrevik.newtradingmode.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.mode.conductioMode.LoginActivity;
import com.solrevik.newtradingmode.mode.conductioMode.bean.RequestLoginBean;
import com.solrevik.newtradingmode.mode.conductioMode.bean.RpYzm;
import com.solrevik.newtradingmode.mode.conductioMode.model.LoginModel;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.mainMode.viewController.TradeFragment;
import com.solrevik.newtradingmode.mode.marketListingMode.viewController.ListingFragment;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Pushes and session expiry, on the home page with a logged-in user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionJobTest {

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    @Test
    public void pushesReachTheScreenAndALoginElsewhereForcesTheLogout() throws Exception {
        final HomePageActivity home = start(HomePageActivity.class, new Intent());
        // The list is filled by the listener and read by the polling conditions below.
        final List<String> quoted = new ArrayList<String>();
        // Only the list form of onMessage records anything, because the assertions look only at
        // goods ids.
        home.setWebsocketReceiveMessageOnListener(new NTActivity.WebSocketMessageListener() {
            @Override
            public void onMessage(int pi, String message) {
            }

            @Override
            public void onMessage(int pi, List<String> goodsIds) {
                quoted.addAll(goodsIds);
            }
        });
        // the home page opens the push socket, which gets the quote table (pi 11/13) on connect
        waitUntil("a quote push", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return quoted.contains("101");
            }
        });
        // containsAll tolerates extra ids and repeats, since every quote push appends its ids
        // again.
        assertTrue(quoted.containsAll(Arrays.asList("101", "102", "103", "104", "105")));
        // Beyond the id being announced, the real-time quote cache must hold an entry for 105
        // whose getN() is positive.
        assertTrue(UserInfoManager.findRealTimeQuoteData2(home).get("105").getN() > 0);

        login("600001", "111111");
        // the login reopens the socket with the session
        settle(20);
        // The forced logout must reach this app through its reopened socket, because the other
        // login never touches the home page's state.
        loginElsewhere("600001", "111111");
        waitToast("您的账号在别处登录，被强制下线");
        // After the forced logout the "login" preference is 0, the session id is empty, the login
        // service tag is 2, the login screen was started and the home page is back on the listings
        // fragment.
        assertEquals(0, PreferenceUtil.getInt(home, "login", 0));
        assertEquals("", UserInfoManager.getUserBean(home).getSi());
        assertEquals(2, AppUtils2.getLoginServiceTag(home));
        assertTrue(started(home, LoginActivity.class));
        assertTrue(home.activeFragment instanceof ListingFragment);
    }

    @Test
    public void aSessionReplyOnTheTradeTabOpensTheLoginAndTheHomePageFallsBackToItsFirstTab() throws Exception {
        // The controller is kept, instead of using start, so the test can pause and resume the
        // home page itself later.
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        final HomePageActivity home = controller.get();
        login("600002", "111111");
        idle(900);
        // find_layout selects the trade tab, which the next assertion confirms.
        home.findViewById(R.id.find_layout).performClick();
        assertTrue(home.activeFragment instanceof TradeFragment);

        // the server ends the session (as when it times out) without the app hearing of it
        endSessionOnServer(home);

        idle(900);
        // This is the first request sent with the session the server has already dropped, so its
        // reply starts the session-expired flow.
        home.activeFragment.getView().findViewById(R.id.tvInventoryTrade).performClick();
        waitUntil("the session-expired flow", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return started(home, LoginActivity.class);
            }
        });
        // Besides the toast, the user bean is cleared: both the session id and the account are
        // empty.
        assertEquals("您尚未登录或会话不存在，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PreferenceUtil.getInt(home, "login", 0));
        assertEquals("", UserInfoManager.getUserBean(home).getSi());
        assertEquals("", UserInfoManager.getUserBean(home).getAccount());

        // the user leaves the login screen: the home page shows its first tab again
        controller.pause();
        LoginActivity loginScreen = start(LoginActivity.class, new Intent());
        // A back key-down on the login screen must finish it, as the next assertion checks.
        loginScreen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(loginScreen.isFinishing());
        // Resuming the home page after the login screen is gone is what brings it back to the
        // listings fragment.
        controller.resume();
        idle(100);
        assertTrue(home.activeFragment instanceof ListingFragment);
        screenshot(home, "home-after-session-loss");
    }

    /** Another device logs in to the same account, with the app's own login requests. */
    private static void loginElsewhere(final String account, final String password) throws Exception {
        // A one-element array lets the anonymous listener set the flag, because captured locals
        // must be final.
        final boolean[] done = {false};
        final LoginModel other = new LoginModel(org.robolectric.RuntimeEnvironment.getApplication());
        other.setResposeOnListener(new BaseModel.ResposeOnListener() {
            @Override
            public void onSuccess(BDBean bean, String tag) {
                // The login has two steps. The reply tagged LOGIN_VCDE_TAG carries the
                // verification-code id and triggers requestLogin. Any other successful reply is
                // taken as the end of the login.
                if (tag.equals(LoginModel.LOGIN_VCDE_TAG)) {
                    String id = ((RpYzm) bean).getId();
                    // The same timestamp goes into encodePwd and into the request's lt field, so
                    // the two match.
                    long lt = System.currentTimeMillis();
                    RequestLoginBean request = new RequestLoginBean();
                    request.setAn(account);
                    request.setCd(LoginModel.encodePwd(account, password, lt));
                    request.setLt(lt);
                    // The code sent is the last four characters of the id, and the full id goes in
                    // vi.
                    request.setVc(id.substring(id.length() - 4));
                    request.setVi(id);
                    request.setVn("1.0.170912.1");
                    other.requestLogin(request);
                } else {
                    done[0] = true;
                }
            }

            @Override
            public void onFailure(String msg, String tag) {
                // Any failure, whether of the code request or of the login, fails the test from
                // inside the callback.
                throw new AssertionError(msg);
            }
        });
        // Starts the chain; nothing else calls requestLogin, so the wait below ends only after
        // both replies.
        other.loadLoginCode();
        waitUntil("the login elsewhere", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }

    /** Logs the stored session out on the server, leaving the app's own state as it is. */
    private static void endSessionOnServer(NTActivity screen) throws Exception {
        // The model is built on the screen, so the logout request goes out with that screen's
        // stored session.
        final LoginModel model = new LoginModel(screen);
        // request comes from the shared support; it runs the call and waits for the reply under
        // the given description.
        request("the server to end the session", model, new Runnable() {
            @Override
            public void run() {
                model.loginOut();
            }
        });
    }
}
