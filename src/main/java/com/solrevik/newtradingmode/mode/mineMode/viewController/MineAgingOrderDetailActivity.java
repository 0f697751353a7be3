/*
 * Shows one instalment order passed in by the list screen, filling text fields from the order bean
 * and from commodity data held on the device. onCreate reads the bean before it injects views, and
 * initViews needs both. Total is amt plus dpayAmt, and the rate is dpayAmt over that total times
 * 100, so amt 800 and dpayAmt 200 give 1000.00 and 20%. The repaid count is insTime minus ltime,
 * so 6 and 4 give 2, and the next date keeps the first 11 characters of npdate. The specification,
 * brand, storage and province names come from the commodity's parameter record, with the raw id
 * shown when no match is found.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.view.View;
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineAgingBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class MineAgingOrderDetailActivity extends NTActivity {

    /**
     * The list screen stores the tapped order under this same key.
     */
    public static final String AGING_ORDER_KEY = "AgingOrderKey";


    /**
     * The fields are not private so that the generated injector can assign them directly.
     */
    @InjectView(R.id.line_fenqi)
    View line_fenqi;
    @InjectView(R.id.list_id)
    TextView list_id;
    @InjectView(R.id.delist_id)
    TextView delist_id;
    @InjectView(R.id.list_commodity_name)
    TextView list_commodity_name;
    @InjectView(R.id.total_money)
    TextView total_money;

    @InjectView(R.id.list_list_specification)
    TextView list_list_specification;
    @InjectView(R.id.list_list_brand)
    TextView list_list_brand;
    @InjectView(R.id.list_list_provence)
    TextView list_list_provence;
    @InjectView(R.id.list_trade_storage)
    TextView list_trade_storage;
    @InjectView(R.id.first_inst)
    TextView first_inst;
    @InjectView(R.id.first_inst_rate)
    TextView first_inst_rate;
    @InjectView(R.id.trade_no)
    TextView trade_no;
    @InjectView(R.id.trade_time)
    TextView trade_time;
    @InjectView(R.id.fenqi_jiange)
    TextView fenqi_jiange;
    @InjectView(R.id.fenqi_times)
    TextView fenqi_times;
    @InjectView(R.id.already_return)
    TextView already_return;
    @InjectView(R.id.left_return_money)
    TextView left_return_money;
    @InjectView(R.id.near_return_time)
    TextView near_return_time;
    @InjectView(R.id.next_return_time)
    TextView next_return_time;


    /**
     * Set once in onCreate from the Intent and read throughout initViews.
     */
    private MineAgingBean agingOrder;

    private BaseModel model;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();
        // Read before setContentView and injection so that the bean is ready when initViews runs
        // at the end of onCreate.
        agingOrder = (MineAgingBean) bundle.get(AGING_ORDER_KEY);
        setContentView(R.layout.activity_mine_aging_order_detail);
        setTitle(getString(R.string.mine_aging_order_detail));
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
    }

    @Override
    public void initViews() {
        // The local variable named model on the next line shadows this field; the field is the
        // BaseModel, and the local is the commodity parameter record it returns.
        model = new BaseModel(this);
        GoodsParameterBean model = this.model.getCommodityParameter(this, String.valueOf(agingOrder.getCtid()));

        // The commodity is looked up by the order's ctid as a string key, and its name fills the
        // commodity field below.
        GoodsInfoBean goodsInfoBean = (GoodsInfoBean) UserInfoManager.findGoodsData2(this).get(String.valueOf(agingOrder.getCtid()));

        // Any of these four lookups can return null, and the checks at the end of the method then
        // show the raw id instead.
        SpecificationBean specification = model.findSpecificationBean(agingOrder.getSid());
        BrandBean brand = model.findBrandBean(agingOrder.getBid());
        StorageBean storage = model.findStorageBean(agingOrder.getStid());
        ProvenceBean provence = model.findProvenceBean(agingOrder.getPid());


        /*单号*/
        trade_no.setText(String.valueOf(agingOrder.getTradeid()));
        /*时间*/
        trade_time.setText(agingOrder.getCreatedate());

        // The signed-in user's account fills one of the two party fields, depending on acc.
        UserInfoBean user = UserInfoManager.getUserBean(this);
        // When acc is "0", the user's account goes in list_id and pacc in delist_id; otherwise acc
        // fills list_id and the user's account fills delist_id.
        if(agingOrder.getAcc().equals("0")){
            /*买家代码和经销商代码*/
            list_id.setText(user.getAccount());
            delist_id.setText(agingOrder.getPacc());
        }else {
            list_id.setText(agingOrder.getAcc());
            delist_id.setText(user.getAccount());
        }
        /*商品名称*/
        list_commodity_name.setText(goodsInfoBean.getName());
        /*总付款*/
        total_money.setText(AppUtils.formatDoubleWithDigits(agingOrder.getAmt() +
                agingOrder.getDpayAmt(), 2));
        /*首付*/
        first_inst.setText(AppUtils.formatDoubleWithDigits(agingOrder.getDpayAmt(), 2));
        /*首付比例*/
        first_inst_rate.setText(AppUtils.formatDouble((agingOrder.getDpayAmt() /
                (agingOrder.getAmt() + agingOrder.getDpayAmt())) * 100) + "%");
        /*分期间隔*/
        fenqi_jiange.setText(String.valueOf(agingOrder.getInterval())+"天");
        /*分期次数*/
        fenqi_times.setText(String.valueOf(agingOrder.getInsTime()));
        /*已还次数*/
        already_return.setText(AppUtils.formatIntWithDigits((agingOrder.getInsTime() - agingOrder.getLtime()), 0));
        /*待还款*/
        left_return_money.setText(AppUtils.formatDoubleWithDigits(agingOrder.getLamt(), 2));
        /*近期还款*/
        near_return_time.setText(agingOrder.getUpTime());
        /*下一次还款时间*/
        next_return_time.setText(agingOrder.getNpdate().substring(0, 11));

        // Each of the four names falls back to its id; for example, if no brand matches bid 12,
        // the brand field shows 12.
        if (specification != null) {
            list_list_specification.setText(specification.getSname());
        } else {
            list_list_specification.setText(String.valueOf(agingOrder.getSid()));
        }
        if (provence != null) {
            list_list_provence.setText(provence.getPname());
        } else {
            list_list_provence.setText(String.valueOf(agingOrder.getPid()));
        }
        if (storage != null) {
            list_trade_storage.setText(storage.getStName());
        } else {
            list_trade_storage.setText(String.valueOf(agingOrder.getStid()));
        }
        if (brand != null) {
            list_list_brand.setText(brand.getBname());
        } else {
            list_list_brand.setText(String.valueOf(agingOrder.getBid()));
        }

    }

    @Override
    public void initValue() {
        super.initValue();
    }

}
