/*
 * Binds the borrow history detail screen: inject finds each of the 13 required views by id in
 * source and stores it on the matching target field, and reset sets the same 13 fields back to
 * null.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao;

import android.view.View;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineBorrowHistoryDetailActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao.MineBorrowHistoryDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup passes the field name so a missing id is reported against that field, and every
    // id must exist in the layout set before injection.
    target.conductio_5015_id = finder.castView((View) finder.findRequiredView(source, R.id.conductio_5015_id, "field 'conductio_5015_id'"), R.id.conductio_5015_id, "field 'conductio_5015_id'");
    target.borrow_type = finder.castView((View) finder.findRequiredView(source, R.id.borrow_type, "field 'borrow_type'"), R.id.borrow_type, "field 'borrow_type'");
    target.borrow_num = finder.castView((View) finder.findRequiredView(source, R.id.borrow_num, "field 'borrow_num'"), R.id.borrow_num, "field 'borrow_num'");
    target.list_list_name = finder.castView((View) finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'"), R.id.list_list_name, "field 'list_list_name'");
    target.list_list_specification = finder.castView((View) finder.findRequiredView(source, R.id.list_list_specification, "field 'list_list_specification'"), R.id.list_list_specification, "field 'list_list_specification'");
    target.list_list_brand = finder.castView((View) finder.findRequiredView(source, R.id.list_list_brand, "field 'list_list_brand'"), R.id.list_list_brand, "field 'list_list_brand'");
    target.list_list_provence = finder.castView((View) finder.findRequiredView(source, R.id.list_list_provence, "field 'list_list_provence'"), R.id.list_list_provence, "field 'list_list_provence'");
    target.list_trade_storage = finder.castView((View) finder.findRequiredView(source, R.id.list_trade_storage, "field 'list_trade_storage'"), R.id.list_trade_storage, "field 'list_trade_storage'");
    target.acc = finder.castView((View) finder.findRequiredView(source, R.id.acc, "field 'acc'"), R.id.acc, "field 'acc'");
    target.conductio_person_title = finder.castView((View) finder.findRequiredView(source, R.id.conductio_person_title, "field 'conductio_person_title'"), R.id.conductio_person_title, "field 'conductio_person_title'");
    target.conductio_5015_borrow_time = finder.castView((View) finder.findRequiredView(source, R.id.conductio_5015_borrow_time, "field 'conductio_5015_borrow_time'"), R.id.conductio_5015_borrow_time, "field 'conductio_5015_borrow_time'");
    target.return_back_time = finder.castView((View) finder.findRequiredView(source, R.id.return_back_time, "field 'return_back_time'"), R.id.return_back_time, "field 'return_back_time'");
    // return_back_line is declared as a plain View, so the found view is stored without castView.
    // The other 12 fields are TextViews and go through the cast.
    target.return_back_line = finder.findRequiredView(source, R.id.return_back_line, "field 'return_back_line'");
  }

  /**
   * Clearing the fields drops the view references, and the target must not use them again until
   * inject runs.
   */
  @Override public void reset(T target) {
    target.conductio_5015_id = null;
    target.borrow_type = null;
    target.borrow_num = null;
    target.list_list_name = null;
    target.list_list_specification = null;
    target.list_list_brand = null;
    target.list_list_provence = null;
    target.list_trade_storage = null;
    target.acc = null;
    target.conductio_person_title = null;
    target.conductio_5015_borrow_time = null;
    target.return_back_time = null;
    target.return_back_line = null;
  }
}
