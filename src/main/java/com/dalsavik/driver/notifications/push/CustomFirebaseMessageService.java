/*
 * Handles Firebase Cloud Messaging callbacks. When Firebase issues a new registration token, the
 * token is saved through SettingsApi. If a session token is also stored, the new token is
 * registered with the backend through a Retrofit call run by a NetworkAction. Incoming messages
 * that carry a notification payload become a system notification that opens MainActivity. The
 * service itself is the ActionCallback.CustomLifecycle given to that NetworkAction.
 */
package com.dalsavik.driver.notifications.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalsavik.driver.R;
import com.dalsavik.driver.base.ActionCallback;
import com.dalsavik.driver.base.ActionDefinition;
import com.dalsavik.driver.base.NetworkAction;
import com.dalsavik.driver.base.SettingsApi;
import com.dalsavik.driver.base.SettingsManager;
import com.dalsavik.driver.model.api.Push;
import com.dalsavik.driver.network.ApiProvider;
import com.dalsavik.driver.network.RestInterface;
import com.dalsavik.driver.network.credentails.CredentialsApi;
import com.dalsavik.driver.network.credentails.CredentialsManager;
import com.dalsavik.driver.ui.main.MainActivity;
import com.dalsavik.driver.utils.Utils;

import retrofit2.Call;

public class CustomFirebaseMessageService extends FirebaseMessagingService implements ActionCallback.CustomLifecycle {

    /**
     * Runs the register call, with tokenSent handed over as the result handler.
     */
    private final ActionDefinition<Boolean> push = new NetworkAction<>(this, this::tokenSent);

    @Override
    public void onNewToken(String token) {
        SettingsManager settingsManager = new SettingsApi(this);
        CredentialsManager credentials = new CredentialsApi(this);

        // The push token is saved locally even when no session exists, before any server step.
        settingsManager.setPush(token);

        // Registration is attempted only while a session token is stored, since the Retrofit
        // client is built from these credentials.
        if(credentials.token() != null) {
            Call<Boolean> call = ApiProvider.get(credentials).retrofit.create(RestInterface.class)
                    .register(new Push(token, "Android"));
            push.performAction(call);
        }
    }

    private void tokenSent(Boolean sent) {
        Log.d("DALSAVIK", "token sent");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages have no notification part and are ignored here.
        if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification());
        }
    }

    private void sendNotification(RemoteMessage.Notification notification) {
        Intent intent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 (API 26). The builder below must use
        // the same channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("PKUN", "alerts", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id 0 makes each new notification replace the previous one from this service
        // instead of stacking.
        manager.notify(0, new NotificationCompat.Builder(this, "PKUN")
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, Utils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)))
                .setAutoCancel(true)
                .build());
    }


    @Override
    public void onStarted() {
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
