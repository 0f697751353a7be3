/*
 * Binds the login screen's views into LoginActivity's fields and clears them again. inject looks
 * up each of ten views by resource id in the given source and casts it to the type of its field.
 * reset sets the same ten fields back to null so the activity stops holding them. Both methods
 * must list the same fields for every bound view to be released.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.view.ClearEditText;

public class LoginActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.conductioMode.LoginActivity> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup fails with a message naming the field when the id is absent from the
   * source, so a layout missing any of these views stops injection instead of leaving a null
   * field. The cast type comes from the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.etUsername = finder.castView((View) finder.findRequiredView(source, R.id.et_username, "field 'etUsername'"), R.id.et_username, "field 'etUsername'");
    target.etPwd = finder.castView((View) finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'"), R.id.et_pwd, "field 'etPwd'");
    target.etYzm = finder.castView((View) finder.findRequiredView(source, R.id.et_yzm, "field 'etYzm'"), R.id.et_yzm, "field 'etYzm'");
    target.ivYzm = finder.castView((View) finder.findRequiredView(source, R.id.iv_yzm, "field 'ivYzm'"), R.id.iv_yzm, "field 'ivYzm'");
    target.btnLogin = finder.castView((View) finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'"), R.id.btn_login, "field 'btnLogin'");
    target.tvRegister = finder.castView((View) finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
    target.numberlength = finder.castView((View) finder.findRequiredView(source, R.id.number_length, "field 'numberlength'"), R.id.number_length, "field 'numberlength'");
    target.httpsrequest = finder.castView((View) finder.findRequiredView(source, R.id.httpsrequest, "field 'httpsrequest'"), R.id.httpsrequest, "field 'httpsrequest'");
    target.httprequest = finder.castView((View) finder.findRequiredView(source, R.id.httprequest, "field 'httprequest'"), R.id.httprequest, "field 'httprequest'");
    target.sp = finder.castView((View) finder.findRequiredView(source, R.id.sp, "field 'sp'"), R.id.sp, "field 'sp'");
  }

  /**
   * Pairs with inject; once this runs, any access to these fields before the next inject finds
   * null.
   */
  @Override public void reset(T target) {
    target.etUsername = null;
    target.etPwd = null;
    target.etYzm = null;
    target.ivYzm = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.numberlength = null;
    target.httpsrequest = null;
    target.httprequest = null;
    target.sp = null;
  }
}
