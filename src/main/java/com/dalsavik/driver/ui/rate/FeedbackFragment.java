/*
 * Shows a dialog where the driver types a message and sends it, with device details and the stored
 * phone attached as custom fields, through a Retrofit call built from ApiProvider. Tapping submit
 * builds the request and hands it to a NetworkAction, which was given this fragment as its
 * lifecycle callback, so onStarted and onFinished swap the button and progress bar around the
 * request. When the action delivers its result to feedbackSent, a toast is shown and the dialog
 * closes.
 */
package com.dalsavik.driver.ui.rate;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalsavik.driver.R;
import com.dalsavik.driver.base.ActionCallback;
import com.dalsavik.driver.base.ActionDefinition;
import com.dalsavik.driver.base.NetworkAction;
import com.dalsavik.driver.base.SettingsApi;
import com.dalsavik.driver.base.SettingsManager;
import com.dalsavik.driver.model.api.Feedback;
import com.dalsavik.driver.model.api.FeedbackData;
import com.dalsavik.driver.network.ApiProvider;
import com.dalsavik.driver.network.RestInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FeedbackFragment extends DialogFragment implements ActionCallback.CustomLifecycle {
  public static Fragment instance() { return new FeedbackFragment(); }

  private SettingsManager settings;
  private Button submit;
  private EditText message;
  private ProgressBar progress;

  private final ActionDefinition<Void> feedback = new NetworkAction<>(this, this::feedbackSent);

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
    // Created here rather than in a field initializer because getContext() returns null until the
    // fragment is attached.
    settings = new SettingsApi(getContext());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_feedback, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    submit = view.findViewById(R.id.submitButton);
    message = view.findViewById(R.id.feedbackBody);
    progress = view.findViewById(R.id.progress);

    submit.setOnClickListener(this::submit);
  }

  private void submit(View view) {
    final String data = message.getText().toString();
    // An empty message sends nothing and shows nothing; a message of only spaces is not empty and
    // is sent.
    if (!data.isEmpty()) {
      List<Feedback.CustomField> customFields = new ArrayList<>();
      customFields.add(new Feedback.CustomField(114101778793L, "mobile_app_driver"));
      customFields.add(new Feedback.CustomField(114101783073L, settings.getPhone()));
      customFields.add(new Feedback.CustomField(114101770773L, Build.VERSION.RELEASE));
      // Manufacturer and model are joined with one space, so manufacturer "M" and model "X1" give
      // "M X1".
      customFields.add(new Feedback.CustomField(114101762854L, Build.MANUFACTURER + " " + Build.MODEL));
      customFields.add(new Feedback.CustomField(114101765413L, "Android"));

      Feedback feedback = new Feedback();
      feedback.setFields(customFields);
      feedback.setCommnet(new Feedback.Body(data));

      Call<Void> api = ApiProvider.zendesk().retrofit.create(RestInterface.class).send(new FeedbackData(feedback));
      // Qualified with FeedbackFragment.this because the local variable feedback shadows the field
      // of the same name.
      FeedbackFragment.this.feedback.performAction(api);
    }
  }

  private void feedbackSent(Void v) {
    Toast.makeText(getContext(), R.string.message_feedback_sent, Toast.LENGTH_LONG).show();
    dismiss();
  }

  @Override
  public void onStarted() {
    // Disabling the text and removing the button while the request runs keeps the driver from
    // editing or submitting again until onFinished restores them.
    message.setEnabled(false);
    submit.setVisibility(View.GONE);
    progress.setVisibility(View.VISIBLE);
  }

  @Override
  public void onFinished() {
    message.setEnabled(true);
    submit.setVisibility(View.VISIBLE);
    progress.setVisibility(View.GONE);
  }

  @Override
  public void onFailure(Throwable throwable) {

  }
}
