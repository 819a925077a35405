// Stand-in for Google Play services, a service of the device that is not served as a jar here.
package com.google.android.gms.common.api;

public final class Api {
}
