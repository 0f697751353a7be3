/*
 * Binds the five clickable rows of the report menu to the activity's ly fields, and clears them
 * again. inject looks up each id in source and casts the view into its field. reset nulls the same
 * five fields, so both methods must stay in step when a row is added.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineHistoryReportActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao.MineHistoryReportActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups run in the order 1, 2, 5, 3, 4; each one sets only its own field, so this order
    // has no effect.
    view = finder.findRequiredView(source, R.id.ly_1, "field 'ly1'");
    target.ly1 = finder.castView(view, R.id.ly_1, "field 'ly1'");
    view = finder.findRequiredView(source, R.id.ly_2, "field 'ly2'");
    target.ly2 = finder.castView(view, R.id.ly_2, "field 'ly2'");
    view = finder.findRequiredView(source, R.id.ly_5, "field 'ly5'");
    target.ly5 = finder.castView(view, R.id.ly_5, "field 'ly5'");
    view = finder.findRequiredView(source, R.id.ly_3, "field 'ly3'");
    target.ly3 = finder.castView(view, R.id.ly_3, "field 'ly3'");
    view = finder.findRequiredView(source, R.id.ly_4, "field 'ly4'");
    target.ly4 = finder.castView(view, R.id.ly_4, "field 'ly4'");
  }

  @Override public void reset(T target) {
    target.ly1 = null;
    target.ly2 = null;
    target.ly5 = null;
    target.ly3 = null;
    target.ly4 = null;
  }
}
