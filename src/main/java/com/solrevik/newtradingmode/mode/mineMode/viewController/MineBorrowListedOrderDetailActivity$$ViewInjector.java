/*
 * Binds the views of the MineBorrowListedOrderDetailActivity layout to that activity's fields, and
 * clears them again. inject looks up each view by resource id in source through the ButterKnife
 * finder and casts it to the field's type. reset sets the same thirteen fields back to null.
 * ButterKnife.inject(this) in the activity is what calls inject, so it must run after the layout
 * is set.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineBorrowListedOrderDetailActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.MineBorrowListedOrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted "field '...'" text
   * names the field in that error. castView then converts the found view to the declared type of
   * the target field, such as TextView or Button.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.conductio_5015_id = finder.castView((View) finder.findRequiredView(source, R.id.conductio_5015_id, "field 'conductio_5015_id'"), R.id.conductio_5015_id, "field 'conductio_5015_id'");
    target.conductio_5015_time = finder.castView((View) finder.findRequiredView(source, R.id.conductio_5015_time, "field 'conductio_5015_time'"), R.id.conductio_5015_time, "field 'conductio_5015_time'");
    target.conductio_person_title = finder.castView((View) finder.findRequiredView(source, R.id.conductio_person_title, "field 'conductio_person_title'"), R.id.conductio_person_title, "field 'conductio_person_title'");
    target.conductio_5015_num = finder.castView((View) finder.findRequiredView(source, R.id.conductio_5015_num, "field 'conductio_5015_num'"), R.id.conductio_5015_num, "field 'conductio_5015_num'");
    target.list_list_name = finder.castView((View) finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'"), R.id.list_list_name, "field 'list_list_name'");
    target.list_list_specification = finder.castView((View) finder.findRequiredView(source, R.id.list_list_specification, "field 'list_list_specification'"), R.id.list_list_specification, "field 'list_list_specification'");
    target.list_list_brand = finder.castView((View) finder.findRequiredView(source, R.id.list_list_brand, "field 'list_list_brand'"), R.id.list_list_brand, "field 'list_list_brand'");
    target.list_list_provence = finder.castView((View) finder.findRequiredView(source, R.id.list_list_provence, "field 'list_list_provence'"), R.id.list_list_provence, "field 'list_list_provence'");
    target.list_trade_storage = finder.castView((View) finder.findRequiredView(source, R.id.list_trade_storage, "field 'list_trade_storage'"), R.id.list_trade_storage, "field 'list_trade_storage'");
    target.borrow_fee = finder.castView((View) finder.findRequiredView(source, R.id.borrow_fee, "field 'borrow_fee'"), R.id.borrow_fee, "field 'borrow_fee'");
    target.bargin_fee = finder.castView((View) finder.findRequiredView(source, R.id.bargin_fee, "field 'bargin_fee'"), R.id.bargin_fee, "field 'bargin_fee'");
    target.returnback = finder.castView((View) finder.findRequiredView(source, R.id.returnback, "field 'returnback'"), R.id.returnback, "field 'returnback'");
    // btn_line is declared as a plain View, so the found view is assigned without a castView step.
    target.btn_line = (View) finder.findRequiredView(source, R.id.btn_line, "field 'btn_line'");
  }

  /**
   * Nulls each field that inject assigned, so the target no longer holds its views. Any field
   * added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.conductio_5015_id = null;
    target.conductio_5015_time = null;
    target.conductio_person_title = null;
    target.conductio_5015_num = null;
    target.list_list_name = null;
    target.list_list_specification = null;
    target.list_list_brand = null;
    target.list_list_provence = null;
    target.list_trade_storage = null;
    target.borrow_fee = null;
    target.bargin_fee = null;
    target.returnback = null;
    target.btn_line = null;
  }
}
