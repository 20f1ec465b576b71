/*
 * Binds the dialog_feedback layout to an EditText, a ProgressBar and a MaterialButton under a
 * LinearLayout root. The inflate overloads route through bind. bind looks up the three ids in
 * order and returns a binding only when all are present; otherwise it throws for the first one it
 * cannot find.
 */
package com.dalsavik.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalsavik.driver.R;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText feedbackBody;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton submitButton;

  private DialogFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText feedbackBody,
      @NonNull ProgressBar progress, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.feedbackBody = feedbackBody;
    this.progress = progress;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attaching happens next so
    // bind gets the inflated root rather than the parent, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run feedbackBody, progress, submitButton; if progress is missing, the break leaves
    // id at R.id.progress and the exception names that resource.
    missingId: {
      id = R.id.feedbackBody;
      EditText feedbackBody = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBody == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens only after all three children are found, so a
      // wrong root class surfaces as ClassCastException here.
      return new DialogFeedbackBinding((LinearLayout) rootView, feedbackBody, progress,
          submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
