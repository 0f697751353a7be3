/*
 * Binds the settlement detail activity's ten fields to views in its layout, and clears them again.
 * inject finds each required id in the source, casts the view to the field's type and assigns it
 * to the target. The field name serves as the description reported when a view is missing. reset
 * sets the same ten fields back to null. A field added to the activity needs a matching line in
 * both methods, with one id in both lookup calls.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import com.solrevik.frnewtrading.R;

public class MineSettlementListedOrderDetailActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.MineSettlementListedOrderDetailActivity> implements butterknife.ButterKnife.Injector<T> {

    /**
     * Must run after the target's layout is set. Every id here is required, so a missing one stops
     * the injection.
     */
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.relationno = finder.castView(finder.findRequiredView(source, R.id.relationno, "field 'relationno'"), R.id.relationno, "field 'relationno'");
        target.crtime = finder.castView(finder.findRequiredView(source, R.id.crtime, "field 'crtime'"), R.id.crtime, "field 'crtime'");
        target.buy_person = finder.castView(finder.findRequiredView(source, R.id.buy_person, "field 'buy_person'"), R.id.buy_person, "field 'buy_person'");
        target.sell_person = finder.castView(finder.findRequiredView(source, R.id.sell_person, "field 'sell_person'"), R.id.sell_person, "field 'sell_person'");
        target.settlement_qty = finder.castView(finder.findRequiredView(source, R.id.settlement_qty, "field 'settlement_qty'"), R.id.settlement_qty, "field 'settlement_qty'");
        target.settlement_type = finder.castView(finder.findRequiredView(source, R.id.settlement_type, "field 'settlement_type'"), R.id.settlement_type, "field 'settlement_type'");
        target.bstid = finder.castView(finder.findRequiredView(source, R.id.bstid, "field 'bstid'"), R.id.bstid, "field 'bstid'");
        target.sstid = finder.castView(finder.findRequiredView(source, R.id.sstid, "field 'sstid'"), R.id.sstid, "field 'sstid'");
        target.status = finder.castView(finder.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'");
        target.stlno = finder.castView(finder.findRequiredView(source, R.id.stlno, "field 'stlno'"), R.id.stlno, "field 'stlno'");
    }

    /**
     * After this call the target's fields no longer refer to views, and any later read returns
     * null.
     */
    @Override
    public void reset(T target) {
        target.relationno = null;
        target.crtime = null;
        target.buy_person = null;
        target.sell_person = null;
        target.settlement_qty = null;
        target.settlement_type = null;
        target.bstid = null;
        target.sstid = null;
        target.status = null;
        target.stlno = null;
    }
}
