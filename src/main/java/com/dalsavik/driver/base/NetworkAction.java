/*
 * Runs a Retrofit call asynchronously and turns its outcome into lifecycle and result callbacks.
 * performAction reports start and enqueues the call. The anonymous callback then reports finish
 * and either passes the body to the listener or maps the problem to a ResponseException with a
 * code string. Every non-success response and transport failure is also logged as an analytics
 * event carrying the request, language and vehicles. A cancelled flag, set by cancel and cleared
 * by reset, makes responses that arrive afterwards be ignored entirely.
 */
package com.dalsavik.driver.base;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalsavik.driver.App;
import com.dalsavik.driver.model.manager.VehicleManager;
import com.dalsavik.driver.network.ApiProvider;
import com.dalsavik.driver.network.ResponseException;
import com.dalsavik.driver.network.credentails.CredentialsApi;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkAction<T> extends ActionDefinition<T> {
    /**
     * Checked only when a response arrives; the Call itself is not cancelled, so the request still
     * completes over the network.
     */
    private boolean isCancelled = false;

    public NetworkAction(ActionCallback.CustomLifecycle callback, ActionCallback.Result<T> listener) {
        super(callback, listener);
    }

    @Override
    public void performAction(Call<T> action) {
        // Called synchronously before the request is queued, so callers see a start even when the
        // call fails at once.
        callback.onStarted();
        action.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                // After cancel, neither onFinished nor any result or failure reaches the
                // callbacks.
                if (isCancelled) {
                    return;
                }

                callback.onFinished();
                if (response.isSuccessful()) {
                    // A successful status with no body content can deliver null here.
                    listener.onSuccess(response.body());
                } else {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(App.CONTEXT);
                    Bundle bundle = new Bundle();

                    bundle.putString("request", call.request().toString());

                    // Context values are gathered in their own try, so a failure there is recorded
                    // but the event is still logged.
                    try {
                        bundle.putString("language", Locale.getDefault().getLanguage());
                        bundle.putString("vehicles", VehicleManager.get(App.CONTEXT).toString());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    try {
                        int code = response.code();
                        // Reading the error body consumes its stream; it is read once here, for
                        // logging.
                        String body = response.errorBody() != null ? response.errorBody().string() : "No Error Body";

                        bundle.putInt("status_code", code);
                        bundle.putString("error_body", body);
                        bundle.putString("type_error", "http_error");

                        mFirebaseAnalytics.logEvent("PKN_SERVER_ERROR", bundle);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    ResponseException responseException = null;

                    // Maps the status to a code string: 401 to UserUnathorized, 426 to a token
                    // retry or NewVersionMandatory, any other status to General.
                    if (response.code() == 401) {
                        responseException = new ResponseException("UserUnathorized");
                    } else if (response.code() == 426) {
                        if (response.headers().names().contains("X-Upgrade-Token")) {
                            List<String> header = response.headers().values("X-Upgrade-Token");
                            // Only the first value of the header is used.
                            String token = header.get(0);
                            // When the token is stored, the cloned call is enqueued with this same
                            // callback, so its response runs through this handling again and
                            // responseException stays null, which sends no failure for the current
                            // response.
                            if (token == null || !updateTokenSync(token)) {
                                callback.onFinished();
                                responseException = new ResponseException("General");
                            } else {
                                // Retry the request with the refreshed token
                                call.clone().enqueue(this);
                            }
                        } else {
                            // Carries the X-Upgrade-Version header value to the failure callback.
                            responseException = new ResponseException("NewVersionMandatory", response.headers().get("X-Upgrade-Version"), response.headers().get("X-Upgrade-Version"));
                        }
                    } else {
                        responseException = new ResponseException("General");
                    }

                    // Null only on the retry path, where the outcome is left to the cloned call.
                    if (responseException != null) {
                        callback.onFailure(responseException);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable throwable) {
                if (isCancelled) {
                    return;
                }

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(App.CONTEXT);
                Bundle bundle = new Bundle();

                bundle.putString("request", call.request().toString());

                try {
                    bundle.putString("language", Locale.getDefault().getLanguage());
                    bundle.putString("vehicles", VehicleManager.get(App.CONTEXT).toString());
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                callback.onFinished();
                // ResponseExceptions already carry a code and are passed on unchanged; every other
                // throwable is replaced by a ResponseException naming a connection, timeout or
                // general failure.
                if (throwable instanceof ResponseException) {
                    final ResponseException error = (ResponseException) throwable;
                    final String message = error.getMessage();
                    final String information = error.getInformation();
                    final String description = error.getDescription();

                    bundle.putString("error_message", message == null ? "No message" : message);
                    bundle.putString("error_information", information == null ? "No Information" : information);
                    bundle.putString("error_description", description == null ? "No Description" : description);
                    bundle.putString("type_error", "response_error");

                    mFirebaseAnalytics.logEvent("PKN_SERVER_ERROR", bundle);

                    callback.onFailure(throwable);
                } else if (throwable instanceof ConnectException) {
                    bundle.putString("type_error", "connection_error");

                    mFirebaseAnalytics.logEvent("PKN_SERVER_ERROR", bundle);

                    callback.onFailure(new ResponseException("CONNECTION"));
                } else if (throwable instanceof UnknownHostException) {
                    bundle.putString("type_error", "connection_error");

                    mFirebaseAnalytics.logEvent("PKN_SERVER_ERROR", bundle);

                    callback.onFailure(new ResponseException("CONNECTION"));
                } else if (throwable instanceof SocketTimeoutException) {
                    bundle.putString("type_error", "timeout_error");

                    mFirebaseAnalytics.logEvent("PKN_SERVER_ERROR", bundle);

                    callback.onFailure(new ResponseException("Timeout"));
                } else {
                    bundle.putString("type_error", "error_throwable");
                    // Only this branch records the throwable text, since it has no more specific
                    // type.
                    bundle.putString("throwable", throwable.toString());

                    mFirebaseAnalytics.logEvent("PKN_SERVER_ERROR", bundle);

                    callback.onFailure(new ResponseException("General"));
                }
            }
        });
    }

    @Override
    public void cancel() {
        // Only sets the flag checked in both callbacks; the request itself keeps running.
        isCancelled = true;
    }

    @Override
    public void reset() {
        // Lets the same instance be reused for a new call after a cancel.
        isCancelled = false;
    }

    /**
     * Saves the new token through CredentialsApi and hands it to the auth interceptor of the
     * shared ApiProvider; it returns true on every path.
     */
    private boolean updateTokenSync(String token) {
        new CredentialsApi(App.CONTEXT).token(token);
        ApiProvider.get().getAuthInterceptor().setNewToken(token);
        return true;
    }

}
