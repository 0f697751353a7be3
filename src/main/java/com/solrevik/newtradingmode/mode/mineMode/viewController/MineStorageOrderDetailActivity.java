/*
 * Shows one storage order that arrives as a Serializable extra under EXTRA_ORDER_KEY. initViews
 * fills each text field. The goods name, specification, brand, province and storage names are
 * looked up from the commodity parameters and goods data for the order's ctid. When a lookup finds
 * nothing, the raw numeric id is shown instead. ButterKnife.inject must run before initViews,
 * because initViews writes to the injected fields.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineStorageOrderBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class MineStorageOrderDetailActivity extends NTActivity {

    /**
     * This key is shared with the list screen, which puts the selected order under it.
     */
    public static final String EXTRA_ORDER_KEY = "mineStorageOrderKey";
    private MineStorageOrderBean order;

    @InjectView(R.id.deliseted_id)
    TextView deliseted_id;
    @InjectView(R.id.list_list_name)
    TextView list_list_name;
    @InjectView(R.id.list_list_specification)
    TextView list_list_specification;
    @InjectView(R.id.list_list_brand)
    TextView list_list_brand;
    @InjectView(R.id.list_list_provence)
    TextView list_list_provence;
    @InjectView(R.id.list_trade_storage)
    TextView list_trade_storage;
    @InjectView(R.id.qty)
    TextView qty;
    @InjectView(R.id.sttype)
    TextView sttype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must have extras containing this key. Otherwise order stays null and
        // initViews fails on its first getter.
        order = (MineStorageOrderBean) getIntent().getExtras().get(EXTRA_ORDER_KEY);
        setContentView(R.layout.activity_mine_5017_storage_order_detail);
        setTitle(getString(R.string.mine_storage_detail_info));
        ButterKnife.inject(this);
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
        BaseModel baseModel=new BaseModel(this);
        // Parameters are keyed by the ctid as a string. The result is used without a null check,
        // so it must exist for that commodity.
        GoodsParameterBean parameterBean=baseModel.getCommodityParameter(this,String.valueOf(order.getCtid()));

        // findGoodsData2 is used as a map keyed by the ctid string, and its entries are cast to
        // GoodsInfoBean.
        GoodsInfoBean goodsInfoBean = (GoodsInfoBean) UserInfoManager.findGoodsData2(this).get(String.valueOf(order.getCtid()));
        SpecificationBean specificationBean=parameterBean.findSpecificationBean(order.getSid());
        BrandBean brandBean=parameterBean.findBrandBean(order.getBid());
        StorageBean storageBean=parameterBean.findStorageBean(order.getStid());
        ProvenceBean provenceBean=parameterBean.findProvenceBean(order.getPid());

        // The id and, below, the quantity are both passed to formatIntWithDigits with a digits
        // argument of 0.
        deliseted_id.setText(AppUtils.formatIntWithDigits(order.getStdid(),0));
        if (goodsInfoBean!=null){
            list_list_name.setText(goodsInfoBean.getName());
        }else {
            list_list_name.setText(String.valueOf(order.getCtid()));
        }
        qty.setText(AppUtils.formatIntWithDigits(order.getQty(),0));
        // sttype 1 shows 现货 and 2 shows 预售货. Any other value, such as 0 or 3, shows 信用货.
        sttype.setText(order.getSttype()==1?"现货":(order.getSttype()==2?"预售货":"信用货"));
        // Each remaining field falls back the same way: a missing bean shows the order's own id.
        // For example, an unknown sid of 12 displays "12".
        if (specificationBean!=null){
            list_list_specification.setText(specificationBean.getSname());
        }else {
            list_list_specification.setText(String.valueOf(order.getSid()));
        }
        if (provenceBean!=null){
            list_list_provence.setText(provenceBean.getPname());
        }else {
            list_list_provence.setText(String.valueOf(order.getPid()));
        }
        if (storageBean!=null){
            list_trade_storage.setText(storageBean.getStName());
        }else {
            list_trade_storage.setText(String.valueOf(order.getStid()));
        }
        if (brandBean!=null){
            list_list_brand.setText(brandBean.getBname());
        }else {
            list_list_brand.setText(String.valueOf(order.getBid()));
        }
    }
}
