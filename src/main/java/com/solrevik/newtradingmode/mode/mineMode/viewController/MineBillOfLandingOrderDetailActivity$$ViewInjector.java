/*
 * Binds the twelve TextView fields of the bill of lading detail screen to their views in the
 * inflated layout, and clears them again. inject looks up each view by its id, then casts it to
 * TextView and stores it in the target field; reset sets the same twelve fields back to null. The
 * target's fields are package-private, so this class, in the same package, can assign them
 * directly.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

/**
 * View injector used by ButterKnife.
 */
public class MineBillOfLandingOrderDetailActivity$$ViewInjector<T extends MineBillOfLandingOrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the container that is searched; findRequiredView fails instead of returning null
   * when an id is missing, so a layout lacking any of these ids stops injection with the field
   * name in the message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.puid, "field 'puid'");
    // castView checks the found view against the field type and reports the field name if the cast
    // cannot be made.
    target.puid = (TextView) finder.castView(view, R.id.puid, "field 'puid'");
    view = finder.findRequiredView(source, R.id.cname, "field 'cname'");
    target.cname = (TextView) finder.castView(view, R.id.cname, "field 'cname'");
    view = finder.findRequiredView(source, R.id.puqty, "field 'puqty'");
    target.puqty = (TextView) finder.castView(view, R.id.puqty, "field 'puqty'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (TextView) finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.apptime, "field 'apptime'");
    target.apptime = (TextView) finder.castView(view, R.id.apptime, "field 'apptime'");
    view = finder.findRequiredView(source, R.id.putime, "field 'putime'");
    target.putime = (TextView) finder.castView(view, R.id.putime, "field 'putime'");
    view = finder.findRequiredView(source, R.id.storageid, "field 'storageid'");
    target.storageid = (TextView) finder.castView(view, R.id.storageid, "field 'storageid'");
    view = finder.findRequiredView(source, R.id.brandid, "field 'brandid'");
    target.brandid = (TextView) finder.castView(view, R.id.brandid, "field 'brandid'");
    view = finder.findRequiredView(source, R.id.specificationid, "field 'specificationid'");
    target.specificationid = (TextView) finder.castView(view, R.id.specificationid, "field 'specificationid'");
    view = finder.findRequiredView(source, R.id.provenanceid, "field 'provenanceid'");
    target.provenanceid = (TextView) finder.castView(view, R.id.provenanceid, "field 'provenanceid'");
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = (TextView) finder.castView(view, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.adress, "field 'adress'");
    target.adress = (TextView) finder.castView(view, R.id.adress, "field 'adress'");
  }

  /**
   * Drops every view reference so the target no longer holds on to the layout.
   */
  @Override public void reset(T target) {
    target.puid = null;
    target.cname = null;
    target.puqty = null;
    target.status = null;
    target.apptime = null;
    target.putime = null;
    target.storageid = null;
    target.brandid = null;
    target.specificationid = null;
    target.provenanceid = null;
    target.tel = null;
    target.adress = null;
  }
}
