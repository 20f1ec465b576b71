package com.dalsavik.driver.ui.start;

/**
 * Implemented by the activity hosting SplashFragment, told when the splash time is over.
 */
public interface SplashCallback {
    void splashHasCompleted();
}
