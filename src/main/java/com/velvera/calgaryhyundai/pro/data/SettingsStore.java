/*
 * Decides whether the user's identity is on file by checking three string entries in the private
 * "settings" preferences.
 */
package com.velvera.calgaryhyundai.pro.data;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
    /**
     * Identity is complete once the "settings" preferences hold a name, an email and a phone.
     */
    public static boolean isIdentityComplete(Context context) {
        SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // A missing key reads as the empty default, so an absent value and an empty one both count
        // as incomplete.
        return settings.getString("name", "").length() > 0
                && settings.getString("email", "").length() > 0
                && settings.getString("phone", "").length() > 0;
    }
}
