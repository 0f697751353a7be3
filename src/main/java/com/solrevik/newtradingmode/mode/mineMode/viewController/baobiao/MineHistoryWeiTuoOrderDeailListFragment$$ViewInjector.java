/*
 * ButterKnife injector for the history order fragment: inject looks up six views by id in the
 * source and stores them in the fragment's package-visible fields, and reset nulls those same
 * fields again.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineHistoryWeiTuoOrderDeailListFragment$$ViewInjector<T extends MineHistoryWeiTuoOrderDeailListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_starttime, "field 'tvStarttime'");
    target.tvStarttime = finder.castView(view, R.id.tv_starttime, "field 'tvStarttime'");
    view = finder.findRequiredView(source, R.id.ly_starttime, "field 'lyStarttime'");
    target.lyStarttime = finder.castView(view, R.id.ly_starttime, "field 'lyStarttime'");
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime'");
    target.tvEndtime = finder.castView(view, R.id.tv_endtime, "field 'tvEndtime'");
    view = finder.findRequiredView(source, R.id.ly_endtime, "field 'lyEndtime'");
    target.lyEndtime = finder.castView(view, R.id.ly_endtime, "field 'lyEndtime'");
    view = finder.findRequiredView(source, R.id.query, "field 'query'");
    target.query = finder.castView(view, R.id.query, "field 'query'");
    view = finder.findRequiredView(source, R.id.reset, "field 'reset'");
    target.reset = finder.castView(view, R.id.reset, "field 'reset'");
  }

  /**
   * Clears every field set by inject, so the fragment keeps no references to a released view tree.
   */
  @Override public void reset(T target) {
    target.tvStarttime = null;
    target.lyStarttime = null;
    target.tvEndtime = null;
    target.lyEndtime = null;
    target.query = null;
    target.reset = null;
  }
}
