/*
 * Persists geofences as three float entries per id in private preferences, written asynchronously
 * with apply.
 */
package com.velvera.calgaryhyundai.pro.logic.models;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps each geofence in the "geofences" preferences, under keys prefixed with its id.
 */
public final class GeofenceStore {
    final SharedPreferences preferences;

    public GeofenceStore(Context context) {
        this.preferences = context.getSharedPreferences("geofences", Context.MODE_PRIVATE);
    }

    public void setGeofence(String id, StoredGeofence geofence) {
        // Latitude and longitude are narrowed from double to float, so only about seven
        // significant digits survive. Saving the same id again overwrites its earlier entries.
        preferences.edit()
                .putFloat(id + "_latitude", (float) geofence.latitude)
                .putFloat(id + "_longitude", (float) geofence.longitude)
                .putFloat(id + "_radius", geofence.radius)
                .apply();
    }
}
