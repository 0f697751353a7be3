/*
 * Binds the eleven TextView fields of the lending-detail activity to views in its layout by id,
 * and clears them again. inject runs when the activity calls ButterKnife.inject(this) after
 * setContentView. Each field is filled by a lookup followed by a cast, in the order the fields are
 * declared in the activity. reset sets every one of them back to null.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

/**
 * The type bound lets the same injector fill the detail activity or any subclass of it.
 */
public class SPOSupplierLendingOrderDetailActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.SPOSupplierLendingOrderDetailActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // A single local variable holds each found view just long enough to cast it into its field.
    View view;
    // findRequiredView fails, citing the quoted field description, when the id is absent from the
    // source, so every id listed here must exist in the detail layout.
    view = finder.findRequiredView(source, R.id.list_borrow_id, "field 'list_borrow_id'");
    // castView converts the found view to the field's declared type, here TextView, again citing
    // the field description if it does not match.
    target.list_borrow_id = finder.castView(view, R.id.list_borrow_id, "field 'list_borrow_id'");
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
    view = finder.findRequiredView(source, R.id.sp_inventory_other, "field 'sp_inventory_other'");
    target.sp_inventory_other = finder.castView(view, R.id.sp_inventory_other, "field 'sp_inventory_other'");
    view = finder.findRequiredView(source, R.id.sp_inventory_already_borrow_sum, "field 'sp_inventory_already_borrow_sum'");
    target.sp_inventory_already_borrow_sum = finder.castView(view, R.id.sp_inventory_already_borrow_sum, "field 'sp_inventory_already_borrow_sum'");
    view = finder.findRequiredView(source, R.id.sp_inventory_can_borrow_sum, "field 'sp_inventory_can_borrow_sum'");
    target.sp_inventory_can_borrow_sum = finder.castView(view, R.id.sp_inventory_can_borrow_sum, "field 'sp_inventory_can_borrow_sum'");
    view = finder.findRequiredView(source, R.id.tv_margin, "field 'tv_margin'");
    target.tv_margin = finder.castView(view, R.id.tv_margin, "field 'tv_margin'");
    view = finder.findRequiredView(source, R.id.borrow_fee, "field 'borrow_fee'");
    target.borrow_fee = finder.castView(view, R.id.borrow_fee, "field 'borrow_fee'");
  }

  @Override
  public void reset(T target) {
    // Clears all eleven references so the activity no longer holds its views after a reset.
    target.list_borrow_id = null;
    target.list_list_name = null;
    target.list_list_specification = null;
    target.list_list_brand = null;
    target.list_list_provence = null;
    target.list_trade_storage = null;
    target.sp_inventory_other = null;
    target.sp_inventory_already_borrow_sum = null;
    target.sp_inventory_can_borrow_sum = null;
    target.tv_margin = null;
    target.borrow_fee = null;
  }
}
