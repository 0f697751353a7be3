/*
 * Binds the twelve TextView fields of the borrow-order history detail screen to views looked up by
 * ID in the given source, and clears them again. inject finds each required view through
 * ButterKnife's Finder, casts it to TextView and stores it on the target activity, and reset sets
 * the same twelve fields back to null. Field names and resource IDs here must match the
 * @InjectView declarations on the activity. The activity calls ButterKnife.inject(this) after
 * setContentView, so these lookups run against the inflated layout.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineBorrowOrderHisDetailActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.MineBorrowOrderHisDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a missing ID stops the binding. The description string names the
   * field in the error that ButterKnife raises when a view is absent or is not a TextView.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for every field. Each assignment only needs the view long
    // enough to cast it and store it on target.
    view = finder.findRequiredView(source, R.id.conductio_5015_id, "field 'conductio_5015_id'");
    target.conductio_5015_id = (TextView) finder.castView(view, R.id.conductio_5015_id, "field 'conductio_5015_id'");
    view = finder.findRequiredView(source, R.id.conductio_5015_time, "field 'conductio_5015_time'");
    target.conductio_5015_time = (TextView) finder.castView(view, R.id.conductio_5015_time, "field 'conductio_5015_time'");
    view = finder.findRequiredView(source, R.id.conductio_person_title, "field 'conductio_person_title'");
    target.conductio_person_title = (TextView) finder.castView(view, R.id.conductio_person_title, "field 'conductio_person_title'");
    view = finder.findRequiredView(source, R.id.conductio_5015_num, "field 'conductio_5015_num'");
    target.conductio_5015_num = (TextView) finder.castView(view, R.id.conductio_5015_num, "field 'conductio_5015_num'");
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
    view = finder.findRequiredView(source, R.id.borrow_id, "field 'borrow_id'");
    target.borrow_id = (TextView) finder.castView(view, R.id.borrow_id, "field 'borrow_id'");
    view = finder.findRequiredView(source, R.id.borrow_list_id, "field 'borrow_list_id'");
    target.borrow_list_id = (TextView) finder.castView(view, R.id.borrow_list_id, "field 'borrow_list_id'");
    view = finder.findRequiredView(source, R.id.conductio_5015_borrow_time, "field 'conductio_5015_borrow_time'");
    target.conductio_5015_borrow_time = (TextView) finder.castView(view, R.id.conductio_5015_borrow_time, "field 'conductio_5015_borrow_time'");
  }

  /**
   * Clears exactly the fields that inject set, so the target no longer holds references to the
   * views. The text shown in the views is not touched.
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
    target.borrow_id = null;
    target.borrow_list_id = null;
    target.conductio_5015_borrow_time = null;
  }
}
