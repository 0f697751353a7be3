/*
 * Binds every widget field of PublishListendTowFragment to its view in the inflated layout, and
 * later clears those fields again. inject finds each view by its resource id inside the given
 * source, casts it to the field's declared type and stores it on the target. reset sets the same
 * fields back to null. The fragment calls ButterKnife.inject right after inflating, so every field
 * below is set before its setupViews runs. Both methods must list the same fields, or a reset
 * would leave some views held by the fragment.
 */
package com.solrevik.newtradingmode.mode.PublishListedMode;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.view.ClearEditText;
import com.solrevik.newtradingmode.common.view.SegmentedGroup;

/**
 * The type parameter T lets this injector serve the fragment or any subclass, because each
 * assignment only needs the fields declared on PublishListendTowFragment. Those fields are
 * package-private, so this class in the same package can write them directly.
 */
public class PublishListendTowFragment$$ViewInjector<T extends PublishListendTowFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks one of these ids makes injection
   * fail with a message naming the field given as the last argument, instead of leaving a null
   * field to fail later. castView reports a view of the wrong class in the same way. source is the
   * root view handed over by the fragment, and Finder decides how views are looked up in it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The seven spinners bound first are the listing's selectors. The fragment attaches an adapter
    // to each of them in setupViews, so none of them may be missing from the layout.
    target.list_type = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.list_type, "field 'list_type'"), R.id.list_type, "field 'list_type'");
    target.list_commodity_name = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.list_commodity_name, "field 'list_commodity_name'"), R.id.list_commodity_name, "field 'list_commodity_name'");
    target.listing_specification = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.listing_specification, "field 'listing_specification'"), R.id.listing_specification, "field 'listing_specification'");
    target.listing_brand = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.listing_brand, "field 'listing_brand'"), R.id.listing_brand, "field 'listing_brand'");
    target.listing_provenance = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.listing_provenance, "field 'listing_provenance'"), R.id.listing_provenance, "field 'listing_provenance'");
    target.listing_storage = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.listing_storage, "field 'listing_storage'"), R.id.listing_storage, "field 'listing_storage'");
    target.list_trade_type = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.list_trade_type, "field 'list_trade_type'"), R.id.list_trade_type, "field 'list_trade_type'");
    // These are six step buttons for the quantity field. The fragment sends all of them to its own
    // onClick, which tells them apart by these same ids.
    target.btn_subtract_100 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_subtract_100, "field 'btn_subtract_100'"), R.id.btn_subtract_100, "field 'btn_subtract_100'");
    target.btn_subtract_10 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_subtract_10, "field 'btn_subtract_10'"), R.id.btn_subtract_10, "field 'btn_subtract_10'");
    target.btn_subtract_1 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_subtract_1, "field 'btn_subtract_1'"), R.id.btn_subtract_1, "field 'btn_subtract_1'");
    target.btn_add_1 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_add_1, "field 'btn_add_1'"), R.id.btn_add_1, "field 'btn_add_1'");
    target.btn_add_10 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_add_10, "field 'btn_add_10'"), R.id.btn_add_10, "field 'btn_add_10'");
    target.btn_add_100 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_add_100, "field 'btn_add_100'"), R.id.btn_add_100, "field 'btn_add_100'");
    // tv_count and tv_list_price are ClearEditText, the project's editable field, so the view in
    // the layout must be of that class, not a plain TextView.
    target.tv_count = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'"), R.id.tv_count, "field 'tv_count'");
    target.list_list_direction = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.list_list_direction, "field 'list_list_direction'"), R.id.list_list_direction, "field 'list_list_direction'");
    target.tv_list_price = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_list_price, "field 'tv_list_price'"), R.id.tv_list_price, "field 'tv_list_price'");
    target.suggest_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.suggest_price, "field 'suggest_price'"), R.id.suggest_price, "field 'suggest_price'");
    target.suggest_price_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.suggest_price_btn, "field 'suggest_price_btn'"), R.id.suggest_price_btn, "field 'suggest_price_btn'");
    target.btnPointCancel = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnPointCancel, "field 'btnPointCancel'"), R.id.btnPointCancel, "field 'btnPointCancel'");
    target.btnPointSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnPointSubmit, "field 'btnPointSubmit'"), R.id.btnPointSubmit, "field 'btnPointSubmit'");
    // The ten quote rows bound from here to tv_buy_num_5 run from sell 5 down to sell 1, then from
    // buy 1 up to buy 5. The binding order does not matter, because the fragment regroups these
    // views into its own price and quantity lists in a fixed order.
    target.tv_sell_5 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sell_5, "field 'tv_sell_5'"), R.id.tv_sell_5, "field 'tv_sell_5'");
    target.tv_sell_num_5 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sell_num_5, "field 'tv_sell_num_5'"), R.id.tv_sell_num_5, "field 'tv_sell_num_5'");
    target.tv_sell_4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sell_4, "field 'tv_sell_4'"), R.id.tv_sell_4, "field 'tv_sell_4'");
    target.tv_sell_num_4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sell_num_4, "field 'tv_sell_num_4'"), R.id.tv_sell_num_4, "field 'tv_sell_num_4'");
    target.tv_sell_3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sell_3, "field 'tv_sell_3'"), R.id.tv_sell_3, "field 'tv_sell_3'");
    target.tv_sell_num_3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sell_num_3, "field 'tv_sell_num_3'"), R.id.tv_sell_num_3, "field 'tv_sell_num_3'");
    target.tv_sell_2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sell_2, "field 'tv_sell_2'"), R.id.tv_sell_2, "field 'tv_sell_2'");
    target.tv_sell_num_2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sell_num_2, "field 'tv_sell_num_2'"), R.id.tv_sell_num_2, "field 'tv_sell_num_2'");
    target.tv_sell_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sell_1, "field 'tv_sell_1'"), R.id.tv_sell_1, "field 'tv_sell_1'");
    target.tv_sell_num_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sell_num_1, "field 'tv_sell_num_1'"), R.id.tv_sell_num_1, "field 'tv_sell_num_1'");
    target.tv_buy_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_1, "field 'tv_buy_1'"), R.id.tv_buy_1, "field 'tv_buy_1'");
    target.tv_buy_num_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_num_1, "field 'tv_buy_num_1'"), R.id.tv_buy_num_1, "field 'tv_buy_num_1'");
    target.tv_buy_2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_2, "field 'tv_buy_2'"), R.id.tv_buy_2, "field 'tv_buy_2'");
    target.tv_buy_num_2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_num_2, "field 'tv_buy_num_2'"), R.id.tv_buy_num_2, "field 'tv_buy_num_2'");
    target.tv_buy_3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_3, "field 'tv_buy_3'"), R.id.tv_buy_3, "field 'tv_buy_3'");
    target.tv_buy_num_3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_num_3, "field 'tv_buy_num_3'"), R.id.tv_buy_num_3, "field 'tv_buy_num_3'");
    target.tv_buy_4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_4, "field 'tv_buy_4'"), R.id.tv_buy_4, "field 'tv_buy_4'");
    target.tv_buy_num_4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_num_4, "field 'tv_buy_num_4'"), R.id.tv_buy_num_4, "field 'tv_buy_num_4'");
    target.tv_buy_5 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_5, "field 'tv_buy_5'"), R.id.tv_buy_5, "field 'tv_buy_5'");
    target.tv_buy_num_5 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_num_5, "field 'tv_buy_num_5'"), R.id.tv_buy_num_5, "field 'tv_buy_num_5'");
    // The field is named segmentedGroup but the layout id is segmentGroup. Renaming either the id
    // or the field means changing this line as well.
    target.segmentedGroup = (SegmentedGroup) finder.castView((View) finder.findRequiredView(source, R.id.segmentGroup, "field 'segmentedGroup'"), R.id.segmentGroup, "field 'segmentedGroup'");
    target.segmentButton1 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.segmentButton1, "field 'segmentButton1'"), R.id.segmentButton1, "field 'segmentButton1'");
    target.segmentButton2 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.segmentButton2, "field 'segmentButton2'"), R.id.segmentButton2, "field 'segmentButton2'");
    // fenqi_line is a LinearLayout whose visibility the fragment switches according to dealer type
    // and direction.
    target.fenqi_line = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fenqi_line, "field 'fenqi_line'"), R.id.fenqi_line, "field 'fenqi_line'");
  }

  /**
   * Setting every field to null lets the views of a destroyed layout be collected. After this
   * call, any use of these fields in the fragment would throw a NullPointerException, so reset
   * must come only at the end of the view's life.
   */
  @Override public void reset(T target) {
    target.list_type = null;
    target.list_commodity_name = null;
    target.listing_specification = null;
    target.listing_brand = null;
    target.listing_provenance = null;
    target.listing_storage = null;
    target.list_trade_type = null;
    target.btn_subtract_100 = null;
    target.btn_subtract_10 = null;
    target.btn_subtract_1 = null;
    target.btn_add_1 = null;
    target.btn_add_10 = null;
    target.btn_add_100 = null;
    target.tv_count = null;
    target.list_list_direction = null;
    target.tv_list_price = null;
    target.suggest_price = null;
    target.suggest_price_btn = null;
    target.btnPointCancel = null;
    target.btnPointSubmit = null;
    target.tv_sell_5 = null;
    target.tv_sell_num_5 = null;
    target.tv_sell_4 = null;
    target.tv_sell_num_4 = null;
    target.tv_sell_3 = null;
    target.tv_sell_num_3 = null;
    target.tv_sell_2 = null;
    target.tv_sell_num_2 = null;
    target.tv_sell_1 = null;
    target.tv_sell_num_1 = null;
    target.tv_buy_1 = null;
    target.tv_buy_num_1 = null;
    target.tv_buy_2 = null;
    target.tv_buy_num_2 = null;
    target.tv_buy_3 = null;
    target.tv_buy_num_3 = null;
    target.tv_buy_4 = null;
    target.tv_buy_num_4 = null;
    target.tv_buy_5 = null;
    target.tv_buy_num_5 = null;
    target.segmentedGroup = null;
    target.segmentButton1 = null;
    target.segmentButton2 = null;
    target.fenqi_line = null;
  }
}
