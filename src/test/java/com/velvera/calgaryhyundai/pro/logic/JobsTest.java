package com.velvera.calgaryhyundai.pro.logic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvera.calgaryhyundai.R;
import com.velvera.calgaryhyundai.pro.data.xml.DealerConfigLoader;
import com.velvera.calgaryhyundai.pro.logic.models.TileEntry;
import com.velvera.calgaryhyundai.pro.ui.ActionBarTabs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs of shared/JOBS.md, each through the launched app and the shipped dealer config.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    ActionBarTabs activity;
    LinearLayout tiles;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(ActionBarTabs.class).setup().get();
        tiles = (LinearLayout) activity.findViewById(R.id.tiles);
    }

    @Test
    public void startShowsOneTilePerConfiguredTileInOrder() {
        TileEntry[] configured = DealerConfigLoader.loadDealerConfig(activity).tiles;
        assertEquals(26, configured.length);
        assertEquals(configured.length, tiles.getChildCount());
        for (int i = 0; i < configured.length; i++) {
            assertEquals(configured[i].name, ((TextView) tiles.getChildAt(i)).getText().toString());
            ActionClickListener listener = (ActionClickListener) shadowOf(tiles.getChildAt(i)).getOnClickListener();
            assertEquals(configured[i].action, listener.action);
            assertEquals(configured[i].value, listener.value);
        }
    }
}
