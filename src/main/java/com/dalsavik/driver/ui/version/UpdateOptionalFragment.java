/*
 * Shows a dialog offering an optional app update, naming the installed version and the version
 * passed in the arguments, and reports the driver's choice to an OnDialogEvent listener. Each
 * button first dismisses the dialog and then calls positive or negative; with no listener set it
 * only dismisses.
 */
package com.dalsavik.driver.ui.version;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalsavik.driver.BuildConfig;
import com.dalsavik.driver.R;

public class UpdateOptionalFragment  extends DialogFragment {
  public static Fragment instance() {
    return new UpdateOptionalFragment();
  }

  private String version;
  private TextView updateMessage;
  private OnDialogEvent listener;

  public interface OnDialogEvent {
    void positive();
    void negative();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Not cancelable, so back and taps outside do not close it and one of the two buttons must be
    // chosen.
    setCancelable(false);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
    // Read from the arguments bundle under the key "version", which onViewCreated places in the
    // message.
    version = getArguments().getString("version");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_update_optional, container, false);
    // Looked up here so the field is set before onViewCreated fills in the text.
    updateMessage = view.findViewById(R.id.updateMessage);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fills the description's two format arguments in order: first the app's version name, then the
    // version passed in.
    updateMessage.setText(getString(R.string.update_alert_not_mandatory_description, BuildConfig.VERSION_NAME, version));
    view.findViewById(R.id.optionPositive).setOnClickListener(this::positive);
    view.findViewById(R.id.optionNegative).setOnClickListener(this::negative);
  }

  public void setListener(OnDialogEvent listener) {
    this.listener = listener;
  }

  private void negative(View view) {
    dismiss();

    if (listener != null) listener.negative();
  }

  private void positive(View view) {
    dismiss();

    if (listener != null) listener.positive();
  }
}
