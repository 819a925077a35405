/*
 * Answers whether the device reports a given system feature, by asking the package manager.
 */
package com.velvera.calgaryhyundai.pro.logic.util;

import android.content.Context;

public final class Capabilities {
    public static boolean hasFeature(Context context, String feature) {
        return context.getPackageManager().hasSystemFeature(feature);
    }
}
