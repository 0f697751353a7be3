/*
 * Shows one listed item passed in the launch intent and lets the user take the opposite side of it
 * by submitting a quantity. onCreate inflates and injects the views. initValue then reads the
 * item, creates the models and picks the five buy or five sell rows as ordered lists. initViews
 * fills in the name and parameter labels, wires submit and cancel, prefills the quantity and
 * requests the five-level quotes. Both network models report back through onSuccess and onFailure,
 * and the result is chosen by tag string. A local broadcast receiver forwards listing-change
 * messages for the same stock id, and the quotes are reloaded one second later while
 * quoteRequestIdle keeps at most one reload pending.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.solrevik.newtradingmode.mode.conductioMode.bean.TotalListingItem;
import com.solrevik.newtradingmode.mode.conductioMode.model.CondutioModel;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.FiveLevelBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingSum;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.marketListingMode.model.MarketListingModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.model.DeListMarketListingOrderModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import rx.functions.Action1;
import rx.Observable;
import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ListingTotalDetailActivity extends NTActivity implements BaseModel.ResposeOnListener, View.OnClickListener {

    /**
     * Callers put the serializable TotalListingItem into the intent extras under this key.
     * initValue reads it from getExtras(), so the activity must be started with extras carrying
     * it.
     */
    public static final String selectedGoodsKey = "SelectedGoodsKey";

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


    @InjectView(R.id.list_list_name)
    TextView list_list_name;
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
    @InjectView(R.id.et_num)
    ClearEditText et_num;
    @InjectView(R.id.btn_cancel)
    Button btn_cancel;
    @InjectView(R.id.btn_submit)
    Button btn_submit;
    /**
     * Whichever of buy_line and sell_line does not match the listing side is set to GONE in
     * initViews.
     */
    @InjectView(R.id.buy_line)
    View buy_line;
    @InjectView(R.id.sell_line)
    View sell_line;

    /**
     * Set from the intent in initValue and read by nearly every later method, so initValue must
     * run before initViews and before any broadcast is handled.
     */
    TotalListingItem listingItem;

    @InjectView(R.id.specificationid)
    TextView specificationid;
    @InjectView(R.id.brandid)
    TextView brandid;
    @InjectView(R.id.provenanceid)
    TextView provenanceid;
    @InjectView(R.id.storageid)
    TextView storageid;
    @InjectView(R.id.but_title)
    TextView but_title;


    /**
     * Only commodityModel is called synchronously for goods parameters, and no listener is set on
     * it. The other two models return results to this activity through onSuccess and onFailure.
     */
    private CondutioModel commodityModel;
    private DeListMarketListingOrderModel delistOrderModel;
    private MarketListingModel marketListingModel;

    // 查询出的规格
    private SpecificationBean specificationBean;
    // 查询出的品牌
    private BrandBean brandBean;
    // 存储
    private StorageBean storageBean;
    // 产地
    private ProvenceBean provenceBean;

    /**
     * Supplies the displayed name and the minPrScale digit count used to format quote prices.
     */
    private GoodsInfoBean goodsInfoBean;

    /**
     * Index i of priceViews and of quantityViews is the same level, from 1 at index 0 to 5 at
     * index 4.
     */
    private List<TextView> priceViews;
    private List<TextView> quantityViews;

    private ListingBroadcastReceiver listingReceiver;

    /**
     * True while no delayed quote reload is pending. onListingChanged clears it and reloadQuotes
     * sets it back.
     */
    private boolean quoteRequestIdle = true;

    /**
     * Kept so onDestroy can cancel a reload that has not fired yet.
     */
    private Subscription quoteReloadSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must be set before injection finds views, and injection
        // must precede initValue because it attaches listeners to injected buttons. The receiver
        // is registered last, so no broadcast is handled before listingItem and the models exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_listing_detail);
        setTitle(getString(R.string.tab_header_total_list_detail));
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
        registerListingReceiver();
    }

    @Override
    public void initValue() {
        listingItem = (TotalListingItem) getIntent().getExtras().getSerializable(selectedGoodsKey);
        commodityModel = new CondutioModel(this);
        delistOrderModel = new DeListMarketListingOrderModel(this);
        // Registering this activity as listener is what routes the delisting and quote results
        // into onSuccess and onFailure.
        delistOrderModel.setResposeOnListener(this);
        marketListingModel = new MarketListingModel(this);
        marketListingModel.setResposeOnListener(this);
        // The six step buttons share this activity's onClick. Submit and cancel get their own
        // listeners in initViews.
        btn_subtract_100.setOnClickListener(this);
        btn_subtract_10.setOnClickListener(this);
        btn_subtract_1.setOnClickListener(this);
        btn_add_1.setOnClickListener(this);
        btn_add_10.setOnClickListener(this);
        btn_add_100.setOnClickListener(this);

        // 将五档行情的价格显示框集合成一个有序列表, 方便重复读取
        priceViews = new ArrayList<TextView>();
        quantityViews = new ArrayList<TextView>();

        // A bsflag of 1 selects the buy rows. Any other value selects the sell rows.
        if (listingItem.getBsflag() == 1){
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
        }else {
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
    }

    @Override
    public void initViews() {
        // The goods map is keyed by the ctid as a string, so a ctid of 12 is looked up as "12".
        Map<?, ?> goodsInfoBeanList= UserInfoManager.findGoodsData2(this);
        goodsInfoBean = (GoodsInfoBean) goodsInfoBeanList.get(String.valueOf(listingItem.getCtid()));
        GoodsParameterBean commodityParameterBean = commodityModel.getCommodityParameter(this, String.valueOf(listingItem.getCtid()));
        // These lookups can yield null, and the checks below then fall back to showing the raw
        // numeric id.
        specificationBean = commodityParameterBean.findSpecificationBean(listingItem.getSid());
        brandBean = commodityParameterBean.findBrandBean(listingItem.getBid());
        storageBean = commodityParameterBean.findStorageBean(listingItem.getStid());
        provenceBean = commodityParameterBean.findProvenceBean(listingItem.getPid());

        list_list_name.setText(goodsInfoBean.getName());

        if (null != specificationBean) {
            specificationid.setText(specificationBean.getSname());
        } else {
            // With no matching specification the label shows the id itself, so an sid of 7 is
            // displayed as "7".
            specificationid.setText(String.valueOf(listingItem.getSid()));
        }
        if (null != provenceBean) {
            provenanceid.setText(provenceBean.getPname());
        } else {
            provenanceid.setText(String.valueOf(listingItem.getPid()));
        }
        if (null != storageBean) {
            storageid.setText(storageBean.getStName());
        } else {
            storageid.setText(String.valueOf(listingItem.getStid()));
        }
        if (null != brandBean) {
            brandid.setText(brandBean.getBname());
        } else {
            brandid.setText(String.valueOf(listingItem.getBid()));
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is shown only once the quantity passes the check, and every
                // result callback hides it again.
                if (isQuantityValid()) {
                    showLoadingDialog();
                    DelistingMarketOrderBean orderBean = new DelistingMarketOrderBean();
                    orderBean.setOrtype(6);
                    orderBean.setQty(AppUtils.toDouble(et_num.getText().toString()));
                    orderBean.setStockId(listingItem.getStockid());
                    // The order takes the opposite side of the listing: a listing with bsflag 1
                    // sends 2, and any other bsflag sends 1.
                    orderBean.setBsflag(listingItem.getBsflag() == 1 ? 2 : 1);
                    orderBean.setCtid(listingItem.getCtid());
                    // A success arrives tagged "DelistMarketListingOrderTag" and closes the
                    // screen. A failure with that tag shows the server message and leaves the
                    // screen open.
                    delistOrderModel.sendDelistMarketList(orderBean);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // 根据买\卖标志位确定"买入\卖出"
        if (listingItem.getBsflag() == 1){
            // For bsflag 1 the title reads "sell quantity" and the sell rows are hidden. Otherwise
            // it reads "buy quantity" and the buy rows are hidden.
            but_title.setText("卖出数量");
            sell_line.setVisibility(View.GONE);
        }else {
            but_title.setText("买入数量");
            buy_line.setVisibility(View.GONE);
        }

        // 设置待摘牌的数量
        et_num.setText(AppUtils.formatDoubleWithDigits(listingItem.getQty(), 0));

        // 查询对应的五档行情
        HashMap<String, Object> map = new HashMap<>();
        map.put("stockid", listingItem.getStockid());
        // The quotes arrive in onSuccess under FIVE_LEVEL_PRICE_TAG, and onListingChanged reloads
        // them with the same stockid map.
        marketListingModel.load5LevelQutationPrice(map);
    }

    /**
     * Fills only the side chosen in initValue: blsList for bsflag 1, otherwise slsList. Prices use
     * the goods' minPrScale digits and quantities use 0. A list longer than five would run past
     * the five views. A shorter list leaves the remaining rows reset to "--".
     */
    private void showFiveLevelPrices(FiveLevelBean fiveLevelbean){
        // Every row is reset first, so values from an earlier refresh do not remain when the new
        // list is shorter.
        for (int i = 0; i < priceViews.size(); i++) {
            priceViews.get(i).setText("--");
            quantityViews.get(i).setText("--");
        }
        if (listingItem.getBsflag() == 1){
            List<ListingSum> buyList = fiveLevelbean.getBlsList();
            for (int i = 0; i < buyList.size(); i++) {
                ListingSum list = buyList.get(i);
                priceViews.get(i).setText(AppUtils.formatDoubleWithDigits(list.getPrice(), goodsInfoBean.getMinPrScale()));
                quantityViews.get(i).setText(AppUtils.formatDoubleWithDigits(list.getQty(), 0));
            }
        }else {
            List<ListingSum> slist = fiveLevelbean.getSlsList();
            for (int i = 0; i < slist.size(); i++) {
                ListingSum sum = slist.get(i);
                priceViews.get(i).setText(AppUtils.formatDoubleWithDigits(sum.getPrice(), goodsInfoBean.getMinPrScale()));
                quantityViews.get(i).setText(AppUtils.formatDoubleWithDigits(sum.getQty(), 0));
            }
        }
    }

    /**
     * An empty field becomes the step itself. Otherwise the parsed integer is increased, so "25"
     * with a step of 10 becomes "35".
     */
    private void addQuantity(int i) {
        if (et_num.getText().toString().isEmpty()) {
            et_num.setText(String.valueOf(i));
        } else {
            int num = AppUtils.toInt(et_num.getText().toString());
            et_num.setText(String.valueOf(num + i));
        }
    }

    /**
     * The result is floored at 1 because the difference must be strictly positive. "25" minus 10
     * gives "15", while "25" minus 100 and "10" minus 10 both give "1". An empty field takes the
     * step value, the same as adding.
     */
    private void subtractQuantity(int i) {
        if (et_num.getText().toString().isEmpty()) {
            et_num.setText(String.valueOf(i));
        } else {
            int num = AppUtils.toInt(et_num.getText().toString());
            if (num-i>0){
                et_num.setText(String.valueOf(num - i));
            }else {
                et_num.setText(String.valueOf(1));
            }

        }
    }

    /**
     * Handles only the six step buttons. Clicks from any other view fall through the switch and do
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_subtract_100:
                subtractQuantity(100);
                break;
            case R.id.btn_subtract_10:
                subtractQuantity(10);
                break;
            case R.id.btn_subtract_1:
                subtractQuantity(1);
                break;

            case R.id.btn_add_1:
                addQuantity(1);
                break;
            case R.id.btn_add_10:
                addQuantity(10);
                break;
            case R.id.btn_add_100:
                addQuantity(100);
                break;
        }
    }


    /**
     * Only empty text is rejected. Any non-empty text is accepted and parsed at submit.
     */
    private boolean isQuantityValid() {
        if (et_num.getText().toString().isEmpty()) {
            showToast("请输入数量");
            return false;
        }

        return true;
    }

    @Override
    public void onSuccess(BDBean bean, String tag) {
        // The dialog is hidden on every successful callback, whatever its tag.
        hideLoadingDialog();
        if (tag.equals("DelistMarketListingOrderTag")) {
            showToast("操作成功");
            back();
        }else if (tag.equals("FIVE_LEVEL_PRICE_TAG")){
            // The cast relies on the quote model delivering a FiveLevelBean for this tag.
            showFiveLevelPrices((FiveLevelBean)bean);
        }
    }

    @Override
    public void onFailure(String msg, String tag) {
        hideLoadingDialog();
        // Failures with any other tag, such as a quote load, show nothing, and the rows keep their
        // last values.
        if (tag.equals("DelistMarketListingOrderTag")) {
            showToast(msg);
        }
    }

    /**
     * 委托列表变更时的处理逻辑. 当处理的委托信息与自身的委托信息相同时，
     * 重新刷新自身的行情，为了防止刷新过于频繁，此处使用标志位限制同时只有一个刷新任务
     * @param listing 变更的挂牌信息
     */
    public void onListingChanged(ChangeListingInfoBean listing) {
        // 比较委托信息与自身行情信息
        if ((listingItem.getStockid() == listing.getListing().getStockId()) && quoteRequestIdle){
            // 当前有查询行情任务尚未结束, 标志位设置为false
            quoteRequestIdle = false;

            // 延迟一秒发起行情加载任务
            quoteReloadSubscription = Observable.timer(1L, TimeUnit.SECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            // Observable.timer emits a single 0L after the delay, and that value
                            // is passed along unused.
                            reloadQuotes((Long)o);
                        }

                        // The flag is reset as soon as the request is sent, not when its response
                        // arrives. A later change can therefore schedule another reload while that
                        // response is still outstanding.
                        public void reloadQuotes(Long aLong) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("stockid", listingItem.getStockid());
                            marketListingModel.load5LevelQutationPrice(map);
                            quoteRequestIdle = true;
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops broadcasts from reaching the destroyed activity, and unsubscribing
        // cancels a reload whose timer has not fired yet. The subscription is null until the first
        // matching change, hence the check.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(listingReceiver);
        listingReceiver = null;
        if (null != quoteReloadSubscription) {
            quoteReloadSubscription.unsubscribe();
        }
    }

    private void registerListingReceiver() {
        // The null check keeps a repeated call from registering a second receiver for the same
        // action.
        if (null == listingReceiver) {
            listingReceiver = new ListingBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.example.action.broadcast");
            LocalBroadcastManager.getInstance(this).registerReceiver(listingReceiver, intentFilter);
        }
    }

    private class ListingBroadcastReceiver extends  BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The message is handled only when both the action and the integer extra match. The -1
            // default means an intent without that extra is ignored.
            if ("com.example.action.broadcast".equals(intent.getAction())
                    && intent.getIntExtra("RECEIVE_MESSAGE_PI", -1) == 15263) {
                String msg = intent.getStringExtra("RECEIVE_DEATIL_MESSAGE");
                // The extra carries a JSON body. Each guard below returns silently, leaving the
                // screen unchanged.
                if (null == msg || msg.isEmpty()) { return; }
                ChangeListingInfoOutBean listingInfoOutBean;
                try {
                    // Malformed JSON makes Gson throw a JsonParseException subtype, which is
                    // caught so the message is dropped.
                    listingInfoOutBean = new Gson().fromJson(msg, ChangeListingInfoOutBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                if (null == listingInfoOutBean || null == listingInfoOutBean.getNo()
                        || listingInfoOutBean.getNo().isEmpty()) { return; }
                // Only the first entry of the list is examined, and it is used only when it is a
                // ChangeListingInfoBean.
                Object first = listingInfoOutBean.getNo().get(0);
                if (!(first instanceof ChangeListingInfoBean)) { return; }
                ChangeListingInfoBean listing = (ChangeListingInfoBean) first;
                if (null == listing.getListing()) { return; }
                // LocalBroadcastManager delivers on the main thread, so onListingChanged can read
                // and set quoteRequestIdle without extra synchronisation against the timer
                // callback, which also runs on the main thread.
                onListingChanged(listing);
            }
        }
    }
}
