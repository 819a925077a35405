/*
 * Launches the launcher activity under Robolectric and prints its title, then every tile label in
 * layout order, so the configured tiles can be seen without a device.
 */
package com.velvera.calgaryhyundai.pro;

import android.widget.Button;
import android.widget.LinearLayout;

import com.velvera.calgaryhyundai.R;
import com.velvera.calgaryhyundai.pro.ui.ActionBarTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: launches the app and prints its title and tiles (mvn -q test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // setup drives create, start and resume, so the tiles are built and geofence setup has
        // already run before printing.
        ActionBarTabs activity = Robolectric.buildActivity(ActionBarTabs.class).setup().get();
        System.out.println(activity.getTitle());
        LinearLayout tiles = (LinearLayout) activity.findViewById(R.id.tiles);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            System.out.println(((Button) tiles.getChildAt(i)).getText());
        }
    }
}
