/*
 * Declares the row binding for an emission entry: an image, a text view, and two bindable
 * variables, an Emission item and a click listener. The setters are abstract, so a subclass stores
 * values and refreshes the views. The static inflate and bind methods delegate to the data binding
 * library with the item_emission layout id, using the default component unless one is given.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavik.driver.R;
import com.dalsavik.driver.model.appuse.Emission;

public abstract class ItemEmissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView noBadge;

  /**
   * These fields back the getters below and are written through the subclass setters.
   */
  @Bindable
  protected Emission mItem;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected ItemEmissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, TextView noBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.noBadge = noBadge;
  }

  /**
   * An implementation must store the item and request a rebind, since getItem simply returns the
   * field.
   */
  public abstract void setItem(@Nullable Emission item);

  @Nullable
  public Emission getItem() {
    return mItem;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemEmissionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component, so callers pass only the inflater, root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmissionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The library inflates item_emission into the given root and returns the matching binding.
    return ViewDataBinding.<ItemEmissionBinding>inflateInternal(inflater, R.layout.item_emission, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no root, for callers that attach the view themselves.
    return ViewDataBinding.<ItemEmissionBinding>inflateInternal(inflater, R.layout.item_emission, null, false, component);
  }

  public static ItemEmissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns the base type, so the result is cast to this row's binding.
    return (ItemEmissionBinding)bind(component, view, R.layout.item_emission);
  }
}
