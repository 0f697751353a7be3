/*
 * Shows one bill of lading order passed in by the list screen, turning its numeric codes into
 * readable names. onCreate reads the bean from the intent extras, sets the layout and injects the
 * views, then runs initValue and initViews in that order. initViews takes the commodity name from
 * the user's cached goods data and maps the status code to a string. It then looks up storage,
 * brand, specification and origin names through the model's commodity parameters, falling back to
 * the raw id when no match is found. The model listener closes the screen after any successful
 * response.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBillOfLandingBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.HashMap;

public class MineBillOfLandingOrderDetailActivity extends NTActivity implements BaseModel.ResposeOnListener{

    /**
     * Shared with the list screen, which stores the tapped bean under this key.
     */
    public static final String EXTRA_BILL_OF_LANDING_KEY = "BillOfLandingOrderBeanKey";

    @InjectView(R.id.puid)
    TextView puid;
    @InjectView(R.id.cname)
    TextView cname;
    @InjectView(R.id.puqty)
    TextView puqty;
    @InjectView(R.id.status)
    TextView status;
    @InjectView(R.id.apptime)
    TextView apptime;
    @InjectView(R.id.putime)
    TextView putime;
    @InjectView(R.id.storageid)
    TextView storageid;
    @InjectView(R.id.brandid)
    TextView brandid;
    @InjectView(R.id.specificationid)
    TextView specificationid;
    @InjectView(R.id.provenanceid)
    TextView provenanceid;
    @InjectView(R.id.tel)
    TextView tel;
    @InjectView(R.id.adress)
    TextView adress;

    private MineListingOrderModel model;
    private MineBillOfLandingBean billOfLanding;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean has to be read before initViews, which uses it for every field; the extras must
        // contain it.
        billOfLanding = (MineBillOfLandingBean)getIntent().getExtras().get(EXTRA_BILL_OF_LANDING_KEY);
        setContentView(R.layout.activity_mine_bill_of_landing_order_detail);
        setTitle(getString(R.string.bill_of_lading_list));
        // Fills the @InjectView fields through the matching view injector.
        ButterKnife.inject(this);
        setBackButton();

        initValue();
        initViews();
    }

    @Override
    public void initValue() {
        super.initValue();
        model = new MineListingOrderModel(this);
        model.setResposeOnListener(this);
    }

    @Override
    public void initViews() {
        HashMap<String,GoodsInfoBean> goodsDatas= UserInfoManager.findAllStatusGoodsData2(this);
        // Goods data is keyed by the commodity id as a string, so ctid 12 is looked up under "12".
        GoodsInfoBean goodsInfoBean=goodsDatas.get(String.valueOf(billOfLanding.getCtid()));

        // Codes 1 to 5 each get their own string; any other value, such as 0 or 6, shows the
        // cancelled string.
        status.setText(billOfLanding.getStatus()==1 ? getString(R.string.landing_wanting_confirm) :
            billOfLanding.getStatus()==2 ? getString(R.string.landing_passed_confirm) :
            billOfLanding.getStatus()==3 ? getString(R.string.landing_fail_confirm) :
            billOfLanding.getStatus()==4 ? getString(R.string.landing_success) :
            billOfLanding.getStatus()==5 ? getString(R.string.landing_delay) :
            getString(R.string.landing_cancle));
        puid.setText(billOfLanding.getPuid());
        cname.setText(goodsInfoBean.getName());
        // The quantity is formatted with zero decimal digits.
        puqty.setText(AppUtils.formatIntWithDigits(billOfLanding.getPuqty(),0));
        apptime.setText(billOfLanding.getApptime());
        putime.setText(billOfLanding.getPutime());
        tel.setText(billOfLanding.getTel());
        adress.setText(billOfLanding.getMailaddress());

        // Parameter lookups use the same string form of ctid as the goods data.
        GoodsParameterBean parameterBean=model.getCommodityParameter(MineBillOfLandingOrderDetailActivity.this, String.valueOf(billOfLanding.getCtid()));
        SpecificationBean specificationBean=parameterBean.findSpecificationBean(billOfLanding.getSpecificationid());
        BrandBean brandBean=parameterBean.findBrandBean(billOfLanding.getBrandid());
        StorageBean storageBean=parameterBean.findStorageBean(billOfLanding.getStorageid());
        ProvenceBean provenceBean=parameterBean.findProvenceBean(billOfLanding.getProvenanceid());
        // Each lookup may return null, and the field then shows the numeric id, so an unknown
        // brand id 7 is displayed as "7".
        if(storageBean!=null){
            storageid.setText(storageBean.getStName());
        }else{
            storageid.setText(String.valueOf(billOfLanding.getStorageid()));
        }
        if(brandBean!=null){
            brandid.setText(brandBean.getBname());
        }else{
            brandid.setText(String.valueOf(billOfLanding.getBrandid()));
        }
        if(provenceBean!=null){
            provenanceid.setText(provenceBean.getPname());
        }else{
            provenanceid.setText(String.valueOf(billOfLanding.getProvenanceid()));
        }
        if(specificationBean!=null){
            specificationid.setText(specificationBean.getSname());
        }else{
            specificationid.setText(String.valueOf(billOfLanding.getSpecificationid()));
        }
    }

    @Override
    public void onSuccess(BDBean bean, String flag) {
        // Any success response, whatever its flag, closes the loading dialog, shows the
        // confirmation toast and leaves the screen through backClick.
        hideLoadingDialog();
        showToast("再配售申请成功");
        backClick();
    }

    @Override
    public void onFailure(String msg, String flag) {
        // On failure the screen stays open and only the message is shown.
        hideLoadingDialog();
        showToast(msg);
    }
}
