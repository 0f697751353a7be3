/*
 * Shows one completed transfer deal as read-only text, using a deal bean that the calling screen
 * passes in the intent extras. onCreate reads the bean, sets the layout and title, and binds the
 * view fields. initViews then fills every field from the bean, the signed-in user's account, and
 * commodity lookups keyed by the bean's ids. When a lookup finds nothing, the raw numeric id is
 * shown in its place.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferOrderDeailBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class MineTransferListedDealDetailActivity extends NTActivity {
    @InjectView(R.id.before_trade_id)       TextView before_trade_id;           //前置合同ID
    @InjectView(R.id.fund_fee)              TextView fund_fee;                  //成交资金
    @InjectView(R.id.trade_num)             TextView trade_num;                 //成交数量
    @InjectView(R.id.order_time)            TextView order_time;                //指令时间
    @InjectView(R.id.list_trade_storage)    TextView list_trade_storage;        //仓库
    @InjectView(R.id.op_fee)                TextView op_fee;                    //操作手续费
    @InjectView(R.id.transfer_order_id)     TextView transfer_order_id;         //转让指令号
    @InjectView(R.id.list_list_provence)    TextView list_list_provence;        //商品产地
    @InjectView(R.id.trade_price)           TextView trade_price;               //成交单价
    @InjectView(R.id.transfer_aacc)         TextView transfer_aacc;             //接收方
    @InjectView(R.id.transfer_fee)          TextView transfer_fee;              //转让手续费
    @InjectView(R.id.list_list_specification)TextView list_list_specification;  //商品规格
    @InjectView(R.id.trade_id)              TextView trade_id;                  //合同ID
    @InjectView(R.id.list_list_name)        TextView list_list_name;            //商品名称
    @InjectView(R.id.list_list_brand)       TextView list_list_brand;           //商品品牌
    @InjectView(R.id.transfer_oacc)         TextView transfer_oacc;             //发起方

    /**
     * Set only in onCreate from the intent extras. initViews dereferences it for every value it
     * shows, so it must be non-null before initViews runs.
     */
    private MineTransferOrderDeailBean transferOrderBean;
    /**
     * Extra key that the list screen uses when it puts a serializable deal bean into the bundle
     * for this activity.
     */
    public static final String TRANSFER_ORDER_BEAN_KEY = "TransferOrderBeanKey";


    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The extras bundle must exist here. The value is cast straight to the deal bean type, so
        // any other object stored under this key throws ClassCastException.
        transferOrderBean = (MineTransferOrderDeailBean)getIntent().getExtras().get(TRANSFER_ORDER_BEAN_KEY);
        // Missing key falls back to false.
        DetailShowHistory=getIntent().getExtras().getBoolean("DetailShowHistoryKey",false);
        setContentView(R.layout.activity_mine_5013_transfer_deal_detail);
        setTitle(getString(R.string.mine_assignment_listed_order_deal_detail));
        // Binding must come after setContentView because the finder searches the content view for
        // the ids. initViews must come after binding because it writes into the bound fields.
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
    }

    @Override
    public void initValue(){
        super.initValue();
    }

    @Override
    public void initViews(){
        transfer_order_id.setText(String.valueOf(transferOrderBean.getOoid()));
        order_time.setText(transferOrderBean.getUpdatetime());
        trade_id.setText(String.valueOf(transferOrderBean.getOtid()));
        // Unit price is derived rather than read from the bean: total fund divided by quantity.
        // For example, a fund of 1000 and a quantity of 8 gives 125, which is then formatted to 2
        // digits.
        trade_price.setText(AppUtils.formatDoubleWithDigits(transferOrderBean.getTradefund()/transferOrderBean.getQty(),2));
        trade_num.setText(AppUtils.formatIntWithDigits(transferOrderBean.getQty(),0));
        fund_fee.setText(AppUtils.formatDoubleWithDigits(transferOrderBean.getTradefund(),2));
        before_trade_id.setText(String.valueOf(transferOrderBean.getTradeid()));
        // The signed-in user's account fills whichever side of the transfer the bean does not
        // name.
        UserInfoBean userBean = UserInfoManager.getUserBean(MineTransferListedDealDetailActivity.this);
        // An initiator account of "0" puts the current user on the initiating side and the bean's
        // receiver on the other. Any other value is shown as the initiator, with the current user
        // as the receiver.
        if(transferOrderBean.getOacc().equals("0")){
            transfer_oacc.setText(userBean.getAccount());
            transfer_aacc.setText(transferOrderBean.getAacc());
        }else{
            transfer_oacc.setText(transferOrderBean.getOacc());
            transfer_aacc.setText(userBean.getAccount());
        }
        transfer_fee.setText(AppUtils.formatDoubleWithDigits(transferOrderBean.getOvcharge(),2));
        op_fee.setText(AppUtils.formatDoubleWithDigits(transferOrderBean.getOcharge(),2));
        // Parameter tables are fetched for the deal's commodity id. The id is turned into a string
        // because both this call and the goods map below are keyed by strings.
        GoodsParameterBean commodityParameter = new BaseModel(this).getCommodityParameter(this, String.valueOf(transferOrderBean.getCtid()));
        // The goods map is also keyed by the commodity id as text. The name on screen comes from
        // this entry.
        GoodsInfoBean goodsInfoBean = UserInfoManager.findAllStatusGoodsData2(this).get(String.valueOf(transferOrderBean.getCtid()));
        SpecificationBean specificationBean = commodityParameter.findSpecificationBean(transferOrderBean.getSid());
        BrandBean brandBean = commodityParameter.findBrandBean(transferOrderBean.getBid());
        StorageBean storageBean = commodityParameter.findStorageBean(transferOrderBean.getStid());
        ProvenceBean provenceBean = commodityParameter.findProvenceBean(transferOrderBean.getPid());
        list_list_name.setText(goodsInfoBean.getName());
        // Each of the four attribute lookups falls back to the bean's raw id. For example, a
        // specification id of 12 with no matching entry shows "12".
        if(specificationBean!=null){
            list_list_specification.setText(specificationBean.getSname());
        }else{
            list_list_specification.setText(String.valueOf(transferOrderBean.getSid()));
        }
        if(provenceBean!=null){
            list_list_provence.setText(provenceBean.getPname());
        }else{
            list_list_provence.setText(String.valueOf(transferOrderBean.getPid()));
        }
        if(storageBean!=null){
            list_trade_storage.setText(storageBean.getStName());
        }else{
            list_trade_storage.setText(String.valueOf(transferOrderBean.getStid()));
        }
        if(brandBean!=null){
            list_list_brand.setText(brandBean.getBname());
        }else{
            list_list_brand.setText(String.valueOf(transferOrderBean.getBid()));
        }
    }
}
