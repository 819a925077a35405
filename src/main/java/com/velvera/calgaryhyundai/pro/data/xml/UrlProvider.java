/*
 * Reads two web addresses and one boolean flag from the app's string and bool resources, so
 * callers need no resource ids.
 */
package com.velvera.calgaryhyundai.pro.data.xml;

import android.content.Context;

import com.velvera.calgaryhyundai.R;

public final class UrlProvider {
    public static String getKbbUrl(Context context) {
        return context.getString(R.string.kbb_url);
    }

    public static String getGasPricesUrl(Context context) {
        return context.getString(R.string.gas_prices_url);
    }

    public static boolean isServiceSetupOptional(Context context) {
        return context.getResources().getBoolean(R.bool.service_setup_optional);
    }
}
