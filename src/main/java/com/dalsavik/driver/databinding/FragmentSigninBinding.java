/*
 * Declares the views and the SplashLoginViewModel variable of the sign-in layout for a
 * data-binding subclass that supplies setViewModel and the binding logic. The static inflate and
 * bind methods never construct this class directly: they hand layout fragment_signin to the
 * data-binding base class, which returns the concrete subclass. Overloads without a component
 * argument use DataBindingUtil's default component, while the deprecated ones take it explicitly.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dalsavik.driver.R;
import com.dalsavik.driver.ui.signin.SplashLoginViewModel;

public abstract class FragmentSigninBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnHelp;

  @NonNull
  public final MaterialButton btnOpenSmsCode;

  @NonNull
  public final MaterialButton buttonValidate;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final EditText inputSMS1;

  @NonNull
  public final EditText inputSMS2;

  @NonNull
  public final EditText inputSMS3;

  @NonNull
  public final EditText inputSMS4;

  @NonNull
  public final EditText inputSMS5;

  @NonNull
  public final EditText inputSMS6;

  @NonNull
  public final ConstraintLayout layoutConstraint;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final LinearLayout mainContainerSms;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final MaterialButton phonePrefix;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView txtWelcome;

  @NonNull
  public final TextView txtviewTos;

  @NonNull
  public final View viewSeparator;

  /**
   * Assigned through setViewModel in the implementing subclass and read by getViewModel; as a Java
   * field it starts as null.
   */
  @Bindable
  protected SplashLoginViewModel mViewModel;

  /**
   * Receives views already located by the subclass, in this parameter order; _localFieldCount
   * tells the base class how many observed fields the subclass tracks.
   */
  protected FragmentSigninBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ImageButton btnHelp, MaterialButton btnOpenSmsCode,
      MaterialButton buttonValidate, ImageView imgLogo, EditText inputSMS1, EditText inputSMS2,
      EditText inputSMS3, EditText inputSMS4, EditText inputSMS5, EditText inputSMS6,
      ConstraintLayout layoutConstraint, FrameLayout layoutContent, LinearLayout linearLayout2,
      LinearLayout mainContainer, LinearLayout mainContainerSms, NestedScrollView nestedScrollView,
      EditText phoneNumber, MaterialButton phonePrefix, ProgressBar progress, ProgressBar spinner,
      MaterialButton submitButton, TextView txtWelcome, TextView txtviewTos, View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnHelp = btnHelp;
    this.btnOpenSmsCode = btnOpenSmsCode;
    this.buttonValidate = buttonValidate;
    this.imgLogo = imgLogo;
    this.inputSMS1 = inputSMS1;
    this.inputSMS2 = inputSMS2;
    this.inputSMS3 = inputSMS3;
    this.inputSMS4 = inputSMS4;
    this.inputSMS5 = inputSMS5;
    this.inputSMS6 = inputSMS6;
    this.layoutConstraint = layoutConstraint;
    this.layoutContent = layoutContent;
    this.linearLayout2 = linearLayout2;
    this.mainContainer = mainContainer;
    this.mainContainerSms = mainContainerSms;
    this.nestedScrollView = nestedScrollView;
    this.phoneNumber = phoneNumber;
    this.phonePrefix = phonePrefix;
    this.progress = progress;
    this.spinner = spinner;
    this.submitButton = submitButton;
    this.txtWelcome = txtWelcome;
    this.txtviewTos = txtviewTos;
    this.viewSeparator = viewSeparator;
  }

  public abstract void setViewModel(@Nullable SplashLoginViewModel viewModel);

  @Nullable
  public SplashLoginViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil's default component, so both paths
    // end in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_signin and returns its binding; root and attachToRoot are
    // passed through rather than handled here.
    return ViewDataBinding.<FragmentSigninBinding>inflateInternal(inflater, R.layout.fragment_signin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with no parent and no attach, so no parent layout params are applied.
    return ViewDataBinding.<FragmentSigninBinding>inflateInternal(inflater, R.layout.fragment_signin, null, false, component);
  }

  @NonNull
  public static FragmentSigninBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSigninBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout inflated from fragment_signin.
    return (FragmentSigninBinding)bind(component, view, R.layout.fragment_signin);
  }
}
