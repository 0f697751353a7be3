/*
 * Binds the title, time and content TextViews of MineNoticeDetailActivity by id, and clears them
 * on reset.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineNoticeDetailActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.MineNoticeDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView turns the found view into a TextView and reports the quoted field name if the view
    // has another type.
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void reset(T target) {
    // Clearing all three fields drops the activity's references to its views.
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
