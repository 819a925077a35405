// Stand-in for Google Play services, a service of the device that is not served as a jar here.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
