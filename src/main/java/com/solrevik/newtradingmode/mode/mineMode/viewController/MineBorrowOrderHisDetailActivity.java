/*
 * Shows one borrow-order history entry, passed in through the intent extras under ORDER_BEAN_KEY.
 * onCreate reads the bean, inflates the layout and binds the views. It then calls initValue, which
 * creates the BaseModel that initViews needs, so initValue must run first. initViews resolves the
 * order's specification, brand, storage and province IDs to names through the commodity
 * parameters, and the commodity ID to a name through cached goods data. Any value it cannot
 * resolve falls back to the raw ID. It also compares the order's did with the current user's to
 * decide which account fills which field.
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
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowOrderHisBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class MineBorrowOrderHisDetailActivity extends NTActivity {

    /**
     * Extras key for the order. Its value is cast to MineBorrowOrderHisBean, so a caller must
     * store that type under this key.
     */
    public static final String ORDER_BEAN_KEY = "OrderBeanKey";

    @InjectView(R.id.conductio_5015_id)
    TextView conductio_5015_id;
    @InjectView(R.id.conductio_5015_time)
    TextView conductio_5015_time;

    @InjectView(R.id.conductio_person_title)
    TextView conductio_person_title;

    @InjectView(R.id.conductio_5015_num)
    TextView conductio_5015_num;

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


    @InjectView(R.id.borrow_id)
    TextView borrow_id;
    @InjectView(R.id.borrow_list_id)
    TextView borrow_list_id;
    @InjectView(R.id.conductio_5015_borrow_time)
    TextView conductio_5015_borrow_time;

    private BaseModel baseModel;
    private MineBorrowOrderHisBean orderBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() returns null when the intent carries no extras, and orderBean is
        // dereferenced throughout initViews, so this screen needs the bean to be present.
        orderBean = (MineBorrowOrderHisBean) getIntent().getExtras().get(ORDER_BEAN_KEY);

        setContentView(R.layout.activity_borrow_order_his_detail_info);
        setTitle(this.getString(R.string.mine_huanhuo_order_detail));
        // Must come after setContentView, because the injector looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);
        setBackButton();
        // Creates baseModel, which initViews uses straight away, so this call has to come before
        // initViews.
        initValue();
        initViews();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initValue() {
        super.initValue();
        baseModel = new BaseModel(this);
    }

    /**
     * 初始化View
     */
    @Override
    public void initViews() {
        UserInfoBean currentUserBean = UserInfoManager.getUserBean(this);

        // The commodity ID is turned into a string key. The same key is used for the goods-data
        // map on the next line.
        GoodsParameterBean goodsParameterBean = baseModel.getCommodityParameter(this, String.valueOf(orderBean.getCtid()));
        GoodsInfoBean goodsBean = (GoodsInfoBean) UserInfoManager.findGoodsData2(this).get(String.valueOf(orderBean.getCtid()));

        SpecificationBean specificationBean = goodsParameterBean.findSpecificationBean(orderBean.getSid());
        BrandBean brandBean = goodsParameterBean.findBrandBean(orderBean.getBid());//查找品牌
        StorageBean storageBean = goodsParameterBean.findStorageBean(orderBean.getStid());
        ProvenceBean provenceBean = goodsParameterBean.findProvenceBean(orderBean.getPid());

        // Each name lookup falls back to the numeric ID. For example, a specification ID of 3 with
        // no matching SpecificationBean shows "3".
        if (specificationBean != null) {
            list_list_specification.setText(specificationBean.getSname());
        } else {
            list_list_specification.setText(String.valueOf(orderBean.getSid()));
        }
        if (provenceBean != null) {
            list_list_provence.setText(provenceBean.getPname());
        } else {
            list_list_provence.setText(String.valueOf(orderBean.getPid()));
        }

        if (storageBean != null) {
            list_trade_storage.setText(storageBean.getStName());
        } else {
            list_trade_storage.setText(String.valueOf(orderBean.getStid()));
        }
        if (brandBean != null) {
            list_list_brand.setText(brandBean.getBname());
        } else {
            list_list_brand.setText(String.valueOf(orderBean.getBid()));
        }
        conductio_5015_id.setText(String.valueOf(orderBean.getId()));
        conductio_5015_time.setText(orderBean.getLastTime());

        // Compares the order's did with the current user's did. When they match, the user's own
        // account goes in the person title and the order's acc goes in borrow_id. Otherwise the
        // order's acc goes in the title and the user's account goes in borrow_id.
        if (orderBean.getDid() == currentUserBean.getDid()) {
            //当前列表是个人的
            conductio_person_title.setText(currentUserBean.getAccount());
            borrow_id.setText(String.valueOf(orderBean.getAcc()));
        } else {
            conductio_person_title.setText(orderBean.getAcc());
            borrow_id.setText(String.valueOf(currentUserBean.getAccount()));

        }

        // Quantity is formatted by AppUtils with a digits argument of 0.
        conductio_5015_num.setText(AppUtils.formatIntWithDigits(orderBean.getQty(), 0));
        list_list_name.setText(goodsBean != null ? goodsBean.getName() : String.valueOf(orderBean.getCtid()));

        borrow_list_id.setText(String.valueOf(orderBean.getBorrowId()));
        conductio_5015_borrow_time.setText(orderBean.getCreateTime());
    }

}
