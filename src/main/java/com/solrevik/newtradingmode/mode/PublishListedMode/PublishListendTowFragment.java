/*
 * Builds and submits a spot listing, which can be a new listing, one sold from a held inventory
 * order, or a change to an existing listing; readArguments takes the mode from the fragment
 * arguments. onCreateView inflates once and calls setupViews. onResume and onPageReady reapply the
 * dealer-type rules and replay the chosen direction, which fills the commodity spinner and then
 * the brand, provenance, storage and specification spinners. A complete selection requests a
 * five-level quote from MarketListingModel. That answer, real-time quotes and websocket pushes all
 * update the suggested and entered price. Submission goes through PublishListedModel, whose
 * results come back to onSuccess and onFailure, keyed by tag.
 */
package com.solrevik.newtradingmode.mode.PublishListedMode;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.activity.ActivityStack;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.view.ClearEditText;
import com.solrevik.newtradingmode.common.view.SegmentedGroup;
import com.solrevik.newtradingmode.mode.PublishListedMode.adapter.SpinnerAdapter;
import com.solrevik.newtradingmode.mode.PublishListedMode.bean.PublishListBean;
import com.solrevik.newtradingmode.mode.PublishListedMode.bean.SpinnerItem;
import com.solrevik.newtradingmode.mode.PublishListedMode.model.PublishListedModel;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.FiveLevelBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingSum;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.marketListingMode.model.MarketListingModel;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import rx.functions.Action1;
import rx.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * onClick handles the quantity step buttons and the reference-price button. onSuccess and
 * onFailure receive the results of both models created in setupViews.
 */
public class PublishListendTowFragment extends NTFragment  implements View.OnClickListener,BaseModel.ResposeOnListener {

    /**
     * These are the argument keys read by readArguments. The caller puts a TradeType under
     * tradeTypeKey and, depending on that mode, a hold order or a listing under one of the next
     * two keys.
     */
    public static final String tradeTypeKey = "PublishTradeTypeKey";  //挂牌类型
    public static final String inventoryOrderBeanKey = "inventoryOrderBeanKey";  //所持单
    public static final String changePublishListBeanKey = "changePublishListBeanKey";  //修改的挂盘单
    public static final String returnBackKey = "returnback"; //返回按钮是否存在
    public static final int defaultIndex = 0;
    public static final int firstIndex = 1;
    /**
     * The current mode. It starts from the arguments, onStop forces it to NormalTradeType, and
     * onResume restores it from the arguments.
     */
    private PublishListedFragment.TradeType tradeType;
    private boolean returnBack;


    @InjectView(R.id.list_type)
    Spinner list_type; //交易方式
    @InjectView(R.id.list_commodity_name)
    Spinner list_commodity_name; //品 名
    @InjectView(R.id.listing_specification)
    Spinner listing_specification; //规 格
    @InjectView(R.id.listing_brand)
    Spinner listing_brand; //牌 号
    @InjectView(R.id.listing_provenance)
    Spinner listing_provenance; //产 地
    @InjectView(R.id.listing_storage)
    Spinner listing_storage; //仓 库
    @InjectView(R.id.list_trade_type)
    Spinner list_trade_type; //交易类型
    @InjectView(R.id.btn_subtract_100)
    Button btn_subtract_100;
    @InjectView(R.id.btn_subtract_10)
    Button btn_subtract_10;
    @InjectView(R.id.btn_subtract_1)
    Button btn_subtract_1;
    @InjectView(R.id.btn_add_1)
    Button btn_add_1;
    @InjectView(R.id.btn_add_10)
    Button btn_add_10;
    @InjectView(R.id.btn_add_100)
    Button btn_add_100;
    @InjectView(R.id.tv_count)
    ClearEditText tv_count; //数 量

    @InjectView(R.id.list_list_direction)
    Spinner list_list_direction; //挂盘方向

    @InjectView(R.id.tv_list_price)
    ClearEditText tv_list_price; //挂盘价格

    @InjectView(R.id.suggest_price)
    TextView suggest_price; //参考价格

    @InjectView(R.id.suggest_price_btn)
    Button suggest_price_btn;


    @InjectView(R.id.btnPointCancel)
    Button btnPointCancel;
    @InjectView(R.id.btnPointSubmit)
    Button btnPointSubmit; //提交按钮


    //买卖盘
    @InjectView(R.id.tv_sell_5)
    TextView tv_sell_5;
    @InjectView(R.id.tv_sell_num_5)
    TextView tv_sell_num_5;
    @InjectView(R.id.tv_sell_4)
    TextView tv_sell_4;
    @InjectView(R.id.tv_sell_num_4)
    TextView tv_sell_num_4;
    @InjectView(R.id.tv_sell_3)
    TextView tv_sell_3;
    @InjectView(R.id.tv_sell_num_3)
    TextView tv_sell_num_3;
    @InjectView(R.id.tv_sell_2)
    TextView tv_sell_2;
    @InjectView(R.id.tv_sell_num_2)
    TextView tv_sell_num_2;
    @InjectView(R.id.tv_sell_1)
    TextView tv_sell_1;
    @InjectView(R.id.tv_sell_num_1)
    TextView tv_sell_num_1;
    @InjectView(R.id.tv_buy_1)
    TextView tv_buy_1;
    @InjectView(R.id.tv_buy_num_1)
    TextView tv_buy_num_1;
    @InjectView(R.id.tv_buy_2)
    TextView tv_buy_2;
    @InjectView(R.id.tv_buy_num_2)
    TextView tv_buy_num_2;
    @InjectView(R.id.tv_buy_3)
    TextView tv_buy_3;
    @InjectView(R.id.tv_buy_num_3)
    TextView tv_buy_num_3;
    @InjectView(R.id.tv_buy_4)
    TextView tv_buy_4;
    @InjectView(R.id.tv_buy_num_4)
    TextView tv_buy_num_4;
    @InjectView(R.id.tv_buy_5)
    TextView tv_buy_5;
    @InjectView(R.id.tv_buy_num_5)
    TextView tv_buy_num_5;

    /**
     * setupViews fills this list with the five buy rows at indices 0 to 4 and the five sell rows
     * at 5 to 9. quantityTextViews uses the same order, and updateFiveLevelQuotes relies on it
     * when it writes sell entries at i + 5.
     */
    private List<TextView> priceTextViews; //买卖盘报价
    private List<TextView> quantityTextViews; //买卖盘数量

    private MarketListingModel marketListingModel;


    @InjectView(R.id.segmentGroup)
    SegmentedGroup segmentedGroup;
    /**
     * The process type sent as insid on submit. It is 1 or 2, set by the segmented group listener
     * and set back to 1 on every direction change.
     */
    private int insidType = 1; //流程类型
    @InjectView(R.id.segmentButton1)
    RadioButton segmentButton1;
    @InjectView(R.id.segmentButton2)
    RadioButton segmentButton2;
    @InjectView(R.id.fenqi_line)
    LinearLayout fenqi_line;



    /**
     * All adapters are created in setupViews and refilled through setItems followed by
     * notifyDataSetChanged. The parameter adapters hold SpinnerItem objects whose id is the
     * parameter id as a string and whose agio is the premium added to the quote.
     */
    private SpinnerAdapter commodityAdapter; //商品

    private SpinnerAdapter specificationAdapter; //规格
    private SpinnerAdapter brandAdapter; //品牌
    private SpinnerAdapter provenanceAdapter;//产地
    private SpinnerAdapter storageAdapter; //仓库
    private SpinnerAdapter directionAdapter; //挂盘方向
    private SpinnerAdapter tradeTypeAdapter; //交易类型
    private SpinnerAdapter timeTypeAdapter; //发布时效
    private List<MineInventoryHoldOrderBean> holdOrderList; //所持单
    private MineInventoryHoldOrderBean holdOrder;
    private ListingInfoBean changeListingInfo;


    /**
     * The hold order behind the selected commodity when selling. It is set from the first sell
     * item and again on each sell selection, cleared when switching to buy, and read for holdId on
     * submit.
     */
    private MineInventoryHoldOrderBean selectedHoldOrder; //选中的所持单

    private PublishListedModel publishListedModel; //挂牌单



    private List<GoodsInfoBean> goodsList; //所有商品

    /**
     * These backing lists are reused from fill to fill: each fill clears its list, adds the new
     * options and passes the list to setItems again.
     */
    private List<SpinnerItem> commodityItems;

    private List<SpinnerItem> brandItems;
    private List<SpinnerItem> specificationItems;
    private List<SpinnerItem> provenanceItems;
    private List<SpinnerItem> storageItems;

    /**
     * The number of decimal places allowed in the selected commodity's price, taken from
     * GoodsInfoBean in onCommoditySelected. Both priceFilter and updatePrices read it, so it must
     * match the current commodity before the user types a price.
     */
    private int minPrScale = 0;  //最小价格小数点位数
    /**
     * False while a fill method is replacing the parameter options. While it is false,
     * requestPriceQuote and onChangeListingPushed do nothing.
     */
    private boolean spinnersReady = true;  //规格 牌号 等是否准备好
    /**
     * onActivityResult sets this to false after the reference-price page returns, so the next
     * onResume skips its refresh once and then sets the flag back to true.
     */
    private boolean refreshOnResume = true;
    /**
     * Throttles pushed listing changes. It is false while a one-second timer is pending, so only
     * one such timer runs at a time.
     */
    private boolean canScheduleChange = true;

    /**
     * If reading fails in any way, for example because there are no arguments, the fragment falls
     * back to a normal listing with no back button and no order, so it always has a defined mode.
     * Only the order that matches the mode is read; the other field keeps its value.
     */
    public void readArguments() {
        try {
            tradeType = (PublishListedFragment.TradeType) getArguments().getSerializable(tradeTypeKey);
            returnBack = getArguments().getBoolean(returnBackKey, true);
            if(tradeType == PublishListedFragment.TradeType.SelectedHoldOrderTradeType) {
                holdOrder = (MineInventoryHoldOrderBean) getArguments().getSerializable(inventoryOrderBeanKey);
            }else if(tradeType == PublishListedFragment.TradeType.ChangePublishListTradeType) {
                changeListingInfo = (ListingInfoBean) getArguments().getSerializable(changePublishListBeanKey);
            }
        } catch (Exception e) {
            returnBack = false;
            tradeType = PublishListedFragment.TradeType.NormalTradeType;
            holdOrder = null;
            changeListingInfo = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView outlives view re-creation, so the layout is inflated and injected only the
        // first time. readArguments and setupViews still run on every call, rebuilding adapters
        // and listeners on the existing views.
        if (null == rootView) {
            inflateContent(R.layout.activity_publish_listed_new, true, inflater, container);
            ButterKnife.inject(this, rootView);

        }

        readArguments();
        setupViews();

        return rootView;
    }

    private void registerWebsocketListener() {
        // Replaces the activity's websocket listener with one bound to this fragment. onResume
        // calls this method on every refresh.
        activity.setWebsocketReceiveMessageOnListener(new NTActivity.WebSocketMessageListener() {
            @Override
            public void onMessage(int type, List<String> commandList) {
                try {
                    // Message types 1, 3, 11 and 13 recompute the suggested price as the
                    // commodity's real-time quote N plus the premium. The premium is the sum of
                    // the agio values of specification, brand, provenance and storage; for
                    // example, N 3500 with agios 20, -5, 0 and 10 gives 3525. The premium comes
                    // from the spinner selections for a new listing, or from the parameter beans
                    // found by the ids of the changed listing or of the hold order.
                    if (type == 1 || type == 3 || type == 11 || type == 13) {

                        GoodsInfoBean goodsInfoBean = null;
                        double premium = 0;
                        if (tradeType == PublishListedFragment.TradeType.NormalTradeType) {
                            if (list_commodity_name.getSelectedItemPosition() != -1) {
                                SpinnerItem item = (SpinnerItem) list_commodity_name.getSelectedItem();
                                goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(item.getId()));
                                //贴水计算
                                SpinnerItem specItem = (SpinnerItem) specificationAdapter.getItem(listing_specification.getSelectedItemPosition());
                                SpinnerItem brandItem = (SpinnerItem) brandAdapter.getItem(listing_brand.getSelectedItemPosition());
                                SpinnerItem provenanceItem = (SpinnerItem) provenanceAdapter.getItem(listing_provenance.getSelectedItemPosition());
                                SpinnerItem storageItem = (SpinnerItem) storageAdapter.getItem(listing_storage.getSelectedItemPosition());
                                premium = specItem.getAgio() + brandItem.getAgio() + provenanceItem.getAgio() + storageItem.getAgio();
                            }
                        } else if (tradeType != PublishListedFragment.TradeType.SelectedHoldOrderTradeType) {
                            // This branch is the change-listing mode, because the other two modes
                            // were tested before it, so the ids come from changeListingInfo.
                            goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(changeListingInfo.getCtid()));
                            //贴水计算
                            GoodsParameterBean goodsParameterBean = publishListedModel.getCommodityParameter(activity, String.valueOf(changeListingInfo.getCtid()));
                            BrandBean brandBean = goodsParameterBean.findBrandBean(changeListingInfo.getBid());
                            StorageBean storageBean = goodsParameterBean.findStorageBean(changeListingInfo.getStid());
                            SpecificationBean spec = goodsParameterBean.findSpecificationBean(changeListingInfo.getSid());
                            ProvenceBean pv = goodsParameterBean.findProvenceBean(changeListingInfo.getPid());
                            premium = brandBean.getBagio() + storageBean.getStAgio() + spec.getSagio() + pv.getPagio();

                        } else if (holdOrder != null) {
                            goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(holdOrder.getCtId()));
                            //贴水计算
                            GoodsParameterBean goodsParameterBean = publishListedModel.getCommodityParameter(activity, String.valueOf(holdOrder.getCtId()));
                            BrandBean brandBean = goodsParameterBean.findBrandBean(holdOrder.getBid());
                            StorageBean storageBean = goodsParameterBean.findStorageBean(holdOrder.getStid());
                            SpecificationBean spec = goodsParameterBean.findSpecificationBean(holdOrder.getSid());
                            ProvenceBean pv = goodsParameterBean.findProvenceBean(holdOrder.getPid());
                            premium = brandBean.getBagio() + storageBean.getStAgio() + spec.getSagio() + pv.getPagio();
                        }

                        // For dealer type 3 the entered price is also overwritten.
                        // applyDealerPermissions disables that dealer's price field, so the price
                        // can only come from here. Other dealers keep what they typed and only see
                        // the suggestion change.
                        if (UserInfoManager.getUserBean(activity).getDealerType() == 3) {
                            if (goodsInfoBean != null) {
                                RealTimeQuoteBean realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(goodsInfoBean.getCtId()));
                                tv_list_price.setText(AppUtils.formatDouble(realTimeQuoteBean.getN() + premium));
                                suggest_price.setText(AppUtils.formatDouble(realTimeQuoteBean.getN() + premium));
                            } else {
                                suggest_price.setText("--");
                            }

                        } else {
                            if (goodsInfoBean != null) {
                                RealTimeQuoteBean realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(goodsInfoBean.getCtId()));
                                suggest_price.setText(AppUtils.formatDouble(realTimeQuoteBean.getN() + premium));
                            } else {
                                suggest_price.setText("--");
                            }

                        }
                    }
                } catch (Exception e) {
                    // A failed lookup, such as a missing quote or an unselected spinner, is only
                    // logged, and the price texts keep their previous values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int type, String message) {

                // Type 15263 carries JSON whose first getNo entry describes a changed listing.
                // onChangeListingPushed then decides whether that listing matches the current
                // selection. A null or empty message is ignored.
                if (type == 15263) {
                    if(message != null && !message.isEmpty()) {
                        Gson gson = new Gson();
                        ChangeListingInfoOutBean changeListingInfoOutBean = gson.fromJson(message,ChangeListingInfoOutBean.class);
                        ChangeListingInfoBean changeListingInfoBean = (ChangeListingInfoBean)(changeListingInfoOutBean.getNo().get(0));
                        onChangeListingPushed(changeListingInfoBean);

                    }
                }
            }
        });
    }

    private void setupViews() {
        // The title follows the mode. In change mode the process segment is taken from the
        // listing's insid, and insidType is set directly: callOnClick only runs a click listener,
        // and the checked-change listener is attached further down.
        if (tradeType == PublishListedFragment.TradeType.NormalTradeType) {
            setTitleText(getResources().getString(R.string.publish_list));
        } else if(tradeType == PublishListedFragment.TradeType.SelectedHoldOrderTradeType){
            setTitleText(getResources().getString(R.string.hold_order_publish_list));
        }else {
            setTitleText(getResources().getString(R.string.publish_list_changeinfo));
            //默认流程
            if(changeListingInfo.getInsid() == 1){
                segmentButton1.callOnClick();
                insidType = 1;
            }else if(changeListingInfo.getInsid() == 2){
                segmentButton2.callOnClick();
                insidType = 2;
            }
        }

        // The back button appears only when the arguments ask for it. readArguments defaults to
        // true when the key is missing and to false when reading fails.
        if (returnBack) {
            showBackButton();

        }

        // priceFilter limits the decimals to minPrScale, which tracks the commodity currently
        // selected.
        tv_list_price.setFilters(new InputFilter[]{priceFilter}); //输入框控制
        //数量加减
        btn_add_1.setOnClickListener(this);
        btn_add_10.setOnClickListener(this);
        btn_add_100.setOnClickListener(this);
        btn_subtract_1.setOnClickListener(this);
        btn_subtract_10.setOnClickListener(this);
        btn_subtract_100.setOnClickListener(this);

        //买卖盘数据
        priceTextViews = new ArrayList<>();
        // Buy rows are added first so that they take indices 0 to 4 and the sell rows take 5 to 9,
        // the layout updateFiveLevelQuotes depends on.
        quantityTextViews = new ArrayList<>();
        //买盘
        priceTextViews.add(tv_buy_1);
        priceTextViews.add(tv_buy_2);
        priceTextViews.add(tv_buy_3);
        priceTextViews.add(tv_buy_4);
        priceTextViews.add(tv_buy_5);
        quantityTextViews.add(tv_buy_num_1);
        quantityTextViews.add(tv_buy_num_2);
        quantityTextViews.add(tv_buy_num_3);
        quantityTextViews.add(tv_buy_num_4);
        quantityTextViews.add(tv_buy_num_5);
        //卖盘
        priceTextViews.add(tv_sell_1);
        priceTextViews.add(tv_sell_2);
        priceTextViews.add(tv_sell_3);
        priceTextViews.add(tv_sell_4);
        priceTextViews.add(tv_sell_5);
        quantityTextViews.add(tv_sell_num_1);
        quantityTextViews.add(tv_sell_num_2);
        quantityTextViews.add(tv_sell_num_3);
        quantityTextViews.add(tv_sell_num_4);
        quantityTextViews.add(tv_sell_num_5);

        //参考报价标准
        suggest_price_btn.setOnClickListener(this);

        //流程选择
        segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Keeps insidType in step with the user's choice. Code elsewhere sets insidType next
            // to callOnClick, because that call alone does not reach this listener.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.segmentButton1) {
                    insidType = 1;
                } else if (checkedId == R.id.segmentButton2) {
                    insidType = 2;
                }
            }
        });

        // Both models report back to this fragment. The tag strings passed to onSuccess and
        // onFailure tell their calls apart.
        publishListedModel = new PublishListedModel(activity);
        publishListedModel.setResposeOnListener(this);

        marketListingModel = new MarketListingModel(activity);
        marketListingModel.setResposeOnListener(this);

        commodityItems = new ArrayList<>();


        //参数显示
        brandItems = new ArrayList<>();
        specificationItems = new ArrayList<>();
        provenanceItems = new ArrayList<>();
        storageItems = new ArrayList<>();

        specificationAdapter = new SpinnerAdapter(activity, new ArrayList<SpinnerItem>());
        brandAdapter = new SpinnerAdapter(activity, new ArrayList<SpinnerItem>());
        provenanceAdapter = new SpinnerAdapter(activity, new ArrayList<SpinnerItem>());
        storageAdapter = new SpinnerAdapter(activity, new ArrayList<SpinnerItem>());
        commodityAdapter = new SpinnerAdapter(activity, new ArrayList<SpinnerItem>());

        listing_specification.setAdapter(specificationAdapter);
        listing_brand.setAdapter(brandAdapter);
        listing_provenance.setAdapter(provenanceAdapter);
        listing_storage.setAdapter(storageAdapter);
        list_commodity_name.setAdapter(commodityAdapter);

        // The transaction mode offers a single fixed entry and is disabled, so it never affects
        // what is submitted.
        ArrayAdapter<String> gradeAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item);
        gradeAdapter.add(getString(R.string.list_filter_tradetype_spotsell));
        list_type.setAdapter(gradeAdapter);
        list_type.setEnabled(false);//类型固定

        // initSpinners must run before bindSpinnerListeners so that the direction and trade type
        // adapters exist. It ends by applying dealer permissions, which set the default
        // selections.
        initSpinners(); //初始挂盘方向、交易类型

        bindSpinnerListeners(); //绑定Spinner


        //提交按钮
        btnPointSubmit.setOnClickListener(new View.OnClickListener() {
            // Submit validates the input and sends the listing. Cancel goes back in change mode;
            // in other modes it goes back only when a back button is shown.
            @Override
            public void onClick(View v) {
                submitListing();
            }
        });
        //取消
        btnPointCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tradeType == PublishListedFragment.TradeType.ChangePublishListTradeType) {
                    activity.backClick();
                }else if (returnBack) {
                    activity.backClick();
                }
            }
        });
    }
    //停止时重置为普通流程
    @Override
    public void onStop() {
        // Leaving the screen drops the hold order or listing and returns to a normal listing.
        // onResume reads the arguments again, so a fragment resumed with the same arguments comes
        // back in its original mode.
        super.onStop();
        if(tradeType != PublishListedFragment.TradeType.NormalTradeType) {
            tradeType = PublishListedFragment.TradeType.NormalTradeType;
            holdOrder = null;
            changeListingInfo = null;
        }
    }

    @Override
    public void onResume() {
        // Only logged-in users get a refresh. A refresh reapplies the dealer rules, rebinds the
        // websocket listener and replays the current direction, so the commodity and parameter
        // lists are rebuilt from fresh data. A return from the reference-price page skips this
        // once.
        super.onResume();
        readArguments();
        if (activity.isLogin()) {
            if (refreshOnResume) {
                applyDealerPermissions(); //交易员权限
                registerWebsocketListener();
                if (list_list_direction.getSelectedItemPosition() != -1) onDirectionSelected(list_list_direction.getSelectedItemPosition());

            } else {
                refreshOnResume = true;
            }
        }

    }

    /**
     * Direction position 0 is buy with id 1, and position 1 is sell with id 2. Trade type position
     * 0 means no bargaining and position 1 means bargaining. submitListing sends the trade type
     * position itself as bgType, so these positions must not be reordered.
     */
    private void initSpinners() {
        //挂盘方向
        List<SpinnerItem> directionList = new ArrayList<>();

        SpinnerItem spinnerBuyItem = new SpinnerItem();
        spinnerBuyItem.setName(getString(R.string.list_filter_direction_buy));
        spinnerBuyItem.setId("1");
        SpinnerItem spinnerSellItem = new SpinnerItem();
        spinnerSellItem.setName(getString(R.string.list_filter_direction_sell));
        spinnerSellItem.setId("2");

        directionList.add(spinnerBuyItem);
        directionList.add(spinnerSellItem);
        directionAdapter = new SpinnerAdapter(activity, directionList);
        list_list_direction.setAdapter(directionAdapter);

        //交易类型
        List<SpinnerItem> tradeList = new ArrayList<>();
        SpinnerItem spinnerItem1 = new SpinnerItem();
        spinnerItem1.setName(getString(R.string.list_bargaintype_no));
        spinnerItem1.setId("0");
        SpinnerItem spinnerItem2 = new SpinnerItem();
        spinnerItem2.setName(getString(R.string.list_bargaintype_can));
        spinnerItem2.setId("1");

        tradeList.add(spinnerItem1);
        tradeList.add(spinnerItem2);

        tradeTypeAdapter = new SpinnerAdapter(activity, tradeList);
        list_trade_type.setAdapter(tradeTypeAdapter);

        //发布时效
        List<SpinnerItem> timeList = new ArrayList<>();
        SpinnerItem spinnerItem3 = new SpinnerItem();
        spinnerItem3.setName(getString(R.string.list_timetype_min));
        spinnerItem3.setId("2");
        SpinnerItem spinnerItem4 = new SpinnerItem();
        spinnerItem4.setName(getString(R.string.list_timetype_h));
        spinnerItem4.setId("3");

        timeList.add(spinnerItem3);
        timeList.add(spinnerItem4);

        applyDealerPermissions();
    }

    //交易员权限
    private void applyDealerPermissions() {
        // Sets which controls the user may change, and their default selections, from the dealer
        // type and the mode. Types 4 and 5 lock the trade type but may edit the price. Type 2
        // locks the direction but may choose the trade type. Any other type locks both price and
        // trade type, shows fenqi_line only when selling, and checks the first process. In change
        // mode every branch takes the direction from bsFlag (1 is buy, position 0), takes the
        // trade type from bgType (0 is position 0), and locks the trade type.
        UserInfoBean user = UserInfoManager.getUserBean(activity);



        if (user.getDealerType() == 5 || user.getDealerType() == 4) {
            fenqi_line.setVisibility(View.GONE);
            list_trade_type.setSelection(1);
            list_trade_type.setEnabled(false);
            tv_list_price.setEnabled(true);
            if(tradeType == PublishListedFragment.TradeType.NormalTradeType){
                setDirectionEnabled(true);
            }else {
                setDirectionEnabled(false);
            }
            //修改挂盘单
            if(tradeType == PublishListedFragment.TradeType.ChangePublishListTradeType) {
                if(changeListingInfo != null) {
                    if(changeListingInfo.getBsFlag() == 1){
                        list_list_direction.setSelection(0);
                    }else {
                        list_list_direction.setSelection(1);
                    }
                    if(changeListingInfo.getBgType() == 0){
                        list_trade_type.setSelection(0);
                    }else {
                        list_trade_type.setSelection(1);
                    }
                    list_trade_type.setEnabled(false);
                }
            }else if(tradeType == PublishListedFragment.TradeType.SelectedHoldOrderTradeType) {
                //所持单挂牌默认卖出
                list_list_direction.setSelection(1);
                list_trade_type.setSelection(1);

            }


        } else if (user.getDealerType() == 2) {
            setDirectionEnabled(false);
            fenqi_line.setVisibility(View.GONE);
            list_trade_type.setEnabled(true);
            tv_list_price.setEnabled(true);

            if (tradeType == PublishListedFragment.TradeType.ChangePublishListTradeType) {
                if (changeListingInfo != null) {
                    if(changeListingInfo.getBsFlag() == 1){
                        list_list_direction.setSelection(0);
                    }else {
                        list_list_direction.setSelection(1);
                    }
                    if(changeListingInfo.getBgType() == 0){
                        list_trade_type.setSelection(0);
                    }else {
                        list_trade_type.setSelection(1);
                    }
                    list_trade_type.setEnabled(false);

                }
            } else {
                // Outside change mode this dealer type always lists as a seller without
                // bargaining, with the direction spinner locked.
                list_list_direction.setSelection(1);
                list_trade_type.setSelection(0);
            }

        } else {
             // fenqi_line follows the direction selected at this moment; onDirectionSelected
             // updates it again whenever the direction changes.
             if((list_list_direction.getSelectedItemPosition() == 1)){
                 fenqi_line.setVisibility(View.VISIBLE);
             }else {
                 fenqi_line.setVisibility(View.GONE);
             }

            //默认第一个流程
            segmentButton1.setChecked(true);

            if(tradeType == PublishListedFragment.TradeType.NormalTradeType){
                setDirectionEnabled(true);
            }else {
                setDirectionEnabled(false);
            }
            tv_list_price.setEnabled(false);
            list_trade_type.setSelection(0);
            list_trade_type.setEnabled(false);
            //修改挂盘单
            if(tradeType == PublishListedFragment.TradeType.ChangePublishListTradeType){
                if(changeListingInfo != null) {
                    if(changeListingInfo.getBsFlag() == 1){
                        list_list_direction.setSelection(0);
                    }else {
                        list_list_direction.setSelection(1);
                    }
                    if(changeListingInfo.getBgType() == 0){
                        list_trade_type.setSelection(0);
                    }else {
                        list_trade_type.setSelection(1);
                    }
                    list_trade_type.setEnabled(false);
                }
            }else if(tradeType == PublishListedFragment.TradeType.SelectedHoldOrderTradeType){
                //所持单挂牌默认卖出
                list_list_direction.setSelection(1);
            }
        }

        // The commodity and the four parameters can be chosen freely only for a new listing. In
        // the hold order and change modes they come from the order.
        if (tradeType == PublishListedFragment.TradeType.NormalTradeType) {
            setParameterEnabled(true);
            setCommodityEnabled(true);
        } else {
            setParameterEnabled(false);
            setCommodityEnabled(false);
        }

    }

    //绑定
    private void  bindSpinnerListeners() {
        // A direction change rebuilds the commodity list. A commodity change first clears the
        // entered price, so that in change mode updatePrices refills it from the listing. Any
        // parameter change asks for a new five-level quote.
        list_list_direction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onDirectionSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        list_commodity_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tv_list_price.setText("");
                onCommoditySelected();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listing_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                requestPriceQuote();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listing_provenance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                requestPriceQuote();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listing_specification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                requestPriceQuote();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listing_storage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                requestPriceQuote();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //请求五档报价
    private void requestPriceQuote() {
        // Sends a quote request only when all five spinners have a selected item and no fill is in
        // progress. Each id sent is the string id stored in its SpinnerItem. Any exception while
        // reading the selections is swallowed and nothing is sent. The answer arrives in onSuccess
        // under FIVE_LEVEL_PRICE_TAG.
        if(spinnersReady) {
            try {
                SpinnerItem commodityItem = (SpinnerItem) commodityAdapter.getItem(list_commodity_name.getSelectedItemPosition());
                SpinnerItem specItem = (SpinnerItem) specificationAdapter.getItem(listing_specification.getSelectedItemPosition());
                SpinnerItem brandItem = (SpinnerItem) brandAdapter.getItem(listing_brand.getSelectedItemPosition());
                SpinnerItem provenanceItem = (SpinnerItem) provenanceAdapter.getItem(listing_provenance.getSelectedItemPosition());
                SpinnerItem storageItem = (SpinnerItem) storageAdapter.getItem(listing_storage.getSelectedItemPosition());


                if(commodityItem != null && specItem != null && brandItem != null && provenanceItem != null && storageItem != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("ctid",commodityItem.getId());
                    params.put("stid",storageItem.getId());
                    params.put("pid",provenanceItem.getId());
                    params.put("bid",brandItem.getId());
                    params.put("sid",specItem.getId());
                    marketListingModel.load5LevelQutationPrice(params);
                }
            } catch (Exception e) {

            }
        }
    }

    //买卖方向切换触发
    private void onDirectionSelected(int position) {
        // Rebuilds the commodity list for the chosen direction and mode. Position 0 means buy and
        // any other position means sell, and both reset the process to 1. After each rebuild
        // onCommoditySelected is called directly, because setSelection(0) reports no new selection
        // when position 0 is already selected.
        commodityItems.clear();

        //买入
        if (position == 0) {
            selectedHoldOrder = null;
            fenqi_line.setVisibility(View.GONE);
            segmentButton1.callOnClick();
            insidType = 1;


            if (tradeType == PublishListedFragment.TradeType.NormalTradeType) {
                setParameterEnabled(true);
                setCommodityEnabled(true);
                // The goods list is loaded once and then kept. Only goods with cached parameter
                // data become items, so fillParameterSpinners gets non-null parameters for any
                // commodity picked from this list.
                if(goodsList == null) {
                    goodsList = UserInfoManager.findGoodsData(activity);
                }
                for (GoodsInfoBean goodsInfoBean : goodsList) {
                    //确保有参数数据
                    GoodsParameterBean goodsParameterBean = publishListedModel.getCommodityParameter(activity, goodsInfoBean.getCtId());
                    if (goodsParameterBean != null) {
                        SpinnerItem item = new SpinnerItem();
                        item.setId(goodsInfoBean.getCtId());
                        item.setName(goodsInfoBean.getName());
                        commodityItems.add(item);
                    }
                }
                commodityAdapter.setItems(commodityItems);
                commodityAdapter.notifyDataSetChanged();
                list_commodity_name.setSelection(0); //触发品名选择事件
                onCommoditySelected();
            } else if(tradeType == PublishListedFragment.TradeType.ChangePublishListTradeType) {
                    // Change mode offers exactly one commodity, labelled with the goods name and
                    // the listing id. The item carries the listing so that onCommoditySelected can
                    // fill the parameters from it.
                    SpinnerItem spinnerItem = new SpinnerItem();
                    spinnerItem.setId(String.valueOf(changeListingInfo.getCtid()));
                    spinnerItem.setListingInfoBean(changeListingInfo);
                    GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(changeListingInfo.getCtid()));
                    String name = goodsInfoBean.getName() + " - " + String.valueOf(changeListingInfo.getListId());
                    spinnerItem.setName(name);

                    commodityItems.add(spinnerItem);
                    commodityAdapter.setItems(commodityItems);
                    commodityAdapter.notifyDataSetChanged();
                    list_commodity_name.setSelection(0); //触发品名选择事件
                    onCommoditySelected();
            } else{
                //品名选择
                SpinnerItem spinnerItem = new SpinnerItem();
                // Any other mode here is buying with a hold order. The single item carries
                // holdOrder and is labelled with the goods name, a dash and the holdId.
                spinnerItem.setId(String.valueOf(holdOrder.getCtId()));
                spinnerItem.setMineInventoryHoldOrderBean(holdOrder);
                GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(holdOrder.getCtId()));
                String name = goodsInfoBean.getName() + " - " + String.valueOf(holdOrder.getHoldId());
                spinnerItem.setName(name);

                commodityItems.add(spinnerItem);
                commodityAdapter.setItems(commodityItems);
                commodityAdapter.notifyDataSetChanged();
                list_commodity_name.setSelection(0); //触发品名选择事件
                onCommoditySelected();
            }
        } else { //卖出
            // Selling always uses a held order's own parameters, so the parameter spinners are
            // locked. fenqi_line is shown only for dealer type 3.
            setParameterEnabled(false);
            if (UserInfoManager.getUserBean(activity).getDealerType() == 3) {
                fenqi_line.setVisibility(View.VISIBLE);
            } else {
                fenqi_line.setVisibility(View.GONE);
            }
            segmentButton1.callOnClick();
            insidType = 1;

            if (tradeType == PublishListedFragment.TradeType.NormalTradeType) {
                // Each holding order becomes an item labelled with the goods name and holdId and
                // carrying that order. selectedHoldOrder is taken from the first item before
                // onCommoditySelected runs, and the price is computed again once the parameters
                // are filled. With no holding orders, a toast says selling is impossible and all
                // spinners are emptied.
                List<MineInventoryHoldOrderBean> holdingOrders = UserInfoManager.getHoldingOrder(activity);
                List<String> names = new ArrayList<>();
                if (holdingOrders != null && holdingOrders.size() > 0) {
                    for (MineInventoryHoldOrderBean holdOrder : holdingOrders) {
                        if(!names.contains(holdOrder.getCtId())) {
                            SpinnerItem item = new SpinnerItem();
                            item.setId(String.valueOf(holdOrder.getCtId()));
                            item.setMineInventoryHoldOrderBean(holdOrder);
                            GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(holdOrder.getCtId()));
                            String name = goodsInfoBean.getName() + " - " + String.valueOf(holdOrder.getHoldId());
                            item.setName(name);
                            commodityItems.add(item);
                        }
                    }
                    commodityAdapter.setItems(commodityItems);
                    commodityAdapter.notifyDataSetChanged();
                    list_commodity_name.setSelection(0); //触发品名选择事件
                    selectedHoldOrder = commodityItems.get(0).getMineInventoryHoldOrderBean();
                    onCommoditySelected();
                    RealTimeQuoteBean realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(selectedHoldOrder.getCtId()));
                    if (realTimeQuoteBean != null) {
                        updatePrices(realTimeQuoteBean);
                    }
                } else {
                    activity.showToast("没有持牌单，无法挂卖出单");
                    clearSpinners();
                }
            } else if(tradeType == PublishListedFragment.TradeType.SelectedHoldOrderTradeType) {


                //品名选择
                SpinnerItem spinnerItem = new SpinnerItem();
                spinnerItem.setId(String.valueOf(holdOrder.getCtId()));
                spinnerItem.setMineInventoryHoldOrderBean(holdOrder);
                GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(holdOrder.getCtId()));
                String name = goodsInfoBean.getName() + " - " + String.valueOf(holdOrder.getHoldId());
                spinnerItem.setName(name);

                commodityItems.add(spinnerItem);
                commodityAdapter.setItems(commodityItems);
                commodityAdapter.notifyDataSetChanged();
                list_commodity_name.setSelection(0); //触发品名选择事件
                onCommoditySelected();
                RealTimeQuoteBean realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(holdOrder.getCtId()));
                if(realTimeQuoteBean != null) {
                    updatePrices(realTimeQuoteBean);
                }
            }else if(tradeType == PublishListedFragment.TradeType.ChangePublishListTradeType){
                SpinnerItem spinnerItem = new SpinnerItem();
                spinnerItem.setId(String.valueOf(changeListingInfo.getCtid()));
                spinnerItem.setListingInfoBean(changeListingInfo);
                GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(changeListingInfo.getCtid()));
                String name = goodsInfoBean.getName() + " - " + String.valueOf(changeListingInfo.getListId());
                spinnerItem.setName(name);

                commodityItems.add(spinnerItem);
                commodityAdapter.setItems(commodityItems);
                commodityAdapter.notifyDataSetChanged();
                list_commodity_name.setSelection(0); //触发品名选择事件
                onCommoditySelected();
                RealTimeQuoteBean realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(changeListingInfo.getCtid()));
                if(realTimeQuoteBean != null) {
                    updatePrices(realTimeQuoteBean);
                }
            }
        }
    }
    //品名选择触发
    private void onCommoditySelected() {
        // Fills the parameters and price scale for the selected commodity. When buying in a new
        // listing, every parameter option is offered. In change mode, and when selling from a hold
        // order, each parameter is narrowed to the order's own value. For dealer types 4 and 5, a
        // commodity with ctType 1 selects bargaining and any other selects no bargaining. The
        // quote found along the way goes to updatePrices; if none was found it stays null and the
        // price is left unchanged.
        RealTimeQuoteBean realTimeQuoteBean = null;
        if (list_list_direction.getSelectedItemPosition() == 0) { //买入
            SpinnerItem item = (SpinnerItem) list_commodity_name.getSelectedItem();
            // Returns before touching the price when the commodity list is empty, for example
            // after clearSpinners.
            if (item == null) return;
            realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(item.getId());
            GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(item.getId());
            minPrScale = goodsInfoBean.getMinPrScale();
            if (tradeType == PublishListedFragment.TradeType.NormalTradeType) { //普通流程
                UserInfoBean user = UserInfoManager.getUserBean(activity);
                if (user.getDealerType() == 5 || user.getDealerType() == 4) {
                    if(goodsInfoBean.getCtType()==1){
                        list_trade_type.setSelection(1);
                    }else {
                        list_trade_type.setSelection(0);
                    }
                }
                GoodsParameterBean goodsParameterBean = publishListedModel.getCommodityParameter(activity, item.getId());
                fillParameterSpinners(goodsParameterBean);
            }else if(tradeType == PublishListedFragment.TradeType.ChangePublishListTradeType){
                //设置默认数量
                tv_count.setText(AppUtils.formatIntWithDigits(changeListingInfo.getQty(), 0));
                // The quantity has just been prefilled from the listing being changed. The item's
                // listing then supplies the only allowed parameter values.
                if (item != null && item.getListingInfoBean() != null) {
                    fillParameterSpinnersFromOrder(false,item.getListingInfoBean());
                } else {
                    clearSpinners();
                }
            }
        } else { //卖出
            setParameterEnabled(false);
            SpinnerItem spinnerItem = (SpinnerItem) list_commodity_name.getSelectedItem();
            if (spinnerItem != null) {
                if (tradeType == PublishListedFragment.TradeType.NormalTradeType) {
                    selectedHoldOrder = spinnerItem.getMineInventoryHoldOrderBean();
                    realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(selectedHoldOrder.getCtId()));
                    GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(selectedHoldOrder.getCtId()));
                    UserInfoBean user = UserInfoManager.getUserBean(activity);
                    if (user.getDealerType() == 5 || user.getDealerType() == 4) {
                        if(goodsInfoBean.getCtType()==1){
                            list_trade_type.setSelection(1);
                        }else {
                            list_trade_type.setSelection(0);
                        }
                    }
                    minPrScale = goodsInfoBean.getMinPrScale();
                    fillParameterSpinnersFromOrder(true,selectedHoldOrder);
                } else if (tradeType == PublishListedFragment.TradeType.SelectedHoldOrderTradeType) {
                    if (spinnerItem != null && spinnerItem.getMineInventoryHoldOrderBean() != null) {
                        selectedHoldOrder = spinnerItem.getMineInventoryHoldOrderBean();
                        realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(selectedHoldOrder.getCtId()));
                        GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(selectedHoldOrder.getCtId()));
                        UserInfoBean user = UserInfoManager.getUserBean(activity);
                        if (user.getDealerType() == 5 || user.getDealerType() == 4) {
                            if (goodsInfoBean.getCtType() == 1) {
                                list_trade_type.setSelection(1);
                            } else {
                                list_trade_type.setSelection(0);
                            }
                        }
                        minPrScale = goodsInfoBean.getMinPrScale();
                        fillParameterSpinnersFromOrder(true, spinnerItem.getMineInventoryHoldOrderBean());
                    } else {
                        clearSpinners();
                    }
                }else if(tradeType == PublishListedFragment.TradeType.ChangePublishListTradeType) {
                    //设置默认数量
                    tv_count.setText(AppUtils.formatIntWithDigits(changeListingInfo.getQty(), 0));
                    if (spinnerItem != null && spinnerItem.getListingInfoBean() != null) {
                        fillParameterSpinnersFromOrder(false,spinnerItem.getListingInfoBean());
                        realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(spinnerItem.getListingInfoBean().getCtid()));
                        GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(spinnerItem.getListingInfoBean().getCtid()));
                        minPrScale = goodsInfoBean.getMinPrScale();
                    } else {
                        clearSpinners();
                    }
                }
            }
        }

        // This must run after the parameter spinners are filled, because updatePrices reads their
        // selected agio values.
        updatePrices(realTimeQuoteBean);

    }


    //自动计算价格
    private void updatePrices(RealTimeQuoteBean realTimeQuoteBean) {

        // Computes the price as real-time quote N plus the four agio values of the selected
        // parameters. For example, N 3500 with agios 20, -5, 0 and 10 gives 3525, which is passed
        // to formatDoubleWithDigits with minPrScale. In change mode only the suggestion is
        // refreshed, and the entered price is filled from the listing only when it is empty; in
        // other cases both fields show the computed value. Nothing happens without a quote or a
        // selected specification, and lookup errors are only logged.
        try {

            if (realTimeQuoteBean != null) {
                if (listing_specification.getSelectedItemPosition() != -1) {

                    SpinnerItem specItem = (SpinnerItem) specificationAdapter.getItem(listing_specification.getSelectedItemPosition());
                    SpinnerItem brandItem = (SpinnerItem) brandAdapter.getItem(listing_brand.getSelectedItemPosition());
                    SpinnerItem provenanceItem = (SpinnerItem) provenanceAdapter.getItem(listing_provenance.getSelectedItemPosition());
                    SpinnerItem storageItem = (SpinnerItem) storageAdapter.getItem(listing_storage.getSelectedItemPosition());
                    double premium = specItem.getAgio() + brandItem.getAgio() + provenanceItem.getAgio() + storageItem.getAgio();
                    //价格
                    UserInfoBean user = UserInfoManager.getUserBean(activity);
                    if (tradeType == PublishListedFragment.TradeType.ChangePublishListTradeType) {
                        suggest_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + premium,minPrScale));
                        if (tv_list_price.getText().toString().isEmpty()) {
                            tv_list_price.setText(AppUtils.formatDoubleWithDigits(changeListingInfo.getPrice(),minPrScale));
                        }
                    }else if (user.getDealerType() == 5 || user.getDealerType() == 4 || user.getDealerType() == 2 ) {
                        suggest_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + premium,minPrScale));
                        tv_list_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + premium,minPrScale));
                    } else {
                        suggest_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + premium,minPrScale));
                        tv_list_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + premium,minPrScale));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //请求参数回应后填充，自动选中第一条
    private void fillParameterSpinners(GoodsParameterBean goodsParameterBean) {

        //填充期间暂停报价请求
        spinnersReady = false;

        //牌号
        brandItems.clear();
        // spinnersReady stays false from here until all four lists are refilled, so
        // requestPriceQuote returns at once if called in between. A single request follows at the
        // end, with the first option of each list selected. Every option of every parameter is
        // offered, each carrying its premium as agio. goodsParameterBean must not be null.
        for (BrandBean brandBean : goodsParameterBean.getBa()) {
            SpinnerItem item = new SpinnerItem();
            item.setId(String.valueOf(brandBean.getBid()));
            item.setName(brandBean.getBname());
            item.setAgio(brandBean.getBagio());
            brandItems.add(item);
        }
        brandAdapter.setItems(brandItems);
        brandAdapter.notifyDataSetChanged();
        listing_brand.setSelection(0);

        //产地
        provenanceItems.clear();
        for (ProvenceBean provenceBean : goodsParameterBean.getPa()) {
            SpinnerItem item = new SpinnerItem();
            item.setId(String.valueOf(provenceBean.getPid()));
            item.setName(provenceBean.getPname());
            item.setAgio(provenceBean.getPagio());
            provenanceItems.add(item);
        }
        provenanceAdapter.setItems(provenanceItems);
        provenanceAdapter.notifyDataSetChanged();
        listing_provenance.setSelection(0);

        //仓库
        storageItems.clear();
        for (StorageBean storageBean : goodsParameterBean.getSta()) {
            SpinnerItem item = new SpinnerItem();
            item.setId(String.valueOf(storageBean.getStId()));
            item.setName(storageBean.getStName());
            item.setAgio(storageBean.getStAgio());
            storageItems.add(item);
        }
        storageAdapter.setItems(storageItems);
        storageAdapter.notifyDataSetChanged();
        listing_storage.setSelection(0);

        //规格
        specificationItems.clear();
        for (SpecificationBean specificationBean : goodsParameterBean.getSa()) {
            SpinnerItem item = new SpinnerItem();
            item.setId(String.valueOf(specificationBean.getSid()));
            item.setName(specificationBean.getSname());
            item.setAgio(specificationBean.getSagio());
            specificationItems.add(item);
        }
        specificationAdapter.setItems(specificationItems);
        specificationAdapter.notifyDataSetChanged();
        listing_specification.setSelection(0);

        // The flag is reset before the request below, which would otherwise return without sending
        // anything.
        spinnersReady = true;

        requestPriceQuote();
    }

    //通过所持单筛选数据 isHoldOrder 为 false 表示修改挂盘单
    private void fillParameterSpinnersFromOrder(Boolean isHoldOrder,Object object) {

        //针对对应所持单进行填充数据
        GoodsParameterBean goodsParameterBean;
        int bid; //牌号id
        int pid; //产地id
        int sid; //规格id
        int stid; //仓库id
        // isHoldOrder decides whether object is read as a hold order or as a listing; both supply
        // the ids of the four parameters, and the wrong type fails the cast.
        if(isHoldOrder) {
            MineInventoryHoldOrderBean mineInventoryHoldOrderBean = (MineInventoryHoldOrderBean)object;
            goodsParameterBean = publishListedModel.getCommodityParameter(activity, String.valueOf(mineInventoryHoldOrderBean.getCtId()));
            bid = mineInventoryHoldOrderBean.getBid(); //牌号id
            pid = mineInventoryHoldOrderBean.getPid(); //产地id
            sid = mineInventoryHoldOrderBean.getSid(); //规格id
            stid = mineInventoryHoldOrderBean.getStid(); //仓库id
        }else {
            ListingInfoBean listingInfoBean = (ListingInfoBean) object;
            goodsParameterBean = publishListedModel.getCommodityParameter(activity, String.valueOf(listingInfoBean.getCtid()));
            bid = listingInfoBean.getBid(); //牌号id
            pid = listingInfoBean.getPid(); //产地id
            sid = listingInfoBean.getSid(); //规格id
            stid = listingInfoBean.getStid(); //仓库id
        }

        //填充期间暂停报价请求
        spinnersReady = false;

        //牌号
        brandItems.clear();
        // Each list keeps at most one option: the one whose id matches the order, which then sits
        // at position 0. For a bid of 7, only brand 7 is kept. If nothing matches, the list is
        // empty, no quote is requested and submitListing stops with a toast.
        for (BrandBean brandBean : goodsParameterBean.getBa()) {
            if (brandBean.getBid() != bid) continue; //所持单对应的传入
            SpinnerItem item = new SpinnerItem();
            item.setId(String.valueOf(brandBean.getBid()));
            item.setName(brandBean.getBname());
            item.setAgio(brandBean.getBagio());
            brandItems.add(item);
            break;
        }
        brandAdapter.setItems(brandItems);
        brandAdapter.notifyDataSetChanged();
        listing_brand.setSelection(0);

        //产地
        provenanceItems.clear();
        for (ProvenceBean provenceBean : goodsParameterBean.getPa()) {
            if (provenceBean.getPid() != pid) continue; //所持单对应的传入
            SpinnerItem item = new SpinnerItem();
            item.setId(String.valueOf(provenceBean.getPid()));
            item.setName(provenceBean.getPname());
            item.setAgio(provenceBean.getPagio());
            provenanceItems.add(item);
            break;
        }
        provenanceAdapter.setItems(provenanceItems);
        provenanceAdapter.notifyDataSetChanged();
        listing_provenance.setSelection(0);

        //仓库
        storageItems.clear();
        for (StorageBean storageBean : goodsParameterBean.getSta()) {
            if (storageBean.getStId() != stid) continue; //所持单对应的传入
            SpinnerItem item = new SpinnerItem();
            item.setId(String.valueOf(storageBean.getStId()));
            item.setName(storageBean.getStName());
            item.setAgio(storageBean.getStAgio());
            storageItems.add(item);
            break;
        }
        storageAdapter.setItems(storageItems);
        storageAdapter.notifyDataSetChanged();
        listing_storage.setSelection(0);

        //规格
        specificationItems.clear();
        for (SpecificationBean specificationBean : goodsParameterBean.getSa()) {
            if (specificationBean.getSid() != sid) continue; //所持单对应的传入
            SpinnerItem item = new SpinnerItem();
            item.setId(String.valueOf(specificationBean.getSid()));
            item.setName(specificationBean.getSname());
            item.setAgio(specificationBean.getSagio());
            specificationItems.add(item);
            break;
        }
        specificationAdapter.setItems(specificationItems);
        specificationAdapter.notifyDataSetChanged();
        listing_specification.setSelection(0);

        spinnersReady = true;

        requestPriceQuote();
    }

    /**
     * Empties the four parameter adapters and the commodity adapter so that the spinners have
     * nothing to select. Field lists such as commodityItems are not cleared here.
     */
    private void clearSpinners() {
        specificationAdapter.setItems(new ArrayList<SpinnerItem>());
        brandAdapter.setItems(new ArrayList<SpinnerItem>());
        provenanceAdapter.setItems(new ArrayList<SpinnerItem>());
        storageAdapter.setItems(new ArrayList<SpinnerItem>());
        commodityAdapter.setItems(new ArrayList<SpinnerItem>());
        specificationAdapter.notifyDataSetChanged();
        brandAdapter.notifyDataSetChanged();
        provenanceAdapter.notifyDataSetChanged();
        storageAdapter.notifyDataSetChanged();
        commodityAdapter.notifyDataSetChanged();
    }

    /**
     * setEnabled only blocks the user. Code can still change the selection of a disabled spinner,
     * and applyDealerPermissions relies on that.
     */
    private void setDirectionEnabled(boolean isEnable) {
        setSpinnerEnabled(list_list_direction, isEnable);
    }

    private void setCommodityEnabled(boolean isEnable) {
        setSpinnerEnabled(list_commodity_name, isEnable);
    }

    private void setParameterEnabled(boolean isEnable) {
        setSpinnerEnabled(listing_specification, isEnable);
        setSpinnerEnabled(listing_brand, isEnable);
        setSpinnerEnabled(listing_provenance, isEnable);
        setSpinnerEnabled(listing_storage, isEnable);
    }
    private void setSpinnerEnabled(Spinner spinner, boolean isEnable) {
        spinner.setEnabled(isEnable);
    }

    //提交
    private void submitListing() {
        // The loading dialog opens before the selections are checked and is closed again if any
        // selection is missing. When the listing is sent, the dialog stays open until onSuccess or
        // onFailure.
        if (validateInput()) {
            activity.showLoadingDialog();
            SpinnerItem commodityItem = (SpinnerItem) list_commodity_name.getSelectedItem();
            SpinnerItem specItem = (SpinnerItem) listing_specification.getSelectedItem();
            SpinnerItem brandItem = (SpinnerItem) listing_brand.getSelectedItem();
            SpinnerItem provenanceItem = (SpinnerItem) listing_provenance.getSelectedItem();
            SpinnerItem storageItem = (SpinnerItem) listing_storage.getSelectedItem();

            PublishListBean publishListBean = new PublishListBean();
            // Position 0 (buy) is sent as bsflag 1 and any other position as 2, the reverse of the
            // mapping applyDealerPermissions uses when reading bsFlag.
            if(list_list_direction.getSelectedItemPosition() == 0){
                publishListBean.setBsflag(1); //买
            }else {
                publishListBean.setBsflag(2); //卖
            }

            UserInfoBean user = UserInfoManager.getUserBean(activity);
            if(commodityItem == null || specItem == null || brandItem == null || provenanceItem == null || storageItem == null){
                activity.hideLoadingDialog();
                activity.showToast("挂牌四要素信息有误，无法提交");
            }else {
                // Ids are stored as strings in the spinner items and converted back with
                // AppUtils.toInt. The minimum and maximum price are sent as 0, and the expiry is
                // fixed at 1440.
                publishListBean.setCtId(AppUtils.toInt(commodityItem.getId())); //合约
                publishListBean.setDid(UserInfoManager.getUserBean(activity).getDid());
                publishListBean.setBid(AppUtils.toInt(brandItem.getId()));
                publishListBean.setStId(AppUtils.toInt(storageItem.getId()));
                publishListBean.setSid(AppUtils.toInt(specItem.getId()));
                publishListBean.setPid(AppUtils.toInt(provenanceItem.getId()));
                publishListBean.setPriceMax(0);
                publishListBean.setPriceMin(0);
                publishListBean.setPrice(AppUtils.toDouble(tv_list_price.getText().toString()));//挂牌价格
                publishListBean.setQty(AppUtils.toDouble(tv_count.getText().toString())); //挂牌数量 手
                // The trade type position doubles as bgType: 0 means no bargaining and 1 means
                // bargaining, matching initSpinners.
                publishListBean.setBgType(list_trade_type.getSelectedItemPosition()); //交易类型
                publishListBean.setExTime(String.valueOf(1440)); //时效
                publishListBean.setInsid(insidType);//流程

                // A change keeps the listing's id, quote type and status and goes to
                // changeListedMode; its answer arrives under CHANGE_Mode_Tag.
                if (tradeType == PublishListedFragment.TradeType.ChangePublishListTradeType) {
                    //修改挂盘单
                    publishListBean.setListId(changeListingInfo.getListId()); //修改挂盘id
                    publishListBean.setQtType(changeListingInfo.getQtType()); //报价方式
                    publishListBean.setStatus(changeListingInfo.getStatus()); //单据状态
                    publishListedModel.changeListedMode(publishListBean);
                } else {
                    //挂牌
                    if (tradeType == PublishListedFragment.TradeType.SelectedHoldOrderTradeType) {
                        publishListBean.setHoldId(selectedHoldOrder.getHoldId());
                        // The quote type is 0 only for a no-bargaining listing by dealer type 3,
                        // and 1 in every other case. For example, dealer type 2 without bargaining
                        // still sends 1.
                        if (publishListBean.getBgType() == 0) { //无法议价
                            if (user.getDealerType() == 3) {
                                publishListBean.setQtType(0);
                            } else {
                                publishListBean.setQtType(1);
                            }
                        } else {
                            publishListBean.setQtType(1);
                        }
                    }else if (tradeType == PublishListedFragment.TradeType.NormalTradeType) {
                        //卖出时关联所持单
                        if(list_list_direction.getSelectedItemPosition() == 1){
                            // A new sell listing must name the held order it sells, taken from the
                            // selected commodity item.
                            publishListBean.setHoldId(selectedHoldOrder.getHoldId());
                        }
                        if (publishListBean.getBgType() == 0) { //无法议价
                            if (user.getDealerType() == 3) {
                                publishListBean.setQtType(0);
                            } else {
                                publishListBean.setQtType(1);
                            }
                        } else {
                            publishListBean.setQtType(1);
                        }
                    }
                    // New listings are answered under PUSH_Mode_Tag.
                    publishListedModel.publishListedMode(publishListBean);
                }
            }

        }
    }

    /**
     * Checks run in order. When selling, a missing commodity marks the input invalid, but checking
     * continues. After that, an empty quantity, a quantity of exactly "0" and an empty price each
     * return at the first failure with a toast. The sell message can therefore be followed by one
     * quantity or price message.
     */
    private boolean validateInput() {
        boolean result = true;


        //卖出时无所持单仍会继续校验其余输入
        if(list_list_direction.getSelectedItemPosition() == 1) {
            if (list_commodity_name.getSelectedItem() == null || list_commodity_name.getCount() == 0) {
                result = false;
                activity.showToast("没有持牌单，无法挂卖出单");
            }
        }

        if (tv_count.getText().toString().isEmpty()) {
            result = false;
            activity.showToast("请输入数量");
            return result;
        } else if (tv_count.getText().toString().equals("0")) {
            result = false;
            activity.showToast("输入的数量不能为 0");
            return result;
        }

        if (tv_list_price.getText().toString().isEmpty()) {
            result = false;
            activity.showToast("请输入价格");
            return result;
        }


        return result;
    }


    //数量加减法
    @Override
    public void onClick(View v) {

        // The step buttons change the quantity by 1, 10 or 100. The reference-price button opens
        // the parameter page for the current selection.
        switch (v.getId()) {
            case R.id.btn_subtract_1: {
                subtractQuantity(1);
                break;
            }

            case R.id.btn_add_1: {
                addQuantity(1);
                break;
            }

            case R.id.btn_subtract_100: {
                subtractQuantity(100);
                break;
            }

            case R.id.btn_subtract_10: {
                subtractQuantity(10);
                break;
            }
            case R.id.btn_add_10: {
                addQuantity(10);
                break;
            }

            case R.id.btn_add_100: {
                addQuantity(100);
                break;
            }
            case R.id.suggest_price_btn: //点击查看参考标准
            {
                // Position -1 means no commodity is selected, so there is nothing to show.
                if (list_commodity_name.getSelectedItemPosition() == -1) {
                    activity.showToast("无法查看详细信息");
                    break;
                }
                SpinnerItem commodityItem = (SpinnerItem) list_commodity_name.getSelectedItem();
                SpinnerItem specItem = (SpinnerItem) specificationAdapter.getItem(listing_specification.getSelectedItemPosition());
                SpinnerItem brandItem = (SpinnerItem) brandAdapter.getItem(listing_brand.getSelectedItemPosition());
                SpinnerItem provenanceItem = (SpinnerItem) provenanceAdapter.getItem(listing_provenance.getSelectedItemPosition());
                SpinnerItem storageItem = (SpinnerItem) storageAdapter.getItem(listing_storage.getSelectedItemPosition());

                GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(commodityItem.getId()));
                GoodsParameterBean goodsParameterBean = publishListedModel.getCommodityParameter(activity, commodityItem.getId()); //品名参数
                RealTimeQuoteBean realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(commodityItem.getId())); //实时报价

                // parameters carries all options of the four parameters as JSON. price carries the
                // commodity id, its symbol, the quote N and the selected parameter ids, which
                // Integer.valueOf turns back into numbers.
                HashMap<String, Object> parameters = new HashMap<>();

                parameters.put("ba", goodsParameterBean.getBa());
                parameters.put("sa", goodsParameterBean.getSa());
                parameters.put("pa", goodsParameterBean.getPa());
                parameters.put("sta", goodsParameterBean.getSta());

                HashMap<String, Object> price = new HashMap<>();
                price.put("id", goodsInfoBean.getCtId());
                price.put("symbol", goodsInfoBean.getSymbol());
                price.put("price", realTimeQuoteBean.getN());

                price.put("bid", Integer.valueOf(brandItem.getId()));
                price.put("sid", Integer.valueOf(specItem.getId()));
                price.put("pid", Integer.valueOf(provenanceItem.getId()));
                price.put("stid", Integer.valueOf(storageItem.getId()));


                Gson gson = new Gson();
                Bundle bundle = new Bundle();
                bundle.putString("url", "file:///android_asset/show.html");
                bundle.putString("title", "参考报价标准");
                bundle.putString("parameters", gson.toJson(parameters));
                bundle.putString("price", gson.toJson(price));
                Intent intent = new Intent();
                intent.setClass(activity, ParameterActivity.class);
                intent.putExtras(bundle);
                // Request code 0x01 is matched in onActivityResult, which makes the next onResume
                // skip its refresh so the current selections are kept.
                startActivityForResult(intent, 0x01);
                break;
            }
        }
    }

    //数量增加
    private void addQuantity(int amount) {
        // An empty field takes the step value itself; otherwise the step is added, so "5" plus 10
        // gives "15".
        if (tv_count.getText().toString().isEmpty()) {
            tv_count.setText(String.valueOf(amount));
        } else {
            int quantity = AppUtils.toInt(tv_count.getText().toString());
            tv_count.setText(String.valueOf(quantity + amount));
        }
    }

    //数量减少，最小为 1
    private void subtractQuantity(int amount) {
        // Subtracting from an empty field sets the step value itself, as adding does. Otherwise
        // the result never drops below 1: 15 minus 10 gives 5, while 5 minus 10 or 10 minus 10
        // gives 1.
        if (tv_count.getText().toString().isEmpty()) {
            tv_count.setText(String.valueOf(amount));
        } else {
            int quantity = AppUtils.toInt(tv_count.getText().toString());
            if ((quantity - amount) > 0) {
                tv_count.setText(String.valueOf(quantity - amount));
            }else {
                tv_count.setText(String.valueOf(1));
            }
        }
    }

    //输入框
    private InputFilter priceFilter = new InputFilter() {

        // Follows the InputFilter contract: returning null accepts the typed text and returning ""
        // rejects it. A leading dot is rejected, and so is any dot while minPrScale is 0. When the
        // field already has a dot, typing before it is always accepted, and typing after it is
        // rejected once the decimals reach minPrScale. With minPrScale 2 and "12.34", typing at
        // the end is rejected but typing before the dot is accepted.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Log.i("", "source=" + source + ",start=" + start + ",end="
                    + end + ",dest=" + dest.toString() + ",dstart=" + dstart + ",dend=" + dend);

            // 不允许以 . 点开头
            if ((dest.length() == 0) && source.equals(".")) {
                return "";
            }
            //小数保留位数为0时，不允许输入点。
            if(minPrScale == 0 && source.equals(".")){
                return "";
            }
            // verify 验证
            String[] strings = dest.toString().split("\\.");
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".") + 1; // 小数点后的位置
                // 如果当前输入光标在小数点之前,可以随意输入
                if (dstart < index) {
                    return null;
                }
                // 小数位数达到上限后不再接受输入
                if (strings.length > 1
                        && (strings[1].length() >= minPrScale)) {
                    return "";
                }
            }
            return null;
        }
    };
    /**
     * Runs when the page becomes current. It reapplies the dealer rules, then refreshes the
     * parameters and price of the selected commodity. With no commodity selected, but with
     * holdings and sell chosen, it rebuilds the sell list instead.
     */
    @Override
    public void onPageReady() {
        super.onPageReady();
        applyDealerPermissions();
        if(list_commodity_name.getSelectedItemPosition() != -1) onCommoditySelected();
        else if(UserInfoManager.getHoldingOrder(activity).size() > 0) {
            if(list_list_direction.getSelectedItemPosition() == 1) {
                onDirectionSelected(1);
            }
        }
    }

    //五档数据显示
    private void updateFiveLevelQuotes(FiveLevelBean fiveLevelBean) {

        //价格小数位数
        SpinnerItem commodityItem = (SpinnerItem) commodityAdapter.getItem(list_commodity_name.getSelectedItemPosition());
        // This local minPrScale hides the field: it defaults to 2 and is then taken from the
        // selected commodity, so the field that priceFilter reads is left unchanged.
        int minPrScale = 2;
        if(commodityItem != null) {
            GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(commodityItem.getId()));
            minPrScale = goodsInfoBean.getMinPrScale();
        }

        //买卖显示
        for (int i = 0; i < priceTextViews.size(); i++) {
            priceTextViews.get(i).setText("--");
            quantityTextViews.get(i).setText("--");
        }
        if (fiveLevelBean != null) {
            //买盘
            List<ListingSum> blsList = fiveLevelBean.getBlsList();
            for (int i = 0; i < blsList.size(); i++) {
                ListingSum listingSum = blsList.get(i);
                priceTextViews.get(i).setText(AppUtils.formatDoubleWithDigits(listingSum.getPrice(), minPrScale));
                quantityTextViews.get(i).setText(AppUtils.formatIntWithDigits(listingSum.getQty(), 0));
            }
            //卖盘
            List<ListingSum> slsList = fiveLevelBean.getSlsList();
            for (int i = 0; i < slsList.size(); i++) {
                ListingSum listingSum = slsList.get(i);
                priceTextViews.get(i + 5).setText(AppUtils.formatDoubleWithDigits(listingSum.getPrice(), minPrScale));
                quantityTextViews.get(i + 5).setText(AppUtils.formatIntWithDigits(listingSum.getQty(), 0));

            }
        }

        //挂盘价格重新赋值
        int specPosition = listing_specification.getSelectedItemPosition();
        try{

            if (specPosition != -1) { //有数据才执行
                if(tradeType != PublishListedFragment.TradeType.ChangePublishListTradeType) {

                    if (list_list_direction.getSelectedItemPosition() == 0) { //买入
                        if (fiveLevelBean != null && fiveLevelBean.getBlsList().size() > 0) {
                            tv_list_price.setText(AppUtils.formatDoubleWithDigits(fiveLevelBean.getBlsList().get(0).getPrice(),minPrScale));
                        } else {
                            SpinnerItem specItem = (SpinnerItem) specificationAdapter.getItem(listing_specification.getSelectedItemPosition());
                            SpinnerItem brandItem = (SpinnerItem) brandAdapter.getItem(listing_brand.getSelectedItemPosition());
                            SpinnerItem provenanceItem = (SpinnerItem) provenanceAdapter.getItem(listing_provenance.getSelectedItemPosition());
                            SpinnerItem storageItem = (SpinnerItem) storageAdapter.getItem(listing_storage.getSelectedItemPosition());
                            double premium = specItem.getAgio() + brandItem.getAgio() + provenanceItem.getAgio() + storageItem.getAgio();
                            RealTimeQuoteBean realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(commodityItem.getId()));
                            tv_list_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + premium,minPrScale));
                        }

                    } else { //卖出
                        if (fiveLevelBean != null && fiveLevelBean.getSlsList().size() > 0) {
                            tv_list_price.setText(AppUtils.formatDoubleWithDigits(fiveLevelBean.getSlsList().get(0).getPrice(),minPrScale));
                        } else {
                            SpinnerItem specItem = (SpinnerItem) specificationAdapter.getItem(listing_specification.getSelectedItemPosition());
                            SpinnerItem brandItem = (SpinnerItem) brandAdapter.getItem(listing_brand.getSelectedItemPosition());
                            SpinnerItem provenanceItem = (SpinnerItem) provenanceAdapter.getItem(listing_provenance.getSelectedItemPosition());
                            SpinnerItem storageItem = (SpinnerItem) storageAdapter.getItem(listing_storage.getSelectedItemPosition());
                            double premium = specItem.getAgio() + brandItem.getAgio() + provenanceItem.getAgio() + storageItem.getAgio();
                            RealTimeQuoteBean realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(commodityItem.getId()));
                            tv_list_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + premium,minPrScale));
                        }
                    }
                }
            }

        }catch (Exception e) {

        }
    }

    @Override
    public void onSuccess(BDBean obj, String tag) {
        // The dialog is closed for every tag, including quote answers that never opened it. After
        // a successful new listing the user stays on the page; after a successful change the page
        // goes back.
        activity.hideLoadingDialog();
        if (tag.equals("PUSH_Mode_Tag")) {
            activity.showToast("发布挂牌成功");

        } else if(tag.equals("CHANGE_Mode_Tag")) {
            activity.showToast("修改挂牌信息成功");
            activity.backClick();
        }else if (tag.equals("FIVE_LEVEL_PRICE_TAG")) {
            //5档报价接口
            updateFiveLevelQuotes((FiveLevelBean) obj);
        }
    }

    @Override
    public void onFailure(String msg, String tag) {
        // A failure shows the server's message if there is one, and otherwise a default text. A
        // failed quote request clears the book by passing a null answer.
        activity.hideLoadingDialog();
        if (tag.equals("PUSH_Mode_Tag")) {
            if (msg != null) {
                activity.showToast(msg);
            } else {
                activity.showToast("发布挂牌失败");
            }
        } else if(tag.equals("CHANGE_Mode_Tag")){
            if (msg != null) {
                activity.showToast(msg);
            } else {
                activity.showToast("修改挂牌信息失败");
            }
        } else if (tag.equals("FIVE_LEVEL_PRICE_TAG")) {
            //5档报价接口
            updateFiveLevelQuotes((FiveLevelBean) null);
        }
    }

    //挂牌数据变更推送，1秒后按当前选择刷新五档
    public void onChangeListingPushed(final ChangeListingInfoBean changeListingInfoBean) {
        // Waits one second on the main thread, then compares the pushed listing's five ids with
        // the current selections and requests a new five-level quote only when all five match.
        // Pushes that arrive while a timer is pending, or while spinners are being filled, are
        // dropped. A burst of pushes therefore causes at most one request per second.
        if(spinnersReady && canScheduleChange) {
            canScheduleChange = false;
            Observable.timer(1L, TimeUnit.SECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onTick((Long) o);
                        }

                        public void onTick(Long aLong) {
                            // The flag is set back at the start of the tick, so the next push can
                            // schedule a new timer even if the check below fails. Errors while
                            // reading the selections are swallowed.
                            canScheduleChange = true;
                            try {
                                SpinnerItem commodityItem = (SpinnerItem) commodityAdapter.getItem(list_commodity_name.getSelectedItemPosition());
                                SpinnerItem specItem = (SpinnerItem) specificationAdapter.getItem(listing_specification.getSelectedItemPosition());
                                SpinnerItem brandItem = (SpinnerItem) brandAdapter.getItem(listing_brand.getSelectedItemPosition());
                                SpinnerItem provenanceItem = (SpinnerItem) provenanceAdapter.getItem(listing_provenance.getSelectedItemPosition());
                                SpinnerItem storageItem = (SpinnerItem) storageAdapter.getItem(listing_storage.getSelectedItemPosition());

                                if(commodityItem != null && specItem != null && brandItem != null && provenanceItem != null && storageItem != null) {
                                    if(changeListingInfoBean.getListing().getContractId() == AppUtils.toInt(commodityItem.getId())
                                            && changeListingInfoBean.getListing().getStorageId() == AppUtils.toInt(storageItem.getId())
                                            && changeListingInfoBean.getListing().getProvenanceId() == AppUtils.toInt(provenanceItem.getId())
                                            && changeListingInfoBean.getListing().getSpecificationId() == AppUtils.toInt(specItem.getId())
                                            && changeListingInfoBean.getListing().getBrandId() == AppUtils.toInt(brandItem.getId())) {
                                        requestChangedQuote(changeListingInfoBean);
                                    }
                                }
                            }catch (Exception e) {

                            }
                        }
                    });
        }
    }

    /**
     * Requests the quote with the pushed listing's ids, which equal the current selection after
     * the check in onChangeListingPushed. The answer arrives in onSuccess like any other quote.
     */
    private void requestChangedQuote(ChangeListingInfoBean changeListingInfoBean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctid",changeListingInfoBean.getListing().getContractId());
        params.put("stid",changeListingInfoBean.getListing().getStorageId());
        params.put("pid",changeListingInfoBean.getListing().getProvenanceId());
        params.put("bid",changeListingInfoBean.getListing().getBrandId());
        params.put("sid",changeListingInfoBean.getListing().getSpecificationId());
        marketListingModel.load5LevelQutationPrice(params);
        canScheduleChange = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the reference-price page, request 0x01, is handled. What it returns is ignored; its
        // only effect is that the next onResume skips its refresh.
        switch (requestCode) {
            case 0x01: {
                refreshOnResume = false;
                break;
            }

        }
    }

    @Override
    public void onBackClick() {
        // Back closes the top activity of the app's own activity stack rather than popping this
        // fragment.
        ActivityStack.getInstance().finishTop();
    }
}
