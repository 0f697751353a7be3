/*
 * Generated ButterKnife injector for the storage-order detail screen. It binds each of its eight
 * TextView fields to the view with the same id and clears them on reset.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;

/**
 * Automatically generated class for injecting views in android activities,
 * fragments and dialogs.
 */
public class MineStorageOrderDetailActivity$$ViewInjector<T extends MineStorageOrderDetailActivity>
		implements ButterKnife.Injector<T> {

	/**
	 * findRequiredView fails when a view is missing from the layout, and the "field ..." text
	 * names the field in that error. castView then casts the found view to the field's type.
	 */
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.deliseted_id = finder.castView(finder.findRequiredView(source,
				R.id.deliseted_id, "field 'deliseted_id'"), R.id.deliseted_id,
				"field 'deliseted_id'");
		target.list_list_name = finder.castView(finder.findRequiredView(source,
				R.id.list_list_name, "field 'list_list_name'"),
				R.id.list_list_name, "field 'list_list_name'");
		target.list_list_specification = finder.castView(finder
				.findRequiredView(source, R.id.list_list_specification,
						"field 'list_list_specification'"),
				R.id.list_list_specification, "field 'list_list_specification'");
		target.list_list_brand = finder.castView(finder.findRequiredView(source,
				R.id.list_list_brand, "field 'list_list_brand'"),
				R.id.list_list_brand, "field 'list_list_brand'");
		target.list_list_provence = finder.castView(finder.findRequiredView(
				source, R.id.list_list_provence, "field 'list_list_provence'"),
				R.id.list_list_provence, "field 'list_list_provence'");
		target.list_trade_storage = finder.castView(finder.findRequiredView(
				source, R.id.list_trade_storage, "field 'list_trade_storage'"),
				R.id.list_trade_storage, "field 'list_trade_storage'");
		target.qty = finder.castView(finder.findRequiredView(source, R.id.qty,
				"field 'qty'"), R.id.qty, "field 'qty'");
		target.sttype = finder.castView(finder.findRequiredView(source,
				R.id.sttype, "field 'sttype'"), R.id.sttype, "field 'sttype'");
	}

	/**
	 * All eight references are set to null, so the target holds no views after a reset.
	 */
	@Override
	public void reset(T target) {
		target.deliseted_id = null;
		target.list_list_name = null;
		target.list_list_specification = null;
		target.list_list_brand = null;
		target.list_list_provence = null;
		target.list_trade_storage = null;
		target.qty = null;
		target.sttype = null;
	}
}
