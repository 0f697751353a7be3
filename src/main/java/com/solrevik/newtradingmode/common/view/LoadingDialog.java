/*
 * Shows a small loading dialog with an optional caption, and offers a builder that configures,
 * shows and returns it in one call. show skips when the context is null, is a finishing activity,
 * or the dialog is already up. dismiss skips when the dialog is not showing, so both may be called
 * repeatedly. The builder can also make a dismiss finish the hosting activity.
 */
package com.solrevik.newtradingmode.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.activity.BaseActivity;
import com.solrevik.newtradingmode.common.util.AppUtils;

public class LoadingDialog extends Dialog {

    private Context context;

    private View contentView;
    private TextView messageView;

    public LoadingDialog(Context context){
        super(context, R.style.dialog_loading_style);
        this.context = context;
        this.contentView = getLayoutInflater().inflate(R.layout.dialog_loading,null);
        messageView = (TextView) contentView.findViewById(R.id.loading_message);
        // 默认长宽
        int defaultSize = ((BaseActivity)context).getScreenWith() / 4;
        contentView.setMinimumHeight(defaultSize);
        contentView.setMinimumWidth(defaultSize);
        this.setContentView(contentView);
    }

    public void setMessage(CharSequence message){
        // A null message, or one AppUtils.isEmpty reports as empty, hides the text view. Because
        // of the cast, a non-null message must be a String.
        int visibility = message==null || AppUtils.isEmpty((String) message)?View.GONE:View.VISIBLE;
        if(messageView.getVisibility()!=visibility){
            messageView.setVisibility(visibility);
        }
        messageView.setText(message);
    }

    public static Builder newBuilder(Context context){
        return new Builder(context);
    }

    @Override
    public void show() {
        // Nothing is shown for a null context or a finishing activity, and a second show while
        // visible does nothing.
        if(isActivityGone(context) || this.isShowing()){
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Skipped when the dialog is not showing.
        if(!this.isShowing()){
            return;
        }
        super.dismiss();
    }

    public static boolean isActivityGone(Context context){
        // True for a null context or an Activity whose isFinishing() is true; any other Context
        // counts as not gone.
        return ( context==null || context!=null && context instanceof  Activity && ((Activity) context).isFinishing());
    }

    /**
     * Collects options that create() applies. Defaults: cancelable and cancel-on-outside-touch
     * true, no message, no cancel listener, and the activity is not finished on dismiss.
     */
    public static class Builder{
        private Context context;
        private boolean canceledOnTouchOutside;
        private boolean cancelable;
        private CharSequence message;
        private boolean finishActivityOnDismiss;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context){
            this.context = context;
            this.cancelable = true;
            this.canceledOnTouchOutside = true;
        }
        public Builder setMessage(CharSequence message){
            this.message = message;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel){
            this.canceledOnTouchOutside = cancel;
            return this;
        }
        public Builder setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }
        public Builder setOnCancelListener(DialogInterface.OnCancelListener cancelListener){
            this.cancelListener = cancelListener;
            return this;
        }
        public Builder setFinishActivityOnDismiss(boolean finishAc){
            this.finishActivityOnDismiss = finishAc;
            return this;
        }

        public LoadingDialog create(){
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.setMessage(message);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(cancelListener);
            // create() already shows the dialog, so callers get a visible dialog back unless the
            // activity is gone.
            dialog.show();
            if(finishActivityOnDismiss){
                dialog.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Finishes the host only when the builder's context is an Activity that is
                        // not already finishing, so a dismiss during finishing does not call
                        // finish again.
                        if(context!=null && context instanceof Activity && !((Activity)context).isFinishing()){
                            ((Activity)context).finish();
                        }
                    }
                });
            }
            return dialog;
        }
    }
}
