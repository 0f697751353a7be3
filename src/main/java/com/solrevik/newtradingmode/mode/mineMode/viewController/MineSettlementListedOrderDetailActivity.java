/*
 * Shows the fields of one settlement order handed over by the list screen. onCreate reads the
 * serialized bean from the launching intent's extras, inflates the layout and injects the views,
 * then initViews copies each bean field into its TextView. Buyer and seller accounts equal to "0"
 * are replaced by the signed-in user's account.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineSettlementListedOrderBean;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

/**
 * Detail screen for one settlement order opened from the list. The bean must be put under
 * TRANSFER_ORDER_BEAN_KEY.
 */
public class MineSettlementListedOrderDetailActivity extends NTActivity {

    /**
     * The list screen puts the bean under this same constant, so both screens stay in step if it
     * changes.
     */
    public static final String TRANSFER_ORDER_BEAN_KEY = "TransferOrderBeanKey";

    /**
     * Set once in onCreate and read only by initViews.
     */
    private MineSettlementListedOrderBean order;
    
    @InjectView(R.id.relationno)
    TextView relationno;
    @InjectView(R.id.crtime)
    TextView crtime;
    @InjectView(R.id.buy_person)
    TextView buy_person;
    @InjectView(R.id.sell_person)
    TextView sell_person;
    @InjectView(R.id.settlement_qty)
    TextView settlement_qty;
    @InjectView(R.id.settlement_type)
    TextView settlement_type;
    @InjectView(R.id.bstid)
    TextView bstid;
    @InjectView(R.id.sstid)
    TextView sstid;
    @InjectView(R.id.status)
    TextView status;
    @InjectView(R.id.stlno)
    TextView stlno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before initViews, which reads fields of order without checking it for
        // null.
        order = (MineSettlementListedOrderBean) getIntent().getExtras().get(TRANSFER_ORDER_BEAN_KEY);

        setContentView(R.layout.activity_mine_5016_settlement_detail);

        setTitle(getString(R.string.mine_settlement_listed_order_detail));
        // Injection must come after setContentView so the annotated TextViews are found in the
        // inflated layout.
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

        relationno.setText(AppUtils.formatIntWithDigits(order.getRelation(), 0));
        crtime.setText(order.getCrtime());
        stlno.setText(AppUtils.formatIntWithDigits(order.getStlid(), 0));

        // Fetched once here and used only when an account equals "0".
        UserInfoBean userInfoBean = UserInfoManager.getUserBean(this);
        // An account of "0" stands for the current user, whose own account is shown instead. Only
        // the first five characters are shown; a shorter account is shown whole.
        if (order.getBacc().equals("0")) {
            // For example, an account "ab1234567" shows as "ab123".
            buy_person.setText(userInfoBean.getAccount().substring(0,Math.min(5, userInfoBean.getAccount().length())));
        }
        else
        {
            buy_person.setText(order.getBacc().substring(0,Math.min(5, order.getBacc().length())));
        }

        // The seller side follows the same "0" and five-character rule as the buyer side.
        if (order.getSacc().equals("0")) {
            sell_person.setText(userInfoBean.getAccount().substring(0,Math.min(5, userInfoBean.getAccount().length())));
        }
        else
        {
            sell_person.setText(order.getSacc().substring(0,Math.min(5, order.getSacc().length())));
        }

        settlement_qty.setText(AppUtils.formatIntWithDigits(order.getQty(), 0));
        // Type 1 shows "成交", type 2 shows "定向挂牌", and any other value, such as 0 or 3, falls
        // through to "再配售".
        settlement_type.setText(order.getType() == 1? "成交" : order.getType() == 2? "定向挂牌" : "再配售");
        // Status 0 shows "成功"; every other value shows "违约".
        status.setText(order.getStstatus() == 0? "成功" : "违约");
        bstid.setText(AppUtils.formatIntWithDigits(order.getBstid(), 0));
        sstid.setText(AppUtils.formatIntWithDigits(order.getSstid(), 0));
    }
}
