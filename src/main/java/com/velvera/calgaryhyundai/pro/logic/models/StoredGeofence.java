/*
 * Holds a circular region with an id and builds the Play services geofence for it.
 */
package com.velvera.calgaryhyundai.pro.logic.models;

import com.google.android.gms.location.Geofence;
import com.velvera.calgaryhyundai.pro.logic.geofence.GeofenceSettings;

public final class StoredGeofence {
    public String id;
    public double latitude;
    public double longitude;
    public float radius;

    public StoredGeofence(String id, double latitude, double longitude, float radius) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public Geofence toGeofence() {
        // The id becomes the request id. The geofence fires only on entry and lasts
        // GeofenceSettings.expirationTime milliseconds, which is twelve hours unless that static
        // field is changed.
        return new Geofence.Builder()
                .setRequestId(id)
                .setCircularRegion(latitude, longitude, radius)
                .setExpirationDuration(GeofenceSettings.expirationTime)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                .build();
    }
}
