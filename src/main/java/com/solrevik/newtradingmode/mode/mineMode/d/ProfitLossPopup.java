/*
 * Popup that collects order parameters and hands them to a ParamsListener. With orderType 1 it
 * shows only the point input. With any other value it shows take-profit and stop-loss inputs,
 * limits their decimals to the goods' price scale and labels each with the price it must pass. The
 * constructor relies on createContentView having looked up every view during super(context), then
 * fills in the price and starts an entry animation. Submit runs checkInput, builds a map from the
 * visible fields, passes it to the callback and dismisses; updatePrice refreshes the reference
 * price and limit labels while the popup is open.
 */
package com.solrevik.newtradingmode.mode.mineMode.d;

import android.content.Context;
import android.content.res.Configuration;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrevik.newtradingmode.common.activity.BaseActivity;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.view.ClearEditText;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.mineMode.c.ParamsListener;
import com.solrevik.newtradingmode.mode.popup.BasePopup;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.umeng.R;

import java.util.HashMap;

public class ProfitLossPopup extends BasePopup {
    private ClearEditText profitEdit, loseEdit, pointEdit;
    private Button cancelButton, submitButton;
    private CheckBox profitCheck, loseCheck;
    private View rootView, marketLayout, pointLayout;
    private ParamsListener callback;
    /**
     * Defaults to 1, but the constructor always overwrites it; 1 selects the point layout and any
     * other value the profit/loss layout.
     */
    private int orderType = 1;
    private TextView priceText, profitLimitText, loseLimitText;
    private String price, text;
    private GoodsInfoBean goodsInfo;
    /**
     * Flips every price comparison: for a long position take-profit must not be below the price
     * and stop-loss not above it; a short position reverses both.
     */
    private boolean isLong;
/**
 * Added to the quote's getN() value only when the constructor sets the first limit labels;
 * updatePrice passes its price without it.
 */
private double offset;
    public ParamsListener getCallback() {
        return callback;
    }

    public void setCallback(ParamsListener callback) {
        this.callback = callback;
    }

    private Context context;

    public ProfitLossPopup(Context context, String price, int orderType, GoodsInfoBean goodsInfo,boolean isLong, double offset) {
        super(context);
        this.context = context;
        this.orderType = orderType;
        this.goodsInfo = goodsInfo;
        this.price = price;
        this.isLong=isLong;
        this.offset=offset;
        // priceText is non-null here only because createContentView ran inside super(context);
        // field initializers such as decimalFilter run after super returns, which is still before
        // this line.
        priceText.setText(price);
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Animation rl_anim = AnimationUtils.loadAnimation(context,
                    R.anim.umeng_socialize_shareboard_animation_in);
            rootView.findViewById(com.solrevik.frnewtrading.R.id.pop_layout).startAnimation(rl_anim);
        } else {
            Animation rl_anim = AnimationUtils.loadAnimation(context,
                    com.solrevik.frnewtrading.R.anim.move_in_right);
            rootView.findViewById(com.solrevik.frnewtrading.R.id.pop_layout).startAnimation(rl_anim);
        }
        if (orderType == 1) {
            pointLayout.setVisibility(View.GONE);
        } else {
            marketLayout.setVisibility(View.GONE);
            // Filters are installed only in the profit/loss layout; this class sets no filter on
            // pointEdit.
            profitEdit.setFilters(new InputFilter[]{decimalFilter});
            loseEdit.setFilters(new InputFilter[]{decimalFilter});
            // Requires a quote in the data returned by findRealTimeQuoteData2, looked up by the
            // goods' ctId converted to a String.
            RealTimeQuoteBean realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(context).get(String.valueOf(goodsInfo.getCtId()));
            updateLimitText(realTimeQuoteBean.getN()+offset);
        }

    }

    @Override
    public View createContentView(Context context) {
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(infService);
        rootView = layoutInflater.inflate(com.solrevik.frnewtrading.R.layout.mine_order_transfer_pop, null);
        marketLayout = rootView.findViewById(com.solrevik.frnewtrading.R.id.market_lay);
        pointLayout = rootView.findViewById(com.solrevik.frnewtrading.R.id.point_lay);
        profitEdit = (ClearEditText) rootView.findViewById(com.solrevik.frnewtrading.R.id.tv_profit_price);
        loseEdit = (ClearEditText) rootView.findViewById(com.solrevik.frnewtrading.R.id.tv_lose_price);
        profitCheck = (CheckBox) rootView.findViewById(com.solrevik.frnewtrading.R.id.profit_radio);
        loseCheck = (CheckBox) rootView.findViewById(com.solrevik.frnewtrading.R.id.lose_radio);
        cancelButton = (Button) rootView.findViewById(com.solrevik.frnewtrading.R.id.btn_cancel);
        submitButton = (Button) rootView.findViewById(com.solrevik.frnewtrading.R.id.btn_submit);
        profitLimitText = (TextView) rootView.findViewById(com.solrevik.frnewtrading.R.id.limitPirceProfite);
        loseLimitText = (TextView) rootView.findViewById(com.solrevik.frnewtrading.R.id.limitPirceLose);
        profitCheck.setSelected(false);
        loseCheck.setSelected(false);
        priceText = (TextView) rootView.findViewById(com.solrevik.frnewtrading.R.id.tv_price);
        pointEdit = (ClearEditText) rootView.findViewById(com.solrevik.frnewtrading.R.id.tv_point);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The map is built only when checkInput passes, so a rejected entry leaves the popup open
        // with a toast shown.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInput()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("orderType", orderType);
                    if (orderType == 1) {
                        // In point mode slPrice comes from the displayed price text, not from an
                        // input field, and is left out if that text is empty.
                        map.put("orderPoint", pointEdit.getText().toString());
                        if (!priceText.getText().toString().isEmpty()) {
                            map.put("slPrice", priceText.getText().toString());
                        }
                    } else {
                        // Blank price fields are left out of the map rather than sent as empty
                        // strings, so the callback sees the key as missing.
                        if (!profitEdit.getText().toString().isEmpty()) {
                            map.put("spPrice", profitEdit.getText().toString());
                        }
                        if (!loseEdit.getText().toString().isEmpty()) {
                            map.put("slPrice", loseEdit.getText().toString());
                        }
                    }
                    // setCallback must have been called before submit; callback is not
                    // null-checked.
                    callback.onParamsReady(map);
                    dismiss();
                }

            }
        });
        return rootView;
    }

    /**
     * Unlike the constructor, this formats the price to getMinPrScale() digits before showing it,
     * and the limit labels get the price without offset.
     */
    public void updatePrice(final double price) {
        if (priceText != null) {
            priceText.setText(AppUtils.formatDoubleWithDigits(price, goodsInfo.getMinPrScale()));
        }
        updateLimitText(price);
    }

    /**
     * Long positions label take-profit "(> p)" and stop-loss "(< p)", short positions swap the
     * signs, and p is formatted to getMinPrScale() digits.
     */
    private void updateLimitText(double price) {
        if (isLong) {
            profitLimitText.setText("(> " + AppUtils.formatDoubleWithDigits(price, goodsInfo.getMinPrScale()) + ")");
            loseLimitText.setText("(< " + AppUtils.formatDoubleWithDigits(price, goodsInfo.getMinPrScale()) + ")");
        } else {
            profitLimitText.setText("(< " + AppUtils.formatDoubleWithDigits(price, goodsInfo.getMinPrScale()) + ")");
            loseLimitText.setText("(> " + AppUtils.formatDoubleWithDigits(price, goodsInfo.getMinPrScale()) + ")");
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Point mode needs only a non-empty point. Otherwise a checked box lets its price field stay
     * blank, both boxes checked is rejected, and any filled price is compared with the shown
     * price. Every toast requires context to be a BaseActivity.
     */
    private boolean checkInput() {
        if (orderType == 1) {
            if (pointEdit.getText().toString().isEmpty()) {
                ((BaseActivity) context).showToast("请输入委托点差");
                return false;
            }
        } else {
            if (profitCheck.isChecked() && loseCheck.isChecked()) {
                ((BaseActivity) context).showToast("请输入止盈止损价");
                return false;
            }
            if (!profitCheck.isChecked() && profitEdit.getText().toString().isEmpty()) {
                ((BaseActivity) context).showToast("请输入止盈价");
                return false;
            }
            if (!loseCheck.isChecked() && loseEdit.getText().toString().isEmpty()) {
                ((BaseActivity) context).showToast("请输入止损价");
                return false;
            }
            // Comparisons are strict, so a price equal to the shown price passes. For a long at
            // 10, a take-profit of 9.5 fails while 10 or 11 pass; for a short at 10, a take-profit
            // of 10.5 fails.
            if (!profitEdit.getText().toString().isEmpty()) {
                double profit = AppUtils.toDouble(profitEdit.getText().toString());
                double price = AppUtils.toDouble(priceText.getText().toString());
                if (isLong){
                    if (profit < price) {
                        ((BaseActivity) context).showToast("止盈价不能小于成交价");
                        return false;
                    }
                }else
                if (profit > price) {
                    ((BaseActivity) context).showToast("止盈价不能大于成交价");
                    return false;
                }
            }
            // Mirror of the take-profit rule: a long at 10 rejects a stop-loss of 10.5, and a
            // short at 10 rejects 9.5.
            if (!loseEdit.getText().toString().isEmpty()) {
                double loss = AppUtils.toDouble(loseEdit.getText().toString());
                double price = AppUtils.toDouble(priceText.getText().toString());
                if(isLong){
                    if (loss > price) {
                        ((BaseActivity) context).showToast("止损价不能大于成交价");
                        return false;
                    }
                }else if (loss < price) {
                    ((BaseActivity) context).showToast("止损价不能小于成交价");
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * Returning an empty string drops the typed text; returning null accepts it unchanged.
     */
    private InputFilter decimalFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Log.i("", "source=" + source + ",start=" + start + ",end=" + end + ",dest=" + dest.toString() + ",dstart=" + dstart + ",dend=" + dend);
            // A "." is rejected as the first character and whenever the price scale is 0, so goods
            // with scale 0 accept digits only.
            if (dest.length() == 0 && source.equals(".")) {
                return "";
            }
            if (goodsInfo.getMinPrScale() == 0 && source.equals(".")) {
                return "";
            }
            // Reject further digits once the decimal part reaches the price scale
            String[] nums = dest.toString().split("\\.");
            // Only edits placed after the existing point are limited. With scale 2, dest "1.23"
            // and dstart 4, the fraction "23" has length 2, so the new digit is rejected; a digit
            // typed at position 0 is still accepted.
            if (dest.toString().contains(".")) {
                if (dstart >= dest.toString().indexOf(".") + 1) {
                    if (nums.length > 1 && nums[1].length() >= goodsInfo.getMinPrScale()) {
                        return "";
                    }
                }
            }
            return null;
        }
    };
}
