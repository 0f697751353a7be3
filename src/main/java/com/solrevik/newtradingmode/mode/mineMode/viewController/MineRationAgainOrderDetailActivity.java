/*
 * Displays one order passed in from MineRationAgainOrderActivity. onCreate reads the order bean
 * from the intent extras, inflates the layout and binds the views, and initViews then writes each
 * order value into its TextView. The goods parameters for the order's commodity are fetched
 * through BaseModel. Storage, brand, provenance and specification show the looked-up name where
 * one exists and the raw id otherwise.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRationAgainOrderBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class MineRationAgainOrderDetailActivity extends NTActivity {

    /**
     * Holds the same value as the key the list screen writes. onCreate reads the literal string
     * rather than this constant, so the two must stay equal.
     */
    public static final String RATION_AGAIN_ORDER_BEAN_KEY = "RaionAgainOrderBeanKey";

    private BaseModel baseModel;

    private MineRationAgainOrderBean rationOrder;

    @InjectView(R.id.serialnumber)
    TextView serialnumber;
    @InjectView(R.id.ctname)
    TextView ctname;
    @InjectView(R.id.dealername)
    TextView dealername;
    @InjectView(R.id.rationqty)
    TextView rationqty;
    @InjectView(R.id.rationprice)
    TextView rationprice;
    @InjectView(R.id.appdate)
    TextView appdate;
    @InjectView(R.id.statu)
    TextView statu;
    @InjectView(R.id.storageid)
    TextView storageid;
    @InjectView(R.id.brandid)
    TextView brandid;
    @InjectView(R.id.specificationid)
    TextView specificationid;
    @InjectView(R.id.provenanceid)
    TextView provenanceid;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // getExtras() must be non-null and must hold a MineRationAgainOrderBean under this key.
        // The bean is read before setContentView but is only used later, in initViews.
        rationOrder = (MineRationAgainOrderBean) getIntent().getExtras().get("RaionAgainOrderBeanKey");
        setContentView(R.layout.activity_mine_ration_again_order_deatail);
        setTitle(getString(R.string.ration_again_query_detail));
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
    }

    @Override
    public void initValue(){
        super.initValue();
        // initViews uses this model for the commodity parameter lookup, so initValue must run
        // before initViews, which is the order onCreate calls them in.
        baseModel = new BaseModel(this);
    }

    @Override
    public void initViews(){
        serialnumber.setText(rationOrder.getSerialnumber());
        ctname.setText(rationOrder.getCtname());
        dealername.setText(rationOrder.getDealername());
        rationqty.setText(AppUtils.formatIntWithDigits(rationOrder.getRationqty(), 0));
        rationprice.setText(AppUtils.formatDoubleWithDigits(rationOrder.getRationprice(), 2));
        appdate.setText(rationOrder.getAppdate());
        // Status 0 and status 1 each get their own fixed label. Any other value, such as 2 from
        // the list screen's third filter, falls through to the third label.
        statu.setText(rationOrder.getStatu() == 0 ? "申请中" : (rationOrder.getStatu() == 1 ? "审核通过" : "审核拒绝"));
        // The commodity id is passed as a string. The result is dereferenced right away, so each
        // order shown here needs a non-null GoodsParameterBean.
        GoodsParameterBean goodsParameterBean = baseModel.getCommodityParameter(this, String.valueOf(rationOrder.getCtid()));
        // The four lookups are independent of each other, so one field can show a name while
        // another shows only its number.
        SpecificationBean specificationBean = goodsParameterBean.findSpecificationBean(rationOrder.getSid());
        BrandBean brandBean = goodsParameterBean.findBrandBean(rationOrder.getBid());
        StorageBean storageBean = goodsParameterBean.findStorageBean(rationOrder.getStid());
        ProvenceBean provenceBean = goodsParameterBean.findProvenceBean(rationOrder.getPid());
        // fall back to the raw ids when no parameter entry is found
        if(storageBean != null){
            storageid.setText(storageBean.getStName());
        } else {
            storageid.setText(String.valueOf(rationOrder.getStid()));
        }
        if(brandBean != null) {
            brandid.setText(brandBean.getBname());
        } else {
            brandid.setText(String.valueOf(rationOrder.getBid()));
        }
        if(provenceBean != null) {
            provenanceid.setText(provenceBean.getPname());
        } else {
            provenanceid.setText(String.valueOf(rationOrder.getPid()));
        }
        if(specificationBean != null) {
            specificationid.setText(specificationBean.getSname());
        }  else {
            specificationid.setText(String.valueOf(rationOrder.getSid()));
        }
    }
}
