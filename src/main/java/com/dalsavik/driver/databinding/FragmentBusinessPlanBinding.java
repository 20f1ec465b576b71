/*
 * Collects the 36 views of the fragment_business_plan layout into one typed holder whose fields
 * are final and set once. Callers get an instance through either inflate overload, which inflates
 * the layout and passes its root to bind, or by calling bind on a root they already have. bind
 * checks each required view in a fixed order and throws on the first one it cannot find, so a
 * partly filled holder is never built. The root is a ConstraintLayout, which getRoot returns and
 * fragmentBusinessPlanRoot also refers to, while the nested constraintLayout is a separate view
 * found by id. The other fields are the close and action buttons, the monthly and yearly check
 * images and price rows, the feature rows with their texts, and assorted labels.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalsavik.driver.R;

public final class FragmentBusinessPlanBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout of the layout, returned by getRoot; fragmentBusinessPlanRoot is the
   * same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnGoToBusiness;

  @NonNull
  public final LinearLayout checkListContainer;

  @NonNull
  public final ImageView chkMonthly;

  @NonNull
  public final ImageView chkYearly;

  /**
   * Found by its own id during bind, unlike fragmentBusinessPlanRoot, so it is a separate view
   * that can be missing and cause bind to fail.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Set by casting the root in bind, with no id lookup, so it always equals rootView and cannot
   * trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout fragmentBusinessPlanRoot;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ShapeableImageView imgPlanLogo;

  /**
   * Seven numbered feature rows plus a Last row, each with its own id; every one must be present,
   * and each txtFeature field below is looked up separately from its row.
   */
  @NonNull
  public final LinearLayout layoutFeatureBusiness1;

  @NonNull
  public final LinearLayout layoutFeatureBusiness2;

  @NonNull
  public final LinearLayout layoutFeatureBusiness3;

  @NonNull
  public final LinearLayout layoutFeatureBusiness4;

  @NonNull
  public final LinearLayout layoutFeatureBusiness5;

  @NonNull
  public final LinearLayout layoutFeatureBusiness6;

  @NonNull
  public final LinearLayout layoutFeatureBusiness7;

  @NonNull
  public final LinearLayout layoutFeatureBusinessLast;

  @NonNull
  public final LinearLayout layoutPriceMonthly;

  @NonNull
  public final LinearLayout layoutPriceYearly;

  @NonNull
  public final TextView txtCityWarning;

  @NonNull
  public final TextView txtFeature1;

  @NonNull
  public final TextView txtFeature2;

  @NonNull
  public final TextView txtFeature3;

  @NonNull
  public final TextView txtFeature4;

  @NonNull
  public final TextView txtFeature5;

  @NonNull
  public final TextView txtFeature6;

  @NonNull
  public final TextView txtFeature7;

  @NonNull
  public final TextView txtFeatureLast;

  @NonNull
  public final TextView txtPlanName;

  @NonNull
  public final TextView txtPlanPkn;

  @NonNull
  public final TextView txtPriceBusinessMonthly;

  /**
   * Its layout id is txt_savings, unlike the camel-case ids around it, so a search of the layout
   * for this view must use the underscored name.
   */
  @NonNull
  public final TextView txtPriceBusinessYearly;

  @NonNull
  public final TextView txtPriceOfferBusinessMonthly;

  @NonNull
  public final TextView txtSavings;

  @NonNull
  public final TextView txtSubscriptionCancel;

  /**
   * Private; bind calls it only after every view in the argument list has been found non-null, and
   * the long argument order must match the field assignments one for one.
   */
  private FragmentBusinessPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull MaterialButton btnGoToBusiness,
      @NonNull LinearLayout checkListContainer, @NonNull ImageView chkMonthly,
      @NonNull ImageView chkYearly, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout fragmentBusinessPlanRoot, @NonNull LinearLayout headerContainer,
      @NonNull ShapeableImageView imgPlanLogo, @NonNull LinearLayout layoutFeatureBusiness1,
      @NonNull LinearLayout layoutFeatureBusiness2, @NonNull LinearLayout layoutFeatureBusiness3,
      @NonNull LinearLayout layoutFeatureBusiness4, @NonNull LinearLayout layoutFeatureBusiness5,
      @NonNull LinearLayout layoutFeatureBusiness6, @NonNull LinearLayout layoutFeatureBusiness7,
      @NonNull LinearLayout layoutFeatureBusinessLast, @NonNull LinearLayout layoutPriceMonthly,
      @NonNull LinearLayout layoutPriceYearly, @NonNull TextView txtCityWarning,
      @NonNull TextView txtFeature1, @NonNull TextView txtFeature2, @NonNull TextView txtFeature3,
      @NonNull TextView txtFeature4, @NonNull TextView txtFeature5, @NonNull TextView txtFeature6,
      @NonNull TextView txtFeature7, @NonNull TextView txtFeatureLast, @NonNull TextView txtPlanName,
      @NonNull TextView txtPlanPkn, @NonNull TextView txtPriceBusinessMonthly,
      @NonNull TextView txtPriceBusinessYearly, @NonNull TextView txtPriceOfferBusinessMonthly,
      @NonNull TextView txtSavings, @NonNull TextView txtSubscriptionCancel) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGoToBusiness = btnGoToBusiness;
    this.checkListContainer = checkListContainer;
    this.chkMonthly = chkMonthly;
    this.chkYearly = chkYearly;
    this.constraintLayout = constraintLayout;
    this.fragmentBusinessPlanRoot = fragmentBusinessPlanRoot;
    this.headerContainer = headerContainer;
    this.imgPlanLogo = imgPlanLogo;
    this.layoutFeatureBusiness1 = layoutFeatureBusiness1;
    this.layoutFeatureBusiness2 = layoutFeatureBusiness2;
    this.layoutFeatureBusiness3 = layoutFeatureBusiness3;
    this.layoutFeatureBusiness4 = layoutFeatureBusiness4;
    this.layoutFeatureBusiness5 = layoutFeatureBusiness5;
    this.layoutFeatureBusiness6 = layoutFeatureBusiness6;
    this.layoutFeatureBusiness7 = layoutFeatureBusiness7;
    this.layoutFeatureBusinessLast = layoutFeatureBusinessLast;
    this.layoutPriceMonthly = layoutPriceMonthly;
    this.layoutPriceYearly = layoutPriceYearly;
    this.txtCityWarning = txtCityWarning;
    this.txtFeature1 = txtFeature1;
    this.txtFeature2 = txtFeature2;
    this.txtFeature3 = txtFeature3;
    this.txtFeature4 = txtFeature4;
    this.txtFeature5 = txtFeature5;
    this.txtFeature6 = txtFeature6;
    this.txtFeature7 = txtFeature7;
    this.txtFeatureLast = txtFeatureLast;
    this.txtPlanName = txtPlanName;
    this.txtPlanPkn = txtPlanPkn;
    this.txtPriceBusinessMonthly = txtPriceBusinessMonthly;
    this.txtPriceBusinessYearly = txtPriceBusinessYearly;
    this.txtPriceOfferBusinessMonthly = txtPriceOfferBusinessMonthly;
    this.txtSavings = txtSavings;
    this.txtSubscriptionCancel = txtSubscriptionCancel;
  }

  /**
   * Returns the root given at construction; calling it repeatedly does no lookup or inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and stays unattached
   * until the caller adds it.
   */
  @NonNull
  public static FragmentBusinessPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the inflated root rather than the parent; the
    // parent, if any, still supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_business_plan, parent, false);
    // Precondition: attachToParent may be true only with a non-null parent, since addView is
    // called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessPlanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the view that was not found; no later lookup runs after a break.
    missingId: {
      // The lookup order fixes which id is reported when several are missing: btnClose is checked
      // first, so a layout lacking both btnClose and txtSavings reports only btnClose.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGoToBusiness;
      MaterialButton btnGoToBusiness = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToBusiness == null) {
        break missingId;
      }

      id = R.id.checkListContainer;
      LinearLayout checkListContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkListContainer == null) {
        break missingId;
      }

      id = R.id.chkMonthly;
      ImageView chkMonthly = ViewBindings.findChildViewById(rootView, id);
      if (chkMonthly == null) {
        break missingId;
      }

      id = R.id.chkYearly;
      ImageView chkYearly = ViewBindings.findChildViewById(rootView, id);
      if (chkYearly == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException instead of the missing-view error.
      ConstraintLayout fragmentBusinessPlanRoot = (ConstraintLayout) rootView;

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.imgPlanLogo;
      ShapeableImageView imgPlanLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgPlanLogo == null) {
        break missingId;
      }

      id = R.id.layoutFeatureBusiness1;
      LinearLayout layoutFeatureBusiness1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureBusiness1 == null) {
        break missingId;
      }

      id = R.id.layoutFeatureBusiness2;
      LinearLayout layoutFeatureBusiness2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureBusiness2 == null) {
        break missingId;
      }

      id = R.id.layoutFeatureBusiness3;
      LinearLayout layoutFeatureBusiness3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureBusiness3 == null) {
        break missingId;
      }

      id = R.id.layoutFeatureBusiness4;
      LinearLayout layoutFeatureBusiness4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureBusiness4 == null) {
        break missingId;
      }

      id = R.id.layoutFeatureBusiness5;
      LinearLayout layoutFeatureBusiness5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureBusiness5 == null) {
        break missingId;
      }

      id = R.id.layoutFeatureBusiness6;
      LinearLayout layoutFeatureBusiness6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureBusiness6 == null) {
        break missingId;
      }

      id = R.id.layoutFeatureBusiness7;
      LinearLayout layoutFeatureBusiness7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureBusiness7 == null) {
        break missingId;
      }

      id = R.id.layoutFeatureBusinessLast;
      LinearLayout layoutFeatureBusinessLast = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureBusinessLast == null) {
        break missingId;
      }

      // Monthly and yearly price rows, along with chkMonthly and chkYearly above, are all
      // required; neither option may be left out of the layout.
      id = R.id.layoutPriceMonthly;
      LinearLayout layoutPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceMonthly == null) {
        break missingId;
      }

      id = R.id.layoutPriceYearly;
      LinearLayout layoutPriceYearly = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceYearly == null) {
        break missingId;
      }

      id = R.id.txtCityWarning;
      TextView txtCityWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtCityWarning == null) {
        break missingId;
      }

      id = R.id.txtFeature1;
      TextView txtFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature1 == null) {
        break missingId;
      }

      id = R.id.txtFeature2;
      TextView txtFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature2 == null) {
        break missingId;
      }

      id = R.id.txtFeature3;
      TextView txtFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature3 == null) {
        break missingId;
      }

      id = R.id.txtFeature4;
      TextView txtFeature4 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature4 == null) {
        break missingId;
      }

      id = R.id.txtFeature5;
      TextView txtFeature5 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature5 == null) {
        break missingId;
      }

      id = R.id.txtFeature6;
      TextView txtFeature6 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature6 == null) {
        break missingId;
      }

      id = R.id.txtFeature7;
      TextView txtFeature7 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature7 == null) {
        break missingId;
      }

      id = R.id.txtFeatureLast;
      TextView txtFeatureLast = ViewBindings.findChildViewById(rootView, id);
      if (txtFeatureLast == null) {
        break missingId;
      }

      id = R.id.txtPlanName;
      TextView txtPlanName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanName == null) {
        break missingId;
      }

      id = R.id.txtPlanPkn;
      TextView txtPlanPkn = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanPkn == null) {
        break missingId;
      }

      id = R.id.txtPriceBusinessMonthly;
      TextView txtPriceBusinessMonthly = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceBusinessMonthly == null) {
        break missingId;
      }

      id = R.id.txtPriceBusinessYearly;
      TextView txtPriceBusinessYearly = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceBusinessYearly == null) {
        break missingId;
      }

      id = R.id.txtPriceOfferBusinessMonthly;
      TextView txtPriceOfferBusinessMonthly = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceOfferBusinessMonthly == null) {
        break missingId;
      }

      // Looked up under the underscored id txt_savings; renaming the id in the layout without
      // changing this line makes bind fail here.
      id = R.id.txt_savings;
      TextView txtSavings = ViewBindings.findChildViewById(rootView, id);
      if (txtSavings == null) {
        break missingId;
      }

      id = R.id.txtSubscriptionCancel;
      TextView txtSubscriptionCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionCancel == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is passed twice, as
      // rootView and as fragmentBusinessPlanRoot, and the order of arguments follows the
      // constructor's parameter list.
      return new FragmentBusinessPlanBinding((ConstraintLayout) rootView, btnClose, btnGoToBusiness,
          checkListContainer, chkMonthly, chkYearly, constraintLayout, fragmentBusinessPlanRoot,
          headerContainer, imgPlanLogo, layoutFeatureBusiness1, layoutFeatureBusiness2,
          layoutFeatureBusiness3, layoutFeatureBusiness4, layoutFeatureBusiness5,
          layoutFeatureBusiness6, layoutFeatureBusiness7, layoutFeatureBusinessLast,
          layoutPriceMonthly, layoutPriceYearly, txtCityWarning, txtFeature1, txtFeature2,
          txtFeature3, txtFeature4, txtFeature5, txtFeature6, txtFeature7, txtFeatureLast,
          txtPlanName, txtPlanPkn, txtPriceBusinessMonthly, txtPriceBusinessYearly,
          txtPriceOfferBusinessMonthly, txtSavings, txtSubscriptionCancel);
    }
    // Example: if txtPlanPkn is absent, the block breaks with id equal to R.id.txtPlanPkn, so the
    // message names that id's full resource name, and later views such as txtSavings are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
