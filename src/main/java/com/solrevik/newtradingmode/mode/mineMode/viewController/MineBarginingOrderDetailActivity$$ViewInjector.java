/*
 * Binds the twenty views of the bargaining order detail screen to the activity's fields and later
 * clears them. `inject` repeats one pattern for each field: it looks up the view by resource id in
 * the given source, then casts it to the declared field type, with the field name used in the
 * error text. `reset` sets every one of those fields back to null. The activity calls
 * `ButterKnife.inject(this)` before it fills the views, so every field is assigned by the time the
 * order data is written into it.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineBarginingOrderDetailActivity$$ViewInjector<T extends MineBarginingOrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * The order of the lookups has no effect, because each one is independent; the only requirement
   * is that the layout contains every id, since a missing required view stops the injection.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'");
    target.list_list_name = finder.castView(view, R.id.list_list_name, "field 'list_list_name'");
    view = finder.findRequiredView(source, R.id.weituo_order_id, "field 'weituo_order_id'");
    target.weituo_order_id = finder.castView(view, R.id.weituo_order_id, "field 'weituo_order_id'");
    view = finder.findRequiredView(source, R.id.delisted_time, "field 'delisted_time'");
    target.delisted_time = finder.castView(view, R.id.delisted_time, "field 'delisted_time'");
    view = finder.findRequiredView(source, R.id.weituo_order_direction, "field 'weituo_order_direction'");
    target.weituo_order_direction = finder.castView(view, R.id.weituo_order_direction, "field 'weituo_order_direction'");
    view = finder.findRequiredView(source, R.id.weituo_trade_type, "field 'weituo_trade_type'");
    target.weituo_trade_type = finder.castView(view, R.id.weituo_trade_type, "field 'weituo_trade_type'");
    view = finder.findRequiredView(source, R.id.weituo_order_price, "field 'weituo_order_price'");
    target.weituo_order_price = finder.castView(view, R.id.weituo_order_price, "field 'weituo_order_price'");
    view = finder.findRequiredView(source, R.id.trade_price, "field 'trade_price'");
    target.trade_price = finder.castView(view, R.id.trade_price, "field 'trade_price'");
    view = finder.findRequiredView(source, R.id.list_list_specification, "field 'list_list_specification'");
    target.list_list_specification = finder.castView(view, R.id.list_list_specification, "field 'list_list_specification'");
    view = finder.findRequiredView(source, R.id.list_list_brand, "field 'list_list_brand'");
    target.list_list_brand = finder.castView(view, R.id.list_list_brand, "field 'list_list_brand'");
    view = finder.findRequiredView(source, R.id.list_list_provence, "field 'list_list_provence'");
    target.list_list_provence = finder.castView(view, R.id.list_list_provence, "field 'list_list_provence'");
    view = finder.findRequiredView(source, R.id.list_trade_storage, "field 'list_trade_storage'");
    target.list_trade_storage = finder.castView(view, R.id.list_trade_storage, "field 'list_trade_storage'");
    view = finder.findRequiredView(source, R.id.weituo_id, "field 'weituo_id'");
    target.weituo_id = finder.castView(view, R.id.weituo_id, "field 'weituo_id'");
    view = finder.findRequiredView(source, R.id.dingdan_jine, "field 'dingdan_jine'");
    target.dingdan_jine = finder.castView(view, R.id.dingdan_jine, "field 'dingdan_jine'");
    view = finder.findRequiredView(source, R.id.weituo_num, "field 'weituo_num'");
    target.weituo_num = finder.castView(view, R.id.weituo_num, "field 'weituo_num'");
    view = finder.findRequiredView(source, R.id.valide_time, "field 'valide_time'");
    target.valide_time = finder.castView(view, R.id.valide_time, "field 'valide_time'");
    view = finder.findRequiredView(source, R.id.trade_status, "field 'trade_status'");
    target.trade_status = finder.castView(view, R.id.trade_status, "field 'trade_status'");
    view = finder.findRequiredView(source, R.id.list_id, "field 'list_id'");
    target.list_id = finder.castView(view, R.id.list_id, "field 'list_id'");
    // The accept and reject buttons are cast to `Button` and their container to `LinearLayout`,
    // matching the field types; a layout that used a different widget type for these ids would
    // fail at the cast.
    view = finder.findRequiredView(source, R.id.agree, "field 'agree'");
    target.agree = finder.castView(view, R.id.agree, "field 'agree'");
    view = finder.findRequiredView(source, R.id.no_agree, "field 'no_agree'");
    target.no_agree = finder.castView(view, R.id.no_agree, "field 'no_agree'");
    // The activity hides this container when the order status is not 1, which removes both buttons
    // at once.
    view = finder.findRequiredView(source, R.id.button_line, "field 'button_line'");
    target.button_line = finder.castView(view, R.id.button_line, "field 'button_line'");
  }

  /**
   * Nulls the same twenty fields `inject` assigned, so the activity no longer holds the view
   * hierarchy after it is unbound.
   */
  @Override public void reset(T target) {
    target.list_list_name = null;
    target.weituo_order_id = null;
    target.delisted_time = null;
    target.weituo_order_direction = null;
    target.weituo_trade_type = null;
    target.weituo_order_price = null;
    target.trade_price = null;
    target.list_list_specification = null;
    target.list_list_brand = null;
    target.list_list_provence = null;
    target.list_trade_storage = null;
    target.weituo_id = null;
    target.dingdan_jine = null;
    target.weituo_num = null;
    target.valide_time = null;
    target.trade_status = null;
    target.list_id = null;
    target.agree = null;
    target.no_agree = null;
    target.button_line = null;
  }
}
