/*
 * Binds the sixteen TextView fields of MineTransferListedDealDetailActivity to the views in source
 * that carry the same ids, and clears them again. inject looks up each id through the ButterKnife
 * finder and casts the found view to the field's type. reset sets the same sixteen fields back to
 * null, so the two methods must list exactly the same fields.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineTransferListedDealDetailActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.MineTransferListedDealDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error that quotes the given field description when the id is
   * not found in source, so the layout must contain every one of these ids before inject runs.
   * castView then converts the plain View to the type the target field is declared with, which is
   * TextView for all of these.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.transfer_order_id = finder.castView((View) finder.findRequiredView(source, R.id.transfer_order_id, "field 'transfer_order_id'"), R.id.transfer_order_id, "field 'transfer_order_id'");
    target.order_time = finder.castView((View) finder.findRequiredView(source, R.id.order_time, "field 'order_time'"), R.id.order_time, "field 'order_time'");
    target.trade_id = finder.castView((View) finder.findRequiredView(source, R.id.trade_id, "field 'trade_id'"), R.id.trade_id, "field 'trade_id'");
    target.trade_price = finder.castView((View) finder.findRequiredView(source, R.id.trade_price, "field 'trade_price'"), R.id.trade_price, "field 'trade_price'");
    target.trade_num = finder.castView((View) finder.findRequiredView(source, R.id.trade_num, "field 'trade_num'"), R.id.trade_num, "field 'trade_num'");
    target.fund_fee = finder.castView((View) finder.findRequiredView(source, R.id.fund_fee, "field 'fund_fee'"), R.id.fund_fee, "field 'fund_fee'");
    target.transfer_oacc = finder.castView((View) finder.findRequiredView(source, R.id.transfer_oacc, "field 'transfer_oacc'"), R.id.transfer_oacc, "field 'transfer_oacc'");
    target.transfer_aacc = finder.castView((View) finder.findRequiredView(source, R.id.transfer_aacc, "field 'transfer_aacc'"), R.id.transfer_aacc, "field 'transfer_aacc'");
    target.transfer_fee = finder.castView((View) finder.findRequiredView(source, R.id.transfer_fee, "field 'transfer_fee'"), R.id.transfer_fee, "field 'transfer_fee'");
    target.before_trade_id = finder.castView((View) finder.findRequiredView(source, R.id.before_trade_id, "field 'before_trade_id'"), R.id.before_trade_id, "field 'before_trade_id'");
    target.op_fee = finder.castView((View) finder.findRequiredView(source, R.id.op_fee, "field 'op_fee'"), R.id.op_fee, "field 'op_fee'");
    target.list_list_name = finder.castView((View) finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'"), R.id.list_list_name, "field 'list_list_name'");
    target.list_list_specification = finder.castView((View) finder.findRequiredView(source, R.id.list_list_specification, "field 'list_list_specification'"), R.id.list_list_specification, "field 'list_list_specification'");
    target.list_list_brand = finder.castView((View) finder.findRequiredView(source, R.id.list_list_brand, "field 'list_list_brand'"), R.id.list_list_brand, "field 'list_list_brand'");
    target.list_list_provence = finder.castView((View) finder.findRequiredView(source, R.id.list_list_provence, "field 'list_list_provence'"), R.id.list_list_provence, "field 'list_list_provence'");
    target.list_trade_storage = finder.castView((View) finder.findRequiredView(source, R.id.list_trade_storage, "field 'list_trade_storage'"), R.id.list_trade_storage, "field 'list_trade_storage'");
  }

  /**
   * Drops every view reference that inject set, so the activity stops holding its views after
   * reset. A field added to inject but not here would keep pointing at its old view.
   */
  @Override public void reset(T target) {
    target.transfer_order_id = null;
    target.order_time = null;
    target.trade_id = null;
    target.trade_price = null;
    target.trade_num = null;
    target.fund_fee = null;
    target.transfer_oacc = null;
    target.transfer_aacc = null;
    target.transfer_fee = null;
    target.before_trade_id = null;
    target.op_fee = null;
    target.list_list_name = null;
    target.list_list_specification = null;
    target.list_list_brand = null;
    target.list_list_provence = null;
    target.list_trade_storage = null;
  }
}
