/*
 * Mutable holder for the user preferences that SettingsApi loads and saves; setters return the
 * same instance so calls can be chained, and defaults come from SettingsApi.load rather than from
 * this class.
 */
package com.dalsavik.driver.base;

public class Settings {
    private int minutes;
    private boolean showPush;
    private boolean widget;
    private boolean showStoreNotification;
    private boolean showImages;

    public Settings setMinutes (int minutes) {
        this.minutes  = minutes;
        return this;
    }

    public Settings setShowPush(boolean showPush) {
        this.showPush = showPush;
        return this;
    }

    public Settings setWidget(boolean widget) {
        this.widget = widget;
        return this;
    }
    public Settings setStoreNotification(boolean showStoreNotification) {
        this.showStoreNotification = showStoreNotification;
        return this;
    }

    public boolean showPush() {
        return this.showPush;
    }

    public boolean isWidget() {
        return this.widget;
    }

    public boolean showStoreNotification() {
        return this.showStoreNotification;
    }

    /**
     * Holds 5 when loaded with no stored value.
     */
    public int getMinutes() {
        return minutes;
    }
}
