/*
 * Binds the twenty widgets of the deal transfer detail screen to the matching fields of a
 * DealTransferDetailActivity, and clears those fields again. inject looks up each view by its
 * resource id in the given source and casts it to the field's declared type, so each TextView,
 * Button and ClearEditText field gets the widget with that id. reset sets the same fields back to
 * null. The activity reaches this code through ButterKnife.inject(this), and inject has to run
 * before any listener or text is set on these fields.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.view.ClearEditText;

/**
 * The target is typed on the activity so it can write directly into the activity's package-visible
 * fields; a field that is renamed, retyped or made private here must change in step with the
 * activity.
 */
public class DealTransferDetailActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.conductioMode.DealTransferDetailActivity> implements ButterKnife.Injector<T> {

  /**
   * Every lookup uses findRequiredView, so a layout that lacks any one of these ids makes
   * ButterKnife throw with the quoted field description instead of leaving the field null. The
   * quoted string appears only in that error message, and each assignment is independent of the
   * others.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.transfer_aacc = finder.castView((View) finder.findRequiredView(source, R.id.transfer_aacc, "field 'transfer_aacc'"), R.id.transfer_aacc, "field 'transfer_aacc'");
    target.list_list_name = finder.castView((View) finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'"), R.id.list_list_name, "field 'list_list_name'");
    target.specificationid = finder.castView((View) finder.findRequiredView(source, R.id.specificationid, "field 'specificationid'"), R.id.specificationid, "field 'specificationid'");
    target.brandid = finder.castView((View) finder.findRequiredView(source, R.id.brandid, "field 'brandid'"), R.id.brandid, "field 'brandid'");
    target.provenanceid = finder.castView((View) finder.findRequiredView(source, R.id.provenanceid, "field 'provenanceid'"), R.id.provenanceid, "field 'provenanceid'");
    target.storageid = finder.castView((View) finder.findRequiredView(source, R.id.storageid, "field 'storageid'"), R.id.storageid, "field 'storageid'");
    target.btn_subtract_1 = finder.castView((View) finder.findRequiredView(source, R.id.btn_subtract_1, "field 'btn_subtract_1'"), R.id.btn_subtract_1, "field 'btn_subtract_1'");
    target.btn_add_1 = finder.castView((View) finder.findRequiredView(source, R.id.btn_add_1, "field 'btn_add_1'"), R.id.btn_add_1, "field 'btn_add_1'");
    target.et_num = finder.castView((View) finder.findRequiredView(source, R.id.et_num, "field 'et_num'"), R.id.et_num, "field 'et_num'");
    target.transfer_price = finder.castView((View) finder.findRequiredView(source, R.id.transfer_price, "field 'transfer_price'"), R.id.transfer_price, "field 'transfer_price'");
    target.order_amount = finder.castView((View) finder.findRequiredView(source, R.id.order_amount, "field 'order_amount'"), R.id.order_amount, "field 'order_amount'");
    target.all_market_num = finder.castView((View) finder.findRequiredView(source, R.id.all_market_num, "field 'all_market_num'"), R.id.all_market_num, "field 'all_market_num'");
    target.opration_fee = finder.castView((View) finder.findRequiredView(source, R.id.opration_fee, "field 'opration_fee'"), R.id.opration_fee, "field 'opration_fee'");
    target.deail_tv_1 = finder.castView((View) finder.findRequiredView(source, R.id.deail_tv_1, "field 'deail_tv_1'"), R.id.deail_tv_1, "field 'deail_tv_1'");
    target.deail_tv_2 = finder.castView((View) finder.findRequiredView(source, R.id.deail_tv_2, "field 'deail_tv_2'"), R.id.deail_tv_2, "field 'deail_tv_2'");
    target.tvCheck = finder.castView((View) finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'"), R.id.tvCheck, "field 'tvCheck'");
    target.mine_num_tv = finder.castView((View) finder.findRequiredView(source, R.id.mine_num_tv, "field 'mine_num_tv'"), R.id.mine_num_tv, "field 'mine_num_tv'");
    target.btn_submit = finder.castView((View) finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'"), R.id.btn_submit, "field 'btn_submit'");
    target.btn_cancel = finder.castView((View) finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'"), R.id.btn_cancel, "field 'btn_cancel'");
    target.numLimitLabel = finder.castView((View) finder.findRequiredView(source, R.id.numLimitLabel, "field 'numLimitLabel'"), R.id.numLimitLabel, "field 'numLimitLabel'");
  }

  /**
   * Clears every view reference that inject set, covering exactly the same fields, so the activity
   * stops holding the widgets; the fields read null until inject runs again.
   */
  @Override public void reset(T target) {
    target.transfer_aacc = null;
    target.list_list_name = null;
    target.specificationid = null;
    target.brandid = null;
    target.provenanceid = null;
    target.storageid = null;
    target.btn_subtract_1 = null;
    target.btn_add_1 = null;
    target.et_num = null;
    target.transfer_price = null;
    target.order_amount = null;
    target.all_market_num = null;
    target.opration_fee = null;
    target.deail_tv_1 = null;
    target.deail_tv_2 = null;
    target.tvCheck = null;
    target.mine_num_tv = null;
    target.btn_submit = null;
    target.btn_cancel = null;
    target.numLimitLabel = null;
  }
}
