/*
 * Pop-up that collects a pick-up quantity and address, capped by the maximum given at
 * construction. The constructor starts an entry animation on pop_layout, using a share-board
 * animation in portrait and a slide from the right otherwise, on the contentView built by
 * createContentView. Plus and minus buttons step an integer count. Submit runs validate, which
 * shows the first problem as a toast, and only then passes count and address to the
 * PriceChangeListener and dismisses.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.view.ClearEditText;
import com.solrevik.newtradingmode.mode.marketListingMode.callback.PriceChangeListener;
import com.solrevik.newtradingmode.mode.popup.BasePopup;
import com.solrevik.newtradingmode.viewController.common.NTActivity;
import com.umeng.R;

/**
 * 提货数量与地址输入弹窗
 */
public class LandingGoodsPopup extends BasePopup {
	private Context context;
	private Button cancelButton,submitButton,minusButton,plusButton;//四个按钮
	private View contentView;
	private ClearEditText countEdit,addressEdit;
	private PriceChangeListener listener;
	//可提货数量
	private double maxCount;

	/**
	 * maxCount is the upper limit validate enforces on the entered quantity.
	 */
	public LandingGoodsPopup(Context ctx,double maxCount) {
		super(ctx);
		this.context=ctx;
		this.maxCount=maxCount;
        if(ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.umeng_socialize_shareboard_animation_in);
			// contentView must already have been assigned by createContentView before this point.
			contentView.findViewById(com.solrevik.frnewtrading.R.id.pop_layout).startAnimation(animation);
		}
        else {
			Animation animation = AnimationUtils.loadAnimation(ctx, com.solrevik.frnewtrading.R.anim.move_in_right);
			contentView.findViewById(com.solrevik.frnewtrading.R.id.pop_layout).startAnimation(animation);
		}
	}

	@Override
	public View createContentView(Context ctx) {
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, because the pop-up window hosts the view.
		contentView = inflater.inflate(com.solrevik.frnewtrading.R.layout.landing_goods_pop, null);
        submitButton=(Button)contentView.findViewById(com.solrevik.frnewtrading.R.id.btn_submit);
		cancelButton=(Button)contentView.findViewById(com.solrevik.frnewtrading.R.id.btn_cancel);
		minusButton=(Button)contentView.findViewById(com.solrevik.frnewtrading.R.id.btn_minus);
		countEdit=(ClearEditText)contentView.findViewById(com.solrevik.frnewtrading.R.id.tv_count);
		addressEdit=(ClearEditText) contentView.findViewById(com.solrevik.frnewtrading.R.id.adress);
		plusButton=(Button)contentView.findViewById(com.solrevik.frnewtrading.R.id.btn_plus);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(validate()){
					// setListener must have been called before a submit, because listener is used
					// without a null check; the count is parsed as a double, so "2.5" is passed as
					// 2.5.
					listener.onPriceChanged(Double.valueOf(countEdit.getText().toString()),addressEdit.getText().toString());
					dismiss();
				}

			}
		});
		minusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String count;
				// Empty text becomes 1; otherwise the value drops by one but never below 1, e.g. 3
				// → 2 and 1 → 1.
				if(countEdit.getText().toString().isEmpty()){
					//设置数量为1
					count = String.valueOf("1");
					countEdit.setText(count);
				}else{
					int minus = AppUtils.toInt(countEdit.getText().toString());
					if((minus-1)>0){
						count = String.valueOf(minus-1);
					}else{
						count = String.valueOf("1");
					}
					countEdit.setText(count);
				}
			}
		});
		plusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String count;
				// No upper bound here, so the count can exceed maxCount; validate rejects that on
				// submit.
				if(countEdit.getText().toString().isEmpty()){
					//设置数量为1
					count = String.valueOf("1");
					countEdit.setText(count);
				}else{
					int plus = AppUtils.toInt(countEdit.getText().toString());
					count = String.valueOf(plus+1);
					countEdit.setText(count);
				}
			}
		});

		return contentView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

	}
	}

	/**
	 * Checks an empty count, then a count above maxCount, then an empty address, and stops at the
	 * first failure. For example, with maxCount 10 the input 10 passes and 10.5 fails. Toasts go
	 * through a cast, so context must be an NTActivity.
	 */
	private boolean validate(){
		boolean result = true;
		if(countEdit.getText().toString().isEmpty()){
			((NTActivity) context).showToast("提货数量不能为空");
			result = false;
		}else if(Double.valueOf(countEdit.getText().toString())>Double.valueOf(maxCount)){

			((NTActivity) context).showToast("输入的提货数量不能大于最大可提货数量"+ AppUtils.formatDoubleWithDigits(maxCount,0));
			result=false;
		}else if(addressEdit.getText().toString().isEmpty()){
			((NTActivity) context).showToast("提货地址不能为空");
			result = false;
		}
		return result;

	}

    /**
     * Receives the quantity and address on a successful submit.
     */
    public void setListener(PriceChangeListener listener) {
        this.listener = listener;
    }


}
