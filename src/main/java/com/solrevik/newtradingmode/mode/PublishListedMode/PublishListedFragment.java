/*
 * Drives a form that either publishes a commodity listing or changes an existing one, in one of
 * three TradeType modes read from the fragment arguments. onCreateView binds the views once, then
 * loadArguments and initViews set up the mode, listeners, adapters and models. When the user is
 * logged in, onResume applies the dealer-type rules, registers the websocket listener and reloads
 * the commodity list for the chosen direction. Picking a direction fills the commodity spinner,
 * which fills the four parameter spinners, which request five-level quotes whose callback fills
 * the order book and a default price. The flags spinnerReady, needSetDefaultPrice and
 * pendingListingChange gate these refreshes, and submitListing validates the form before sending a
 * PublishListBean through PublishListedModel.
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

//发布挂牌页面

public class PublishListedFragment extends NTFragment implements View.OnClickListener, BaseModel.ResposeOnListener {

    /**
     * These are the Bundle keys a caller puts into the fragment arguments. loadArguments reads
     * them, and the bean keys are read only when the TradeType read under TRADE_TYPE_KEY matches.
     */
    public static final String RETURN_BACK_KEY = "returnback";
    public static final String TRADE_TYPE_KEY = "PublishTradeTypeKey";
    public static final String INVENTORY_ORDER_BEAN_KEY = "inventoryOrderBeanKey";
    public static final String CHANGE_PUBLISH_LIST_BEAN_KEY = "changePublishListBeanKey";

    /**
     * The mode picks the title, decides which spinners are editable, how the commodity list is
     * built, and whether submit publishes a new listing or changes an existing one.
     */
    private TradeType tradeType;
    /**
     * inventoryOrderBean is filled only in SelectedHoldOrderTradeType and changePublishListBean
     * only in ChangePublishListTradeType. Code paths for the other modes dereference them without
     * a null check.
     */
    private MineInventoryHoldOrderBean inventoryOrderBean;
    private ListingInfoBean changePublishListBean;//修改挂单信息参数对象
    /**
     * Holds the hold order behind the current sell-side commodity choice, and its holdId is copied
     * into the submitted bean. It is cleared whenever the direction switches to buy.
     */
    private MineInventoryHoldOrderBean selectedHoldOrderBean; //from order
    /**
     * Controls whether a back button is shown and whether Cancel navigates back. In change mode
     * Cancel goes back regardless of this flag.
     */
    private boolean returnBack; //返回标志

    /**
     * These constants are spinner positions, not item ids: the direction items carry ids "1" and
     * "2". submitListing maps position 0 to bsflag 1 and any other position to bsflag 2.
     */
    public static final int DIRECTION_BUY = 0;
    public static final int DIRECTION_SELL = 1;

    /**
     * While this is true, the next five-level quote response may overwrite the price field with a
     * default. updateFiveLevelQuote clears it after writing one default, and loadArguments and
     * requestFiveLevelPrice set it again.
     */
    private boolean needSetDefaultPrice;
    public static enum TradeType {
        NormalTradeType, //普通挂单
        SelectedHoldOrderTradeType, //持仓单挂单
        ChangePublishListTradeType, //修改挂单
    }

    /**
     * The Nullable annotations only mark that the parent container and the saved state may be
     * absent.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView survives while the fragment instance lives, so inflation and view binding
        // happen only on the first call. loadArguments and initViews still run on every call,
        // which re-creates the adapters and listeners on the existing views.
        if (rootView == null) {
            //必须最先调用，父类中初始化root view
            this.inflateContent(R.layout.activity_publish_listed, true, inflater, container);
            ButterKnife.inject(this, rootView);
        }

        // Must run before initViews, because the title, the cancel behaviour and the permission
        // rules all read tradeType and returnBack.
        loadArguments();

        initViews();

        return rootView;
    }

    /**
     * The view fields are package-private so that the injector can assign them, and they are null
     * until ButterKnife.inject has run.
     */
    @InjectView(R.id.list_type)
    Spinner list_type;
    @InjectView(R.id.list_commodity_name)
    Spinner list_commodity_name;
    @InjectView(R.id.listing_specification)
    Spinner listing_specification;
    @InjectView(R.id.listing_brand)
    Spinner listing_brand;
    @InjectView(R.id.listing_provenance)
    Spinner listing_provenance;
    @InjectView(R.id.listing_storage)
    Spinner listing_storage;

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
    ClearEditText tv_count;

    /**
     * The selected position of this spinner, 0 for buy or 1 for sell, decides which branch most
     * methods below take.
     */
    @InjectView(R.id.list_list_direction)
    Spinner list_list_direction;

    /**
     * Its contents are limited by decimalInputFilter and may be overwritten by the default-price
     * logic and by websocket pushes.
     */
    @InjectView(R.id.tv_list_price)
    ClearEditText tv_list_price; //挂牌价格

    @InjectView(R.id.suggest_price)
    TextView suggest_price; //参考市价
    @InjectView(R.id.suggest_price_btn)
    Button suggest_price_btn;

    @InjectView(R.id.btnPointCancel)
    Button btnPointCancel;
    @InjectView(R.id.btnPointSubmit)
    Button btnPointSubmit;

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
     * These are parallel ten-element lists filled in initViews. Indices 0–4 hold buy levels 1–5
     * and indices 5–9 hold sell levels 1–5, and updateFiveLevelQuote writes rows by these indices.
     */
    private List<TextView> priceViews, quantityViews;

    /**
     * Both models report results to this fragment through ResposeOnListener. The tag argument
     * tells onSuccess and onFailure which request finished.
     */
    private MarketListingModel marketListingModel;
    private PublishListedModel publishListedModel;
    private List<GoodsInfoBean> goodsInfoList;
    private SpinnerAdapter directionAdapter;
    private SpinnerAdapter specificationAdapter, commodityAdapter; //规格
    private SpinnerAdapter brandAdapter; //品牌
    private SpinnerAdapter provenanceAdapter; //产地
    private SpinnerAdapter storageAdapter; //库存
    private SpinnerAdapter bargainTypeAdapter; //议价方式
    private SpinnerAdapter timeTypeAdapter; //有效时间

    private List<MineInventoryHoldOrderBean> holdOrderList;
    /**
     * The backing lists are reused: each fill method clears the list and refills it before handing
     * it to its adapter.
     */
    private List<SpinnerItem> commodityItems, brandItems, specificationItems, provenanceItems, storageItems; //规格 品牌 产地 库存选择列表
    /**
     * Sets how many decimal places the price field accepts and how prices are formatted. It is
     * taken from GoodsInfoBean.getMinPrScale when a commodity is chosen, and while it is still 0
     * no decimal point can be typed.
     */
    private int priceScale = 0; //选择商品小数位数（保留位数）
    /**
     * Every path that changes insId sets it to 1, and the value is copied into the submitted bean
     * unchanged.
     */
    private int insId = 1; //交易类型
    /**
     * Set to false while a fill method repopulates the parameter spinners, so that
     * requestFiveLevelPrice and onChangeListingInfo do nothing until the fill has finished.
     */
    private boolean spinnerReady = true; //spinner初始化时不可用，防止多次刷新引起问题

    /**
     * onActivityResult sets this to false after the parameter page returns. The next onResume then
     * skips one full reload and sets it back to true.
     */
    private boolean reloadOnResume = true;//避免多次请求

    /**
     * 是否可以处理新的挂单变更推送
     */
    private boolean pendingListingChange = true;

    /**
     * Follows the InputFilter contract: returning "" rejects the typed text and returning null
     * accepts it as is. A "." is rejected in an empty field or when priceScale is 0, and a
     * character typed after the point is rejected once the fraction already has priceScale digits.
     * Example: with priceScale 2 and text "12.34", typing at dstart 3 rejects because split[1]
     * "34" has 2 digits; with text "12.3" the same input is accepted.
     */
    private InputFilter decimalInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Log.i("", "source=" + source + ",start=" + start + ",end=" + end +
                    ",dest=" + dest.toString() + ",dstart=" + dstart + ",dend=" + dend);
            String str = null;
            if (dest.length() == 0 && source.equals(".")) {
                str = "";
            } else {
                if (priceScale == 0 && source.equals(".")) {
                    str = "";
                } else {
                    // The regex escape splits on a literal dot. Text such as "12." splits to
                    // ["12"] with length 1, so the first fraction digit is still allowed.
                    String[] split = dest.toString().split("\\.");

                    // Only edits at or after the decimal point are checked. Digits inserted before
                    // the point, at dstart 0 to 2 in "12.34", always pass.
                    if (dest.toString().contains(".") && dstart >= dest.toString().indexOf(".") + 1
                            && split.length > 1 && split[1].length() >= priceScale) {
                        str = "";
                    }
                }
            }
            return str;
        }
    };

    /**
     * Reads the mode and its bean from the arguments. Any exception, for example from null
     * arguments or a failed cast, falls back to NormalTradeType with no back navigation and no
     * beans.
     */
    public void loadArguments() {
        needSetDefaultPrice = true;

        try {
            tradeType = (TradeType) getArguments().getSerializable(TRADE_TYPE_KEY);
            // If the key is absent, the default of true means back navigation is allowed.
            returnBack = getArguments().getBoolean(RETURN_BACK_KEY, true);

            // Only the bean that belongs to the chosen mode is read, and the other one keeps its
            // previous value.
            if (tradeType == TradeType.SelectedHoldOrderTradeType) {
                inventoryOrderBean = (MineInventoryHoldOrderBean) getArguments().getSerializable(INVENTORY_ORDER_BEAN_KEY);
            } else if (tradeType == TradeType.ChangePublishListTradeType) {
                changePublishListBean = (ListingInfoBean) getArguments().getSerializable(CHANGE_PUBLISH_LIST_BEAN_KEY);
            }
        } catch (Exception e) {
            returnBack = false;
            tradeType = TradeType.NormalTradeType;
            inventoryOrderBean = null;
            changePublishListBean = null;
        }
    }

    /**
     * Gives the activity a listener with two callbacks. The list callback recomputes the suggested
     * price and the string callback handles listing-change pushes. onResume calls this on every
     * full reload.
     */
    private void registerWebsocketListener() {
        activity.setWebsocketReceiveMessageOnListener(new NTActivity.WebSocketMessageListener() {
            @Override
            public void onMessage(int messageId, List<String> pushSocketData) {
                try {
                    // For message ids 1, 3, 11 or 13, the suggested price becomes the quote's N
                    // plus the sum of the four agio values for the current specification, brand,
                    // provenance and storage. Example: N 5000 with agios 10, -5, 0 and 20 gives
                    // 5025.
                    if (messageId == 1
                            || messageId == 3
                            || messageId == 11
                            || messageId == 13) {

                        GoodsInfoBean goodsBean = null;

                        double controlPrice = 0;
                        // In normal mode the agio values come from the selected spinner items. In
                        // the other two modes they are looked up in the commodity's
                        // GoodsParameterBean using the ids stored on the hold order or on the
                        // listing being changed.
                        if (tradeType == TradeType.NormalTradeType) {
                            // Position -1 means no commodity is selected. goodsBean then stays
                            // null and the suggested price shows "--".
                            if (list_commodity_name.getSelectedItemPosition() != -1) {
                                SpinnerItem commodityItem = (SpinnerItem) list_commodity_name.getSelectedItem();
                                goodsBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(commodityItem.getId()));

                                SpinnerItem specificationItem = (SpinnerItem) specificationAdapter.getItem(listing_specification.getSelectedItemPosition());
                                SpinnerItem brandItem = (SpinnerItem) brandAdapter.getItem(listing_brand.getSelectedItemPosition());
                                SpinnerItem provenanceItem = (SpinnerItem) provenanceAdapter.getItem(listing_provenance.getSelectedItemPosition());
                                SpinnerItem storageItem = (SpinnerItem) storageAdapter.getItem(listing_storage.getSelectedItemPosition());

                                controlPrice = specificationItem.getAgio() + brandItem.getAgio()
                                        + provenanceItem.getAgio() + storageItem.getAgio();
                            }

                        } else if (tradeType == TradeType.SelectedHoldOrderTradeType) {

                            if (inventoryOrderBean != null) {
                                goodsBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(inventoryOrderBean.getCtId()));

                                GoodsParameterBean parameterBean = publishListedModel.getCommodityParameter(activity, String.valueOf(inventoryOrderBean.getCtId()));
                                controlPrice = parameterBean.findBrandBean(inventoryOrderBean.getBid()).getBagio()
                                        + parameterBean.findStorageBean(inventoryOrderBean.getStid()).getStAgio()
                                        + parameterBean.findSpecificationBean(inventoryOrderBean.getSid()).getSagio()
                                        + parameterBean.findProvenceBean(inventoryOrderBean.getPid()).getPagio();
                            }
                        } else { //修改挂单
                            //规格
                            goodsBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(changePublishListBean.getCtid()));

                            GoodsParameterBean parameterBean = publishListedModel.getCommodityParameter(activity, String.valueOf(changePublishListBean.getCtid()));
                            controlPrice = parameterBean.findBrandBean(changePublishListBean.getBid()).getBagio()
                                    + parameterBean.findStorageBean(changePublishListBean.getStid()).getStAgio()
                                    + parameterBean.findSpecificationBean(changePublishListBean.getSid()).getSagio()
                                    + parameterBean.findProvenceBean(changePublishListBean.getPid()).getPagio();
                        }

                        UserInfoBean userBean = UserInfoManager.getUserBean(activity);
                        if (userBean.getDealerType() == 3) {
                            if (goodsBean != null) {
                                RealTimeQuoteBean realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(goodsBean.getCtId()));
                                // The price field is filled only when it is empty, so a price the
                                // user has typed is kept, while the suggested price is updated on
                                // every push.
                                if (tv_list_price.getText().toString().isEmpty()) {
                                    tv_list_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + controlPrice));
                                }
                                suggest_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + controlPrice));
                            } else {
                                suggest_price.setText("--");
                            }
                        } else {
                            if (goodsBean != null) {
                                RealTimeQuoteBean realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(goodsBean.getCtId()));
                                if (tv_list_price.getText().toString().isEmpty()) {
                                    tv_list_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + controlPrice));
                                }
                                suggest_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + controlPrice));
                            } else {
                                suggest_price.setText("--");
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while handling a push, such as a missing quote or an empty
                    // spinner, is printed and that push is ignored.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int type, String message) {
                // Messages of type 15263 carry JSON for ChangeListingInfoOutBean. Only the first
                // entry of getNo() is passed on.
                if (type == 15263) {
                    if (message != null && !message.isEmpty()) {
                        Gson gson = new Gson();
                        ChangeListingInfoOutBean changeListingInfoOutBean = gson.fromJson(message, ChangeListingInfoOutBean.class);
                        onChangeListingInfo(changeListingInfoOutBean.getNo().get(0));
                    }
                }
            }
        });
    }

    /**
     * 初始化view和变量
     */
    private void initViews() {
        //标题
        if (tradeType == TradeType.NormalTradeType) {
            // The title is chosen by mode, and any mode other than the first two is treated as a
            // change.
            setTitleText(this.getResources().getString(R.string.publish_list));
        } else if (tradeType == TradeType.SelectedHoldOrderTradeType) {
            setTitleText(this.getResources().getString(R.string.hold_order_publish_list));
        } else {
            setTitleText(this.getResources().getString(R.string.publish_list_changeinfo));
        }

        if (returnBack) {
            showBackButton();
        }

        // The filter is installed here while priceScale may still be 0. Every place that changes
        // priceScale installs it again afterwards.
        tv_list_price.setFilters(new InputFilter[]{decimalInputFilter});

        //button相应
        btn_add_1.setOnClickListener(this);
        // All six stepper buttons share this fragment's onClick, which tells them apart by view
        // id.
        btn_add_10.setOnClickListener(this);
        btn_add_100.setOnClickListener(this);
        btn_subtract_1.setOnClickListener(this);
        btn_subtract_10.setOnClickListener(this);
        btn_subtract_100.setOnClickListener(this);

        priceViews = new ArrayList<>();
        quantityViews = new ArrayList<>();
        // The insertion order fixes the row indices: the buy views go in first as 0–4, then the
        // sell views as 5–9. updateFiveLevelQuote depends on this order.
        priceViews.add(tv_buy_1);
        priceViews.add(tv_buy_2);
        priceViews.add(tv_buy_3);
        priceViews.add(tv_buy_4);
        priceViews.add(tv_buy_5);
        quantityViews.add(tv_buy_num_1);
        quantityViews.add(tv_buy_num_2);
        quantityViews.add(tv_buy_num_3);
        quantityViews.add(tv_buy_num_4);
        quantityViews.add(tv_buy_num_5);

        priceViews.add(tv_sell_1);
        priceViews.add(tv_sell_2);
        priceViews.add(tv_sell_3);
        priceViews.add(tv_sell_4);
        priceViews.add(tv_sell_5);
        quantityViews.add(tv_sell_num_1);
        quantityViews.add(tv_sell_num_2);
        quantityViews.add(tv_sell_num_3);
        quantityViews.add(tv_sell_num_4);
        quantityViews.add(tv_sell_num_5);

        // The suggested-price button is also handled by the onClick switch, which opens the
        // parameter page.
        suggest_price_btn.setOnClickListener(this);

        //model初始化
        publishListedModel = new PublishListedModel(activity);
        publishListedModel.setResposeOnListener(this);
        marketListingModel = new MarketListingModel(activity);
        marketListingModel.setResposeOnListener(this);

        //spinner数据初始化
        commodityItems = new ArrayList<>();
        brandItems = new ArrayList<>();
        specificationItems = new ArrayList<>();
        provenanceItems = new ArrayList<>();
        storageItems = new ArrayList<>();

        // The adapters start with empty lists. The fill methods and clearSpinners replace their
        // items later through setItems.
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

        // The list type spinner offers a single fixed entry and stays disabled.
        ArrayAdapter<String> listTypeAdapter =
                new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item);
        listTypeAdapter.add(getString(R.string.list_filter_tradetype_spotsell));
        list_type.setAdapter(listTypeAdapter);
        list_type.setEnabled(false);

        // The direction spinner gets its adapter and its initial mode-dependent selection before
        // setSpinnerListeners attaches the item listeners.
        initDirectionSpinners();
        setSpinnerListeners();

        btnPointSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitListing();
            }
        });

        btnPointCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In change mode Cancel always returns. In the other modes it returns only when
                // returnBack is true, and otherwise does nothing.
                if (tradeType == TradeType.ChangePublishListTradeType) {
                    activity.backClick();
                } else {
                    if (returnBack) {
                        activity.backClick();
                    }
                }
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing is refreshed while the user is logged out. When reloadOnResume is false the
        // reload is skipped only this once and the flag is set back to true.
        if (activity.isLogin()) {
            if (reloadOnResume) {
                updateDealerPermission();
                registerWebsocketListener();

                // Rebuilds the commodity list for the current direction, which cascades into the
                // parameter spinners and a quote request.
                if (list_list_direction.getSelectedItemPosition() != -1) {
                    loadCommodityByDirection(list_list_direction.getSelectedItemPosition());
                }
            } else {
                reloadOnResume = true;
            }
        }
    }

    /**
     * 方向和类型
     */
    private void initDirectionSpinners() {
        // Buy is added first and sell second, so their positions match DIRECTION_BUY and
        // DIRECTION_SELL.
        List<SpinnerItem> directions = new ArrayList<>();
        SpinnerItem directionBuy = new SpinnerItem();
        directionBuy.setName(getString(R.string.list_filter_direction_buy));
        directionBuy.setId("1");
        SpinnerItem directionSell = new SpinnerItem();
        directionSell.setName(getString(R.string.list_filter_direction_sell));
        directionSell.setId("2");
        directions.add(directionBuy);
        directions.add(directionSell);
        directionAdapter = new SpinnerAdapter(activity, directions);
        list_list_direction.setAdapter(directionAdapter);

        List<SpinnerItem> bargainTypes = new ArrayList<>();
        SpinnerItem ba_no = new SpinnerItem();
        ba_no.setName(getString(R.string.list_bargaintype_no));
        ba_no.setId("0");
        SpinnerItem ba_can = new SpinnerItem();
        ba_can.setName(getString(R.string.list_bargaintype_can));
        ba_can.setId("1");
        bargainTypes.add(ba_no);
        bargainTypes.add(ba_can);

        List<SpinnerItem> timeTypes = new ArrayList<>();
        SpinnerItem type_min = new SpinnerItem();
        type_min.setName(getString(R.string.list_timetype_min));
        type_min.setId("2");
        SpinnerItem type_h = new SpinnerItem();
        type_h.setName(getString(R.string.list_timetype_h));
        type_h.setId("3");
        timeTypes.add(type_min);
        timeTypes.add(type_h);

        // Applies the dealer-type rules once the direction adapter exists, so that the
        // setSelection calls inside it have items to select.
        updateDealerPermission();
    }

    /**
     * 根据用户权限更新规则
     */
    private void updateDealerPermission() {
        // Uses the user's dealer type to decide whether the price field and the direction spinner
        // are editable. Types 4 and 5 can edit the price and, in normal mode only, the direction.
        // Type 2 can edit the price, has the direction locked, and is forced to sell outside
        // change mode. Any other type has the price field disabled. In change mode the direction
        // follows the listing's bsFlag, where 1 means buy and anything else means sell, and
        // hold-order mode selects sell.
        UserInfoBean bean = UserInfoManager.getUserBean(activity);

        if (bean.getDealerType() == 5 || bean.getDealerType() == 4) {
            tv_list_price.setEnabled(true);

            if (tradeType == TradeType.NormalTradeType) {
                setDirectionEnabled(true);
            } else {
                setDirectionEnabled(false);
            }

            if (tradeType == TradeType.ChangePublishListTradeType) {
                if(changePublishListBean != null){
                    if (changePublishListBean.getBsFlag() == 1){
                        list_list_direction.setSelection(DIRECTION_BUY);
                    } else {
                        list_list_direction.setSelection(DIRECTION_SELL);
                    }
                }
            } else {
                if (tradeType == TradeType.SelectedHoldOrderTradeType) {
                    list_list_direction.setSelection(DIRECTION_SELL);
                }
            }
        } else {
            if (bean.getDealerType() == 2) {
                setDirectionEnabled(false);
                tv_list_price.setEnabled(true);
                if (tradeType == TradeType.ChangePublishListTradeType) {
                    if(changePublishListBean != null) {
                        if (changePublishListBean.getBsFlag() == 1){
                            list_list_direction.setSelection(DIRECTION_BUY);
                        } else {
                            list_list_direction.setSelection(DIRECTION_SELL);
                        }
                    }
                } else {
                    list_list_direction.setSelection(DIRECTION_SELL);
                }
            } else {
                if (tradeType == TradeType.NormalTradeType) {
                    setDirectionEnabled(true);
                } else {
                    setDirectionEnabled(false);
                }
                tv_list_price.setEnabled(false);
                if (tradeType == TradeType.ChangePublishListTradeType) {
                    if(changePublishListBean != null){
                        if (changePublishListBean.getBsFlag() == 1){
                            list_list_direction.setSelection(DIRECTION_BUY);
                        } else {
                            list_list_direction.setSelection(DIRECTION_SELL);
                        }
                    }
                } else {
                    if (tradeType == TradeType.SelectedHoldOrderTradeType) {
                        list_list_direction.setSelection(DIRECTION_SELL);
                    }
                }
            }
        }
        // In every mode except normal, the commodity and the four parameter spinners are locked,
        // because their values come from the given hold order or listing.
        if (tradeType == TradeType.NormalTradeType) {
            setListingSpinnersEnabled(true);
            setCommodityEnabled(true);
        } else {
            setListingSpinnersEnabled(false);
            setCommodityEnabled(false);
        }
    }

    private void setSpinnerListeners() {
        // Every direction change rebuilds the commodity list from scratch.
        list_list_direction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadCommodityByDirection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        list_commodity_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The price is cleared so that the quote response for the new commodity can fill
                // in a fresh default.
                tv_list_price.setText("");
                onCommoditySelected();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A change to any of the four parameter spinners requests new quotes. While spinnerReady
        // is false the request is ignored.
        listing_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                requestFiveLevelPrice();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        listing_provenance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                requestFiveLevelPrice();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        listing_specification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                requestFiveLevelPrice();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        listing_storage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                requestFiveLevelPrice();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * A request is sent only when all five spinners have a selected item. The ids travel under the
     * keys ctid, stid, pid, bid and sid, and needSetDefaultPrice is set first so that the response
     * may set a default price. Any exception from an empty spinner is swallowed and no request is
     * sent.
     */
    private void requestFiveLevelPrice() {
        if (spinnerReady) {
            needSetDefaultPrice = true;

            try {
                SpinnerItem commodityItem = (SpinnerItem) commodityAdapter.getItem(list_commodity_name.getSelectedItemPosition());
                SpinnerItem specificationItem = (SpinnerItem) specificationAdapter.getItem(listing_specification.getSelectedItemPosition());
                SpinnerItem brandItem = (SpinnerItem) brandAdapter.getItem(listing_brand.getSelectedItemPosition());
                SpinnerItem provenanceItem = (SpinnerItem) provenanceAdapter.getItem(listing_provenance.getSelectedItemPosition());
                SpinnerItem storageItem = (SpinnerItem) storageAdapter.getItem(listing_storage.getSelectedItemPosition());

                if (commodityItem != null &&
                        specificationItem != null &&
                        brandItem != null &&
                        provenanceItem != null &&
                        storageItem != null) {

                    HashMap<String, Object> parameters = new HashMap<>();
                    parameters.put("ctid", commodityItem.getId());
                    parameters.put("stid", storageItem.getId());
                    parameters.put("pid", provenanceItem.getId());
                    parameters.put("bid", brandItem.getId());
                    parameters.put("sid", specificationItem.getId());

                    // The result is handled in onSuccess or onFailure, where the tag
                    // FIVE_LEVEL_PRICE_TAG leads to updateFiveLevelQuote.
                    marketListingModel.load5LevelQutationPrice(parameters);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 根据买入卖出加载品种、规格等
     *
     * @param position
     */
    private void loadCommodityByDirection(int position) {
        //清空数据，重新装入
        commodityItems.clear();
        // On the buy side no hold order applies, so selectedHoldOrderBean is cleared. Normal mode
        // lists every cached goods item for which getCommodityParameter returns a bean, and skips
        // the others. Change and hold-order modes list only their single bean, named as the goods
        // name plus " - " and the listId or holdId.
        if (position == DIRECTION_BUY) {// 买入
            selectedHoldOrderBean = null;
            insId = 1;

            if (tradeType == TradeType.NormalTradeType) { //普通挂牌
                setCommodityEnabled(true);
                setListingSpinnersEnabled(true);

                // The goods list is loaded once per fragment instance and reused on later
                // direction changes.
                if(goodsInfoList == null){
                    goodsInfoList = UserInfoManager.findGoodsData(activity);
                }

                for (GoodsInfoBean goodsInfo : goodsInfoList) {
                    GoodsParameterBean parameterBean =
                            publishListedModel.getCommodityParameter(activity, goodsInfo.getCtId());
                    if(parameterBean != null) {
                        SpinnerItem spinnerItem = new SpinnerItem();
                        spinnerItem.setId(goodsInfo.getCtId());
                        spinnerItem.setName(goodsInfo.getName());
                        commodityItems.add(spinnerItem);
                    }
                }

                commodityAdapter.setItems(commodityItems);
                commodityAdapter.notifyDataSetChanged();
                // setSelection(0) does not fire the item listener when position 0 is already
                // selected, so onCommoditySelected is called directly to make sure the parameter
                // spinners are filled.
                list_commodity_name.setSelection(0);
                onCommoditySelected();

            } else if (tradeType == TradeType.ChangePublishListTradeType) {
                SpinnerItem spinnerItem = new SpinnerItem();
                spinnerItem.setId(String.valueOf(changePublishListBean.getCtid()));
                spinnerItem.setListingInfoBean(changePublishListBean);
                GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(changePublishListBean.getCtid()));
                spinnerItem.setName(goodsInfoBean.getName() + " - " + String.valueOf(changePublishListBean.getListId()));
                commodityItems.add(spinnerItem);

                commodityAdapter.setItems(commodityItems);
                commodityAdapter.notifyDataSetChanged();
                list_commodity_name.setSelection(0);
                onCommoditySelected();
            } else {
                //持仓单
                SpinnerItem spinnerItem = new SpinnerItem();
                spinnerItem.setId(String.valueOf(inventoryOrderBean.getCtId()));
                spinnerItem.setMineInventoryHoldOrderBean(inventoryOrderBean);
                GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(inventoryOrderBean.getCtId()));
                spinnerItem.setName(goodsInfoBean.getName() + " - " + String.valueOf(inventoryOrderBean.getHoldId()));
                commodityItems.add(spinnerItem);

                commodityAdapter.setItems(commodityItems);
                commodityAdapter.notifyDataSetChanged();
                list_commodity_name.setSelection(0);
                onCommoditySelected();
            }

        } else {// 卖出
            // On the sell side the parameter values come from the chosen hold order or listing, so
            // the four parameter spinners are locked.
            setListingSpinnersEnabled(false);
            insId = 1;

            if (tradeType == TradeType.NormalTradeType) { //普通挂牌

                // In normal mode each holding order becomes one item. The item carries the order
                // itself and is named as the goods name plus " - " and the holdId.
                List<MineInventoryHoldOrderBean> orderBeans = UserInfoManager.getHoldingOrder(activity);
                List<Integer> cttps = new ArrayList<>();
                if (orderBeans != null && orderBeans.size() > 0) {

                    for (MineInventoryHoldOrderBean orderBean : orderBeans) {
                        if (!cttps.contains(orderBean.getCtId())) {
                            SpinnerItem spinnerItem = new SpinnerItem();
                            spinnerItem.setId(String.valueOf(orderBean.getCtId()));
                            spinnerItem.setMineInventoryHoldOrderBean(orderBean);
                            GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(orderBean.getCtId()));
                            spinnerItem.setName(goodsInfoBean.getName() + " - " + String.valueOf(orderBean.getHoldId()));
                            commodityItems.add(spinnerItem);
                        }
                    }

                    commodityAdapter.setItems(commodityItems);
                    commodityAdapter.notifyDataSetChanged();
                    list_commodity_name.setSelection(0);

                    // The first order is taken as the hold order before onCommoditySelected runs.
                    // The suggested price is then refreshed if a quote exists for that commodity.
                    selectedHoldOrderBean = commodityItems.get(0).getMineInventoryHoldOrderBean();
                    onCommoditySelected();
                    RealTimeQuoteBean bean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(selectedHoldOrderBean.getCtId()));
                    if (bean != null) {
                        updateSuggestPrice(bean);
                    }
                } else {
                    // With no holding orders, a toast is shown and all spinners are emptied,
                    // including the commodity spinner, so validateForm later blocks a sell
                    // submission.
                    activity.showToast("没有持牌单，无法挂卖出单");
                    clearSpinners();
                }
            } else if (tradeType == TradeType.SelectedHoldOrderTradeType) { //已选择持仓单
                //持仓单卖出
                SpinnerItem spinnerItem = new SpinnerItem();
                spinnerItem.setId(String.valueOf(inventoryOrderBean.getCtId()));
                spinnerItem.setMineInventoryHoldOrderBean(inventoryOrderBean);
                GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(inventoryOrderBean.getCtId()));
                spinnerItem.setName(goodsInfoBean.getName() + " - " + String.valueOf(inventoryOrderBean.getHoldId()));
                commodityItems.add(spinnerItem);

                commodityAdapter.setItems(commodityItems);
                commodityAdapter.notifyDataSetChanged();
                list_commodity_name.setSelection(0);
                onCommoditySelected();
                RealTimeQuoteBean bean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(inventoryOrderBean.getCtId()));
                if (bean != null) {
                    updateSuggestPrice(bean);
                }
            } else if (tradeType == TradeType.ChangePublishListTradeType) { // 修改挂单
                // In change mode the item carries the listing being changed, and
                // onCommoditySelected fills the quantity and parameters from it.
                SpinnerItem spinnerItem = new SpinnerItem();
                spinnerItem.setId(String.valueOf(changePublishListBean.getCtid()));
                spinnerItem.setListingInfoBean(changePublishListBean);
                GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(changePublishListBean.getCtid()));
                spinnerItem.setName(goodsInfoBean.getName() + " - " + String.valueOf(changePublishListBean.getListId()));
                commodityItems.add(spinnerItem);

                commodityAdapter.setItems(commodityItems);
                commodityAdapter.notifyDataSetChanged();
                list_commodity_name.setSelection(0);
                onCommoditySelected();
                RealTimeQuoteBean bean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(changePublishListBean.getCtid()));
                if (bean != null) {
                    updateSuggestPrice(bean);
                }
            }
        }
    }

    /**
     * 当选择了指定的合同时，填充规格、品牌等
     */
    private void onCommoditySelected() {
        // If no branch below finds a quote, this stays null and the updateSuggestPrice call at the
        // end does nothing.
        RealTimeQuoteBean realTimeQuoteBean = null; //参考点位

        if (list_list_direction.getSelectedItemPosition() == DIRECTION_BUY) {//买入-即期合同
            SpinnerItem contractItem = (SpinnerItem) list_commodity_name.getSelectedItem();
            // An empty commodity list clears the parameter spinners and returns early, so the
            // suggested price is left unchanged.
            if (contractItem == null) {
                clearSpinners();
                return;
            }
            realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(contractItem.getId());

            GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(contractItem.getId());
            // priceScale must change before the filter is installed again, because the filter
            // reads it on every keystroke.
            priceScale = goodsInfoBean.getMinPrScale(); //小数位数，挂牌用
            tv_list_price.setFilters(new InputFilter[]{decimalInputFilter});

            if (tradeType == TradeType.NormalTradeType) {
                //限制类型
                UserInfoBean bean = UserInfoManager.getUserBean(activity);
                if (bean.getDealerType() == 5 || bean.getDealerType() == 4) {
                } else if (bean.getDealerType() == 3) {
                }

                //填充商品参数
                GoodsParameterBean parameterBean = publishListedModel.getCommodityParameter(activity, contractItem.getId());
                // Fills all four parameter spinners with every entry available for the commodity,
                // then requests quotes for the first combination.
                fillSpinnersFromParameter(parameterBean);
            } else if(tradeType == TradeType.ChangePublishListTradeType){
                //填充数量
                tv_count.setText(AppUtils.formatDoubleWithDigits(changePublishListBean.getQty(), 0));
                if(contractItem != null && contractItem.getListingInfoBean() != null){
                    fillSpinnersFromBean(false,contractItem.getListingInfoBean());
                }else {
                    clearSpinners();
                }
            }


        } else {//卖出-持仓单

            // Sell listings reuse the parameters of an existing order or listing, so the spinners
            // stay locked here as well.
            setListingSpinnersEnabled(false);

            SpinnerItem spinnerItem = (SpinnerItem) list_commodity_name.getSelectedItem();

            if (spinnerItem != null) {
                if (tradeType == TradeType.NormalTradeType) { //普通挂牌
                    // The hold order stored in the item becomes the one submitted, and its
                    // parameters fill the spinners.
                    selectedHoldOrderBean = spinnerItem.getMineInventoryHoldOrderBean();
                    realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(selectedHoldOrderBean.getCtId()));
                    GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(selectedHoldOrderBean.getCtId()));

                    //限制类型
                    UserInfoBean bean = UserInfoManager.getUserBean(activity);
                    if (bean.getDealerType() == 5 || bean.getDealerType() == 4) {
                    } else if (bean.getDealerType() == 3) {
                    }

                    priceScale = goodsInfoBean.getMinPrScale(); //小数位数，挂牌用
                    tv_list_price.setFilters(new InputFilter[]{decimalInputFilter});

                    //填充商品参数
                    fillSpinnersFromBean(true,selectedHoldOrderBean);
                }else if (tradeType == TradeType.SelectedHoldOrderTradeType) { //已选择持仓单
                    if (spinnerItem != null && spinnerItem.getMineInventoryHoldOrderBean() != null) {
                        // If the item has no hold order, the parameter spinners are cleared
                        // instead, which later blocks submission.
                        selectedHoldOrderBean = spinnerItem.getMineInventoryHoldOrderBean();
                        realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(selectedHoldOrderBean.getCtId()));
                        GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(selectedHoldOrderBean.getCtId()));

                        //限制类型
                        UserInfoBean bean = UserInfoManager.getUserBean(activity);
                        if (bean.getDealerType() == 5 || bean.getDealerType() == 4) {
                        } else if (bean.getDealerType() == 3) {
                        }

                        priceScale = goodsInfoBean.getMinPrScale(); //小数位数，挂牌用
                        tv_list_price.setFilters(new InputFilter[]{decimalInputFilter});

                        //填充商品参数
                        fillSpinnersFromBean(true,spinnerItem.getMineInventoryHoldOrderBean());
                    } else {
                        clearSpinners();
                    }
                }else if(tradeType == TradeType.ChangePublishListTradeType) { // 修改挂单
                    //填充数量
                    tv_count.setText(AppUtils.formatDoubleWithDigits(changePublishListBean.getQty(), 0));
                    // The spinners are filled first; the quote lookup and priceScale are set only
                    // when the item carries a listing.
                    if(spinnerItem != null && spinnerItem.getListingInfoBean() != null){
                        fillSpinnersFromBean(false,spinnerItem.getListingInfoBean());

                        realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(spinnerItem.getListingInfoBean().getCtid()));

                        GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(spinnerItem.getListingInfoBean().getCtid()));
                        priceScale = goodsInfoBean.getMinPrScale(); //小数位数，挂牌用
                        tv_list_price.setFilters(new InputFilter[]{decimalInputFilter});
                    }else {
                        clearSpinners();
                    }
                }
            }
        }

        //更新参考点位
        updateSuggestPrice(realTimeQuoteBean);
    }

    /**
     * 更新参考点位
     *
     * @param realTimeQuoteBean
     */
    private void updateSuggestPrice(RealTimeQuoteBean realTimeQuoteBean) {
        // Works only when a quote exists and a specification is selected. It sets the suggested
        // price to N plus the four agio values, formatted to priceScale. Example: N 3200.5 with
        // agios 20, 0, -10 and 5 and priceScale 1 gives "3215.5". In change mode it also puts the
        // listing's original price back into the price field.
        try {
            if (realTimeQuoteBean != null) {
                if (listing_specification.getSelectedItemPosition() != -1) {
                    SpinnerItem specificationItem
                            = (SpinnerItem) specificationAdapter.getItem(listing_specification.getSelectedItemPosition());
                    SpinnerItem brandItem
                            = (SpinnerItem) brandAdapter.getItem(listing_brand.getSelectedItemPosition());
                    SpinnerItem provenanceItem
                            = (SpinnerItem) provenanceAdapter.getItem(listing_provenance.getSelectedItemPosition());
                    SpinnerItem storageItem
                            = (SpinnerItem) storageAdapter.getItem(listing_storage.getSelectedItemPosition());

                    double specificationAgio = specificationItem.getAgio();
                    double brandAgio = brandItem.getAgio();
                    double provenanceAgio = provenanceItem.getAgio();
                    double storageAgio = storageItem.getAgio();

                    double agio = specificationAgio + brandAgio + provenanceAgio + storageAgio;

                    UserInfoBean bean = UserInfoManager.getUserBean(activity);
                    if(tradeType == TradeType.ChangePublishListTradeType){
                        suggest_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + agio, priceScale));
                        tv_list_price.setText(AppUtils.formatDoubleWithDigits(changePublishListBean.getPrice(), priceScale));
                    }else {
                        if (bean.getDealerType() != 5 && bean.getDealerType() != 4 && bean.getDealerType() != 2) {
                            suggest_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + agio, priceScale));

                        } else {
                            suggest_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + agio, priceScale));

                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as an empty brand or storage spinner, is printed and leaves both
            // text fields unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Copies every brand, provenance, storage and specification entry into its spinner, keeping
     * the id as text and the agio for price sums, and selects the first entry of each.
     * spinnerReady stays false for the whole fill so that the listeners do not request quotes once
     * per spinner; one request follows at the end.
     */
    private void fillSpinnersFromParameter(GoodsParameterBean bean){
        spinnerReady = false;

        brandItems.clear();
        for(BrandBean b : bean.getBa()){
            SpinnerItem i = new SpinnerItem();
            i.setId(String.valueOf(b.getBid()));
            i.setName(b.getBname());
            i.setAgio(b.getBagio());
            brandItems.add(i);
        }
        brandAdapter.setItems(brandItems);
        brandAdapter.notifyDataSetChanged();
        listing_brand.setSelection(0);

        provenanceItems.clear();
        for(ProvenceBean b : bean.getPa()){
            SpinnerItem i = new SpinnerItem();
            i.setId(String.valueOf(b.getPid()));
            i.setName(b.getPname());
            i.setAgio(b.getPagio());
            provenanceItems.add(i);
        }
        provenanceAdapter.setItems(provenanceItems);
        provenanceAdapter.notifyDataSetChanged();
        listing_provenance.setSelection(0);

        storageItems.clear();
        for(StorageBean b : bean.getSta()){
            SpinnerItem i = new SpinnerItem();
            i.setId(String.valueOf(b.getStId()));
            i.setName(b.getStName());
            i.setAgio(b.getStAgio());
            storageItems.add(i);
        }
        storageAdapter.setItems(storageItems);
        storageAdapter.notifyDataSetChanged();
        listing_storage.setSelection(0);

        specificationItems.clear();
        for(SpecificationBean b : bean.getSa()){
            SpinnerItem i = new SpinnerItem();
            i.setId(String.valueOf(b.getSid()));
            i.setName(b.getSname());
            i.setAgio(b.getSagio());
            specificationItems.add(i);
        }
        specificationAdapter.setItems(specificationItems);
        specificationAdapter.notifyDataSetChanged();
        listing_specification.setSelection(0);

        spinnerReady = true;

        requestFiveLevelPrice(); //填充完毕后，请求五档行情
    }

    /**
     * The object must be a MineInventoryHoldOrderBean when isHoldOrder is true and a
     * ListingInfoBean otherwise; any other type fails the cast. Each spinner receives at most the
     * one entry whose id matches the bean. If no entry matches, that spinner stays empty, and both
     * the quote request and submission are then refused.
     */
    private void fillSpinnersFromBean(Boolean isHoldOrder,Object object){

        int bid = 0;int pid = 0; int sid = 0; int stid = 0;
        GoodsParameterBean bean = null;

        //持仓单
        if(isHoldOrder){

            MineInventoryHoldOrderBean holderBean = (MineInventoryHoldOrderBean)object;

            bean =
                    publishListedModel.getCommodityParameter(activity, String.valueOf(holderBean.getCtId()));

            bid = holderBean.getBid();
            pid = holderBean.getPid();
            sid = holderBean.getSid();
            stid = holderBean.getStid();

        }else { //挂单

            ListingInfoBean listingBean = (ListingInfoBean)object;

            bean =
                    publishListedModel.getCommodityParameter(activity,
                            String.valueOf(listingBean.getCtid()));

            bid = listingBean.getBid();
            pid = listingBean.getPid();
            sid = listingBean.getSid();
            stid = listingBean.getStid();

        }

        // This blocks the item listeners during the refill, as in fillSpinnersFromParameter.
        spinnerReady = false;
        brandItems.clear();
        for(BrandBean b : bean.getBa()){
            if(b.getBid() == bid) {
                SpinnerItem i = new SpinnerItem();
                i.setId(String.valueOf(b.getBid()));
                i.setName(b.getBname());
                i.setAgio(b.getBagio());
                brandItems.add(i);
                // The loop stops at the first matching id, so a duplicated id contributes only its
                // first entry.
                break;
            }
        }
        brandAdapter.setItems(brandItems);
        brandAdapter.notifyDataSetChanged();
        listing_brand.setSelection(0);

        provenanceItems.clear();
        for(ProvenceBean b : bean.getPa()){
            if(b.getPid() == pid) {
                SpinnerItem i = new SpinnerItem();
                i.setId(String.valueOf(b.getPid()));
                i.setName(b.getPname());
                i.setAgio(b.getPagio());
                provenanceItems.add(i);
                break;
            }
        }
        provenanceAdapter.setItems(provenanceItems);
        provenanceAdapter.notifyDataSetChanged();
        listing_provenance.setSelection(0);

        storageItems.clear();
        for(StorageBean b : bean.getSta()){
            if(b.getStId() == stid) {
                SpinnerItem i = new SpinnerItem();
                i.setId(String.valueOf(b.getStId()));
                i.setName(b.getStName());
                i.setAgio(b.getStAgio());
                storageItems.add(i);
                break;
            }
        }
        storageAdapter.setItems(storageItems);
        storageAdapter.notifyDataSetChanged();
        listing_storage.setSelection(0);

        specificationItems.clear();
        for(SpecificationBean b : bean.getSa()){
            if(b.getSid() == sid) {
                SpinnerItem i = new SpinnerItem();
                i.setId(String.valueOf(b.getSid()));
                i.setName(b.getSname());
                i.setAgio(b.getSagio());
                specificationItems.add(i);
                break;
            }
        }
        specificationAdapter.setItems(specificationItems);
        specificationAdapter.notifyDataSetChanged();
        listing_specification.setSelection(0);

        spinnerReady = true;

        // This single request reflects all four narrowed selections.
        requestFiveLevelPrice(); //填充完毕后，请求五档行情
    }

    /**
     * 清空规格、品牌等选择列表
     */
    private void clearSpinners() {
        // The adapters receive fresh empty lists, while the fragment's own item lists keep their
        // contents until the next fill clears them.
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

    private void setDirectionEnabled(boolean enable) {
        setSpinnerEnabled(list_list_direction, enable);
    }

    private void setCommodityEnabled(boolean enable) {
        setSpinnerEnabled(list_commodity_name, enable);
    }

    private void setListingSpinnersEnabled(boolean enable) {
        setSpinnerEnabled(listing_specification, enable);
        setSpinnerEnabled(listing_brand, enable);
        setSpinnerEnabled(listing_provenance, enable);
        setSpinnerEnabled(listing_storage, enable);
    }

    private void setSpinnerEnabled(Spinner spinner, boolean enable) {
        spinner.setEnabled(enable);
    }

    /**
     * 提交挂牌
     */
    private void submitListing() {
        // validateForm shows its own toasts and stops the submission. Past it, the loading dialog
        // stays open until onSuccess or onFailure, or until the null check below hides it.
        if (validateForm()) {
            activity.showLoadingDialog();

            SpinnerItem commodityItem = (SpinnerItem) list_commodity_name.getSelectedItem();
            SpinnerItem specificationItem = (SpinnerItem) listing_specification.getSelectedItem();
            SpinnerItem brandItem = (SpinnerItem) listing_brand.getSelectedItem();
            SpinnerItem provenanceItem = (SpinnerItem) listing_provenance.getSelectedItem();
            SpinnerItem storageItem = (SpinnerItem) listing_storage.getSelectedItem();

            PublishListBean publishListBean = new PublishListBean();
            // If no commodity is selected, ctId is left unset. The null check below then rejects
            // the submission anyway.
            if (commodityItem != null) {
                publishListBean.setCtId(AppUtils.toInt(commodityItem.getId()));
            }
            if (list_list_direction.getSelectedItemPosition() == DIRECTION_BUY) { //挂牌方向
                publishListBean.setBsflag(1);
            } else {
                publishListBean.setBsflag(2);
            }
            UserInfoManager.getUserBean(activity);

            // Storage is part of this check too.
            if (commodityItem == null || specificationItem == null || brandItem == null ||
                    provenanceItem == null || storageItem == null) {
                activity.hideLoadingDialog();
                activity.showToast("挂牌四要素信息有误，无法提交");
            } else {
                publishListBean.setDid(UserInfoManager.getUserBean(activity).getDid());
                publishListBean.setBid(AppUtils.toInt(brandItem.getId()));
                publishListBean.setStId(AppUtils.toInt(storageItem.getId()));
                publishListBean.setSid(AppUtils.toInt(specificationItem.getId()));
                publishListBean.setPid(AppUtils.toInt(provenanceItem.getId()));
                // The price range, bargain type and quantity type are fixed values. The expiry is
                // sent as minutes: 24 * 60 gives "1440".
                publishListBean.setPriceMax(0);
                publishListBean.setPriceMin(0);
                // The price and quantity are parsed from the text fields as they stand, after the
                // filter and the steppers have limited what they can contain.
                publishListBean.setPrice(AppUtils.toDouble(tv_list_price.getText().toString()));
                publishListBean.setQty(AppUtils.toDouble(tv_count.getText().toString()));
                publishListBean.setBgType(0);
                publishListBean.setQtType(1);
                publishListBean.setExTime(String.valueOf(24 * 60)); //1天

                publishListBean.setInsid(insId);

                //修改单
                if(tradeType == TradeType.ChangePublishListTradeType) {
                    // A change reuses the listing's id, and it copies the listing's own qtType and
                    // status, which replaces the fixed qtType of 1. A successful change is
                    // answered with the CHANGE_Mode_Tag, and onSuccess then navigates back.
                    publishListBean.setListId(changePublishListBean.getListId());
                    publishListBean.setQtType(changePublishListBean.getQtType());
                    publishListBean.setStatus(changePublishListBean.getStatus());

                    publishListedModel.changeListedMode(publishListBean);
                }else { //发布单
                    // A holdId is attached in hold-order mode and for sells in normal mode. It
                    // comes from selectedHoldOrderBean, which loadCommodityByDirection and
                    // onCommoditySelected set on the sell side.
                    if (tradeType == TradeType.SelectedHoldOrderTradeType) {
                        publishListBean.setHoldId(selectedHoldOrderBean.getHoldId());
                    }else if(tradeType == TradeType.NormalTradeType) {
                        if (list_list_direction.getSelectedItemPosition() == DIRECTION_SELL){
                            publishListBean.setHoldId(selectedHoldOrderBean.getHoldId());
                        }
                    }

                    publishListedModel.publishListedMode(publishListBean);
                }
            }
        }
    }

    /**
     * The sell check and the quantity/price checks are independent, so a single call can show more
     * than one toast. The price is checked only once the quantity is non-empty and not exactly
     * "0".
     */
    private boolean validateForm() {
        boolean result = true;

        if (list_list_direction.getSelectedItemPosition() == DIRECTION_SELL) {
            SpinnerItem spinnerItem = (SpinnerItem) list_commodity_name.getSelectedItem();
            if (spinnerItem == null || list_commodity_name.getCount() == 0) {
                activity.showToast("没有持牌单，无法挂卖出单");
                result = false;
            }
        }

        if (tv_count.getText().toString().isEmpty()) {
            result = false;
            activity.showToast("请输入数量");
        } else {
            // Only the exact text "0" counts as zero here. The steppers themselves never produce a
            // value below 1 from a non-empty field.
            if (tv_count.getText().toString().equals("0")) {
                result = false;
                activity.showToast("输入的数量不能为 0");
            } else {
                if (tv_list_price.getText().toString().isEmpty()) {
                    result = false;
                    activity.showToast("请输入价格");
                }
            }
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        // Each stepper id maps to adding or subtracting its amount. The suggested-price button
        // opens the parameter page instead.
        switch (v.getId()) {
            case R.id.btn_subtract_1:
                subtractCount(1);
                break;
            case R.id.btn_add_1:
                addCount(1);
                break;
            case R.id.btn_subtract_100:
                subtractCount(100);
                break;
            case R.id.btn_subtract_10:
                subtractCount(10);
                break;
            case R.id.btn_add_10:
                addCount(10);
                break;
            case R.id.btn_add_100:
                addCount(100);
                break;
            case R.id.suggest_price_btn:
                // Without a selected commodity, only a toast is shown. Otherwise the page receives
                // JSON of the commodity's four full parameter lists and of the current quote and
                // selected ids.
                if (list_commodity_name.getSelectedItemPosition() != -1) {

                    SpinnerItem commodityItem = (SpinnerItem) list_commodity_name.getSelectedItem();
                    SpinnerItem specificationItem = (SpinnerItem) specificationAdapter.getItem(listing_specification.getSelectedItemPosition());
                    SpinnerItem brandItem = (SpinnerItem) brandAdapter.getItem(listing_brand.getSelectedItemPosition());
                    SpinnerItem provenanceItem = (SpinnerItem) provenanceAdapter.getItem(listing_provenance.getSelectedItemPosition());
                    SpinnerItem storageItem = (SpinnerItem) storageAdapter.getItem(listing_storage.getSelectedItemPosition());


                    GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(commodityItem.getId()));

                    GoodsParameterBean goodsParameterBean = publishListedModel.getCommodityParameter(activity, commodityItem.getId());

                    RealTimeQuoteBean realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(commodityItem.getId()));

                    HashMap<String, Object> pp = new HashMap<>();
                    pp.put("ba", goodsParameterBean.getBa());
                    pp.put("sa", goodsParameterBean.getSa());
                    pp.put("pa", goodsParameterBean.getPa());
                    pp.put("sta", goodsParameterBean.getSta());

                    HashMap<String, Object> p = new HashMap<>();
                    p.put("id", goodsInfoBean.getCtId());
                    p.put("symbol", goodsInfoBean.getSymbol());
                    p.put("price", realTimeQuoteBean.getN()); //参考点位
                    // The spinner item ids must be numeric strings, because Integer.valueOf throws
                    // on anything else.
                    p.put("bid", Integer.valueOf(brandItem.getId())); //品牌
                    p.put("sid", Integer.valueOf(specificationItem.getId())); //规格
                    p.put("pid", Integer.valueOf(provenanceItem.getId())); //产地
                    p.put("stid", Integer.valueOf(storageItem.getId())); //库存

                    Gson gson = new Gson();

                    Bundle bundle = new Bundle();
                    String url = "file:///android_asset/show.html";
                    bundle.putString("url", url); //需要加载的URL
                    bundle.putString("title", "参考报价标准");
                    bundle.putString("parameters", gson.toJson(pp)); //传递的参数
                    bundle.putString("price", gson.toJson(p)); //传递的参数

                    Intent intent = new Intent();
                    // Request code 1 is what onActivityResult checks in order to skip the next
                    // reload in onResume.
                    intent.setClass(activity, ParameterActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,1);
                } else {
                    activity.showToast("无法查看详细信息");
                }
                break;
        }
    }

    /**
     * An empty field becomes the step itself; otherwise the step is added to the parsed count.
     * Example: "5" with +10 becomes "15".
     */
    private void addCount(int i) {
        if (tv_count.getText().toString().isEmpty()) {
            tv_count.setText(String.valueOf(i));
        } else {
            int count = AppUtils.toInt(tv_count.getText().toString());
            tv_count.setText(String.valueOf(count + i));
        }
    }

    /**
     * An empty field becomes the step itself, and any result at or below 0 becomes 1. Example:
     * "15" with -10 gives "5", while "10" with -10 gives "1".
     */
    private void subtractCount(int i) {
        if (tv_count.getText().toString().isEmpty()) {
            tv_count.setText(String.valueOf(i));
        } else {
            int count = AppUtils.toInt(tv_count.getText().toString());
            if (count - i > 0) {
                tv_count.setText(String.valueOf(count - i));
            } else {
                tv_count.setText(String.valueOf(1));
            }
        }
    }

    @Override
    public void onPageReady() {
        super.onPageReady();

        // The permissions are applied again. If a commodity is selected its details are refreshed;
        // otherwise a sell-side list is rebuilt when holding orders exist.
        updateDealerPermission();

        if (list_commodity_name.getSelectedItemPosition() != -1) {
            onCommoditySelected();
        } else {
            if (UserInfoManager.getHoldingOrder(activity).size() > 0) {
                if (list_list_direction.getSelectedItemPosition() == DIRECTION_SELL) {
                    loadCommodityByDirection(DIRECTION_SELL);
                }
            }
        }
    }

    /**
     * The quantities are formatted with 0 decimals and the prices with the commodity's minimum
     * scale, or 2 when no commodity is selected.
     */
    private void updateFiveLevelQuote(FiveLevelBean fiveLevelBean) {
        SpinnerItem commodityItem
                = (SpinnerItem) commodityAdapter.getItem(list_commodity_name.getSelectedItemPosition());
        int priceDecimalCount = 2;
        if (commodityItem != null) {
            GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(commodityItem.getId()));
            priceDecimalCount = goodsInfoBean.getMinPrScale();
        }

        for (int i = 0; i < priceViews.size(); i++) {
            // Every row is reset to "--" first, so levels left over from a previous commodity or a
            // shorter list do not remain on screen.
            priceViews.get(i).setText("--");
            quantityViews.get(i).setText("--");
        }

        if (fiveLevelBean != null) {
            List<ListingSum> buyListings = fiveLevelBean.getBlsList();
            // Buy levels fill rows 0–4 and sell levels fill rows 5–9, so each side is expected to
            // hold at most five entries.
            for (int i = 0; i < buyListings.size(); i++) {
                ListingSum listingSum = buyListings.get(i);
                priceViews.get(i).setText(AppUtils.formatDoubleWithDigits(listingSum.getPrice(), priceDecimalCount));
                quantityViews.get(i).setText(AppUtils.formatDoubleWithDigits(listingSum.getQty(), 0));
            }

            List<ListingSum> sellListings = fiveLevelBean.getSlsList();
            for (int i = 0; i < sellListings.size(); i++) {
                ListingSum listingSum = sellListings.get(i);
                priceViews.get(i + 5).setText(AppUtils.formatDoubleWithDigits(listingSum.getPrice(), priceDecimalCount));
                quantityViews.get(i + 5).setText(AppUtils.formatDoubleWithDigits(listingSum.getQty(), 0));
            }
        }

        /**
         * 默认价格赋值
         */
        int specificationItemPosition = listing_specification.getSelectedItemPosition();
        // A default price is written only once after each request, only when a specification is
        // selected, and never in change mode. It uses the first buy level for a buy and the first
        // sell level for a sell; with no level on that side it uses the quote's N plus the four
        // agio values. Example: buying with a first buy price of 4980 and scale 0 sets "4980".
        try {
            //已经初始化完成
            if (specificationItemPosition != -1 && tradeType != TradeType.ChangePublishListTradeType) {
                if (list_list_direction.getSelectedItemPosition() == DIRECTION_BUY) {//买入
                    if (fiveLevelBean != null && fiveLevelBean.getBlsList().size() > 0) {

                        if(needSetDefaultPrice) {
                            ListingSum buyListing = fiveLevelBean.getBlsList().get(0);
                            tv_list_price.setText(AppUtils.formatDoubleWithDigits(buyListing.getPrice(), priceDecimalCount));
                            // Clearing the flag keeps later quote refreshes from overwriting the
                            // price until another requestFiveLevelPrice call sets it again.
                            needSetDefaultPrice = false;
                        }

                    } else {
                        SpinnerItem specificationItem
                                = (SpinnerItem) specificationAdapter.getItem(listing_specification.getSelectedItemPosition());
                        SpinnerItem brandItem
                                = (SpinnerItem) brandAdapter.getItem(listing_brand.getSelectedItemPosition());
                        SpinnerItem provenanceItem
                                = (SpinnerItem) provenanceAdapter.getItem(listing_provenance.getSelectedItemPosition());
                        SpinnerItem storageItem
                                = (SpinnerItem) storageAdapter.getItem(listing_storage.getSelectedItemPosition());

                        double specificationAgio = specificationItem.getAgio();
                        double brandAgio = brandItem.getAgio();
                        double provenanceAgio = provenanceItem.getAgio();
                        double storageAgio = storageItem.getAgio();

                        double agio = specificationAgio + brandAgio + provenanceAgio + storageAgio;

                        RealTimeQuoteBean realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(commodityItem.getId()));
                        if(needSetDefaultPrice) {
                            tv_list_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + agio, priceDecimalCount));
                            needSetDefaultPrice = false;
                        }

                    }
                } else {//卖出
                    if (fiveLevelBean != null && fiveLevelBean.getSlsList().size() > 0) {

                        if(needSetDefaultPrice) {
                            ListingSum sellListing = fiveLevelBean.getSlsList().get(0);
                            tv_list_price.setText(AppUtils.formatDoubleWithDigits(sellListing.getPrice(), priceDecimalCount));
                            needSetDefaultPrice = false;
                        }

                    } else {
                        SpinnerItem specificationItem
                                = (SpinnerItem) specificationAdapter.getItem(listing_specification.getSelectedItemPosition());
                        SpinnerItem brandItem
                                = (SpinnerItem) brandAdapter.getItem(listing_brand.getSelectedItemPosition());
                        SpinnerItem provenanceItem
                                = (SpinnerItem) provenanceAdapter.getItem(listing_provenance.getSelectedItemPosition());
                        SpinnerItem storageItem
                                = (SpinnerItem) storageAdapter.getItem(listing_storage.getSelectedItemPosition());

                        double specificationAgio = specificationItem.getAgio();
                        double brandAgio = brandItem.getAgio();
                        double provenanceAgio = provenanceItem.getAgio();
                        double storageAgio = storageItem.getAgio();

                        double agio = specificationAgio + brandAgio + provenanceAgio + storageAgio;

                        RealTimeQuoteBean realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(commodityItem.getId()));


                        if(needSetDefaultPrice) {
                            tv_list_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + agio, priceDecimalCount));
                            needSetDefaultPrice = false;
                        }
                    }
                }
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onSuccess(BDBean responseDict, String tag) {
        // The loading dialog is hidden for every tag, including quote responses. A successful
        // publish keeps the form open, while a successful change navigates back.
        activity.hideLoadingDialog();
        if(tag.equals("PUSH_Mode_Tag")){
            activity.showToast("发布挂牌成功");
        }else if(tag.equals("CHANGE_Mode_Tag")){
            activity.showToast("修改挂牌信息成功");
            activity.backClick();
        }else if(tag.equals("FIVE_LEVEL_PRICE_TAG")){
            updateFiveLevelQuote((FiveLevelBean) responseDict);
        }
    }

    @Override
    public void onFailure(String errorMessage, String tag) {
        // For publish and change failures, the server message is shown when present, otherwise a
        // fixed text. A quote failure clears the order book by passing null.
        activity.hideLoadingDialog();
        if(tag.equals("PUSH_Mode_Tag")){
            if(errorMessage != null){
                activity.showToast(errorMessage);
            }else {
                activity.showToast("发布挂牌失败");
            }

        }else if(tag.equals("CHANGE_Mode_Tag")){
            if(errorMessage != null){
                activity.showToast(errorMessage);
            }else {
                activity.showToast("修改挂牌信息失败");
            }
        }else if(tag.equals("FIVE_LEVEL_PRICE_TAG")){
            updateFiveLevelQuote((FiveLevelBean) null);
        }
    }

    /**
     * 修改挂单
     * @param changeListingInfo
     */
    public void onChangeListingInfo(ChangeListingInfoBean changeListingInfo) {

        // Lets only one listing-change check wait at a time, and pushes that arrive during the
        // wait are dropped. After one second on the main thread, quotes are reloaded only if the
        // pushed listing's contract, storage, provenance, specification and brand ids all equal
        // the current selection.
        if(spinnerReady && pendingListingChange) {

            pendingListingChange = false;

            // Observable.timer emits once after the delay, and observeOn moves that emission to
            // the main thread so that the views can be read safely.
            Observable.timer(1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {

                        @Override
                        public void call(Object o) {
                            onTick((Long) o);
                        }

                        public void onTick(Long aLong) {
                            try {
                                SpinnerItem commodityItem = (SpinnerItem) commodityAdapter.getItem(list_commodity_name.getSelectedItemPosition());
                                SpinnerItem specificationItem = (SpinnerItem) specificationAdapter.getItem(listing_specification.getSelectedItemPosition());
                                SpinnerItem brandItem = (SpinnerItem) brandAdapter.getItem(listing_brand.getSelectedItemPosition());
                                SpinnerItem provenanceItem = (SpinnerItem) provenanceAdapter.getItem(listing_provenance.getSelectedItemPosition());
                                SpinnerItem storageItem = (SpinnerItem) storageAdapter.getItem(listing_storage.getSelectedItemPosition());

                                if (commodityItem != null &&
                                        specificationItem != null &&
                                        brandItem != null &&
                                        provenanceItem != null &&
                                        storageItem != null &&
                                        changeListingInfo.getListing().getContractId() == AppUtils.toInt(commodityItem.getId()) &&
                                        changeListingInfo.getListing().getStorageId() == AppUtils.toInt(storageItem.getId()) &&
                                        changeListingInfo.getListing().getProvenanceId() == AppUtils.toInt(provenanceItem.getId()) &&
                                        changeListingInfo.getListing().getSpecificationId() == AppUtils.toInt(specificationItem.getId()) &&
                                        changeListingInfo.getListing().getBrandId() == AppUtils.toInt(brandItem.getId())) {

                                    reloadQuoteAfterChange(changeListingInfo);
                                }
                            }catch (Exception e){

                            }
                            // The gate reopens even when the comparison throws, for example
                            // because a spinner is empty.
                            pendingListingChange = true;
                        }
                    });

        }
    }

    private void reloadQuoteAfterChange(ChangeListingInfoBean changeListingInfo){
        // Requests quotes with the ids from the push, which match the selection because of the
        // check in onChangeListingInfo. needSetDefaultPrice is not set here, so a price that has
        // already been set by default stays as it is.
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("ctid", changeListingInfo.getListing().getContractId());
        parameters.put("stid", changeListingInfo.getListing().getStorageId());
        parameters.put("pid", changeListingInfo.getListing().getProvenanceId());
        parameters.put("bid", changeListingInfo.getListing().getBrandId());
        parameters.put("sid", changeListingInfo.getListing().getSpecificationId());

        marketListingModel.load5LevelQutationPrice(parameters);

        pendingListingChange = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        // Only a return from the parameter page, opened with request code 1, skips the next
        // onResume reload, whatever its resultCode. This keeps the user's selections from being
        // rebuilt.
        if(requestCode == 1){
            reloadOnResume = false;
        }

    }

    @Override
    public void onBackClick() {
        // Back is handled by finishing the top entry of ActivityStack.
        ActivityStack.getInstance().finishTop();
    }
}
