/*
 * Shows one market listing order and lets the user take it. onCreate lays out the screen and has
 * ButterKnife bind the views. initValue then reads the listing from the intent, looks up its goods
 * data, registers a websocket listener, creates the models and binds the listing, its parameters
 * and its price; after that, initViews wires the buttons and orders the order-book views. Model
 * replies come back through onSuccess and onFailure, told apart by tag string. Websocket pushes
 * either reprice listings that follow the live quote, or report changes to this listing that
 * update its quantity, close the screen or reload it. Taking a listing runs from the button click,
 * through optional stock checks, ListingPopup and ListingDetailPopup, to a request sent through
 * delistModel.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.viewController;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.DelistingMarketOrderBean;
import com.solrevik.newtradingmode.common.util.AndroidUiUtils;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.chartMode.viewController.QuoteDetailActivity;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.FiveLevelBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingSum;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.marketListingMode.callback.DelistingOrderHandler;
import com.solrevik.newtradingmode.mode.marketListingMode.callback.DelistingOrderListener;
import com.solrevik.newtradingmode.mode.marketListingMode.model.MarketListingModel;
import com.solrevik.newtradingmode.mode.marketListingMode.popup.ListingDetailPopup;
import com.solrevik.newtradingmode.mode.marketListingMode.popup.ListingEntryPopup;
import com.solrevik.newtradingmode.mode.marketListingMode.popup.ListingPopup;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseCommodityMaketQuotationModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.model.DeListMarketListingOrderModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description: 挂牌详情页
 */
public class ListingDetailActivity extends NTActivity implements DelistingOrderHandler, DelistingOrderListener, BaseModel.ResposeOnListener {
    /**
     * Intent extra key; initValue expects a serialized ListingInfoBean under it and cannot
     * continue without one.
     */
    public static final String SELECTED_GOODS_KEY = "SelectedGoodsKey";

    @InjectView(R.id.list_person)
    TextView list_person;
    @InjectView(R.id.list_direction)
    TextView list_direction;
    @InjectView(R.id.list_list_name)
    TextView list_list_name;
    @InjectView(R.id.list_id)
    TextView list_id;
    @InjectView(R.id.list_list_price)
    TextView list_list_price;
    @InjectView(R.id.list_list_specification)
    TextView list_list_specification;
    @InjectView(R.id.list_list_brand)
    TextView list_list_brand;
    @InjectView(R.id.list_list_provence)
    TextView list_list_provence;
    @InjectView(R.id.list_trade_storage)
    TextView list_trade_storage;
    @InjectView(R.id.list_list_num)
    TextView list_list_num;

    @InjectView(R.id.list_buy)
    Button listBuy;

    @InjectView(R.id.qutation_chart)
    Button qutationChart;
    @InjectView(R.id.fenqi_line)
    View fenqi_line;

    @InjectView(R.id.price_type)
    TextView price_type;
    @InjectView(R.id.insid_type)
    TextView insid_type;
    @InjectView(R.id.list_list_name_type)
    TextView list_list_name_type;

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
    @InjectView(R.id.fiveLevelLine)
    View fiveLevelLine;

    /**
     * Used only synchronously, for getCommodityParameter in bindGoodsParameters, so unlike the
     * other models it gets no response listener.
     */
    BaseCommodityMaketQuotationModel quotationModel;
    /**
     * Sends both the order-book request and the single-listing reload; both replies are handled in
     * onSuccess.
     */
    private MarketListingModel marketListingModel;
    private DeListMarketListingOrderModel delistModel;
    private MineListingOrderModel mineListingModel;

    ListingInfoBean listingInfo;    // 挂牌实体
    GoodsInfoBean goodsInfo;    // 商品参数
    /**
     * Set from the listing's bid, provence id, stid and sid in bindGoodsParameters; any of them
     * may be null when its lookup finds nothing.
     */
    BrandBean brand;
    ProvenceBean provence;
    StorageBean storage;
    SpecificationBean specification;

    private double totalAgio = 0.0; // 商品总升贴水
    private double netHoldingQty = 0.0; // 净持仓量② = 持仓量 - 借货量

    /**
     * Holds the last ListingPopup opened by openBuyDialog; websocket price updates and listing
     * reloads push the new price into it.
     */
    ListingPopup buyDialog;
    ListingEntryPopup sellDialog;

    /**
     * Filled in initViews. Indexes 0 to 4 hold buy levels 1 to 5 and indexes 5 to 9 hold sell
     * levels 1 to 5, the layout that showFiveLevel relies on.
     */
    private List<TextView> priceViews;
    private List<TextView> quantityViews;
    /**
     * Decimal places for order-book prices, taken once in initValue from the goods' minimum price
     * scale.
     */
    private int priceScale;

    /**
     * setContentView comes before ButterKnife.inject so the injector finds every view, and
     * initValue fills the views before initViews attaches the listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_detail_info);
        setTitle(getString(R.string.listing_detail_title));
        ButterKnife.inject(this);
        setBackButton();

        initValue();
        initViews();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initValue() {

        // Both the intent extra and a goods entry for the listing's ctid must exist, because
        // goodsInfo is used on the next line without a check.
        listingInfo = (ListingInfoBean) getIntent().getExtras().getSerializable(SELECTED_GOODS_KEY);
        goodsInfo = (GoodsInfoBean) UserInfoManager.findGoodsData2(this).get(String.valueOf(listingInfo.getCtid()));
        priceScale = goodsInfo.getMinPrScale();

        // 添加WebScket监听
        setWebsocketReceiveMessageOnListener(new WebSocketMessageListener() {
            @Override
            public void onMessage(int requestType, List<String> responeList) {
                // Any of these four request types triggers a refresh. The list content itself is
                // not read; the new quote is taken from the quotes UserInfoManager has stored for
                // the listing's ctid.
                if (requestType == 1 || requestType == 3 || requestType == 11 || requestType == 13) {
                    // Only listings with qtType 0 follow the live quote; the price of any other
                    // listing is not changed here.
                    if (listingInfo.getQtType() == 0) {
                        RealTimeQuoteBean quoteInfo = (RealTimeQuoteBean) UserInfoManager.findRealTimeQuoteData2(ListingDetailActivity.this).get(String.valueOf(listingInfo.getCtid()));
                        if (quoteInfo != null) {
                            // Same formula as bindGoodsParameters: quote N plus totalAgio plus the
                            // listing's own agio. For example, 3000 + 20 + (-5) gives 3015, which
                            // is then formatted to the minimum price scale.
                            list_list_price.setText(AppUtils.formatDoubleWithDigits(quoteInfo.getN() + totalAgio + listingInfo.getAgio(), goodsInfo.getMinPrScale()));
                            if (buyDialog != null) {
                                // The dialog gets the value parsed back from the formatted text,
                                // so it works with the same figure the screen shows. A buy dialog
                                // takes precedence; the sell dialog is updated only when no buy
                                // dialog exists.
                                buyDialog.setPrice(AppUtils.toDouble(list_list_price.getText().toString()));
                                buyDialog.refreshPriceText();
                            } else if (sellDialog != null) {
                                sellDialog.setPrice(AppUtils.toDouble(list_list_price.getText().toString()));
                                sellDialog.updatePriceField();
                            }
                        }
                    }
                }
            }

            @Override
            public void onMessage(int requestType, String respone) {
                // An empty 15263 push is dropped before parsing; pushes with other request types
                // fall through both checks and are ignored.
                if (requestType == 15263 && (respone == null || respone.isEmpty()))
                    return;
                if (requestType == 15263) {
                    ChangeListingInfoOutBean changeListingOutBean;
                    // A push that is not valid JSON for ChangeListingInfoOutBean is dropped
                    // instead of throwing out of the listener.
                    try {
                        changeListingOutBean = new Gson().fromJson(respone, ChangeListingInfoOutBean.class);
                    } catch (JsonParseException e) {
                        return;
                    }
                    if (changeListingOutBean == null || changeListingOutBean.getNo() == null || changeListingOutBean.getNo().isEmpty()) {
                        return;
                    }
                    // Only the first entry of getNo() is used; a malformed push or an empty list is
                    // dropped above.
                    onListingChanged((ChangeListingInfoBean) changeListingOutBean.getNo().get(0));
                }
            }
        });

        // All three listening models report to this activity's onSuccess and onFailure, so only
        // the tag strings keep their replies apart.
        mineListingModel = new MineListingOrderModel(this);
        mineListingModel.setResposeOnListener(this);
        delistModel = new DeListMarketListingOrderModel(this);
        delistModel.setResposeOnListener(this);
        quotationModel = new BaseCommodityMaketQuotationModel(this);
        marketListingModel = new MarketListingModel(this);
        marketListingModel.setResposeOnListener(this);


        // Both calls need listingInfo and goodsInfo from above. bindGoodsParameters also sets
        // totalAgio, which the websocket listener reads for every later price update.
        bindListingInfo();
        bindGoodsParameters();


        // The order book is requested only for a logged-in user; otherwise the whole section is
        // hidden. onResume repeats this check and request each time the screen comes back.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("stockid", listingInfo.getStockid());
        if (isLogin()) {
            marketListingModel.load5LevelQutationPrice(params);
        } else {
            fiveLevelLine.setVisibility(View.GONE);
        }
    }

    private void bindListingInfo() {
        // Shows only the first five characters of the account; an account shorter than five
        // characters is shown whole.
        list_person.setText(String.valueOf(listingInfo.getAcc()).substring(0, Math.min(5, String.valueOf(listingInfo.getAcc()).length())));
        // bsFlag 1 is shown as the buy direction, and every other value as sell.
        list_direction.setText(listingInfo.getBsFlag() == 1 ? getResString(R.string.list_listed_direction_buy) : getResString(R.string.list_listed_direction_sell));
        list_list_name.setText(goodsInfo.getName());
        list_id.setText(String.valueOf(listingInfo.getListId()));
        list_list_num.setText(AppUtils.formatDoubleWithDigits(listingInfo.getQty(), 0));
        // fenqi_line is hidden on every bind, including the rebind after a reload.
        fenqi_line.setVisibility(View.GONE);
    }

    /**
     * Reacts to a pushed change and ignores changes for any other listing id. Change type 1 with
     * quantity 0 and change type 3 both close the screen with a toast, and type 1 with quantity
     * left only updates the count. Any other type reloads this listing by id; the reply arrives in
     * onSuccess or onFailure, which also hide the loading dialog shown here.
     */
    public void onListingChanged(ChangeListingInfoBean changeListingInfoBean) {
        // 更新挂牌单
        if (changeListingInfoBean.getListid() == listingInfo.getListId()) {

            if (changeListingInfoBean.getChangeType() == 1) {    // 摘牌
                if (changeListingInfoBean.getQty() == 0) {   // 单子数量被摘完
                    showToast("挂牌单数量已被摘完");
                    backClick();
                } else {    // 更新单子数量
                    // The new quantity is stored in listingInfo as well, so popups opened
                    // afterwards get the updated bean.
                    listingInfo.setQty(changeListingInfoBean.getQty());
                    list_list_num.setText(AppUtils.formatDoubleWithDigits(listingInfo.getQty(), 0));
                }
            } else if (changeListingInfoBean.getChangeType() == 3) { // 撤单
                showToast("挂牌单已撤销");
                backClick();
            } else {    // 更新单子参数
                showLoadingDialog();
                // 查询单个挂牌单详情
                HashMap<String, Object> params = new HashMap<String, Object>();
                // The request takes a list of listing ids; here it holds just this one.
                ArrayList<Integer> listid = new ArrayList<>();
                listid.add(listingInfo.getListId());
                params.put("listid", listid);
                marketListingModel.loadMarketListingData(params);
            }
        }
    }

    /**
     * Resolves the names of the listing's brand, storage, provence and specification, and computes
     * the shown price. Without parameter data for the goods, the four text fields and totalAgio
     * are left as they were.
     */
    private void bindGoodsParameters() {
        GoodsParameterBean goodsParameterBean = quotationModel.getCommodityParameter(this, String.valueOf(listingInfo.getCtid()));
        if (goodsParameterBean != null) {

            brand = goodsParameterBean.findBrandBean(listingInfo.getBid());
            storage = goodsParameterBean.findStorageBean(listingInfo.getStid());
            provence = goodsParameterBean.findProvenceBean(listingInfo.getPid());
            specification = goodsParameterBean.findSpecificationBean(listingInfo.getSid());

            // If any one of the four lookups fails, all four fields show the raw ids instead, and
            // totalAgio is not touched.
            if (brand != null && storage != null && provence != null && specification != null) {
                list_list_specification.setText(specification.getSname());
                list_list_brand.setText(brand.getBname());
                list_list_provence.setText(provence.getPname());
                list_trade_storage.setText(storage.getStName());
                // totalAgio is assigned, not added to, so it is the sum of these four only; for
                // example, 10 + 5 + 0 + 5 gives 20.
                totalAgio = brand.getBagio() + provence.getPagio() + specification.getSagio() + storage.getStAgio();
            } else {
                list_list_specification.setText(String.valueOf(listingInfo.getSid()));
                list_list_brand.setText(String.valueOf(listingInfo.getBid()));
                list_list_provence.setText(String.valueOf(listingInfo.getPid()));
                list_trade_storage.setText(String.valueOf(listingInfo.getStid()));
            }

        }

        // When no quote is stored for the ctid, the price text is left unchanged.
        if (listingInfo.getQtType() == 0) {
            RealTimeQuoteBean quoteInfo = (RealTimeQuoteBean) UserInfoManager.findRealTimeQuoteData2(this).get(String.valueOf(listingInfo.getCtid()));
            if (quoteInfo != null) {
                list_list_price.setText(AppUtils.formatDoubleWithDigits(quoteInfo.getN() + totalAgio + listingInfo.getAgio(), goodsInfo.getMinPrScale()));
            }
        } else {
            // Listings with any other qtType show their own price plus their own agio, without
            // totalAgio; for example, 2500 + 10 gives 2510 before formatting to the scale.
            list_list_price.setText(AppUtils.formatDoubleWithDigits(listingInfo.getPrice() + listingInfo.getAgio(), goodsInfo.getMinPrScale()));
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        // The checks run in order: login first, then the user's own listing (matched by did), then
        // dealerType 2 against a bsFlag 2 listing. When insid is 1 the popup opens directly;
        // otherwise netHoldingQty is recomputed first, because onOrderDelisted later passes it on
        // to ListingDetailPopup.
        listBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    UserInfoBean userBean = UserInfoManager.getUserBean(ListingDetailActivity.this);
                    if (userBean.getDid() == listingInfo.getDid()) {
                        showToast("不可摘自己的挂牌单");
                    } else if (userBean.getDealerType() == 2 && listingInfo.getBsFlag() == 2) {
                        showToast("现货商只能摘买牌");
                    } else {
                        if (listingInfo.getInsid() == 1) {
                            openBuyDialog();
                        } else {
                            calculateNetHolding();
                            openBuyDialog();
                        }
                    }

                } else {
                    presentLogin();
                }
            }
        });

        // Hands both beans to QuoteDetailActivity as serializable extras under these two keys.
        qutationChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ratioBeanList",goodsInfo);
                bundle.putSerializable("listingInfoBeanTag",listingInfo);
                openActivity(QuoteDetailActivity.class, bundle);
            }
        });

        // Buy views go in first, so that showFiveLevel's i + 5 lands on the sell views added after
        // them.
        priceViews = new ArrayList<>();
        quantityViews = new ArrayList<>();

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
    }

    /**
     * Each side must hold at most five entries. A longer buy list spills into the sell views, and
     * a longer sell list throws. Slots past a short list are reset to "--".
     */
    private void showFiveLevel(FiveLevelBean fiveLeve) {
        // A null book leaves the current text untouched. Otherwise all ten slots are cleared
        // first, so that levels missing from this reply do not keep old values.
        if (fiveLeve != null) {
            for (int i = 0; i < priceViews.size(); i++) {
                priceViews.get(i).setText("--");
                quantityViews.get(i).setText("--");
            }
            List<ListingSum> buyList = fiveLeve.getBlsList();
            for (int i = 0; i < buyList.size(); i++) {
                ListingSum goodsData = buyList.get(i);
                // Buy entry i fills slot i; prices use priceScale and quantities use no decimals.
                priceViews.get(i).setText(AppUtils.formatDoubleWithDigits(goodsData.getPrice(), priceScale));
                quantityViews.get(i).setText(AppUtils.formatDoubleWithDigits(goodsData.getQty(), 0));
            }

            List<ListingSum> sellList = fiveLeve.getSlsList();
            for (int i = 0; i < sellList.size(); i++) {
                ListingSum goodsData = sellList.get(i);
                // Sell entry i fills slot i + 5; for example, the first sell entry goes into
                // tv_sell_1.
                priceViews.get(i + 5).setText(AppUtils.formatDoubleWithDigits(goodsData.getPrice(), priceScale));
                quantityViews.get(i + 5).setText(AppUtils.formatDoubleWithDigits(goodsData.getQty(), 0));
            }
        }
    }

    /**
     * Opens ListingPopup at the top of the screen with the price currently shown. For a bsFlag 1
     * listing, the user must hold stock with the same ctid, bid, sid, stid and pid; otherwise a
     * toast is shown and no popup opens.
     */
    private void openBuyDialog() {
        // 如果是买入挂牌单即委托卖出，先要核对库存
        if (listingInfo.getBsFlag() == 1) {    // 买入
            List<MineInventoryHoldOrderBean> holdingList = UserInfoManager.getHoldingOrder(this);
            boolean hasHolding = false;
            for (MineInventoryHoldOrderBean bean : holdingList) {
                if (bean.getCtId() == listingInfo.getCtid()
                        && bean.getBid() == listingInfo.getBid()
                        && bean.getSid() == listingInfo.getSid()
                        && bean.getStid() == listingInfo.getStid()
                        && bean.getPid() == listingInfo.getPid()) {
                    hasHolding = true;
                    break;
                }
            }
            if (!hasHolding) {
                showToast("没有挂牌单对应产品的库存");
                return;
            }
        }

        // The field is replaced by the new popup, so websocket updates and listing reloads reach
        // only the newest one.
        buyDialog = null;
        buyDialog = new ListingPopup(this, listingInfo, 1);
        buyDialog.setPrice(AppUtils.toDouble(list_list_price.getText().toString()));
        buyDialog.refreshPriceText();
        // The activity receives the popup's callbacks through the listener interfaces it
        // implements.
        buyDialog.setListener(this);
        AndroidUiUtils.showPopupAtTop(buyDialog, this);
    }

    /**
     * Sets netHoldingQty to holding minus borrowed, using the first borrow record that matches the
     * listing's five IDs. For example, 50 held and 20 borrowed give 30. With no such borrow
     * record it is the holding quantity; with no matching holding the field keeps its earlier value.
     */
    private void calculateNetHolding() {
        List<MineBorrowListedOrderBean> borrowList = UserInfoManager.getBorrowingOrderList(this);
        List<MineInventoryHoldOrderBean> holdingList = UserInfoManager.getHoldingOrder(this);
        MineInventoryHoldOrderBean matchedHolding = null;
        // A null holding list leaves matchedHolding null, and netHoldingQty keeps its earlier
        // value unless a borrow record changes it below.
        if (holdingList != null) {
            for (MineInventoryHoldOrderBean holdingBean : holdingList) {
                if (holdingBean.getCtId() == listingInfo.getCtid()
                        && holdingBean.getBid() == listingInfo.getBid()
                        && holdingBean.getPid() == listingInfo.getPid()
                        && holdingBean.getStid() == listingInfo.getStid()
                        && holdingBean.getSid() == listingInfo.getSid()) {
                    matchedHolding = holdingBean;
                    netHoldingQty = holdingBean.getQty();
                    break;
                }
            }
        }
        if (borrowList.size() == 0)
            return;

        for (MineBorrowListedOrderBean borrowBean : borrowList) {
            if (borrowBean.getCtid() == listingInfo.getCtid()
                    && borrowBean.getBid() == listingInfo.getBid()
                    && borrowBean.getPid() == listingInfo.getPid()
                    && borrowBean.getStid() == listingInfo.getStid()
                    && borrowBean.getSid() == listingInfo.getSid()) {
                // 存在借货记录，看看是否有持仓
                if (matchedHolding != null) {
                    netHoldingQty = matchedHolding.getQty() - borrowBean.getQty();
                }
                return;
            }
        }
    }

    /**
     * Opens the detail popup for the given delisting order, passing netHoldingQty as
     * calculateNetHolding last left it; the activity listens to this popup as well.
     */
    @Override
    public void onOrderDelisted(DelistingMarketOrderBean delisted) {
        ListingDetailPopup popup = new ListingDetailPopup(this, listingInfo, delisted, netHoldingQty);
        popup.setListener(this);
        AndroidUiUtils.showPopupAtTop(popup, this);
    }

    /**
     * Shows the loading dialog and sends the order through delistModel; the reply reaches
     * onSuccess or onFailure, which hide the dialog.
     */
    @Override
    public void onOrderCancelled(DelistingMarketOrderBean delisted) {
        showLoadingDialog();
        delistModel.sendDelistMarketList(delisted);
    }

    /**
     * Dispatches on the tag string; a tag not listed here only hides the loading dialog.
     */
    @Override
    public void onSuccess(BDBean bdBean, String tag) {
        hideLoadingDialog();

        if (tag.equals("DelistMarketListingOrderTag")) {
            showToast("委托摘牌成功");
        } else if (tag.equals("LISTING_REQUEST_TAG")) {
            // 查询单个挂牌单
            ListingInfoOutBean listingInfoOutBean = (ListingInfoOutBean) bdBean;
            // An empty result means the listing could not be found any more, so the screen closes.
            if (listingInfoOutBean.getMli().size() > 0) {
                ListingInfoBean _listingInfo = (ListingInfoBean) listingInfoOutBean.getMli().get(0);
                // A reply for a different listing id is ignored, and the current data stays.
                if (_listingInfo.getListId() == listingInfo.getListId()) {
                    this.listingInfo = _listingInfo;
                    // The listing fields, goods parameters and the price are all rebound.
                    bindListingInfo();
                    // Reset before rebinding because bindGoodsParameters leaves totalAgio
                    // unchanged when a lookup fails, and the old sum must not carry into the new
                    // price.
                    totalAgio = 0.0;
                    bindGoodsParameters();
                    // Only an open buy dialog gets the new price; the order book is not reloaded
                    // here.
                    if (buyDialog != null) {
                        buyDialog.setPrice(AppUtils.toDouble(list_list_price.getText().toString()));
                        buyDialog.refreshPriceText();
                    }
                }
            } else {
                showToast("挂牌单未查询到数据，或已撤单");
                backClick();
            }
        } else if (tag.equals("FIVE_LEVEL_PRICE_TAG")) {
            FiveLevelBean fiveLeve = (FiveLevelBean) bdBean;
            showFiveLevel(fiveLeve);
        }
    }

    /**
     * Failures of the order-book request, and of unknown tags, only hide the loading dialog, and
     * the book keeps its previous text.
     */
    @Override
    public void onFailure(String errorMessage, String tag) {
        hideLoadingDialog();

        if (tag.equals("DelistMarketListingOrderTag")) {
            showToast(errorMessage);
        } else if (tag.equals("LISTING_REQUEST_TAG")) {
            showToast(errorMessage);
        }
    }

    /**
     * No view state is saved, so on recreation the views start from what initValue binds from the
     * intent extra.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用 super，不保存界面状态
    }

    /**
     * Runs after onCreate as well as on every return to the screen, so the book is refreshed each
     * time it becomes visible, and a user who logged in meanwhile gets the section shown again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isLogin()) {
            // 重新获取盘口
            fiveLevelLine.setVisibility(View.VISIBLE);
            if (marketListingModel != null && listingInfo != null) {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("stockid", listingInfo.getStockid());
                marketListingModel.load5LevelQutationPrice(params);
            }
        } else {
            fiveLevelLine.setVisibility(View.GONE);
        }
    }

    /**
     * Only forwards to NTActivity; no dialog tag is handled in this class.
     */
    @Override
    public void onClickDialogYes(int tag) {
        super.onClickDialogYes(tag);
    }
}
