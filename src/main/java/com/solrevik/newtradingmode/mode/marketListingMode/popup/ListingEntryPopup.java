/*
 * Collects a quantity and, depending on the listing type, a price for delisting a listed item. It
 * shows the trade amount and the charge as the user types, and hands a filled order to a handler
 * on submit. The constructor creates the order with the listing id, reads the price scale and
 * charge schema, and picks the order type from the listing's bgType and qtType. It writes to
 * widgets bound in createContentView, so those must exist once super(context) returns. The step
 * buttons, text watchers and segment switch all feed updateFees or setOrderType and
 * updatePriceField.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.DelistingMarketOrderBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.view.ClearEditText;
import com.solrevik.newtradingmode.common.view.SegmentedGroup;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.callback.DelistingOrderHandler;
import com.solrevik.newtradingmode.mode.popup.BasePopup;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.TradeInfoParameter;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class ListingEntryPopup extends BasePopup implements View.OnClickListener {


	private LinearLayout groupLayout;
	private Button add1Button;
	private Button add10Button;
	private Button add100Button;
	private Button subtract1Button;
	private Button subtract10Button;
	private Button subtract100Button;
	private TextView feeText;
	private TextView moneyFeeText;
	private View rootView;
	/**
	 * This is the reference price written into the price field, and it stays 0 until setPrice is
	 * called. The constructor has already filled the field, so a caller setting the price later
	 * must call updatePriceField to show it.
	 */
	private double price;
    private ClearEditText countInput;
    private ClearEditText priceInput;
    private ClearEditText pointInput;
    private LinearLayout pointLayout;
    private Button submitButton;
    private Button cancelButton;
    private LinearLayout priceLayout;
    private RadioButton firstSegmentButton;
    private RadioButton secondSegmentButton;
    /**
     * The submit button calls this without a null check, so it must be set before the popup is
     * shown.
     */
    private DelistingOrderHandler listener;
    private ListingInfoBean listingInfo;
    private DelistingMarketOrderBean order;
	private Context context;
	/**
	 * Holds the number of decimals allowed in the price, read from the goods data for the
	 * listing's contract; both the input filter and the price formatting use it.
	 */
	private int priceScale=0;
	private SegmentedGroup segmentGroup;
	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	private int listingIndex;
	public DelistingOrderHandler getListener() {
		return listener;
	}

	public void setListener(DelistingOrderHandler listener) {
		this.listener = listener;
	}
	/**
	 * Returning "" rejects the typed text and null accepts it. A "." is rejected in an empty
	 * field, and always when priceScale is 0. Once the field holds a dot, any insertion after it
	 * is rejected if the fraction already has priceScale digits. With scale 2, "12.3" accepts "4"
	 * to give "12.34", and then further digits at the end are rejected. Digits typed before the
	 * dot are still accepted.
	 */
	private  InputFilter priceFilter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
								   Spanned dest, int dstart, int dend) {
			Log.i("", "source=" + source + ",start=" + start + ",end=" + end
					+ ",dest=" + dest.toString() + ",dstart=" + dstart
					+ ",dend=" + dend);
			if (dest.length() == 0 && source.equals(".")) {
				return "";
			}
			if (priceScale == 0 && source.equals(".")) {
				return "";
			}
			String[] strs = dest.toString().split("\\.");
			if (dest.toString().contains(".")) {
				if (dstart >= dest.toString().indexOf(".") + 1) {
					if (strs.length > 1) {
						if (strs[1].length() >= priceScale) {
							return "";
						}
					}
				}
			}

			return null;
		}
	};
	public static final int TYPE_LIMIT = 0x01;
	public static final int TYPE_DEFAULT = 0x00;

	public ListingEntryPopup(Context context, ListingInfoBean bean, int index) {
		super(context);
		this.context=context;
        this.listingInfo = bean;
        this.order = new DelistingMarketOrderBean();
        this.order.setListid(listingInfo.getListId());
        TradeInfoParameter parameter = UserInfoManager.getTradeParameter(context);
		// The goods entry for the contract must exist, since getMinPrScale is called on it without
		// a check.
		priceScale=UserInfoManager.findGoodsData2(context).get(String.valueOf(bean.getCtid())).getMinPrScale();
		// At first the fee label shows the charge rate rather than a money amount: the fixed type
		// shows openCharge with 元, and the ratio type shows a percentage, e.g. 0.003 becomes
		// "0.30%". updateFees replaces it with a computed fee, or "--", once either field changes.
		if(parameter.getChargeSchema(bean.getCtid())==null)
		{
			this.feeText.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(0,priceScale),"元"));
		}
		else {
			if (parameter.getChargeSchema(bean.getCtid()).getType() == 1)//1 定额  0定比
			{
				this.feeText.setText(AppUtils.concat(AppUtils.formatDouble(parameter.getChargeSchema(bean.getCtid()).getOpenCharge()),"元"));
			} else {
				this.feeText.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(parameter.getChargeSchema(bean.getCtid()).getOpenCharge() * 100,2),"%"));
			}
		}
		// The entry animation depends on orientation: portrait uses a share-board slide-in and
		// landscape slides in from the right. Both run on pop_layout inside rootView.
		if (context.getResources().getConfiguration().orientation ==
				Configuration.ORIENTATION_PORTRAIT) {
			Animation popAni = AnimationUtils.loadAnimation(context, com.umeng.R.anim.umeng_socialize_shareboard_animation_in);
			rootView.findViewById(R.id.pop_layout).startAnimation(popAni);
		} else {
			Animation popAni = AnimationUtils.loadAnimation(context, R.anim.move_in_right);
			rootView.findViewById(R.id.pop_layout).startAnimation(popAni);
		}
		this.listingIndex = index;
		priceInput.setFilters(new InputFilter[]{priceFilter});
		// bgType 0 uses order type 1 with the price locked. When qtType is also 0, the point input
		// and segment switch are shown with the first segment checked, so the user can switch to
		// type 2. Any other bgType uses type 3 with both hidden, and leaves the price field's
		// editability as it was.
		if (listingInfo.getBgType() == 0)
		{
			setOrderType(1);
			if (this.listingInfo.getQtType() == 0)
			{
		    pointLayout.setVisibility(View.VISIBLE);
            groupLayout.setVisibility(View.VISIBLE);
				firstSegmentButton.setChecked(true);
				setPriceEditable(false);
			}
			else
			{
				pointLayout.setVisibility(View.GONE);
				groupLayout.setVisibility(View.GONE);
				setPriceEditable(false);
			}

		} else {
			setOrderType(3);
			pointLayout.setVisibility(View.GONE);
			groupLayout.setVisibility(View.GONE);

		}
		// setOrderType has already refreshed the price once; this call fills it for the final
		// visibility and type state.
		updatePriceField();
	}


	@Override
	public View createContentView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.list_listing_pop_new, null);
	     feeText = (TextView) rootView.findViewById(R.id.list_fee);
		 moneyFeeText = (TextView) rootView.findViewById(R.id.money_fee);

        submitButton=(Button)rootView.findViewById(R.id.btn_submit);
        cancelButton=(Button)rootView.findViewById(R.id.btn_cancel);
        pointInput = (ClearEditText) rootView.findViewById(R.id.listpoint);
        priceInput = (ClearEditText) rootView.findViewById(R.id.listprice);
        priceLayout=(LinearLayout) rootView.findViewById(R.id.list_price_lay);
        pointLayout=(LinearLayout) rootView.findViewById(R.id.list_point_lay);
        countInput = (ClearEditText) rootView
                .findViewById(R.id.tv_count);
		subtract100Button =(Button)rootView.findViewById(R.id.btn_subtract_100) ;
		subtract10Button =(Button)rootView.findViewById(R.id.btn_subtract_10) ;
		subtract1Button =(Button)rootView.findViewById(R.id.btn_subtract_1) ;
		add1Button =(Button)rootView.findViewById(R.id.btn_add_1) ;
		add10Button =(Button)rootView.findViewById(R.id.btn_add_10) ;
		add100Button =(Button)rootView.findViewById(R.id.btn_add_100) ;
		add1Button.setOnClickListener(this) ;
		add10Button.setOnClickListener(this) ;
		add100Button.setOnClickListener(this) ;
		subtract1Button.setOnClickListener(this) ;
		subtract10Button.setOnClickListener(this) ;
		subtract100Button.setOnClickListener(this) ;
		groupLayout=(LinearLayout) rootView.findViewById(R.id.group_lay);
		segmentGroup=(SegmentedGroup)rootView.findViewById(R.id.segmentGroup);
		firstSegmentButton=(RadioButton) rootView.findViewById(R.id.segmentButton1);
		secondSegmentButton=(RadioButton) rootView.findViewById(R.id.segmentButton2);
		// Segment 1 selects type 1 with a locked price and a visible point input. Segment 2
		// selects type 2 with an editable price and the point input hidden. Through setOrderType,
		// type 2 keeps the user's price text and only updates the hint.
		segmentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.segmentButton1) {
					setPriceEditable(false);
					pointLayout.setVisibility(View.VISIBLE);
                    setOrderType(1);
				} else if (checkedId == R.id.segmentButton2) {
					setOrderType(2);
					pointLayout.setVisibility(View.GONE);
					setPriceEditable(true);
				}
			}
		});
		// A typed quantity or price recomputes the amount and fee.
		TextWatcher feesWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
                updateFees();
			}
		};
		this.countInput.addTextChangedListener(feesWatcher);
		this.priceInput.addTextChangedListener(feesWatcher);
	    cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Values are copied only after validateInput passes, and an empty point counts as 0. The
		// same order object created in the constructor is sent on every submit.
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if(validateInput())
                {
                    order.setPoint(AppUtils.toInt(pointInput.getText().toString().isEmpty()?"0":pointInput.getText().toString()));
                    order.setQty(AppUtils.toDouble(countInput.getText().toString()));
					order.setOrprice(AppUtils.toDouble(priceInput.getText().toString()));
                    listener.onOrderDelisted(order);
                    dismiss();
                }
			}
		});
		return rootView;
	}

	/**
	 * Routes the six step buttons by view id to ±1, ±10 and ±100 on the quantity.
	 */
	@Override
	public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_subtract_1:
					subtractQuantity(1) ;
					break ;
				case R.id.btn_add_1:
					addQuantity(1) ;
					break ;
				case R.id.btn_subtract_100:
					subtractQuantity(100) ;
					break ;
				case R.id.btn_subtract_10:
					subtractQuantity(10) ;
					break ;
				case R.id.btn_add_10:
					addQuantity(10) ;
					break ;
				case R.id.btn_add_100:
					addQuantity(100) ;
					break ;
				default:
					break ;
			}
	}

	/**
	 * An empty field starts at the step itself. Otherwise the sum is capped at the listing
	 * quantity: listing 100, field 95 and +10 give 100. The watcher also reacts to setText, and
	 * the fee is then recomputed once more here.
	 */
	private void addQuantity(int step){
        if(countInput.getText().toString().isEmpty())
            countInput.setText(String.valueOf(step));
        else{
            int quantity = AppUtils.toInt(countInput.getText().toString());
			if(step + quantity>listingInfo.getQty())
			{
             countInput.setText(AppUtils.formatIntWithDigits(listingInfo.getQty(),0));
			}
			else{
				countInput.setText(String.valueOf(quantity + step));
			}
        }
		updateFees();
	}

	/**
	 * An empty field is also set to the step, not to zero. The result never drops below 1: field 5
	 * minus 10 gives 1, and field 15 minus 10 gives 5.
	 */
	private void subtractQuantity(int step){
        if(countInput.getText().toString().isEmpty())
            countInput.setText(String.valueOf(step));
        else{
            int quantity = AppUtils.toInt(countInput.getText().toString());
            if(quantity-step>0)
             countInput.setText(String.valueOf(quantity-step));
            else
               countInput.setText(String.valueOf(1));
        }
		updateFees();
	}
	/**
	 * Shows "--" in both labels if either field is empty. Otherwise the amount is qty × price to 2
	 * decimals. The fee is 0 at priceScale decimals with no schema, qty × openCharge for type 1,
	 * and qty × price × openCharge otherwise: 10 × 5.00 × 0.003 = 0.15元. The schema is re-read
	 * from the user info on each call.
	 */
	private void updateFees()
	{
        if(countInput.getText().toString().isEmpty() || priceInput.getText().toString().isEmpty())
        {
			moneyFeeText.setText("--");
			feeText.setText("--");
        }
        else{
			double quantity=Double.valueOf(countInput.getText().toString());
			double price=Double.valueOf(priceInput.getText().toString());
			moneyFeeText.setText(AppUtils.formatDoubleWithDigits(quantity * price, 2));
			TradeInfoParameter parameter = UserInfoManager.getTradeParameter(context);
			if(parameter.getChargeSchema(listingInfo.getCtid())==null)
			{
				feeText.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(0,priceScale),"元"));
			}else {
				if (parameter.getChargeSchema(listingInfo.getCtid()).getType() == 1) {
					feeText.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(quantity * parameter.getChargeSchema(listingInfo.getCtid()).getOpenCharge(), 2),"元"));
				} else {
					double fees = quantity * (price * parameter.getChargeSchema(listingInfo.getCtid()).getOpenCharge());
					feeText.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(fees, 2),"元"));
				}
			}
        }
	}
	/**
	 * Toggles the enabled flag and both focus flags together, so a locked field cannot gain focus
	 * by touch either.
	 */
	private void setPriceEditable(boolean isEditable)
	{
		priceInput.setEnabled(isEditable);
		priceInput.setFocusable(isEditable);
		priceInput.setFocusableInTouchMode(isEditable);
	}
	/**
	 * The type is stored on the order before the refresh, because updatePriceField branches on
	 * order.getOrtype().
	 */
	private void setOrderType(int orderType)
    {
        order.setOrtype(orderType);
        updatePriceField();
    }
	/**
	 * The context must be an NTActivity, because toasts go through that cast. bgType 0 needs only
	 * a non-empty quantity, since code fills the price. Otherwise the quantity must be from 1 to
	 * the listing quantity and the price must be non-empty. With a listing of 50, a quantity of 60
	 * or 0 shows the wrong-quantity toast.
	 */
	private boolean validateInput()
    {
        boolean isValid = true;

        if (listingInfo.getBgType() == 0)
        {
			if (countInput.getText().toString().isEmpty()) {
				((NTActivity)this.context).showToast("请输入数量");
				isValid = false;
			}
        } else {
            if(countInput.getText().toString().isEmpty())
			{
				((NTActivity)this.context).showToast("请输入数量");
				isValid = false;
			}
            else if((AppUtils.toInt(countInput.getText().toString())>0)&&!(AppUtils.toInt(countInput.getText().toString())>listingInfo.getQty()))
			{
				if(priceInput.getText().toString().isEmpty()) {
					((NTActivity)this.context).showToast("请输入摘牌价");
					isValid = false;
				}
			}
            else {
				((NTActivity)this.context).showToast("请输入正确的数量");
				isValid = false;
			}
        }

        return isValid;
    }
    /**
     * Only bgType 0 touches the field. With qtType 0, an empty field gets the formatMoney form of
     * the price, type 1 overwrites it with the plain formatted price, and type 2 keeps the user's
     * text and only updates the hint. Any other qtType always overwrites it. For other bgTypes the
     * field is left to the user.
     */
    public void updatePriceField()
    {
        if(listingInfo.getBgType()==0)
        {
            if(this.listingInfo.getQtType()==0) {
                if (priceInput.getText().toString().isEmpty())
                    priceInput.setText(AppUtils.formatMoney(AppUtils.formatDoubleWithDigits(getPrice(), priceScale)));
                else if (order.getOrtype() == 1)
                    priceInput.setText(AppUtils.formatDoubleWithDigits(getPrice(), priceScale));
                else
                    priceInput.setHint(AppUtils.formatMoney(AppUtils.formatDoubleWithDigits(getPrice(), priceScale)));
            }
            else
            {
                priceInput.setText(AppUtils.formatDoubleWithDigits(getPrice(), priceScale));
            }
        }

    }
}
