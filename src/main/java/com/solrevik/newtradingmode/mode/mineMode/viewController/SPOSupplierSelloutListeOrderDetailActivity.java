/*
 * Shows one sold-out order passed in by the list screen. onCreate reads the bean from the intent
 * extras under BEAN_KEY, inflates the layout, injects the TextViews and fills them in initViews.
 * The commodity is looked up twice by the bean's contract id as a string: once in the stored goods
 * data for its name and price scale, and once through BaseModel for the parameter tables. Those
 * tables turn the specification, brand, provenance and storage ids into names. If the goods data
 * has no entry, every field keeps its layout text.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierMineSellOutListOrderBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class SPOSupplierSelloutListeOrderDetailActivity extends NTActivity{

    /**
     * Shared with the list screen, which stores the bean under this key when a row is tapped.
     */
    public static final String BEAN_KEY = "SellOutOrderBeanKey";

    private SPOSupplierMineSellOutListOrderBean bean;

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
    @InjectView(R.id.deliseted_id)
    TextView deliseted_id;
    @InjectView(R.id.delisted_time)
    TextView delisted_time;
    @InjectView(R.id.list_delist_other)
    TextView list_delist_other;
    @InjectView(R.id.list_delist_num)
    TextView list_delist_num;
    @InjectView(R.id.list_delist_price)
    TextView list_delist_price;
    @InjectView(R.id.list_delist_fee)
    TextView list_delist_fee;
    @InjectView(R.id.list_price)
    TextView list_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();

        // Read before setContentView and injection, since initViews depends on it. The launching
        // intent must carry extras holding the bean under this key.
        bean = (SPOSupplierMineSellOutListOrderBean)bundle.get(BEAN_KEY);
        setContentView(R.layout.activity_sp_5025_sellout_list_order_detail);
        setTitle(getString(R.string.sp_selled_order_detail));

        butterknife.ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
    }

    @Override
    public void initValue() {
        super.initValue();
    }

    @Override
    public void initViews() {
        GoodsInfoBean goodsInfo = UserInfoManager.findGoodsData2(this).get(String.valueOf(bean.getContractId()));
        // 空白单（尚无回复时）不填
        if (goodsInfo == null) {
            return;
        }
        // Four injected views are never set in this method and keep their layout text:
        // list_trade_type, list_list_name_type, list_delist_other and list_price.
        list_person.setText(String.valueOf(bean.getDealerId()));
        // A bsflag of 2 selects the first label, and any other value, including 0, selects the
        // second.
        list_direction.setText(bean.getBsflag() == 2 ? "卖货" : "买货");
        list_list_name.setText(goodsInfo.getName());
        // Both prices pass the commodity's getMinPrScale() as the digits argument. The quantity
        // passes 0 and the fee a fixed 2, so only the prices follow the commodity's scale.
        list_list_price.setText(AppUtils.formatDoubleWithDigits(bean.getOpprice(), goodsInfo.getMinPrScale()));
        deliseted_id.setText(String.valueOf(bean.getListId()));
        delisted_time.setText(bean.getUpdateTime());
        list_delist_num.setText(AppUtils.formatIntWithDigits(bean.getQty(), 0));
        list_delist_price.setText(AppUtils.formatDoubleWithDigits(bean.getCeprice(), goodsInfo.getMinPrScale()));
        list_delist_fee.setText(AppUtils.formatDoubleWithDigits(bean.getCharge(), 2));
        // 查不到名称时显示编号
        GoodsParameterBean parameter = new BaseModel(this).getCommodityParameter(this, String.valueOf(bean.getContractId()));
        // parameter is used without a null check, so getCommodityParameter must return an object
        // for any contract id that passed the goodsInfo check. Each of the four find calls may
        // return null, and the fallbacks below handle that.
        SpecificationBean specificationBean = parameter.findSpecificationBean(bean.getSpecificationId());
        BrandBean brandBean = parameter.findBrandBean(bean.getBrandId());
        ProvenceBean provenceBean = parameter.findProvenceBean(bean.getProvenanceId());
        StorageBean storageBean = parameter.findStorageBean(bean.getStorageId());
        list_list_specification.setText(specificationBean != null ? specificationBean.getSname() : String.valueOf(bean.getSpecificationId()));
        list_list_brand.setText(brandBean != null ? brandBean.getBname() : String.valueOf(bean.getBrandId()));
        list_list_provence.setText(provenceBean != null ? provenceBean.getPname() : String.valueOf(bean.getProvenanceId()));
        list_trade_storage.setText(storageBean != null ? storageBean.getStName() : String.valueOf(bean.getStorageId()));
    }
}
