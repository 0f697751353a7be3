/*
 * Base activity that registers each instance in the shared ActivityStack during onCreate, then
 * routes the back key and its open, back and close helpers through that stack. It shows at most
 * one modal AppDialog at a time through the shared ActivityState: setDialog marks the state
 * inactive, and a button press, cancel or dismiss marks it active again, so showDialog calls made
 * while a dialog is up are ignored. onResume runs the onInitActivity hook unless ActivityState
 * reports busy. Several empty hooks (dialog clicks, login, pop menu, init) are left for
 * subclasses. The remaining members are typed findViewById casts, toasts, preference reads and
 * screen metrics.
 */
package com.solrevik.newtradingmode.common.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.view.AppDialog;

public class BaseActivity extends FragmentActivity {

    /**
     * Holds the "fromActivity" extra of the launching intent, or "----" when it is absent;
     * openActivity(Class, String...) writes the fully qualified class name into that extra, the
     * other open methods write the simple name.
     */
    protected String fromActivityName = "";
    /**
     * True from onCreate until the end of the first onResume, so onInitActivity can tell the first
     * display of this screen from a later return to it.
     */
    protected boolean isOnCreate;

    protected Bundle resumeBundle;

    /**
     * Static, so one state object is shared by all instances: its active flag gates showDialog and
     * its busy flag gates onInitActivity.
     */
    protected static ActivityState activityState = ActivityState.getInstance();

    private static ActivityStack activityManager = ActivityStack.getInstance();

    protected AppDialog alertDialog;

    /**
     * onPause resets hasRequest unless canRequestInBackGround is set; showMaskCount counts open
     * progress masks and is decremented by dismissProgress.
     */
    public boolean hasRequest = false;
    public int showMaskCount = 0;
    public boolean canRequestInBackGround = false;

    public LayoutInflater mInflater;

    /**
     * Returns the inflater fetched in onCreate, so it is null if called before onCreate has run.
     */
    @Override
    public final LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        clearAllRequest();
        isOnCreate = true;
        super.onCreate(savedInstanceState);
        // Registers this instance in the shared stack that back(), the open/close helpers and
        // backToActivity later act on.
        activityManager.pushActivity(this);
        if (mInflater == null) {
            mInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        }
        if (getIntent() != null) {
            fromActivityName = getIntent().getStringExtra("fromActivity");
        }
        // getStringExtra returns null when the launcher set no such extra; "----" then marks an
        // unknown origin.
        if (fromActivityName == null) {
            fromActivityName = "----";
        }
        // This is a process-wide system property, so each created activity sets it again for the
        // whole app.
        System.setProperty("java.net.preferIPv6Addresses", "false");
        // With no window background drawable, nothing is drawn behind the content layout.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hook is skipped while the shared state is busy; isOnCreate is cleared only
        // afterwards, so the hook still sees true on the first resume.
        if (!activityState.getBusy()) {
            onInitActivity();
        }
        isOnCreate = false;
    }

    @Override
    protected void onPause() {
        // Unless background requests are allowed, the request flag, the progress dialog and
        // pending requests are dropped before the activity leaves the foreground.
        if (!canRequestInBackGround) {
            hasRequest = false;
            dismissProgressDialog();
            clearAllRequest();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing dialog before destruction so it does not stay attached to the window
        // being torn down.
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = null;
        }
        super.onDestroy();
    }

    protected void onInitActivity() {
        // template, override by subclasses
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDown = true;
        // Back is consumed (returns true) and handed to the activity stack, so finishTop decides
        // which activity closes instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            // search key is consumed
        } else if (event.isLongPress() && keyCode == KeyEvent.KEYCODE_MENU) {
            // long press on the menu key is consumed
        } else {
            isDown = super.onKeyDown(keyCode, event);
        }
        return isDown;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatch = false;
        try {
            // An exception thrown during dispatch is printed and the touch is reported as not
            // handled (false) rather than crashing the activity.
            dispatch = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dispatch;
    }

    protected final void back() {
        if (activityManager != null) {
            activityManager.finishTop();
        }
    }

    public void removeActivity(Class<? extends BaseActivity> activityCls) {
        if (activityManager != null) {
            activityManager.removeActivitiesOf(activityCls);
        }
    }

    /**
     * Delegates to the stack's finishAllExcept with the given class.
     */
    public void removeAllActivity(Class<? extends BaseActivity> activityCls) {
        if (activityManager != null) {
            activityManager.finishAllExcept(activityCls);
        }
    }

    public final void openActivity(Class<? extends BaseActivity> activityCls) {
        // Does nothing when the top activity already has this class; getTopActivity must return an
        // activity, or getClass throws NullPointerException.
        if (ActivityStack.getTopActivity().getClass() != activityCls) {
            openActivity(activityCls, new Bundle());
        }
    }

    /**
     * A null bundle is allowed; the "fromActivity" extra is put after the bundle's extras, so it
     * overwrites any key of that name in the bundle.
     */
    public final void openActivity(Class<? extends BaseActivity> activityCls, Bundle bundle) {
        if (ActivityStack.getTopActivity().getClass() != activityCls) {
            Intent intent = new Intent();
            intent.setClass(this, activityCls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.putExtra("fromActivity", this.getClass().getSimpleName());
            startActivity(intent);
        }
    }

    /**
     * Skips the top-activity check, so it can start another instance of the class that is already
     * on top.
     */
    public final void openOtherSameActivity(Class<? extends BaseActivity> activityCls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, activityCls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("fromActivity", this.getClass().getSimpleName());
        startActivity(intent);
    }

    public final void openActivity(Class<? extends BaseActivity> activityCls, String... key) {
        if (ActivityStack.getTopActivity().getClass() != activityCls) {
            Intent intent = new Intent();
            intent.setClass(this, activityCls);
            // Reads keys as name/value pairs at even indexes; a trailing odd item is dropped, e.g.
            // ("a", "1", "b") puts only a=1.
            for (int i = 0; i < key.length; i++) {
                if (i % 2 == 0 && i < key.length - 1) {
                    intent.putExtra(key[i], key[i + 1]);
                }
            }
            intent.putExtra("fromActivity", this.getClass().getName());
            startActivity(intent);
        }
    }

    /**
     * Returns the stack's popToActivity result.
     */
    public final boolean backToActivity(Class<? extends BaseActivity> activityCls) {
        return activityManager.popToActivity(activityCls);
    }

    public final boolean backToActivity(Class<? extends BaseActivity> activityCls, Bundle bundle) {
        return activityManager.popToActivityWithBundle(activityCls, bundle);
    }

    /**
     * Delegates to the stack's backToActivity, which differs from popToActivity used by
     * backToActivity here.
     */
    public final void closeActivity(Class<? extends BaseActivity> activityCls) {
        activityManager.backToActivity(activityCls);
    }

    protected void presentLogin() {
        // template, override by subclasses
    }

    public void clearUserInfo() {
        // template, override by subclasses
    }

    public final View getInflaterView(int res) {
        // Inflated with no parent, so the layout_ attributes on the resource's root view are not
        // applied.
        return mInflater.inflate(res, null, false);
    }

    public final String getResString(int res) {
        return getResources().getString(res);
    }

    public final Spinner getSpinner(int id) {
        return (Spinner) findViewById(id);
    }

    public final RadioGroup getRadioGroup(int id) {
        return (RadioGroup) findViewById(id);
    }

    public final Button getButton(int id) {
        return (Button) findViewById(id);
    }

    public final EditText getEditText(int id) {
        return (EditText) findViewById(id);
    }

    public final String getText(TextView view) {
        return view.getText().toString();
    }

    public final TextView getTextView(int id) {
        return (TextView) findViewById(id);
    }

    /**
     * Fakes bold through the text paint instead of changing the typeface.
     */
    public final void setTextViewBold(int id) {
        TextView textView = getTextView(id);
        textView.getPaint().setFakeBoldText(true);
    }

    public final void setTextViewBold(int id, String text) {
        TextView textView = getTextView(id);
        textView.getPaint().setFakeBoldText(true);
        textView.setText(text);
    }

    public final ScrollView getScrollView(int id) {
        return (ScrollView) findViewById(id);
    }

    public final void setTextView(int id, String value) {
        getTextView(id).setText(value);
    }

    public final void setTextView(int id, int res) {
        setTextView(id, getResString(res));
    }

    public final FrameLayout getFrameLayout(int id) {
        return (FrameLayout) findViewById(id);
    }

    public final ImageButton getImageButton(int id) {
        return (ImageButton) findViewById(id);
    }

    public final CheckBox getCheckBox(int id) {
        return (CheckBox) findViewById(id);
    }

    public final ListView getListView(int id) {
        return (ListView) findViewById(id);
    }

    public final RelativeLayout getRelativeLayout(int id) {
        return (RelativeLayout) findViewById(id);
    }

    public final LinearLayout getLinearLayout(int id) {
        return (LinearLayout) findViewById(id);
    }

    public final ImageView getImageView(int id) {
        return (ImageView) findViewById(id);
    }

    public final GridView getGridView(int id) {
        return (GridView) findViewById(id);
    }

    /**
     * Overloads Context.getSharedPreferences by its varargs signature; the call with MODE_PRIVATE
     * below resolves to the framework method. The result matches the key order, with null for
     * missing keys: keys ("a", "b") with only "a" stored give {valueOfA, null}.
     */
    public final String[] getSharedPreferences(String sharedName,
                                               String... strings) {
        SharedPreferences share = getSharedPreferences(sharedName, MODE_PRIVATE);
        String[] values = new String[strings.length];
        int k = 0;
        for (String value : strings) {
            values[k] = share.getString(value, null);
            k++;
        }
        return values;
    }

    public final void showToast(int msgid) {
        showToast(getResString(msgid));
    }

    public final void showToast(int msgid, int duration) {
        showToast(getResString(msgid), duration);
    }

    public final void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public final void showToast(String msg, int duration) {
        // Uses the application context, and showing a toast also counts as closing one progress
        // mask through dismissProgress.
        Toast.makeText(getApplicationContext(), msg, duration).show();
        dismissProgress();
    }

    private final void dismissProgressDialog() {
    }

    protected final void clearAllRequest() {
    }

    /**
     * Decrements toward zero and never goes below it: 2 becomes 1 with no dismiss, 1 becomes 0 and
     * dismisses, 0 stays 0 and dismisses again.
     */
    public final void dismissProgress() {
        if (showMaskCount > 0) {
            showMaskCount--;
        } else {
            showMaskCount = 0;
        }
        if (showMaskCount <= 0) {
            dismissProgressDialog();
        }
    }

    // Network Status
    public final boolean isNetworkAvailable() {
        // True as soon as any reported network is CONNECTED; false when the service or its network
        // list is null.
        boolean state = false;
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        state = true;
                        break;
                    }
                }
            }
        }
        return state;
    }

    public final void showDialog(int type, int resourceId) {
        // Ignored while another dialog is open (state inactive); the -1 src is passed to the click
        // hooks.
        if (activityState.getActive()) {
            showDialog(type, getString(resourceId), -1);
        }
    }

    /**
     * The bundle must be non-null and carry "msg"; src is written into the caller's bundle.
     * Optional int keys "title", "yes" and "no" hold string resource ids, and 0 or absent means
     * the default text.
     */
    public final void showDialog(int type, Bundle bundle, int src) {
        if (activityState.getActive()) {
            bundle.putInt("src", src);
            setDialog(type, bundle);
            alertDialog.show();
        }
    }

    public final void showDialog(int type, String msg) {
        if (activityState.getActive()) {
            showDialog(type, msg, -1);
        }
    }

    public final void showDialog(int type, String msg, int src) {
        // Exceptions from building or showing the dialog are printed here; the overload taking a
        // Bundle has no such catch.
        try {
            if (activityState.getActive()) {
                Bundle data = new Bundle();
                data.putString("msg", msg);
                data.putInt("src", src);
                setDialog(type, data);
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showDialog(int type, int resourceId, int src) {
        if (activityState.getActive()) {
            showDialog(type, getString(resourceId), src);
        }
    }

    /**
     * Shows 15sp black text with pixel padding. Gravity is chosen in a posted runnable because
     * getLineCount is 0 until the text has been laid out: one line is centred, several lines are
     * only vertically centred.
     */
    protected TextView getAlertView(String msg) {
        final TextView textView = new TextView(this);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setText(msg);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setPadding(10, 20, 10, 20);
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (textView.getLineCount() == 1) {
                    textView.setGravity(Gravity.CENTER);
                } else {
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                }
            }
        });
        return textView;
    }

    /**
     * Called only from the positive button of a type 2 dialog, with the src given to showDialog.
     */
    protected void onClickDialogYes(int src) {
        // template, override by subclasses
    }

    /**
     * Called from the negative button of a type 2 dialog and from the single button of types 1 and
     * 3.
     */
    protected void onClickDialogNo(int src) {
        // template, override by subclasses
    }

    private void setDialog(int type, Bundle bundle) {
        dismissProgressDialog();
        // Marks the state inactive before building, so later showDialog calls are ignored until a
        // button, cancel or dismiss reactivates it.
        activityState.setActive(false);

        // Absent int keys read as 0, which the checks below treat as "use the default text".
        String message = bundle.getString("msg");
        bundle.getInt("icon");
        int title = bundle.getInt("title");
        int no = bundle.getInt("no");
        int yes = bundle.getInt("yes");

        String sureStr;
        // Types 1 and 3 label the confirm button with R.string.sure, other types with
        // R.string.dialog_sure; a non-zero "yes" id overrides either, e.g. type 2 with yes=0 gets
        // dialog_sure.
        if (type != 1 && type != 3) {
            sureStr = getResString(R.string.dialog_sure);
        } else {
            sureStr = getResString(R.string.sure);
        }
        String cancelStr = getResString(R.string.dialog_cancel);

        if (no != 0) {
            cancelStr = getResString(no);
        }
        if (yes != 0) {
            sureStr = getResString(yes);
        }

        AppDialog.AppDialogBuilder builder = new AppDialog.AppDialogBuilder(this);
        if (title != 0) {
            builder.setTitle(getResString(title));
        } else if (type == 1) {
            builder.setTitle(getResString(R.string.dialog_title));
        } else {
            builder.setTitle(getResString(R.string.dialog_title));
        }
        builder.setMessage(message);

        // Captured as final so each click listener passes the same src that showDialog received.
        final int src = bundle.getInt("src");
        // types 1 and 3 show a single button, type 2 shows two buttons
        if (type == 1 || type == 3) {
            // The single button is registered as the negative button, so its click reaches
            // onClickDialogNo, not onClickDialogYes.
            builder.setNegativeButton(sureStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The state is reactivated and the reference cleared before the hook runs, so
                    // the hook can open a new dialog.
                    activityState.setActive(true);
                    if (BaseActivity.this.alertDialog != null) {
                        BaseActivity.this.alertDialog.dismiss();
                        BaseActivity.this.alertDialog = null;
                    }
                    BaseActivity.this.onClickDialogNo(src);
                }
            });
            alertDialog = builder.create();
        } else if (type == 2) {
            builder.setPositiveButton(sureStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activityState.setActive(true);
                    if (BaseActivity.this.alertDialog != null) {
                        BaseActivity.this.alertDialog.dismiss();
                        BaseActivity.this.alertDialog = null;
                    }
                    BaseActivity.this.onClickDialogYes(src);
                }
            }).setNegativeButton(cancelStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activityState.setActive(true);
                    if (BaseActivity.this.alertDialog != null) {
                        BaseActivity.this.alertDialog.dismiss();
                        BaseActivity.this.alertDialog = null;
                    }
                    BaseActivity.this.onClickDialogNo(src);
                }
            });
            alertDialog = builder.create();
        }

        // Not cancelable, and a key listener that returns true consumes back and every other key,
        // so the dialog closes only through its buttons; the cancel and dismiss listeners
        // reactivate the state either way.
        if (alertDialog != null) {
            alertDialog.setCancelable(false);
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    activityState.setActive(true);
                    alertDialog = null;
                }
            });
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    activityState.setActive(true);
                    alertDialog = null;
                }
            });
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * Reads the density from the resources' display metrics; a 2.0 density maps 1dp to 2px.
     */
    public float getScreenDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        float density = getResources().getDisplayMetrics().density;
        return density;
    }

    /**
     * Width in pixels of the default display, taken from the window manager's metrics.
     */
    public int getScreenWith() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Height in pixels of the default display, returned as a float.
     */
    @SuppressWarnings("deprecation")
    public float getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    protected void onClickPopMenu(int item, int position) {
        // template, override by subclasses
    }
}
