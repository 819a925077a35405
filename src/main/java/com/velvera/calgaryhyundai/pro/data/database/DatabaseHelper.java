/*
 * Creates and opens the local SQLite file for geo-tagged messages; the table is built once, on
 * first open at schema version 1.
 */
package com.velvera.calgaryhyundai.pro.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores geo-tagged push messages. A message keeps its id in both id and messageId, and its XML in
 * xml.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "messages.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All three columns are untyped TEXT with no key, so rows with the same id can coexist.
        db.execSQL("CREATE TABLE geoMessages (id TEXT, messageId TEXT, xml TEXT)");
    }

    /**
     * The body is empty, so raising the version number changes nothing in an existing table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
