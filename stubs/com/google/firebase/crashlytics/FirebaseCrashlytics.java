// Stand-in for Firebase Crashlytics: the real one needs a Firebase project and its servers; this
// keeps the custom keys and writes recorded exceptions to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, String> keys = new HashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal " + keys, throwable);
    }
}
