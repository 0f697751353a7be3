/*
 * Filter form for market listings. Spinners for person type and commodity are filled at creation,
 * while the brand, provenance, storage and specification spinners are rebuilt from the commodity's
 * parameters each time a commodity is selected. The search button turns every choice that is not
 * "0" or empty into a request map and asks MarketListingModel to load listings. When the reply has
 * entries, the fragment returns them with the request map to the calling activity as a result and
 * closes.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.viewController;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.view.ClearEditText;
import com.solrevik.newtradingmode.common.view.SegmentedGroup;
import com.solrevik.newtradingmode.mode.PublishListedMode.adapter.SpinnerAdapter;
import com.solrevik.newtradingmode.mode.PublishListedMode.bean.SpinnerItem;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.marketListingMode.model.MarketListingModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The injected fields are package-private so ListingFilterFragment$$ViewInjector can assign them.
 */
public class ListingFilterFragment extends NTFragment implements BaseModel.ResposeOnListener {
    @InjectView(R.id.list_person)                       ClearEditText list_person;
    @InjectView(R.id.list_person_type)                  Spinner       list_person_type;
    @InjectView(R.id.list_commodity_name)               Spinner       list_commodity_name;
    @InjectView(R.id.list_specification)                Spinner       list_specification;
    @InjectView(R.id.list_brand)                        Spinner       list_brand;
    @InjectView(R.id.list_provenance)                   Spinner       list_provenance;
    @InjectView(R.id.list_storage)                      Spinner       list_storage;
    @InjectView(R.id.segmentGroupDirection)             SegmentedGroup mSegmentedGroupDirection;
    @InjectView(R.id.segmentDirectionButton2)           RadioButton   mRadioButtonDirection2;
    @InjectView(R.id.segmentDirectionButton3)           RadioButton   mRadioButtonDirection3;
    @InjectView(R.id.btn)                               Button searchbtn;

    private MarketListingModel model;
    private SpinnerAdapter commodityAdapter;
    private SpinnerAdapter specificationAdapter;
    private SpinnerAdapter brandAdapter;
    private SpinnerAdapter provenanceAdapter;
    private SpinnerAdapter storageAdapter;
    private SpinnerAdapter personTypeAdapter;
    private List<SpinnerItem> commodityItems;
    private List<SpinnerItem> specificationItems;
    private List<SpinnerItem> brandItems;
    private List<SpinnerItem> provenanceItems;
    private List<SpinnerItem> storageItems;
    private List<SpinnerItem> personTypeItems;
    /**
     * 0 means no direction, and bsFlag is then left out of the request. The segment listener sets
     * 1 for segmentDirectionButton2 and 2 for any other checked button.
     */
    private int direction = 0;
    /**
     * Kept as a field because onSuccess puts the same map into the result bundle. By then
     * loadMarketListingData has added its default and paging keys to it.
     */
    private HashMap<String, Object> parameterMap;
    private String[] personTypeNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives a single onCreateView call, so injection and setup run only the first
        // time. A later call returns the same view with its spinner state intact.
        if (rootView == null){
            inflateContent(R.layout.listing_filter_fragment, false, inflater, container);
            ButterKnife.inject(this,rootView);
            initData();
            initDirection();
            initPlaceholder();
        }
        return rootView;
    }

    private void initData() {

        model = new MarketListingModel(activity);
        model.setResposeOnListener(this);
        personTypeItems = new ArrayList<>();
        commodityItems = new ArrayList<>();
        personTypeNames = getResources().getStringArray(R.array.filter_listed_person_type);
        // Paired by position with the filter_listed_person_type string array, which must have at
        // most three entries. Entry 0 gets id "0", which the search leaves out of the request.
        int[] personTypeValues = new int[]{0, 4, 5};
        for (int i =0;i < personTypeNames.length; i++){
            SpinnerItem type = new SpinnerItem();
            type.setName(personTypeNames[i]);
            type.setId(String.valueOf(personTypeValues[i]));
            personTypeItems.add(type);
        }

        personTypeAdapter = new SpinnerAdapter(activity, personTypeItems);
        list_person_type.setAdapter(personTypeAdapter);
        list_person_type.setSelection(0);
        //得到筛选的所有商品名称
        SpinnerItem all = new SpinnerItem();
        all.setId("0");
        all.setName("全部");
        commodityItems.add(all);
        List<GoodsInfoBean> goodsList = UserInfoManager.findGoodsData(activity);
        // Only goods for which getCommodityParameter returns a non-null parameter set are offered,
        // so every listed commodity can fill the dependent spinners.
        for (GoodsInfoBean bean : goodsList) {
            GoodsParameterBean pa = model.getCommodityParameter(activity, bean.getCtId());
            if (pa != null) {
                SpinnerItem item = new SpinnerItem();
                item.setId(bean.getCtId());
                item.setName(bean.getName());
                commodityItems.add(item);
            }
        }
        commodityAdapter = new SpinnerAdapter(activity, commodityItems);
        list_commodity_name.setAdapter(commodityAdapter);
        list_commodity_name.setSelection(0);

        brandItems = new ArrayList<>();
        specificationItems = new ArrayList<>();
        provenanceItems = new ArrayList<>();
        storageItems = new ArrayList<>();

        // These four spinners start with empty lists. updateFilterOptions fills them with the
        // brandItems and other field lists once a commodity is selected.
        specificationAdapter = new SpinnerAdapter(activity, new ArrayList<SpinnerItem>());
        brandAdapter = new SpinnerAdapter(activity, new ArrayList<SpinnerItem>());
        provenanceAdapter = new SpinnerAdapter(activity, new ArrayList<SpinnerItem>());
        storageAdapter = new SpinnerAdapter(activity, new ArrayList<SpinnerItem>());
        list_specification.setAdapter(specificationAdapter);
        list_brand.setAdapter(brandAdapter);
        list_provenance.setAdapter(provenanceAdapter);
        list_storage.setAdapter(storageAdapter);
        setListeners();
    }

    private void initDirection() {
        // initData has already run setListeners, so the group listener is attached when this
        // button is checked and sets direction to 1.
        mRadioButtonDirection2.setChecked(true);
        mRadioButtonDirection2.callOnClick();
    }

    private void initPlaceholder() {
    }

    private void setListeners() {
        list_commodity_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onCommodityChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSegmentedGroupDirection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.segmentDirectionButton2) {
                    direction = 1;
                } else {
                    direction = 2;
                }
            }
        });

        searchbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parameterMap=new HashMap<>();
                if (AppUtils.toInt(((SpinnerItem) list_person_type.getSelectedItem()).getId())!=0){
                    parameterMap.put("dtype", ((SpinnerItem) list_person_type.getSelectedItem()).getId());
                }
                // Commodity, brand, specification, storage and provenance all use id "0" for their
                // first entry. That entry is skipped, so the request narrows only on real choices.
                if (!((SpinnerItem) list_commodity_name.getSelectedItem()).getId().equals("0")){
                    parameterMap.put("ctid", ((SpinnerItem) list_commodity_name.getSelectedItem()).getId());
                }
                // Free text is sent as acc unchanged, with no trimming, so input made only of
                // spaces is still sent.
                if (!list_person.getText().toString().isEmpty()){
                    parameterMap.put("acc", list_person.getText().toString());
                }
                if (direction!= 0){
                    parameterMap.put("bsFlag", direction);
                }
                String bid = ((SpinnerItem) list_brand.getSelectedItem()).getId();
                String sid = ((SpinnerItem) list_specification.getSelectedItem()).getId();
                String stid = ((SpinnerItem) list_storage.getSelectedItem()).getId();
                String pid = ((SpinnerItem) list_provenance.getSelectedItem()).getId();
                if (!bid.equals("0")){
                    parameterMap.put("bid", bid);
                }
                if (!sid.equals("0")){
                    parameterMap.put("sid", sid);
                }
                if (!stid.equals("0")){
                    parameterMap.put("stid", stid);
                }
                if (!pid.equals("0")){
                    parameterMap.put("pid", pid);
                }
                // Example: person type 4, commodity "0", direction 1 and brand "12" give
                // {dtype:"4", bsFlag:1, bid:"12"} before the model adds its defaults.
                model.loadMarketListingData(parameterMap);
            }
        });

    }

    /**
     * The commodity's id looks up its parameters again on each selection. Choosing the "0" entry
     * passes whatever getCommodityParameter returns for "0" to updateFilterOptions, which copes
     * with null.
     */
    private void onCommodityChanged() {
        SpinnerItem item = (SpinnerItem) list_commodity_name.getSelectedItem();
        GoodsParameterBean parameter = model.getCommodityParameter(activity, item.getId());
        updateFilterOptions(parameter);
    }

    /**
     * Each of the four lists is cleared and refilled with the same shared "0" entry first, then
     * one item per bean. A null parameter leaves only that entry. For example, a commodity with
     * brands 3 and 7 gives the brand list [0, 3, 7], and the old selection's items are gone.
     */
    private void updateFilterOptions(GoodsParameterBean parameter) {
        brandItems.clear();
        SpinnerItem all = new SpinnerItem();
        all.setId("0");
        all.setName("全部");
        brandItems.add(all);
        if (parameter != null) {
            for (BrandBean bean : parameter.getBa()) {
                SpinnerItem item = new SpinnerItem();
                item.setId(String.valueOf(bean.getBid()));
                item.setName(bean.getBname());
                brandItems.add(item);
            }
        }
        // The field list itself is handed to the adapter, so later clear() calls change the
        // adapter's data too. notifyDataSetChanged makes the spinner redraw.
        brandAdapter.setItems(brandItems);
        brandAdapter.notifyDataSetChanged();

        provenanceItems.clear();
        provenanceItems.add(all);
        if (parameter != null) {
            for (ProvenceBean bean : parameter.getPa()) {
                SpinnerItem item = new SpinnerItem();
                item.setId(String.valueOf(bean.getPid()));
                item.setName(bean.getPname());
                provenanceItems.add(item);
            }
        }
        provenanceAdapter.setItems(provenanceItems);
        provenanceAdapter.notifyDataSetChanged();

        storageItems.clear();
        storageItems.add(all);
        if (parameter != null) {
            for (StorageBean bean : parameter.getSta()) {
                SpinnerItem item = new SpinnerItem();
                item.setId(String.valueOf(bean.getStId()));
                item.setName(bean.getStName());
                storageItems.add(item);
            }
        }
        storageAdapter.setItems(storageItems);
        storageAdapter.notifyDataSetChanged();

        specificationItems.clear();
        specificationItems.add(all);
        if (parameter != null) {
            for (SpecificationBean bean : parameter.getSa()) {
                SpinnerItem item = new SpinnerItem();
                item.setId(String.valueOf(bean.getSid()));
                item.setName(bean.getSname());
                specificationItems.add(item);
            }
        }
        specificationAdapter.setItems(specificationItems);
        specificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(BDBean bean, String tag) {
        // Only listing replies are handled here; other tags are ignored.
        if (tag.equals(MarketListingModel.LISTING_REQUEST_TAG)) {
            ListingInfoOutBean outBean = (ListingInfoOutBean) bean;
            if (outBean.getMli().size()>0){
                // A blank ListingInfoBean is put at index 0 before the list is returned, so the
                // real entries start at index 1 for the receiver.
                outBean.getMli().add(0,new ListingInfoBean());
                Intent intent =new Intent();
                Bundle bundle=new Bundle();
                // The result carries the list under "list" and the request map under
                // "parameterMap", both wrapped in the "listbundle" extra, so the caller can reuse
                // the same filter.
                bundle.putSerializable("list",outBean);
                bundle.putSerializable("parameterMap",parameterMap);
                intent.putExtra("listbundle",bundle);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.backClick();
            }else {
                // An empty list keeps the screen open and only shows a toast.
                activity.showToast("筛选没有数据");
            }


        }
    }

    @Override
    public void onFailure(String error, String tag) {
        if (tag.equals(MarketListingModel.LISTING_REQUEST_TAG)) {
            // The toast appears only for a listing failure whose error text is empty; other
            // failures show nothing here.
            if (error.isEmpty()){
                activity.showToast("筛选失败");
            }
        }
    }
}
