/*
 * Hosts the registration web page and connects it to native features: the page can close the
 * screen, hand an account back to the login screen, and ask for a photo that is either taken with
 * the camera or picked from the gallery. A photo arrives through onActivityResult and goes to
 * uploadPhoto, which decodes it at reduced size, recompresses it as JPEG and passes it back to the
 * page as a base64 data URL through getBaseTest. The CameraHelper is created lazily, and its photo
 * file is saved and restored with the instance state, so a camera result can still be found after
 * the activity is recreated. The back key asks the page to go back unless the network is down or
 * atHomePage is set. On start the screen may also request storage read permission.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.UriUtil;
import com.solrevik.newtradingmode.common.AppConstants;
import com.solrevik.newtradingmode.common.view.CameraHelper;
import com.solrevik.newtradingmode.common.view.PhotoPickerPopup;
import com.solrevik.newtradingmode.common.view.ProgressWebView;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class RegisterPersonWebOpenVerifyAct extends NTActivity {
    private static final String TAG = RegisterPersonWebOpenVerifyAct.class.getSimpleName();
    private static final String RESTORE_PHOTO_KEY = "EXTRA_RESTORE_PHOTO";
    /**
     * Request code for the storage permission request; onRequestPermissionsResult matches it with
     * the literal 1001.
     */
    public static int REQUEST_CODE_PERMISSION = 1001;
    ProgressWebView webView;
    /**
     * Carries the camera's output file through onSaveInstanceState and onRestoreInstanceState.
     */
    private File restorePhotoFile;
    private CameraHelper photoChooser;

    PhotoPickerPopup photoPopup;
    private Uri photoUri;

    /**
     * When true, back closes the screen instead of asking the page to go back.
     */
    private boolean atHomePage = false;

    /**
     * Dismisses the popup first, then either starts the camera through showPhotoChooser or opens
     * an image picker whose result returns with request code 101.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            photoPopup.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    showPhotoChooser();
                    break;

                case R.id.btn_pick_photo:
                    Intent i = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    i.setType("image/*");
                    i.setAction(Intent.ACTION_GET_CONTENT);
                    // 100 + 1 is 101, the case in onActivityResult that uploads the returned URI.
                    startActivityForResult(i, 100 + 1);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only an existing helper can hold a file, and a null file puts nothing in the bundle.
        if (photoChooser != null) {
            restorePhotoFile = photoChooser.getPhotoFile();
            Log.i(TAG, "onSaveInstanceState , mRestorePhotoFile: " + restorePhotoFile);
            if (restorePhotoFile != null) {
                outState.putSerializable(RESTORE_PHOTO_KEY, restorePhotoFile);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A recreated screen has no helper yet, while the camera's result still needs the saved file.
        if (photoChooser == null && savedInstanceState.getSerializable(RESTORE_PHOTO_KEY) != null) {
            photoChooser = new CameraHelper(this, new File(AppUtils2.getImageDir()));
        }
        // Runs both for a helper just created above and for one that survived. The saved file,
        // possibly null, becomes its current photo file again.
        if (photoChooser != null) {
            restorePhotoFile = (File) savedInstanceState.getSerializable(RESTORE_PHOTO_KEY);
            Log.i(TAG, "onRestoreInstanceState , mRestorePhotoFile: " + restorePhotoFile);
            photoChooser.setPhotoFile(restorePhotoFile);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parameter_detail, false);
        initValue();
        initViews();
        // Permission is requested only when it is missing and no rationale is due. When a
        // rationale is due, nothing is requested here.
        if (ContextCompat.checkSelfPermission(RegisterPersonWebOpenVerifyAct.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(RegisterPersonWebOpenVerifyAct.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(RegisterPersonWebOpenVerifyAct.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_CODE_PERMISSION);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1001:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                return;
        }
    }

    @Override
    public void initViews() {
        webView = (ProgressWebView) findViewById(R.id.viewWeb);
        WebSettings webSettings = webView.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webView.webview.setWebViewClient(new VerifyWebViewClient());
        webView.webview.getSettings().setJavaScriptEnabled(true);
        webView.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes JsBridge to page scripts under the name demo.
        webView.webview.addJavascriptInterface(new JsBridge(), "demo");
        webView.setProgressWebViewClient(new ProgressWebView.PageEventListener() {
            @Override
            public boolean shouldOverrideUrlLoading2(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted2(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished2(WebView view, String url) {
                // After each page load, the page's setApp function is called.
                webView.webview.loadUrl("javascript:window.setApp()");
            }
        });
        // The start address is a fixed constant, not an intent extra.
        webView.loadUrl(AppConstants.REGISTER_URL);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys keep their default handling, while back is always consumed by returning true.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Offline, back closes the screen directly. Online, it closes only when atHomePage is
        // true; otherwise it calls mui.back so the page handles its own history.
        if (isNetworkAvailable2(this)) {
            if (atHomePage == true) {
                back();
            } else {
                webView.webview.loadUrl("javascript:mui.back()");
            }
        } else {
            back();
        }
        return true;
    }

    private class VerifyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) { //重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
            view.loadUrl(url);
            return true;
        }
    }

    final class JsBridge {
        @JavascriptInterface
        public void clickOnAndroid(String code, String msg) {
            // A code of back with an empty msg only closes the screen. A non-empty msg is an
            // account that is also sent as a local broadcast with action
            // android.intent.action.TurnToLoginView; for example, msg user1 sends the extra
            // account=user1.
            if (code.equals("back")) {
                if (msg.isEmpty()) {
                    back();
                } else {
                    back();
                    Intent intent = new Intent("android.intent.action.TurnToLoginView");
                    intent.putExtra("account", msg);
                    LocalBroadcastManager.getInstance(RegisterPersonWebOpenVerifyAct.this).sendBroadcast(intent);
                }
            }
        }

        @JavascriptInterface
        public void clickOnAndroid(String code) {
            // This form closes the screen for any code it receives.
            back();
        }

        @JavascriptInterface
        public void action() {
            // The page calls in on the WebView's bridge thread; the popup belongs to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each call builds a new popup and stores it in photoPopup, which the click
                    // listener dismisses.
                    photoPopup = new PhotoPickerPopup(RegisterPersonWebOpenVerifyAct.this, popupClickListener);
                    photoPopup.showAtLocation((View) findViewById(R.id.viewWeb), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }
    }

    // 拍照后返回的监听
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled or failed result does nothing.
        Uri uri = null;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Case 0x1111 reads the photo from the CameraHelper's file rather than from data.
                case 0x1111:
                    File photoFile = photoChooser.getPhotoFile();
                    if (photoFile != null) {
                        if (resultCode == RESULT_OK) {
                            uploadPhoto(Uri.fromFile(photoFile));
                        } else if (photoFile.exists()) {
                            photoFile.delete();
                        }
                    }
                    break;
                // Case 102 takes the URI from data, or falls back to a path stored under PhotoPath
                // in preferences. That stored path is then cleared so it is used only once.
                case 102:

                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                    } else {
                        String path = PreferenceUtil.getString(this, "PhotoPath");
                        if (!path.isEmpty()) {
                            uri = Uri.fromFile(new File(path));
                        } else {
                            uri = null;
                        }

                        PreferenceUtil.putString(this, "PhotoPath", "");
                    }

                    if (uri != null) {
                        uploadPhoto(uri);
                    } else {
                        // The toast says no photo could be obtained and suggests uploading one
                        // from the album instead.
                        Toast.makeText(this, "获取照片失败请重新尝试，或者尝试在相册获取图片上传", Toast.LENGTH_LONG).show();
                    }

                    break;
                case 101:
                    // Gallery result from the picker started with code 101.
                    uploadPhoto(data.getData());
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Resolves the URI to a file path, shrinks and base64-encodes the image, and passes it to the
     * page's getBaseTest with '1' as the second argument. Any failure, such as a path that cannot
     * be resolved or decoded, is only printed, and the page receives nothing.
     */
    private void uploadPhoto(Uri photoUri) {
        try {
            String path = UriUtil.getPath(this, photoUri);
            String str = compressToBase64(path);
            String imgUrl = "data:image/png;base64," + str;
            webView.webview.loadUrl("javascript:getBaseTest('" + imgUrl + "','1')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The helper is created once with the app image directory and then kept, so
     * onSaveInstanceState can read its file.
     */
    private void showPhotoChooser() {
        if (photoChooser == null) {
            photoChooser = new CameraHelper(this, new File(AppUtils2.getImageDir()));
        }
        photoChooser.takePhoto();
    }

    /**
     * Returns 1 when the image fits, otherwise the smaller of the rounded height and width ratios.
     * For 3000x4000 against 480x800, widthRatio is round(6.25)=6 and heightRatio is round(5.0)=5,
     * giving 5. A ratio can round to 0 (for example, height 100 against 800), and BitmapFactory
     * treats any value of 1 or less as 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public Bitmap decodeSampledBitmap(String pathName) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // The second pass decodes at the sample size, which the decoder may round to a power of
        // two. It returns null if the file cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        return bitmap;
    }

    /**
     * A null bitmap makes compress throw, and uploadPhoto catches that.
     */
    public String compressToBase64(String path) {
        Bitmap bitmap = decodeSampledBitmap(path);
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // JPEG at quality 40 out of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bStream);
        byte[] bytes = bStream.toByteArray();
        String iconStr = Base64.encodeToString(bytes, Base64.DEFAULT);
        return iconStr;
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise returns that
     * network's availability.
     */
    public boolean isNetworkAvailable2(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

}
