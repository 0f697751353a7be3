/*
 * Binds the single ll_current_trader view of MineRationAgainOrderActivity, and clears it again in
 * reset.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineRationAgainOrderActivity$$ViewInjector<T extends MineRationAgainOrderActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The view is kept as a plain View with no cast. findRequiredView throws if the layout
        // lacks this id.
        target.ll_current_trader = (View) finder.findRequiredView(source, R.id.ll_current_trader, "field 'll_current_trader'");
    }

    @Override
    public void reset(T target) {
        target.ll_current_trader = null;
    }
}
