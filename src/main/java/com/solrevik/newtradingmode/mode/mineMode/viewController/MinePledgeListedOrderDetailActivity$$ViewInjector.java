/*
 * Binds twenty-six TextView fields of MinePledgeListedOrderDetailActivity to views found by id,
 * and later releases them. inject resolves each field from the given source by its R.id, and reset
 * sets each of those same fields back to null, so the two methods must list the same fields. Every
 * assignment writes the target's field directly from this class, so none of those fields can be
 * private in the activity.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

/**
 * The type parameter lets one binder serve MinePledgeListedOrderDetailActivity and any subclass of
 * it, since every assignment goes through T.
 */
public class MinePledgeListedOrderDetailActivity$$ViewInjector<T extends MinePledgeListedOrderDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field uses the same two-step call. findRequiredView looks the id up in source and
     * throws with the quoted field description if the view is absent. castView then casts the view
     * to TextView and throws with that description if the view has another type. A layout missing
     * any of these ids therefore stops injection at that field, and the fields after it stay
     * unset.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The description string feeds the error messages. The R.id is passed a second time so
        // that a failed cast can report which id had the wrong type.
        target.deliseted_id = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.deliseted_id, "field 'deliseted_id'"), R.id.deliseted_id, "field 'deliseted_id'");
        target.delisted_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.delisted_time, "field 'delisted_time'"), R.id.delisted_time, "field 'delisted_time'");
        target.list_person = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_person, "field 'list_person'"), R.id.list_person, "field 'list_person'");
        target.list_direction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_direction, "field 'list_direction'"), R.id.list_direction, "field 'list_direction'");
        target.list_list_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'"), R.id.list_list_name, "field 'list_list_name'");
        target.list_trade_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_trade_type, "field 'list_trade_type'"), R.id.list_trade_type, "field 'list_trade_type'");
        target.list_list_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_list_price, "field 'list_list_price'"), R.id.list_list_price, "field 'list_list_price'");
        target.list_list_name_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_list_name_type, "field 'list_list_name_type'"), R.id.list_list_name_type, "field 'list_list_name_type'");
        target.list_list_specification = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_list_specification, "field 'list_list_specification'"), R.id.list_list_specification, "field 'list_list_specification'");
        target.list_list_brand = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_list_brand, "field 'list_list_brand'"), R.id.list_list_brand, "field 'list_list_brand'");
        target.list_list_provence = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_list_provence, "field 'list_list_provence'"), R.id.list_list_provence, "field 'list_list_provence'");
        target.list_trade_storage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_trade_storage, "field 'list_trade_storage'"), R.id.list_trade_storage, "field 'list_trade_storage'");
        target.list_list_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_list_num, "field 'list_list_num'"), R.id.list_list_num, "field 'list_list_num'");
        target.list_delist_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_delist_num, "field 'list_delist_num'"), R.id.list_delist_num, "field 'list_delist_num'");
        target.list_delist_fee_charge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_delist_fee_charge, "field 'list_delist_fee_charge'"), R.id.list_delist_fee_charge, "field 'list_delist_fee_charge'");
        target.list_delist_storage_fee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_delist_storage_fee, "field 'list_delist_storage_fee'"), R.id.list_delist_storage_fee, "field 'list_delist_storage_fee'");
        // From here on, the fields whose names start with list_pledge_ are bound the same way.
        // They appear in the same order as in reset, so the two lists can be checked against each
        // other line by line.
        target.list_pledge_id = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_pledge_id, "field 'list_pledge_id'"), R.id.list_pledge_id, "field 'list_pledge_id'");
        target.list_pledge_unm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_pledge_unm, "field 'list_pledge_unm'"), R.id.list_pledge_unm, "field 'list_pledge_unm'");
        target.list_pledge_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_pledge_type, "field 'list_pledge_type'"), R.id.list_pledge_type, "field 'list_pledge_type'");
        target.list_pledge_apply_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_pledge_apply_time, "field 'list_pledge_apply_time'"), R.id.list_pledge_apply_time, "field 'list_pledge_apply_time'");
        target.list_pledge_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_pledge_price, "field 'list_pledge_price'"), R.id.list_pledge_price, "field 'list_pledge_price'");
        target.list_pledge_fee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_pledge_fee, "field 'list_pledge_fee'"), R.id.list_pledge_fee, "field 'list_pledge_fee'");
        target.list_pledge_other = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_pledge_other, "field 'list_pledge_other'"), R.id.list_pledge_other, "field 'list_pledge_other'");
        target.list_pledge_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_pledge_status, "field 'list_pledge_status'"), R.id.list_pledge_status, "field 'list_pledge_status'");
        target.list_pledge_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_pledge_time, "field 'list_pledge_time'"), R.id.list_pledge_time, "field 'list_pledge_time'");
        // This is the last binding. A new TextView field in the activity needs a line here, a line
        // in reset and a matching id in the layout.
        target.list_tansfer_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_tansfer_time, "field 'list_tansfer_time'"), R.id.list_tansfer_time, "field 'list_tansfer_time'");
    }

    /**
     * Drops every reference that inject set, so the target no longer points at its views. No
     * lookups happen here, so reset still completes if inject threw partway through.
     */
    @Override
    public void reset(T target) {
        // Fields are cleared in the order they were bound. A field left out here would keep
        // holding its view after reset.
        target.deliseted_id = null;
        target.delisted_time = null;
        target.list_person = null;
        target.list_direction = null;
        target.list_list_name = null;
        target.list_trade_type = null;
        target.list_list_price = null;
        target.list_list_name_type = null;
        target.list_list_specification = null;
        target.list_list_brand = null;
        target.list_list_provence = null;
        target.list_trade_storage = null;
        target.list_list_num = null;
        target.list_delist_num = null;
        target.list_delist_fee_charge = null;
        target.list_delist_storage_fee = null;
        target.list_pledge_id = null;
        target.list_pledge_unm = null;
        target.list_pledge_type = null;
        target.list_pledge_apply_time = null;
        target.list_pledge_price = null;
        target.list_pledge_fee = null;
        target.list_pledge_other = null;
        target.list_pledge_status = null;
        target.list_pledge_time = null;
        target.list_tansfer_time = null;
    }
}
