/*
 * Binds the inventory detail screen's thirteen widgets (eleven TextViews and two Buttons) to its
 * fields, and clears them again. inject finds each required view in the source by its resource id,
 * casts it to the field's type and stores it in the target's package-visible field. reset sets
 * those same fields back to null. inject must run after the layout has been set, because
 * findRequiredView raises an error for any id it cannot find.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineTraderSupplierInbentoryDetailActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.MineTraderSupplierInbentoryDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * The text passed with each lookup names the target field and appears only in the error
     * message for a missing or wrongly typed view. Lookups run in declaration order, so a failure
     * partway through leaves every later field unset.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of steps first finds the view, then casts it with castView, which checks that
        // the view really has the field's type.
        view = finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'");
        target.list_list_name = (TextView) finder.castView(view, R.id.list_list_name, "field 'list_list_name'");
        view = finder.findRequiredView(source, R.id.list_list_specification, "field 'list_list_specification'");
        target.list_list_specification = (TextView) finder.castView(view, R.id.list_list_specification, "field 'list_list_specification'");
        view = finder.findRequiredView(source, R.id.list_list_brand, "field 'list_list_brand'");
        target.list_list_brand = (TextView) finder.castView(view, R.id.list_list_brand, "field 'list_list_brand'");
        view = finder.findRequiredView(source, R.id.list_list_provence, "field 'list_list_provence'");
        target.list_list_provence = (TextView) finder.castView(view, R.id.list_list_provence, "field 'list_list_provence'");
        view = finder.findRequiredView(source, R.id.list_trade_storage, "field 'list_trade_storage'");
        target.list_trade_storage = (TextView) finder.castView(view, R.id.list_trade_storage, "field 'list_trade_storage'");
        view = finder.findRequiredView(source, R.id.sp_inventory_can_borrow_sum, "field 'sp_inventory_can_borrow_sum'");
        target.sp_inventory_can_borrow_sum = (TextView) finder.castView(view, R.id.sp_inventory_can_borrow_sum, "field 'sp_inventory_can_borrow_sum'");
        view = finder.findRequiredView(source, R.id.can_list_sum, "field 'can_list_sum'");
        target.can_list_sum = (TextView) finder.castView(view, R.id.can_list_sum, "field 'can_list_sum'");
        view = finder.findRequiredView(source, R.id.can_transfer_sum_total, "field 'can_transfer_sum_total'");
        target.can_transfer_sum_total = (TextView) finder.castView(view, R.id.can_transfer_sum_total, "field 'can_transfer_sum_total'");
        view = finder.findRequiredView(source, R.id.can_list_locksum, "field 'can_list_locksum'");
        target.can_list_locksum = (TextView) finder.castView(view, R.id.can_list_locksum, "field 'can_list_locksum'");
        view = finder.findRequiredView(source, R.id.tv_hold_id, "field 'tv_hold_id'");
        target.tv_hold_id = (TextView) finder.castView(view, R.id.tv_hold_id, "field 'tv_hold_id'");
        view = finder.findRequiredView(source, R.id.list_delist_fee_charge, "field 'list_delist_fee_charge'");
        target.list_delist_fee_charge = (TextView) finder.castView(view, R.id.list_delist_fee_charge, "field 'list_delist_fee_charge'");
        // The last two bindings are Buttons rather than TextViews. This activity gives both of
        // them click listeners.
        view = finder.findRequiredView(source, R.id.sp_delist_button_title, "field 'sp_delist_button_title'");
        target.sp_delist_button_title = (Button) finder.castView(view, R.id.sp_delist_button_title, "field 'sp_delist_button_title'");
        view = finder.findRequiredView(source, R.id.deal_transfer_order, "field 'deal_transfer_order'");
        target.deal_transfer_order = (Button) finder.castView(view, R.id.deal_transfer_order, "field 'deal_transfer_order'");
    }

    /**
     * Nulls exactly the thirteen fields that inject filled, so the target no longer holds any
     * view. Any field used after reset reads null.
     */
    @Override public void reset(T target) {
        target.list_list_name = null;
        target.list_list_specification = null;
        target.list_list_brand = null;
        target.list_list_provence = null;
        target.list_trade_storage = null;
        target.sp_inventory_can_borrow_sum = null;
        target.can_list_sum = null;
        target.can_transfer_sum_total = null;
        target.can_list_locksum = null;
        target.tv_hold_id = null;
        target.list_delist_fee_charge = null;
        target.sp_delist_button_title = null;
        target.deal_transfer_order = null;
    }
}
