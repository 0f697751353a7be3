/*
 * Shows one bargaining order, passed in the intent under `ORDER_KEY`, and lets the user accept or
 * reject it. `onCreate` injects the views first, then `initValue` fills them from the order and
 * from cached commodity parameters, and `initViews` wires the buttons. Each button opens a confirm
 * dialog whose tag, 1 to accept and 0 to reject, flows through `onClickDialogYes` into
 * `sendOrderOperation` as `isTrade`. The model replies through `onSuccess` or `onFailure` under
 * "DEAIL_ORDER_OPERATION_TAG".
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineWeituoOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.HashMap;

/**
 * 议价委托单详情
 */

public class MineBarginingOrderDetailActivity extends NTActivity implements BaseModel.ResposeOnListener {
	/**
	 * Intent extra key under which callers put the serializable `MineWeituoOrderBean`; `initValue`
	 * reads it with no null check.
	 */
	public static final String ORDER_KEY = "weituoorderkey";

	@InjectView(R.id.list_list_name) TextView list_list_name;
	@InjectView(R.id.weituo_order_id) TextView weituo_order_id;
	@InjectView(R.id.delisted_time) TextView delisted_time;
	@InjectView(R.id.weituo_order_direction) TextView weituo_order_direction;
	@InjectView(R.id.weituo_trade_type) TextView weituo_trade_type;
	@InjectView(R.id.weituo_order_price) TextView weituo_order_price;
	@InjectView(R.id.trade_price) TextView trade_price;
	@InjectView(R.id.list_list_specification) TextView list_list_specification;
	@InjectView(R.id.list_list_brand) TextView list_list_brand;
	@InjectView(R.id.list_list_provence) TextView list_list_provence;
	@InjectView(R.id.list_trade_storage) TextView list_trade_storage;
	@InjectView(R.id.weituo_id) TextView weituo_id;
	@InjectView(R.id.dingdan_jine) TextView dingdan_jine;
	@InjectView(R.id.weituo_num) TextView weituo_num;
	@InjectView(R.id.valide_time) TextView valide_time;
	@InjectView(R.id.trade_status) TextView trade_status;
	@InjectView(R.id.list_id) TextView list_id;
	@InjectView(R.id.agree) Button agree;
	@InjectView(R.id.no_agree) Button no_agree;
	@InjectView(R.id.button_line) LinearLayout button_line;

	private MineWeituoOrderBean weituoOrder;

	MineListingOrderModel listingOrderModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_bargining_order_detail_fragment);
		setTitle(getString(R.string.mine_bargaining_order_detail));
		ButterKnife.inject(this);
		setBackButton();
		// `initValue` must run after `ButterKnife.inject`, because it writes text into the
		// injected fields, which are still null before injection.
		initValue();
		initViews();
	}

	@Override
	public void initValue() {
		weituoOrder = (MineWeituoOrderBean) getIntent().getSerializableExtra(ORDER_KEY);
		listingOrderModel = new MineListingOrderModel(this);
		listingOrderModel.setResposeOnListener(this);
		// Commodity parameters and goods info are both looked up by the order's commodity id as a
		// string; the goods info supplies the name and the price scale used below.
		GoodsParameterBean goodsParameterBean = listingOrderModel.getCommodityParameter(this, String.valueOf(weituoOrder.getCtid()));

		GoodsInfoBean goodsInfoBean = (GoodsInfoBean) UserInfoManager.findGoodsData2(this).get(String.valueOf(weituoOrder.getCtid()));
		// These lookups may return null, and the checks below then fall back to showing the raw
		// numeric id.
		SpecificationBean specificationBean = goodsParameterBean.findSpecificationBean(weituoOrder.getSid());
		BrandBean brandBean = goodsParameterBean.findBrandBean(weituoOrder.getBid());
		StorageBean storageBean = goodsParameterBean.findStorageBean(weituoOrder.getStid());
		ProvenceBean provenceBean = goodsParameterBean.findProvenceBean(weituoOrder.getPid());
		list_id.setText(String.valueOf(weituoOrder.getListId()));
		list_list_name.setText(goodsInfoBean.getName());
		weituo_order_id.setText(String.valueOf(weituoOrder.getOid()));
		delisted_time.setText(weituoOrder.getOdTime());
		weituo_order_direction.setText(weituoOrder.getBsFlag() == 1 ? getResString(R.string.list_listed_direction_buy) : getString(R.string.list_listed_direction_sell));
		// Prices are formatted with the goods' minimum price scale as the number of digits.
		weituo_order_price.setText(AppUtils.formatDoubleWithDigits(weituoOrder.getPrice(), goodsInfoBean.getMinPrScale()));
		trade_price.setText(AppUtils.formatDoubleWithDigits(weituoOrder.getOdPrice(), goodsInfoBean.getMinPrScale()));
		String[] orderType = getResources().getStringArray(R.array.order_type_array);
		// The order type is used directly as an index into `order_type_array`, so it must lie
		// within that array's bounds.
		weituo_trade_type.setText(orderType[weituoOrder.getOdType()]);
		if (specificationBean != null) {
			list_list_specification.setText(specificationBean.getSname());
		} else {
			list_list_specification.setText(String.valueOf(weituoOrder.getSid()));
		}
		if (provenceBean != null) {
			list_list_provence.setText(provenceBean.getPname());
		} else {
			list_list_provence.setText(String.valueOf(weituoOrder.getPid()));
		}
		if (storageBean != null) {
			list_trade_storage.setText(storageBean.getStName());
		} else {
			list_trade_storage.setText(String.valueOf(weituoOrder.getStid()));
		}
		if (brandBean != null) {
			list_list_brand.setText(brandBean.getBname());
		} else {
			list_list_brand.setText(String.valueOf(weituoOrder.getBid()));
		}
		weituo_id.setText(String.valueOf(weituoOrder.getAcc()));
		// The amount is the order price times the quantity. For example, 12.5 × 4 gives 50.0,
		// shown with the goods' price-scale digits.
		dingdan_jine.setText(AppUtils.formatDoubleWithDigits(weituoOrder.getOdPrice() * weituoOrder.getQty(), goodsInfoBean.getMinPrScale()));
		weituo_num.setText(AppUtils.formatIntWithDigits(weituoOrder.getQty(), 0));
		valide_time.setText(weituoOrder.getExTime());
		// Status 1 shows "已委托", 2 shows "已成交", and any other value shows "已撤销".
		trade_status.setText(weituoOrder.getOdSts() == 1 ? "已委托" : weituoOrder.getOdSts() == 2 ? "已成交" : "已撤销");
		// Only orders with status 1 keep the accept and reject buttons.
		if (weituoOrder.getOdSts() != 1) {
			button_line.setVisibility(View.GONE);
		}

	}

	@Override
	public void initViews() {
		agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The last argument, 1, is handed back as the tag to `onClickDialogYes` when the
				// user confirms.
				showDialog(2, "是否同意议价？", 1);
			}
		});
		no_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDialog(2, "是否不同意议价？", 0);
			}
		});
	}

	@Override
	public void onClickDialogYes(int tag) {
		super.onClickDialogYes(tag);
		// Any tag other than 1 sends 0, so the reject dialog's tag 0 becomes `isTrade` 0.
		if (tag == 1) {
			sendOrderOperation(1);
		} else {
			sendOrderOperation(0);
		}
	}

	private void sendOrderOperation(int tag) {
		showLoadingDialog();
		HashMap<String, Object> paremet = new HashMap<String, Object>();
		// The request echoes the order's own identifiers, quantity, type and price, and only
		// `isTrade` differs between accepting and rejecting.
		paremet.put("did", weituoOrder.getDid());
		paremet.put("orid", weituoOrder.getOid());
		paremet.put("listid", weituoOrder.getListId());
		paremet.put("qty", weituoOrder.getQty());
		paremet.put("ortype", weituoOrder.getOdType());
		paremet.put("orprice", weituoOrder.getOdPrice());
		paremet.put("loginSource", 6);
		paremet.put("isTrade", tag);
		listingOrderModel.sendDeailOrderOpration(paremet);
	}

	@Override
	public void onSuccess(BDBean response, String tag) {
		hideLoadingDialog();
		// Only this tag reports success and closes the screen.
		if (tag.equals("DEAIL_ORDER_OPERATION_TAG")) {
			showToast("操作成功");
			backClick();
		}
	}

	@Override
	public void onFailure(String msg, String tag) {
		hideLoadingDialog();
		if (tag.equals("DEAIL_ORDER_OPERATION_TAG")) {
			// For this one message, "数量不足，无法完成议价委托", the screen closes after the toast. Any other
			// failure only shows the toast, so the user stays on the screen and can try again.
			if (msg.equals("数量不足，无法完成议价委托")) {
				showToast(msg);
				backClick();
			} else {
				showToast(msg);
			}
		}
	}
}
