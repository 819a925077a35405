// Stand-in for Google Play services, a service of the device that is not served as a jar here.
// It keeps the intent that each registered geofence would fire, by request id; a geofence added
// again under the same id takes the place of the old one. No region is watched.
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GeofencingApi {
    public final Map<String, PendingIntent> registered = new HashMap<String, PendingIntent>();

    /**
     * Ignores the client; the library returns a PendingResult and needs it connected.
     */
    public void addGeofences(GoogleApiClient client, List<Geofence> geofences, PendingIntent pendingIntent) {
        for (Geofence geofence : geofences) {
            registered.put(geofence.getRequestId(), pendingIntent);
        }
    }
}
