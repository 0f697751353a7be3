/*
 * Binds the header, segment and divider fields of MineTransferListedOrderActivity to views in
 * source by id, and clears them again. inject looks up and casts each view through the ButterKnife
 * finder. reset sets the same nine fields to null.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.view.SegmentedGroup;

public class MineTransferListedOrderActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.MineTransferListedOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails, quoting the field description, if its id is missing from
   * source. The layout must therefore hold all nine ids, including segmentGroup, which is stored
   * in the field named segmentedGroup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.title1 = finder.castView((View) finder.findRequiredView(source, R.id.title1, "field 'title1'"), R.id.title1, "field 'title1'");
    target.title2 = finder.castView((View) finder.findRequiredView(source, R.id.title2, "field 'title2'"), R.id.title2, "field 'title2'");
    target.title3 = finder.castView((View) finder.findRequiredView(source, R.id.title3, "field 'title3'"), R.id.title3, "field 'title3'");
    target.title4 = finder.castView((View) finder.findRequiredView(source, R.id.title4, "field 'title4'"), R.id.title4, "field 'title4'");
    target.title5 = finder.castView((View) finder.findRequiredView(source, R.id.title5, "field 'title5'"), R.id.title5, "field 'title5'");
    target.segmentedGroup = finder.castView((View) finder.findRequiredView(source, R.id.segmentGroup, "field 'segmentedGroup'"), R.id.segmentGroup, "field 'segmentedGroup'");
    target.segmentButton1 = finder.castView((View) finder.findRequiredView(source, R.id.segmentButton1, "field 'segmentButton1'"), R.id.segmentButton1, "field 'segmentButton1'");
    target.segmentButton2 = finder.castView((View) finder.findRequiredView(source, R.id.segmentButton2, "field 'segmentButton2'"), R.id.segmentButton2, "field 'segmentButton2'");
    // No cast is applied here because the target field is a plain View.
    target.group_line = (View) finder.findRequiredView(source, R.id.group_line, "field 'group_line'");
  }

  /**
   * Must null the same nine fields that inject sets, so the activity keeps no view references
   * after reset.
   */
  @Override public void reset(T target) {
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.title4 = null;
    target.title5 = null;
    target.segmentedGroup = null;
    target.segmentButton1 = null;
    target.segmentButton2 = null;
    target.group_line = null;
  }
}
