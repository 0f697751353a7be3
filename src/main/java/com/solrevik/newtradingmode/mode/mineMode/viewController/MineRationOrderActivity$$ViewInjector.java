/*
 * Binds the ration list screen's status selector row by finding it by id and storing it in the
 * activity's field, and sets that field back to null on reset.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineRationOrderActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.MineRationOrderActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails if the layout has no view with this id, and the error message
		// uses the given field description.
		target.ll_current_trader = (View) finder.findRequiredView(source, R.id.ll_current_trader,
				"field 'll_current_trader'");
	}

	@Override
	public void reset(T target) {
		target.ll_current_trader = null;
	}
}
