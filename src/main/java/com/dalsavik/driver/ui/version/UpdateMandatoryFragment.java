/*
 * Builds the dialog across three lifecycle steps: onCreate makes it non-cancellable, applies the
 * dialog theme and reads the version, onViewCreated writes that version into the mandatory message
 * and wires the remaining button, and positive opens the store listing for this app's package.
 */
package com.dalsavik.driver.ui.version;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalsavik.driver.R;

/**
 * Dialog demanding an update. It needs arguments holding a "version" string. It cannot be closed:
 * its one button opens the store page and the dialog stays.
 */
public class UpdateMandatoryFragment extends DialogFragment {
  public static Fragment instance() {
    return new UpdateMandatoryFragment();
  }

  private String version;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(false);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
    // instance() attaches no arguments, so the caller must set a Bundle holding "version" before
    // the dialog is created.
    version = getArguments().getString("version");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The optional update's layout, without its negative button.
    return inflater.inflate(R.layout.dialog_update_optional, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView updateMessage = view.findViewById(R.id.updateMessage);
    // The version fills the placeholder of the mandatory message string.
    updateMessage.setText(getString(R.string.update_alert_mandatory_description, version));
    view.findViewById(R.id.optionNegative).setVisibility(View.GONE);
    view.findViewById(R.id.optionPositive).setOnClickListener(this::positive);
  }

  private void positive(View view) {
    String packageName = requireContext().getPackageName();
    try {
      // The market scheme is tried first; if no app handles it, the same listing opens through the
      // web address instead.
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    } catch (ActivityNotFoundException anfe) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
  }
}
