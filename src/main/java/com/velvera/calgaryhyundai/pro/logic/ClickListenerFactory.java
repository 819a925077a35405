package com.velvera.calgaryhyundai.pro.logic;

import android.content.Context;
import android.view.View;

public final class ClickListenerFactory {

    /**
     * The listener takes its arguments as (context, tileName, action, value). Here data becomes
     * the tileName and extra becomes the value, so this overload leaves the value empty.
     */
    public static View.OnClickListener createClickListener(Context context, TileAction tileAction, String data) {
        return createClickListener(context, tileAction, "", data);
    }

    public static View.OnClickListener createClickListener(Context context, TileAction tileAction, String extra, String data) {
        return new ActionClickListener(context, data, tileAction, extra);
    }
}
