/*
 * Lets the user list part of a held position for sale by protocol transfer. onCreate inflates the
 * layout and injects the views. initValue then reads the MineInventoryHoldOrderBean from the
 * intent extras, resolves goods and parameter names, builds the red-highlighted rules note and the
 * suggested lot size from the first bar schema, and requests an average price. The price reply in
 * onSuccess or onFailure sets useInputPrice, which chooses between a fixed displayed price and
 * manual entry; submit and checkInput both read this flag. Submitting validates the input and
 * sends a PublishListBean whose quantity is lots × suggestNum; a successful reply closes the
 * screen.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.view.ClearEditText;
import com.solrevik.newtradingmode.mode.PublishListedMode.bean.PublishListBean;
import com.solrevik.newtradingmode.mode.PublishListedMode.model.PublishListedModel;
import com.solrevik.newtradingmode.mode.conductioMode.model.CondutioModel;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.AvePriceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.AvePriceOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.marketListingMode.model.MarketListingModel;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.BarSchema;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.Map;

/**
 * 持仓协议转让挂牌
 */
public class MineOrderDealTransferSubDetailActivity extends NTActivity implements View.OnClickListener,BaseModel.ResposeOnListener {
    @InjectView(R.id.specificationid)
    TextView specificationid;
    @InjectView(R.id.brandid)
    TextView brandid;
    @InjectView(R.id.provenanceid)
    TextView provenanceid;
    @InjectView(R.id.storageid)
    TextView storageid;
    @InjectView(R.id.btn_subtract_1)
    Button btn_subtract_1;
    @InjectView(R.id.btn_add_1)
    Button btn_add_1;
    @InjectView(R.id.et_num)
    ClearEditText et_num;
    @InjectView(R.id.et_price)
    ClearEditText et_price;
    @InjectView(R.id.tv_price)
    TextView tv_price;
    @InjectView(R.id.btn_submit)
    Button btn_submit;
    @InjectView(R.id.list_list_name)
    TextView list_list_name;

    @InjectView(R.id.btn_cancel)
    Button btn_cancel;

    @InjectView(R.id.deail_tv_1)
    TextView deail_tv_1;
    @InjectView(R.id.suggest_num)
    TextView suggest_num;

    private GoodsInfoBean goodsInfo;
    private BrandBean brand;
    private StorageBean storage;
    private ProvenceBean provence;
    private SpecificationBean specification;
    private boolean useInputPrice=false;
    private MineInventoryHoldOrderBean holdOrder;
    private int suggestNum=0;

    private CondutioModel condutioModel;
    private MarketListingModel marketModel;
    private PublishListedModel publishModel;

    public static final String inventoryHoldOrderKey="inventoryholdorderkey";

    /**
     * Order matters here. The views must be injected before initValue registers click listeners on
     * them. initValue must fill holdOrder, goodsInfo and the parameter beans before initViews
     * reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_transfer_sub);
        setTitle(getString(R.string.deal_transfer_detail_push));
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
    }

    /**
     * All three models report to this activity, so every reply arrives in onSuccess or onFailure
     * and is told apart by its mode string.
     */
    @Override
    public void initValue() {
        condutioModel =new CondutioModel(this);
        condutioModel.setResposeOnListener(this);
        marketModel = new MarketListingModel(this);
        marketModel.setResposeOnListener(this);
        publishModel =new PublishListedModel(this);
        publishModel.setResposeOnListener(this);
        btn_subtract_1.setOnClickListener(this);
        btn_add_1.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        // The extras must carry the hold order under inventoryHoldOrderKey, because every step
        // below reads holdOrder.
        Bundle bundle = getIntent().getExtras();
        holdOrder = (MineInventoryHoldOrderBean) bundle.getSerializable(inventoryHoldOrderKey);
        // The goods map is keyed by the commodity id as a string; the same string key feeds the
        // parameter lookup on the next line.
        Map map = UserInfoManager.findGoodsData2(this);
        goodsInfo=(GoodsInfoBean) map.get(String.valueOf(holdOrder.getCtId()));
        GoodsParameterBean parameter = condutioModel.getCommodityParameter(this, String.valueOf(holdOrder.getCtId()));
        // Only the first bar schema in the trade parameters is used, both for the note and for the
        // lot size.
        BarSchema barSchema = (BarSchema) UserInfoManager.getTradeParameter(this).getBarSchema().get(0);
        // Any of these four lookups may return null. initViews then shows the raw id in place of
        // the name.
        specification = parameter.findSpecificationBean(holdOrder.getSid());
        brand = parameter.findBrandBean(holdOrder.getBid());
        storage = parameter.findStorageBean(holdOrder.getStid());
        provence = parameter.findProvenceBean(holdOrder.getPid());

        // Starts the price request. Its reply, under "ave_price_tag", decides between showing a
        // fixed price and allowing manual entry.
        marketModel.getLevePrice(holdOrder.getStockId());

        // Rates are held as fractions and shown as percents. For example, a give of 1.0 becomes
        // 100, formatted with two decimals, and then "%" is appended.
        String give = AppUtils.formatDoubleWithDigits(barSchema.getGive() * 100, 2);



        give =  AppUtils.concat(give,"%");

        String unlockbyday = AppUtils.formatDoubleWithDigits(barSchema.getUnlockbyday() * 100, 2);

        unlockbyday =  AppUtils.concat(unlockbyday,"%");

        String unlockdays = AppUtils.formatIntWithDigits(barSchema.getUnlockdays(),0);

        // The full-width brackets are made part of unlockdays itself; the span set below skips
        // them, as its comment notes.
        unlockdays = "【" + unlockdays + "】";


        // The note says goods sold by protocol transfer are delivered with a bonus at the give
        // rate. They are fully locked on the day of sale and released at the daily rate from the
        // next trading day. After the given number of trading days, all of them can be listed.
        String text = AppUtils.concat("备注：所有通过协议转让方式销售的品种，将按照【",give);
        text = AppUtils.concat(text,"】配送。如：客户通过协议转让投资1万元，公司将配送1万元；用户共获得市值为2万元的品种。协议转让的品种当天全部锁仓，自下个交易日开始每天释放【");
        text = AppUtils.concat(text,unlockbyday);
        text =  AppUtils.concat(text,"】,");
        text = AppUtils.concat(text,unlockdays);
        text = AppUtils.concat(text,"个交易日可全部挂牌交易。");


        // Each highlight is placed at the first occurrence of its value in the finished text, so
        // these positions must be found after all concatenation is done.
        int give_index = text.indexOf(give);
        int unlockbyday_index = text.indexOf(unlockbyday);
        int unlockdays_index = text.indexOf(unlockdays);

        SpannableStringBuilder textBuilder = new SpannableStringBuilder(text);
        // Three separate span objects are used because a span object set on a builder covers only
        // one range; setting it again moves it.
        ForegroundColorSpan red = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan red1 = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan red2 = new ForegroundColorSpan(Color.RED);
        textBuilder.setSpan(red,give_index,give_index + give.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textBuilder.setSpan(red1,unlockbyday_index,unlockbyday_index + unlockbyday.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 不标红两侧的括号
        textBuilder.setSpan(red2,unlockdays_index + 1,unlockdays_index + unlockdays.length() - 1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        deail_tv_1.setText(textBuilder);

        // The give factor divides out and then multiplies back in, so suggestNum is 1 /
        // unlockbyday before the int conversion. For example, an unlockbyday of 0.1 gives about
        // 10, so each lot entered in et_num stands for about 10 units.
        double rate = 1.00 / barSchema.getUnlockbyday();


        double youhui_rate = rate / (barSchema.getGive() + 1.00);

        suggestNum =  AppUtils.toBigDecimal(youhui_rate * (barSchema.getGive() + 1)).intValue();

        String suggest_str = AppUtils.formatIntWithDigits(suggestNum,0);

        // Shown with a leading "*" as the multiplier applied to the lot count the user enters.
        suggest_num.setText("*"  + suggest_str);

    }

    @Override
    public void initViews() {
        // goodsInfo comes from initValue and is read here without a null check.
        list_list_name.setText(goodsInfo.getName());
        if(specification != null) {
            specificationid.setText(specification.getSname());
        }
        else{
            specificationid.setText(String.valueOf(holdOrder.getSid()));
        }
        if(provence != null) {
            provenanceid.setText(provence.getPname());

        }else{
            provenanceid.setText(String.valueOf(holdOrder.getPid()));
        }
        if(storage != null) {
            storageid.setText(storage.getStName());
        }else{
            storageid.setText(String.valueOf(holdOrder.getStid()));
        }
        if(brand != null) {
            brandid.setText(brand.getBname());
        }else{
            brandid.setText(String.valueOf(holdOrder.getBid()));
        }
        // The lot count starts at 1, which is also the lowest value decreaseNum leaves in the
        // field.
        et_num.setText(AppUtils.formatInt(1));
        // Installs priceFilter as the only filter on the price field.
        et_price.setFilters(new InputFilter[]{priceFilter});
    }

    /**
     * Limits what can be typed as a price: returning "" drops the insertion and returning null
     * accepts it unchanged. A "." typed into an empty field is refused. A "." is also refused for
     * goods whose minimum price scale is 0. Text typed after the decimal point is refused once the
     * fraction already has minPrScale digits. For example, with minPrScale 2 and the field holding
     * "12.34", typing at the end is dropped, but typing before the point is accepted.
     */
    private InputFilter priceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Log.i("", "source=" + source + ",start=" + start + ",end=" + end + ",dest=" + dest.toString() + ",dstart=" + dstart + ",dend=" + dend);
            if(dest.length() == 0 && source.equals(".")) {
                return "";
            }
            else if (goodsInfo.getMinPrScale()==0&&source.equals(".")) {
                return "";
            }
            else {
                // 小数位数不超过商品的最小价格精度
                String[] strings = dest.toString().split("\\.");
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // Only insertions to the right of the point count toward the fraction; an
                    // insertion at or before the point falls through to null and is accepted.
                    if (dstart >= index + 1) {
                        if(strings.length>1&&strings[1].length()>=goodsInfo.getMinPrScale()) {
                            return "";
                        } else {
                            return null;
                        }
                    }
                }
                return null;
            }
        }
    };

    /**
     * Adds increase to the lot count only while the available quantity (qty minus frozen minus
     * locked) is greater than the current count. An empty field is simply set to increase.
     */
    private void increaseNum(int increase) {
        if (et_num.getText().toString().isEmpty()) {
            et_num.setText(String.valueOf(increase));
        } else {
            int nums = AppUtils.toInt(et_num.getText().toString());

            double now_num = holdOrder.getQty() - holdOrder.getFrozenQty()  - holdOrder.getLockedQty();


            if(now_num > nums) {
                et_num.setText(String.valueOf(nums + increase));
            }
        }
    }

    /**
     * Keeps the count at 1 or more. With 1 entered, 1 − 1 is not above 0, so the field is reset to
     * 1; an empty field becomes decrease.
     */
    private void decreaseNum(int decrease){
        if(et_num.getText().toString().isEmpty()){
            et_num.setText(String.valueOf(decrease));
        }else{
            int nums = AppUtils.toInt(et_num.getText().toString());
            if(nums - decrease > 0) {
                et_num.setText(String.valueOf(nums - decrease));
            }
            else{
                et_num.setText(String.valueOf(1));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                // Only a validated form is sent. The loading dialog shown here is hidden again in
                // onSuccess or onFailure.
                if(checkInput()){
                    showLoadingDialog();
                    PublishListBean bean=new PublishListBean();
                    bean.setCtId(holdOrder.getCtId());
                    bean.setBsflag(2);
                    bean.setDid(UserInfoManager.getUserBean(this).getDid());
                    bean.setBid(holdOrder.getBid());
                    bean.setStId(holdOrder.getStid());
                    bean.setSid(holdOrder.getSid());
                    bean.setPid(holdOrder.getPid());

                    // Min and max are zeroed. Only the single price is sent, taken from the entry
                    // field or from the displayed average depending on useInputPrice.
                    bean.setPriceMax(0);
                    bean.setPriceMin(0);
                    if(useInputPrice){
                        bean.setPrice(AppUtils.toDouble(et_price.getText().toString()));
                    }
                    else{
                        bean.setPrice(AppUtils.toDouble(tv_price.getText().toString()));
                    }

                    // The quantity sent is lots × suggestNum, the same product that checkInput
                    // compared with the available quantity.
                    bean.setQty(AppUtils.toDouble(et_num.getText().toString()) * suggestNum);
                    bean.setBgType(2);
                    bean.setQtType(1);
                    // The expiry is sent as the string "1440".
                    bean.setExTime(String.valueOf(24*60));
                    bean.setInsid(1);
                    bean.setStockid(holdOrder.getStockId());
                    bean.setHoldId(holdOrder.getHoldId());

                    publishModel.publishListedMode(bean);

                }
                break;
            case R.id.btn_subtract_1:
                decreaseNum(1);
                break;
            case R.id.btn_add_1:
                increaseNum(1);
                break;
            case R.id.btn_cancel:

                back();

                break;

        }
    }

    /**
     * Checks run in order: the active price source is not empty, the count is not the literal text
     * "0", the count is not empty, and lots × suggestNum does not exceed the available quantity.
     * For example, qty 100 with frozen 10 and locked 20 leaves 70 available. With suggestNum 10, 8
     * lots (80) are refused and 7 lots (70) pass.
     */
    public boolean checkInput(){
        if(useInputPrice){
            if(et_price.getText().toString().isEmpty()){
                showToast("请输入价格");
               return false;
            }
        }
        else{
            if(tv_price.getText().toString().isEmpty()){
                showToast("价格错误");
                return false;
            }
        }
        if(et_num.getText().toString().equals("0")){
            showToast("输入的数量不能为 0");
            return false;
        }
        if(et_num.getText().toString().isEmpty()){
            showToast("请输入数量");
            return false;
        }

        if(AppUtils.toInt(et_num.getText().toString())*suggestNum>holdOrder.getQty()-holdOrder.getFrozenQty()-holdOrder.getLockedQty()){
            showToast("输入的数量不能大于可挂牌数量");
            return false;
        }
        return true;
    }


    @Override
    public void onSuccess(BDBean data, String mode) {
        hideLoadingDialog();
        if(mode.equals("PUSH_Mode_Tag")) {
            showToast("发布成功");
            back();
        }
        else if(mode.equals("ave_price_tag")) {
            AvePriceOutBean outBean = (AvePriceOutBean) data;
            if(outBean != null && outBean.getAver() != null) {
                if(outBean.getAver().size() > 0) {
                    if (((AvePriceBean) outBean.getAver().get(0)).getAve() == 0) {
                        useInputPrice = true;
                        et_price.setEnabled(true);
                        et_price.setVisibility(View.VISIBLE);
                        tv_price.setVisibility(View.GONE);
                    } else {
                        useInputPrice = false;
                        et_price.setVisibility(View.GONE);
                        et_price.clearFocus();
                        et_price.setEnabled(false);
                        et_price.setClearIconVisible(true);
                        tv_price.setVisibility(View.VISIBLE);
                        tv_price.setText(AppUtils.formatDoubleWithDigits(((AvePriceBean) outBean.getAver().get(0)).getAve(), goodsInfo.getMinPrScale()));
                    }
                }
                else{
                    useInputPrice = true;
                    et_price.setEnabled(true);
                    et_price.setVisibility(View.VISIBLE);
                    tv_price.setVisibility(View.GONE);
                }
            }
            else {
                useInputPrice = true;
                et_price.setEnabled(true);
                et_price.setVisibility(View.VISIBLE);
                tv_price.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onFailure(String msg, String mode) {

        hideLoadingDialog();
        // A failed price lookup switches to manual price entry.
        if(mode.equals("PUSH_Mode_Tag")) {
            showToast(msg);
        }
        else if(mode.equals("ave_price_tag")){
            useInputPrice = true;
            et_price.setEnabled(true);
            et_price.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.GONE);
        }
    }

}
