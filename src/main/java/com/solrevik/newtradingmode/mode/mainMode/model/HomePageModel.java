/*
 * Sends two tagged requests through BaseModel's post, a version check under code 30002 and a
 * K-line display switch query under code 31000, and routes each response by its tag in onSuccess.
 * An empty body short-circuits to an empty BDBean. Version responses are decrypted and parsed, and
 * an update URL triggers a blocking upgrade dialog. K-line responses are decrypted into an int
 * that is stored in the static MineMenuResources.currentTab, and the listener is not called for
 * them.
 */
package com.solrevik.newtradingmode.mode.mainMode.model;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.common.MineMenuResources;
import com.solrevik.newtradingmode.common.activity.ActivityStack;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.JsonUtils;
import com.solrevik.newtradingmode.common.view.AppDialog;
import com.solrevik.newtradingmode.mode.mainMode.bean.VersionBean;
import com.solrevik.newtradingmode.model.BaseModel;

import java.util.HashMap;

public class HomePageModel extends BaseModel {

    public static final String VERSION_REQUEST_TAG = "version";

    public static final String SHO_K_LINE_TAG = "show_k_line";

    public HomePageModel(Context context) {
        super(context);
    }

    public void loadVersionData(HashMap<String, Object> options) {
        // The keys are written into the caller's map, so the map passed in is changed and carries
        // these values afterwards.
        options.put("lt", System.currentTimeMillis());
        options.put("ls", "6");
        options.put("dcid", "4");
        options.put("vn", AppUtils2.getAppVersion(context));
        post(30002, options, VERSION_REQUEST_TAG);
    }

    //获取是否显示K线行情开关
    public void queryKLineShowConfig() {
        post(31000, new HashMap<String, Object>(), SHO_K_LINE_TAG);
    }

    @Override
    public void onSuccess(Result data, String tag) {
        // An empty body notifies the listener with an empty BDBean and stops there, without
        // going into the tag checks below.
        if ("".equals(data.getBd())) {
            mResposeOnListener.onSuccess(new BDBean(), tag);
            return;
        }
        if (tag.equals(VERSION_REQUEST_TAG)) {
            String decresult = decryptBody(data);
            VersionBean versionBean = JsonUtils.fromJson(decresult, VersionBean.class);
            // With an update URL the dialog is shown and the listener gets the parsed bean;
            // without one the listener gets null, so listeners of this tag must accept a null
            // result.
            if (AppUtils.isNotEmpty(versionBean.getUurl())) {
                showAppUpdate(versionBean.getUurl());
               mResposeOnListener.onSuccess(versionBean, tag);
            } else {
                mResposeOnListener.onSuccess(null, tag);
            }
        } else if (tag.equals(SHO_K_LINE_TAG)) {
            String decresult = decryptBody(data);
            // The decrypted body goes through AppUtils.toInt and is stored in shared static state
            // that other code reads, instead of going to the listener.
            MineMenuResources.currentTab = AppUtils.toInt(decresult);
        } else {
            // Any other tag gets an empty BDBean, so callers receive a success callback but no
            // parsed data.
            mResposeOnListener.onSuccess(new BDBean(), tag);
        }
    }

    private void showAppUpdate(final String url) {
        AppDialog.AppDialogBuilder builder = new AppDialog.AppDialogBuilder(context);
        builder.setTitle("版本检查");
        builder.setMessage("发现新版本");
        builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                context.startActivity(intent);
                // After handing the URL to a VIEW intent, activities are finished through
                // ActivityStack and the process ends with System.exit(0).
                ActivityStack.getInstance().finishAllExcept(null);
                System.exit(0);
            }
        });
        AppDialog dialog = builder.create();
        // Not cancelable, so back presses and outside touches do not dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }
}
