/*
 * Shows one inventory holding in detail. The holding bean arrives in the intent extras under
 * BEAN_KEY, and initViews fills the text views from it. The commodity name comes from the goods
 * map in UserInfoManager, keyed by commodity id. The specification, brand, provence and storage
 * names come from that commodity's parameter bean. When one of those four lookups returns null,
 * the raw id is shown instead; when the name is missing, the name view is left as the layout set
 * it.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class SPOSupplierInventoryCommodityListDetailActivity extends NTActivity {
	/**
	 * The inventory list screen stores the selected holding under this key before starting this
	 * activity.
	 */
	public static final String BEAN_KEY = "TransferOrderBeanKey";
	private MineInventoryHoldOrderBean orderBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// The bean must be read before initViews, which dereferences it on every line, so the
		// intent has to carry it.
		orderBean =  (MineInventoryHoldOrderBean) extras.get(BEAN_KEY);
		setContentView(R.layout.activity_sp_5021_inventory_detail);
		setTitle(getString(R.string.sp_inventory_detail_title));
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
		// The goods map is keyed by the commodity id turned into a string.
		GoodsInfoBean goodsInfo = UserInfoManager.findGoodsData2(this).get(String.valueOf(orderBean.getCtId()));
		// Without a goods entry the name view is not set at all.
		if (goodsInfo != null) {
			((TextView) findViewById(R.id.list_list_name)).setText(goodsInfo.getName());
		}
		// 查不到名称时显示编号
		GoodsParameterBean parameter = new BaseModel(this).getCommodityParameter(this, String.valueOf(orderBean.getCtId()));
		// Each find call here may come back null; the setText calls below then show the raw id, so
		// an unmatched specification id of 12 appears as "12".
		SpecificationBean specificationBean = parameter.findSpecificationBean(orderBean.getSid());
		BrandBean brandBean = parameter.findBrandBean(orderBean.getBid());
		ProvenceBean provenceBean = parameter.findProvenceBean(orderBean.getPid());
		// Below, the sellable amount is the quantity minus the locked and frozen amounts; quantity
		// 100, locked 20 and frozen 10 show 70. The fee is formatted to two digits.
		StorageBean storageBean = parameter.findStorageBean(orderBean.getStid());
		((TextView) findViewById(R.id.list_list_specification)).setText(specificationBean != null ? specificationBean.getSname() : String.valueOf(orderBean.getSid()));
		((TextView) findViewById(R.id.list_list_brand)).setText(brandBean != null ? brandBean.getBname() : String.valueOf(orderBean.getBid()));
		((TextView) findViewById(R.id.list_list_provence)).setText(provenceBean != null ? provenceBean.getPname() : String.valueOf(orderBean.getPid()));
		((TextView) findViewById(R.id.list_trade_storage)).setText(storageBean != null ? storageBean.getStName() : String.valueOf(orderBean.getStid()));
		((TextView) findViewById(R.id.tv_hold_id)).setText(String.valueOf(orderBean.getHoldId()));
		((TextView) findViewById(R.id.sp_inventory_can_borrow_sum)).setText(String.valueOf(orderBean.getQty()));
		((TextView) findViewById(R.id.can_list_sum)).setText(String.valueOf(orderBean.getQty() - orderBean.getLockedQty() - orderBean.getFrozenQty()));
		((TextView) findViewById(R.id.can_transfer_sum_total)).setText(String.valueOf(orderBean.getFrozenQty()));
		((TextView) findViewById(R.id.can_list_locksum)).setText(String.valueOf(orderBean.getLockedQty()));
		((TextView) findViewById(R.id.list_delist_fee_charge)).setText(AppUtils.formatDoubleWithDigits(orderBean.getStfee(), 2));
	}
}
