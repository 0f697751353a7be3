/*
 * Binds the detail activity's views for ButterKnife. inject looks up each required view by its
 * resource id in the source through the Finder, casts it to the field's type and stores it in the
 * matching package-visible field of the target. reset sets the same eighteen fields back to null.
 * ButterKnife.inject(this) in the activity's onCreate runs inject, so it must follow
 * setContentView or the lookups find no views. Every field written here has to keep its
 * non-private @InjectView declaration in the activity, since this class assigns the fields
 * directly.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

/**
 * The type bound T lets inject and reset reach the activity's fields without casts.
 */
public class MineDealTradeOrderDetailActivity$$ViewInjector<T extends MineDealTradeOrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines finds one view and assigns it. The quoted description names the field and
   * is what ButterKnife reports when a required view is missing from the layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'");
    target.list_list_name = finder.castView(view, R.id.list_list_name, "field 'list_list_name'");
    // The view with id weituo_order_id goes to the field trade_order_id. Two lines below, the view
    // with id weituo_order_direction goes to the field weituo_order_id. The activity writes
    // through the field names, not the ids.
    view = finder.findRequiredView(source, R.id.weituo_order_id, "field 'trade_order_id'");
    target.trade_order_id = finder.castView(view, R.id.weituo_order_id, "field 'trade_order_id'");
    view = finder.findRequiredView(source, R.id.delisted_time, "field 'delisted_time'");
    target.delisted_time = finder.castView(view, R.id.delisted_time, "field 'delisted_time'");
    view = finder.findRequiredView(source, R.id.weituo_order_direction, "field 'weituo_order_id'");
    target.weituo_order_id = finder.castView(view, R.id.weituo_order_direction, "field 'weituo_order_id'");
    view = finder.findRequiredView(source, R.id.trade_num, "field 'trade_num'");
    target.trade_num = finder.castView(view, R.id.trade_num, "field 'trade_num'");
    view = finder.findRequiredView(source, R.id.weituo_order_price, "field 'weituo_order_price'");
    target.weituo_order_price = finder.castView(view, R.id.weituo_order_price, "field 'weituo_order_price'");
    view = finder.findRequiredView(source, R.id.trade_opreate_type, "field 'trade_opreate_type'");
    target.trade_opreate_type = finder.castView(view, R.id.trade_opreate_type, "field 'trade_opreate_type'");
    view = finder.findRequiredView(source, R.id.list_list_specification, "field 'list_list_specification'");
    target.list_list_specification = finder.castView(view, R.id.list_list_specification, "field 'list_list_specification'");
    view = finder.findRequiredView(source, R.id.list_list_brand, "field 'list_list_brand'");
    target.list_list_brand = finder.castView(view, R.id.list_list_brand, "field 'list_list_brand'");
    view = finder.findRequiredView(source, R.id.list_list_provence, "field 'list_list_provence'");
    target.list_list_provence = finder.castView(view, R.id.list_list_provence, "field 'list_list_provence'");
    view = finder.findRequiredView(source, R.id.list_trade_storage, "field 'list_trade_storage'");
    target.list_trade_storage = finder.castView(view, R.id.list_trade_storage, "field 'list_trade_storage'");
    view = finder.findRequiredView(source, R.id.weituo_order_fee, "field 'weituo_order_fee'");
    target.weituo_order_fee = finder.castView(view, R.id.weituo_order_fee, "field 'weituo_order_fee'");
    view = finder.findRequiredView(source, R.id.trade_type, "field 'trade_type'");
    target.trade_type = finder.castView(view, R.id.trade_type, "field 'trade_type'");
    view = finder.findRequiredView(source, R.id.tade_buy, "field 'tade_buy'");
    target.tade_buy = finder.castView(view, R.id.tade_buy, "field 'tade_buy'");
    view = finder.findRequiredView(source, R.id.tade_sell, "field 'tade_sell'");
    target.tade_sell = finder.castView(view, R.id.tade_sell, "field 'tade_sell'");
    // The two transfer buttons are cast to Button; every other target here is a TextView field.
    view = finder.findRequiredView(source, R.id.market_transfer_btn, "field 'market_transfer_btn'");
    target.market_transfer_btn = finder.castView(view, R.id.market_transfer_btn, "field 'market_transfer_btn'");
    view = finder.findRequiredView(source, R.id.point_transfer_btn, "field 'point_transfer_btn'");
    target.point_transfer_btn = finder.castView(view, R.id.point_transfer_btn, "field 'point_transfer_btn'");
    view = finder.findRequiredView(source, R.id.weituo_order_fund, "field 'weituo_order_fund'");
    target.weituo_order_fund = finder.castView(view, R.id.weituo_order_fund, "field 'weituo_order_fund'");
  }

  /**
   * Clears every field that inject set, so the target no longer holds its views; any binding added
   * above needs a matching line here.
   */
  @Override public void reset(T target) {
    target.list_list_name = null;
    target.trade_order_id = null;
    target.delisted_time = null;
    target.weituo_order_id = null;
    target.trade_num = null;
    target.weituo_order_price = null;
    target.trade_opreate_type = null;
    target.list_list_specification = null;
    target.list_list_brand = null;
    target.list_list_provence = null;
    target.list_trade_storage = null;
    target.weituo_order_fee = null;
    target.trade_type = null;
    target.tade_buy = null;
    target.tade_sell = null;
    target.market_transfer_btn = null;
    target.point_transfer_btn = null;
    target.weituo_order_fund = null;
  }
}
