/*
 * Displays one pledge listed order handed over through the starting intent. onCreate stores the
 * order bean, sets the layout, binds the text views with ButterKnife, then calls initValue and
 * initViews in that order. initViews looks up goods data by the order's contract id and stops if
 * none is found. Otherwise it fills the views from the order, using the signed-in user's dealer id
 * to pick the direction and counterparty, and the contract's goods parameters to turn ids into
 * names.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MinePledgeListedOrderBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

/**
 * Shows one pledge listed order passed in by the caller. The bean is read in onCreate, and the
 * layout's text views are filled from it in initViews.
 */
public class MinePledgeListedOrderDetailActivity extends NTActivity{
    /**
     * Extras key for the order bean. The lookup in onCreate uses the same literal, so both must
     * change together.
     */
    public static final String PLEDGE_ORDER_BEAN_KEY = "PledgeOrderBeanKey";

    /**
     * Set once in onCreate before any view setup; initViews reads it without a null check, so it
     * has to be non-null by then.
     */
    private MinePledgeListedOrderBean pledgeOrder;

    /**
     * ButterKnife assigns this field and the other injected fields during inject, which is why
     * they are not private; each is filled only after the layout is set.
     */
    @InjectView(R.id.deliseted_id)
    TextView deliseted_id;

    @InjectView(R.id.delisted_time)
    TextView delisted_time;

    @InjectView(R.id.list_person)
    TextView list_person;

    @InjectView(R.id.list_direction)
    TextView list_direction;

    @InjectView(R.id.list_list_name)
    TextView list_list_name;

    @InjectView(R.id.list_trade_type)
    TextView list_trade_type;

    @InjectView(R.id.list_list_price)
    TextView list_list_price;

    @InjectView(R.id.list_list_name_type)
    TextView list_list_name_type;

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

    @InjectView(R.id.list_delist_num)
    TextView list_delist_num;

    @InjectView(R.id.list_delist_fee_charge)
    TextView list_delist_fee_charge;

    @InjectView(R.id.list_delist_storage_fee)
    TextView list_delist_storage_fee;

    @InjectView(R.id.list_pledge_id)
    TextView list_pledge_id;

    @InjectView(R.id.list_pledge_unm)
    TextView list_pledge_unm;

    @InjectView(R.id.list_pledge_type)
    TextView list_pledge_type;

    @InjectView(R.id.list_pledge_apply_time)
    TextView list_pledge_apply_time;

    @InjectView(R.id.list_pledge_price)
    TextView list_pledge_price;

    @InjectView(R.id.list_pledge_fee)
    TextView list_pledge_fee;

    @InjectView(R.id.list_pledge_other)
    TextView list_pledge_other;

    @InjectView(R.id.list_pledge_status)
    TextView list_pledge_status;

    @InjectView(R.id.list_pledge_time)
    TextView list_pledge_time;

    @InjectView(R.id.list_tansfer_time)
    TextView list_tansfer_time;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The starting intent must carry extras, or getExtras() returns null and this line throws.
        // A missing key leaves pledgeOrder null.
        pledgeOrder = (MinePledgeListedOrderBean) getIntent().getExtras().get("PledgeOrderBeanKey");
        setContentView(R.layout.activity_mine_5014_pledge_detail);
        setTitle(getString(R.string.mine_pledge_listed_order_detail));
        // Injection must come after setContentView, because every bound view is required and
        // lookup fails when no layout is set yet.
        ButterKnife.inject(this);
        setBackButton();
        // initViews needs both pledgeOrder and the injected views, so it has to stay after the
        // bean read and ButterKnife.inject in onCreate.
        initValue();
        initViews();
    }

    /**
     * Adds nothing beyond the superclass behaviour; it remains the hook onCreate calls just before
     * initViews.
     */
    @Override
    public void initValue(){
        super.initValue();
    }

    /**
     * Fills the views in two steps: first values taken straight from the order and goods info,
     * then specification, brand, provenance and storage names resolved through the contract's
     * parameters. The trade type indexes a three-label array, so a value outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void initViews(){
        // Goods data is keyed by the contract id as a string, so contract 1001 is looked up under
        // "1001"; when it is absent the method returns before any view is set, leaving every field
        // as the layout defines it.
        GoodsInfoBean goodsInfo = UserInfoManager.findGoodsData2(this).get(String.valueOf(pledgeOrder.getContractId()));
        // 空白单（尚无回复时）不填
        if (goodsInfo == null) {
            return;
        }
        // The signed-in user's dealer id, which decides both the direction label and which party
        // is shown as the counterparty.
        int did = UserInfoManager.getUserBean(this).getDid();
        deliseted_id.setText(String.valueOf(pledgeOrder.getTradeId()));
        delisted_time.setText(pledgeOrder.getTradeTime());
        list_person.setText(String.valueOf(pledgeOrder.getListDealer()));
        // If the user is the seller the label is "卖货", otherwise "买货", including when the user is
        // neither party.
        list_direction.setText(pledgeOrder.getSellDealer() == did ? "卖货" : "买货");
        list_list_name.setText(goodsInfo.getName());
        //0 交易 1 交割 2 融货
        list_trade_type.setText(new String[]{"交易", "交割", "融货"}[pledgeOrder.getTradeType()]);
        // The price uses the goods' getMinPrScale() as its digit count, while fund and charge
        // below use a fixed 2 and the quantity uses 0.
        list_list_price.setText(AppUtils.formatDoubleWithDigits(pledgeOrder.getTradePrice(), goodsInfo.getMinPrScale()));
        list_list_name_type.setText(AppUtils.formatDoubleWithDigits(pledgeOrder.getTradeFund(), 2));
        list_list_num.setText(AppUtils.formatIntWithDigits(pledgeOrder.getQty(), 0));
        list_delist_fee_charge.setText(AppUtils.formatDoubleWithDigits(pledgeOrder.getCharge(), 2));
        list_pledge_id.setText(String.valueOf(pledgeOrder.getOrderId()));
        // Shows the other side: with did 7, buyer 7 and seller 9 the view reads "9"; whenever the
        // user is not the buyer, the buyer's id is shown instead.
        list_pledge_other.setText(String.valueOf(pledgeOrder.getBuyDealer() == did ? pledgeOrder.getSellDealer() : pledgeOrder.getBuyDealer()));
        // 查不到名称时显示编号
        GoodsParameterBean parameter = new BaseModel(this).getCommodityParameter(this, String.valueOf(pledgeOrder.getContractId()));
        // The four lookups are independent, so one unmatched id affects only its own view; a brand
        // id 3 with no match displays as "3".
        SpecificationBean specificationBean = parameter.findSpecificationBean(pledgeOrder.getSpecificationId());
        BrandBean brandBean = parameter.findBrandBean(pledgeOrder.getBrandId());
        ProvenceBean provenceBean = parameter.findProvenceBean(pledgeOrder.getProvenanceId());
        StorageBean storageBean = parameter.findStorageBean(pledgeOrder.getStorageId());
        list_list_specification.setText(specificationBean != null ? specificationBean.getSname() : String.valueOf(pledgeOrder.getSpecificationId()));
        list_list_brand.setText(brandBean != null ? brandBean.getBname() : String.valueOf(pledgeOrder.getBrandId()));
        list_list_provence.setText(provenceBean != null ? provenceBean.getPname() : String.valueOf(pledgeOrder.getProvenanceId()));
        list_trade_storage.setText(storageBean != null ? storageBean.getStName() : String.valueOf(pledgeOrder.getStorageId()));
    }
}
