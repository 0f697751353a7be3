/*
 * Shows a user's fund account on one screen and keeps it current from two network models and web
 * socket pushes. Static fund figures come from the stored fund bean through showFundInfo. Once the
 * deal order reply has arrived, refreshFundSummary recomputes available and withdrawable money and
 * the floating profit of held orders. Both models report to onSuccess and onFailure, which tell
 * the replies apart by tag. Pull-down refresh and several socket commands trigger reloads, and a
 * loading flag keeps repeat deal order requests from piling up.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MIneDealTradeOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MIneDealTradeOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.FundInfoBean;
import com.solrevik.newtradingmode.userInfoManager.bean.FundResponseBean;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.userInfoManager.model.FundInfoModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.List;

/**
 * Registered as the response listener of both listingOrderModel and fundInfoModel, so every reply
 * from either model arrives through the two callbacks below.
 */
public class MineFundInfoActivity extends NTActivity implements BaseModel.ResposeOnListener {

    /**
     * 入金总计
     */
    @InjectView(R.id.tv_rujingzongji)
    TextView tv_rujingzongji;

    /**
     * 期初资产
     */
    @InjectView(R.id.tv_qichuzichan)
    TextView tv_qichuzichan;


    /**
     * 出金总计
     */
    @InjectView(R.id.tv_chujinzongji)
    TextView tv_chujinzongji;

    /**
     * 余额
     */
    @InjectView(R.id.tv_yue)
    TextView tv_yue;

    /**
     * 用户名
     */
    @InjectView(R.id.tv_name)
    TextView tv_name;


    /**
     * 订单冻结资金
     */
    @InjectView(R.id.tv_frozen_fee)
    TextView tv_frozen_fee;

    /**
     * 手续费
     */
    @InjectView(R.id.tv_shouxu_fee)
    TextView tv_shouxu_fee;

    /**
     * 服务费
     */
    @InjectView(R.id.service_fee)
    TextView service_fee;

    /**
     * 寄售冻结资金
     */
    @InjectView(R.id.listing_frozen_fee)
    TextView listing_frozen_fee;

    /**
     * 仓储费
     */
    @InjectView(R.id.storage_fee)
    TextView storage_fee;

    /**
     * 锁定使用资金
     */

    @InjectView(R.id.locked_use_fund)
    TextView locked_use_fund;

    /**
     * 锁定转出资金
     */

    @InjectView(R.id.locked_out)
    TextView locked_out;

    /**
     * 信用资金
     */

    @InjectView(R.id.credit_money)
    TextView credit_money;

    /**
     * 浮动盈亏
     */
    @InjectView(R.id.floate_price)
    TextView floate_price;


    /**
     * 可用资金
     */
    @InjectView(R.id.tv_canuse_money)
    TextView tv_canuse_money;

    /**
     * 可取资金
     */
    @InjectView(R.id.tv_canout_money)
    TextView tv_canout_money;

    /**
     * Filled from the fund bean's getFirstPay value in showFundInfo.
     */
    @InjectView(R.id.first_com_fee)
    TextView first_com_fee;

    /**
     * Looked up in initValue rather than injected, so it must not be used before initValue runs.
     */
    private PullToRefreshLayout pullRefreshLayout;

    private MineListingOrderModel listingOrderModel;
    private FundInfoModel fundInfoModel;

    /**
     * Stays null until the first successful deal order reply. It is only ever null-checked, as a
     * marker that refreshFundSummary may run.
     */
    private List<MIneDealTradeOrderBean> dealTradeOrders;
    /**
     * Index 1 of getFundRelationMoney lands here and index 0 lands in relationMoneySecond, both in
     * initValue and in refreshFundSummary.
     */
    double relationMoneyFirst = 0d;
    double relationMoneySecond = 0d;

    /**
     * True while a deal order request started from a socket message is outstanding. Both callbacks
     * reset it for the deal order tag.
     */
    boolean dealOrderLoading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.inject can find the views. initValue must run
        // before initViews, which uses pullRefreshLayout. Listeners are in place before the first
        // fund load is sent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fundinfo);
        this.setTitle(getString(R.string.mine_fund_info_detail));
        ButterKnife.inject(MineFundInfoActivity.this);
        this.setBackButton();
        initValue();
        initViews();
        registerWebsocketListener();
        fundInfoModel.loadFundInfo();
    }

    @Override
    public void initValue() {
        // Both models are created here because the socket listener, the refresh adapter and the
        // callbacks all dereference them.
        listingOrderModel = new MineListingOrderModel(this);
        listingOrderModel.setResposeOnListener(this);
        fundInfoModel = new FundInfoModel(this);
        fundInfoModel.setResposeOnListener(this);
        pullRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // The returned list must hold at least two values, or the gets below throw.
        List<Double> liss = listingOrderModel.getFundRelationMoney();
        relationMoneySecond = liss.get(0);
        relationMoneyFirst = liss.get(1);
        // Starts the first deal order load. Its reply fills dealTradeOrders and runs
        // refreshFundSummary.
        listingOrderModel.getMineDealOrder();
    }

    @Override
    public void initViews() {
        // Only pull-down refresh is offered. onLoadMore in the adapter is empty.
        pullRefreshLayout.setPullUpEnable(false);
        pullRefreshLayout.setOnRefreshProcessListener(new RefreshProcessAdapter());
        showFundInfo();
    }

    public void registerWebsocketListener() {
        setWebsocketReceiveMessageOnListener(new WebSocketMessageListener() {

            @Override
            public void onMessage(int command, List<String> data) {
                // On these four list commands the stored figures are redrawn. The summary is
                // recomputed if deal orders are loaded; otherwise they are requested once, with
                // the flag blocking duplicates until a reply clears it.
                if (command == 1 || command == 3 || command == 11 || command == 13) {
                    MineFundInfoActivity.this.showFundInfo();
                    if (dealTradeOrders != null) {
                        refreshFundSummary();
                    } else {
                        if (!dealOrderLoading) {
                            dealOrderLoading = true;
                            listingOrderModel.getMineDealOrder();
                        }
                    }

                }
            }

            @Override
            public void onMessage(int command, String data) {
                // Command 15260 reloads only fund info. 15255 and 15256 reload both deal orders
                // and fund info, without touching dealOrderLoading.
                if (command == 15260) {
                    fundInfoModel.loadFundInfo();
                } else if (command == 15255 || command == 15256) {
                    listingOrderModel.getMineDealOrder();
                    fundInfoModel.loadFundInfo();
                }
            }
        });
    }

    /**
     * Overwrites the available and withdrawable amounts shown by showFundInfo with values derived
     * from the stored fund bean and the relation money, then shows floating profit.
     */
    private void refreshFundSummary() {
        FundInfoBean bean = UserInfoManager.getUserFundInfoBean(MineFundInfoActivity.this);
        List<Double> doubleList = listingOrderModel.getFundRelationMoney();
        relationMoneySecond = doubleList.get(0);
        relationMoneyFirst = doubleList.get(1);

        double fundAmount = bean.getBalance() - bean.getLockUseFund();
        double fundAmountSmall = fundAmount;
        // The relation term only ever lowers the amount. With balance 1000 and lockUseFund 100,
        // fundAmount is 900. With first 50, second 80 and pendOut 20, the term is -50, so
        // fundAmountSmall becomes 850. A positive term leaves it at 900.
        if (relationMoneyFirst - relationMoneySecond - bean.getPendOut() + fundAmount < fundAmount) {
            fundAmountSmall = relationMoneyFirst - relationMoneySecond - bean.getPendOut() + fundAmount;
        }

        double canuse = fundAmountSmall;
        // Continuing the example with lockOutFund 50 and accIn 200 gives 600. With prevBal 500 and
        // accOut 100 the cap is 400, so 400 is shown. A negative result is shown as 0, while
        // canuse is never clamped.
        double acanout = fundAmountSmall - bean.getLockOutFund() - bean.getAccIn();

        if (acanout > bean.getPrevBal() - bean.getAccOut()) {
            acanout = bean.getPrevBal() - bean.getAccOut();
        }
        tv_canuse_money.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(canuse, 2), "元"));
        acanout = Math.max(0, acanout);
        tv_canout_money.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(acanout, 2), "元"));
        double float_profit = 0;
        List<MineInventoryHoldOrderBean> mineInventoryHoldOrderBeanList = UserInfoManager.getHoldingOrder(MineFundInfoActivity.this);
        // Sums (adjusted price minus hold price) times quantity over held orders, skipping any
        // order whose contract id has no live quote.
        for (MineInventoryHoldOrderBean b : mineInventoryHoldOrderBeanList) {
            RealTimeQuoteBean realTimeQuoteBean = (RealTimeQuoteBean) UserInfoManager.findRealTimeQuoteData2(MineFundInfoActivity.this).get(String.valueOf(b.getCtId()));
            if (realTimeQuoteBean != null) {
                float_profit = float_profit + (getAdjustedPrice(b) - b.getHoldPrice()) * b.getQty();
            }
        }

        // Positive profit shows a plus sign in red. Negative shows its own minus sign in light
        // green. Exactly zero shows "+0.00" in gray.
        if (float_profit > 0) {
            floate_price.setText(AppUtils.concat("+", AppUtils.formatDoubleWithDigits(float_profit, 2)));
            floate_price.setTextColor(getResources().getColor(R.color.red));
        } else if (float_profit < 0) {
            floate_price.setText(AppUtils.formatDoubleWithDigits(float_profit, 2));
            floate_price.setTextColor(getResources().getColor(R.color.light_green));
        } else {
            floate_price.setText(AppUtils.concat("+", AppUtils.formatDoubleWithDigits(float_profit, 2)));
            floate_price.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * Live quote plus the storage, specification, province and brand adjustments for the holding.
     * Any failed lookup or exception makes it return the hold price, so the holding adds nothing.
     */
    private double getAdjustedPrice(MineInventoryHoldOrderBean b) {
        double adjustedPrice = 0;
        try {
            String ctid = String.valueOf(b.getCtId());
            RealTimeQuoteBean quoteBean = (RealTimeQuoteBean) UserInfoManager.findRealTimeQuoteData2(MineFundInfoActivity.this).get(ctid);
            GoodsParameterBean goodsBean = listingOrderModel.getCommodityParameter(this, ctid);
            // The quote's getN value plus the storage, specification, province and brand agio
            // found by the holding's ids. A missing bean throws a NullPointerException into the
            // catch below.
            adjustedPrice = quoteBean.getN() + goodsBean.findStorageBean(b.getStid()).getStAgio() + goodsBean.findSpecificationBean(b.getSid()).getSagio() + goodsBean.findProvenceBean(b.getPid()).getPagio() + goodsBean.findBrandBean(b.getBid()).getBagio();
        } catch (Exception e) {
            adjustedPrice = b.getHoldPrice();
        }
        return adjustedPrice;
    }

    /**
     * Draws every field straight from the stored fund and user beans, including the bean's own
     * fundcanuse and acanout, which refreshFundSummary may later replace.
     */
    private void showFundInfo() {
        FundInfoBean bean = UserInfoManager.getUserFundInfoBean(MineFundInfoActivity.this);
        UserInfoBean userInfoBean = UserInfoManager.getUserBean(MineFundInfoActivity.this);
        tv_canuse_money.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(bean.getFundcanuse(), 2), "元"));
        tv_canout_money.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(bean.getAcanout(), 2), "元"));
        tv_name.setText(userInfoBean.getName());
        tv_rujingzongji.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(bean.getAccIn(), 2), "元"));
        tv_chujinzongji.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(bean.getAccOut(), 2), "元"));
        tv_qichuzichan.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(bean.getPrevBal(), 2), "元"));
        tv_yue.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(bean.getBalance(), 2), "元"));
        tv_frozen_fee.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(bean.getOdFrozen(), 2), "元"));

        tv_shouxu_fee.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(bean.getCharge(), 2), "元"));
        service_fee.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(bean.getServiceFee(), 2), "元"));


        listing_frozen_fee.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(bean.getListedMargin(), 2), "元"));
        storage_fee.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(bean.getStFee(), 2), "元"));
        locked_use_fund.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(bean.getLockUseFund(), 2), "元"));

        locked_out.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(bean.getLockOutFund(), 2), "元"));


        credit_money.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(bean.getCredit(), 2), "元"));
        first_com_fee.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(bean.getFirstPay(), 2), "元"));
    }

    @Override
    public void onSuccess(BDBean data, String tag) {
        // Tags are compared with equals, so a null tag throws here. Unknown tags are ignored.
        if (tag.equals("fundinfoTag")) {
            pullRefreshLayout.refreshFinish(0);
            FundResponseBean fundResponseBean = (FundResponseBean) data;
            List<FundInfoBean> bean = fundResponseBean.getMf();
            // Only the first fund entry is persisted, as JSON under USER_FUNDINFO. An empty or
            // null list leaves the stored value as it was, but the screen is still redrawn.
            if (bean != null && bean.size() > 0) {
                FundInfoBean fuInfoBean = bean.get(0);
                Gson gson = new Gson();
                String json = gson.toJson(fuInfoBean);
                PreferenceUtil.putString(this, "USER_FUNDINFO", json);
            }
            showFundInfo();
            // The summary is redrawn only once deal orders have arrived, since before that the
            // relation money may be stale.
            if (dealTradeOrders != null) {
                refreshFundSummary();
            }
        } else if (tag.equals("minedealordertag")) {
            dealOrderLoading = false;
            MIneDealTradeOrderOutBean dealOrderBean = (MIneDealTradeOrderOutBean) data;
            // Even a null list from the reply leaves dealTradeOrders null, so socket messages will
            // request deal orders again.
            dealTradeOrders = dealOrderBean.getMt();
            refreshFundSummary();
        }
    }

    @Override
    public void onFailure(String msg, String tag) {
        // msg must be non-null. An empty message shows no toast.
        if (!msg.isEmpty()) {
            showToast(msg);
        }
        if (tag.equals("fundinfoTag")) {
            // The refresh indicator is closed on both paths: this failure path passes 1, and the
            // success path passes 0.
            pullRefreshLayout.refreshFinish(1);
        } else if (tag.equals("minedealordertag")) {
            dealOrderLoading = false;
        }
    }

    /**
     * Only onRefresh does work. The other callbacks are left empty on purpose of the interface
     * contract.
     */
    public class RefreshProcessAdapter implements PullToRefreshLayout.PullRefreshListener {

        public RefreshProcessAdapter() {

        }

        @Override
        public void onPullStart(View pullView, int status) {

        }

        @Override
        public void onPullProgress(View pullView, float slidePercent, int status) {

        }

        @Override
        public void onPullEnd(View pullView, int status) {

        }

        @Override
        public void onRefresh(View pullView, int status) {
            // A pull-down reloads only fund info, and its reply closes the refresh indicator in
            // onSuccess or onFailure.
            fundInfoModel.loadFundInfo();
        }

        @Override
        public void onLoadMore(View downView, int i) {

        }

    }


}
