/*
 * Shows a popup for taking up a market listing. It displays the listing's direction and price,
 * lets the user set a quantity by typing or with ±1/10/100 buttons, and recalculates the amount
 * and fee after each change. createContentView inflates the layout and wires the listeners. The
 * constructor then fills the order bean, reads the price scale from the goods data, sets the
 * texts, starts the entry animation and picks the order type. On confirm, the quantity and price
 * are copied into the DelistingMarketOrderBean and passed to the handler given through
 * setListener, which must be set before submit is tapped.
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
import android.widget.TextView;

import com.solrevik.newtradingmode.bean.DelistingMarketOrderBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.view.ClearEditText;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.callback.DelistingOrderHandler;
import com.solrevik.newtradingmode.mode.popup.BasePopup;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.TradeInfoParameter;
import com.solrevik.newtradingmode.viewController.common.NTActivity;
import com.umeng.R;

/**
 * 交易listingPopup
 */
public class ListingPopup extends BasePopup implements View.OnClickListener{
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_OTHER = 1;
    // 上下文
    private Context context;
    // 点击索引
    private int position;
    //挂牌信息
    private ListingInfoBean listingInfo;
    //手续费文本
    private TextView feeView;
    //取消按钮
    private Button cancelButton;
    //摘单按钮
    private Button submitButton;
    //价格布局
    private LinearLayout priceLayout;
    //价格
    private double price;
    //方向文本
    private TextView directionView;
    //金额文本
    private TextView moneyFeeView;
    //价格文本
    private TextView priceView;
    //listing回调接口
    private DelistingOrderHandler listener;
    //显示contentview
    private View contentView;
    //获得摘单数的文本框
    private ClearEditText countEdit;
    //摘单类
    private DelistingMarketOrderBean orderBean;
    private int pendingCount;
    //价格小数位数
    private int scale=0;
    //-100 -10  -1 +1 +10 +100 的按钮
    private Button subtract100Button;
    private Button subtract10Button;
    private Button subtract1Button;
    private Button add1Button;
    private Button add10Button;
    private Button add100Button;
    /**
     * Limits decimal input in the price field to `scale` digits after the point. Returning ""
     * drops the typed text, and returning null keeps it as typed. The log call runs on every edit.
     */
    private InputFilter decimalFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {


            Log.i("","source="+source+",start="+start+",end="+end+",dest="+dest.toString()+",dstart="+dstart+",dend="+dend);
            // 输入框为空时不允许输入'.'
            if(dest.length() == 0 && source.equals(".")) {
                // A leading point is rejected, so the text can never begin with ".".
                return "";
            }

            // 如果小数位数为0，不允许输入'.'
            if (scale == 0 && source.equals(".")) {
                // With scale 0 the price is whole, so a point is never accepted.
                return "";
            }

            // 如果已经输入了小数点，且小数位数已达到scale，则不予输入
            String[] tempStr = dest.toString().split("\\.");
            // Rejects any insertion after the point once the fraction is full. For example, with
            // scale 2, dest "12.34" and dstart 5, the fraction "34" has length 2 ≥ 2, so it is
            // rejected. Insertions before the point (dstart ≤ 2) still pass.
            if (dest.toString().contains(".") && (dstart >= dest.toString().indexOf(".") + 1)
                    && (tempStr.length >1)  && tempStr[1].length() >= (scale) ) {
                return "";
            }



            return null;
        }
    };

    /**
     * The price field changes only through setPrice. refreshPriceText formats this value, not the
     * listing's own price.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Reads directionView, priceView and contentView right after super(context), so those fields
     * must already be set by the time super returns. The scale comes from the goods data keyed by
     * the listing's ctid as a string.
     */
    public ListingPopup(Context context, ListingInfoBean listingInfo, int position) {
        super(context);
        //赋值上下文
        this.context=context;

        //赋值挂牌信息
        this.listingInfo = listingInfo;

        //创建摘单对象
        orderBean=new DelistingMarketOrderBean();
        // The order carries the listing id, so the handler knows which listing is being taken.
        orderBean.setListid(this.listingInfo.getListId());
        //获得价格小数位数
        this.scale=((GoodsInfoBean) UserInfoManager.findGoodsData2(context).get(String.valueOf(listingInfo.getCtid()))).getMinPrScale();
        //查询方向
        directionView.setText(listingInfo.getBsFlag()==1?"买货":"卖货");
        //设置价格为挂牌价格
        priceView.setText(AppUtils.formatDoubleWithDigits(listingInfo.getPrice(),scale));

        //生成动画
        Animation rightOutAnim=null;
        //若为竖屏
        if(context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
            //竖屏时的进入动画
            rightOutAnim = AnimationUtils.loadAnimation(context, R.anim.umeng_socialize_shareboard_animation_in);
            //设置动画的出现LayBoard
            contentView.findViewById(com.solrevik.frnewtrading.R.id.pop_layout).startAnimation(rightOutAnim);
        }else{
            //从右侧进入
            rightOutAnim = AnimationUtils.loadAnimation(context, com.solrevik.frnewtrading.R.anim.move_in_right);
            //设置动画的出现LayBoard
            contentView.findViewById(com.solrevik.frnewtrading.R.id.pop_layout).startAnimation(rightOutAnim);
        }
        //保存位置
        this.position=position;
        //设置输入过滤器
        priceView.setFilters(new InputFilter[]{decimalFilter});
        // bgType 0 gives order type 1 with the price locked. Any other bgType gives type 3 with
        // the price left editable. setOrderType already calls refreshPriceText.
        if(this.listingInfo.getBgType()==0){
            //订单类型设为1
            setOrderType(1);
            //价格不可编辑
            setPriceEditable(false);
        }else{
            //订单类型设为3
            setOrderType(3);
        }

        // Runs a second refresh after the type and editability are settled. It only has an effect
        // when bgType is 0.
        refreshPriceText();
    }

    public DelistingOrderHandler getListener() {
        return listener;
    }

    public void setListener(DelistingOrderHandler listener) {
        this.listener = listener;
    }

    /**
     * Inflates the popup layout, stores every view this class later reads, and attaches the
     * listeners. Its fields are the ones the constructor and the other methods dereference.
     */
    @Override
    public View createContentView(Context context) {
        //加载contentView
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                com.solrevik.frnewtrading.R.layout.list_listing_pop, null);
        //查询手续费的位置
        feeView = (TextView) contentView.findViewById(com.solrevik.frnewtrading.R.id.list_fee);
        //查询确定按钮
        submitButton = (Button) contentView.findViewById(com.solrevik.frnewtrading.R.id.btn_submit);
        //查询取消按钮
        cancelButton = (Button) contentView.findViewById(com.solrevik.frnewtrading.R.id.btn_cancel);
        //查询金额控件
        moneyFeeView = (TextView) contentView.findViewById(com.solrevik.frnewtrading.R.id.money_fee);
        //查询价格控件
        priceView = (TextView) contentView.findViewById(com.solrevik.frnewtrading.R.id.list_price);
        //查询买卖方向的控件
        directionView= (TextView) contentView.findViewById(com.solrevik.frnewtrading.R.id.list_direction);
        //查询价格布局
        priceLayout = (LinearLayout) contentView.findViewById(com.solrevik.frnewtrading.R.id.list_price_lay);
        //查询摘单数文本框
        countEdit = (ClearEditText) contentView.findViewById(com.solrevik.frnewtrading.R.id.tv_count);
        //查询 -100 那个按钮
        subtract100Button= (Button) contentView.findViewById(com.solrevik.frnewtrading.R.id.btn_subtract_100);
        //-10的按钮
        subtract10Button= (Button) contentView.findViewById(com.solrevik.frnewtrading.R.id.btn_subtract_10);
        //-1的按钮
        subtract1Button= (Button) contentView.findViewById(com.solrevik.frnewtrading.R.id.btn_subtract_1);
        //+1的按钮
        add1Button= (Button) contentView.findViewById(com.solrevik.frnewtrading.R.id.btn_add_1);
        //+10的按钮
        add10Button= (Button) contentView.findViewById(com.solrevik.frnewtrading.R.id.btn_add_10);
        //+100的按钮
        add100Button= (Button) contentView.findViewById(com.solrevik.frnewtrading.R.id.btn_add_100);

        //设置加减按钮的事件

        add1Button.setOnClickListener(this);
        // The six step buttons share this popup's onClick, which tells them apart by view id.
        add10Button.setOnClickListener(this);
        add100Button.setOnClickListener(this);
        subtract1Button.setOnClickListener(this);
        subtract10Button.setOnClickListener(this);
        subtract100Button.setOnClickListener(this);
        //给数量控件文本添加变化监听
        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, including setText calls from the step buttons, so the
                // amount and fee always follow the quantity text.
                updateFees();
            }
        });
        //设置取消按钮的事件
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //隐藏窗口
                dismiss();
            }
        });
        //设置确定按钮的事件
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // If checkInput fails it has already shown a toast, and the popup stays open.
                // Points are fixed at 0.0. The quantity and price are parsed from the current
                // texts and handed to the listener before the popup is dismissed.
                if(checkInput()) {
                    //设置提成点数
                    orderBean.setPoint(0.0);
                    //设置摘单数量
                    orderBean.setQty(AppUtils.toDouble(countEdit.getText().toString()));
                    //设置摘单价格
                    orderBean.setOrprice(AppUtils.toDouble(priceView.getText().toString()));
                    //调用提交摘单接口接口
                    listener.onOrderDelisted(orderBean);
                    //隐藏
                    dismiss();
                }
            }
        });
        return contentView;
    }

    //加减按钮的方法
    @Override
    public void onClick(View view) {
        // Maps each button id to a step size and direction. Unknown ids do nothing.
        switch (view.getId()) {
            case com.solrevik.frnewtrading.R.id.btn_subtract_1:
                //个数减一
                decreaseCount(1);
                break;
            case com.solrevik.frnewtrading.R.id.btn_add_1:
                //+1
                increaseCount(1);
                break;
            case com.solrevik.frnewtrading.R.id.btn_subtract_100:
                decreaseCount(100);
                break;
            case com.solrevik.frnewtrading.R.id.btn_subtract_10:
                decreaseCount(10);
                break;
            case com.solrevik.frnewtrading.R.id.btn_add_10:
                increaseCount(10);
                break;
            case com.solrevik.frnewtrading.R.id.btn_add_100:
                increaseCount(100);
                break;
            default:
                break;
        }
    }

    /**
     * 增加数量
     * @param amount
     */
    private void increaseCount(int amount) {

        // An empty field is set straight to the step, so +100 on empty gives "100" without any cap
        // check.
        if (countEdit.getText().toString().isEmpty()) {
            countEdit.setText(String.valueOf(amount));
        } else {
            // The new count is capped at the listing quantity. For example, with qty 50 and count
            // 45, +10 gives 55 > 50, so the field shows "50".
            int curCount = AppUtils.toInt(countEdit.getText().toString());//摘单数
            //不超过挂牌数量
            if ((curCount + amount) > listingInfo.getQty()) {
                countEdit.setText(AppUtils.formatDoubleWithDigits(listingInfo.getQty(), 0));
            } else {
                countEdit.setText(String.valueOf(curCount + amount));
            }

        }
        // setText above already triggered afterTextChanged, so this recomputes the same values a
        // second time.
        updateFees();
    }

    private void decreaseCount(int amount) {
        //如果个数文本框为空
        if (countEdit.getText().toString().isEmpty()) {
            // As with increase, an empty field takes the step value itself, so -10 on empty shows
            // "10".
            countEdit.setText(String.valueOf(amount));
        } else {
            int curCount = AppUtils.toInt(countEdit.getText().toString());
            // The count never drops below 1. For example, 5 - 10 = -5 is not > 0, so the field
            // becomes "1", and 11 - 10 = 1 stays 1.
            if ((curCount - amount) > 0) {
                countEdit.setText(String.valueOf(curCount - amount));
            } else {
                //默认摘单数为1
                countEdit.setText(String.valueOf(1));
            }

        }
        updateFees();
    }

    /**
     * 更新手续费用
     */
    private void updateFees() {
        //如果文本框内没数据
        if (countEdit.getText().toString().isEmpty() || priceView.getText().toString().isEmpty()) {
            // An empty count or price shows "--" for both amount and fee instead of parsing.
            moneyFeeView.setText("--");
            feeView.setText("--");
        } else {
            // Both texts are parsed as doubles. The amount is count × price, shown with 2
            // decimals, so 10 × 20 gives "200.00".
            double curCount = Double.valueOf(countEdit.getText().toString());//摘单数
            double curPrice = Double.valueOf(priceView.getText().toString());//摘单价格
            moneyFeeView.setText(AppUtils.formatDoubleWithDigits(curCount * curPrice, 2));//显示摘单金额

            //计算手续费
            TradeInfoParameter tradeInfoParameter = UserInfoManager.getTradeParameter(context);
            // With no charge schema for this ctid, the fee shows zero formatted with the price
            // scale rather than 2 decimals.
            if (tradeInfoParameter.getChargeSchema(listingInfo.getCtid()) == null) {
                //设置手续费为 0.0
                feeView.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(0.0, scale), "元"));
            } else {
                //如果手续费的类型为1,则按数量计算
                if (tradeInfoParameter.getChargeSchema(listingInfo.getCtid()).getType() == 1) {
                    //设置手续费
                    double fee = curCount * tradeInfoParameter.getChargeSchema(listingInfo.getCtid()).getOpenCharge();
                    // Type 1 charges per unit. For example, count 10 with openCharge 0.5 gives
                    // 5.0, shown as "5.00元".
                    feeView.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(fee, 2), "元"));
                } else {
                    //按数量和价格计算
                    double fee = curCount * (curPrice * tradeInfoParameter.getChargeSchema(listingInfo.getCtid()).getOpenCharge());
                    // Any other type charges a rate on the value. For example, count 10, price 20
                    // and openCharge 0.001 give 0.2, shown as "0.20元".
                    feeView.setText(AppUtils.concat(AppUtils.formatDoubleWithDigits(fee, 2), "元"));
                }
            }

        }
    }

    /**
     * 设置价格是否可编辑
     *
     * @param lock
     */
    private void setPriceEditable(boolean lock) {
        // Despite the name, passing true makes the price editable and focusable, and false locks
        // it.
        priceView.setEnabled(lock);
        priceView.setFocusable(lock);
        priceView.setFocusableInTouchMode(lock);
    }

    /**
     * 设置订单类型并刷新价格
     * @param orderType
     */
    private void setOrderType(int orderType) {
        // The order type must be stored before the refresh, because refreshPriceText reads it back
        // from orderBean.
        orderBean.setOrtype(orderType);
        refreshPriceText();
    }
    private boolean checkInput() {
        // For bgType 0 only an empty quantity is rejected. For other types the quantity must also
        // lie between 1 and the listing quantity, so 0 or qty+1 show the second toast.
        if (listingInfo.getBgType() == 0) {
            if (countEdit.getText().toString().isEmpty()) {
                ((NTActivity) context).showToast("请输入数量");
                return false;
            }
        } else if (countEdit.getText().toString().isEmpty()) {
            ((NTActivity) context).showToast("请输入数量");
            return false;
        } else if (AppUtils.toInt(countEdit.getText().toString()) <= 0 || AppUtils.toInt(countEdit.getText().toString()) > listingInfo.getQty()) {
            ((NTActivity) context).showToast("请输入正确的数量");
            return false;
        }

        return true;
    }
    /**
     * Only bgType 0 changes anything. When qtType is 0, an empty field gets the formatted money
     * value. A non-empty field is overwritten only for order type 1, and is otherwise left alone
     * with only the hint set. Other qtType values always overwrite the text.
     */
    public void refreshPriceText() {
        if (listingInfo.getBgType() == 0) {
            if (listingInfo.getQtType() == 0) {
                //如果价格文本框为空
                if (priceView.getText().toString().isEmpty()) {
                    // This branch uses formatMoney, unlike the plain formatDoubleWithDigits used
                    // for a filled field.
                    priceView.setText(AppUtils.formatMoney(AppUtils.formatDoubleWithDigits(getPrice(), scale)));
                } else { //订单类型为1时显示价格
                    if (orderBean.getOrtype() == 1) {
                        priceView.setText(AppUtils.formatDoubleWithDigits(getPrice(), scale));
                    } else {//否则显示价格提示
                        // Setting the hint leaves the user's typed price in place and shows the
                        // price only when the field is cleared.
                        priceView.setHint(AppUtils.formatMoney(AppUtils.formatDoubleWithDigits(getPrice(), scale)));
                    }
                }
            } else {
                //直接显示价格
                priceView.setText(AppUtils.formatDoubleWithDigits(getPrice(), scale));
            }
        }
    }
}
