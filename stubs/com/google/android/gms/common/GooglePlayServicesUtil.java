// Stand-in for Google Play services, a service of the device that is not served as a jar here.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {
    /**
     * @return SUCCESS when the Play services package is installed on the device, else SERVICE_MISSING
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        // Presence only; the library also reports outdated or disabled services.
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
