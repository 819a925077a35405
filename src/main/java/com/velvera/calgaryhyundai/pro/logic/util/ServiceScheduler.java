/*
 * Keeps one flag, serviceSetUp, in the private "settings" preferences and shows a dialog whose OK
 * button sets it. isSetUp reads false until that OK button has been pressed once. The same
 * preferences file also holds the identity fields checked by SettingsStore.
 */
package com.velvera.calgaryhyundai.pro.logic.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.velvera.calgaryhyundai.R;

/**
 * Remembers whether service scheduling is set up, and asks for it when it is not.
 */
public final class ServiceScheduler {
    final SharedPreferences preferences;
    final Context context;

    public ServiceScheduler(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean isSetUp() {
        return preferences.getBoolean("serviceSetUp", false);
    }

    /**
     * Only OK records the setup. When cancelable is true, dismissing the dialog leaves the flag
     * false, so the prompt returns on the next check.
     */
    public void showSetup(boolean cancelable) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.service_setup)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply writes asynchronously, so LogicTest idles the main looper after
                        // pressing OK and before pressing the tile again.
                        preferences.edit().putBoolean("serviceSetUp", true).apply();
                    }
                })
                .show();
    }
}
