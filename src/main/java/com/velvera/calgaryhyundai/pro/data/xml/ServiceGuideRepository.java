/*
 * Lists the service departments straight from the dealer config and keeps the chosen index in the
 * private "serviceGuide" preferences.
 */
package com.velvera.calgaryhyundai.pro.data.xml;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvera.calgaryhyundai.pro.logic.models.ServiceEntry;

import java.util.Arrays;
import java.util.List;

/**
 * The dealer's service departments, and which of them is selected (the first when none is).
 */
public final class ServiceGuideRepository {
    public static List<ServiceEntry> getEntries(Context context) {
        // Every call reloads and reparses the XML. The returned list has a fixed size and is
        // backed by the config's array.
        return Arrays.asList(DealerConfigLoader.loadDealerConfig(context).services);
    }

    public static void setSelectedEntry(Context context, int index) {
        preferences(context).edit().putInt("selectedEntry", index).apply();
    }

    public static ServiceEntry getSelectedEntry(Context context) {
        // The stored index is not range-checked: get throws IndexOutOfBoundsException when it
        // falls outside the current list, including the default 0 when there are no services.
        return getEntries(context).get(preferences(context).getInt("selectedEntry", 0));
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("serviceGuide", Context.MODE_PRIVATE);
    }
}
