/*
 * Shows the details of one lending order passed in the intent under BEAN_KEY. ButterKnife.inject
 * fills the eleven TextView fields from the layout. initValue creates the BaseModel used for
 * lookups, and initViews then resolves the commodity, specification, brand, storage and provence
 * names from the order's ids. When a lookup returns null, the raw id is shown instead. The fee and
 * margin are formatted to two digits through AppUtils.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class SPOSupplierLendingOrderDetailActivity extends NTActivity{
	/**
	 * The lending-order list activity and fragment both store the tapped bean under this key.
	 */
	public static final String BEAN_KEY = "SupplierLendingOrderBeanKey";
    private MineBorrowListedOrderBean orderBean;
    /**
     * Created in initValue and used only by initViews for the commodity parameter lookup.
     */
    private BaseModel model;

    @InjectView(R.id.list_borrow_id)
    TextView list_borrow_id;
    @InjectView(R.id.list_list_name)//ShangPin
    TextView list_list_name;
    @InjectView(R.id.list_list_specification)//GuiGe
    TextView list_list_specification;
    @InjectView(R.id.list_list_brand)//PinPai
    TextView list_list_brand;
    @InjectView(R.id.list_list_provence)//ChanDi
    TextView list_list_provence;
    @InjectView(R.id.list_trade_storage) //CangKu
    TextView list_trade_storage;
	@InjectView(R.id.sp_inventory_other)
    TextView sp_inventory_other;
	@InjectView(R.id.sp_inventory_already_borrow_sum)//YiJiechuShuLiang
    TextView sp_inventory_already_borrow_sum;
	@InjectView(R.id.sp_inventory_can_borrow_sum)
    TextView sp_inventory_can_borrow_sum;
    @InjectView(R.id.tv_margin)//BaoZhengJin
    TextView tv_margin;
    @InjectView(R.id.borrow_fee)
    TextView borrow_fee;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// The order bean must be read before initViews, which dereferences it throughout, so the
		// intent has to carry it.
		orderBean =  (MineBorrowListedOrderBean) extras.get(BEAN_KEY);
        setContentView(R.layout.activity_sp_5022_lending_detail);
        setTitle(getString(R.string.sp_canLending_detail_title));
        // Injection must follow setContentView, because the injector looks up every field's view
        // in the content view and fails if one is missing.
        ButterKnife.inject(this);
        setBackButton();
        // initValue has to run first so that model exists when initViews asks it for the commodity
        // parameters.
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
        //获取商品信息
        GoodsParameterBean bean = model.getCommodityParameter(this, String.valueOf(orderBean.getCtid()));
        // The goods map is keyed by the commodity id as a string; the value is cast to
        // GoodsInfoBean.
        GoodsInfoBean infoBean = (GoodsInfoBean) UserInfoManager.findGoodsData2(this).get(String.valueOf(orderBean.getCtid()));
        // These finds may return null, which the branches below handle by showing the raw id.
        SpecificationBean specificationBean = bean.findSpecificationBean(orderBean.getSid());
        BrandBean brandBean = bean.findBrandBean(orderBean.getBid());
        StorageBean storageBean = bean.findStorageBean(orderBean.getStid());
        ProvenceBean provenceBean = bean.findProvenceBean(orderBean.getPid());
        // A missing goods entry shows the commodity id in place of the name.
        list_list_name.setText(infoBean != null ? infoBean.getName() : String.valueOf(orderBean.getCtid()));
        // Fee and margin are formatted with two digits through AppUtils.
        borrow_fee.setText(AppUtils.formatDoubleWithDigits(orderBean.getBorrowfee(), 2));
        sp_inventory_other.setText(String.valueOf(orderBean.getBorrowAcc()));
        sp_inventory_already_borrow_sum.setText(String.valueOf(orderBean.getQty()));
        sp_inventory_can_borrow_sum.setText(orderBean.getCreateTime());
        list_borrow_id.setText(String.valueOf(orderBean.getBorrowId()));
        tv_margin.setText(AppUtils.formatDoubleWithDigits(orderBean.getBmargin(),2));
        // Each of the four branches below shows the looked-up name when found and otherwise the
        // id; for example, an unmatched specification id of 12 appears as "12".
        if(specificationBean != null){
            list_list_specification.setText(specificationBean.getSname());
        }else{
            list_list_specification.setText(String.valueOf(orderBean.getSid()));
        }
        if(provenceBean != null){
            list_list_provence.setText(provenceBean.getPname());
        }else{
            list_list_provence.setText(String.valueOf(orderBean.getPid()));
        }
        if(storageBean != null){
            list_trade_storage.setText(storageBean.getStName());
        }else{
            list_trade_storage.setText(String.valueOf(orderBean.getStid()));
        }
        if(brandBean != null){
            list_list_brand.setText(brandBean.getBname());
        }else{
            list_list_brand.setText(String.valueOf(orderBean.getBid()));
        }
    }
}
