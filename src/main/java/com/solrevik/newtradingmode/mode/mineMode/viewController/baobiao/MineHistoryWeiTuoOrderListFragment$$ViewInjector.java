/*
 * Binds the six date-filter and button views of MineHistoryWeiTuoOrderListFragment by resource id,
 * and clears them again. inject looks up each id in source through the Finder and casts the view
 * to the field's type before assigning it to the target. reset nulls the same six fields, so it
 * pairs with inject and drops the view references.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineHistoryWeiTuoOrderListFragment$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao.MineHistoryWeiTuoOrderListFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field description if the id is absent, and castView
   * fails if the view is not the field's declared type, so a layout missing any of these ids stops
   * injection.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_starttime, "field 'tvStarttime'");
    target.tvStarttime = (TextView) finder.castView(view, R.id.tv_starttime, "field 'tvStarttime'");
    view = finder.findRequiredView(source, R.id.ly_starttime, "field 'lyStarttime'");
    target.lyStarttime = (LinearLayout) finder.castView(view, R.id.ly_starttime, "field 'lyStarttime'");
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime'");
    target.tvEndtime = (TextView) finder.castView(view, R.id.tv_endtime, "field 'tvEndtime'");
    view = finder.findRequiredView(source, R.id.ly_endtime, "field 'lyEndtime'");
    target.lyEndtime = (LinearLayout) finder.castView(view, R.id.ly_endtime, "field 'lyEndtime'");
    view = finder.findRequiredView(source, R.id.query, "field 'query'");
    target.query = (Button) finder.castView(view, R.id.query, "field 'query'");
    view = finder.findRequiredView(source, R.id.reset, "field 'reset'");
    target.reset = (Button) finder.castView(view, R.id.reset, "field 'reset'");
  }

  @Override public void reset(T target) {
    target.tvStarttime = null;
    target.lyStarttime = null;
    target.tvEndtime = null;
    target.lyEndtime = null;
    target.query = null;
    target.reset = null;
  }
}
