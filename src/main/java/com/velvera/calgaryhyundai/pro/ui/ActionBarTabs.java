/*
 * Builds the launcher screen from the dealer config. Each tile becomes a button, added in config
 * order, whose click listener comes from ClickListenerFactory using the tile's action, value and
 * name. After the buttons exist, the dealer's databaseId is handed to GeofenceManager. The title
 * changes through showSection, which LogicTest reaches by pressing section tiles.
 */
package com.velvera.calgaryhyundai.pro.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velvera.calgaryhyundai.R;
import com.velvera.calgaryhyundai.pro.data.xml.DealerConfigLoader;
import com.velvera.calgaryhyundai.pro.logic.ClickListenerFactory;
import com.velvera.calgaryhyundai.pro.logic.GeofenceManager;
import com.velvera.calgaryhyundai.pro.logic.TileAction;
import com.velvera.calgaryhyundai.pro.logic.models.DealerConfig;
import com.velvera.calgaryhyundai.pro.logic.models.TileEntry;

/**
 * The launcher: one button per configured tile, then the geofences for this dealer's messages.
 */
public final class ActionBarTabs extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_bar_tabs);
        // The config is parsed on every onCreate, including after recreation. A config error
        // escapes onCreate as IllegalStateException.
        DealerConfig config = DealerConfigLoader.loadDealerConfig(this);
        LinearLayout tiles = (LinearLayout) findViewById(R.id.tiles);
        for (TileEntry tile : config.tiles) {
            Button button = new Button(this);
            button.setText(tile.name);
            button.setOnClickListener(ClickListenerFactory.createClickListener(this, tile.action, tile.value, tile.name));
            tiles.addView(button);
        }
        // Runs on every launch; LogicTest shows that a launch is what prunes and registers the
        // stored messages once Play services are present.
        new GeofenceManager(this).addGeofences(config.databaseId);
    }

    /**
     * Shows a section of the app; the title names it.
     */
    public void showSection(TileAction section) {
        // The title is the constant's name, for example LINKS, which is what LogicTest compares.
        setTitle(section.toString());
    }
}
