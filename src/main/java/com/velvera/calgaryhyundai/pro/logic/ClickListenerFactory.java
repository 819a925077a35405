package com.velvera.calgaryhyundai.pro.logic;

import android.content.Context;
import android.view.View;

public final class ClickListenerFactory {

    /**
     * The listener takes its arguments as (context, tileName, action, value), so this overload
     * leaves the value empty.
     */
    public static View.OnClickListener createClickListener(Context context, TileAction tileAction, String tileName) {
        return createClickListener(context, tileAction, "", tileName);
    }

    public static View.OnClickListener createClickListener(Context context, TileAction tileAction, String value, String tileName) {
        return new ActionClickListener(context, tileName, tileAction, value);
    }
}
