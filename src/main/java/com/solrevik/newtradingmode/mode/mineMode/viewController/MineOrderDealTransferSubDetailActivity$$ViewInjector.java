/*
 * Binds fourteen view fields of MineOrderDealTransferSubDetailActivity to views in its layout, and
 * clears them again. ButterKnife.inject(this) in that activity's onCreate runs inject. For each
 * field, inject looks up the view by its resource id in source, casts it to the field's type and
 * stores it on the target. reset sets the same fields back to null. The activity's listeners and
 * text updates use these fields, so inject must run after setContentView and before any of them is
 * touched.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.view.ClearEditText;

/**
 * The type parameter lets one injector serve the activity or any subclass of it, since the fields
 * assigned here are reached through the target.
 */
public class MineOrderDealTransferSubDetailActivity$$ViewInjector<T extends MineOrderDealTransferSubDetailActivity> implements ButterKnife.Injector<T> {

    /**
     * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here
     * instead of leaving a null field. The quoted "field '...'" text only names that field in the
     * error. The lookup-and-cast pairs are independent of each other, so their order does not
     * matter.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.specificationid, "field 'specificationid'");
        target.specificationid = finder.castView(view, R.id.specificationid, "field 'specificationid'");
        view = finder.findRequiredView(source, R.id.brandid, "field 'brandid'");
        target.brandid = finder.castView(view, R.id.brandid, "field 'brandid'");
        view = finder.findRequiredView(source, R.id.provenanceid, "field 'provenanceid'");
        target.provenanceid = finder.castView(view, R.id.provenanceid, "field 'provenanceid'");
        view = finder.findRequiredView(source, R.id.storageid, "field 'storageid'");
        target.storageid = finder.castView(view, R.id.storageid, "field 'storageid'");
        view = finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'");
        target.list_list_name = finder.castView(view, R.id.list_list_name, "field 'list_list_name'");
        view = finder.findRequiredView(source, R.id.btn_subtract_1, "field 'btn_subtract_1'");
        target.btn_subtract_1 = finder.castView(view, R.id.btn_subtract_1, "field 'btn_subtract_1'");
        view = finder.findRequiredView(source, R.id.btn_add_1, "field 'btn_add_1'");
        target.btn_add_1 = finder.castView(view, R.id.btn_add_1, "field 'btn_add_1'");
        view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
        target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
        view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
        target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
        target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
        target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
        view = finder.findRequiredView(source, R.id.deail_tv_1, "field 'deail_tv_1'");
        target.deail_tv_1 = finder.castView(view, R.id.deail_tv_1, "field 'deail_tv_1'");
        view = finder.findRequiredView(source, R.id.suggest_num, "field 'suggest_num'");
        target.suggest_num = finder.castView(view, R.id.suggest_num, "field 'suggest_num'");
    }

    /**
     * Drops every reference that inject set, covering the same fields, so the activity no longer
     * holds these views after a reset.
     */
    @Override public void reset(T target) {
        target.specificationid = null;
        target.brandid = null;
        target.provenanceid = null;
        target.storageid = null;
        target.list_list_name = null;
        target.btn_subtract_1 = null;
        target.btn_add_1 = null;
        target.et_num = null;
        target.et_price = null;
        target.tv_price = null;
        target.btn_cancel = null;
        target.btn_submit = null;
        target.deail_tv_1 = null;
        target.suggest_num = null;
    }
}
