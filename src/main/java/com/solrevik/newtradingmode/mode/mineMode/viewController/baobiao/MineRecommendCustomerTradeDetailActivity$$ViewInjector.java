/*
 * Binds the fifteen TextView fields of MineRecommendCustomerTradeDetailActivity to views in its
 * layout and clears them again. inject looks up each view by resource id in the source through the
 * ButterKnife finder, casts it to TextView and stores it on the target, and reset sets every one
 * of those fields back to null. The quoted field name passed with each lookup only names the field
 * in the error ButterKnife raises when a required view is missing or has the wrong type.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineRecommendCustomerTradeDetailActivity$$ViewInjector<T extends MineRecommendCustomerTradeDetailActivity> implements ButterKnife.Injector<T>{
	/**
	 * Every lookup here is required, so this must run after the target's layout is in place: a
	 * view id absent from the source makes findRequiredView throw instead of leaving the field
	 * null. The activity meets this by calling ButterKnife.inject after setContentView.
	 */
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// The layout id customer_acc is stored in a field spelled customer_accl, so renaming
		// either side means changing this line and the matching line in reset.
		target.customer_accl = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.customer_acc, "field 'customer_accl'"), R.id.customer_acc, "field 'customer_accl'");
		target.trade_order_id = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.trade_order_id, "field 'trade_order_id'"), R.id.trade_order_id, "field 'trade_order_id'");
		target.weituo_order_id = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.weituo_order_id, "field 'weituo_order_id'"), R.id.weituo_order_id, "field 'weituo_order_id'");
		target.weituo_order_direction = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.weituo_order_direction, "field 'weituo_order_direction'"), R.id.weituo_order_direction, "field 'weituo_order_direction'");
		target.oprate_type = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.oprate_type, "field 'oprate_type'"), R.id.oprate_type, "field 'oprate_type'");
		target.trade_type = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.trade_type, "field 'trade_type'"), R.id.trade_type, "field 'trade_type'");
		
		target.commodity_name = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.commodity_name, "field 'commodity_name'"), R.id.commodity_name, "field 'commodity_name'");
		target.specificationid = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.specificationid, "field 'specificationid'"), R.id.specificationid, "field 'specificationid'");
		target.brandid = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.brandid, "field 'brandid'"), R.id.brandid, "field 'brandid'");
		target.provenanceid = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.provenanceid, "field 'provenanceid'"), R.id.provenanceid, "field 'provenanceid'");
		target.storageid = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.storageid, "field 'storageid'"), R.id.storageid, "field 'storageid'");
		target.trade_price = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.trade_price, "field 'trade_price'"), R.id.trade_price, "field 'trade_price'");
		
		target.trade_num = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.trade_num, "field 'trade_num'"), R.id.trade_num, "field 'trade_num'");
		target.trade_total_fee = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.trade_total_fee, "field 'trade_total_fee'"), R.id.trade_total_fee, "field 'trade_total_fee'");
		target.fund_fee = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.fund_fee, "field 'fund_fee'"), R.id.fund_fee, "field 'fund_fee'");
	}
	/**
	 * Only the target's references are cleared and the views themselves are left untouched, so a
	 * later inject rebinds the same fields.
	 */
	public void reset(T target) {
		target.customer_accl = null;
		target.trade_order_id = null;
		target.weituo_order_id = null;
		target.weituo_order_direction = null;
		target.oprate_type = null;
		target.trade_type = null;
		target.commodity_name = null;
		target.specificationid = null;
		target.brandid = null;
		target.provenanceid = null;
		target.storageid = null;
		target.trade_price = null;
		target.trade_num = null;
		target.trade_total_fee = null;
		target.fund_fee = null;
	}
}
