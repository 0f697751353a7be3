/*
 * Binds the sold-out order detail screen's views. inject looks up each of the 17 required views by
 * id in source, casts it to the type of the matching field and stores it on target, and reset
 * clears the same 17 fields to null. The quoted field name passed with each lookup names the field
 * in the error the finder reports when a view is missing. Every id here must therefore exist in
 * the layout the target inflates before injection runs.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class SPOSupplierSelloutListeOrderDetailActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.SPOSupplierSelloutListeOrderDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found View to the field's declared type, TextView here, and reports
    // the same field name if the cast fails.
    target.list_person = finder.castView((View) finder.findRequiredView(source, R.id.list_person, "field 'list_person'"), R.id.list_person, "field 'list_person'");
    target.list_direction = finder.castView((View) finder.findRequiredView(source, R.id.list_direction, "field 'list_direction'"), R.id.list_direction, "field 'list_direction'");
    target.list_list_name = finder.castView((View) finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'"), R.id.list_list_name, "field 'list_list_name'");
    target.list_trade_type = finder.castView((View) finder.findRequiredView(source, R.id.list_trade_type, "field 'list_trade_type'"), R.id.list_trade_type, "field 'list_trade_type'");
    target.list_list_price = finder.castView((View) finder.findRequiredView(source, R.id.list_list_price, "field 'list_list_price'"), R.id.list_list_price, "field 'list_list_price'");
    target.list_list_name_type = finder.castView((View) finder.findRequiredView(source, R.id.list_list_name_type, "field 'list_list_name_type'"), R.id.list_list_name_type, "field 'list_list_name_type'");
    target.list_list_specification = finder.castView((View) finder.findRequiredView(source, R.id.list_list_specification, "field 'list_list_specification'"), R.id.list_list_specification, "field 'list_list_specification'");
    target.list_list_brand = finder.castView((View) finder.findRequiredView(source, R.id.list_list_brand, "field 'list_list_brand'"), R.id.list_list_brand, "field 'list_list_brand'");
    target.list_list_provence = finder.castView((View) finder.findRequiredView(source, R.id.list_list_provence, "field 'list_list_provence'"), R.id.list_list_provence, "field 'list_list_provence'");
    target.list_trade_storage = finder.castView((View) finder.findRequiredView(source, R.id.list_trade_storage, "field 'list_trade_storage'"), R.id.list_trade_storage, "field 'list_trade_storage'");
    target.deliseted_id = finder.castView((View) finder.findRequiredView(source, R.id.deliseted_id, "field 'deliseted_id'"), R.id.deliseted_id, "field 'deliseted_id'");
    target.delisted_time = finder.castView((View) finder.findRequiredView(source, R.id.delisted_time, "field 'delisted_time'"), R.id.delisted_time, "field 'delisted_time'");
    target.list_delist_other = finder.castView((View) finder.findRequiredView(source, R.id.list_delist_other, "field 'list_delist_other'"), R.id.list_delist_other, "field 'list_delist_other'");
    target.list_delist_num = finder.castView((View) finder.findRequiredView(source, R.id.list_delist_num, "field 'list_delist_num'"), R.id.list_delist_num, "field 'list_delist_num'");
    target.list_delist_price = finder.castView((View) finder.findRequiredView(source, R.id.list_delist_price, "field 'list_delist_price'"), R.id.list_delist_price, "field 'list_delist_price'");
    target.list_delist_fee = finder.castView((View) finder.findRequiredView(source, R.id.list_delist_fee, "field 'list_delist_fee'"), R.id.list_delist_fee, "field 'list_delist_fee'");
    target.list_price = finder.castView((View) finder.findRequiredView(source, R.id.list_price, "field 'list_price'"), R.id.list_price, "field 'list_price'");
  }

  /**
   * Dropping each reference lets the views be released while the target object lives on. After
   * reset, the fields must not be used until inject runs again.
   */
  @Override public void reset(T target) {
    target.list_person = null;
    target.list_direction = null;
    target.list_list_name = null;
    target.list_trade_type = null;
    target.list_list_price = null;
    target.list_list_name_type = null;
    target.list_list_specification = null;
    target.list_list_brand = null;
    target.list_list_provence = null;
    target.list_trade_storage = null;
    target.deliseted_id = null;
    target.delisted_time = null;
    target.list_delist_other = null;
    target.list_delist_num = null;
    target.list_delist_price = null;
    target.list_delist_fee = null;
    target.list_price = null;
  }
}
