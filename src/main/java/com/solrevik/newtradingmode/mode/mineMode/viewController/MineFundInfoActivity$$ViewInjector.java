/*
 * Binds the seventeen TextView fields of MineFundInfoActivity to views found by resource id, and
 * clears them again. inject asks the ButterKnife Finder for each required view and casts it to
 * TextView before storing it on the target. reset nulls the same fields, so a field added to one
 * method must also be added to the other and to the activity's @InjectView declarations.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

/**
 * The type bound lets this injector serve MineFundInfoActivity or any subclass of it, since only
 * the declared fields are touched.
 */
public class MineFundInfoActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.MineFundInfoActivity> implements ButterKnife.Injector<T> {
    /**
     * Each id is looked up in source, which the Finder searches for the target. If an id is absent
     * from the inflated layout, or its view is not a TextView, ButterKnife fails with an error
     * naming the quoted field description. The layout must therefore contain all seventeen ids
     * before this runs.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The cast result, not the local, is what ends up on
        // the target.
        View view;
        view = finder.findRequiredView(source, R.id.tv_rujingzongji, "field 'tv_rujingzongji'");
        target.tv_rujingzongji = (TextView) finder.castView(view, R.id.tv_rujingzongji, "field 'tv_rujingzongji'");
        view = finder.findRequiredView(source, R.id.tv_qichuzichan, "field 'tv_qichuzichan'");
        target.tv_qichuzichan = (TextView) finder.castView(view, R.id.tv_qichuzichan, "field 'tv_qichuzichan'");
        view = finder.findRequiredView(source, R.id.tv_chujinzongji, "field 'tv_chujinzongji'");
        target.tv_chujinzongji = (TextView) finder.castView(view, R.id.tv_chujinzongji, "field 'tv_chujinzongji'");
        view = finder.findRequiredView(source, R.id.tv_yue, "field 'tv_yue'");
        target.tv_yue = (TextView) finder.castView(view, R.id.tv_yue, "field 'tv_yue'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_frozen_fee, "field 'tv_frozen_fee'");
        target.tv_frozen_fee = (TextView) finder.castView(view, R.id.tv_frozen_fee, "field 'tv_frozen_fee'");
        view = finder.findRequiredView(source, R.id.tv_shouxu_fee, "field 'tv_shouxu_fee'");
        target.tv_shouxu_fee = (TextView) finder.castView(view, R.id.tv_shouxu_fee, "field 'tv_shouxu_fee'");
        view = finder.findRequiredView(source, R.id.service_fee, "field 'service_fee'");
        target.service_fee = (TextView) finder.castView(view, R.id.service_fee, "field 'service_fee'");
        view = finder.findRequiredView(source, R.id.listing_frozen_fee, "field 'listing_frozen_fee'");
        target.listing_frozen_fee = (TextView) finder.castView(view, R.id.listing_frozen_fee, "field 'listing_frozen_fee'");
        view = finder.findRequiredView(source, R.id.storage_fee, "field 'storage_fee'");
        target.storage_fee = (TextView) finder.castView(view, R.id.storage_fee, "field 'storage_fee'");
        view = finder.findRequiredView(source, R.id.locked_use_fund, "field 'locked_use_fund'");
        target.locked_use_fund = (TextView) finder.castView(view, R.id.locked_use_fund, "field 'locked_use_fund'");
        view = finder.findRequiredView(source, R.id.locked_out, "field 'locked_out'");
        target.locked_out = (TextView) finder.castView(view, R.id.locked_out, "field 'locked_out'");
        view = finder.findRequiredView(source, R.id.credit_money, "field 'credit_money'");
        target.credit_money = (TextView) finder.castView(view, R.id.credit_money, "field 'credit_money'");
        view = finder.findRequiredView(source, R.id.floate_price, "field 'floate_price'");
        target.floate_price = (TextView) finder.castView(view, R.id.floate_price, "field 'floate_price'");
        view = finder.findRequiredView(source, R.id.tv_canuse_money, "field 'tv_canuse_money'");
        target.tv_canuse_money = (TextView) finder.castView(view, R.id.tv_canuse_money, "field 'tv_canuse_money'");
        view = finder.findRequiredView(source, R.id.tv_canout_money, "field 'tv_canout_money'");
        target.tv_canout_money = (TextView) finder.castView(view, R.id.tv_canout_money, "field 'tv_canout_money'");
        view = finder.findRequiredView(source, R.id.first_com_fee, "field 'first_com_fee'");
        // Last binding. The assignments are independent of each other, so their order carries no
        // meaning.
        target.first_com_fee = (TextView) finder.castView(view, R.id.first_com_fee, "field 'first_com_fee'");
    }

    /**
     * Clears every bound field so the target no longer holds view references. No ids are looked up
     * here, and the views themselves are left untouched.
     */
    @Override public void reset(T target) {
        target.tv_rujingzongji = null;
        target.tv_qichuzichan = null;
        target.tv_chujinzongji = null;
        target.tv_yue = null;
        target.tv_name = null;
        target.tv_frozen_fee = null;
        target.tv_shouxu_fee = null;
        target.service_fee = null;
        target.listing_frozen_fee = null;
        target.storage_fee = null;
        target.locked_use_fund = null;
        target.locked_out = null;
        target.credit_money = null;
        target.floate_price = null;
        target.tv_canuse_money = null;
        target.tv_canout_money = null;
        target.first_com_fee = null;
    }
}
