/*
 * Binds the eleven TextViews of MineRationAgainOrderDetailActivity in inject and nulls the same
 * eleven fields in reset, so the two methods must stay in step.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineRationAgainOrderDetailActivity$$ViewInjector<T extends MineRationAgainOrderDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field is found by id in source. findRequiredView throws if the view is missing, and
     * castView throws if the view is not a TextView; the quoted field description goes into those
     * error messages. A missing view stops injection at that field.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.serialnumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.serialnumber, "field 'serialnumber'"), R.id.serialnumber, "field 'serialnumber'");
        target.ctname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ctname, "field 'ctname'"), R.id.ctname, "field 'ctname'");
        target.dealername = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dealername, "field 'dealername'"), R.id.dealername, "field 'dealername'");
        target.rationqty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rationqty, "field 'rationqty'"), R.id.rationqty, "field 'rationqty'");
        target.rationprice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rationprice, "field 'rationprice'"), R.id.rationprice, "field 'rationprice'");
        target.appdate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.appdate, "field 'appdate'"), R.id.appdate, "field 'appdate'");
        target.statu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.statu, "field 'statu'"), R.id.statu, "field 'statu'");
        target.storageid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.storageid, "field 'storageid'"), R.id.storageid, "field 'storageid'");
        target.brandid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.brandid, "field 'brandid'"), R.id.brandid, "field 'brandid'");
        target.specificationid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.specificationid, "field 'specificationid'"), R.id.specificationid, "field 'specificationid'");
        // This is the last binding. The activity's initViews writes to all eleven fields, so each
        // one must be bound before it runs.
        target.provenanceid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.provenanceid, "field 'provenanceid'"), R.id.provenanceid, "field 'provenanceid'");
    }

    /**
     * Clears every bound field so the activity drops its view references. It performs no lookups,
     * so it also completes after a partial inject.
     */
    @Override
    public void reset(T target){
        target.serialnumber = null;
        target.ctname = null;
        target.dealername = null;
        target.rationqty = null;
        target.rationprice = null;
        target.appdate = null;
        target.statu = null;
        target.storageid = null;
        target.brandid = null;
        target.specificationid = null;
        target.provenanceid = null;
    }
}
