// Stand-in for Google Play services: the interface GeofenceManager implements.
package com.google.android.gms.location;

public interface h {
}
