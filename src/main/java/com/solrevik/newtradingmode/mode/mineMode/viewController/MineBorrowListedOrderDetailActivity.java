/*
 * Shows one borrowed listed order and lets the user return goods against it. onCreate reads the
 * order bean and a history flag from the intent extras, sets the layout and binds the views.
 * initValue then creates the CondutioModel with this activity as its response listener, and
 * initViews fills the fields from the bean and from local commodity lookups. Tapping the return
 * button opens a QuantityPopup whose callback, onPriceChanged, checks the amount and sends the
 * request through the model. onSuccess and onFailure, filtered by the "BORROW_ORDERTAG" tag, close
 * the loading dialog and then leave the screen or report the error.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AndroidUiUtils;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.conductioMode.model.CondutioModel;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.c.PriceListener;
import com.solrevik.newtradingmode.mode.mineMode.d.QuantityPopup;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.HashMap;

/**
 * 还货
 */
public class MineBorrowListedOrderDetailActivity extends NTActivity
        implements PriceListener, BaseModel.ResposeOnListener {

    /**
     * Intent extra key under which the caller must put a serialized MineBorrowListedOrderBean;
     * onCreate reads it.
     */
    public static final String ORDER_BEAN_KEY = "OrderBeanKey";

    /**
     * Set once in onCreate. Every displayed value and every field of the return request comes from
     * it.
     */
    private MineBorrowListedOrderBean orderBean;

    /**
     * The popup.
     */
    QuantityPopup quantityPopup;

    // 货号
    @InjectView(R.id.conductio_5015_id)
    TextView conductio_5015_id;
    // 挂牌时间
    @InjectView(R.id.conductio_5015_time)
    TextView conductio_5015_time;
    // 持有人
    @InjectView(R.id.conductio_person_title)
    TextView conductio_person_title;
    // 挂牌数量
    @InjectView(R.id.conductio_5015_num)
    TextView conductio_5015_num;

    // 交易所品名
    @InjectView(R.id.list_list_name)
    TextView list_list_name;
    // 规格
    @InjectView(R.id.list_list_specification)
    TextView list_list_specification;
    // 品牌
    @InjectView(R.id.list_list_brand)
    TextView list_list_brand;
    // 产地
    @InjectView(R.id.list_list_provence)
    TextView list_list_provence;
    // 交割仓库
    @InjectView(R.id.list_trade_storage)
    TextView list_trade_storage;
    // 质押费
    @InjectView(R.id.borrow_fee)
    TextView borrow_fee;
    // 质押竞卖保底质押费率
    @InjectView(R.id.bargin_fee)
    TextView bargin_fee;

    // 还货按钮
    @InjectView(R.id.returnback)
    Button returnback;

    /**
     * Hidden with GONE in history mode, so the return action cannot be reached there.
     */
    @InjectView(R.id.btn_line)
    View btn_line;

    /**
     * Created in initValue. It resolves the commodity parameters in initViews and sends the return
     * request in onPriceChanged.
     */
    private CondutioModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is dereferenced directly, so the activity must be started with extras that
        // hold this bean under ORDER_BEAN_KEY.
        orderBean = (MineBorrowListedOrderBean) getIntent().getExtras().get
                (ORDER_BEAN_KEY);
        // The default is false, so the return action is offered unless the caller passes true
        // under "DetailShowHistoryKey".
        DetailShowHistory = getIntent().getExtras().getBoolean("DetailShowHistoryKey",
                false);
        // The layout must be set before ButterKnife.inject, because inject fails when a required
        // view id is not in the current layout.
        setContentView(R.layout.activity_mine_5015_borrow_detail);
        setTitle(getString(R.string.mine_borrowed_listed_order_detail));
        ButterKnife.inject(this);
        setBackButton();

        // initValue must run first, because initViews calls methods on model.
        initValue();
        initViews();
    }

    @Override
    public void initValue() {
        super.initValue();
        model = new CondutioModel(this);
        model.setResposeOnListener(this);
    }

    @Override
    public void initViews() {
        // A fully returned order (quantity 0) cannot be returned again, so its button is disabled.
        if (orderBean.getQty() == 0) {
            returnback.setEnabled(false);
        }
        // Both lookups use the commodity id as a string. bean is used without a null check, so the
        // commodity must be known locally; without goodsInfoBean the raw ctid is shown as the name.
        GoodsParameterBean bean = model.getCommodityParameter(this, String.valueOf(orderBean
                .getCtid()));
        GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(this).get(String.valueOf
                (orderBean.getCtid()));
        SpecificationBean sb = bean.findSpecificationBean(orderBean.getSid());
        BrandBean bb = bean.findBrandBean(orderBean.getBid());
        StorageBean stb = bean.findStorageBean(orderBean.getStid());
        ProvenceBean pb = bean.findProvenceBean(orderBean.getPid());

        // Both fees are shown with two decimal digits.
        borrow_fee.setText(AppUtils.formatDoubleWithDigits(orderBean.getBorrowfee(), 2));
        bargin_fee.setText(AppUtils.formatDoubleWithDigits(orderBean.getBmargin(), 2));

        // 规格
        if (sb != null) {
            list_list_specification.setText(sb.getSname());
        } else {
            // If the id is not in the commodity's specification list, the raw numeric id is shown
            // instead, so the field is never left blank. The producing area, storage and brand
            // fields below follow the same fallback.
            list_list_specification.setText(String.valueOf(orderBean.getSid()));
        }

        // 产地
        if (pb != null) {
            list_list_provence.setText(pb.getPname());
        } else {
            list_list_provence.setText(String.valueOf(orderBean.getPid()));
        }

        // 交易仓库
        if (stb != null) {
            list_trade_storage.setText(stb.getStName());
        } else {
            list_trade_storage.setText(String.valueOf(orderBean.getStid()));
        }

        // 品牌
        if (bb != null) {
            list_list_brand.setText(bb.getBname());
        } else {
            list_list_brand.setText(String.valueOf(orderBean.getBid()));
        }

        conductio_5015_id.setText(String.valueOf(orderBean.getBorrowId()));
        conductio_5015_time.setText(orderBean.getCreateTime());
        conductio_person_title.setText(orderBean.getOwnAcc());
        // The quantity is formatted with zero decimal digits.
        conductio_5015_num.setText(AppUtils.formatDoubleWithDigits(orderBean.getQty(), 0));
        list_list_name.setText(goodsInfoBean != null ? goodsInfoBean.getName() : String.valueOf(orderBean.getCtid()));

        // In history mode no click listener is attached, so showReturnDialog can only be reached
        // from a live order.
        if (DetailShowHistory) {
            btn_line.setVisibility(View.GONE);
        } else {
            returnback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReturnDialog();
                }
            });
        }
    }

    @Override
    public void onPriceChanged(double price) {
        // The value entered in the popup is the return quantity, capped at the listed quantity.
        // Example: with qty 10, an entry of 12 shows the error toast and sends nothing, while 10
        // passes. Only the upper bound is checked here.
        if (price > orderBean.getQty()) {
            showToast("输入的还货数量不正确");
            return;
        }

        // The request names the order, commodity, storage, brand, specification, producing area
        // and stock, together with the entered quantity. opType and loginSource are sent as fixed
        // values.
        HashMap<String, Object> dataSourceMap = new HashMap<>();

        dataSourceMap.put("bowId", orderBean.getBorrowId());
        dataSourceMap.put("ctId", orderBean.getCtid());
        dataSourceMap.put("qty", price);
        dataSourceMap.put("stid", orderBean.getStid());

        dataSourceMap.put("bid", orderBean.getBid());
        dataSourceMap.put("sid", orderBean.getSid());
        dataSourceMap.put("pid", orderBean.getPid());

        dataSourceMap.put("stockId", orderBean.getStockid());
        dataSourceMap.put("opType", 2);
        dataSourceMap.put("loginSource", 6);
        // The loading dialog shown here is closed only by onSuccess or onFailure when the tag is
        // "BORROW_ORDERTAG".
        showLoadingDialog();
        model.sendBorrowBean(dataSourceMap);

    }

    private void showReturnDialog() {

        // A new popup is built on each tap, so no state from an earlier entry carries over.
        quantityPopup = null;

        quantityPopup = new QuantityPopup(this, "还货数量", "还货");
        // Registers this activity as the callback, so the confirmed amount arrives in
        // onPriceChanged.
        quantityPopup.setCallback(this);

        AndroidUiUtils.showPopupAtTop(quantityPopup, this);

    }

    @Override
    public void onSuccess(BDBean data, String tag) {
        // Responses with any other tag are ignored. On success the dialog is closed, the screen is
        // left with back(), and a confirmation toast is shown.
        if (tag.equals("BORROW_ORDERTAG")) {
            hideLoadingDialog();
            back();
            showToast("还货成功");
        }
    }

    @Override
    public void onFailure(String errorEvent, String tag) {
        // Any non-empty error message is shown whatever its tag. Only the return request's tag
        // closes the loading dialog.
        if (!errorEvent.isEmpty())
            showToast(errorEvent);
        if (tag.equals("BORROW_ORDERTAG")) {
            hideLoadingDialog();
        }
    }

}
