package com.solrevik.newtradingmode.mode.mineMode.d;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.view.ClearEditText;
import com.solrevik.newtradingmode.mode.mineMode.c.PriceListener;
import com.solrevik.newtradingmode.mode.popup.BasePopup;
import com.solrevik.newtradingmode.viewController.common.NTActivity;
import com.umeng.R;

public class QuantityPopup extends BasePopup {

    TextView titleText;
    Button cancelButton,submitButton;
    ClearEditText input;
    private View rootView;
    private Context context;
    private String hint,content;
    private PriceListener callback;

    public PriceListener getCallback() {
        return callback;
    }

    public void setCallback(PriceListener callback) {
        this.callback = callback;
    }

    public QuantityPopup(Context context, String hint, String content) {
        super(context);
        this.context=context;
        this.hint=hint;
        this.content=content;
        input.setHint(this.hint);
        titleText.setText(this.hint+":");
        submitButton.setText(this.content);

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Animation rl_anim = AnimationUtils.loadAnimation(context,
                    R.anim.umeng_socialize_shareboard_animation_in);
            rootView.findViewById(com.solrevik.frnewtrading.R.id.pop_layout).startAnimation(rl_anim);
        } else {
            Animation rl_anim = AnimationUtils.loadAnimation(context,
                    com.solrevik.frnewtrading.R.anim.move_in_right);
            rootView.findViewById(com.solrevik.frnewtrading.R.id.pop_layout).startAnimation(rl_anim);
        }
    }

    @Override
    public View createContentView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(com.solrevik.frnewtrading.R.layout.borrow_order_return_back, null);
        submitButton=(Button)rootView.findViewById(com.solrevik.frnewtrading.R.id.btn_submit);
        cancelButton=(Button)rootView.findViewById(com.solrevik.frnewtrading.R.id.btn_cancel);
        // The title is looked up with the imported com.umeng.R, while the other views use
        // com.solrevik.frnewtrading.R.
        titleText= (TextView) rootView.findViewById(R.id.title);
        input=(ClearEditText) rootView.findViewById(com.solrevik.frnewtrading.R.id.listpoint);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callback must have been set before submit, since it is not null-checked; a
                // rejected input keeps the popup open.
                if(checkInput()){
                    callback.onPriceChanged(AppUtils.toDouble(input.getText().toString()));
                    dismiss();
                }

            }
        });

        return rootView;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
    private boolean checkInput() {
        if(input.getText().toString().isEmpty()){
            ((NTActivity)context).showToast("请输入数量");
            return false;
        }
        return true;
    }
}
