/*
 * Binds every @InjectView field of MineListeingWeiTuoOrderDetailActivity to its view in the
 * source. inject looks up each id with findRequiredView, which fails when a required view is
 * missing, then casts it to the field's type with castView. The field and id names go into the
 * failure text. reset sets the same sixteen fields back to null, so the two methods must cover the
 * same fields.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

/** Injects the views of MineListeingWeiTuoOrderDetailActivity. */
public class MineListeingWeiTuoOrderDetailActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.MineListeingWeiTuoOrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Fills all sixteen fields in one pass. The target's layout must already be set so every id can
   * be found.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each found view is cast before the next lookup.
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'");
    target.list_list_name = (TextView) finder.castView(view, R.id.list_list_name, "field 'list_list_name'");
    view = (View) finder.findRequiredView(source, R.id.weituo_order_id, "field 'weituo_order_id'");
    target.weituo_order_id = (TextView) finder.castView(view, R.id.weituo_order_id, "field 'weituo_order_id'");
    view = (View) finder.findRequiredView(source, R.id.delisted_time, "field 'delisted_time'");
    target.delisted_time = (TextView) finder.castView(view, R.id.delisted_time, "field 'delisted_time'");
    view = (View) finder.findRequiredView(source, R.id.weituo_order_direction, "field 'weituo_order_direction'");
    target.weituo_order_direction = (TextView) finder.castView(view, R.id.weituo_order_direction, "field 'weituo_order_direction'");
    view = (View) finder.findRequiredView(source, R.id.weituo_order_price, "field 'weituo_order_price'");
    target.weituo_order_price = (TextView) finder.castView(view, R.id.weituo_order_price, "field 'weituo_order_price'");
    view = (View) finder.findRequiredView(source, R.id.trade_price_type, "field 'trade_price_type'");
    target.trade_price_type = (TextView) finder.castView(view, R.id.trade_price_type, "field 'trade_price_type'");
    view = (View) finder.findRequiredView(source, R.id.list_list_specification, "field 'list_list_specification'");
    target.list_list_specification = (TextView) finder.castView(view, R.id.list_list_specification, "field 'list_list_specification'");
    view = (View) finder.findRequiredView(source, R.id.list_list_brand, "field 'list_list_brand'");
    target.list_list_brand = (TextView) finder.castView(view, R.id.list_list_brand, "field 'list_list_brand'");
    view = (View) finder.findRequiredView(source, R.id.list_list_provence, "field 'list_list_provence'");
    target.list_list_provence = (TextView) finder.castView(view, R.id.list_list_provence, "field 'list_list_provence'");
    view = (View) finder.findRequiredView(source, R.id.list_trade_storage, "field 'list_trade_storage'");
    target.list_trade_storage = (TextView) finder.castView(view, R.id.list_trade_storage, "field 'list_trade_storage'");
    view = (View) finder.findRequiredView(source, R.id.weituo_status, "field 'weituo_status'");
    target.weituo_status = (TextView) finder.castView(view, R.id.weituo_status, "field 'weituo_status'");
    // The only Button field. The cast checks that the view with this id really is a Button.
    view = (View) finder.findRequiredView(source, R.id.quedin_button_title, "field 'quedin_button_title'");
    target.quedin_button_title = (Button) finder.castView(view, R.id.quedin_button_title, "field 'quedin_button_title'");
    view = (View) finder.findRequiredView(source, R.id.list_id, "field 'list_id'");
    target.list_id = (TextView) finder.castView(view, R.id.list_id, "field 'list_id'");
    view = (View) finder.findRequiredView(source, R.id.weituo_num, "field 'weituo_num'");
    target.weituo_num = (TextView) finder.castView(view, R.id.weituo_num, "field 'weituo_num'");
    view = (View) finder.findRequiredView(source, R.id.list_fund_id, "field 'list_fund_id'");
    target.list_fund_id = (TextView) finder.castView(view, R.id.list_fund_id, "field 'list_fund_id'");
    // btn_line is declared as a plain View, so it is assigned without a cast.
    view = (View) finder.findRequiredView(source, R.id.btn_line, "field 'btn_line'");
    target.btn_line = view;
  }

  /**
   * Clears each field that inject set, so the views are no longer referenced by the target.
   */
  @Override public void reset(T target) {
    target.list_list_name = null;
    target.weituo_order_id = null;
    target.delisted_time = null;
    target.weituo_order_direction = null;
    target.weituo_order_price = null;
    target.trade_price_type = null;
    target.list_list_specification = null;
    target.list_list_brand = null;
    target.list_list_provence = null;
    target.list_trade_storage = null;
    target.weituo_status = null;
    target.quedin_button_title = null;
    target.list_id = null;
    target.weituo_num = null;
    target.list_fund_id = null;
    target.btn_line = null;
  }
}
