/*
 * Shows one borrow or return record passed in under BEAN_KEY. onCreate reads the record from the
 * intent extras, inflates the layout, injects the views, creates a BaseModel in initValue and
 * fills the screen in initViews. The record's commodity ids are resolved to names through the
 * parameter tables, falling back to the raw id when a lookup finds nothing. The sign of the
 * quantity decides whether the record reads as a borrowing or a return and which time fields are
 * shown. The counterpart label depends on whether the record's did matches the logged-in user's.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowOrderHistoryBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class MineBorrowHistoryDetailActivity extends NTActivity{

    public static final String BEAN_KEY = "OrderBeanKey";

    /**
     * Set once in onCreate from the extras and read throughout initViews.
     */
    private MineBorrowOrderHistoryBean orderBean;
    /**
     * Created in initValue. initViews needs it, so initValue must run first, as onCreate arranges.
     */
    private BaseModel model;

    @InjectView(R.id.conductio_5015_id)
    TextView conductio_5015_id;
    @InjectView(R.id.borrow_type)
    TextView borrow_type;
    @InjectView(R.id.borrow_num)
    TextView borrow_num;
    @InjectView(R.id.list_list_name)
    TextView list_list_name;
    @InjectView(R.id.list_list_specification)
    TextView list_list_specification;
    @InjectView(R.id.list_list_brand)
    TextView list_list_brand;
    @InjectView(R.id.list_list_provence)
    TextView list_list_provence;
    @InjectView(R.id.list_trade_storage)
    TextView list_trade_storage;
    @InjectView(R.id.acc)
    TextView acc;
    @InjectView(R.id.conductio_person_title)
    TextView conductio_person_title;
    @InjectView(R.id.conductio_5015_borrow_time)
    TextView conductio_5015_borrow_time;
    @InjectView(R.id.return_back_time)
    TextView return_back_time;
    @InjectView(R.id.return_back_line)
    View return_back_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getIntent().getExtras();
        // Requires the extras to hold a MineBorrowOrderHistoryBean under BEAN_KEY. It is read
        // before initViews, which dereferences it throughout.
        orderBean = (MineBorrowOrderHistoryBean)bundle.get(BEAN_KEY);

        setContentView(R.layout.activity_borrow_order_history_detail_info);
        setTitle(getString(R.string.mine_history_huanhuo_order_detail));

        butterknife.ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
    }

    @Override
    public void initValue() {
        super.initValue();

        model = new BaseModel(this);
    }

    @Override
    public void initViews() {

        // The user bean is used only for the did comparison further down.
        UserInfoBean userBean = UserInfoManager.getUserBean(MineBorrowHistoryDetailActivity.this);
        // Both lookups use ctid as a string key. The commodity must be found in goodsParameter,
        // which is used below without a null check; without goodsBean the raw ctid is the name.
        GoodsParameterBean goodsParameter = model.getCommodityParameter(MineBorrowHistoryDetailActivity.this, String.valueOf(orderBean.getCtid()));
        GoodsInfoBean goodsBean = (GoodsInfoBean) UserInfoManager.findGoodsData2(MineBorrowHistoryDetailActivity.this).get(String.valueOf(orderBean.getCtid()));

        SpecificationBean specificationBean =  goodsParameter.findSpecificationBean(orderBean.getSid());
        BrandBean brandBean = goodsParameter.findBrandBean(orderBean.getBid());
        StorageBean storageBean = goodsParameter.findStorageBean(orderBean.getStid());
        ProvenceBean provenceBean = goodsParameter.findProvenceBean(orderBean.getPid());

        list_list_name.setText(goodsBean != null ? goodsBean.getName() : String.valueOf(orderBean.getCtid()));
        // Each of the four parameter fields follows the same rule as the name: the looked-up name,
        // or the raw id when the find returns null.
        if (specificationBean != null){
            list_list_specification.setText(specificationBean.getSname());
        }else {
            list_list_specification.setText(String.valueOf(orderBean.getSid()));
        }
        if (provenceBean != null){
            list_list_provence.setText(provenceBean.getPname());
        }else {
            list_list_provence.setText(String.valueOf(orderBean.getPid()));
        }
        if (storageBean != null){
            list_trade_storage.setText(storageBean.getStName());
        }else {
            list_trade_storage.setText(String.valueOf(orderBean.getStid()));
        }
        if (brandBean != null){
            list_list_brand.setText(brandBean.getBname());
        }else {
            list_list_brand.setText(String.valueOf(orderBean.getBid()));
        }

        conductio_5015_id.setText(String.valueOf(orderBean.getBorrowId()));

        // a positive quantity is a borrowing, otherwise a return
        borrow_type.setText(orderBean.getQty() > 0 ? "借货" : "还货");
        borrow_num.setText(String.valueOf(orderBean.getQty()));

        // Equal did values show the first label and any other value the second. Both branches show
        // getAcc(), so only the label changes.
        if (orderBean.getDid() == userBean.getDid()){
            acc.setText("货权持有人:");
            conductio_person_title.setText(orderBean.getAcc());
        }else {
            acc.setText("借货方:");
            conductio_person_title.setText(orderBean.getAcc());
        }

        // Uses the same sign test as borrow_type. For a quantity of 5, the borrow time is the last
        // time, return_back_line is set to GONE and return_back_time is not filled. For 0 or -3,
        // the borrow time is the creation time and the last time fills return_back_time.
        if (orderBean.getQty() > 0){
            conductio_5015_borrow_time.setText(orderBean.getLastTime());
            return_back_line.setVisibility(View.GONE);
        }else {
            conductio_5015_borrow_time.setText(orderBean.getCreateTime());
            return_back_time.setText(orderBean.getLastTime());
        }
    }
}
