/*
 * Shows one completed trade order of the user and can submit a transfer request for it. onCreate
 * takes the order bean and a pledge-day limit from the intent extras and binds the views.
 * initValue then fills the labels from the bean and the cached goods and commodity-parameter data,
 * and initViews sums the four agio adjustments and hides both transfer buttons. initValue has to
 * run before initViews because it creates listingOrderModel, which initViews reads. A websocket
 * listener, registered last, forwards quote changes shifted by agioSum to quotePresenter when one
 * is set, and onParamsReady sends the transfer whose reply arrives in onSuccess or onFailure under
 * the tag minOrderTransfertag.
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
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.JsonUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MIneDealTradeOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.c.ParamsListener;
import com.solrevik.newtradingmode.mode.mineMode.d.ProfitLossPopup;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineDealTradeOrderDetailActivity extends NTActivity implements ParamsListener, BaseModel.ResposeOnListener {
    /**
     * These are the intent extra keys: the order bean goes under tradeBeanKey and the pledge-day
     * limit under pledgeDayKey, and both are read once in onCreate.
     */
    public static final String tradeBeanKey = "MineDealTradeBean";
    public static final String pledgeDayKey = "PledgeDayKey";
    private ProfitLossPopup quotePresenter;
    private MIneDealTradeOrderBean tradeOrder;
    private String operationType;
    /**
     * Number of days at or below which resolveOperationType picks 质押; any larger day count picks
     * 转让.
     */
    private int pledgeDays;
    /**
     * Computed in initViews and added to every pushed quote in listenQuoteUpdates.
     */
    private double agioSum = 0;

    @InjectView(R.id.list_list_name)
    TextView list_list_name;
    @InjectView(R.id.weituo_order_id)
    TextView trade_order_id;
    @InjectView(R.id.delisted_time)
    TextView delisted_time;
    @InjectView(R.id.weituo_order_direction)
    TextView weituo_order_id;
    @InjectView(R.id.trade_num)
    TextView trade_num;
    @InjectView(R.id.weituo_order_price)
    TextView weituo_order_price;
    @InjectView(R.id.trade_opreate_type)
    TextView trade_opreate_type;
    @InjectView(R.id.list_list_specification)
    TextView list_list_specification;
    @InjectView(R.id.list_list_brand)
    TextView list_list_brand;
    @InjectView(R.id.list_list_provence)
    TextView list_list_provence;
    @InjectView(R.id.list_trade_storage)
    TextView list_trade_storage;
    @InjectView(R.id.weituo_order_fee)
    TextView weituo_order_fee;
    @InjectView(R.id.trade_type)
    TextView trade_type;
    @InjectView(R.id.tade_buy)
    TextView tade_buy;
    @InjectView(R.id.tade_sell)
    TextView tade_sell;
    @InjectView(R.id.market_transfer_btn)
    Button market_transfer_btn;
    @InjectView(R.id.point_transfer_btn)
    Button point_transfer_btn;
    @InjectView(R.id.weituo_order_fund)
    TextView weituo_order_fund;


    private MineListingOrderModel listingOrderModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put the order bean in the extras under tradeBeanKey. It is read before
        // setContentView and is used by every later step.
        tradeOrder = (MIneDealTradeOrderBean) getIntent().getExtras().get(tradeBeanKey);
        // Bundle.getInt returns 0 when pledgeDayKey is absent, so any positive day count then
        // chooses 转让.
        pledgeDays = getIntent().getExtras().getInt(pledgeDayKey);
        setContentView(R.layout.activity_mt_5022_trade_detail);
        // Views have to be bound after setContentView and before initValue, which writes into
        // them.
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
        listenQuoteUpdates();
    }

    public void listenQuoteUpdates() {
        setWebsocketReceiveMessageOnListener(new WebSocketMessageListener() {
            @Override
            public void onMessage(int action, List<String> data) {
                // Actions 1, 3, 11 and 13 refresh the price; any other action is ignored.
                switch (action) {
                    case 1:
                    case 3:
                    case 11:
                    case 13:
                    {
                        if (quotePresenter != null) {
                            // The quote map is fetched again on each message, so the price follows
                            // the latest cached quote for the order's contract id.
                            HashMap<String, RealTimeQuoteBean> realTimeQuote = UserInfoManager.findRealTimeQuoteData2(MineDealTradeOrderDetailActivity.this);
                            RealTimeQuoteBean realTimeQuoteBean = realTimeQuote.get(String.valueOf(tradeOrder.getCtid()));
                            // quoted price plus the accumulated agio of this order
                            quotePresenter.updatePrice(realTimeQuoteBean.getN() + agioSum);
                        }
                        break;

                    }
                }
            }

            // Text-only messages are ignored by this screen.
            @Override
            public void onMessage(int action, String data) {

            }
        });
    }


    @Override
    public void initValue() {
        super.initValue();

        // Trade type 5 takes the deal-detail title; any other type takes the publish-detail title.
        if (tradeOrder.getTradeType() == 5) {
            this.setTitle(getString(R.string.mine_deal_order_Deal_deail));
        } else {
            this.setTitle(getString(R.string.mine_deal_order_publish_deail));
        }


        listingOrderModel = new MineListingOrderModel(this);
        listingOrderModel.setResposeOnListener(this);

        // Specification, brand, storage and province names come from the commodity parameters of
        // the order's contract, looked up by the ids stored on the order.
        GoodsParameterBean commodityParameterBean = listingOrderModel.getCommodityParameter(this, String.valueOf(tradeOrder.getCtid()));
        HashMap<String, GoodsInfoBean> goodsMap = UserInfoManager.findGoodsData2(this);
        GoodsInfoBean goodsInfoBean = goodsMap.get((String.valueOf(tradeOrder.getCtid())));
        SpecificationBean specificationBean = commodityParameterBean.findSpecificationBean(tradeOrder.getSid());
        BrandBean brandBean = commodityParameterBean.findBrandBean(tradeOrder.getBid());
        StorageBean storageBean = commodityParameterBean.findStorageBean(tradeOrder.getStid());
        ProvenceBean provenceBean = commodityParameterBean.findProvenceBean(tradeOrder.getPid());

        list_list_name.setText(goodsInfoBean.getName());
        trade_order_id.setText(String.valueOf(tradeOrder.getTradeId()));
        delisted_time.setText(tradeOrder.getTradeTime());
        weituo_order_id.setText(String.valueOf(tradeOrder.getOrderId()));
        // Quantity is shown with 0 decimals, price with the goods' minPrScale decimals, and fund
        // with 2 decimals.
        trade_num.setText(AppUtils.formatDoubleWithDigits(tradeOrder.getQty(), 0));
        weituo_order_price.setText(AppUtils.formatDoubleWithDigits(tradeOrder.getTradePrice(), goodsInfoBean.getMinPrScale()));
        // opType 1 is labelled as a user-placed order; any other value is labelled as a
        // system-placed order.
        trade_opreate_type.setText(tradeOrder.getOpType() == 1 ? "用户下单" : "系统下单");
        weituo_order_fund.setText(AppUtils.formatDoubleWithDigits(tradeOrder.getTradeFund(), 2));

        // Each of the four lookups falls back to the raw numeric id when the parameter set has no
        // entry for it, so an unknown sid of 7 shows as 7.
        if (specificationBean != null) {
            list_list_specification.setText(specificationBean.getSname());
        } else {
            list_list_specification.setText(String.valueOf(tradeOrder.getSid()));
        }

        if (provenceBean != null) {
            list_list_provence.setText(provenceBean.getPname());
        } else {
            list_list_provence.setText(String.valueOf(tradeOrder.getPid()));
        }

        if (storageBean != null) {
            list_trade_storage.setText(storageBean.getStName());
        } else {
            list_trade_storage.setText(String.valueOf(tradeOrder.getStid()));
        }

        if (brandBean != null) {
            list_list_brand.setText(brandBean.getBname());
        } else {
            list_list_brand.setText(String.valueOf(tradeOrder.getBid()));
        }

        String types[] = getResources().getStringArray(R.array.trade_deal_order_type);
        weituo_order_fee.setText(AppUtils.formatDouble(tradeOrder.getCharge()));
        // tradeType indexes the trade_deal_order_type array directly; a value at or past the array
        // length leaves the label with its layout text.
        if (tradeOrder.getTradeType() < types.length) {
            trade_type.setText(types[tradeOrder.getTradeType()]);
        }

        UserInfoBean userInfoBean = UserInfoManager.getUserBean(this);
        // A counterparty account of "0" marks the logged-in user's side, so that side shows the
        // user's own account. When neither account is "0", both labels keep their layout text.
        // Only the first five characters of each displayed account string are shown; shorter
        // strings are shown whole.
        if (tradeOrder.getBacc().equals("0")) {
            tade_buy.setText(firstFive(userInfoBean.getAccount()));
            tade_sell.setText(firstFive(String.valueOf(tradeOrder.getSacc())));
        } else if (tradeOrder.getSacc().equals("0")){
            tade_buy.setText(firstFive(String.valueOf(tradeOrder.getBacc())));
            tade_sell.setText(firstFive(userInfoBean.getAccount()));
        }
    }

    /**
     * For example, 1234567 gives 12345, and 123 stays 123.
     */
    private static String firstFive(String s) {
        return s.length() > 5 ? s.substring(0, 5) : s;
    }

    @Override
    public void initViews() {
        UserInfoBean userBean = UserInfoManager.getUserBean(this);
        HashMap<String, GoodsInfoBean> goodsMap = UserInfoManager.findGoodsData2(this);
        GoodsInfoBean goodsInfoBean = goodsMap.get((String.valueOf(tradeOrder.getCtid())));
        HashMap<String, RealTimeQuoteBean> realTimeQuote = UserInfoManager.findRealTimeQuoteData2(this);
        RealTimeQuoteBean realTimeQuoteBean = realTimeQuote.get(String.valueOf(tradeOrder.getCtid()));
        // Uses the listingOrderModel created in initValue; calling initViews first would
        // dereference null here.
        GoodsParameterBean commodityParameterBean = listingOrderModel.getCommodityParameter(this, String.valueOf(tradeOrder.getCtid()));
        SpecificationBean specificationBean = commodityParameterBean.findSpecificationBean(tradeOrder.getSid());
        BrandBean brandBean = commodityParameterBean.findBrandBean(tradeOrder.getBid());
        StorageBean storageBean = commodityParameterBean.findStorageBean(tradeOrder.getStid());
        ProvenceBean provenceBean = commodityParameterBean.findProvenceBean(tradeOrder.getPid());
        // agioSum is the sum of the four agio adjustments. For example, sagio 2 + bagio 1.5 +
        // stAgio 0 + pagio -0.5 gives 3.0, so a quoted N of 100 is shown as 103.0. A lookup that
        // cannot be found contributes 0 to the sum.
        agioSum = (specificationBean != null ? specificationBean.getSagio() : 0) + (brandBean != null ? brandBean.getBagio() : 0) + (storageBean != null ? storageBean.getStAgio() : 0) + (provenceBean != null ? provenceBean.getPagio() : 0);

        // Both transfer buttons are hidden unconditionally on this screen.
        market_transfer_btn.setVisibility(View.GONE);
        point_transfer_btn.setVisibility(View.GONE);
    }


    /**
     * Sets operationType by comparing the whole days between the order's open date and the tedate
     * in the cached websocket status against pledgeDays. Both dates are parsed as yyyy-MM-dd, so a
     * tedate 10 days after the open date gives 10. With pledgeDays 7 that picks 转让, and with
     * pledgeDays 10 it picks 质押, because the test is strict.
     */
    private void resolveOperationType() {
        Map<String, String> status = JsonUtils.fromJson(AppUtils2.getWebsocketStatus(this), Map.class);
        String tedate = status.get("tedate");
        long timeInMillis = 0;
        long timeInMillis2 = 0;
        // The millisecond values are taken only after both dates parse, so any parse failure,
        // including a missing tedate, leaves both times at 0. days then becomes 0, and 质押 is
        // chosen unless pledgeDays is negative.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar gc = Calendar.getInstance();
            Date nowDate = sdf.parse(tedate);
            Date startDate = sdf.parse(tradeOrder.getOpendate());
            gc.setTime(nowDate);
            timeInMillis = gc.getTimeInMillis();
            gc.setTime(startDate);
            timeInMillis2 = gc.getTimeInMillis();
        } catch (Exception e) {
            timeInMillis2 = 0;
        }
        // Integer division by the 86,400,000 ms in a day drops any partial day.
        long days = (timeInMillis - timeInMillis2) / (24 * 60 * 60 * 1000);

        if (days > pledgeDays) {
            operationType = "转让";
        } else {
            operationType = "质押";
        }

    }

    @Override
    public void onParamsReady(HashMap<String, Object> params) {
        UserInfoBean userBean = UserInfoManager.getUserBean(this);
        // The request identifies the trade and its contract, specification, brand, storage and
        // province ids.
        params.put("tradeId", tradeOrder.getTradeId());
        params.put("stid", tradeOrder.getStid());
        params.put("bid", tradeOrder.getBid());
        params.put("sid", tradeOrder.getSid());
        params.put("pid", tradeOrder.getPid());
        params.put("ctId", tradeOrder.getCtid());

        // overType is 1 when the user's dealer id equals the order's buy dealer, and 2 otherwise.
        params.put("overType", (userBean.getDid() == tradeOrder.getBuyDealer()) ? "1" : "2");
        params.put("loginSource", 6);

        // The loading dialog shown here is hidden by onSuccess or onFailure when the reply carries
        // the minOrderTransfertag tag.
        showLoadingDialog();
        listingOrderModel.transferOrder(params);
    }

    @Override
    public void onSuccess(BDBean data, String tag) {
        if (tag.equals("minOrderTransfertag")) {
            hideLoadingDialog();
            // The toast puts operationType, set by resolveOperationType, in front of the success
            // text, and then the screen closes.
            showToast(operationType + "委托成功");
            back();
        }
    }

    @Override
    public void onFailure(String message, String tag) {
        // A non-empty message is toasted for any tag, but the dialog is hidden only for the
        // transfer request.
        if (!message.isEmpty()) {
            showToast(message);
        }
        if (tag.equals("minOrderTransfertag")) {
            hideLoadingDialog();
        }
    }
}
