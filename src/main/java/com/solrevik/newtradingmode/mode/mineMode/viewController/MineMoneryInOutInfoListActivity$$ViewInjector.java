/*
 * Binds the ll_current_trader view of MineMoneryInOutInfoListActivity from its layout by id, and
 * clears it again on reset.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineMoneryInOutInfoListActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.MineMoneryInOutInfoListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when R.id.ll_current_trader is absent, so
    // the layout must contain that id.
    view = (View) finder.findRequiredView(source, R.id.ll_current_trader, "field 'll_current_trader'");
    target.ll_current_trader = view;
  }

  @Override public void reset(T target) {
    target.ll_current_trader = null;
  }
}
