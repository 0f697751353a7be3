/*
 * Binds the twelve views of MineListeingOrderDetailActivity using ButterKnife's injector pattern.
 * inject finds each view by resource id in the source and casts it into the target field of the
 * same name, and reset nulls the same fields. Both methods must list the same field set, so that a
 * reset after inject leaves no view reference behind.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineListeingOrderDetailActivity$$ViewInjector<T extends MineListeingOrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error that quotes the given field description when the id is
   * missing from the source, so every one of these views is mandatory in the layout. castView then
   * casts the found view to the target field's declared type, which is TextView for all but
   * orderedit, a Button.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries the found view into the castView call that follows.
    View view;
    view = finder.findRequiredView(source, R.id.list_direction, "field 'list_direction'");
    target.list_direction = finder.castView(view, R.id.list_direction, "field 'list_direction'");
    view = finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'");
    target.list_list_name = finder.castView(view, R.id.list_list_name, "field 'list_list_name'");
    view = finder.findRequiredView(source, R.id.list_id, "field 'list_id'");
    target.list_id = finder.castView(view, R.id.list_id, "field 'list_id'");
    view = finder.findRequiredView(source, R.id.list_list_price, "field 'list_list_price'");
    target.list_list_price = finder.castView(view, R.id.list_list_price, "field 'list_list_price'");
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
    view = finder.findRequiredView(source, R.id.orderedit_revocation, "field 'orderedit_revocation'");
    target.orderedit_revocation = finder.castView(view, R.id.orderedit_revocation, "field 'orderedit_revocation'");
    view = finder.findRequiredView(source, R.id.price_type, "field 'price_type'");
    target.price_type = finder.castView(view, R.id.price_type, "field 'price_type'");
    view = finder.findRequiredView(source, R.id.orderedit, "field 'orderedit'");
    target.orderedit = finder.castView(view, R.id.orderedit, "field 'orderedit'");
  }

  /**
   * Clears every reference that inject set, in the same order, so the activity holds none of its
   * views once this has run.
   */
  @Override public void reset(T target) {
    target.list_direction = null;
    target.list_list_name = null;
    target.list_id = null;
    target.list_list_price = null;
    target.list_list_specification = null;
    target.list_list_brand = null;
    target.list_list_provence = null;
    target.list_trade_storage = null;
    target.list_list_num = null;
    target.orderedit_revocation = null;
    target.price_type = null;
    target.orderedit = null;
  }
}
