/*
 * Builds a full-width popup with take-photo, pick-photo and cancel buttons over a dimmed
 * background. Both photo buttons share the caller's click listener, which tells them apart by view
 * id (btn_take_photo or btn_pick_photo). Cancel, or a tap above the button panel, dismisses the
 * popup.
 */
package com.solrevik.newtradingmode.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.solrevik.frnewtrading.R;

/**
 * 选择图片的Popup
 */
public class PhotoPickerPopup extends PopupWindow {
    private View contentView;
    //拍照
    private Button takePhotoButton;
    //从相册选择
    private Button pickPhotoButton;
    //取消
    private Button cancelButton;

    public PhotoPickerPopup(Activity activity, View.OnClickListener listener) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.registerpersonwebopenverify_pic_layout,
                null);
        takePhotoButton = (Button) contentView.findViewById(R.id.btn_take_photo);
        pickPhotoButton = (Button) contentView.findViewById(R.id.btn_pick_photo);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        pickPhotoButton.setOnClickListener(listener);
        takePhotoButton.setOnClickListener(listener);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup receive key events, so the back key closes it.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // Semi-transparent black behind the panel: alpha 0xb0 is 176 of 255.
        ColorDrawable dw = new ColorDrawable( 0xb0000000 );
        this.setBackgroundDrawable( dw );
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Top edge of pop_layout inside contentView. event.getY() uses the same
                // coordinates, so a release at y 120 with a top of 400 is a tap on the dimmed area
                // above the panel.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()== MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Every touch is consumed so it never reaches views beneath the popup.
                return true;
            }
        });

    }
}
