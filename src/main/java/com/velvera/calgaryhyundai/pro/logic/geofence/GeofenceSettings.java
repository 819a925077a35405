/*
 * Holds the shared geofence lifetime that StoredGeofence passes to every geofence it builds.
 */
package com.velvera.calgaryhyundai.pro.logic.geofence;

public final class GeofenceSettings {
    /**
     * How long a registered geofence lasts, in milliseconds: 12 hours.
     */
    public static int expirationTime = 12 * 60 * 60 * 1000;
}
