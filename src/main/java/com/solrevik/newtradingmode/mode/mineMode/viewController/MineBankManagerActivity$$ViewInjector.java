/*
 * Binds the three views of the bank manager screen to the activity's fields, looking each one up
 * by resource id and casting it to the field's type. `reset` sets the same three fields back to
 * null.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineBankManagerActivity$$ViewInjector<T extends MineBankManagerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` is ButterKnife's lookup for a view that must exist, so a layout without
    // this id fails here rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.qianyue_jieyue, "field 'qianyue_jieyue'");
    target.qianyue_jieyue = finder.castView(view, R.id.qianyue_jieyue, "field 'qianyue_jieyue'");
    view = finder.findRequiredView(source, R.id.yinhang_genghuan, "field 'yinhang_genghuan'");
    target.yinhang_genghuan = finder.castView(view, R.id.yinhang_genghuan, "field 'yinhang_genghuan'");
    view = finder.findRequiredView(source, R.id.tv_qianjieyue, "field 'tv_qianjieyue'");
    target.tv_qianjieyue = finder.castView(view, R.id.tv_qianjieyue, "field 'tv_qianjieyue'");
  }

  /**
   * Clears exactly the fields `inject` set, so the activity stops referring to the views once it
   * is unbound.
   */
  @Override public void reset(T target) {
    target.qianyue_jieyue = null;
    target.yinhang_genghuan = null;
    target.tv_qianjieyue = null;
  }
}
