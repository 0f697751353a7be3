/*
 * Binds the eleven view fields of a ListingFilterFragment to the views with matching ids in the
 * inflated layout, and clears them again. The fields are package-private so this class, in the
 * same package, can assign them directly.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.viewController;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.view.ClearEditText;
import com.solrevik.newtradingmode.common.view.SegmentedGroup;

public class ListingFilterFragment$$ViewInjector<T extends ListingFilterFragment> implements ButterKnife.Injector<T> {
  /**
   * Each field is looked up by id with findRequiredView, which fails with the quoted field
   * description when the id is absent. castView then casts the view to the field's declared type,
   * such as Spinner, ClearEditText or SegmentedGroup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_person_type, "field 'list_person_type'");
    target.list_person_type = finder.castView(view, R.id.list_person_type, "field 'list_person_type'");
    view = finder.findRequiredView(source, R.id.list_person, "field 'list_person'");
    target.list_person = finder.castView(view, R.id.list_person, "field 'list_person'");
    view = finder.findRequiredView(source, R.id.list_commodity_name, "field 'list_commodity_name'");
    target.list_commodity_name = finder.castView(view, R.id.list_commodity_name, "field 'list_commodity_name'");
    view = finder.findRequiredView(source, R.id.list_specification, "field 'list_specification'");
    target.list_specification = finder.castView(view, R.id.list_specification, "field 'list_specification'");
    view = finder.findRequiredView(source, R.id.list_brand, "field 'list_brand'");
    target.list_brand = finder.castView(view, R.id.list_brand, "field 'list_brand'");
    view = finder.findRequiredView(source, R.id.list_provenance, "field 'list_provenance'");
    target.list_provenance = finder.castView(view, R.id.list_provenance, "field 'list_provenance'");
    view = finder.findRequiredView(source, R.id.list_storage, "field 'list_storage'");
    target.list_storage = finder.castView(view, R.id.list_storage, "field 'list_storage'");
    view = finder.findRequiredView(source, R.id.segmentGroupDirection, "field 'mSegmentedGroupDirection'");
    target.mSegmentedGroupDirection = finder.castView(view, R.id.segmentGroupDirection, "field 'mSegmentedGroupDirection'");
    view = finder.findRequiredView(source, R.id.segmentDirectionButton2, "field 'mRadioButtonDirection2'");
    target.mRadioButtonDirection2 = finder.castView(view, R.id.segmentDirectionButton2, "field 'mRadioButtonDirection2'");
    view = finder.findRequiredView(source, R.id.segmentDirectionButton3, "field 'mRadioButtonDirection3'");
    target.mRadioButtonDirection3 = finder.castView(view, R.id.segmentDirectionButton3, "field 'mRadioButtonDirection3'");
    view = finder.findRequiredView(source, R.id.btn, "field 'searchbtn'");
    target.searchbtn = finder.castView(view, R.id.btn, "field 'searchbtn'");
  }

  /**
   * Sets every bound field back to null so the fragment no longer holds the views.
   */
  @Override public void reset(T target) {
    target.list_person_type = null;
    target.list_person = null;
    target.list_commodity_name = null;
    target.list_specification = null;
    target.list_brand = null;
    target.list_provenance = null;
    target.list_storage = null;
    target.mSegmentedGroupDirection = null;
    target.mRadioButtonDirection2 = null;
    target.mRadioButtonDirection3 = null;
    target.searchbtn = null;
  }
}
