package com.solrevik.newtradingmode;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.activity.ActivityStack;
import com.solrevik.newtradingmode.common.activity.ContainerActivity;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.mode.conductioMode.LoginActivity;
import com.solrevik.newtradingmode.mode.conductioMode.bean.RpYzm;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MineTraderSupplierInbentoryDetailActivity;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Helpers for the job tests: they drive the app's own screens against the trade server stand-in
 * that .ci/run starts on 127.0.0.1:80 (reached as api.trading.example through the hosts file).
 */
public final class JobTestSupport {

    private JobTestSupport() {
    }

    /** Runs the main looper (its clock moving 50 ms a turn) until the condition holds, 20 s at most. */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle(50);
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * A rule that keeps a test apart from the others in this JVM ({@code @Rule public final TestRule
     * isolation = JobTestSupport.isolation();}). Before the test it clears the static state earlier
     * tests left: the screen stack, the time of the last tab tap (tabs ignore a tap within 800 ms of
     * it, and every test's clock starts alike) and a pending quote broadcast (it would swallow this
     * test's first one). After the test it lets the replies still on their way arrive, which would
     * otherwise reach the next test's main looper, and drops the in-app broadcast manager with the
     * receivers of this test's application. Every test class holds it, for the next class's sake.
     */
    public static TestRule isolation() {
        return new TestRule() {
            @Override
            public Statement apply(final Statement test, Description description) {
                return new Statement() {
                    @Override
                    public void evaluate() throws Throwable {
                        ActivityStack.getInstance().getActivities().clear();
                        Field lastClick = AppUtils2.class.getDeclaredField("lastClickTime");
                        lastClick.setAccessible(true);
                        lastClick.setLong(null, 0);
                        UserInfoManager.watingSendNotice = false;
                        try {
                            test.evaluate();
                        } finally {
                            settle(30);
                            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
                            broadcasts.setAccessible(true);
                            broadcasts.set(null, null);
                        }
                    }
                };
            }
        };
    }

    /** Waits until the screen is finishing. */
    public static void waitFinishing(String what, final Activity screen) throws Exception {
        waitUntil(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** Makes a request of the model (send makes it) and waits for the answer; a refusal fails the test. */
    public static void request(String what, BaseModel model, Runnable send) throws Exception {
        final boolean[] done = {false};
        model.setResposeOnListener(new BaseModel.ResposeOnListener() {
            @Override
            public void onSuccess(BDBean bean, String tag) {
                done[0] = true;
            }

            @Override
            public void onFailure(String msg, String tag) {
                throw new AssertionError(msg);
            }
        });
        send.run();
        waitUntil(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }

    /**
     * Taps a tab of the home page and lets it show; the clock moves past the 800 ms within which
     * the tabs ignore a tap after the previous one.
     */
    public static void openTab(HomePageActivity home, int tabId) {
        idle(900);
        home.findViewById(tabId).performClick();
        idle(100);
    }

    /** Runs the main looper, its clock moving the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets real time pass (for the server's answers and pushes), running the main looper meanwhile. */
    public static void settle(int turns) throws InterruptedException {
        for (int i = 0; i < turns; i++) {
            idle(50);
            Thread.sleep(50);
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that {@code from} asked for, which must be of the given class. */
    public static <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && (next.getComponent() == null || !cls.getName().equals(next.getComponent().getClassName()))) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no " + cls.getSimpleName() + " was started", next);
        return start(cls, next);
    }

    /** Logs in through the login screen as a person would: account, password, captcha, confirm. */
    public static void login(String account, String password) throws Exception {
        final LoginActivity login = start(LoginActivity.class, new Intent());
        final Field captchaField = LoginActivity.class.getDeclaredField("captcha");
        captchaField.setAccessible(true);
        waitUntil("the captcha", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return captchaField.get(login) != null;
            }
        });
        String id = ((RpYzm) captchaField.get(login)).getId();
        // the stand-in's captcha image shows the last four characters of its id
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((EditText) login.findViewById(R.id.et_yzm)).setText(id.substring(id.length() - 4));
        login.findViewById(R.id.btn_login).performClick();
        confirm();
        waitFinishing("the login flow to finish", login);
        assertTrue(UserInfoManager.getUserBean(login).getSi().length() > 1);
    }

    /** The home page with its goods and their parameters loaded, the account (unless null) logged in over it. */
    public static HomePageActivity homeLoggedInAs(String account) throws Exception {
        final HomePageActivity home = start(HomePageActivity.class, new Intent());
        waitUntil("goods and their parameters", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserInfoManager.findGoodsData2(home) != null && !UserInfoManager.findGoodsData2(home).isEmpty()
                        && !new BaseModel(home).getAllCommodityParameters(home).isEmpty();
            }
        });
        if (account != null) {
            login(account, "111111");
        }
        return home;
    }

    /** A fragment in ContainerActivity, as the app opens one: its class name and title in the extras. */
    public static ContainerActivity container(Class<?> fragment, String title) {
        Intent intent = new Intent();
        intent.putExtra(ContainerActivity.FRAGMENT_CLASS_KEY, fragment.getName());
        intent.putExtra(ContainerActivity.TITLE_KEY, title);
        return start(ContainerActivity.class, intent);
    }

    /** A fragment in ContainerActivity, titled with its class's simple name. */
    public static ContainerActivity container(Class<?> fragment) {
        return container(fragment, fragment.getSimpleName());
    }

    /** The holding of that id among those the login saved. */
    public static MineInventoryHoldOrderBean holding(long holdId) {
        MineInventoryHoldOrderBean holding = null;
        for (MineInventoryHoldOrderBean h : UserInfoManager.getHoldingOrder(RuntimeEnvironment.getApplication())) {
            if (h.getHoldId() == holdId) {
                holding = h;
            }
        }
        return holding;
    }

    /** The detail screen of a holding, started with it as the holdings list starts it. */
    public static MineTraderSupplierInbentoryDetailActivity holdingDetail(MineInventoryHoldOrderBean holding) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineTraderSupplierInbentoryDetailActivity.class);
        intent.putExtra(MineTraderSupplierInbentoryDetailActivity.TRANSFER_ORDER_BEAN_KEY, holding);
        return start(MineTraderSupplierInbentoryDetailActivity.class, intent);
    }

    /** Takes the started screens in order up to one of the class; false when there is none. */
    public static boolean started(Activity any, Class<?> cls) {
        Intent next;
        while ((next = shadowOf(any).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Passes over the screens the activity has started so far (the login and its pages, say). */
    public static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // passed over
        }
    }

    /** The child fragment of that class, which the parent shows in its own manager. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T child(Fragment parent, Class<T> cls) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of every view under v, joined by "|". */
    public static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** What row i of a list shows (header rows of the list view included). */
    public static String row(ListView list, int i) {
        return texts(list.getAdapter().getView(i, null, list));
    }

    /** Waits until the list of that id on the screen shows that many rows, and returns it. */
    public static ListView waitForRows(Activity screen, int listId, int rows) throws Exception {
        return waitForRows((ListView) screen.findViewById(listId), rows);
    }

    /** Waits until the list of that id under root (a fragment's view, say) shows that many rows, and returns it. */
    public static ListView waitForRows(View root, int listId, int rows) throws Exception {
        return waitForRows((ListView) root.findViewById(listId), rows);
    }

    private static ListView waitForRows(final ListView list, final int rows) throws Exception {
        waitUntil(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
        return list;
    }

    public static void waitToast(final String text) throws Exception {
        waitUntil("the toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Taps the positive button of the dialog shown last. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Saves a picture of the screen to target/screens/NAME.png. */
    public static void screenshot(Activity activity, String name) throws Exception {
        screenshot(activity.getWindow().getDecorView(), name);
    }

    /** Saves a picture of the view, as it is laid out, to target/screens/NAME.png (none while it has no width). */
    public static void screenshot(View view, String name) throws Exception {
        if (view.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
