/*
 * Turns a layout resource id plus an inflated root view into the matching data-binding object, and
 * turns a root-view tag string back into its layout resource id. getDataBinder first maps the
 * resource id through INTERNAL_LAYOUT_ID_LOOKUP to a small index from 1 to 14. It then requires
 * the view's tag to equal that layout's exact tag string before constructing the binding.
 * getLayoutId runs the reverse direction through the lazily built InnerLayoutIdLookup table. Both
 * tables and the switch must list the same fourteen layouts, or a layout can be tagged but not
 * bound, or bound but not resolved from its tag.
 */
package com.dalsavik.driver;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalsavik.driver.databinding.DialogCountryPickerBindingImpl;
import com.dalsavik.driver.databinding.FragmentHistoricBindingImpl;
import com.dalsavik.driver.databinding.FragmentParkAndRideBindingImpl;
import com.dalsavik.driver.databinding.FragmentParkingSearchBindingImpl;
import com.dalsavik.driver.databinding.FragmentSanctionDetailBindingImpl;
import com.dalsavik.driver.databinding.FragmentSigninBindingImpl;
import com.dalsavik.driver.databinding.ItemCountryPickerBindingImpl;
import com.dalsavik.driver.databinding.ItemEmissionBindingImpl;
import com.dalsavik.driver.databinding.ItemHistoricReportBindingImpl;
import com.dalsavik.driver.databinding.ItemListHistoricBindingImpl;
import com.dalsavik.driver.databinding.ItemListSanctionBindingImpl;
import com.dalsavik.driver.databinding.ItemReportBindingImpl;
import com.dalsavik.driver.databinding.ScreenHistorySanctionDetailBindingImpl;
import com.dalsavik.driver.databinding.ViewProgressWhiteBindingImpl;
import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get answers 0 for a missing key, so 0 has to mean a
   * layout this mapper does not handle. Each value must be distinct because getDataBinder switches
   * on it.
   */
  private static final int LAYOUT_DIALOGCOUNTRYPICKER = 1;
  private static final int LAYOUT_FRAGMENTHISTORIC = 2;
  private static final int LAYOUT_FRAGMENTPARKANDRIDE = 3;
  private static final int LAYOUT_FRAGMENTPARKINGSEARCH = 4;
  private static final int LAYOUT_FRAGMENTSANCTIONDETAIL = 5;
  private static final int LAYOUT_ITEMCOUNTRYPICKER = 6;
  private static final int LAYOUT_ITEMEMISSION = 7;
  private static final int LAYOUT_ITEMHISTORICREPORT = 8;
  private static final int LAYOUT_ITEMLISTHISTORIC = 9;
  private static final int LAYOUT_ITEMLISTSANCTION = 10;
  private static final int LAYOUT_ITEMREPORT = 11;
  private static final int LAYOUT_SCREENHISTORYSANCTIONDETAIL = 12;
  private static final int LAYOUT_VIEWPROGRESSWHITE = 13;
  private static final int LAYOUT_FRAGMENTSIGNIN = 14;

  /**
   * Keyed by R.layout id and valued by the local indices above; the initial capacity 14 equals the
   * number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_country_picker, LAYOUT_DIALOGCOUNTRYPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_historic, LAYOUT_FRAGMENTHISTORIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_park_and_ride, LAYOUT_FRAGMENTPARKANDRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_parking_search, LAYOUT_FRAGMENTPARKINGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sanction_detail, LAYOUT_FRAGMENTSANCTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country_picker, LAYOUT_ITEMCOUNTRYPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emission, LAYOUT_ITEMEMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_historic_report, LAYOUT_ITEMHISTORICREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_historic, LAYOUT_ITEMLISTHISTORIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_sanction, LAYOUT_ITEMLISTSANCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report, LAYOUT_ITEMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_history_sanction_detail, LAYOUT_SCREENHISTORYSANCTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_progress_white, LAYOUT_VIEWPROGRESSWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signin, LAYOUT_FRAGMENTSIGNIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_main is not in the table, so get returns 0, the branch is
    // skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag must name the exact layout the view came from. A null tag fails loudly instead of
      // yielding null, so callers can tell an untagged view from an unhandled layout.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Any other tag value for a known layout,
      // including a non-String object, ends in IllegalArgumentException with the received tag in
      // the message.
      switch (localizedLayoutId) {
        case LAYOUT_DIALOGCOUNTRYPICKER: {
          // Calling equals on the literal means a tag of another type compares false rather than
          // throwing.
          if ("layout/dialog_country_picker_0".equals(tag)) {
            return new DialogCountryPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_country_picker is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTHISTORIC: {
          if ("layout/fragment_historic_0".equals(tag)) {
            return new FragmentHistoricBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_historic is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPARKANDRIDE: {
          if ("layout/fragment_park_and_ride_0".equals(tag)) {
            return new FragmentParkAndRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_park_and_ride is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPARKINGSEARCH: {
          if ("layout/fragment_parking_search_0".equals(tag)) {
            return new FragmentParkingSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_parking_search is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSANCTIONDETAIL: {
          if ("layout/fragment_sanction_detail_0".equals(tag)) {
            return new FragmentSanctionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sanction_detail is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCOUNTRYPICKER: {
          if ("layout/item_country_picker_0".equals(tag)) {
            return new ItemCountryPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country_picker is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMEMISSION: {
          if ("layout/item_emission_0".equals(tag)) {
            return new ItemEmissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_emission is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMHISTORICREPORT: {
          if ("layout/item_historic_report_0".equals(tag)) {
            return new ItemHistoricReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_historic_report is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLISTHISTORIC: {
          if ("layout/item_list_historic_0".equals(tag)) {
            return new ItemListHistoricBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_historic is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLISTSANCTION: {
          if ("layout/item_list_sanction_0".equals(tag)) {
            return new ItemListSanctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_sanction is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMREPORT: {
          if ("layout/item_report_0".equals(tag)) {
            return new ItemReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report is invalid. Received: " + tag);
        }
        case LAYOUT_SCREENHISTORYSANCTIONDETAIL: {
          if ("layout/screen_history_sanction_detail_0".equals(tag)) {
            return new ScreenHistorySanctionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_history_sanction_detail is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWPROGRESSWHITE: {
          if ("layout/view_progress_white_0".equals(tag)) {
            return new ViewProgressWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_progress_white is invalid. Received: " + tag);
        }
        // Adding a layout needs a new index constant, entries in both lookup tables and a case
        // here; missing any one leaves the two directions out of step.
        case LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_signin_0".equals(tag)) {
            return new FragmentSigninBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signin is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; every handled layout either
    // returns a binding or throws above.
    return null;
  }

  /**
   * Always null: none of these layouts is bound from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same answer as an unknown tag, so callers need to test only for 0.
    if (tag == null) {
      return 0;
    }
    // For instance "layout/item_report_0" yields R.layout.item_report; any string not put into
    // sKeys yields null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, which would otherwise throw NullPointerException for
    // unknown tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id, so this mapper supplies no binding variable names.
    return null;
  }

  /**
   * Holding the map in a nested class defers building it until sKeys is first read, which happens
   * on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Keys must match the strings compared in getDataBinder character for character, including
      // the _0 suffix.
      sKeys.put("layout/dialog_country_picker_0", R.layout.dialog_country_picker);
      sKeys.put("layout/fragment_historic_0", R.layout.fragment_historic);
      sKeys.put("layout/fragment_park_and_ride_0", R.layout.fragment_park_and_ride);
      sKeys.put("layout/fragment_parking_search_0", R.layout.fragment_parking_search);
      sKeys.put("layout/fragment_sanction_detail_0", R.layout.fragment_sanction_detail);
      sKeys.put("layout/item_country_picker_0", R.layout.item_country_picker);
      sKeys.put("layout/item_emission_0", R.layout.item_emission);
      sKeys.put("layout/item_historic_report_0", R.layout.item_historic_report);
      sKeys.put("layout/item_list_historic_0", R.layout.item_list_historic);
      sKeys.put("layout/item_list_sanction_0", R.layout.item_list_sanction);
      sKeys.put("layout/item_report_0", R.layout.item_report);
      sKeys.put("layout/screen_history_sanction_detail_0", R.layout.screen_history_sanction_detail);
      sKeys.put("layout/view_progress_white_0", R.layout.view_progress_white);
      sKeys.put("layout/fragment_signin_0", R.layout.fragment_signin);
    }
  }
}
