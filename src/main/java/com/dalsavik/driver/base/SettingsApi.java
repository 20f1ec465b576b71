/*
 * Persists user data, preferences, rating state, ticket timestamps and invalid plates as separate
 * keys in one private SharedPreferences file. Each method reopens the file by name, so every
 * instance in the app reads and writes the same data. Writes use apply, which updates memory at
 * once and writes to disk in the background; addInvalidPLate instead uses commit and waits. load
 * and save translate between the stored keys and a Settings object, filling in defaults for absent
 * keys.
 */
package com.dalsavik.driver.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalsavik.driver.BuildConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * SettingsManager backed by SharedPreferences; every value lives in the private file
 * "dalsavik.driver.data".
 */
public class SettingsApi implements SettingsManager {
    /**
     * Stored key names; renaming one leaves data already saved under the old key unread.
     */
    private static final String MINUTES = "minutes", SHOW_PUSH = "showPush", WIDGET = "widget", PHONES = "phone", MAIL = "mail", FILTERS = "filters", NAME = "name", PUSH = "push", STORE_NOTIFICATIONS = "storeNotifications", COUNTRY = "country", UUIDS = "uuids", RATED = "rated", RATE_COUNTER = "rate_counter", LIST_TICKETS = "list_tickets", LAST_STORE_NOTIFICATION = "last_store_notification", SOUND_ENABLED = "SOUND_ENABLED", PLATE_INVALID = "plate_invalid";
    private final Context context;

    public SettingsApi(Context context) {
        this.context = context;
    }

    @Override
    public void filters(List<String> uuids) {
        // Converting to a set drops duplicate entries and order, so filters() may return the
        // values in a different order.
        Set<String> uuidsSet = new HashSet<>(uuids);

        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putStringSet(FILTERS, uuidsSet)
                .apply();
    }

    @Override
    public List<String> filters() {
        Set<String> uuids = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .getStringSet(FILTERS, new HashSet<>());

        // Returns a new list, so callers may change it without touching the stored set.
        return new ArrayList<>(uuids);
    }

    @Override
    public void uuids(List<String> uuids) {
        Set<String> uuidsSet = new HashSet<>(uuids);

        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putStringSet(UUIDS, uuidsSet)
                .apply();
    }

    @Override
    public List<String> uuids() {
        Set<String> uuids = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .getStringSet(UUIDS, Collections.emptySet());

        // An empty or missing set is reported to analytics and answered with a single fixed value,
        // so callers get at least one entry.
        if (uuids.isEmpty()) {
            FirebaseAnalytics.getInstance(this.context).logEvent("uuid_not_found", null);
            return Collections.singletonList("00706172-6b75-6e6c-6f61-643465766572");
        }

        return new ArrayList<>(uuids);
    }

    @Override
    public void setPhone(String phone) {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putString(PHONES, phone)
                .apply();
    }

    @Override
    public String getPhone() {
        return context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .getString(PHONES, null);
    }

    @Override
    public void setMail(String mail) {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putString(MAIL, mail)
                .apply();
    }

    @Override
    public String getMail() {
        return context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .getString(MAIL, null);
    }

    @Override
    public void setName(String name) {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putString(NAME, name)
                .apply();
    }

    @Override
    public String getName() {
        return context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .getString(NAME, null);
    }

    @Override
    public void setPush(String push) {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putString(PUSH, push)
                .apply();
    }

    @Override
    public String getPush() {
        return context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .getString(PUSH, null);
    }

    @Override
    public void setStoreNotification(String storeNotification) {
        // Stored as a boolean: Boolean.parseBoolean gives true only for "true" in any letter case,
        // so null or any other text saves false.
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(STORE_NOTIFICATIONS, Boolean.parseBoolean(storeNotification))
                .apply();
    }

    @Override
    public String getStoreNotification() {
        SharedPreferences shared = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE);
        // Returns null when the key was never written, letting callers tell unset from false;
        // otherwise "true" or "false".
        return shared.contains(STORE_NOTIFICATIONS) ? String.valueOf(shared.getBoolean(STORE_NOTIFICATIONS, true)) : null;
    }

    @Override
    public void setCountryCode(String code) {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putString(COUNTRY, code)
                .apply();
    }

    @Override
    public String getCountryCode() {
        return context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .getString(COUNTRY, null);
    }

    @Override
    public void appHasBeenRated() {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(RATED, true)
                .apply();
    }

    @Override
    public void resetRateCounter() {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putInt(RATE_COUNTER, 0)
                .apply();
    }

    @Override
    public void updateRateCounter() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE);
        // A missing counter reads as 0, so the first call stores 1.
        int currentCounter = sharedPreferences.getInt(RATE_COUNTER, 0);

        sharedPreferences.edit()
                .putInt(RATE_COUNTER, currentCounter + 1)
                .apply();
    }

    @Override
    public boolean shouldShowRateDialog() {
        boolean shouldShow = false;
        SharedPreferences sharedPreferences = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE);

        boolean hasBeenRated = sharedPreferences.getBoolean(RATED, false);

        if (!hasBeenRated) {
            int counter = sharedPreferences.getInt(RATE_COUNTER, 0);

            Log.d("RATE_COUNTER", String.valueOf(counter));

            // The threshold comes from the build configuration, and once the app is rated the
            // counter no longer matters. If the threshold were 5, the dialog would be due after
            // five updateRateCounter calls since the last reset.
            if (counter >= BuildConfig.RATE_COUNTER) {
                shouldShow = true;
            }
        }

        return shouldShow;
    }

    @Override
    public void setListTickets(Context context, Set<String> tickets) {
        // Uses the context argument instead of the field; the set is stored as given.
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putStringSet(LIST_TICKETS, tickets)
                .apply();
    }

    @Override
    public Set<String> getListTickets(Context context) {
        // Returns the set held by SharedPreferences, or an empty immutable set; callers copy it
        // before changing it, as AlarmStore does.
        return context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .getStringSet(LIST_TICKETS, Collections.emptySet());
    }

    @Override
    public void setLastStoreNotification(Long time) {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putLong(LAST_STORE_NOTIFICATION, time)
                .apply();
    }

    @Override
    public Long getLastStoreNotification() {
        // 0 when nothing was recorded, which AlarmStore reads as never notified.
        return context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .getLong(LAST_STORE_NOTIFICATION, 0L);
    }

    public Boolean soundEnabled() {
        // Sound is off by default.
        return context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .getBoolean(SOUND_ENABLED, false);
    }

    public void setSoundEnabled(Boolean soundEnabled) {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(SOUND_ENABLED, soundEnabled)
                .apply();
    }

    public Set<String> getInvalidPlates() {
        return context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .getStringSet(PLATE_INVALID, new HashSet<>());
    }

    public void addInvalidPLate(String invalidPlate) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE);
        // Copy: the set returned by SharedPreferences must not be modified in place
        Set<String> plates = new HashSet<>(getInvalidPlates());

        plates.add(invalidPlate);

        // commit writes synchronously and returns once the file is written, unlike the apply calls
        // elsewhere.
        sharedPreferences.edit()
                .putStringSet(PLATE_INVALID, plates)
                .commit();
    }

    @Override
    public Settings save(Settings settings) {
        // With a null context nothing is stored but the same object is still returned. Each key
        // gets its own editor and apply, so the four values are not written as one batch.
        if (context != null) {
            final SharedPreferences shared = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE);
            shared.edit().putInt(MINUTES, settings.getMinutes()).apply();
            shared.edit().putBoolean(WIDGET, settings.isWidget()).apply();
            shared.edit().putBoolean(SHOW_PUSH, settings.showPush()).apply();
            shared.edit().putBoolean(STORE_NOTIFICATIONS, settings.showStoreNotification()).apply();
        }
        return settings;
    }

    @Override
    public Settings load() {
        final SharedPreferences shared = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE);
        Settings settings = new Settings();

        // Defaults when a key is absent: 5 minutes, with widget, push and store notification all
        // on.
        settings.setMinutes(shared.getInt(MINUTES, 5));
        settings.setWidget(shared.getBoolean(WIDGET, true));
        settings.setShowPush(shared.getBoolean(SHOW_PUSH, true));
        settings.setStoreNotification(shared.getBoolean(STORE_NOTIFICATIONS, true));

        return settings;
    }

    @Override
    public void clear() {
        // Removes only the settings, phone, mail and ticket keys; name, push, country, uuids,
        // filters, rating state, sound and invalid plates remain. Afterwards load returns the
        // defaults and the last notification time reads as 0.
        final SharedPreferences shared = context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE);

        shared.edit().remove(MINUTES).apply();
        shared.edit().remove(SHOW_PUSH).apply();
        shared.edit().remove(WIDGET).apply();
        shared.edit().remove(PHONES).apply();
        shared.edit().remove(MAIL).apply();
        shared.edit().remove(STORE_NOTIFICATIONS).apply();
        shared.edit().remove(LIST_TICKETS).apply();
        shared.edit().remove(LAST_STORE_NOTIFICATION).apply();
    }
}
