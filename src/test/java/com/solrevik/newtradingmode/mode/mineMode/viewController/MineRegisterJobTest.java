/*
 * Covers registration that starts from the login screen: the agreement page, then the web
 * registration page and the photos it asks for. Its static helpers write a solid-colour image file
 * the way a camera or gallery would. They also decode the base64 JPEG that the screen passes back
 * into the page through a javascript: URL. Page calls go through MineTabJobTest's bridge helpers.
 * Photo results are delivered with Robolectric's receiveResult, including once to an instance
 * rebuilt from saved state.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import static com.solrevik.newtradingmode.JobTestSupport.popup;
import static com.solrevik.newtradingmode.JobTestSupport.screenshot;
import static com.solrevik.newtradingmode.JobTestSupport.start;
import static com.solrevik.newtradingmode.JobTestSupport.startNext;
import static com.solrevik.newtradingmode.mode.mineMode.viewController.MineTabJobTest.callPage;
import static com.solrevik.newtradingmode.mode.mineMode.viewController.MineTabJobTest.callPageFromItsThread;
import static com.solrevik.newtradingmode.mode.mineMode.viewController.MineTabJobTest.pageFinished;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.JobTestSupport;
import com.solrevik.newtradingmode.mode.conductioMode.LoginActivity;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Registration from the login screen, its agreement and the registration page with its photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineRegisterJobTest {

    @Rule
    public final TestRule isolation = JobTestSupport.isolation();

    /** A photo of w×h pixels in the file, as a camera or a gallery leaves it. */
    static void photo(File file, int w, int h, Bitmap.CompressFormat format) throws Exception {
        // An ARGB_8888 bitmap filled with one colour is enough to make a decodable file of the
        // requested size.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 90 applies to JPEG; the PNG format is lossless and ignores it.
            bitmap.compress(format, 90, out);
        } finally {
            out.close();
        }
    }

    /** The JPEG that the page got from getBaseTest('data:image/png;base64,…','1'). */
    static byte[] handedToThePage(RegisterPersonWebOpenVerifyAct register) {
        // The screen sends the photo by loading a javascript: URL, so the last loaded URL holds
        // the payload between the fixed head and tail.
        String js = shadowOf(register.webView.webview).getLastLoadedUrl();
        String head = "javascript:getBaseTest('data:image/png;base64,";
        assertTrue(js, js.startsWith(head) && js.endsWith("','1')"));
        byte[] jpeg = Base64.decode(js.substring(head.length(), js.length() - "','1')".length()), Base64.DEFAULT);
        // FF D8 is the JPEG start-of-image marker, so the bytes are JPEG even when the source
        // photo was a PNG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        return jpeg;
    }

    @Test
    public void registrationWithAPhotoFromTheCameraAndOneFromTheGallery() throws Exception {
        start(HomePageActivity.class, new Intent());
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_register).performClick();
        RegisterPersonProtocolActivity agreement = startNext(login, RegisterPersonProtocolActivity.class);
        assertEquals("http://api.trading.example/tradeweb/info/html/newUserDeail.html",
                shadowOf(((com.solrevik.newtradingmode.common.view.ProgressWebView) agreement.findViewById(R.id.viewWeb)).webview).getLastLoadedUrl());
        screenshot(agreement, "register-agreement");
        agreement.findViewById(R.id.btnNext).performClick();
        // Tapping next finishes the agreement screen before the registration screen starts.
        assertTrue(agreement.isFinishing());

        RegisterPersonWebOpenVerifyAct register = startNext(agreement, RegisterPersonWebOpenVerifyAct.class);
        assertEquals("https://api.trading.example/orgaccountweb/web/mob/reg.html", shadowOf(register.webView.webview).getLastLoadedUrl());
        // Pretending the page has loaded makes the screen run its setApp call in the page.
        pageFinished(register.webView);
        assertEquals("javascript:window.setApp()", shadowOf(register.webView.webview).getLastLoadedUrl());

        // the page asks for a photo; the device has a camera app
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // The first request comes from a separate thread, as a real WebView's bridge calls do, and
        // the main looper is then idled.
        callPageFromItsThread(register.webView, "action");
        View chooser = popup().getContentView();
        screenshot(register, "photo-choice");
        chooser.findViewById(R.id.btn_take_photo).performClick();
        Intent shot = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The screen chooses where the camera must write through EXTRA_OUTPUT, so the test writes
        // the photo to that path before reporting success.
        File taken = new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo(taken, 1600, 1200, Bitmap.CompressFormat.JPEG);
        // The result carries no data, as from a camera that wrote to EXTRA_OUTPUT; the screen must
        // read the file it named.
        shadowOf(register).receiveResult(shot, Activity.RESULT_OK, null);
        handedToThePage(register);

        // and one from the gallery
        callPage(register.webView, "action");
        popup().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id-card.png");
        photo(picked, 400, 300, Bitmap.CompressFormat.PNG);
        // A gallery result carries the chosen file's Uri as its data.
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        handedToThePage(register);
        screenshot(register, "register");

        // the screen is recreated while the camera app is open: its photo still reaches the page
        callPageFromItsThread(register.webView, "action");
        popup().getContentView().findViewById(R.id.btn_take_photo).performClick();
        shot = shadowOf(register).getNextStartedActivityForResult().intent;
        photo(new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 1200, 1600, Bitmap.CompressFormat.JPEG);
        // The new instance is built from the same intent and the saved Bundle only, so the camera
        // result can reach the page only through what onSaveInstanceState stored.
        Bundle state = new Bundle();
        register.onSaveInstanceState(state);
        RegisterPersonWebOpenVerifyAct recreated = Robolectric.buildActivity(RegisterPersonWebOpenVerifyAct.class, register.getIntent()).setup(state).get();
        shadowOf(recreated).receiveResult(shot, Activity.RESULT_OK, null);
        handedToThePage(recreated);
        register = recreated;

        // a volume key leaves the page as it is; the page's back button closes the screen
        String shown = shadowOf(register.webView.webview).getLastLoadedUrl();
        // onKeyDown returns false for a volume key, and the unchanged last URL shows that nothing
        // was sent to the page.
        assertFalse(register.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(shown, shadowOf(register.webView.webview).getLastLoadedUrl());
        assertFalse(register.isFinishing());
        // The page's "back" call through clickOnAndroid is what finishes the screen.
        callPage(register.webView, "clickOnAndroid", "back", "");
        assertTrue(register.isFinishing());
    }
}
