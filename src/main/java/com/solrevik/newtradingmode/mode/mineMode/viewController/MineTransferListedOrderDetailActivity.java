/*
 * Shows one transfer listed order passed in through the Intent and lets the user cancel it while
 * it is still pending. onCreate reads the order bean and the history flag, sets the layout,
 * injects the views and then fills them in initViews. Order type, transfer side, status and the
 * history flag decide which rows and buttons stay visible. Goods name, specification, brand,
 * province and storage are resolved from locally stored goods data, falling back to the raw ids. A
 * confirmed cancel sends a request through MineListingOrderModel, whose reply comes back to
 * onSuccess or onFailure.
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
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferOrderAuthorizeBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.HashMap;

public class MineTransferListedOrderDetailActivity extends NTActivity implements BaseModel.ResposeOnListener {
    /**
     * Intent extra key under which the caller must place a MineTransferOrderAuthorizeBean;
     * onCreate casts the stored value straight to that type.
     */
    public static final String transferOrderBeanKey = "TransferOrderBeanKey";
    @InjectView(R.id.transfer_order_id)
    TextView transfer_order_id;//单号
    @InjectView(R.id.order_time)
    TextView order_time;//时间
    @InjectView(R.id.trade_id)
    TextView trade_id;//编号
    @InjectView(R.id.or_type)
    TextView or_type;//类型
    @InjectView(R.id.or_status)
    TextView or_status;//订单状态
    @InjectView(R.id.over_type)
    TextView over_type;//转让方
    /**
     * Filled only when the order type is not 1; for type 1 its whole row (price_line) is hidden.
     */
    @InjectView(R.id.stop_lose_price)
    TextView stop_lose_price;
    @InjectView(R.id.stop_profit_price)
    TextView stop_profit_price;
    @InjectView(R.id.margin_fee)
    TextView margin_fee;//保证金
    @InjectView(R.id.op_fee)
    TextView op_fee;//手续费
    @InjectView(R.id.price_line)
    View price_line;
    @InjectView(R.id.transfer_point_cancle)
    Button transfer_point_cancle;//转让撤销
    /**
     * Row holding order_price; hidden for every order type except 1.
     */
    @InjectView(R.id.order_price_line)
    View order_price_line;
    @InjectView(R.id.order_price)
    TextView order_price;
    @InjectView(R.id.transfer_fee)
    TextView transfer_fee;//转让手续费
    /**
     * Fee row with transfer_fee and op_fee; hidden when the transfer side is 1.
     */
    @InjectView(R.id.fee_view)
    View fee_view;

    @InjectView(R.id.list_list_name)
    TextView list_list_name;
    @InjectView(R.id.list_list_specification)
    TextView list_list_specification;
    @InjectView(R.id.list_list_brand)
    TextView list_list_brand;
    @InjectView(R.id.list_list_provence)
    TextView list_list_provence;
    @InjectView(R.id.list_trade_storage)
    TextView list_trade_storage;
    /**
     * Row around the cancel button; hidden entirely in history mode.
     */
    @InjectView(R.id.btn_line)
    View btn_line;

    /**
     * Created in initValue with this activity as its listener; used only to send the cancel
     * request.
     */
    private MineListingOrderModel listingOrderModel;
    /**
     * The order being shown, read once in onCreate; initViews and the cancel request both take
     * their values from it.
     */
    private MineTransferOrderAuthorizeBean transferOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean and the history flag are read before the layout is set; the history flag falls
        // back to false when the extra is absent, which leaves the cancel row available.
        transferOrder = (MineTransferOrderAuthorizeBean) getIntent().getExtras().get(transferOrderBeanKey);
        DetailShowHistory = getIntent().getExtras().getBoolean("DetailShowHistoryKey", false);
        setContentView(R.layout.activity_mine_5013_transfer_detail);
        setTitle(getString(R.string.mine_assignment_listed_order_detail));
        // Injection must come after setContentView so the ids resolve. initViews then writes into
        // the injected fields, and initValue prepares the model that the cancel click relies on.
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
    }

    @Override
    public void initValue() {
        super.initValue();
        listingOrderModel = new MineListingOrderModel(this);
        listingOrderModel.setResposeOnListener(this);
    }

    @Override
    public void initViews() {
        transfer_order_id.setText(String.valueOf(transferOrder.getOoid()));
        order_time.setText(transferOrder.getOrtime());
        trade_id.setText(String.valueOf(transferOrder.getTradeid()));
        String[] stringArray = getResources().getStringArray(R.array.history_borrow_title_detail);
        // The order type is used directly as an index into the history_borrow_title_detail array;
        // type 1 shows the array's second entry, so every type value must stay within the array's
        // length.
        or_type.setText(stringArray[transferOrder.getOrtype()]);
        over_type.setText(String.valueOf(transferOrder.getOvertype() == 1 ? "买方转让" : "卖方转让"));
        // Status 1 shows "已委托", 2 shows "已成交", and any other value, including 0, falls through to
        // "已撤单".
        or_status.setText(String.valueOf(transferOrder.getOrstatus() == 1 ? "已委托" : transferOrder.getOrstatus() == 2 ? "已成交" : "已撤单"));
        // Type 1 orders show a single order price (taken from getSlprice) and hide the
        // stop-loss/stop-profit row. Every other type hides the order-price row and shows both
        // stop prices. All amounts are passed to AppUtils.formatDoubleWithDigits with 2 as the
        // digit count.
        if (transferOrder.getOrtype() != 1) {
            order_price_line.setVisibility(View.GONE);
            stop_lose_price.setText(AppUtils.formatDoubleWithDigits(transferOrder.getSlprice(), 2));
            stop_profit_price.setText(AppUtils.formatDoubleWithDigits(transferOrder.getSpprice(), 2));
        } else {
            order_price.setText(AppUtils.formatDoubleWithDigits(transferOrder.getSlprice(), 2));
            price_line.setVisibility(View.GONE);
        }
        margin_fee.setText(AppUtils.formatDoubleWithDigits(transferOrder.getMargin(), 2));
        // The transfer fee and operation fee are shown only when the transfer side is not 1; side
        // 1, labelled "买方转让" above, hides the whole fee row.
        if (transferOrder.getOvertype() != 1) {
            transfer_fee.setText(AppUtils.formatDoubleWithDigits(transferOrder.getOvcharge(), 2));
            op_fee.setText(AppUtils.formatDoubleWithDigits(transferOrder.getCharge(), 2));
        } else {
            fee_view.setVisibility(View.GONE);
        }
        // In history mode the whole button row is hidden. Otherwise the cancel button stays
        // visible only for status 1; statuses 2 and 3 hide it. Tapping it opens a confirmation
        // dialog, whose confirmation lands in onClickDialogYes.
        if (DetailShowHistory) {
            btn_line.setVisibility(View.GONE);
        } else if (transferOrder.getOrstatus() != 1) {
            transfer_point_cancle.setVisibility(View.GONE);
        } else {
            transfer_point_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(2, "您确定要撤销转让委托？", 1);
                }
            });
        }
        BaseModel baseModel = new BaseModel(this);
        // The goods parameters and the goods info map are both keyed by the commodity id as a
        // string, so the same ctid selects the name and the lookup tables for specification,
        // brand, storage and province.
        GoodsParameterBean goodsParameterBean = baseModel.getCommodityParameter(this, String.valueOf(transferOrder.getCtid()));
        GoodsInfoBean goodsInfoBean = (GoodsInfoBean) UserInfoManager.findAllStatusGoodsData2(this).get(String.valueOf(transferOrder.getCtid()));
        SpecificationBean specificationBean = goodsParameterBean.findSpecificationBean(transferOrder.getSid());
        BrandBean brandBean = goodsParameterBean.findBrandBean(transferOrder.getBid());
        StorageBean storageBean = goodsParameterBean.findStorageBean(transferOrder.getStid());
        ProvenceBean provenceBean = goodsParameterBean.findProvenceBean(transferOrder.getPid());
        list_list_name.setText(goodsInfoBean.getName());
        // Each lookup that finds no match shows the raw id instead; for example, a sid of 7 with
        // no matching specification displays "7".
        if (specificationBean != null)
            list_list_specification.setText(specificationBean.getSname());
        else list_list_specification.setText(String.valueOf(transferOrder.getSid()));
        if (provenceBean != null)
            list_list_provence.setText(provenceBean.getPname());
        else list_list_provence.setText(String.valueOf(transferOrder.getPid()));
        if (storageBean != null)
            list_trade_storage.setText(storageBean.getStName());
        else list_trade_storage.setText(String.valueOf(transferOrder.getStid()));
        if (brandBean != null)
            list_list_brand.setText(brandBean.getBname());
        else list_list_brand.setText(String.valueOf(transferOrder.getBid()));
    }

    /**
     * Ignores requestCode, since this screen opens only the one dialog. It shows the loading
     * dialog and then sends overOrderId (the order's ooid) with cancelType 1. The loading dialog
     * is hidden again in onSuccess or onFailure.
     */
    @Override
    public void onClickDialogYes(int requestCode) {
        super.onClickDialogYes(requestCode);
        showLoadingDialog();
        HashMap<String, Object> params=new HashMap<>();
        params.put("overOrderId",transferOrder.getOoid());
        params.put("cancelType",1);
        listingOrderModel.transferOrder(params);
    }

    @Override
    public void onSuccess(BDBean bdBean, String tag) {
        hideLoadingDialog();
        if (tag.equals("minOrderTransfertag")){
           showToast("撤销转让成功");
            backClick();
        }
    }

    @Override
    public void onFailure(String error, String tag) {
        hideLoadingDialog();
        if (tag.equals("minOrderTransfertag")){
            showToast(error);
        }
    }
}
