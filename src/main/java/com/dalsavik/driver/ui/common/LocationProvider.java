/*
 * Reports the device location to a NotifyLocationEvent listener through the fused location
 * provider. startLocationUpdates first asks for the last known location. Only when that is null
 * does it register periodic high-accuracy updates on the main looper. Each reported fix triggers
 * locationUpdate, then locationAvailable. A batch with no fix triggers locationTimeout, and a
 * failed last-location lookup triggers locationDisabled. Periodic updates keep arriving until
 * stopLocationUpdates removes the callback.
 */
package com.dalsavik.driver.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationProvider {

    public interface NotifyLocationEvent {
        void locationDisabled();
        void locationUpdate(Location location);
        void locationTimeout();
        void locationAvailable();
    }

    /**
     * The intervals are in milliseconds: an update every 10 s, and never faster than every 5 s.
     */
    private static final long UPDATE_INTERVAL = 10000;
    private static final long FASTEST_INTERVAL = 5000;
    private static final long TIMEOUT_INTERVAL = 20000;

    private final NotifyLocationEvent notifyLocationEvent;
    private final FusedLocationProviderClient fusedLocationClient;

    private final Context context;

    private LocationRequest locationRequest;
    private LocationCallback locationCallback;

    public LocationProvider(Context context, NotifyLocationEvent notifyLocationEvent) {
        this.context = context;
        this.notifyLocationEvent = notifyLocationEvent;

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);

        // Both objects are built once here and reused by every start and stop call.
        // stopLocationUpdates must pass the same callback instance that was registered.
        createLocationRequest();
        createLocationCallback();
    }

    private void createLocationRequest() {
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                if(result == null) {
                    notifyLocationEvent.locationTimeout();
                    return;
                }

                // Only the first non-null fix in a batch is reported, and the rest are skipped.
                for (Location location : result.getLocations()) {

                    if(location != null) {
                        notifyLocationEvent.locationUpdate(location);
                        notifyLocationEvent.locationAvailable();
                        return;
                    }
                }

                // Reached when the batch holds no non-null location.
                notifyLocationEvent.locationTimeout();
            }
        };
    }

    /**
     * Location permission must already be granted before this is called. The lint check is
     * suppressed, not performed here.
     */
    @SuppressLint("MissingPermission")
    public void startLocationUpdates() {
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            notifyLocationEvent.locationUpdate(location);
                            notifyLocationEvent.locationAvailable();
                        } else {
                            // There is no cached fix, so periodic updates start. They keep
                            // reaching the listener until stopLocationUpdates is called.
                            fusedLocationClient.requestLocationUpdates(
                                    locationRequest,
                                    locationCallback,
                                    Looper.getMainLooper());
                        }

                    }
                }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            notifyLocationEvent.locationDisabled();
                        }
                    });
    }

    public void stopLocationUpdates(){
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }
}
