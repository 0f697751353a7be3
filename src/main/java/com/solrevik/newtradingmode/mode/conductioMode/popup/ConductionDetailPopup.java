/*
 * Shows a confirmation popup that fills in a goods name, quantity and fee from a GoodsInfoBean and
 * a parameter map. createContentView inflates the layout and looks up the views. The constructor
 * then animates the panel and writes the texts, so it needs contentView and those views to be set
 * already. Cancel only dismisses the popup. Submit dismisses it and hands the same map to the
 * ConductionConfirmListener.
 */
package com.solrevik.newtradingmode.mode.conductioMode.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.conductioMode.listener.ConductionConfirmListener;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.popup.BasePopup;

import java.util.HashMap;

public class ConductionDetailPopup extends BasePopup {

    private View contentView;
    private Context context;
    Button cancelButton,submitButton;
    TextView directionView,nameView,numberView,feeView;
    private GoodsInfoBean goodsInfo;
    private HashMap<String ,Object> params;

    public ConductionConfirmListener getListener() {
        return listener;
    }

    public void setListener(ConductionConfirmListener listener) {
        this.listener = listener;
    }

    public ConductionDetailPopup(Context context,GoodsInfoBean goodsInfoBean,HashMap<String ,Object> params)
    {
        super(context);
        this.context = context;
        goodsInfo = goodsInfoBean;
        this.params = params;

        // Entry animation depends on screen orientation
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait uses the share-board entry animation from the umeng library, and landscape
            // uses move_in_right.
            Animation animHiddenRuleLine = AnimationUtils.loadAnimation(context, com.umeng.R.anim.umeng_socialize_shareboard_animation_in);
            contentView.findViewById(R.id.pop_layout).startAnimation(animHiddenRuleLine);
        } else {
            Animation animHiddenRuleLine = AnimationUtils.loadAnimation(context, R.anim.move_in_right);
            contentView.findViewById(R.id.pop_layout).startAnimation(animHiddenRuleLine);
        }

        // params must hold "fee" as a Double, because the cast unboxes it and throws on null or
        // any other type; the fee is shown with 2 digits.
        feeView.setText(AppUtils.formatDoubleWithDigits((double)params.get("fee"),2));
        nameView.setText(goodsInfo.getName());
        // qty may be any object, and String.valueOf shows "null" when it is missing.
        numberView.setText(String.valueOf(params.get("qty")));
    }

    /**
     * Stays null until setListener is called.
     */
    private ConductionConfirmListener listener;

    @Override
    public View createContentView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // contentView is assigned only here, and the constructor reads it, so this method must run
        // before the constructor body reaches the animation.
        contentView = inflater.inflate(R.layout.conductio_detail_pop, null);

        directionView = (TextView) contentView.findViewById(R.id.tvConductionDirection);
        nameView = (TextView) contentView.findViewById(R.id.tvConductioName);
        numberView = (TextView) contentView.findViewById(R.id.tvConductioNum);
        submitButton = (Button) contentView.findViewById(R.id.btnPointSubmit);
        cancelButton = (Button) contentView.findViewById(R.id.btnPointCancel);
        feeView = (TextView) contentView.findViewById(R.id.borrow_fee);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before the callback runs, and setListener must have been called
                // first or getListener returns null here.
                dismiss();
                getListener().onConfirm(params);
            }
        });
        return contentView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
}
