/*
 * Binds each view of the transfer listed-order detail screen to its field on the activity, and
 * clears those fields again on reset. inject resolves every id through the ButterKnife finder.
 * findRequiredView fails when the id is absent from the layout, and castView checks the view
 * against the field type. The quoted "field '...'" strings only label those error messages. reset
 * nulls the same twenty-two fields that inject sets, so both lists must change together when a
 * view is added or removed.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineTransferListedOrderDetailActivity$$ViewInjector<T extends MineTransferListedOrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Called through ButterKnife.inject(activity), source is the activity itself, so every id is
   * looked up in its current content view; the layout must therefore already be set, which is why
   * the activity injects only after setContentView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.transfer_order_id = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.transfer_order_id, "field 'transfer_order_id'"), R.id.transfer_order_id, "field 'transfer_order_id'");
    target.order_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_time, "field 'order_time'"), R.id.order_time, "field 'order_time'");
    target.trade_id = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.trade_id, "field 'trade_id'"), R.id.trade_id, "field 'trade_id'");
    target.or_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.or_type, "field 'or_type'"), R.id.or_type, "field 'or_type'");
    target.or_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.or_status, "field 'or_status'"), R.id.or_status, "field 'or_status'");
    target.over_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.over_type, "field 'over_type'"), R.id.over_type, "field 'over_type'");
    target.stop_lose_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.stop_lose_price, "field 'stop_lose_price'"), R.id.stop_lose_price, "field 'stop_lose_price'");
    target.stop_profit_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.stop_profit_price, "field 'stop_profit_price'"), R.id.stop_profit_price, "field 'stop_profit_price'");
    target.margin_fee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.margin_fee, "field 'margin_fee'"), R.id.margin_fee, "field 'margin_fee'");
    target.op_fee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.op_fee, "field 'op_fee'"), R.id.op_fee, "field 'op_fee'");
    // price_line, order_price_line, fee_view and btn_line are typed as plain View, so they skip
    // the castView step; the activity only toggles their visibility to hide whole rows.
    target.price_line = (View) finder.findRequiredView(source, R.id.price_line, "field 'price_line'");
    // The only Button bound here; the activity either hides it or attaches the cancel-transfer
    // click handler to it, depending on history mode and order status.
    target.transfer_point_cancle = (Button) finder.castView((View) finder.findRequiredView(source, R.id.transfer_point_cancle, "field 'transfer_point_cancle'"), R.id.transfer_point_cancle, "field 'transfer_point_cancle'");
    target.order_price_line = (View) finder.findRequiredView(source, R.id.order_price_line, "field 'order_price_line'");
    target.order_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_price, "field 'order_price'"), R.id.order_price, "field 'order_price'");
    target.transfer_fee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.transfer_fee, "field 'transfer_fee'"), R.id.transfer_fee, "field 'transfer_fee'");
    target.fee_view = (View) finder.findRequiredView(source, R.id.fee_view, "field 'fee_view'");
    target.list_list_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'"), R.id.list_list_name, "field 'list_list_name'");
    target.list_list_specification = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_list_specification, "field 'list_list_specification'"), R.id.list_list_specification, "field 'list_list_specification'");
    target.list_list_brand = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_list_brand, "field 'list_list_brand'"), R.id.list_list_brand, "field 'list_list_brand'");
    target.list_list_provence = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_list_provence, "field 'list_list_provence'"), R.id.list_list_provence, "field 'list_list_provence'");
    target.list_trade_storage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_trade_storage, "field 'list_trade_storage'"), R.id.list_trade_storage, "field 'list_trade_storage'");
    target.btn_line = (View) finder.findRequiredView(source, R.id.btn_line, "field 'btn_line'");
  }

  /**
   * Undoes inject by dropping every view reference, so the activity no longer holds views after
   * unbinding; any field added to inject needs a matching null here.
   */
  @Override public void reset(T target) {
    target.transfer_order_id = null;
    target.order_time = null;
    target.trade_id = null;
    target.or_type = null;
    target.or_status = null;
    target.over_type = null;
    target.stop_lose_price = null;
    target.stop_profit_price = null;
    target.margin_fee = null;
    target.op_fee = null;
    target.price_line = null;
    target.transfer_point_cancle = null;
    target.order_price_line = null;
    target.order_price = null;
    target.transfer_fee = null;
    target.fee_view = null;
    target.list_list_name = null;
    target.list_list_specification = null;
    target.list_list_brand = null;
    target.list_list_provence = null;
    target.list_trade_storage = null;
    target.btn_line = null;
  }
}
