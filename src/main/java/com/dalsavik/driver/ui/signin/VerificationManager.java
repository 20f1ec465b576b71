/*
 * Receives Firebase phone verification events and forwards them to a StateChangeListener, hiding
 * the spinner on the optional SigninFragment when verification fails or automatic code retrieval
 * times out. A code typed by hand arrives through onCodeIntroduced, which turns it and the
 * verification id into a credential and reports it through the same verificationSuccess path as
 * automatic completion.
 */
package com.dalsavik.driver.ui.signin;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.UUID;

public class VerificationManager extends PhoneAuthProvider.OnVerificationStateChangedCallbacks implements NotifyCodeListener {
  private final StateChangeListener listener;
  private final SigninFragment smsFragment;

  private String instanceId;
  public VerificationManager(StateChangeListener listener, Context context, SigninFragment smsFragment) {
    this.listener = listener;
    this.smsFragment = smsFragment;
    // A random id per instance, used only in log output.
    this.instanceId = UUID.randomUUID().toString();
    Log.d("VerificationManager-instanceId", instanceId.toString());
  }

  @Override
  public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
    Log.d("verificationId", verificationId);
    Log.d("CONTROL-", "VM-onCodeSent-verificationId-" + verificationId);
    this.listener.onCodeSent(verificationId, token);
  }

  @Override
  public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
    this.listener.verificationSuccess(phoneAuthCredential);
  }

  @Override
  public void onVerificationFailed(FirebaseException e) {
    this.listener.verificationFailure(e);

    if (smsFragment != null) smsFragment.hideSpinner();
  }

  @Override
  public void onCodeAutoRetrievalTimeOut(String verificationId) {
    // Only the spinner is hidden here; the listener gets no call for a timeout.
    if (smsFragment != null) smsFragment.hideSpinner();
  }

  @Override
  public void onCodeIntroduced(String manual, String verificationId) {
    Log.d("CONTROL-", "VM-onCodeIntroduced-getCredential-" + PhoneAuthProvider.getCredential(verificationId, manual).toString());
    Log.d("CONTROL-", "VM-onCodeIntroduced-verification-" + verificationId);
    Log.d("VerificationManager-instanceId", instanceId.toString());
    // getCredential builds the credential locally without checking the code, so a wrong code is
    // only rejected when the credential is used to sign in.
    PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, manual);
    listener.verificationSuccess(credential);
  }


  interface StateChangeListener {
    void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token);
    void verificationSuccess(PhoneAuthCredential credential);
    void verificationFailure(FirebaseException exception);
  }
}
