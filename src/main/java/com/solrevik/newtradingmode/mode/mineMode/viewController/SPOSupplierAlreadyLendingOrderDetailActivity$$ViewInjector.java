/*
 * Binds the nine TextView fields of SPOSupplierAlreadyLendingOrderDetailActivity to views found by
 * id, and clears them again. inject looks up each id in source through the finder, which fails
 * with the given field description when a view is missing, then casts the view to the field's
 * type. ButterKnife.inject on the activity reaches this class, so the layout must already be set
 * by then. reset nulls the same nine fields, so a new field needs a line in both methods plus a
 * matching @InjectView.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class SPOSupplierAlreadyLendingOrderDetailActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.SPOSupplierAlreadyLendingOrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup comes before its cast, and the description string names the field in the error
   * when the id is absent from source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'");
    target.list_list_name = finder.castView(view, R.id.list_list_name, "field 'list_list_name'");
    view = finder.findRequiredView(source, R.id.list_list_specification, "field 'list_list_specification'");
    target.list_list_specification = finder.castView(view, R.id.list_list_specification, "field 'list_list_specification'");
    view = finder.findRequiredView(source, R.id.list_list_brand, "field 'list_list_brand'");
    target.list_list_brand = finder.castView(view, R.id.list_list_brand, "field 'list_list_brand'");
    view = finder.findRequiredView(source, R.id.list_list_provence, "field 'list_list_provence'");
    target.list_list_provence = finder.castView(view, R.id.list_list_provence, "field 'list_list_provence'");
    view = finder.findRequiredView(source, R.id.list_trade_storage, "field 'list_trade_storage'");
    target.list_trade_storage = finder.castView(view, R.id.list_trade_storage, "field 'list_trade_storage'");
    view = finder.findRequiredView(source, R.id.list_list_num, "field 'list_list_num'");
    target.list_list_num = finder.castView(view, R.id.list_list_num, "field 'list_list_num'");
    view = finder.findRequiredView(source, R.id.can_sell_num, "field 'can_sell_num'");
    target.can_sell_num = finder.castView(view, R.id.can_sell_num, "field 'can_sell_num'");
    view = finder.findRequiredView(source, R.id.can_borrow_num, "field 'can_borrow_num'");
    target.can_borrow_num = finder.castView(view, R.id.can_borrow_num, "field 'can_borrow_num'");
    view = finder.findRequiredView(source, R.id.admin, "field 'admin'");
    target.admin = finder.castView(view, R.id.admin, "field 'admin'");
  }

  /**
   * Drops the view references so the target no longer holds them.
   */
  @Override public void reset(T target) {
    target.list_list_name = null;
    target.list_list_specification = null;
    target.list_list_brand = null;
    target.list_list_provence = null;
    target.list_trade_storage = null;
    target.list_list_num = null;
    target.can_sell_num = null;
    target.can_borrow_num = null;
    target.admin = null;
  }
}
