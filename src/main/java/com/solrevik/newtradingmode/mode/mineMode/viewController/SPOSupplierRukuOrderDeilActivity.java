/*
 * Shows one stock record passed in the starting intent: its id, time, in/out flag, goods
 * attributes, quantities and operator name. onCreate reads the bean and sets the layout.
 * ButterKnife then binds the annotated fields before initViews fills them. initViews asks a
 * BaseModel for the goods' parameter tables and resolves the specification, brand, warehouse and
 * origin ids to names. Any id without a match is shown as its raw number.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierRukuBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class SPOSupplierRukuOrderDeilActivity extends NTActivity {

    /**
     * The bound fields are package-visible, not private, because the view injector in this package
     * assigns them directly.
     */
    @InjectView(R.id.ruku_id)
    TextView ruku_id;

    @InjectView(R.id.ruku_time)
    TextView ruku_time;
    @InjectView(R.id.list_list_name)
    TextView list_list_name;

    @InjectView(R.id.list_list_specification)//规格
    TextView list_list_specification;
    @InjectView(R.id.list_list_brand)//品牌
    TextView list_list_brand;

    @InjectView(R.id.list_list_provence)//产地
    TextView list_list_provence;
    @InjectView(R.id.list_trade_storage)//仓库
    TextView list_trade_storage;

    @InjectView(R.id.list_list_num)//总量
    TextView list_list_num;
    @InjectView(R.id.can_sell_num)
    TextView can_sell_num;//可售量
    @InjectView(R.id.can_borrow_num)
    TextView can_borrow_num;//可借量

    @InjectView(R.id.admin)
    TextView admin;


    @InjectView(R.id.op_flag)
    TextView op_flag;

    /**
     * List screens put the stock bean in the intent extras under this key.
     */
    public static final String ORDER_BEAN_KEY = "OrderBeanKey";
    private SPOSupplierRukuBean orderBean;
    /**
     * The model is used here only to look up the goods' parameter tables.
     */
    private BaseModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity must be started with extras that hold a bean of this type under
        // ORDER_BEAN_KEY.
        orderBean = (SPOSupplierRukuBean) getIntent().getExtras().get(ORDER_BEAN_KEY);

        setContentView(R.layout.activity_sp_5024_ruku_order_detail);
        setTitle(getString(R.string.mine_ruku_order_detail));
        // Binding must follow setContentView and come before initViews, which writes to the bound
        // fields.
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
    }

    @Override
    public void initValue() {
        super.initValue();
        model = new BaseModel(this);

    }

    @Override
    public void initViews() {
        ruku_id.setText(String.valueOf(orderBean.getStockId()));
        ruku_time.setText(orderBean.getOpTime());
        // Flag 1 shows the stock-in text; any other value shows stock-out.
        op_flag.setText(orderBean.getOpFlag()==1?"入库":"出库");

        // The parameter tables and the goods info are both keyed by the contract id as a string.
        GoodsParameterBean parameterBean = model.getCommodityParameter(this, String.valueOf(orderBean.getCtid()));
        GoodsInfoBean bean = (GoodsInfoBean) UserInfoManager.findGoodsData2(this).get(String.valueOf(orderBean.getCtid()));
        SpecificationBean specificationBean = parameterBean.findSpecificationBean(orderBean.getSid());
        BrandBean brandBean = parameterBean.findBrandBean(orderBean.getBid());
        StorageBean storageBean = parameterBean.findStorageBean(orderBean.getStid());
        ProvenceBean provenceBean = parameterBean.findProvenceBean(orderBean.getPid());

        // Each attribute shows its name when found and otherwise its raw id; for example, an
        // unmatched specification id 7 shows as 7.
        if (specificationBean != null)
            list_list_specification.setText(specificationBean.getSname());
        else
            list_list_specification.setText(String.valueOf(orderBean.getSid()));
        if (provenceBean != null)
            list_list_provence.setText(provenceBean.getPname());
        else
            list_list_provence.setText(String.valueOf(orderBean.getPid()));
        if (storageBean != null)
            list_trade_storage.setText(storageBean.getStName());
        else
            list_trade_storage.setText(String.valueOf(orderBean.getStid()));
        if (brandBean != null)
            list_list_brand.setText(brandBean.getBname());
        else
            list_list_brand.setText(String.valueOf(orderBean.getBid()));
        list_list_name.setText(bean.getName());
        // The total, sellable and borrowable quantities are each shown with 2 decimal digits.
        list_list_num.setText(AppUtils.formatDoubleWithDigits(orderBean.getQty(),2));
        can_sell_num.setText(AppUtils.formatDoubleWithDigits(orderBean.getQtyPresell(),2));
        can_borrow_num.setText(AppUtils.formatDoubleWithDigits(orderBean.getQtyCanBorrow(),2));
        admin.setText(String.valueOf(orderBean.getName()));


    }

}
