/*
 * Binds the views of the listing form into the fields of a PublishListedFragment and releases them
 * again, through ButterKnife's Injector interface. inject looks up each view by its resource id in
 * the given source and assigns it, cast to the field's declared type. reset sets every one of
 * those same fields back to null. inject must run before the fragment touches any of these fields,
 * and after reset the fields stay null until inject runs again.
 */
package com.solrevik.newtradingmode.mode.PublishListedMode;

import android.view.View;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class PublishListedFragment$$ViewInjector<T extends PublishListedFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the object the fragment passes to ButterKnife.inject, here its inflated root view,
   * and finder knows how to search it. Each pair of lines follows the same pattern:
   * findRequiredView locates the id and castView converts the result to the field's type. The
   * quoted text names the field, so a missing or mistyped view can be reported by field name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The six spinners for list type, commodity, specification, brand, provenance and storage come
    // first. The fragment later gives each one an adapter and item listeners.
    view = finder.findRequiredView(source, R.id.list_type, "field 'list_type'");
    target.list_type = finder.castView(view, R.id.list_type, "field 'list_type'");
    view = finder.findRequiredView(source, R.id.list_commodity_name, "field 'list_commodity_name'");
    target.list_commodity_name = finder.castView(view, R.id.list_commodity_name, "field 'list_commodity_name'");
    view = finder.findRequiredView(source, R.id.listing_specification, "field 'listing_specification'");
    target.listing_specification = finder.castView(view, R.id.listing_specification, "field 'listing_specification'");
    view = finder.findRequiredView(source, R.id.listing_brand, "field 'listing_brand'");
    target.listing_brand = finder.castView(view, R.id.listing_brand, "field 'listing_brand'");
    view = finder.findRequiredView(source, R.id.listing_provenance, "field 'listing_provenance'");
    target.listing_provenance = finder.castView(view, R.id.listing_provenance, "field 'listing_provenance'");
    view = finder.findRequiredView(source, R.id.listing_storage, "field 'listing_storage'");
    target.listing_storage = finder.castView(view, R.id.listing_storage, "field 'listing_storage'");
    // The six quantity stepper buttons are bound in order from -100 up to +100. The fragment sends
    // all of them to one shared click handler.
    view = finder.findRequiredView(source, R.id.btn_subtract_100, "field 'btn_subtract_100'");
    target.btn_subtract_100 = finder.castView(view, R.id.btn_subtract_100, "field 'btn_subtract_100'");
    view = finder.findRequiredView(source, R.id.btn_subtract_10, "field 'btn_subtract_10'");
    target.btn_subtract_10 = finder.castView(view, R.id.btn_subtract_10, "field 'btn_subtract_10'");
    view = finder.findRequiredView(source, R.id.btn_subtract_1, "field 'btn_subtract_1'");
    target.btn_subtract_1 = finder.castView(view, R.id.btn_subtract_1, "field 'btn_subtract_1'");
    view = finder.findRequiredView(source, R.id.btn_add_1, "field 'btn_add_1'");
    target.btn_add_1 = finder.castView(view, R.id.btn_add_1, "field 'btn_add_1'");
    view = finder.findRequiredView(source, R.id.btn_add_10, "field 'btn_add_10'");
    target.btn_add_10 = finder.castView(view, R.id.btn_add_10, "field 'btn_add_10'");
    view = finder.findRequiredView(source, R.id.btn_add_100, "field 'btn_add_100'");
    target.btn_add_100 = finder.castView(view, R.id.btn_add_100, "field 'btn_add_100'");
    // tv_count is cast to ClearEditText, the same type the fragment declares for the quantity
    // field.
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.list_list_direction, "field 'list_list_direction'");
    target.list_list_direction = finder.castView(view, R.id.list_list_direction, "field 'list_list_direction'");
    view = finder.findRequiredView(source, R.id.tv_list_price, "field 'tv_list_price'");
    target.tv_list_price = finder.castView(view, R.id.tv_list_price, "field 'tv_list_price'");
    view = finder.findRequiredView(source, R.id.suggest_price, "field 'suggest_price'");
    target.suggest_price = finder.castView(view, R.id.suggest_price, "field 'suggest_price'");
    view = finder.findRequiredView(source, R.id.suggest_price_btn, "field 'suggest_price_btn'");
    target.suggest_price_btn = finder.castView(view, R.id.suggest_price_btn, "field 'suggest_price_btn'");
    view = finder.findRequiredView(source, R.id.btnPointCancel, "field 'btnPointCancel'");
    target.btnPointCancel = finder.castView(view, R.id.btnPointCancel, "field 'btnPointCancel'");
    view = finder.findRequiredView(source, R.id.btnPointSubmit, "field 'btnPointSubmit'");
    target.btnPointSubmit = finder.castView(view, R.id.btnPointSubmit, "field 'btnPointSubmit'");
    // The order-book rows are bound in declaration order, sell levels 5 down to 1 and then buy
    // levels 1 up to 5. The fragment later collects them into its own ordered lists, so the
    // binding order here does not affect row placement.
    view = finder.findRequiredView(source, R.id.tv_sell_5, "field 'tv_sell_5'");
    target.tv_sell_5 = finder.castView(view, R.id.tv_sell_5, "field 'tv_sell_5'");
    view = finder.findRequiredView(source, R.id.tv_sell_num_5, "field 'tv_sell_num_5'");
    target.tv_sell_num_5 = finder.castView(view, R.id.tv_sell_num_5, "field 'tv_sell_num_5'");
    view = finder.findRequiredView(source, R.id.tv_sell_4, "field 'tv_sell_4'");
    target.tv_sell_4 = finder.castView(view, R.id.tv_sell_4, "field 'tv_sell_4'");
    view = finder.findRequiredView(source, R.id.tv_sell_num_4, "field 'tv_sell_num_4'");
    target.tv_sell_num_4 = finder.castView(view, R.id.tv_sell_num_4, "field 'tv_sell_num_4'");
    view = finder.findRequiredView(source, R.id.tv_sell_3, "field 'tv_sell_3'");
    target.tv_sell_3 = finder.castView(view, R.id.tv_sell_3, "field 'tv_sell_3'");
    view = finder.findRequiredView(source, R.id.tv_sell_num_3, "field 'tv_sell_num_3'");
    target.tv_sell_num_3 = finder.castView(view, R.id.tv_sell_num_3, "field 'tv_sell_num_3'");
    view = finder.findRequiredView(source, R.id.tv_sell_2, "field 'tv_sell_2'");
    target.tv_sell_2 = finder.castView(view, R.id.tv_sell_2, "field 'tv_sell_2'");
    view = finder.findRequiredView(source, R.id.tv_sell_num_2, "field 'tv_sell_num_2'");
    target.tv_sell_num_2 = finder.castView(view, R.id.tv_sell_num_2, "field 'tv_sell_num_2'");
    view = finder.findRequiredView(source, R.id.tv_sell_1, "field 'tv_sell_1'");
    target.tv_sell_1 = finder.castView(view, R.id.tv_sell_1, "field 'tv_sell_1'");
    view = finder.findRequiredView(source, R.id.tv_sell_num_1, "field 'tv_sell_num_1'");
    target.tv_sell_num_1 = finder.castView(view, R.id.tv_sell_num_1, "field 'tv_sell_num_1'");
    view = finder.findRequiredView(source, R.id.tv_buy_1, "field 'tv_buy_1'");
    target.tv_buy_1 = finder.castView(view, R.id.tv_buy_1, "field 'tv_buy_1'");
    view = finder.findRequiredView(source, R.id.tv_buy_num_1, "field 'tv_buy_num_1'");
    target.tv_buy_num_1 = finder.castView(view, R.id.tv_buy_num_1, "field 'tv_buy_num_1'");
    view = finder.findRequiredView(source, R.id.tv_buy_2, "field 'tv_buy_2'");
    target.tv_buy_2 = finder.castView(view, R.id.tv_buy_2, "field 'tv_buy_2'");
    view = finder.findRequiredView(source, R.id.tv_buy_num_2, "field 'tv_buy_num_2'");
    target.tv_buy_num_2 = finder.castView(view, R.id.tv_buy_num_2, "field 'tv_buy_num_2'");
    view = finder.findRequiredView(source, R.id.tv_buy_3, "field 'tv_buy_3'");
    target.tv_buy_3 = finder.castView(view, R.id.tv_buy_3, "field 'tv_buy_3'");
    view = finder.findRequiredView(source, R.id.tv_buy_num_3, "field 'tv_buy_num_3'");
    target.tv_buy_num_3 = finder.castView(view, R.id.tv_buy_num_3, "field 'tv_buy_num_3'");
    view = finder.findRequiredView(source, R.id.tv_buy_4, "field 'tv_buy_4'");
    target.tv_buy_4 = finder.castView(view, R.id.tv_buy_4, "field 'tv_buy_4'");
    view = finder.findRequiredView(source, R.id.tv_buy_num_4, "field 'tv_buy_num_4'");
    target.tv_buy_num_4 = finder.castView(view, R.id.tv_buy_num_4, "field 'tv_buy_num_4'");
    view = finder.findRequiredView(source, R.id.tv_buy_5, "field 'tv_buy_5'");
    target.tv_buy_5 = finder.castView(view, R.id.tv_buy_5, "field 'tv_buy_5'");
    view = finder.findRequiredView(source, R.id.tv_buy_num_5, "field 'tv_buy_num_5'");
    target.tv_buy_num_5 = finder.castView(view, R.id.tv_buy_num_5, "field 'tv_buy_num_5'");
  }

  /**
   * Clears exactly the fields that inject assigned, in the same order. The fragment then holds no
   * references into the released view tree. Any fragment code that reads these fields after this
   * point gets null.
   */
  @Override public void reset(T target) {
    target.list_type = null;
    target.list_commodity_name = null;
    target.listing_specification = null;
    target.listing_brand = null;
    target.listing_provenance = null;
    target.listing_storage = null;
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
  }
}
