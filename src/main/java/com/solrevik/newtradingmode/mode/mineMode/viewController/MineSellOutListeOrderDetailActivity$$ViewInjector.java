/*
 * Wires the order detail activity's seventeen text fields to views in its layout, and clears them
 * again. inject looks up each id in the source through the Finder and requires that the view
 * exists. It then casts the view to the field's type and stores it on the target. reset sets the
 * same fields back to null. Each line uses one id in both lookup calls, together with a
 * description naming the field, and that description is what appears when a view is missing or has
 * the wrong type. A field added to the activity needs a matching line in both methods.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import com.solrevik.frnewtrading.R;

public class MineSellOutListeOrderDetailActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.MineSellOutListeOrderDetailActivity> implements butterknife.ButterKnife.Injector<T> {

    /**
     * Runs inside ButterKnife.inject(this) in onCreate, after setContentView, so every id here
     * must be present in that layout. Because each view is required, a missing one stops the
     * injection rather than leaving the field null.
     */
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.list_person = finder.castView(finder.findRequiredView(source, R.id.list_person, "field 'list_person'"), R.id.list_person, "field 'list_person'");
        target.list_direction = finder.castView(finder.findRequiredView(source, R.id.list_direction, "field 'list_direction'"), R.id.list_direction, "field 'list_direction'");
        target.list_list_name = finder.castView(finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'"), R.id.list_list_name, "field 'list_list_name'");
        target.list_list_price = finder.castView(finder.findRequiredView(source, R.id.list_list_price, "field 'list_list_price'"), R.id.list_list_price, "field 'list_list_price'");
        target.list_list_name_type = finder.castView(finder.findRequiredView(source, R.id.list_list_name_type, "field 'list_list_name_type'"), R.id.list_list_name_type, "field 'list_list_name_type'");
        target.list_list_specification = finder.castView(finder.findRequiredView(source, R.id.list_list_specification, "field 'list_list_specification'"), R.id.list_list_specification, "field 'list_list_specification'");
        target.list_list_brand = finder.castView(finder.findRequiredView(source, R.id.list_list_brand, "field 'list_list_brand'"), R.id.list_list_brand, "field 'list_list_brand'");
        target.list_list_provence = finder.castView(finder.findRequiredView(source, R.id.list_list_provence, "field 'list_list_provence'"), R.id.list_list_provence, "field 'list_list_provence'");
        target.list_trade_storage = finder.castView(finder.findRequiredView(source, R.id.list_trade_storage, "field 'list_trade_storage'"), R.id.list_trade_storage, "field 'list_trade_storage'");
        target.deliseted_id = finder.castView(finder.findRequiredView(source, R.id.deliseted_id, "field 'deliseted_id'"), R.id.deliseted_id, "field 'deliseted_id'");
        target.delisted_time = finder.castView(finder.findRequiredView(source, R.id.delisted_time, "field 'delisted_time'"), R.id.delisted_time, "field 'delisted_time'");
        target.list_delist_other = finder.castView(finder.findRequiredView(source, R.id.list_delist_other, "field 'list_delist_other'"), R.id.list_delist_other, "field 'list_delist_other'");
        target.list_delist_num = finder.castView(finder.findRequiredView(source, R.id.list_delist_num, "field 'list_delist_num'"), R.id.list_delist_num, "field 'list_delist_num'");
        target.list_delist_price = finder.castView(finder.findRequiredView(source, R.id.list_delist_price, "field 'list_delist_price'"), R.id.list_delist_price, "field 'list_delist_price'");
        target.list_delist_fee = finder.castView(finder.findRequiredView(source, R.id.list_delist_fee, "field 'list_delist_fee'"), R.id.list_delist_fee, "field 'list_delist_fee'");
        target.op_type = finder.castView(finder.findRequiredView(source, R.id.op_type, "field 'op_type'"), R.id.op_type, "field 'op_type'");
        target.order_id = finder.castView(finder.findRequiredView(source, R.id.order_id, "field 'order_id'"), R.id.order_id, "field 'order_id'");
    }

    /**
     * Drops the target's references to its views. After this call, any code that reads these
     * fields gets null.
     */
    @Override
    public void reset(T target) {
        target.list_person = null;
        target.list_direction = null;
        target.list_list_name = null;
        target.list_list_price = null;
        target.list_list_name_type = null;
        target.list_list_specification = null;
        target.list_list_brand = null;
        target.list_list_provence = null;
        target.list_trade_storage = null;
        target.deliseted_id = null;
        target.delisted_time = null;
        target.list_delist_other = null;
        target.list_delist_num = null;
        target.list_delist_price = null;
        target.list_delist_fee = null;
        target.op_type = null;
        target.order_id = null;
    }
}
