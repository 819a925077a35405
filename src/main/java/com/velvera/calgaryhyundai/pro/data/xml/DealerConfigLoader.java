/*
 * Turns the bundled dealer XML resource into one DealerConfig by walking the pull-parser events
 * once. Scalar fields come from the dealer element, and tile, link and service elements are
 * collected into lists that become arrays at the end. Elements with other names are ignored, and
 * nesting does not matter because only start tags are examined. Any failure while parsing,
 * including an unknown tile action, is rethrown as IllegalStateException, and the parser is closed
 * either way. The attribute helper is shared with GeoMessageParser, so both turn an absent
 * attribute into an empty string.
 */
package com.velvera.calgaryhyundai.pro.data.xml;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.velvera.calgaryhyundai.R;
import com.velvera.calgaryhyundai.pro.logic.TileAction;
import com.velvera.calgaryhyundai.pro.logic.models.BankEntry;
import com.velvera.calgaryhyundai.pro.logic.models.DealerConfig;
import com.velvera.calgaryhyundai.pro.logic.models.ServiceEntry;
import com.velvera.calgaryhyundai.pro.logic.models.TileEntry;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * Reads res/xml/dealer_config.xml: the dealer element's attributes, then its tiles, links and
 * services in file order.
 */
public final class DealerConfigLoader {
    public static DealerConfig loadDealerConfig(Context context) {
        DealerConfig config = new DealerConfig();
        ArrayList<TileEntry> tiles = new ArrayList<TileEntry>();
        ArrayList<BankEntry> links = new ArrayList<BankEntry>();
        ArrayList<ServiceEntry> services = new ArrayList<ServiceEntry>();
        XmlResourceParser parser = context.getResources().getXml(R.xml.dealer_config);
        try {
            // The loop tests the current event before calling next, so a start tag that is already
            // current when the parser is handed over is not skipped.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // A second dealer element would overwrite these fields, so the last one in the
                // file wins.
                if (parser.getName().equals("dealer")) {
                    config.databaseId = attribute(parser, "databaseId");
                    config.inventoryUrl = attribute(parser, "inventoryUrl");
                    config.useNativeInventory = attribute(parser, "useNativeInventory");
                    config.inventoryFeed = attribute(parser, "inventoryFeed");
                    config.inventoryFallbackUrl = attribute(parser, "inventoryFallbackUrl");
                } else if (parser.getName().equals("tile")) {
                    TileEntry tile = new TileEntry();
                    tile.name = attribute(parser, "name");
                    // valueOf throws IllegalArgumentException for an empty or unknown name. A tile
                    // without a valid action attribute therefore fails the whole load through the
                    // catch below.
                    tile.action = TileAction.valueOf(attribute(parser, "action"));
                    tile.value = attribute(parser, "value");
                    tiles.add(tile);
                } else if (parser.getName().equals("link")) {
                    BankEntry link = new BankEntry();
                    link.type = attribute(parser, "type");
                    link.id = attribute(parser, "id");
                    link.name = attribute(parser, "name");
                    link.url = attribute(parser, "url");
                    links.add(link);
                } else if (parser.getName().equals("service")) {
                    ServiceEntry service = new ServiceEntry();
                    service.type = attribute(parser, "type");
                    service.scheduleUrl = attribute(parser, "scheduleUrl");
                    services.add(service);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("dealer_config.xml cannot be read", e);
        } finally {
            // Runs on success and on failure alike, so the resource parser is always released.
            parser.close();
        }
        // The arrays are always set, possibly empty, so callers such as ActionBarTabs can loop
        // over them without a null check.
        config.tiles = tiles.toArray(new TileEntry[tiles.size()]);
        config.links = links.toArray(new BankEntry[links.size()]);
        config.services = services.toArray(new ServiceEntry[services.size()]);
        return config;
    }

    /**
     * The attribute's value, or "" when the element does not have it.
     */
    static String attribute(XmlPullParser parser, String name) {
        // The null namespace matches attributes written without a prefix, which is how both the
        // dealer XML and the stored messages are read.
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
