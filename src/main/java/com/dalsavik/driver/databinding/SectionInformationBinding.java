/*
 * Binds the information section, a scrolling column of six buttons and a version label, to a typed
 * holder. inflate creates the tree from R.layout.section_information, attaches it to parent only
 * when asked, and calls bind. bind looks up the seven children in declaration order and throws a
 * NullPointerException naming the first one absent. Only when all seven are found does it build
 * the binding around the NestedScrollView root returned by getRoot.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavik.driver.R;

/**
 * Unlike the screen bindings, no public field aliases the root; the NestedScrollView is reachable
 * only through getRoot().
 */
public final class SectionInformationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonConditions;

  @NonNull
  public final Button buttonExplanation;

  @NonNull
  public final Button buttonFAQS;

  @NonNull
  public final Button buttonPrivacy;

  @NonNull
  public final Button buttonSupport;

  @NonNull
  public final Button buttonTutorial;

  /**
   * Found under R.id.txtview_version; the field name drops the underscore of that ID.
   */
  @NonNull
  public final TextView txtviewVersion;

  /**
   * Stores the seven references unchanged; bind has already guaranteed they are non-null.
   */
  private SectionInformationBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonConditions, @NonNull Button buttonExplanation,
      @NonNull Button buttonFAQS, @NonNull Button buttonPrivacy, @NonNull Button buttonSupport,
      @NonNull Button buttonTutorial, @NonNull TextView txtviewVersion) {
    this.rootView = rootView;
    this.buttonConditions = buttonConditions;
    this.buttonExplanation = buttonExplanation;
    this.buttonFAQS = buttonFAQS;
    this.buttonPrivacy = buttonPrivacy;
    this.buttonSupport = buttonSupport;
    this.buttonTutorial = buttonTutorial;
    this.txtviewVersion = txtviewVersion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false in every case, so the view is added to parent only through
    // the addView below, and only when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.section_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A bind failure is thrown after any addView, so the inflated view stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static SectionInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    // No root cast happens inside the block, so the seven lookups always run first; a missing view
    // is reported even when the root has the wrong type.
    missingId: {
      id = R.id.buttonConditions;
      // The result is cast to Button on assignment; a view with this ID of another class ends in
      // ClassCastException rather than the missing-view message.
      Button buttonConditions = ViewBindings.findChildViewById(rootView, id);
      if (buttonConditions == null) {
        break missingId;
      }

      id = R.id.buttonExplanation;
      Button buttonExplanation = ViewBindings.findChildViewById(rootView, id);
      if (buttonExplanation == null) {
        break missingId;
      }

      id = R.id.buttonFAQS;
      Button buttonFAQS = ViewBindings.findChildViewById(rootView, id);
      if (buttonFAQS == null) {
        break missingId;
      }

      id = R.id.buttonPrivacy;
      Button buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacy == null) {
        break missingId;
      }

      id = R.id.buttonSupport;
      Button buttonSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupport == null) {
        break missingId;
      }

      id = R.id.buttonTutorial;
      Button buttonTutorial = ViewBindings.findChildViewById(rootView, id);
      if (buttonTutorial == null) {
        break missingId;
      }

      id = R.id.txtview_version;
      TextView txtviewVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtviewVersion == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeeded; a root that is not a
      // NestedScrollView fails at this point with ClassCastException.
      return new SectionInformationBinding((NestedScrollView) rootView, buttonConditions,
          buttonExplanation, buttonFAQS, buttonPrivacy, buttonSupport, buttonTutorial,
          txtviewVersion);
    }
    // The message carries the full resource name, e.g. "com.dalsavik.driver:id/buttonFAQS".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
