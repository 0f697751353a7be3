/*
 * Shows one borrowable order passed in the starting intent, lets the user enter a borrow quantity,
 * previews the fee for it and submits a borrow request. onCreate binds the views, then initValue
 * builds the CondutioModel and reads the order and its goods entry, then initViews fills the
 * labels and wires the listeners; initViews relies on the state that initValue sets. A text
 * watcher keeps the fee label in step with the quantity. Submit opens either the agreement screen
 * or a ConductionDetailPopup whose confirmation calls onConfirm, and the model's BORROW_ORDERTAG
 * callbacks close the loading dialog and report the result.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AndroidUiUtils;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.common.view.ClearEditText;
import com.solrevik.newtradingmode.mode.conductioMode.popup.ConductionDetailPopup;
import com.solrevik.newtradingmode.mode.conductioMode.bean.CanBorrowOrderBean;
import com.solrevik.newtradingmode.mode.conductioMode.listener.ConductionConfirmListener;
import com.solrevik.newtradingmode.mode.conductioMode.model.CondutioModel;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.MarginSchema;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.HashMap;

public class ConductioDetailActivity extends NTActivity implements ConductionConfirmListener, BaseModel.ResposeOnListener{

    /**
     * Intent extra key for the Serializable CanBorrowOrderBean; ConductioFragment puts the tapped
     * row under this key when it opens the screen.
     */
    public static final String     orderKey   = "OrderKey";

    private CanBorrowOrderBean     canBorrowOrder;

    private CondutioModel          model;
    private GoodsInfoBean          goodsInfo;
    /**
     * A new popup replaces this reference on each accepted submit tap.
     */
    private ConductionDetailPopup borrowRequest;

    @InjectView(R.id.list_can_conductio_num)TextView            list_can_conductio_num;

    @InjectView(R.id.list_list_name)        TextView            list_list_name;
    @InjectView(R.id.list_list_specification)TextView           list_list_specification;
    @InjectView(R.id.list_list_brand)       TextView            list_list_brand;
    @InjectView(R.id.list_list_provence)    TextView            list_list_provence;
    @InjectView(R.id.list_trade_storage)    TextView            list_trade_storage;

    @InjectView(R.id.tv_conduction_num)     ClearEditText       tv_conduction_num;
    @InjectView(R.id.tv_conduction_range)   TextView            tv_conduction_range;
    @InjectView(R.id.tv_fee)                TextView            tv_fee;

    /**
     * Last fee computed by the text watcher and sent with the request; it stays 0 until the first
     * computation and keeps its old value when no margin schema is found.
     */
    private double fee = 0;

    @InjectView(R.id.btn_submit)            Button              btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_conductio_detail);
        setTitle(getString(R.string.listing_conductio_title));
        // Views must be bound before initViews writes to them.
        ButterKnife.inject(this);
        setBackButton();

        initValue();
        initViews();

    }

    @Override
    public void initValue() {

        model = new CondutioModel(this);
        model.setResposeOnListener(this);

        // The caller must supply this extra, because the next line and initViews dereference
        // canBorrowOrder.
        canBorrowOrder = (CanBorrowOrderBean) getIntent().getSerializableExtra(orderKey);

        // The goods map is keyed by ctid as a string; goodsInfo feeds the fee calculation and the
        // popup.
        goodsInfo = (GoodsInfoBean) UserInfoManager.findGoodsData2(this).get(String.valueOf(canBorrowOrder.getCtid()));
    }



    @Override
    public void initViews() {
        super.initViews();

        // Available quantity is qty - frozenQty - lockedQty, e.g. 100 - 20 - 5 shows 75; submit
        // later parses this label back as the upper limit.
        list_can_conductio_num.setText(String.valueOf(canBorrowOrder.getQty() - canBorrowOrder.getFrozenQty() - canBorrowOrder.getLockedQty()));

        GoodsParameterBean goodsParameter = model.getCommodityParameter(this, String.valueOf(canBorrowOrder.getCtid()));
        GoodsInfoBean goodsBean = (GoodsInfoBean) UserInfoManager.findGoodsData2(this).get(String.valueOf(canBorrowOrder.getCtid()));

        // Each find returns null when its id is not among the goods parameters; the code below
        // then shows the raw id and adds no agio for that parameter.
        SpecificationBean specification = goodsParameter.findSpecificationBean(canBorrowOrder.getSid());
        BrandBean brand = goodsParameter.findBrandBean(canBorrowOrder.getBid());
        StorageBean storage = goodsParameter.findStorageBean(canBorrowOrder.getStid());
        ProvenceBean provence = goodsParameter.findProvenceBean(canBorrowOrder.getPid());

        // Reuses the available quantity just shown, e.g. "(范围: 1 - 75)".
        tv_conduction_range.setText("(范围: 1 - " +list_can_conductio_num.getText().toString()+ ")" );
        // Parameters that were not found add no agio
        final double totalAgio = (specification != null ? specification.getSagio() : 0)
                + (brand != null ? brand.getBagio() : 0)
                + (storage != null ? storage.getStAgio() : 0)
                + (provence != null ? provence.getPagio() : 0);

        list_list_name.setText(goodsBean.getName());
        // When a lookup failed, each label falls back to the numeric id stored in the order.
        if(specification != null ){
            list_list_specification.setText(specification.getSname());
        }else{
            list_list_specification.setText(String.valueOf(canBorrowOrder.getSid()));
        }
        if(provence != null){
            list_list_provence.setText(provence.getPname());
        }else{
            list_list_provence.setText(String.valueOf(canBorrowOrder.getPid()));
        }
        if(storage!=null){
            list_trade_storage.setText(storage.getStName());
        }else{
            list_trade_storage.setText(String.valueOf(canBorrowOrder.getStid()));
        }
        if(brand!=null){
            list_list_brand.setText(brand.getBname());
        }else{
            list_list_brand.setText(String.valueOf(canBorrowOrder.getBid()));
        }

        // Recomputes the fee after every edit; only afterTextChanged does any work.
        tv_conduction_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty input shows "--" and leaves fee unchanged; submit rejects empty input
                // separately.
                if (!tv_conduction_num.getText().toString().isEmpty()) {

                    // The margin schema and the real-time quote are both looked up by the goods
                    // ctId.
                    MarginSchema marginSchema = UserInfoManager.getTradeParameter(ConductioDetailActivity.this).getMarginSchema(Integer.valueOf(goodsInfo.getCtId()).intValue());

                    RealTimeQuoteBean quoteData = (RealTimeQuoteBean) UserInfoManager.findRealTimeQuoteData2(ConductioDetailActivity.this).get(String.valueOf(goodsInfo.getCtId()));

                    if (marginSchema != null) {
                        // Type 1 charges a fixed margin per unit: usedMargin × qty, e.g. 50 × 3 =
                        // 150. Other types scale by price: usedMargin × qty × (price + totalAgio),
                        // e.g. 0.1 × 3 × (2000 + 20) = 606.
                        if (marginSchema.getType() == 1) {
                            fee = marginSchema.getUsedMargin() * AppUtils.toInt(tv_conduction_num.getText().toString());
                        } else {

                            // A missing quote or a yrp of 0 falls back to the goods guide price,
                            // and totalAgio is added either way.
                            if (quoteData == null || quoteData.getYrp() == 0){
                                fee = marginSchema.getUsedMargin() * AppUtils.toInt(tv_conduction_num.getText().toString()) * (goodsInfo.getGuidePrice() + totalAgio) ;
                            } else {
                                fee = marginSchema.getUsedMargin() * AppUtils.toInt(tv_conduction_num.getText().toString())* (quoteData.getYrp() + totalAgio);
                            }
                        }
                    }
                    // Formats to two decimals with a currency suffix; with no margin schema this
                    // shows the previous fee.
                    tv_fee.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(fee, 2), "元"));

                }else{
                    tv_fee.setText("--");
                }

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 final UserInfoBean userBean = UserInfoManager.getUserBean(ConductioDetailActivity.this);
                 // The agreement flag is stored per account under "ConfirmeBorrowKey" plus the
                 // account; until it is set, the tap opens the agreement screen instead of the
                 // popup.
                 if (PreferenceUtil.getBoolean(ConductioDetailActivity.this, AppUtils.concat("ConfirmeBorrowKey", userBean.getAccount()))) {

                     // The upper limit is parsed back from the available-quantity label.
                     final double dbum = AppUtils.toDouble(list_can_conductio_num.getText().toString());
                     final int num = AppUtils.toInt(tv_conduction_num.getText().toString());
                     // Input must be non-empty and positive and must not exceed the available
                     // amount. For example, with 75 available, 80 is refused with a toast and 0
                     // asks for a quantity.
                     if (!tv_conduction_num.getText().toString().isEmpty() && num > 0) {
                         if (num > dbum) {
                             showToast("输入的借货数量不能大于可借货数量");
                         } else {

                             // Request parameters for the borrow; opType and loginSource are
                             // fixed, and fee is whatever the watcher last computed.
                             final HashMap<String, Object> hashMap = new HashMap<>();
                             hashMap.put("ctId", canBorrowOrder.getCtid());
                             hashMap.put("qty", num);
                             hashMap.put("stid", canBorrowOrder.getStid());
                             hashMap.put("bid", canBorrowOrder.getBid());
                             hashMap.put("sid", canBorrowOrder.getSid());
                             hashMap.put("pid", canBorrowOrder.getPid());
                             hashMap.put("opType", 1);
                             hashMap.put("loginSource", 6);
                             hashMap.put("fee", fee);

                             borrowRequest =null;
                             // The popup holds the parameters and passes them back through
                             // onConfirm when the user confirms.
                             borrowRequest = new ConductionDetailPopup(ConductioDetailActivity.this, goodsInfo, hashMap);
                             borrowRequest.setListener(ConductioDetailActivity.this);
                             AndroidUiUtils.showPopupAtTop(borrowRequest, ConductioDetailActivity.this);

                         }
                     } else {
                         showToast("请输入的借货数量");
                     }
                 }else{

                     Bundle bundle = new Bundle();
                     bundle.putString("title", "借货协议");
                     openActivity(NewUserKingDeailActivity.class, bundle);
                 }
            }
        });


    }

    /**
     * Called by the popup; the loading dialog opened here is closed by the BORROW_ORDERTAG branch
     * of onSuccess or onFailure.
     */
    @Override
    public void onConfirm(HashMap<String, Object> params) {

        showLoadingDialog();
        model.sendBorrowBean(params);

    }


    /**
     * Writes nothing to outState and does not call super.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(BDBean response, String tag) {

        // Only the borrow tag is handled; responses with any other tag leave the loading dialog as
        // it is.
        if (tag.equals("BORROW_ORDERTAG")) {
            hideLoadingDialog();
            showToast("借货成功");
        }

    }

    @Override
    public void onFailure(String message, String tag) {

        // Shows the model's failure message as given.
        if (tag.equals("BORROW_ORDERTAG")) {

            hideLoadingDialog();

            showToast(message);
        }

    }

}
