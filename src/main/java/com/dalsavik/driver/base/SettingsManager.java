/*
 * Storage contract for user settings, profile values, rating state and ticket timestamps,
 * implemented here by SettingsApi. Each setter pairs with a getter that reads back what was
 * written, and the store notification flag is exchanged as a string.
 */
package com.dalsavik.driver.base;

import android.content.Context;

import java.util.List;
import java.util.Set;

public interface SettingsManager {
    Settings load();

    Settings save(Settings settings);

    void uuids(List<String> uuids);

    List<String> uuids();

    void filters(List<String> uuids);

    List<String> filters();

    void setPhone(String phone);

    String getPhone();

    void setMail(String mail);

    String getMail();

    void setName(String name);

    void setCountryCode(String code);

    String getCountryCode();

    String getName();

    void setPush(String push);

    String getPush();

    void setStoreNotification(String storeNotification);

    String getStoreNotification();

    void clear();

    void appHasBeenRated();

    void resetRateCounter();

    void updateRateCounter();

    boolean shouldShowRateDialog();

    /**
     * Tickets are a set of strings; AlarmStore puts millisecond timestamps in it.
     */
    void setListTickets(Context context, Set<String> tickets);

    Set<String> getListTickets(Context context);

    void setLastStoreNotification(Long time);

    Long getLastStoreNotification();
}
