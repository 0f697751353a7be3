/*
 * Shows one ration order passed in the launching intent and lets the user confirm or decline it.
 * onCreate reads the order bean before it inflates and binds the views. initValue builds the
 * model, and initViews fills every field from the bean, resolving the storage, brand,
 * specification and provenance ids to names through the commodity parameters, and wires the two
 * buttons. Either button sends a confirm request; onSuccess for the change tag shows a toast and
 * leaves the screen, while onFailure shows the message.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRationOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.HashMap;

public class MineRationOrderDetailActivity extends NTActivity implements BaseModel.ResposeOnListener {
	/**
	 * The list screen uses this key to store the selected bean in the intent extras.
	 */
	public static final String ORDER_BEAN_KEY = "RaionOrderBeanKey";

	// Input controls injecting
	@InjectView(R.id.rationno)
	TextView rationno;
	@InjectView(R.id.dname)
	TextView dname;
	@InjectView(R.id.cname)
	TextView cname;
	@InjectView(R.id.list_price)
	TextView list_price;
	@InjectView(R.id.stdate)
	TextView stdate;
	@InjectView(R.id.eddate)
	TextView eddate;
	@InjectView(R.id.qty)
	TextView qty;
	@InjectView(R.id.realqty)
	TextView realqty;
	@InjectView(R.id.amount)
	TextView amount;
	@InjectView(R.id.status)
	TextView status;
	@InjectView(R.id.confirmstatus)
	TextView confirmstatus;
	@InjectView(R.id.pconfirmstatus)
	TextView pconfirmstatus;
	@InjectView(R.id.storageid)
	TextView storageid;
	@InjectView(R.id.brandid)
	TextView brandid;
	@InjectView(R.id.specificationid)
	TextView specificationid;
	@InjectView(R.id.provenanceid)
	TextView provenanceid;
	@InjectView(R.id.rate)
	TextView rate;
	@InjectView(R.id.button_lay)
	View button_lay;
	@InjectView(R.id.time_lay)
	View time_lay;
	@InjectView(R.id.agree)
	Button agree;
	@InjectView(R.id.no_agree)
	Button no_agree;

	private MineRationOrderBean order;
	private MineListingOrderModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initViews, which dereferences order for every field. Starting this screen
		// without extras fails here with a NullPointerException.
		order = (MineRationOrderBean) getIntent().getExtras().get(ORDER_BEAN_KEY);
		setContentView(R.layout.activity_mine_ration_order_detail);
		setTitle(getString(R.string.ration_query_detail));
		ButterKnife.inject(this);
		setBackButton();
		initValue();
		initViews();
	}

	@Override
	public void initValue() {
		super.initValue();
		model = new MineListingOrderModel(this);
		model.setResposeOnListener(this);
	}

	@Override
	public void initViews() {
		rationno.setText(order.getRationno());
		dname.setText(order.getDname());
		cname.setText(order.getCname());
		list_price.setText(AppUtils.formatDoubleWithDigits(order.getPrice(), 2));
		qty.setText(AppUtils.formatIntWithDigits(order.getQty(), 0));
		realqty.setText(AppUtils.formatIntWithDigits(order.getRealqty(), 0));
		amount.setText(AppUtils.formatDoubleWithDigits(order.getAmount(), 2));
		// Status codes 1, 2 and 3 get their own labels, and any other value falls through to the
		// last label.
		status.setText(order.getStatus() == 1 ? "已创建"
				: (order.getStatus() == 2 ? "定向挂牌中" : (order.getStatus() == 3 ? "定向挂牌完成" : "已作废")));
		confirmstatus.setText(order.getConfirmstatus() == 1 ? "未确认" : (order.getConfirmstatus() == 2 ? "已确认" : "已放弃"));
		pconfirmstatus.setText(order.getPconfirm() == 1 ? "是" : "否");
		// The condition reduces to pconfirm == 1, status == 2 or status == 3, because the second
		// branch is only tested when pconfirm is not 1. In any other case the whole date row is
		// hidden.
		if (order.getPconfirm() == 1 || (order.getPconfirm() != 1 && (order.getStatus() == 2 || order.getStatus() == 3))) {
			if (order.getStdate() != null && !order.getStdate().isEmpty()) {
				// Keeps the first 11 characters, so a 19-character value shows characters 0 to 10.
				// A non-empty date shorter than 11 characters throws
				// StringIndexOutOfBoundsException.
				stdate.setText(order.getStdate().substring(0, 11));
			} else {
				stdate.setText("- -");
			}
			if (order.getEddate() != null && !order.getEddate().isEmpty()) {
				eddate.setText(order.getEddate().substring(0, 11));
			} else {
				eddate.setText("- -");
			}
		} else {
			time_lay.setVisibility(View.GONE);
		}
		// The rate is stored as a fraction and multiplied by 100 before formatting, so 0.125
		// becomes 12.5, is formatted with two digits and gets "%" appended.
		rate.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(order.getRate() * 100.0, 2), "%"));
		// The parameters are looked up by the commodity type id turned into a string. Each find
		// below may return null, and in that case the raw id number is shown instead of a name.
		GoodsParameterBean parameterBean = model.getCommodityParameter(this, String.valueOf(order.getCtid()));
		SpecificationBean specificationBean = parameterBean.findSpecificationBean(order.getSid());
		BrandBean brandBean = parameterBean.findBrandBean(order.getBid());
		StorageBean storageBean = parameterBean.findStorageBean(order.getStid());
		ProvenceBean provenceBean = parameterBean.findProvenceBean(order.getPid());
		if (storageBean != null) {
			storageid.setText(storageBean.getStName());
		} else {
			storageid.setText(String.valueOf(order.getStid()));
		}
		if (brandBean != null) {
			brandid.setText(brandBean.getBname());
		} else {
			brandid.setText(String.valueOf(order.getBid()));
		}
		if (provenceBean != null) {
			provenanceid.setText(provenceBean.getPname());
		} else {
			provenanceid.setText(String.valueOf(order.getPid()));
		}
		if (specificationBean != null) {
			specificationid.setText(specificationBean.getSname());
		} else {
			specificationid.setText(String.valueOf(order.getSid()));
		}
		// The buttons are shown only for an order that is in status 2, has pconfirm 1 and is still
		// unconfirmed (confirmstatus 1).
		if (order.getStatus() == 2 && order.getPconfirm() == 1 && order.getConfirmstatus() == 1) {
			button_lay.setVisibility(View.VISIBLE);
		} else {
			button_lay.setVisibility(View.GONE);
		}
		agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoadingDialog();
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("id", order.getId());
				// 1 未确认, 2 已确认 3 已放弃
				params.put("confirmstatus", 2);
				model.confirmRationOrder(params);
			}
		});
		no_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoadingDialog();
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("id", order.getId());
				// The request is the same as the agree button's except for confirmstatus 3.
				params.put("confirmstatus", 3);
				model.confirmRationOrder(params);
			}
		});
	}

	@Override
	public void onSuccess(BDBean bdBean, String requestTag) {
		hideLoadingDialog();
		// After a successful change, backClick leaves this screen, and the list screen reloads on
		// resume, so it shows the new state.
		if (requestTag.equals("mine_ration_order_change_tag")) {
			showToast("定向挂牌信息操作已成功");
			backClick();
		}
	}

	@Override
	public void onFailure(String message, String requestTag) {
		hideLoadingDialog();
		// Failures for other tags only hide the dialog and show no message.
		if (requestTag.equals("mine_ration_order_change_tag")) {
			showToast(message);
		}
	}

}
