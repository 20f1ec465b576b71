// Stand-in for firebase-auth: "sends" a random 6-digit code per verification id (read it with sentCode or
// lastSentCode) and reports it through the callbacks on the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneAuthProvider {
    private static final Map<String, String[]> SENT = new ConcurrentHashMap<>();
    private static volatile String lastVerificationId;

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        Handler main = new Handler(Looper.getMainLooper());
        if (!options.phoneNumber.matches("\\+[0-9]{7,15}")) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.")));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", new SecureRandom().nextInt(1000000));
        SENT.put(verificationId, new String[] {options.phoneNumber, code});
        lastVerificationId = verificationId;
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The code "sent" for this verification id, or null: for the start command and tests. */
    public static String sentCode(String verificationId) {
        String[] sent = verificationId == null ? null : SENT.get(verificationId);
        return sent == null ? null : sent[1];
    }

    /** The code of the latest verification, or null: for the start command and tests. */
    public static String lastSentCode() {
        return sentCode(lastVerificationId);
    }

    /** The phone number the credential's code was sent to, or null when the code is not that one. */
    static String phoneFor(PhoneAuthCredential credential) {
        String[] sent = credential.verificationId == null ? null : SENT.get(credential.verificationId);
        return sent != null && sent[1].equals(credential.smsCode) ? sent[0] : null;
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }
}
