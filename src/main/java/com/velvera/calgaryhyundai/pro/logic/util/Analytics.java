/*
 * Records each event by writing category, action and label, joined with a comma and space, to the
 * log under the "Analytics" tag; LogicTest matches these exact lines.
 */
package com.velvera.calgaryhyundai.pro.logic.util;

import android.content.Context;
import android.util.Log;

/**
 * A plain stand-in for the analytics service: each event is logged as one line under the tag
 * "Analytics" instead of being sent.
 */
public final class Analytics {
    public static void trackEvent(Context context, String category, String action, String label) {
        Log.i("Analytics", category + ", " + action + ", " + label);
    }
}
