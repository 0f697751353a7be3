/*
 * Binds every view field of ListingTotalDetailActivity to the view found under its layout id, and
 * later clears those same fields. inject looks up each id in the source and stores it in the
 * target: it casts the view to the field's declared type, except for the two fields typed as plain
 * View. reset sets the same 37 fields back to null. The activity calls ButterKnife.inject(this)
 * right after setContentView, so the inflated layout must contain every id listed here.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

import android.view.View;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

/**
 * T is bounded by ListingTotalDetailActivity, so a subclass can be injected too. Sitting in the
 * same package is what lets this class write that activity's package-private fields directly.
 */
public class ListingTotalDetailActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.conductioMode.ListingTotalDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder decides how ids are resolved inside source, and source is the object searched, here
   * the activity itself. Each lookup reuses the single local view variable. The quoted description
   * string is only used to name the field in the error raised when a lookup or cast fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error instead of returning null when the id is absent. Binding
    // stops at the first missing view, so after a normal return every field below is non-null.
    view = finder.findRequiredView(source, R.id.specificationid, "field 'specificationid'");
    // castView casts to the type of the field being assigned, which is inferred from the
    // assignment, so specificationid receives a TextView. A view of another type fails here with
    // this field's description.
    target.specificationid = finder.castView(view, R.id.specificationid, "field 'specificationid'");
    view = finder.findRequiredView(source, R.id.brandid, "field 'brandid'");
    target.brandid = finder.castView(view, R.id.brandid, "field 'brandid'");
    view = finder.findRequiredView(source, R.id.provenanceid, "field 'provenanceid'");
    target.provenanceid = finder.castView(view, R.id.provenanceid, "field 'provenanceid'");
    view = finder.findRequiredView(source, R.id.storageid, "field 'storageid'");
    target.storageid = finder.castView(view, R.id.storageid, "field 'storageid'");
    view = finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'");
    target.list_list_name = finder.castView(view, R.id.list_list_name, "field 'list_list_name'");
    // Sell rows are bound from level 5 down to level 1 and buy rows from 1 up to 5. Each binding
    // is independent of the others, so this order has no effect on the result.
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
    // The six step buttons and et_num are bound here. The activity attaches its click handling to
    // them only after inject returns.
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
    view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
    target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    // buy_line and sell_line are declared as plain View, so the found view is assigned without a
    // cast. The activity hides one of them depending on the listing side.
    view = finder.findRequiredView(source, R.id.buy_line, "field 'buy_line'");
    target.buy_line = view;
    view = finder.findRequiredView(source, R.id.sell_line, "field 'sell_line'");
    target.sell_line = view;
    // but_title is bound last. The activity sets its text to the buy or sell quantity label.
    view = finder.findRequiredView(source, R.id.but_title, "field 'but_title'");
    target.but_title = finder.castView(view, R.id.but_title, "field 'but_title'");
  }

  /**
   * Clears every field that inject assigned, so the target stops holding references to its views.
   * Any field added to inject needs a matching line here, or that view stays referenced after
   * reset.
   */
  @Override public void reset(T target) {
    target.specificationid = null;
    target.brandid = null;
    target.provenanceid = null;
    target.storageid = null;
    target.list_list_name = null;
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
    target.btn_subtract_100 = null;
    target.btn_subtract_10 = null;
    target.btn_subtract_1 = null;
    target.btn_add_1 = null;
    target.btn_add_10 = null;
    target.btn_add_100 = null;
    target.et_num = null;
    target.btn_cancel = null;
    target.btn_submit = null;
    target.buy_line = null;
    target.sell_line = null;
    target.but_title = null;
  }
}
