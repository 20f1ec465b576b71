/*
 * Binds the free-plan screen layout to typed references so callers can reach its close and premium
 * buttons, feature rows, price row and texts without calling findViewById themselves. The inflate
 * methods build the tree from R.layout.fragment_free_plan and pass its root to bind. bind looks up
 * each required id under that root in a fixed order. It then either builds an instance holding
 * every reference or throws, naming the first id it could not find. An instance holds only
 * references fixed at construction and keeps no other state.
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

public final class FragmentFreePlanBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind passes the same cast root here and to
   * fragmentFreePlanRoot, so both refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnGoToPremium;

  @NonNull
  public final LinearLayout checkListContainer;

  /**
   * Found by its own id under the root, unlike fragmentFreePlanRoot, which is never looked up.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Never looked up by id: bind sets it by casting the root view itself, so it is identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout fragmentFreePlanRoot;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ShapeableImageView imgPlanLogo;

  @NonNull
  public final LinearLayout layoutFeatureFree1;

  @NonNull
  public final LinearLayout layoutFeatureFree2;

  @NonNull
  public final LinearLayout layoutFeatureFree3;

  @NonNull
  public final LinearLayout layoutFeatureFree4;

  @NonNull
  public final LinearLayout layoutFeatureFree5;

  @NonNull
  public final LinearLayout layoutFeatureFree6;

  @NonNull
  public final LinearLayout layoutFeatureFreeLast;

  @NonNull
  public final LinearLayout layoutPriceMonthly;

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
  public final TextView txtFeatureLast;

  @NonNull
  public final TextView txtPlanName;

  @NonNull
  public final TextView txtPlanPkn;

  @NonNull
  public final TextView txtPriceFree;

  /**
   * The constructor is private and bind is the only caller, so every field is non-null once an
   * instance exists.
   */
  private FragmentFreePlanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull MaterialButton btnGoToPremium, @NonNull LinearLayout checkListContainer,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout fragmentFreePlanRoot,
      @NonNull LinearLayout headerContainer, @NonNull ShapeableImageView imgPlanLogo,
      @NonNull LinearLayout layoutFeatureFree1, @NonNull LinearLayout layoutFeatureFree2,
      @NonNull LinearLayout layoutFeatureFree3, @NonNull LinearLayout layoutFeatureFree4,
      @NonNull LinearLayout layoutFeatureFree5, @NonNull LinearLayout layoutFeatureFree6,
      @NonNull LinearLayout layoutFeatureFreeLast, @NonNull LinearLayout layoutPriceMonthly,
      @NonNull TextView txtCityWarning, @NonNull TextView txtFeature1, @NonNull TextView txtFeature2,
      @NonNull TextView txtFeature3, @NonNull TextView txtFeature4, @NonNull TextView txtFeature5,
      @NonNull TextView txtFeature6, @NonNull TextView txtFeatureLast, @NonNull TextView txtPlanName,
      @NonNull TextView txtPlanPkn, @NonNull TextView txtPriceFree) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGoToPremium = btnGoToPremium;
    this.checkListContainer = checkListContainer;
    this.constraintLayout = constraintLayout;
    this.fragmentFreePlanRoot = fragmentFreePlanRoot;
    this.headerContainer = headerContainer;
    this.imgPlanLogo = imgPlanLogo;
    this.layoutFeatureFree1 = layoutFeatureFree1;
    this.layoutFeatureFree2 = layoutFeatureFree2;
    this.layoutFeatureFree3 = layoutFeatureFree3;
    this.layoutFeatureFree4 = layoutFeatureFree4;
    this.layoutFeatureFree5 = layoutFeatureFree5;
    this.layoutFeatureFree6 = layoutFeatureFree6;
    this.layoutFeatureFreeLast = layoutFeatureFreeLast;
    this.layoutPriceMonthly = layoutPriceMonthly;
    this.txtCityWarning = txtCityWarning;
    this.txtFeature1 = txtFeature1;
    this.txtFeature2 = txtFeature2;
    this.txtFeature3 = txtFeature3;
    this.txtFeature4 = txtFeature4;
    this.txtFeature5 = txtFeature5;
    this.txtFeature6 = txtFeature6;
    this.txtFeatureLast = txtFeatureLast;
    this.txtPlanName = txtPlanName;
    this.txtPlanPkn = txtPlanPkn;
    this.txtPriceFree = txtPriceFree;
  }

  /**
   * Returns the top-level ConstraintLayout that the layout inflated into, i.e. the view a host
   * places on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's XML layout parameters are not resolved against any container
   * and the result stays detached.
   */
  @NonNull
  public static FragmentFreePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters suited to
    // the parent's type while leaving the adding to the next step. The tree is then already in
    // place when bind runs.
    View root = inflater.inflate(R.layout.fragment_free_plan, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of fragment_free_plan and is a ConstraintLayout. Any other
   * root type fails the casts below with ClassCastException.
   */
  @NonNull
  public static FragmentFreePlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block to the throwing code after it, and full
    // success returns from inside. So that code runs only when a view is missing, and id then
    // holds the id that failed.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGoToPremium;
      MaterialButton btnGoToPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToPremium == null) {
        break missingId;
      }

      id = R.id.checkListContainer;
      LinearLayout checkListContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkListContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // No lookup is done here. The cast throws ClassCastException at this point if the root is
      // not a ConstraintLayout, before the remaining lookups run.
      ConstraintLayout fragmentFreePlanRoot = (ConstraintLayout) rootView;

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

      // The six numbered feature rows and the last row are checked one by one. Lookups stop at the
      // first absent one, so a layout lacking both rows 3 and 5 reports only layoutFeatureFree3.
      id = R.id.layoutFeatureFree1;
      LinearLayout layoutFeatureFree1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureFree1 == null) {
        break missingId;
      }

      id = R.id.layoutFeatureFree2;
      LinearLayout layoutFeatureFree2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureFree2 == null) {
        break missingId;
      }

      id = R.id.layoutFeatureFree3;
      LinearLayout layoutFeatureFree3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureFree3 == null) {
        break missingId;
      }

      id = R.id.layoutFeatureFree4;
      LinearLayout layoutFeatureFree4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureFree4 == null) {
        break missingId;
      }

      id = R.id.layoutFeatureFree5;
      LinearLayout layoutFeatureFree5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureFree5 == null) {
        break missingId;
      }

      id = R.id.layoutFeatureFree6;
      LinearLayout layoutFeatureFree6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureFree6 == null) {
        break missingId;
      }

      id = R.id.layoutFeatureFreeLast;
      LinearLayout layoutFeatureFreeLast = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureFreeLast == null) {
        break missingId;
      }

      id = R.id.layoutPriceMonthly;
      LinearLayout layoutPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceMonthly == null) {
        break missingId;
      }

      // Example: if the layout has no txtCityWarning, id is R.id.txtCityWarning when the break
      // runs. The exception message then names that resource and no later id.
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

      // Last of the lookups. Reaching the return below means every id was found with the declared
      // type.
      id = R.id.txtPriceFree;
      TextView txtPriceFree = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceFree == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same object already held in
      // fragmentFreePlanRoot.
      return new FragmentFreePlanBinding((ConstraintLayout) rootView, btnClose, btnGoToPremium,
          checkListContainer, constraintLayout, fragmentFreePlanRoot, headerContainer, imgPlanLogo,
          layoutFeatureFree1, layoutFeatureFree2, layoutFeatureFree3, layoutFeatureFree4,
          layoutFeatureFree5, layoutFeatureFree6, layoutFeatureFreeLast, layoutPriceMonthly,
          txtCityWarning, txtFeature1, txtFeature2, txtFeature3, txtFeature4, txtFeature5,
          txtFeature6, txtFeatureLast, txtPlanName, txtPlanPkn, txtPriceFree);
    }
    // getResources().getResourceName turns the numeric id into its full name in package:id/entry
    // form, so the message shows the entry, such as btnClose, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time as a NullPointerException, not later when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
