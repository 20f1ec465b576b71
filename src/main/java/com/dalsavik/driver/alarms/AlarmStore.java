/*
 * Keeps a record of ticket timestamps and, once enough recent ones exist, schedules an evening
 * alarm that posts a notification linking to the app's store page. saveTicket adds a timestamp and
 * calls programAlarm. programAlarm prunes week-old entries, decides from the last notification
 * time, the user setting and the ticket count whether to start or cancel the alarm, and passes
 * scheduling to startAlarm. When the alarm fires, onReceive posts the notification and records the
 * current time, which the next programAlarm run reads back. All state lives in SettingsApi, so
 * each call reloads it rather than holding fields.
 */
package com.dalsavik.driver.alarms;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dalsavik.driver.BuildConfig;
import com.dalsavik.driver.R;
import com.dalsavik.driver.base.Settings;
import com.dalsavik.driver.base.SettingsApi;
import com.dalsavik.driver.base.SettingsManager;
import com.dalsavik.driver.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public class AlarmStore extends BroadcastReceiver {
    /**
     * Replaces the week window in the dev flavor, so the whole notification cycle can be exercised
     * within minutes.
     */
    private static final long TWO_MINUTES_TO_MILLIS = 1000L * 60L * 2;
    private static final long WEEK_TO_MILLIS = 1000L * 60L * 60L * 24L * 7L;
    /**
     * Fixed notification id, so each new store notification replaces the previous one instead of
     * stacking.
     */
    private static final int NOTIFICATION_STORE = 3;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Built from the running package name, so tapping the notification opens this app's own
        // store listing.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; creating an already existing channel id
        // again has no effect, so it is done on every receive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("PKUN", "alerts", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(NOTIFICATION_STORE, new NotificationCompat.Builder(context, "PKUN")
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(context.getString(R.string.store_notification_title))
                .setContentText(context.getString(R.string.store_notification_message))
                .setContentIntent(PendingIntent.getActivity(context, 0, store, Utils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)))
                .setAutoCancel(true)
                .build());
        // Records when the notification was shown; programAlarm compares against this to wait a
        // week (two minutes in dev) before scheduling another.
        new SettingsApi(context).setLastStoreNotification(System.currentTimeMillis());
    }

    /**
     * Tickets are stored as millisecond timestamps in strings, and a non-numeric entry makes
     * Long.valueOf throw. Example outside dev: tickets from 1, 3 and 8 days ago and a last
     * notification 10 days back leave two tickets after pruning, fewer than three, so the alarm is
     * cancelled even though a week has passed.
     */
    private static void programAlarm(Context context) {
        SettingsManager settingsManager = new SettingsApi(context);
        Settings settings = settingsManager.load();
        Long lastStoreNotification = settingsManager.getLastStoreNotification();
        Long now = System.currentTimeMillis();
        List<String> tickets = new ArrayList<>(settingsManager.getListTickets(context));

        // Drop tickets older than a week
        if (!tickets.isEmpty()) {
            // The index advances only when nothing is removed, because a removal shifts the next
            // element into position i.
            for (int i = 0; i < tickets.size(); ) {
                final long ticketDate = Long.valueOf(tickets.get(i));
                if ((System.currentTimeMillis() - ticketDate) > WEEK_TO_MILLIS) {
                    tickets.remove(i);
                } else {
                    i++;
                }
            }
        }

        // Writes the pruned list back so old tickets do not pile up in storage.
        settingsManager.setListTickets(context, new HashSet<>(tickets));

        boolean showAlarm = false;
        // Same request code and target each time, so this PendingIntent matches any alarm set
        // earlier and can replace or cancel it.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmStore.class), Utils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Zero is the stored default when no notification was ever recorded; the alarm then starts
        // without checking the setting or the ticket count.
        if (lastStoreNotification == 0L) {
            startAlarm(context, pendingIntent, alarmManager);
            return;
        }

        if ((now - lastStoreNotification) > WEEK_TO_MILLIS) {
            showAlarm = true;
        }

        // In the dev flavor the two-minute test overrides the week test rather than adding to it.
        if (BuildConfig.FLAVOR.equals("dev")) {
            showAlarm = (now - lastStoreNotification) > TWO_MINUTES_TO_MILLIS;
        }

        // Needs both the user setting (true by default in load) and at least three tickets from
        // the last week.
        boolean sendNotifications = settings.showStoreNotification() && tickets.size() >= 3;
        if (showAlarm && sendNotifications) {
            startAlarm(context, pendingIntent, alarmManager);
        } else {
            cancelAlarm(context, pendingIntent, alarmManager);
        }
    }

    /**
     * Adds one ticket timestamp and re-evaluates the alarm. The stored set is copied before
     * changing it, and saving the same timestamp twice leaves a single entry because the result is
     * a set.
     */
    public static void saveTicket(Context context, long ticket) {
        SettingsManager settingsManager = new SettingsApi(context);
        List<String> tickets = new ArrayList<>(settingsManager.getListTickets(context));

        tickets.add(String.valueOf(ticket));

        settingsManager.setListTickets(context, new HashSet<>(tickets));

        programAlarm(context);
    }

    /**
     * Dev flavor fires ten seconds from now. Otherwise it targets 21:00 with the current seconds
     * and milliseconds kept: at 22:15 the hour is past 21, so it moves to tomorrow at 21:00, while
     * at 09:00 it stays today at 21:00.
     */
    private static void startAlarm(Context context, PendingIntent pendingIntent, AlarmManager alarmManager) {
        Calendar calendar = Calendar.getInstance();
        if (BuildConfig.FLAVOR.equals("dev")) {
            calendar.add(Calendar.SECOND, 10);
            calendar.getTimeInMillis();
        } else {
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

            if (currentHour > 21) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
        }

        long alarmTimeInMillis = calendar.getTimeInMillis();

        if (alarmManager != null) {
            // RTC_WAKEUP uses wall-clock time and wakes the device; setting again with an equal
            // PendingIntent replaces the earlier alarm.
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTimeInMillis, pendingIntent);
        }
    }

    /**
     * Cancels any alarm registered with an equal PendingIntent; a null AlarmManager leaves
     * everything as it is.
     */
    private static void cancelAlarm(Context context, PendingIntent pendingIntent, AlarmManager alarmManager) {
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }
}
