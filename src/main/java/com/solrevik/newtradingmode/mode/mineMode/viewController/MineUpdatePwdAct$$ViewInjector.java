/*
 * Binds the change-password screen's three password fields, its save button and its two-option
 * segment control to the matching fields of MineUpdatePwdAct. reset nulls the same seven fields.
 * Each lookup fails if the id is missing from the layout or the view has the wrong type.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.view.SegmentedGroup;

public class MineUpdatePwdAct$$ViewInjector<T extends MineUpdatePwdAct> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The field name okdpwd and the layout id old_pwd differ; the id is what ties the field to the
    // layout, and the quoted text only labels errors.
    target.okdpwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.old_pwd, "field 'okdpwd'"), R.id.old_pwd, "field 'okdpwd'");
    target.newpwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.new_pwd, "field 'newpwd'"), R.id.new_pwd, "field 'newpwd'");
    target.confirmpwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.confirm_pwd, "field 'confirmpwd'"), R.id.confirm_pwd, "field 'confirmpwd'");
    target.btnsave = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_save, "field 'btnsave'"), R.id.btn_save, "field 'btnsave'");
    target.segmentedGroup = (SegmentedGroup) finder.castView((View) finder.findRequiredView(source, R.id.segmentGroup, "field 'segmentedGroup'"), R.id.segmentGroup, "field 'segmentedGroup'");
    target.segmentButton1 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.segmentButton1, "field 'segmentButton1'"), R.id.segmentButton1, "field 'segmentButton1'");
    target.segmentButton2 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.segmentButton2, "field 'segmentButton2'"), R.id.segmentButton2, "field 'segmentButton2'");
  }

  /**
   * Clears every reference set by inject; the two lists must stay in step.
   */
  @Override public void reset(T target) {
    target.okdpwd = null;
    target.newpwd = null;
    target.confirmpwd = null;
    target.btnsave = null;
    target.segmentedGroup = null;
    target.segmentButton1 = null;
    target.segmentButton2 = null;
  }
}
