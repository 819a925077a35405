package com.velvera.calgaryhyundai.pro.logic;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ParseException;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationServices;
import com.velvera.calgaryhyundai.R;
import com.velvera.calgaryhyundai.pro.data.database.DatabaseHelper;
import com.velvera.calgaryhyundai.pro.data.xml.GeoMessageParser;
import com.velvera.calgaryhyundai.pro.logic.models.GeofenceStore;
import com.velvera.calgaryhyundai.pro.logic.models.PushMessage;
import com.velvera.calgaryhyundai.pro.logic.models.StoredGeofence;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Loads geo-tagged push messages when constructed and registers geofences for the ones that match
 * a given database id, but only if Google Play Services is available.
 */
public final class GeofenceManager implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.h {
    ArrayList<PushMessage> messages;
    GoogleApiClient apiClient;
    Context context;
    List<Geofence> geofenceList;
    PendingIntent geoMessageIntent;

    /**
     * The message list may be null, and every method checks for that before reading it.
     */
    public GeofenceManager(Context context) {
        this.context = context;
        //Load messages with geocodes from xml
        this.messages = GeoMessageParser.loadMessages(context);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        LocationServices.GeofencingApi.addGeofences(this.apiClient, this.geofenceList, this.geoMessageIntent);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public final void onConnectionSuspended(int cause) {

    }

    /**
     * Stores the geofences for segmented messages when Google Play Services is available
     * @param databaseId id the messages are matched against
     */
    public final void addGeofences(String databaseId) {
        //Create geofence store
        GeofenceStore geofenceStore = new GeofenceStore(this.context);
        this.geofenceList = new ArrayList<Geofence>();
        boolean servicesAvailable = false;

        //Check for Google Play Services
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.context) == ConnectionResult.SUCCESS) {
            servicesAvailable = true;
            Log.d("Geofence Detection", this.context.getString(R.string.play_services_available));

        }

        // Order matters here: expired rows are deleted and the list is reloaded first, so the
        // stored-message check and the loop below see the reloaded list.
        if (servicesAvailable) {
            //Remove expired messages
            this.removeExpiredMessages();
            //Find messages not yet stored in the database
            this.findUnstoredMessages();

            // If the reload left the list null, no API client is built and no geofence is stored.
            if (this.messages != null) {
                this.apiClient = new GoogleApiClient.Builder(this.context)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();

                //Loop through all messages and set new geofences
                for (int i = 0; i < this.messages.size(); i++) {
                    // Only messages with an empty expiration date and a matching database id get a
                    // geofence. The expiration date must be non-null, and latitude, longitude and
                    // radius must parse as numbers, because a NumberFormatException is not caught
                    // here.
                    if (this.messages.get(i).expirationDate.length()==0 && this.messages.get(i).matchesDatabaseId(databaseId)
                            ) {
                        StoredGeofence geofence = new StoredGeofence(
                                this.messages.get(i).messageId,
                                Double.parseDouble(this.messages.get(i).latitude),
                                Double.parseDouble(this.messages.get(i).longitude),
                                Float.parseFloat(this.messages.get(i).radius));

                        geofenceStore.setGeofence(this.messages.get(i).messageId, geofence);
                        geofenceList.add(geofence.toGeofence());
                    }
                }

                //Build the pending intent for the geofences
                try {
                    // When no message matched, no intent is built and the client does not connect.
                    // Once connected, the geofences are registered with this intent.
                    if (geofenceList.size() > 0) {
                        Intent intent = new Intent();

                        this.geoMessageIntent =
                                PendingIntent.getActivity(
                                        this.context,
                                        0,
                                        intent,
                                        0
                                );
                        this.apiClient.connect();
                    }
                } catch (java.lang.UnsupportedOperationException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes expired segmented messages
     */
    private void removeExpiredMessages() {
        // Messages whose expiration date cannot be parsed are left alone, and that includes an
        // empty date. So the undated messages that addGeofences uses are never deleted here.
        if (this.messages != null) {
            //format our date strings to compare them
            SimpleDateFormat dateFormat = new SimpleDateFormat(this.context.getString(R.string.push_message_date_format));
            Date currentDate = new Date();
            Calendar currentCal = Calendar.getInstance();
            Calendar cal = Calendar.getInstance();

            for (int i = 0; i < this.messages.size(); i++) {
                try {
                    // An unparseable date throws java.text.ParseException, which is caught below,
                    // and the loop moves on to the next message.
                    Date expirationDate = dateFormat.parse(this.messages.get(i).expirationDate);
                    cal.setTime(expirationDate);
                    int duration = Integer.parseInt(this.messages.get(i).duration);
                    cal.add(Calendar.DAY_OF_YEAR, duration);

                    // A message counts as expired once the current time is past its parsed
                    // expiration date plus its duration in days.
                    if (currentCal.getTime().after(cal.getTime()) ) {
                        //Message has expired -> remove from local storage
                        DatabaseHelper database = new DatabaseHelper(this.context);
                        String messageId = this.messages.get(i).messageId;
                        // A new helper is opened for each expired message, and its database is
                        // closed right after the single delete.
                        SQLiteDatabase writeDB = database.getWritableDatabase();

                        //removes from local storage
                        writeDB.delete("geoMessages", "id = ?", new String[]{messageId});
                        writeDB.close();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
            // The list is rebuilt once all deletions are done, instead of removing entries while
            // the loop is still indexing it.
            this.messages = GeoMessageParser.loadMessages(this.context);
        }
    }

    /**
     * Loops through messages and collects the ids of messages not stored in the database.
     */
    private void findUnstoredMessages() {
        // Runs one query per message and counts the message as stored if any row has its
        // messageId. Duplicate rows count the same as one.
        if (this.messages != null) {
            List<String> messageIDs = new ArrayList<String>();
            DatabaseHelper database = new DatabaseHelper(this.context);
            String tableName = "geoMessages";

            for (int i = 0; i < this.messages.size(); i++) {
                String messageId = this.messages.get(i).messageId;
                SQLiteDatabase readDB = database.getWritableDatabase();
                String selectQuery = "SELECT * from "+tableName+" WHERE messageId = ?";
                Cursor cursor = readDB.rawQuery(selectQuery, new String[]{messageId});
                boolean inDatabase = false;

                if(cursor.getCount() > 0){
                    inDatabase = true;
                }

                // Each cursor is closed before the next iteration opens another one.
                cursor.close();

                //Add all messages not in database to messageIDs list
                if(!inDatabase) {
                    messageIDs.add(this.messages.get(i).messageId);
                }
            }
            database.close();

            if(messageIDs.size() > 0) {
            }

        }
    }

}
