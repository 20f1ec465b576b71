/*
 * Binds the payment success layout: two buttons, an image and three text views under a
 * ConstraintLayout root. inflate creates the view tree and hands its root to bind. bind looks up
 * each required child by id under that root, and only when all six are found does it build the
 * holder with final references to them. If any lookup fails, it throws a NullPointerException
 * naming the missing view's resource id, so a layout that lacks one of these views is reported at
 * bind time rather than later.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalsavik.driver.R;

public final class FragmentPaymentSuccesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPaymentSuccesRestart;

  @NonNull
  public final MaterialButton btnPaymentSuccesReturn;

  @NonNull
  public final ImageView imgPaymentSucces;

  @NonNull
  public final TextView txtPaymentSuccesSubtitle1;

  @NonNull
  public final TextView txtPaymentSuccesSubtitle2;

  @NonNull
  public final TextView txtPaymentSuccesTitle;

  private FragmentPaymentSuccesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPaymentSuccesRestart,
      @NonNull MaterialButton btnPaymentSuccesReturn, @NonNull ImageView imgPaymentSucces,
      @NonNull TextView txtPaymentSuccesSubtitle1, @NonNull TextView txtPaymentSuccesSubtitle2,
      @NonNull TextView txtPaymentSuccesTitle) {
    this.rootView = rootView;
    this.btnPaymentSuccesRestart = btnPaymentSuccesRestart;
    this.btnPaymentSuccesReturn = btnPaymentSuccesReturn;
    this.imgPaymentSucces = imgPaymentSucces;
    this.txtPaymentSuccesSubtitle1 = txtPaymentSuccesSubtitle1;
    this.txtPaymentSuccesSubtitle2 = txtPaymentSuccesSubtitle2;
    this.txtPaymentSuccesTitle = txtPaymentSuccesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentSuccesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentSuccesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, so the root returned from inflation is
    // always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_payment_succes, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentSuccesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared failure exit: each lookup sets id first, so a break
    // leaves id holding the view that was not found.
    missingId: {
      id = R.id.btn_payment_succes_restart;
      // findChildViewById searches under rootView and returns null when no descendant has the id.
      MaterialButton btnPaymentSuccesRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentSuccesRestart == null) {
        break missingId;
      }

      id = R.id.btn_payment_succes_return;
      MaterialButton btnPaymentSuccesReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentSuccesReturn == null) {
        break missingId;
      }

      id = R.id.img_payment_succes;
      ImageView imgPaymentSucces = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentSucces == null) {
        break missingId;
      }

      id = R.id.txt_payment_succes_subtitle_1;
      TextView txtPaymentSuccesSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentSuccesSubtitle1 == null) {
        break missingId;
      }

      id = R.id.txt_payment_succes_subtitle_2;
      TextView txtPaymentSuccesSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentSuccesSubtitle2 == null) {
        break missingId;
      }

      id = R.id.txt_payment_succes_title;
      TextView txtPaymentSuccesTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentSuccesTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast throws if the layout's root is
      // not a ConstraintLayout.
      return new FragmentPaymentSuccesBinding((ConstraintLayout) rootView, btnPaymentSuccesRestart,
          btnPaymentSuccesReturn, imgPaymentSucces, txtPaymentSuccesSubtitle1,
          txtPaymentSuccesSubtitle2, txtPaymentSuccesTitle);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
