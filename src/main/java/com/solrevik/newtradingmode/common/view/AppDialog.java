package com.solrevik.newtradingmode.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框
 */
public class AppDialog extends AlertDialog {

    public AppDialog(Context context) {
        super(context);
    }

    public static class AppDialogBuilder {

        private AppDialog dialog;

        public AppDialogBuilder(Context context) {
            dialog = new AppDialog(context);
        }

        public AppDialogBuilder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public AppDialogBuilder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public AppDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
            return this;
        }

        public AppDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public AppDialog create() {
            return dialog;
        }
    }
}
