/*
 * Binds the order detail screen's views to its fields by resource id, and clears those fields
 * again. ButterKnife.inject in the activity runs inject after setContentView, so every id looked
 * up here must exist in the layout that was inflated. inject finds each view in source, casts it
 * to the field's type and stores it on target. reset nulls the same nineteen fields that inject
 * sets.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineAgingOrderDetailActivity$$ViewInjector<T extends MineAgingOrderDetailActivity>
    implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails with the given description when an id is missing, so one absent view
   * stops the whole binding instead of leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and each lookup is followed at once by its assignment.
    View view;
    // Ids, field names and description strings must match the activity's @InjectView annotations
    // one for one; a new field needs a lookup pair here and a matching null in reset.
    view = finder.findRequiredView(source, R.id.trade_no, "field 'trade_no'");
    // castView converts the found view to the type of the target field, a TextView here, and
    // reports the field name if the view has another type.
    target.trade_no = finder.castView(view, R.id.trade_no, "field 'trade_no'");

    view = finder.findRequiredView(source, R.id.trade_time, "field 'trade_time'");
    target.trade_time = finder.castView(view, R.id.trade_time, "field 'trade_time'");

    view = finder.findRequiredView(source, R.id.list_id, "field 'list_id'");
    target.list_id = finder.castView(view, R.id.list_id, "field 'list_id'");

    view = finder.findRequiredView(source, R.id.list_commodity_name, "field 'list_commodity_name'");
    target.list_commodity_name = finder.castView(view, R.id.list_commodity_name, "field 'list_commodity_name'");

    view = finder.findRequiredView(source, R.id.total_money, "field 'total_money'");
    target.total_money = finder.castView(view, R.id.total_money, "field 'total_money'");

    view = finder.findRequiredView(source, R.id.list_list_specification, "field 'list_list_specification'");
    target.list_list_specification = finder.castView(view, R.id.list_list_specification, "field 'list_list_specification'");

    view = finder.findRequiredView(source, R.id.list_list_brand, "field 'list_list_brand'");
    target.list_list_brand = finder.castView(view, R.id.list_list_brand, "field 'list_list_brand'");

    view = finder.findRequiredView(source, R.id.list_list_provence, "field 'list_list_provence'");
    target.list_list_provence = finder.castView(view, R.id.list_list_provence, "field 'list_list_provence'");

    view = finder.findRequiredView(source, R.id.list_trade_storage, "field 'list_trade_storage'");
    target.list_trade_storage = finder.castView(view, R.id.list_trade_storage, "field 'list_trade_storage'");

    // first_inst and first_inst_rate receive the down-payment amount and its percentage in the
    // activity.
    view = finder.findRequiredView(source, R.id.first_inst, "field 'first_inst'");
    target.first_inst = finder.castView(view, R.id.first_inst, "field 'first_inst'");

    view = finder.findRequiredView(source, R.id.first_inst_rate, "field 'first_inst_rate'");
    target.first_inst_rate = finder.castView(view, R.id.first_inst_rate, "field 'first_inst_rate'");

    // The fields from here to next_return_time hold the instalment interval, the count, the repaid
    // count, the amount still due and the repayment dates.
    view = finder.findRequiredView(source, R.id.fenqi_jiange, "field 'fenqi_jiange'");
    target.fenqi_jiange = finder.castView(view, R.id.fenqi_jiange, "field 'fenqi_jiange'");

    view = finder.findRequiredView(source, R.id.fenqi_times, "field 'fenqi_times'");
    target.fenqi_times = finder.castView(view, R.id.fenqi_times, "field 'fenqi_times'");

    view = finder.findRequiredView(source, R.id.already_return, "field 'already_return'");
    target.already_return = finder.castView(view, R.id.already_return, "field 'already_return'");

    view = finder.findRequiredView(source, R.id.left_return_money, "field 'left_return_money'");
    target.left_return_money = finder.castView(view, R.id.left_return_money, "field 'left_return_money'");

    view = finder.findRequiredView(source, R.id.near_return_time, "field 'near_return_time'");
    target.near_return_time = finder.castView(view, R.id.near_return_time, "field 'near_return_time'");

    view = finder.findRequiredView(source, R.id.next_return_time, "field 'next_return_time'");
    target.next_return_time = finder.castView(view, R.id.next_return_time, "field 'next_return_time'");

    // delist_id is bound after the date fields but is filled together with list_id in the
    // activity.
    view = finder.findRequiredView(source, R.id.delist_id, "field 'delist_id'");
    target.delist_id = finder.castView(view, R.id.delist_id, "field 'delist_id'");

    view = finder.findRequiredView(source, R.id.line_fenqi, "field 'line_fenqi'");
    // No cast is needed because line_fenqi is declared as a plain View.
    target.line_fenqi = view;
  }

  /**
   * After reset, every bound field is null, so the activity must not read its views until inject
   * runs again.
   */
  @Override public void reset(T target) {
    target.trade_no = null;
    target.trade_time = null;
    target.list_id = null;
    target.list_commodity_name = null;
    target.total_money = null;
    target.list_list_specification = null;
    target.list_list_brand = null;
    target.list_list_provence = null;
    target.list_trade_storage = null;
    target.first_inst = null;
    target.first_inst_rate = null;
    target.fenqi_jiange = null;
    target.fenqi_times = null;
    target.already_return = null;
    target.left_return_money = null;
    target.near_return_time = null;
    target.next_return_time = null;
    target.delist_id = null;
    target.line_fenqi = null;
  }
}
