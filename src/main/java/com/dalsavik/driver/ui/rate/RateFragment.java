/*
 * Shows a rating prompt with three choices, reports the one tapped to an optional ActionSelected
 * listener, then closes the dialog. The close button counts as rate later, and with no listener
 * set each button only dismisses.
 */
package com.dalsavik.driver.ui.rate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalsavik.driver.R;

public class RateFragment extends DialogFragment {
  public static Fragment instance() { return new RateFragment(); }
  public interface ActionSelected {
    void rateNow();
    void rateLater();
    void rateNever();
  }

  /**
   * Kept only as a plain field, so a recreated instance has no listener until setListener is
   * called again.
   */
  private ActionSelected listener;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_rate, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.findViewById(R.id.rateNow).setOnClickListener(this::rateNow);
    view.findViewById(R.id.rateLater).setOnClickListener(this::rateLater);
    view.findViewById(R.id.rateNever).setOnClickListener(this::rateNever);
    view.findViewById(R.id.closeButton).setOnClickListener(this::rateLater);
  }

  public void setListener(ActionSelected listener) {
    this.listener = listener;
  }


  private void rateNow(View view) {
    // Each handler calls the listener first and dismisses afterwards, whether or not a listener is
    // set.
    if (listener != null) listener.rateNow();
    dismiss();
  }

  private void rateLater(View view) {
    if (listener != null) listener.rateLater();
    dismiss();
  }

  private void rateNever(View view) {
    if (listener != null) listener.rateNever();
    dismiss();
  }
}
