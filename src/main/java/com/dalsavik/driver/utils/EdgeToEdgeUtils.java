/*
 * Sets up edge-to-edge drawing: each public apply method picks inset types and sides for
 * applyInsets, which stops the window fitting the system bars and installs a listener that
 * rewrites the view's padding on each inset dispatch. The status-bar methods set colour and icon
 * appearance on the window.
 */
package com.dalsavik.driver.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Draws the window behind the system bars and pads the given view by the bar insets on the chosen
 * sides; the other sides keep their padding.
 */
public class EdgeToEdgeUtils {

    private EdgeToEdgeUtils() {
    }

    public static void applyEdgeToEdgeWithKeyboardInsets(View view, Window window) {
        // Adding ime makes the bottom padding follow the keyboard: with both types each side takes
        // the larger inset, e.g. a 48 px navigation bar and an 800 px keyboard give 800.
        applyInsets(view, window, WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime(), true, true, true);
    }

    public static void applyWindowInsetsToTopRightLeft(View view, Window window) {
        applyInsets(view, window, WindowInsetsCompat.Type.systemBars(), true, true, false);
    }

    public static void applyWindowInsetsToTopRightLeftBottom(View view, Window window) {
        applyInsets(view, window, WindowInsetsCompat.Type.systemBars(), true, true, true);
    }

    public static void applyWindowInsetsToBottom(View view, Window window) {
        applyInsets(view, window, WindowInsetsCompat.Type.systemBars(), false, false, true);
    }

    /**
     * Dark status bar icons, for light backgrounds.
     */
    public static void applyLightStatusBar(Window window) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    private static void applyInsets(View view, Window window, int types, boolean sides, boolean top, boolean bottom) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(types);
            // Chosen sides replace the view's own padding rather than add to it: 16 px top padding
            // under a 24 px status bar becomes 24.
            v.setPadding(
                    sides ? insets.left : v.getPaddingLeft(),
                    top ? insets.top : v.getPaddingTop(),
                    sides ? insets.right : v.getPaddingRight(),
                    bottom ? insets.bottom : v.getPaddingBottom());
            return windowInsets;
        });
        // Triggers a dispatch now instead of waiting for the next one.
        ViewCompat.requestApplyInsets(view);
    }
}
