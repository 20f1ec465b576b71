package com.dalsavik.driver.utils;

import android.content.res.Resources;

public class UtilsForDimensions {

    private UtilsForDimensions() {
    }

    /**
     * Rounds to the nearest pixel with the screen's density, e.g. 4 dp at density 2 gives 8 px.
     */
    public static int convertToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
