/*
 * Connects each field of the ration order detail screen to the view with the matching id. Text
 * fields are cast to TextView, the two action buttons to Button, and the two layout containers are
 * kept as plain View. reset then sets every one of those fields back to null. Each lookup is
 * required, so inject must run after the detail layout is set, and every id listed here must exist
 * in that layout or binding fails at once.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

public class MineRationOrderDetailActivity$$ViewInjector<T extends com.solrevik.newtradingmode.mode.mineMode.viewController.MineRationOrderDetailActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// Every binding repeats one pattern: find the required view by id, then cast it through
		// castView. The id and the description string must name the same field so that a failure
		// message points at the right one.
		target.rationno = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rationno,
				"field 'rationno'"), R.id.rationno, "field 'rationno'");
		// castView checks the found view against the field's type, and a mismatch fails with the
		// same field description.
		target.dname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dname,
				"field 'dname'"), R.id.dname, "field 'dname'");
		target.cname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cname,
				"field 'cname'"), R.id.cname, "field 'cname'");
		target.list_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_price,
				"field 'list_price'"), R.id.list_price, "field 'list_price'");
		target.stdate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.stdate,
				"field 'stdate'"), R.id.stdate, "field 'stdate'");
		target.eddate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.eddate,
				"field 'eddate'"), R.id.eddate, "field 'eddate'");
		// qty, realqty and amount are bound like the other text fields; the activity formats
		// numbers before setting their text.
		target.qty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.qty, "field 'qty'"),
				R.id.qty, "field 'qty'");
		target.realqty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.realqty,
				"field 'realqty'"), R.id.realqty, "field 'realqty'");
		target.amount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amount,
				"field 'amount'"), R.id.amount, "field 'amount'");
		// This status field is a TextView and has nothing to do with the list screen's status
		// filter string.
		target.status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.status,
				"field 'status'"), R.id.status, "field 'status'");
		target.confirmstatus = (TextView) finder.castView((View) finder.findRequiredView(source,
				R.id.confirmstatus, "field 'confirmstatus'"), R.id.confirmstatus, "field 'confirmstatus'");
		target.pconfirmstatus = (TextView) finder.castView((View) finder.findRequiredView(source,
				R.id.pconfirmstatus, "field 'pconfirmstatus'"), R.id.pconfirmstatus, "field 'pconfirmstatus'");
		target.storageid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.storageid,
				"field 'storageid'"), R.id.storageid, "field 'storageid'");
		target.brandid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.brandid,
				"field 'brandid'"), R.id.brandid, "field 'brandid'");
		target.specificationid = (TextView) finder.castView((View) finder.findRequiredView(source,
				R.id.specificationid, "field 'specificationid'"), R.id.specificationid, "field 'specificationid'");
		target.provenanceid = (TextView) finder.castView((View) finder.findRequiredView(source,
				R.id.provenanceid, "field 'provenanceid'"), R.id.provenanceid, "field 'provenanceid'");
		target.rate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rate, "field 'rate'"),
				R.id.rate, "field 'rate'");
		// button_lay and time_lay only have their visibility changed by the activity, so no cast
		// is needed.
		target.button_lay = (View) finder.findRequiredView(source, R.id.button_lay, "field 'button_lay'");
		target.time_lay = (View) finder.findRequiredView(source, R.id.time_lay, "field 'time_lay'");
		// agree and no_agree are cast to Button, and the activity attaches a click listener to
		// each one.
		target.agree = (Button) finder.castView((View) finder.findRequiredView(source, R.id.agree, "field 'agree'"),
				R.id.agree, "field 'agree'");
		target.no_agree = (Button) finder.castView((View) finder.findRequiredView(source, R.id.no_agree,
				"field 'no_agree'"), R.id.no_agree, "field 'no_agree'");
	}

	@Override
	public void reset(T target) {
		// Clears every reference inject assigned, so the activity holds no views after reset. Any
		// field added to inject must also be cleared here.
		target.rationno = null;
		target.dname = null;
		target.cname = null;
		target.list_price = null;
		target.stdate = null;
		target.eddate = null;
		target.qty = null;
		target.realqty = null;
		target.amount = null;
		target.status = null;
		target.confirmstatus = null;
		target.pconfirmstatus = null;
		target.storageid = null;
		target.brandid = null;
		target.specificationid = null;
		target.provenanceid = null;
		target.rate = null;
		target.button_lay = null;
		target.time_lay = null;
		target.agree = null;
		target.no_agree = null;
	}
}
