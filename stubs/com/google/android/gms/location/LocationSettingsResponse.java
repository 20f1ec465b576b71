// Stand-in for fused location: location settings are satisfied.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
