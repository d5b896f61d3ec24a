// Stand-in for com.google.android.gms.maps.model.LatLng (Play services maps, an AAR): a point on
// the map in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Unlike Play services, latitude is not clamped nor longitude wrapped.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
