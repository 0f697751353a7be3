/*
 * Binds twelve TextView fields of SPOSupplierRukuOrderDeilActivity to their ids and clears them
 * again. ButterKnife.inject in the activity leads to inject here, and reset sets the same fields
 * back to null.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class SPOSupplierRukuOrderDeilActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.SPOSupplierRukuOrderDeilActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field is looked up as a required view, so ButterKnife fails with the quoted field
     * description if its id is missing from the inflated layout.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // castView turns the found view into the field's TextView type, using the same id and
        // description for its error message.
        target.ruku_id = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ruku_id, "field 'ruku_id'"), R.id.ruku_id, "field 'ruku_id'");
        target.ruku_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ruku_time, "field 'ruku_time'"), R.id.ruku_time, "field 'ruku_time'");
        target.list_list_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_list_name, "field 'list_list_name'"), R.id.list_list_name, "field 'list_list_name'");
        target.list_list_specification = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_list_specification, "field 'list_list_specification'"), R.id.list_list_specification, "field 'list_list_specification'");
        target.list_list_brand = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_list_brand, "field 'list_list_brand'"), R.id.list_list_brand, "field 'list_list_brand'");
        target.list_list_provence = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_list_provence, "field 'list_list_provence'"), R.id.list_list_provence, "field 'list_list_provence'");
        target.list_trade_storage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_trade_storage, "field 'list_trade_storage'"), R.id.list_trade_storage, "field 'list_trade_storage'");
        target.list_list_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_list_num, "field 'list_list_num'"), R.id.list_list_num, "field 'list_list_num'");
        target.can_sell_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.can_sell_num, "field 'can_sell_num'"), R.id.can_sell_num, "field 'can_sell_num'");
        target.can_borrow_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.can_borrow_num, "field 'can_borrow_num'"), R.id.can_borrow_num, "field 'can_borrow_num'");
        target.admin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.admin, "field 'admin'"), R.id.admin, "field 'admin'");
        target.op_flag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.op_flag, "field 'op_flag'"), R.id.op_flag, "field 'op_flag'");
    }

    /**
     * Every field bound in inject is set back to null, so the activity holds no views after a
     * reset.
     */
    @Override
    public void reset(T target) {
        target.ruku_id = null;
        target.ruku_time = null;
        target.list_list_name = null;
        target.list_list_specification = null;
        target.list_list_brand = null;
        target.list_list_provence = null;
        target.list_trade_storage = null;
        target.list_list_num = null;
        target.can_sell_num = null;
        target.can_borrow_num = null;
        target.admin = null;
        target.op_flag = null;
    }
}
