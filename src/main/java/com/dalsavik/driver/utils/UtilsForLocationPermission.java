package com.dalsavik.driver.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class UtilsForLocationPermission {

    public static final int LOCATION_PERMISSION_REQUEST = 1016;

    private UtilsForLocationPermission() {
    }

    /**
     * Whether fine location is granted. When it is not and onlyCheck is false, the permission is
     * asked for; the answer reaches the activity, and the caller's next call sees it.
     */
    public static boolean hasPermissionForLocation(Activity activity, boolean onlyCheck) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (!onlyCheck) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, LOCATION_PERMISSION_REQUEST);
        }
        return false;
    }
}
