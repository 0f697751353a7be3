/*
 * Connects every view field of ListingDetailActivity to its view in the laid-out screen, and
 * disconnects them again. inject goes through the fields one at a time: it asks the finder for the
 * view with each layout id in source, then casts that view to the field's declared type. reset
 * sets the same fields back to null. The activity reaches inject through ButterKnife.inject(this),
 * which it calls in onCreate after setContentView, so the views exist by then. Both methods cover
 * the same thirty-seven fields, so a field added to one has to be added to the other.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.viewController;

import android.view.View;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

// Generated code from Butter Knife. Do not modify!
public class ListingDetailActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.marketListingMode.viewController.ListingDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder decides how source is searched; when the activity calls ButterKnife.inject(this),
   * source is the activity itself. findRequiredView fails with an error naming the quoted field
   * when an id is absent from the layout. castView fails when the view's class does not match the
   * field. So a layout change that drops or retypes one of these ids stops the screen here, at
   * inject time, rather than later through a null field. Fields assigned before such a failure
   * stay assigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field is assigned straight after its own
    // lookup, so nothing depends on an earlier view once the next lookup starts.
    View view;
    view = finder.findRequiredView(source, R.id.list_person, "field 'list_person'");
    target.list_person = finder.castView(view, R.id.list_person, "field 'list_person'");
    view = finder.findRequiredView(source, R.id.list_direction, "field 'list_direction'");
    target.list_direction = finder.castView(view, R.id.list_direction, "field 'list_direction'");
    view = finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'");
    target.list_list_name = finder.castView(view, R.id.list_list_name, "field 'list_list_name'");
    view = finder.findRequiredView(source, R.id.list_id, "field 'list_id'");
    target.list_id = finder.castView(view, R.id.list_id, "field 'list_id'");
    view = finder.findRequiredView(source, R.id.list_list_price, "field 'list_list_price'");
    target.list_list_price = finder.castView(view, R.id.list_list_price, "field 'list_list_price'");
    view = finder.findRequiredView(source, R.id.list_list_specification, "field 'list_list_specification'");
    target.list_list_specification = finder.castView(view, R.id.list_list_specification, "field 'list_list_specification'");
    view = finder.findRequiredView(source, R.id.list_list_brand, "field 'list_list_brand'");
    target.list_list_brand = finder.castView(view, R.id.list_list_brand, "field 'list_list_brand'");
    view = finder.findRequiredView(source, R.id.list_list_provence, "field 'list_list_provence'");
    target.list_list_provence = finder.castView(view, R.id.list_list_provence, "field 'list_list_provence'");
    view = finder.findRequiredView(source, R.id.list_trade_storage, "field 'list_trade_storage'");
    target.list_trade_storage = finder.castView(view, R.id.list_trade_storage, "field 'list_trade_storage'");
    view = finder.findRequiredView(source, R.id.list_list_num, "field 'list_list_num'");
    target.list_list_num = finder.castView(view, R.id.list_list_num, "field 'list_list_num'");
    view = finder.findRequiredView(source, R.id.list_buy, "field 'listBuy'");
    target.listBuy = finder.castView(view, R.id.list_buy, "field 'listBuy'");
    view = finder.findRequiredView(source, R.id.qutation_chart, "field 'qutationChart'");
    target.qutationChart = finder.castView(view, R.id.qutation_chart, "field 'qutationChart'");
    // fenqi_line is declared as a plain View, so the found view is assigned without castView;
    // fiveLevelLine at the end is handled the same way.
    view = finder.findRequiredView(source, R.id.fenqi_line, "field 'fenqi_line'");
    target.fenqi_line = view;
    view = finder.findRequiredView(source, R.id.price_type, "field 'price_type'");
    target.price_type = finder.castView(view, R.id.price_type, "field 'price_type'");
    view = finder.findRequiredView(source, R.id.insid_type, "field 'insid_type'");
    target.insid_type = finder.castView(view, R.id.insid_type, "field 'insid_type'");
    view = finder.findRequiredView(source, R.id.list_list_name_type, "field 'list_list_name_type'");
    target.list_list_name_type = finder.castView(view, R.id.list_list_name_type, "field 'list_list_name_type'");
    // The sell rows are bound in the order numbered 5 down to 1, and the buy rows in the order 1
    // up to 5. This order does not matter to the activity, which regroups these twenty text views
    // by level into its own lists in initViews.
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
    // Buy price and quantity views come in pairs, price first, the same pattern as the sell rows
    // above.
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
    // The activity hides or shows fiveLevelLine as a whole depending on whether the user is logged
    // in, so it is bound like every other field even when the rows stay hidden.
    view = finder.findRequiredView(source, R.id.fiveLevelLine, "field 'fiveLevelLine'");
    target.fiveLevelLine = view;
  }

  /**
   * reset clears exactly the fields inject assigned, in the same order, so afterwards the activity
   * holds no references to its views; code that touches these fields after reset meets null.
   */
  @Override public void reset(T target) {
    target.list_person = null;
    target.list_direction = null;
    target.list_list_name = null;
    target.list_id = null;
    target.list_list_price = null;
    target.list_list_specification = null;
    target.list_list_brand = null;
    target.list_list_provence = null;
    target.list_trade_storage = null;
    target.list_list_num = null;
    target.listBuy = null;
    target.qutationChart = null;
    target.fenqi_line = null;
    target.price_type = null;
    target.insid_type = null;
    target.list_list_name_type = null;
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
    target.fiveLevelLine = null;
  }
}
