/*
 * Collects typed references to the views of R.layout.fragment_premium_plan, so a screen can reach
 * each one through a field instead of repeated id lookups. Both inflate overloads inflate that
 * layout, optionally add it to a parent, and pass the root to bind. bind looks up each child id in
 * a fixed order and builds an instance only when every lookup succeeds. On the first id that is
 * not found it throws a NullPointerException naming that resource. The root view is stored twice,
 * as rootView and as fragmentFreePlanRoot, so getRoot() and that field always refer to the same
 * ConstraintLayout.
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

/**
 * Every field is final and set once by the private constructor, so an instance can only come from
 * inflate or bind and always holds a full set of non-null views.
 */
public final class FragmentPremiumPlanBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); it is the same object that bind stores in
   * fragmentFreePlanRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnGoToPremium;

  @NonNull
  public final LinearLayout checkListContainer;

  @NonNull
  public final ImageView chkMonthly;

  @NonNull
  public final ImageView chkYearly;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Not found by id like the other fields: bind fills it by casting the root view itself, because
   * the child lookups do not match the root.
   */
  @NonNull
  public final ConstraintLayout fragmentFreePlanRoot;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ShapeableImageView imgPlanLogo;

  @NonNull
  public final LinearLayout layoutFeature7;

  @NonNull
  public final LinearLayout layoutFeatureFree1;

  @NonNull
  public final LinearLayout layoutFeatureFree2;

  @NonNull
  public final LinearLayout layoutFeatureFree3;

  @NonNull
  public final LinearLayout layoutFeatureFree3Bis;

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
  public final TextView txtFeature3Bis;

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
  public final TextView txtPriceOfferPremiumMonthly;

  @NonNull
  public final TextView txtPricePremiumMonthly;

  @NonNull
  public final TextView txtPricePremiumYearly;

  @NonNull
  public final TextView txtSavings;

  @NonNull
  public final TextView txtSubscriptionCancel;

  /**
   * Private so that no caller can build a binding with some views missing; bind only reaches this
   * constructor after all of its lookups have returned non-null.
   */
  private FragmentPremiumPlanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull MaterialButton btnGoToPremium, @NonNull LinearLayout checkListContainer,
      @NonNull ImageView chkMonthly, @NonNull ImageView chkYearly,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout fragmentFreePlanRoot,
      @NonNull LinearLayout headerContainer, @NonNull ShapeableImageView imgPlanLogo,
      @NonNull LinearLayout layoutFeature7, @NonNull LinearLayout layoutFeatureFree1,
      @NonNull LinearLayout layoutFeatureFree2, @NonNull LinearLayout layoutFeatureFree3,
      @NonNull LinearLayout layoutFeatureFree3Bis, @NonNull LinearLayout layoutFeatureFree4,
      @NonNull LinearLayout layoutFeatureFree5, @NonNull LinearLayout layoutFeatureFree6,
      @NonNull LinearLayout layoutFeatureFreeLast, @NonNull LinearLayout layoutPriceMonthly,
      @NonNull LinearLayout layoutPriceYearly, @NonNull TextView txtCityWarning,
      @NonNull TextView txtFeature1, @NonNull TextView txtFeature2, @NonNull TextView txtFeature3,
      @NonNull TextView txtFeature3Bis, @NonNull TextView txtFeature4, @NonNull TextView txtFeature5,
      @NonNull TextView txtFeature6, @NonNull TextView txtFeature7,
      @NonNull TextView txtFeatureLast, @NonNull TextView txtPlanName,
      @NonNull TextView txtPlanPkn, @NonNull TextView txtPriceOfferPremiumMonthly,
      @NonNull TextView txtPricePremiumMonthly, @NonNull TextView txtPricePremiumYearly,
      @NonNull TextView txtSavings, @NonNull TextView txtSubscriptionCancel) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGoToPremium = btnGoToPremium;
    this.checkListContainer = checkListContainer;
    this.chkMonthly = chkMonthly;
    this.chkYearly = chkYearly;
    this.constraintLayout = constraintLayout;
    this.fragmentFreePlanRoot = fragmentFreePlanRoot;
    this.headerContainer = headerContainer;
    this.imgPlanLogo = imgPlanLogo;
    this.layoutFeature7 = layoutFeature7;
    this.layoutFeatureFree1 = layoutFeatureFree1;
    this.layoutFeatureFree2 = layoutFeatureFree2;
    this.layoutFeatureFree3 = layoutFeatureFree3;
    this.layoutFeatureFree3Bis = layoutFeatureFree3Bis;
    this.layoutFeatureFree4 = layoutFeatureFree4;
    this.layoutFeatureFree5 = layoutFeatureFree5;
    this.layoutFeatureFree6 = layoutFeatureFree6;
    this.layoutFeatureFreeLast = layoutFeatureFreeLast;
    this.layoutPriceMonthly = layoutPriceMonthly;
    this.layoutPriceYearly = layoutPriceYearly;
    this.txtCityWarning = txtCityWarning;
    this.txtFeature1 = txtFeature1;
    this.txtFeature2 = txtFeature2;
    this.txtFeature3 = txtFeature3;
    this.txtFeature3Bis = txtFeature3Bis;
    this.txtFeature4 = txtFeature4;
    this.txtFeature5 = txtFeature5;
    this.txtFeature6 = txtFeature6;
    this.txtFeature7 = txtFeature7;
    this.txtFeatureLast = txtFeatureLast;
    this.txtPlanName = txtPlanName;
    this.txtPlanPkn = txtPlanPkn;
    this.txtPriceOfferPremiumMonthly = txtPriceOfferPremiumMonthly;
    this.txtPricePremiumMonthly = txtPricePremiumMonthly;
    this.txtPricePremiumYearly = txtPricePremiumYearly;
    this.txtSavings = txtSavings;
    this.txtSubscriptionCancel = txtSubscriptionCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so no parent layout params are applied and the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent; with a null parent the addView call
   * below throws a NullPointerException.
   */
  @NonNull
  public static FragmentPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching. With a non-null parent, LayoutInflater still
    // uses it to build layout params but returns the inflated root. Passing true would return the
    // parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_premium_plan, parent, false);
    if (attachToParent) {
      // Adds the view by hand after inflation, which has the same effect as inflating with
      // attachToRoot true but keeps the returned view as the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves id holding the id that failed and jumps past this block. The success path
    // returns from inside the block, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches below rootView and returns a generic type. If a view has the
      // right id but the wrong class, the assignment throws ClassCastException rather than
      // returning null.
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

      // The root is cast directly, with no id check, because the child lookup would not match
      // rootView itself.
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

      id = R.id.layoutFeature7;
      LinearLayout layoutFeature7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeature7 == null) {
        break missingId;
      }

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

      id = R.id.layoutFeatureFree3Bis;
      LinearLayout layoutFeatureFree3Bis = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureFree3Bis == null) {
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

      id = R.id.txtFeature3Bis;
      TextView txtFeature3Bis = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature3Bis == null) {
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

      id = R.id.txtPriceOfferPremiumMonthly;
      TextView txtPriceOfferPremiumMonthly = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceOfferPremiumMonthly == null) {
        break missingId;
      }

      id = R.id.txtPricePremiumMonthly;
      TextView txtPricePremiumMonthly = ViewBindings.findChildViewById(rootView, id);
      if (txtPricePremiumMonthly == null) {
        break missingId;
      }

      id = R.id.txtPricePremiumYearly;
      TextView txtPricePremiumYearly = ViewBindings.findChildViewById(rootView, id);
      if (txtPricePremiumYearly == null) {
        break missingId;
      }

      // The resource id is txt_savings while the field is txtSavings, so a search of the layout
      // for the field name will not find this view.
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

      // The first argument repeats the same root cast already stored in fragmentFreePlanRoot, so
      // both constructor parameters receive one object.
      return new FragmentPremiumPlanBinding((ConstraintLayout) rootView, btnClose, btnGoToPremium,
          checkListContainer, chkMonthly, chkYearly, constraintLayout, fragmentFreePlanRoot,
          headerContainer, imgPlanLogo, layoutFeature7, layoutFeatureFree1, layoutFeatureFree2,
          layoutFeatureFree3, layoutFeatureFree3Bis, layoutFeatureFree4, layoutFeatureFree5,
          layoutFeatureFree6, layoutFeatureFreeLast, layoutPriceMonthly, layoutPriceYearly,
          txtCityWarning, txtFeature1, txtFeature2, txtFeature3, txtFeature3Bis, txtFeature4,
          txtFeature5, txtFeature6, txtFeature7, txtFeatureLast, txtPlanName, txtPlanPkn,
          txtPriceOfferPremiumMonthly, txtPricePremiumMonthly, txtPricePremiumYearly, txtSavings,
          txtSubscriptionCancel);
    }
    // Only reached through a break. getResourceName turns the int id into its package:type/entry
    // name, so a failed chkYearly lookup yields a message ending in the id/chkYearly entry. Only
    // the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
