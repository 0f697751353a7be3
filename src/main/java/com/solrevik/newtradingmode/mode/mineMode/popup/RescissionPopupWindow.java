/*
 * Shows a popup with a text field plus submit and cancel buttons, and hands the entered text to a
 * TextListener. createContentView builds the layout and wires the buttons. The constructor then
 * animates the pop_layout view with an animation chosen by screen orientation. Submit checks that
 * the field is not empty, dismisses the popup and then calls the callback; cancel only dismisses.
 */
package com.solrevik.newtradingmode.mode.mineMode.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.solrevik.newtradingmode.common.view.ClearEditText;
import com.solrevik.newtradingmode.mode.mineMode.c.TextListener;
import com.solrevik.newtradingmode.mode.popup.BasePopup;
import com.solrevik.newtradingmode.viewController.common.NTActivity;
import com.umeng.R;

/**
 * 资金密码弹窗
 *
 */
public class RescissionPopupWindow extends BasePopup {
    Button cancelButton;
    Button submitButton;
    ClearEditText passwordInput;
    /**
     * Must be set through setCallback before the user presses submit, or the submit handler throws
     * NullPointerException.
     */
    private TextListener callback;
    /**
     * Cast to NTActivity when the empty-input toast is shown, so the popup must be created with an
     * NTActivity.
     */
    private Context context;
    /**
     * This field has no initializer, so a value assigned while the superclass constructor runs is
     * not overwritten afterwards.
     */
    private View popupView;
/********************************************************************************************************/
    //用于调用回调函数并传回密码编辑框内容
    public void setCallback(TextListener callback) {
        this.callback = callback;
    }
/********************************************************************************************************/

    /**
     * 创建资金密码输入框弹窗
     *
     * @param context 上下文
     */
    public RescissionPopupWindow(Context context) {
        super(context);
        this.context = context;

        // popupView is read right after super(context), so it must already hold the inflated
        // layout by then. Portrait uses an animation from the umeng R class, and landscape uses
        // move_in_right from the app's own resources.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Animation animationF = AnimationUtils.loadAnimation(context, R.anim.umeng_socialize_shareboard_animation_in);

            popupView
                    .findViewById(com.solrevik.frnewtrading.R.id.pop_layout)
                    .startAnimation(animationF);
        } else {
            Animation animationF = AnimationUtils.loadAnimation(context, com.solrevik.frnewtrading.R.anim.move_in_right);

            popupView
                    .findViewById(com.solrevik.frnewtrading.R.id.pop_layout)
                    .startAnimation(animationF);
        }
    }
/********************************************************************************************************/

    /**
     * 此方法用于对弹窗布局进行填充
     * @param context 上下文
     * @return 弹窗布局
     */
    @Override
    public View createContentView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so no parent layout params are applied to the root view.
        popupView = inflater.inflate(com.solrevik.frnewtrading.R.layout.rescission_pop, null);
        passwordInput = (ClearEditText) popupView.findViewById(com.solrevik.frnewtrading.R.id.et_pwd);

        submitButton = (Button) popupView.findViewById(com.solrevik.frnewtrading.R.id.btnPointSubmit);
        cancelButton = (Button) popupView.findViewById(com.solrevik.frnewtrading.R.id.btnPointCancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first; on empty input a toast is shown and the popup stays open.
                if (isInputValid()) {
                    // 执行回调
                    dismiss();
                    callback.onTextChanged(passwordInput.getText().toString());
                }
            }
        });

        return popupView;
    }

/********************************************************************************************************/

    /**
     * 判断资金密码输入是否有效
     * @return true or false
     */
    private boolean isInputValid() {
        // isEmpty rejects only zero-length text, so a field holding only spaces passes and is sent
        // as typed.
        if (passwordInput.getText().toString().isEmpty()) {
            ((NTActivity) context).showToast("请输入资金密码");
            return false;
        }

        return true;
    }
/********************************************************************************************************/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
