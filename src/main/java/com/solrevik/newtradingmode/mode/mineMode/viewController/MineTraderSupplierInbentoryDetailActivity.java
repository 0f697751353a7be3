/*
 * Shows one holding record passed in through the intent, and offers three actions: a pick-up
 * request, publishing the available quantity for trade, and, for dealer type 4, a transfer detail
 * screen. onCreate reads the record, inflates the layout and binds the views. initValue then fills
 * the texts from lookup data and the record, and initViews wires the buttons. The top-right button
 * opens a LandingGoodsPopup. Its callback onPriceChanged sends the request through
 * MineListingOrderModel, which reports back to onSuccess or onFailure by tag. "Available"
 * everywhere here means qty minus frozen minus locked.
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
import com.solrevik.newtradingmode.common.util.AndroidUiUtils;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.PublishListedMode.PublishActivity;
import com.solrevik.newtradingmode.mode.PublishListedMode.PublishListedFragment;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.marketListingMode.callback.PriceChangeListener;
import com.solrevik.newtradingmode.mode.marketListingMode.popup.LandingGoodsPopup;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.HashMap;

public class MineTraderSupplierInbentoryDetailActivity extends NTActivity implements PriceChangeListener, BaseModel.ResposeOnListener {
    /**
     * Extra key for the MineInventoryHoldOrderBean that callers pass in. The inventory fragment
     * uses this constant when it opens the screen.
     */
    public static final String TRANSFER_ORDER_BEAN_KEY = "TransferOrderBeanKey";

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

    @InjectView(R.id.sp_inventory_can_borrow_sum)
    TextView sp_inventory_can_borrow_sum;
    @InjectView(R.id.can_list_sum)
    TextView can_list_sum;
    @InjectView(R.id.can_transfer_sum_total)
    TextView can_transfer_sum_total;
    @InjectView(R.id.can_list_locksum)
    TextView can_list_locksum;
    @InjectView(R.id.tv_hold_id)
    TextView tv_hold_id;
    @InjectView(R.id.list_delist_fee_charge)
    TextView list_delist_fee_charge;
    @InjectView(R.id.sp_delist_button_title)
    Button sp_delist_button_title;//买卖挂牌交易
    @InjectView(R.id.deal_transfer_order)
    Button deal_transfer_order;
    private LandingGoodsPopup pickUpDialog;

    /**
     * Created in initValue with this activity as its listener, so initValue must run before
     * onPriceChanged can send anything.
     */
    MineListingOrderModel  listingOrderModel;
    /**
     * Set once in onCreate and read by every display step and handler afterwards.
     */
    private MineInventoryHoldOrderBean holdOrderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        holdOrderBean = (MineInventoryHoldOrderBean) bundle.get(TRANSFER_ORDER_BEAN_KEY);
        // Order matters: the layout must exist before ButterKnife.inject looks up its views.
        // initValue needs those injected fields, and it also creates the model.
        setContentView(R.layout.activity_mt_5021_inventory_detail);
        setTitle(getString(R.string.sp_inventory_detail_title));
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
        setRightTopButton(R.string.pick_up_goods, 1);
    }

    @Override
    public void rightTopButtonClick() {

        pickUpDialog = null;
        // Available quantity, e.g. qty 100, frozen 20 and locked 30 give 50, which is passed to a
        // fresh popup on every tap.
        pickUpDialog =new  LandingGoodsPopup(this, (holdOrderBean.getQty()-holdOrderBean.getFrozenQty()-holdOrderBean.getLockedQty()));
        // Registers this activity, so the popup's result arrives in onPriceChanged.
        pickUpDialog.setListener(this);
        AndroidUiUtils.showPopupAtTop(pickUpDialog, this);//显示
    }

    @Override
    public void onPriceChanged(double price,String address) {
        // Hidden again in onSuccess or onFailure, whichever the model calls.
        showLoadingDialog();
        HashMap<String ,Object> paramsTemp=new HashMap<>();
        paramsTemp.put("sid",holdOrderBean.getStockId());
        paramsTemp.put("ctId",holdOrderBean.getCtId());
        paramsTemp.put("stId",holdOrderBean.getStid());
        paramsTemp.put("bid",holdOrderBean.getBid());
        paramsTemp.put("pid",holdOrderBean.getPid());
        paramsTemp.put("spId",holdOrderBean.getSid());
        paramsTemp.put("qty",price);
        paramsTemp.put("opFlag",2);
        paramsTemp.put("opId",   getUserBean().getDid());
        paramsTemp.put("adress",address);
        // Both result handlers act only on the tag landing_apply_tag.
        listingOrderModel.landingApply(paramsTemp);
    }

    @Override
    public void initValue() {
        super.initValue();
        listingOrderModel=new MineListingOrderModel(this);
        listingOrderModel.setResposeOnListener(this);
        // Both lookups are keyed by the commodity id as a string.
        GoodsParameterBean pBean = listingOrderModel.getCommodityParameter(this, String.valueOf(holdOrderBean.getCtId()));
        GoodsInfoBean infoBean = (GoodsInfoBean) UserInfoManager.findGoodsData2(this).get(String.valueOf(holdOrderBean.getCtId()));
        // With no goods entry for the id, the name view keeps whatever text the layout gave it.
        if (infoBean != null) {
            list_list_name.setText(infoBean.getName());
        }

        // Each attribute falls back to its raw id when no bean matches, e.g. brand id 7 with no
        // BrandBean shows "7".
        SpecificationBean specBean = pBean.findSpecificationBean(holdOrderBean.getSid());
        BrandBean brandBean = pBean.findBrandBean(holdOrderBean.getBid());
        StorageBean storageBean = pBean.findStorageBean(holdOrderBean.getStid());
        ProvenceBean provenceBean = pBean.findProvenceBean(holdOrderBean.getPid());
        if (specBean != null) {
            list_list_specification.setText(specBean.getSname());
        } else {
            list_list_specification.setText(String.valueOf(holdOrderBean.getSid()));
        }

        if (provenceBean != null) {
            list_list_provence.setText(provenceBean.getPname());
        } else {
            list_list_provence.setText(String.valueOf(holdOrderBean.getPid()));
        }


        if (storageBean != null) {
            list_trade_storage.setText(storageBean.getStName());
        } else {
            list_trade_storage.setText(String.valueOf(holdOrderBean.getStid()));
        }

        if (brandBean != null) {
            list_list_brand.setText(brandBean.getBname());
        } else {
            list_list_brand.setText(String.valueOf(holdOrderBean.getBid()));
        }

        tv_hold_id.setText(String.valueOf(holdOrderBean.getHoldId()));
        // Same available formula as the popup and the publish button. The remaining views show
        // qty, frozen qty and locked qty unchanged.
        can_list_sum.setText(String.valueOf(holdOrderBean.getQty()-holdOrderBean.getLockedQty()-holdOrderBean.getFrozenQty()));
        sp_inventory_can_borrow_sum.setText(String.valueOf(holdOrderBean.getQty()));
        can_transfer_sum_total.setText(String.valueOf( holdOrderBean.getFrozenQty()));
        can_list_locksum.setText(String.valueOf(holdOrderBean.getLockedQty()));
        // The pick-up fee is formatted by AppUtils with a digit count of 2.
        list_delist_fee_charge.setText(AppUtils.formatDoubleWithDigits(holdOrderBean.getStfee(), 2));

    }

    @Override
    public void initViews() {


        sp_delist_button_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing needs available quantity above zero. For example, qty 10, locked 4
                // and frozen 6 give 0, so a toast saying the listable quantity is 0 appears
                // instead.
                if (holdOrderBean.getQty()-holdOrderBean.getLockedQty()-holdOrderBean.getFrozenQty()>0){
                    Bundle bundle= new Bundle();
                    // These keys are string literals that the publish screen must read under the
                    // same names. The record itself goes under inventoryOrderBeanKey.
                    bundle.putSerializable("PublishTradeTypeKey", PublishListedFragment.TradeType.SelectedHoldOrderTradeType);
                    bundle.putSerializable("inventoryOrderBeanKey", holdOrderBean);
                    bundle.putBoolean("returnback", true);
                    openActivity(PublishActivity.class,bundle);
                }else {
                    showToast("可挂牌数量为0");
                }
            }
        });


        // The transfer button is shown and wired only when the user's dealer type equals 4.
        // Otherwise it is removed from the layout with no listener.
        if (getUserBean().getDealerType() ==4) {
            deal_transfer_order.setVisibility(View.VISIBLE);
            deal_transfer_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle= new Bundle();
                    bundle.putSerializable("inventoryholdorderkey", holdOrderBean);
                    openActivity(MineOrderDealTransferSubDetailActivity.class,bundle);
                }
            });
        } else {
            deal_transfer_order.setVisibility(View.GONE);
        }



    }

    @Override
    public void onSuccess(BDBean bean, String tag) {
        hideLoadingDialog();
        if (tag.equals("landing_apply_tag")){
            showToast("提货申请成功");
            backClick();
        }

    }

    @Override
    public void onFailure(String errorMsg, String tag) {
        hideLoadingDialog();
        if (tag.equals("landing_apply_tag")){
            // An empty server message falls back to a generic failure toast.
            if (errorMsg.isEmpty()) {
                showToast("提货申请失败");
            } else {
                showToast(errorMsg);
            }
        }
    }
}
