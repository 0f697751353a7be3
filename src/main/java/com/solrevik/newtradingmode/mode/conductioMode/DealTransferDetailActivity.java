/*
 * Shows a single agreement-transfer listing chosen on an earlier screen and lets the user take it
 * up by placing a delisting order for a count entered in steps of a computed minimum unit. The
 * screen displays the listing's goods name, specification, brand, origin and storage, and previews
 * price, order amount, total quantity and fee as the count changes. onCreate injects the views
 * first, then initValue reads the listing from the intent and wires the models and click handlers,
 * then initViews fills the labels, builds the red-highlighted declaration texts and computes
 * multiplier, which refreshAmounts and the submit handler both scale by. Order results come back
 * through onSuccess and onFailure. A local broadcast receiver passes live listing changes to
 * onListingChanged until onDestroy unregisters it.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.support.v4.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.DelistingMarketOrderBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.view.ClearEditText;
import com.solrevik.newtradingmode.mode.conductioMode.model.CondutioModel;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MoneyInOutActivity;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.model.DeListMarketListingOrderModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.BarSchema;
import com.solrevik.newtradingmode.userInfoManager.bean.ChargeSchema;
import com.solrevik.newtradingmode.userInfoManager.bean.TradeInfoParameter;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class DealTransferDetailActivity extends NTActivity implements View.OnClickListener, BaseModel.ResposeOnListener {

    @InjectView(R.id.transfer_aacc)
    TextView transfer_aacc;
    @InjectView(R.id.list_list_name)
    TextView list_list_name;
    @InjectView(R.id.specificationid)
    TextView specificationid;
    @InjectView(R.id.brandid)
    TextView brandid;
    @InjectView(R.id.provenanceid)
    TextView provenanceid;
    @InjectView(R.id.storageid)
    TextView storageid;
    @InjectView(R.id.btn_subtract_1)
    Button btn_subtract_1;
    @InjectView(R.id.btn_add_1)
    Button btn_add_1;
    @InjectView(R.id.et_num)
    ClearEditText et_num;
    @InjectView(R.id.transfer_price)
    TextView transfer_price;
    @InjectView(R.id.order_amount)
    TextView order_amount;
    @InjectView(R.id.all_market_num)
    TextView all_market_num;
    @InjectView(R.id.opration_fee)
    TextView opration_fee;
    @InjectView(R.id.deail_tv_1)
    TextView deail_tv_1;
    @InjectView(R.id.deail_tv_2)
    TextView deail_tv_2;
    @InjectView(R.id.tvCheck)
    TextView tvCheck;
    @InjectView(R.id.mine_num_tv)
    TextView mine_num_tv;
    @InjectView(R.id.btn_submit)
    Button btn_submit;
    @InjectView(R.id.btn_cancel)
    Button btn_cancel;
    @InjectView(R.id.numLimitLabel)
    TextView numLimitLabel;

    /**
     * Used to look up the commodity parameters in initViews; this activity is also registered as
     * its listener, so its callbacks arrive in onSuccess and onFailure, which act only on the
     * delisting tag.
     */
    private CondutioModel condutioModel;

    /**
     * 传递选中商品的键
     */
    public static final String SELECTED_GOODS_KEY = "SelectedGoodsKey";

    /**
     * Read from the intent extras under SELECTED_GOODS_KEY. onListingChanged overwrites its price
     * and qty in place, so later previews and submissions use the most recent values.
     */
    ListingInfoBean listingInfo;

    //协议转让 的模型
    private DeListMarketListingOrderModel delistModel;

    //协议转让的产品详细属性
    private SpecificationBean specification;
    private BrandBean brand;
    private StorageBean storage;
    private ProvenceBean provence;
    private GoodsInfoBean goodsInfo;

    // 是否勾选协议
    private boolean agreementChecked = false;

    /**
     * The minimum applicable quantity, computed in initViews. The entered number counts units of
     * this size, so both the preview and the submitted qty equal the entered value times
     * multiplier. It stays 0 until initViews runs.
     */
    private int multiplier = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_transfer_detail);
        setTitle(getString(R.string.tab_header_deail_tansfer_detail));
        // Views must be injected before initValue, because initValue attaches listeners to them.
        // initValue in turn must run before initViews, because initViews reads listingInfo and
        // condutioModel.
        ButterKnife.inject(this);
        setBackButton();
        setRightTopButton(R.string.transfer_deal_butotn,1);
        initValue();
        initViews();
        //注册监听挂牌变动情况
        registerListingReceiver();
    }

    /**
     * Opens the bundled HTML explanation page in MoneyInOutActivity, passing the page and its
     * title under the url and title keys, then applies the pop-in and pop-out animations to that
     * launch.
     */
    @Override
    public void rightTopButtonClick() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "file:///android_asset/transferdetail.html");
        bundle.putString("title", "协议转让说明");
        openActivity(MoneyInOutActivity.class,bundle);

        overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
    }

    @Override
    public void initValue() {

        // getExtras() is used without a null check, so the launching intent must carry extras
        // holding a ListingInfoBean under SELECTED_GOODS_KEY.
        listingInfo = (ListingInfoBean) getIntent().getExtras().getSerializable(SELECTED_GOODS_KEY);

        condutioModel = new CondutioModel(this);
        condutioModel.setResposeOnListener(this);

        delistModel = new DeListMarketListingOrderModel(this);
        delistModel.setResposeOnListener(this);

        btn_subtract_1.setOnClickListener(this);
        btn_add_1.setOnClickListener(this);
        tvCheck.setOnClickListener(this);

        // Rejects the user's own listing by comparing the logged-in user's did with the listing's
        // did, then runs checkInput. Only after both pass does it show the loading dialog and send
        // the order; onSuccess or onFailure hides the dialog again.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoManager.getUserBean(DealTransferDetailActivity.this).getDid()  == listingInfo.getDid()) {
                    showToast("不可摘自己的协议转让单");
                } else if (checkInput()) {
                    showLoadingDialog();
                    DelistingMarketOrderBean bean = new DelistingMarketOrderBean();
                    bean.setOrtype(5);
                    // The field holds a count of minimum units, so the submitted quantity is that
                    // count times multiplier; for example, entering 3 with a multiplier of 80
                    // sends 240.
                    bean.setQty(AppUtils.toDouble(et_num.getText().toString()) * multiplier);
                    bean.setStockId(Long.valueOf(listingInfo.getStockid()).intValue());
                    bean.setOrprice(listingInfo.getPrice());
                    bean.setListid(listingInfo.getListId());
                    delistModel.sendDelistMarketList(bean);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void initViews() {
        // The map must contain an entry for the listing's ctid as a string, because goodsInfo is
        // dereferenced just below for the name and later for the price scale.
        goodsInfo = UserInfoManager.findGoodsData2(this).get(String.valueOf(listingInfo.getCtid()));
        GoodsParameterBean parameterBean = condutioModel.getCommodityParameter(this,String.valueOf(listingInfo.getCtid()));
        // Only the first bar schema of the trade parameters is used, here and everywhere else on
        // this screen.
        BarSchema barSchema = UserInfoManager.getTradeParameter(this).getBarSchema().get(0);

        // Each lookup may return null. The label code below then falls back to showing the
        // listing's raw numeric id.
        specification = parameterBean.findSpecificationBean(listingInfo.getSid());
        brand = parameterBean.findBrandBean(listingInfo.getBid());
        storage = parameterBean.findStorageBean(listingInfo.getStid());
        provence = parameterBean.findProvenceBean(listingInfo.getPid());

        transfer_aacc.setText(listingInfo.getAcc());
        list_list_name.setText(goodsInfo.getName());

        if (specification != null)
            specificationid.setText(specification.getSname());
        else
            specificationid.setText(String.valueOf(listingInfo.getSid()));

        if (provence != null)
            provenanceid.setText(provence.getPname());
        else
            provenanceid.setText(String.valueOf(listingInfo.getPid()));

        if (storage != null)
            storageid.setText(storage.getStName());
        else
            storageid.setText(String.valueOf(listingInfo.getStid()));

        if (brand != null)
            brandid.setText(brand.getBname());
        else
            brandid.setText(String.valueOf(listingInfo.getBid()));

        // Every edit, including those made by the plus and minus buttons through setText,
        // recomputes the preview through refreshAmounts.
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshAmounts();
            }
        });

        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.red));

        // 总价值倍数
        String give = AppUtils.formatDoubleWithDigits(1 + barSchema.getGive(), 4);
        // 和解锁比例
        String unlock = AppUtils.concat(AppUtils.formatDoubleWithDigits(barSchema.getUnlockbyday() * 100, 2), "%");
        // 和解锁时间
        String day1 = "【" + AppUtils.formatIntWithDigits(barSchema.getUnlockdays(), 0) + "】";
        // The fast-unlock day count, unlockdays divided by unlockfastratio, wrapped in 【】 like
        // day1.
        String day2 = "【" + AppUtils.formatIntWithDigits(barSchema.getUnlockdays() / barSchema.getUnlockfastratio(), 0) + "】";
        // Builds the declaration text around the give, unlock and day1 values so the spans below
        // can find them and color them red.
        String str_deail_1 = AppUtils.concat(AppUtils.concat(AppUtils.concat(AppUtils.concat(AppUtils.concat(AppUtils.concat(
                "协议转让声明：用户申请协议转让的订单，将按照协议转让价格获得商品，即：最终获得商品的总价值是订单金额的【", give),
                "】倍；协议转让的商品在当前交易日全部锁仓，然后从当前交易日开始按照每个交易日解锁【"), unlock),
                "】的数量，可以在挂牌市场进行交易，需"), day1), "个交易日解锁全部持仓。");

        // indexOf returns the first occurrence of each formatted value in the assembled text, and
        // the spans below start at those positions.
        int pos1 = str_deail_1.indexOf(give);
        int pos2 = str_deail_1.indexOf(unlock);
        int pos3 = str_deail_1.indexOf(day1);

        SpannableStringBuilder style = new SpannableStringBuilder(str_deail_1);
        style.setSpan(new ForegroundColorSpan(Color.RED), pos1, pos1 + give.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.RED), pos2, pos2 + unlock.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The day1 span starts one character after pos3 and ends one before the end of day1, so
        // only the number inside 【】 turns red. The give and unlock spans cover the whole value,
        // because their brackets are part of the literal text rather than of the value.
        style.setSpan(new ForegroundColorSpan(Color.RED), pos3 + 1, pos3 + day1.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        deail_tv_1.setText(style);

        String str_deail_3 = AppUtils.concat(AppUtils.concat("用户可以通过发展客户申请协议转让的方式，加速自己持仓的解锁。当直接发展客户的协议转让金额是用户本身协议转让资金的", day2), "倍时，在下一个交易日可解锁全部持仓。");
        SpannableStringBuilder style2 = new SpannableStringBuilder(str_deail_3);
        int pos4 = str_deail_3.indexOf(day2);
        // Uses the same trimming as day1: from pos4 + 1 to the length minus 1, which skips the
        // surrounding brackets.
        style2.setSpan(redSpan, pos4 + 1, pos4 + day2.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        deail_tv_2.setText(style2);

        // 最小申请数量
        double val = 1.0 / barSchema.getUnlockbyday();
        // The minimum count is ceil(1 / unlockbyday / (give + 1)). For example, unlockbyday 0.01
        // and give 0.25 give 100 / 1.25 = 80, so the minimum is 80.
        val = val / (barSchema.getGive() + 1);
        String str_1 = "提示：最小申请数量 = " + AppUtils.formatDoubleWithDigits(Math.ceil(val), 0) + ",申请数量必须为最小申请数量的整数倍";
        mine_num_tv.setText(str_1);

        // The same rounded-up value becomes multiplier, so the hint, the label and every
        // calculation use one unit size.
        multiplier = Double.valueOf(Math.ceil(val)).intValue();

        numLimitLabel.setText(AppUtils.concat("*", AppUtils.formatDoubleWithDigits(Math.ceil(val), 0)));
    }

    /**
     * Recomputes the four preview fields from the entered count, the listing price and the first
     * bar and charge schemas; when the count parses to 0 they all show --. Example with multiplier
     * 80, input 3, give 0.25 and price 10: qqq is 240, giveNum is 300, the transfer price is 10 ×
     * 240 / 300 = 8, the amount is 8 × 240 × 1.25 = 2400, and the total quantity is 300.
     */
    private void refreshAmounts() {
        if (AppUtils.toInt(et_num.getText().toString()) == 0) {
            order_amount.setText("--");
            all_market_num.setText("--");
            opration_fee.setText("--");
            transfer_price.setText("--");
        } else {
            BarSchema barSchema = UserInfoManager.getTradeParameter(this).getBarSchema().get(0);

            int qqq = AppUtils.toInt(et_num.getText().toString()) * multiplier;
            double giveNum = qqq * (1 + barSchema.getGive());
            transfer_price.setText(AppUtils.formatDoubleWithDigits((listingInfo.getPrice() * qqq) / Math.ceil(giveNum), goodsInfo.getMinPrScale()));

            TradeInfoParameter tradeInfoParameter = UserInfoManager.getTradeParameter(this);
            // Parses the transfer price back from its TextView, so the amount is built from the
            // price as rounded and displayed.
            order_amount.setText(AppUtils.formatDoubleWithDigits(AppUtils.toDouble(transfer_price.getText().toString()) * qqq * (1 + barSchema.getGive()), 2));

            all_market_num.setText(AppUtils.formatDoubleWithDigits(qqq * (1 + barSchema.getGive()), 0));
            // Charge type 1 applies bargaincharge per unit of qqq; any other type applies it as a
            // rate on the displayed order amount. For example, 240 units at 0.5 give a fee of 120,
            // while an amount of 2400 at 0.001 gives 2.40.
            if (tradeInfoParameter.getChargeSchema().get(0).getType() == 1) {
                opration_fee.setText(AppUtils.formatDoubleWithDigits(tradeInfoParameter.getChargeSchema().get(0).getBargaincharge() * qqq, 2));
            } else {
                opration_fee.setText(AppUtils.formatDoubleWithDigits(AppUtils.toDouble(order_amount.getText().toString()) * tradeInfoParameter.getChargeSchema().get(0).getBargaincharge(), 2));

            }
        }
    }

    /**
     * Checks, in order, for an empty field, the literal text 0 and an unticked agreement box,
     * shows a toast for the first one that applies and returns false. The own-listing check is
     * done by the caller.
     */
    private boolean checkInput() {

        if (et_num.getText().toString().isEmpty()) {
            showToast("请输入数量");
            return false;
        }

        if (et_num.getText().toString().equals("0")) {
            showToast("输入的数量不能为 0");
            return false;
        }

        if (!agreementChecked) {

            showToast("请先阅读并同意协议转让声明");
            return false;
        }

        return true;
    }

    private boolean isValidMultiple(String str, int multiple) {
        int ceil = AppUtils.toInt(str);
        double a = AppUtils.toDouble(AppUtils.formatIntWithDigits(multiple, 4)) / ceil;
        int b = multiple / ceil;
        double c = a - b;
        return !(c > 0);
    }

    /**
     * Adds multiple to the current count, or sets the count to multiple when the field is empty;
     * setText fires the text watcher, so the preview refreshes.
     */
    private void increaseNum(int multiple) {
        if (et_num.getText().toString().isEmpty()) {
            et_num.setText(String.valueOf(multiple));
        } else {
            int num = AppUtils.toInt(et_num.getText().toString());
            et_num.setText(String.valueOf(num + multiple));
        }
    }

    /**
     * Keeps the count at 1 or above: an empty field, or a result of 0 or less, becomes 1. For
     * example, 1 minus 1 gives 0, so the field shows 1.
     */
    private void decreaseNum(int multiple) {
        if (et_num.getText().toString().isEmpty()) {
            et_num.setText(String.valueOf(1));
        } else {
            int num = AppUtils.toInt(et_num.getText().toString());
            if (num - multiple > 0) {
                et_num.setText(String.valueOf(num - multiple));
            } else {
                et_num.setText(String.valueOf(1));
            }
        }
    }

    /**
     * One handler serves the plus and minus buttons and the agreement box. The buttons step the
     * count by 1, which already means one minimum unit, because the count is multiplied by
     * multiplier later.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_subtract_1:
                decreaseNum(1);
                break;
            case R.id.btn_add_1:
                increaseNum(1);
                break;
            case R.id.tvCheck:
                // tvCheck acts as a checkbox: each tap flips agreementChecked and swaps its
                // background image, and checkInput reads the flag at submit time.
                if (agreementChecked) {
                    agreementChecked = false;
                    tvCheck.setBackgroundResource(R.mipmap.checkbox_unselect);

                } else {
                    agreementChecked = true;
                    tvCheck.setBackgroundResource(R.mipmap.checkbox_selected);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies a pushed change only when its listing's stock id matches this listing's stockid and
     * its qty is non-zero. The new price and qty are then stored on listingInfo and the preview is
     * rebuilt.
     */
    public void onListingChanged(ChangeListingInfoBean changeListingInfo) {
        if (listingInfo.getStockid() == changeListingInfo.getListing().getStockId() && changeListingInfo.getQty() != 0) {
            listingInfo.setPrice(changeListingInfo.getPrice());
            listingInfo.setQty(changeListingInfo.getQty());

            BarSchema barSchema = UserInfoManager.getTradeParameter(this).getBarSchema().get(0);
            // Sets the transfer price to price / (1 + give) first; refreshAmounts then recomputes
            // every field from the stored price, or shows -- when the count is 0.
            transfer_price.setText(AppUtils.formatDoubleWithDigits((listingInfo.getPrice()) / (1 + barSchema.getGive()), goodsInfo.getMinPrScale()));

            refreshAmounts();
        }
    }

    @Override
    public void onSuccess(BDBean obj, String tag) {
        hideLoadingDialog();
        if (tag.equals("DelistMarketListingOrderTag")) {
            showToast("委托成功");
            back();
        }
    }

    @Override
    public void onFailure(String errorMsg, String tag) {
        hideLoadingDialog();
        if (tag.equals("DelistMarketListingOrderTag")) {
            showToast(errorMsg);
        }
    }

    /**
     * Created and registered once by registerListingReceiver; onDestroy unregisters it and sets
     * this field back to null.
     */
    private ListingChangeReceiver listingReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters through the same LocalBroadcastManager used for registration, so the
        // destroyed activity stops getting listing updates.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(listingReceiver);

        listingReceiver = null;
    }

    /**
     * Accepts only broadcasts with the registered action whose RECEIVE_MESSAGE_PI extra equals
     * 15263, with -1 used when the extra is absent. It parses the JSON in RECEIVE_DEATIL_MESSAGE
     * with Gson and passes only the first entry of getNo() on to onListingChanged.
     */
    private class ListingChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.example.action.broadcast")
                    && intent.getIntExtra("RECEIVE_MESSAGE_PI", -1) == 15263) {
                String msgStr = intent.getStringExtra("RECEIVE_DEATIL_MESSAGE");
                if (msgStr != null && !msgStr.isEmpty()) {
                    ChangeListingInfoOutBean outBean;
                    try {
                        outBean  = new Gson().fromJson(msgStr, ChangeListingInfoOutBean.class);
                    } catch (JsonParseException e) {
                        // Malformed JSON is dropped without any effect on the screen.
                        return;
                    }
                    // A null result or a missing or empty list carries no change to apply.
                    if (outBean == null || outBean.getNo() == null || outBean.getNo().isEmpty()) {
                        return;
                    }
                    ChangeListingInfoBean ChangeListingInfo = outBean.getNo().get(0);
                    onListingChanged(ChangeListingInfo);
                }
            }
        }
    }

    private void registerListingReceiver() {
        // The null check prevents a second registration. The filter matches only the action, so
        // the extra check in onReceive picks out listing messages.
        if (listingReceiver == null) {
            listingReceiver = new ListingChangeReceiver();

            IntentFilter intent = new IntentFilter();
            intent.addAction("com.example.action.broadcast");
            LocalBroadcastManager.getInstance(this).registerReceiver(listingReceiver, intent);
        }
    }
}
