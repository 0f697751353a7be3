/*
 * Checks, under Robolectric, how BaseModel and UserInfoManager apply the protocol to a user stored
 * straight into preferences by storeUser. It covers which pi requests carry the stored si and
 * session key rather than si "1" and the default key, and how replies are decrypted by the same
 * rule. It also checks that five refusal codes end the session and open login over the home page,
 * and that a pushed session code logs out only when it names the stored si. Finally it checks how
 * quote text is merged into the real-time cache. reply builds fake Result objects that are fed
 * straight into verifyRespose, and recording gathers the listener's outcomes into a list.
 */
package com.solrevik.newtradingmode.model;

import static com.solrevik.newtradingmode.JobTestSupport.container;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.RequestBean;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.common.activity.ActivityStack;
import com.solrevik.newtradingmode.common.activity.ContainerActivity;
import com.solrevik.newtradingmode.common.util.AesCipher;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.mode.conductioMode.LoginActivity;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.mainMode.viewController.StoreFragment;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules of the protocol that every job rests on: keys and si by pi, session codes, reply parsing. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolRulesTest {

    /**
     * The key that requests and replies are expected to use when they are outside a session; it is
     * used only to encrypt or decrypt.
     */
    private static final String DEFAULT_KEY = "11111111111111111111111111111111";
    /**
     * The session key stored with the test user; bodies of session pis must decrypt with it.
     */
    private static final String SESSION_KEY = "0f1e2d3c4b5a69788796a5b4c3d2e1f0";

    private final Context app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    @Test
    public void sessionPisTravelUnderTheSessionAndAllOthersUnderTheDefaults() throws Exception {
        BaseModel model = new BaseModel(app);
        storeUser("S-6001");
        // pi 30013 is expected to travel under the session: the header carries the stored si and
        // the body decrypts with SESSION_KEY.
        RequestBean session = model.transferSolrevikParams(30013, new HashMap<String, Object>());
        assertEquals("S-6001", session.getHd().getSi());
        Map body = new Gson().fromJson(decrypt(session.getBd(), SESSION_KEY), Map.class);
        // Gson reads JSON numbers in a Map as Double, so did 6001 compares as 6001.0 and
        // loginSource as 6.0, while EM arrives as the string "1".
        assertEquals(6001.0, body.get("did"));
        assertEquals("1", body.get("EM"));
        assertEquals(6.0, body.get("loginSource"));
        // pi 30008 goes with si "1" and the default key, yet its body still carries did 6001.
        RequestBean open = model.transferSolrevikParams(30008, new HashMap<String, Object>());
        assertEquals("1", open.getHd().getSi());
        assertTrue(decrypt(open.getBd(), DEFAULT_KEY).contains("\"did\":6001"));
        // replies are read with the key of their pi
        assertEquals("{\"mf\":[]}", model.decryptBody(reply(30013, 0, "", AesCipher.encryptAesToBase64("{\"mf\":[]}", SESSION_KEY))));
        assertEquals("{\"pd\":[]}", model.decryptBody(reply(30008, 0, "", AesCipher.encryptAesToBase64("{\"pd\":[]}", DEFAULT_KEY))));

        // nobody logged in: session pis too go with si "1" and the default key
        PreferenceUtil.putString(app, "USER_PRESFERENCES", "");
        RequestBean none = model.transferSolrevikParams(30013, new HashMap<String, Object>());
        assertEquals("1", none.getHd().getSi());
        assertEquals(false, new Gson().fromJson(decrypt(none.getBd(), DEFAULT_KEY), Map.class).containsKey("did"));
        assertEquals("{\"mf\":[]}", model.decryptBody(reply(30013, 0, "", AesCipher.encryptAesToBase64("{\"mf\":[]}", DEFAULT_KEY))));
    }

    @Test
    public void theFiveSessionCodesEndTheSessionAndOpenTheLoginOverTheHomePage() throws Exception {
        HomePageActivity home = start(HomePageActivity.class, new Intent());
        // Each code gets a fresh user and a fresh StoreFragment container, because every round
        // ends the session and finishes the screen.
        for (int rid : new int[]{-260001, -260006, -260013, -260014, -260019}) {
            storeUser("S-6001");
            ContainerActivity screen = container(StoreFragment.class, "商城");
            List<String> failures = new ArrayList<String>();
            BaseModel model = recording(new BaseModel(screen), failures);

            // The built reply is passed straight to verifyRespose with an arbitrary tag.
            model.verifyRespose(reply(30013, rid, "会话已超时，请重新登录", ""), "tag");

            // After each code, the listener gets the reply's message and the login flag drops from
            // 2 to 0. si and account are emptied, the login service tag becomes 2, the store
            // screen finishes so that the home page is back on top, and LoginActivity was started
            // from the screen.
            assertEquals("[会话已超时，请重新登录]", failures.toString());
            assertEquals(0, PreferenceUtil.getInt(app, "login", 0));
            assertEquals("", UserInfoManager.getUserBean(app).getSi());
            assertEquals("", UserInfoManager.getUserBean(app).getAccount());
            assertEquals(2, AppUtils2.getLoginServiceTag(app));
            assertTrue("back to the home page", screen.isFinishing());
            assertEquals(home, ActivityStack.getTopActivity());
            assertTrue(started(screen, LoginActivity.class));
        }

        // any other refusal is told to the listener only, with its message or the generic one
        storeUser("S-6001");
        List<String> failures = new ArrayList<String>();
        BaseModel model = recording(new BaseModel(home), failures);
        // rid -1 with a message passes that message on; with an empty message, the listener gets
        // the E9999 string instead.
        model.verifyRespose(reply(30013, -1, "可用资金不足", ""), "tag");
        model.verifyRespose(reply(30013, -1, "", ""), "tag");
        assertEquals("[可用资金不足, " + home.getString(R.string.E9999) + "]", failures.toString());
        // a taking accepted with an empty body is told as a success all the same
        List<String> taken = new ArrayList<String>();
        // For this model, pi 30004 with rid 0 and an empty body still reaches onSuccess. The
        // checks after it show that the session stays intact and no login was opened.
        recording(new DeListMarketListingOrderModel(home), taken).verifyRespose(reply(30004, 0, "", ""), "DelistMarketListingOrderTag");
        assertEquals("[success]", taken.toString());
        assertEquals(2, PreferenceUtil.getInt(app, "login", 0));
        assertEquals("S-6001", UserInfoManager.getUserBean(app).getSi());
        assertEquals(false, started(home, LoginActivity.class));
    }

    @Test
    public void aSessionCodePushEndsTheSessionOnlyWhenItNamesOne() {
        storeUser("S-6001");
        // This push names si "1", not the stored si, so it is ignored: the result is empty, and
        // the stored si and login flag are kept.
        String unnamed = "{\"hd\":{\"pi\":\"10001\",\"rid\":\"-260013\",\"si\":\"1\"},\"bd\":{}}";
        assertEquals("", UserInfoManager.parseWebSocketReceiveMessage(app, unnamed));
        assertEquals("S-6001", UserInfoManager.getUserBean(app).getSi());
        assertEquals(2, PreferenceUtil.getInt(app, "login", 0));

        final List<Intent> sent = new ArrayList<Intent>();
        // The receiver is registered before the named push so that the broadcast it causes can be
        // caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter("com.example.action.broadcast"));
        String named = "{\"hd\":{\"pi\":\"10001\",\"rid\":\"-260013\",\"si\":\"S-6001\"},\"bd\":{}}";
        assertEquals("LOGOUT", UserInfoManager.parseWebSocketReceiveMessage(app, named));
        assertEquals("", UserInfoManager.getUserBean(app).getSi());
        assertEquals(0, PreferenceUtil.getInt(app, "login", 0));
        // LocalBroadcastManager delivers through the main looper, so the looper is idled before
        // the last intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // After the push of pi 10001, the last broadcast carries 110001 under RECEIVE_MESSAGE_PI.
        assertEquals(110001, sent.get(sent.size() - 1).getIntExtra("RECEIVE_MESSAGE_PI", -1));
    }

    @Test
    public void quoteTextFillsTheCacheUnderEveryIdOfARecord() {
        BaseModel model = new BaseModel(app);
        // a table of 12 fields a record (10116, pushes 11/13); one record names two goods
        model.parseLocalQuoteData("101|48000|47950|48050|48300|47900|48100|20240506100200|3|35|1683500|5;"
                + "102,103|14000|14020|14010|14100|13900|13980|20240506100200|1|120|1677600|0");
        Map<String, RealTimeQuoteBean> quotes = UserInfoManager.findRealTimeQuoteData2(app);
        assertEquals(48100, quotes.get("101").getN(), 0);
        assertEquals(47950, quotes.get("101").getYcp(), 0);
        assertEquals(13980, quotes.get("103").getN(), 0);
        // a price move of 8 fields (pushes 1/3) merges into the cache; new ids are added one by one
        model.parseLocalQuoteData("101|48400|47900|48400|20240506100500|40|1925500|5;"
                + "104,105|3830|3790|3816|20240506100500|801|3055216|0");
        quotes = UserInfoManager.findRealTimeQuoteData2(app);
        assertEquals(48400, quotes.get("101").getN(), 0);
        assertEquals(47950, quotes.get("101").getYcp(), 0);
        assertEquals(40, quotes.get("101").getV(), 0);
        assertEquals(3816, quotes.get("104").getN(), 0);
        assertEquals(3816, quotes.get("105").getN(), 0);
    }

    /**
     * Stores the user as JSON under the preference key the code reads, along with login flag 2.
     * With that flag the tests treat the user as logged in.
     */
    private void storeUser(String si) {
        UserInfoBean user = new UserInfoBean();
        user.setAccount("600001");
        user.setSi(si);
        user.setSessionkey(SESSION_KEY);
        user.setDid(6001);
        PreferenceUtil.putString(app, "USER_PRESFERENCES", new Gson().toJson(user));
        PreferenceUtil.putInt(app, "login", 2);
    }

    /**
     * Sends both callbacks into one list, successes as the word success and failures as their
     * message, so a test can compare all outcomes in order as one string.
     */
    private static BaseModel recording(BaseModel model, final List<String> failures) {
        model.setResposeOnListener(new BaseModel.ResposeOnListener() {
            @Override
            public void onSuccess(BDBean bdbean, String requestTag) {
                failures.add("success");
            }

            @Override
            public void onFailure(String msg, String requestTag) {
                failures.add(msg);
            }
        });
        return model;
    }

    /**
     * Builds the Result by parsing JSON text with si S-6001 and a fixed sq. Any newline in bd is
     * escaped so that the text stays a valid JSON string.
     */
    private static Result reply(int pi, int rid, String rmsg, String bd) {
        return new Gson().fromJson("{\"hd\":{\"pi\":" + pi + ",\"si\":\"S-6001\",\"sq\":123123,\"rid\":" + rid
                + ",\"rmsg\":\"" + rmsg + "\"},\"bd\":\"" + bd.replace("\n", "\\n") + "\"}", Result.class);
    }

    /**
     * Decrypts a Base64 body with the given key and reads the bytes as UTF-8 text.
     */
    private static String decrypt(String bd, String key) throws Exception {
        return AesCipher.bytesToUtf8String(AesCipher.decryptAes(bd, key));
    }
}
