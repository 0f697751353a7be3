/*
 * Binds the ten view fields of ConductioDetailActivity to views looked up by resource id, and
 * later clears them. inject takes each view from the given source through the ButterKnife finder
 * and casts it to the field's declared type. reset sets the same ten fields back to null, so the
 * activity stops holding the views.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.view.ClearEditText;

public class ConductioDetailActivity$$ViewInjector<T extends ConductioDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call reports a missing id using the quoted field description. The steps
   * do not depend on each other, so their order only mirrors the field list.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_can_conductio_num, "field 'list_can_conductio_num'");
    target.list_can_conductio_num = (TextView) finder.castView(view, R.id.list_can_conductio_num, "field 'list_can_conductio_num'");
    view = finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'");
    target.list_list_name = (TextView) finder.castView(view, R.id.list_list_name, "field 'list_list_name'");
    view = finder.findRequiredView(source, R.id.list_list_specification, "field 'list_list_specification'");
    target.list_list_specification = (TextView) finder.castView(view, R.id.list_list_specification, "field 'list_list_specification'");
    view = finder.findRequiredView(source, R.id.list_list_brand, "field 'list_list_brand'");
    target.list_list_brand = (TextView) finder.castView(view, R.id.list_list_brand, "field 'list_list_brand'");
    view = finder.findRequiredView(source, R.id.list_list_provence, "field 'list_list_provence'");
    target.list_list_provence = (TextView) finder.castView(view, R.id.list_list_provence, "field 'list_list_provence'");
    view = finder.findRequiredView(source, R.id.list_trade_storage, "field 'list_trade_storage'");
    target.list_trade_storage = (TextView) finder.castView(view, R.id.list_trade_storage, "field 'list_trade_storage'");
    view = finder.findRequiredView(source, R.id.tv_conduction_num, "field 'tv_conduction_num'");
    // The view under tv_conduction_num must be the app's ClearEditText for this cast to succeed;
    // every other field is a plain TextView or Button.
    target.tv_conduction_num = (ClearEditText) finder.castView(view, R.id.tv_conduction_num, "field 'tv_conduction_num'");
    view = finder.findRequiredView(source, R.id.tv_conduction_range, "field 'tv_conduction_range'");
    target.tv_conduction_range = (TextView) finder.castView(view, R.id.tv_conduction_range, "field 'tv_conduction_range'");
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'tv_fee'");
    target.tv_fee = (TextView) finder.castView(view, R.id.tv_fee, "field 'tv_fee'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = (Button) finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
  }

  /**
   * Clears exactly the fields that inject set; call it when the views go away so the target no
   * longer references them.
   */
  @Override public void reset(T target) {
    target.list_can_conductio_num = null;
    target.list_list_name = null;
    target.list_list_specification = null;
    target.list_list_brand = null;
    target.list_list_provence = null;
    target.list_trade_storage = null;
    target.tv_conduction_num = null;
    target.tv_conduction_range = null;
    target.tv_fee = null;
    target.btn_submit = null;
  }
}
