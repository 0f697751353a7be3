/*
 * Shows the details of one entrusted order and lets the user cancel it. The order arrives as a
 * MineWeituoOrderBean in the intent extras under WEITUO_ORDER_KEY. The flag
 * "DetailShowHistoryKey", false by default, hides the cancel button row. onCreate reads the
 * extras, sets the layout, and injects views before initValue fills the text fields, because
 * initValue writes to the injected views. Tapping cancel sends a DelistingMarketOrderBean through
 * MineListingOrderModel, and a success reply with the matching tag closes the screen.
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
import com.solrevik.newtradingmode.bean.DelistingMarketOrderBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineWeituoOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class MineListeingWeiTuoOrderDetailActivity extends NTActivity implements BaseModel.ResposeOnListener {

    @InjectView(R.id.list_list_name) TextView list_list_name;
    @InjectView(R.id.weituo_order_id) TextView weituo_order_id;
    @InjectView(R.id.delisted_time) TextView delisted_time;
    @InjectView(R.id.weituo_order_direction) TextView weituo_order_direction;
    @InjectView(R.id.weituo_order_price) TextView weituo_order_price;
    @InjectView(R.id.trade_price_type) TextView trade_price_type;
    @InjectView(R.id.list_list_specification) TextView list_list_specification;
    @InjectView(R.id.list_list_brand) TextView list_list_brand;
    @InjectView(R.id.list_list_provence) TextView list_list_provence;
    @InjectView(R.id.list_trade_storage) TextView list_trade_storage;
    @InjectView(R.id.weituo_status) TextView weituo_status;
    @InjectView(R.id.quedin_button_title) Button quedin_button_title;
    @InjectView(R.id.list_id) TextView list_id;
    @InjectView(R.id.weituo_num) TextView weituo_num;
    @InjectView(R.id.list_fund_id) TextView list_fund_id;
    @InjectView(R.id.btn_line) View btn_line;

    MineListingOrderModel orderModel;

    private MineWeituoOrderBean weituoOrder;

    /**
     * Extras key under which the launching intent puts the order bean.
     */
    public static final String WEITUO_ORDER_KEY = "weituoorderkey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry extras, because both reads dereference getExtras()
        // directly.
        weituoOrder = (MineWeituoOrderBean) getIntent().getExtras().get(WEITUO_ORDER_KEY);
        DetailShowHistory = getIntent().getExtras().getBoolean("DetailShowHistoryKey", false);

        setContentView(R.layout.activity_mt_5022_weituo_detail);

        setTitle(getString(R.string.mine_weituo_order_detail));

        // Must follow setContentView and come before initValue and initViews, which use the
        // injected fields.
        ButterKnife.inject(this);

        setBackButton();

        initValue();

        initViews();
    }

    @Override
    public void initValue() {
        super.initValue();
        orderModel = new MineListingOrderModel(this);
        orderModel.setResposeOnListener(this);
        // Both lookups are keyed by the order's ctid as a string. Their results are used below
        // without null checks, so the commodity must be known to both sources.
        GoodsParameterBean goodsParameterBean = orderModel.getCommodityParameter(this , String.valueOf(weituoOrder.getCtid()));
        GoodsInfoBean goodsInfo = (GoodsInfoBean) UserInfoManager.findGoodsData2(this).get(String.valueOf(weituoOrder.getCtid()));
        SpecificationBean specificationBean = goodsParameterBean.findSpecificationBean(weituoOrder.getSid());
        BrandBean brandBean = goodsParameterBean.findBrandBean(weituoOrder.getBid());
        StorageBean storageBean = goodsParameterBean.findStorageBean(weituoOrder.getStid());
        ProvenceBean provenceBean = goodsParameterBean.findProvenceBean(weituoOrder.getPid());
        list_id.setText(String.valueOf(weituoOrder.getListId()));
        // Shows only the first five characters. An account text shorter than five is shown
        // whole.
        list_fund_id.setText(String.valueOf(weituoOrder.getAcc()).substring(0, Math.min(5, String.valueOf(weituoOrder.getAcc()).length())));
        // Quantity is shown with 0 decimal places.
        weituo_num.setText(AppUtils.formatIntWithDigits(weituoOrder.getQty(), 0));
        list_list_name.setText(goodsInfo.getName());
        weituo_order_id.setText(String.valueOf(weituoOrder.getOid()));
        delisted_time.setText(weituoOrder.getOdTime());
        // A bsFlag of 1 shows the buy text, and any other value shows the sell text.
        weituo_order_direction.setText(weituoOrder.getBsFlag() == 1 ? getResString(R.string.list_listed_direction_buy) : getString(R.string.list_listed_direction_sell));
        // The price uses the commodity's minimum price scale as its number of decimals.
        weituo_order_price.setText(AppUtils.formatDoubleWithDigits(weituoOrder.getOdPrice(), goodsInfo.getMinPrScale()));
        String[] priceTypes = getResources().getStringArray(R.array.order_type_array);
        // odType is used directly as an index, so it must fall within the order_type_array
        // resource.
        trade_price_type.setText(priceTypes[weituoOrder.getOdType()]);
        // Each of the four fields shows the name when its lookup finds a bean, and otherwise falls
        // back to the raw id.
        if (specificationBean != null) {
            list_list_specification.setText(specificationBean.getSname());
        }else {
            list_list_specification.setText(String.valueOf(weituoOrder.getSid()));
        }
        if (provenceBean != null) {
            list_list_provence.setText(provenceBean.getPname());
        }else {
            list_list_provence.setText(String.valueOf(weituoOrder.getPid()));
        }
        if (storageBean != null) {
            list_trade_storage.setText(storageBean.getStName());
        }else {
            list_trade_storage.setText(String.valueOf(weituoOrder.getStid()));
        }
        if (brandBean != null) {
            list_list_brand.setText(brandBean.getBname());
        }else {
            list_list_brand.setText(String.valueOf(weituoOrder.getBid()));
        }

        // Status 1 shows 已委托, 2 shows 已成交, and any other value shows 已撤销. Only status 1 keeps the
        // cancel button visible.
        weituo_status.setText(weituoOrder.getOdSts() == 1 ? "已委托" : weituoOrder.getOdSts() == 2 ? "已成交" : "已撤销" );
        if (weituoOrder.getOdSts() != 1) {
            quedin_button_title.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        // In history mode the whole button row is hidden. Otherwise the click handler is attached,
        // though initValue may already have hidden the button itself.
        if (DetailShowHistory) {
            btn_line.setVisibility(View.GONE);

        } else {
            quedin_button_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog();

                    // The cancel request has cancelType 1 and copies the order's id, listing id,
                    // quantity, type, price and point.
                    DelistingMarketOrderBean order = new DelistingMarketOrderBean();
                    order.setOrid(weituoOrder.getOid());
                    order.setCancelType(1);
                    order.setListid(weituoOrder.getListId());
                    order.setQty(weituoOrder.getQty());
                    order.setOrtype(weituoOrder.getOdType());
                    order.setOrprice(weituoOrder.getOdPrice());
                    order.setPoint(weituoOrder.getOdPoint());
                    orderModel.cancleDelistMarketList(order);
                }
            });
        }
    }

    /**
     * Only the cancel tag counts here. It closes the loading dialog, shows the toast and leaves
     * the screen.
     */
    @Override
    public void onSuccess(BDBean response, String tag) {
        if (tag.equals("DelistMarketListingOrderTag")) {
            hideLoadingDialog();
            showToast("撤销委托单成功");
            back();
        }
    }

    /**
     * A non-empty message is shown for any tag, but the loading dialog is closed only for the
     * cancel tag.
     */
    @Override
    public void onFailure(String msg, String tag) {
        if(!msg.isEmpty()) {
            showToast(msg);
        }
        if (tag.equals("DelistMarketListingOrderTag")) {
            hideLoadingDialog();
        }
    }
}
