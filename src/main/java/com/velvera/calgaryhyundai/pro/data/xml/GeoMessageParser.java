/*
 * Reads every row of the geoMessages table and parses its xml column as one element, whose
 * attributes fill a PushMessage. Each row gets its own pull parser. A row that fails to parse is
 * skipped after its stack trace is printed, so one bad row does not stop the rest.
 */
package com.velvera.calgaryhyundai.pro.data.xml;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import com.velvera.calgaryhyundai.pro.data.database.DatabaseHelper;
import com.velvera.calgaryhyundai.pro.logic.models.PushMessage;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Reads the stored geo-tagged push messages, each row's xml a single message element.
 */
public final class GeoMessageParser {
    /**
     * @return one message per row of geoMessages, or null when there is no row
     */
    public static ArrayList<PushMessage> loadMessages(Context context) {
        ArrayList<PushMessage> messages = new ArrayList<PushMessage>();
        DatabaseHelper database = new DatabaseHelper(context);
        SQLiteDatabase readDB = database.getReadableDatabase();
        // Only the xml column is read; the id and messageId columns play no part, because the id
        // comes from the element's own id attribute.
        Cursor cursor = readDB.rawQuery("SELECT xml FROM geoMessages", null);
        while (cursor.moveToNext()) {
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(cursor.getString(0)));
                // nextTag skips leading whitespace and stops on the root start tag, so the
                // attributes are read from it; text or an end tag there throws and the row is
                // skipped.
                parser.nextTag();
                PushMessage message = new PushMessage();
                // Absent attributes become empty strings, so every field is non-null, for example
                // databaseIds on a message that omits it.
                message.messageId = DealerConfigLoader.attribute(parser, "id");
                message.latitude = DealerConfigLoader.attribute(parser, "latitude");
                message.longitude = DealerConfigLoader.attribute(parser, "longitude");
                message.radius = DealerConfigLoader.attribute(parser, "radius");
                message.expirationDate = DealerConfigLoader.attribute(parser, "expirationDate");
                message.duration = DealerConfigLoader.attribute(parser, "duration");
                message.databaseIds = DealerConfigLoader.attribute(parser, "databaseIds");
                messages.add(message);
            } catch (Exception e) {
                // A row that is not a message element is skipped.
                e.printStackTrace();
            }
        }
        cursor.close();
        database.close();
        // Callers get null instead of an empty list when no row parsed, and that includes a table
        // whose rows all failed.
        return messages.isEmpty() ? null : messages;
    }
}
