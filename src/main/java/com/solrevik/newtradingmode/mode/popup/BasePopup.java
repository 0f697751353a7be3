/*
 * Base for popup windows whose content view comes from a subclass through createContentView. The
 * constructor wires two ways to dismiss: releasing a touch above the pop_layout child, or clicking
 * a tv_close view when the content has one. It then makes the window full width, as tall as its
 * content, focusable and animated, with a dark translucent background and resizing for the soft
 * keyboard.
 */
package com.solrevik.newtradingmode.mode.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solrevik.frnewtrading.R;

public abstract class BasePopup extends PopupWindow implements View.OnClickListener {
    /**
     * 初始化,子类去实现内容视图来创建
     *
     * @param context
     */
    public BasePopup(Context context) {
        super(context);
        // Runs inside the base constructor, before the subclass's own fields are initialised, so
        // createContentView must not depend on them.
        View contentView = createContentView(context);
        /**
         * 点击弹窗布局上方的区域时关闭弹窗
         */
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Read at touch time in content-view coordinates, like event.getY(); with
                // pop_layout's top at 600, a release at y 450 dismisses and one at 700 does not.
                int height = contentView.findViewById(R.id.pop_layout)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch on the content view itself is consumed, whether or not it dismisses.
                return true;
            }
        });
        View close_btn = contentView.findViewById(R.id.tv_close);
        if (close_btn != null) {
            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();//弹窗消失
                }
            });
        }
        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        setAnimationStyle(R.style.presentActivityAnimation);
        setBackgroundDrawable(new ColorDrawable(0xB0000000));//黑色阴影
        // 当弹出的popWin中有EditText时，防止底部被挡住
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    /**
     * 创建弹窗实际的内容，子类在实现菜单功能时去继承BasePopup，defines the components of popup
     *
     * @param context
     * @return
     */
    public abstract View createContentView(Context context);

}
