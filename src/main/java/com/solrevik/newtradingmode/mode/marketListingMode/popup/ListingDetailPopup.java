/*
 * Shows a read-only confirmation for delisting one market order, and switches between a plain
 * confirmation and a down-payment (installment) layout. The price, quantity, goods name and charge
 * come from the order and from the user's stored trade parameters. createContentView inflates the
 * layout and binds the widgets and both buttons. The constructor then fills those widgets, so they
 * must already be bound when super(context) returns. Confirming dismisses the popup and hands the
 * order given to the constructor to the listener.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.DelistingMarketOrderBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.callback.DelistingOrderListener;
import com.solrevik.newtradingmode.mode.popup.BasePopup;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.ChargeSchema;
import com.solrevik.newtradingmode.userInfoManager.bean.InsSchema;
import com.solrevik.newtradingmode.userInfoManager.bean.TradeInfoParameter;

public class ListingDetailPopup extends BasePopup {


	private View rootView;
	/**
	 * The confirm button calls this without a null check, so setListener has to run before the
	 * user can press confirm.
	 */
	private DelistingOrderListener listener;
	private TextView rateText;
	private TextView priceText;
	private TextView nameText;
	private TextView quantityText;
	private TextView amountText;
	private Button cancelButton;
	private Button confirmButton;
	private ListingInfoBean listingInfo;
	private DelistingMarketOrderBean order;
	private TextView feeText;
	private LinearLayout installmentLayout;
	private Context context;
	private TextView payAllText;
	private TextView timesText;
	private TextView intervalText;
	private View dividerView;
	private TextView titleText;	
	public DelistingOrderListener getListener() {
		return listener;
	}

	public void setListener(DelistingOrderListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Only the sign of dingjinRate is read: a negative value forces the plain confirmation even
	 * when the listing allows a down payment. The goods lookup by contract id, used as a string
	 * key, must find an entry, because its name is read without a check.
	 */
	public ListingDetailPopup(Context context, ListingInfoBean bean, DelistingMarketOrderBean one, double dingjinRate)
	{
		super(context);
		this.context = context;
        this.listingInfo = bean;
        this.order = one;
        TradeInfoParameter params = UserInfoManager.getTradeParameter(context);
        ChargeSchema schema = params.getChargeSchema(bean.getCtid());
        GoodsInfoBean goods = UserInfoManager.findGoodsData2(context).get(String.valueOf(bean.getCtid()));
        priceText.setText(AppUtils.formatDoubleWithDigits(one.getOrprice(), 2));
        quantityText.setText(AppUtils.formatDoubleWithDigits(one.getQty(), 0));
        nameText.setText(goods.getName());
        // With no charge schema the fee is 0元. Type 1 charges a fixed amount per unit: openCharge
        // 2 with qty 10 shows "20元". Any other type also multiplies by the price: 0.003 × 10 ×
        // 5.00 shows "0.15", with no unit appended.
        if(schema==null)
        {
            feeText.setText(AppUtils.concat(AppUtils.formatDouble(0), "元"));
        }
        else {
            if (schema.getType() == 1) {
                feeText.setText(AppUtils.concat(AppUtils.formatDouble(schema.getOpenCharge() * one.getQty()), "元"));
            } else {
                feeText.setText(AppUtils.formatDoubleWithDigits(schema.getOpenCharge() * one.getQty() * one.getOrprice(), 2));
            }
        }

        // The plain confirmation is used when insid is 1 or the rate is negative, and the
        // installment rows are hidden. The pay-all notice shows only when insid is not 1, so only
        // the negative rate chose this branch.
        if (bean.getInsid()==1 || dingjinRate<0)
        {
        	titleText.setText("摘牌确认");
        	this.installmentLayout.setVisibility(View.GONE);
        	if(bean.getInsid()!=1)
        	{
            payAllText.setVisibility(View.VISIBLE);
        	}
        	else
        	{
        		payAllText.setVisibility(View.GONE);
        	}
        }
        else
        {
        	this.payAllText.setVisibility(View.GONE);
        	titleText.setText("定金摘牌确认");
            // If no installment schema is configured, the rate, amount, times and interval views
            // keep their layout defaults. Example: dpRate 0.2, price 5 and qty 10 give "20.00%"
            // and "10.00元".
            InsSchema insSchema = params.getInsSchema(bean.getCtid());
            if(insSchema!=null)
            {
            	this.rateText.setText(AppUtils.formatDoubleWithDigits(insSchema.getDpRate() * 100, 2) + "%");
         	   	this.amountText.setText(AppUtils.formatDoubleWithDigits(insSchema.getDpRate() * one.getOrprice() * one.getQty(), 2) + "元");
         	   	this.timesText.setText(AppUtils.formatInt(insSchema.getTimes()));
         	   	this.intervalText.setText(AppUtils.formatInt(insSchema.getInterval()));
            }
        }
	}

	@Override
	public View createContentView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.list_detail_pop, null);
		this.priceText = (TextView) rootView.findViewById(R.id.tvConduction_person);
		this.quantityText = (TextView) rootView.findViewById(R.id.tvConductionDirection);
		this.nameText = (TextView) rootView.findViewById(R.id.tvConductioName);
		this.confirmButton =  (Button) rootView.findViewById(R.id.btnPointSubmit);
		this.cancelButton = (Button) rootView.findViewById(R.id.btnPointCancel);
		this.feeText = (TextView) rootView.findViewById(R.id.tvConductioType);
		this.installmentLayout = (LinearLayout) rootView.findViewById(R.id.fenqilay);
		this.rateText = (TextView) rootView.findViewById(R.id.tvConductioNum);
		this.amountText = (TextView) rootView.findViewById(R.id.tvConductioRate);
		this.payAllText = (TextView) rootView.findViewById(R.id.need_pay_all);
		this.timesText=(TextView) rootView.findViewById(R.id.fenqi_times);
		this.intervalText=(TextView) rootView.findViewById(R.id.fukuan_jiange) ;
		// The title is looked up under an id from a separate library's R class, so the inflated
		// layout must contain a view with that id.
		this.titleText = (TextView) rootView.findViewById(com.umeng.R.id.title);
		
		this.cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		// Confirm dismisses first and then passes the constructor's order instance to
		// onOrderCancelled.
		this.confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.onOrderCancelled(order);
			}
		});
		dividerView = rootView.findViewById(R.id.fenqi_line);
		return rootView;
	}


	/**
	 * Button clicks go to the anonymous listeners set in createContentView, not through this
	 * method.
	 */
	@Override
	public void onClick(View v) {
		v.getId();
	}
}
