// Stand-in for Google Play services, a service of the device that is not served as a jar here.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api();
    public static final GeofencingApi GeofencingApi = new GeofencingApi();
}
