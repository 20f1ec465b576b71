package com.dalsavik.driver;

/**
 * Build constants of the release app, as the Android build would generate them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dalsavik.driver";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "pro";
    public static final int VERSION_CODE = 252;
    public static final String VERSION_NAME = "2.5.2";
    // Closed tickets before the rate dialog shows.
    public static final int RATE_COUNTER = 5;
}
