// Stand-in for Google Maps: a marker image (the stand-in map draws none).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
