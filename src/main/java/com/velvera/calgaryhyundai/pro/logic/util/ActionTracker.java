/*
 * Starts intents handled outside the app, logging an analytics event before each start.
 */
package com.velvera.calgaryhyundai.pro.logic.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Actions that leave the app for another one, each tracked before it starts.
 */
public final class ActionTracker {
    public static void dialNumber(Context context, String number, String label, String category, String event) {
        Analytics.trackEvent(context, category, event, label);
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void openVinScanner(Context context, String purpose) {
        // The purpose becomes the category and the label is empty, so the logged line ends with a
        // comma and a space.
        Analytics.trackEvent(context, purpose, "vin_scanner_opened", "");
        context.startActivity(new Intent("com.google.zxing.client.android.SCAN"));
    }
}
