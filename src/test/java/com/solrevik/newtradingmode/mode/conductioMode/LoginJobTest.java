/*
 * Walks one login through LoginActivity: the empty-field toasts, a switch to the simulated mode, a
 * captcha the server refuses, and then a login that succeeds. After that it asserts the stored
 * user, preferences, fund, trade parameter, holdings and borrowed orders, and then the risk
 * disclosure page. The helpers type into and click the activity held in login, so it must be
 * started first. nextCaptcha reads LoginActivity's private captcha field by reflection and keeps
 * the id it returned in lastCaptchaId, so each call waits for a captcha other than the previous
 * one. confirm must follow a tap that raises a dialog, since it reads the latest dialog.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

import static com.solrevik.newtradingmode.JobTestSupport.idle;
import static com.solrevik.newtradingmode.JobTestSupport.screenshot;
import static com.solrevik.newtradingmode.JobTestSupport.settle;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.startNext;
import static com.solrevik.newtradingmode.JobTestSupport.waitFinishing;
import static com.solrevik.newtradingmode.JobTestSupport.waitToast;
import static com.solrevik.newtradingmode.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.common.view.ProgressWebView;
import com.solrevik.newtradingmode.mode.conductioMode.bean.RpYzm;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Logging in, with the risk disclosure that follows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginJobTest {

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    /**
     * Set once by the test; type, tapLogin and nextCaptcha all act on it.
     */
    private LoginActivity login;
    /**
     * Null before the first nextCaptcha, so the first captcha that is not null counts as new.
     */
    private String lastCaptchaId;

    @Test
    public void aSimulatedAccountLogsInAfterTheChecksThenReadsTheRiskDisclosure() throws Exception {
        start(HomePageActivity.class, new Intent());
        login = start(LoginActivity.class, new Intent());
        assertEquals("登录", ((TextView) login.findViewById(R.id.tvTitle)).getText().toString());
        // Waits for the first captcha so that later calls have an id to compare against.
        nextCaptcha();

        // the empty-field checks, in order
        tapLogin();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(R.id.et_username, "600007");
        tapLogin();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_pwd, "222222");
        tapLogin();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // the simulated mode, with a new captcha
        ((Spinner) login.findViewById(R.id.sp)).setSelection(1);
        // Changing the mode draws another captcha; the code returned here is used for both the
        // wrong and the right attempt.
        String captcha = nextCaptcha();
        screenshot(login, "login");

        // a wrong code is refused by the server, and a new captcha comes
        type(R.id.et_yzm, captcha.endsWith("0") ? "1" : "0");
        tapLogin();
        // In the simulated mode every submit first raises a confirmation dialog, which confirm
        // checks and accepts.
        confirm("是否登录模拟盘");
        waitToast("验证码错误");
        captcha = nextCaptcha();
        // After the refusal the screen clears the code field as well as drawing a new captcha.
        assertEquals("", ((EditText) login.findViewById(R.id.et_yzm)).getText().toString());

        type(R.id.et_yzm, captcha);
        tapLogin();
        confirm("是否登录模拟盘");
        // Blocks until LoginActivity is finishing, the sign that login and its follow-up loads
        // completed.
        waitFinishing("the login flow to finish", login);
        UserInfoBean user = UserInfoManager.getUserBean(login);
        assertEquals("600007", user.getAccount());
        assertEquals(6007, user.getDid());
        assertEquals(2, user.getDealerType());
        assertEquals(32, user.getSessionkey().length());
        assertEquals(2, PreferenceUtil.getInt(login, "login", 0));
        assertEquals(0, AppUtils2.getLoginServiceTag(login));
        // The last account is stored per mode, here under the simulated one.
        assertEquals("600007", UserInfoManager.getLastLoginAccount("模拟", login));
        // fund info (30013), trade parameters (30003), holdings (30011), borrowed orders (30016)
        assertEquals(1000000, UserInfoManager.getUserFundInfoBean(login).getBalance(), 0);
        assertEquals(6007, UserInfoManager.getTradeParameter(login).getDealerId());
        assertEquals(102, UserInfoManager.getHoldingOrder(login).get(0).getCtId());
        assertEquals(10, UserInfoManager.getHoldingOrder(login).get(0).getQty(), 0);
        assertEquals(0, UserInfoManager.getBorrowingOrderList(login).size());

        // The disclosure is the activity that the finishing login started next.
        final NewLoginAgreementActivity risk = startNext(login, NewLoginAgreementActivity.class);
        assertEquals("风险揭示书", ((TextView) risk.findViewById(R.id.tvTitle)).getText().toString());
        ProgressWebView page = (ProgressWebView) risk.findViewById(R.id.viewWeb);
        assertEquals("http://api.trading.example/tradeweb/info/html/riskDeail.html", shadowOf(page.webview).getLastLoadedUrl());
        screenshot(risk, "risk");
        // Tapping next finishes the disclosure directly.
        risk.findViewById(R.id.btnNext).performClick();
        assertTrue(risk.isFinishing());
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void tapLogin() {
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Fails if the latest dialog's message is not the expected question, accepts it through
     * JobTestSupport.confirm, and then idles so the accepted action's work is under way before the
     * caller waits on it.
     */
    private void confirm(String question) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        JobTestSupport.confirm();
        idle(50);
    }

    /** Waits for a new captcha and for any other in flight; returns its code (the stand-in draws the id's last four characters). */
    private String nextCaptcha() throws Exception {
        // Looks up the private field by name, so renaming it in LoginActivity makes this throw
        // NoSuchFieldException.
        final Field field = LoginActivity.class.getDeclaredField("captcha");
        field.setAccessible(true);
        waitUntil("a new captcha", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                RpYzm captcha = (RpYzm) field.get(login);
                return captcha != null && !captcha.getId().equals(lastCaptchaId);
            }
        });
        // Settling after the id changes lets any other captcha request still in flight land, so
        // the id read next is the one the screen ends up showing.
        settle(20);
        lastCaptchaId = ((RpYzm) field.get(login)).getId();
        return lastCaptchaId.substring(lastCaptchaId.length() - 4);
    }
}
