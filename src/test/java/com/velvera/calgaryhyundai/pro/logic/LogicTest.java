/*
 * Exercises the tile actions end to end under Robolectric. Each test starts from a freshly
 * launched ActionBarTabs, finds tile buttons by the action on their ActionClickListener and clicks
 * them. It then inspects the next started intent, the latest dialog or toast, or the Analytics log
 * lines. The assertions depend on the bundled dealer config, such as its 26 tiles, its two bank
 * links and its phone tile, so editing that XML means editing these expectations. The geofence and
 * parking tests also seed the message database and drive the main looper's clock.
 */
package com.velvera.calgaryhyundai.pro.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.location.LocationServices;
import com.velvera.calgaryhyundai.R;
import com.velvera.calgaryhyundai.pro.data.database.DatabaseHelper;
import com.velvera.calgaryhyundai.pro.data.xml.DealerConfigLoader;
import com.velvera.calgaryhyundai.pro.logic.models.TileEntry;
import com.velvera.calgaryhyundai.pro.ui.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * What the logic layer does, each through the launched app and the shipped dealer config.
 */
@RunWith(RobolectricTestRunner.class)
public class LogicTest {
    ActionBarTabs activity;
    LinearLayout tiles;

    @Before
    public void launch() {
        // Runs before every test and is called again inside the geofence test, so each call
        // reparses the config and reruns geofence setup against the current database and installed
        // packages.
        activity = Robolectric.buildActivity(ActionBarTabs.class).setup().get();
        tiles = (LinearLayout) activity.findViewById(R.id.tiles);
    }

    ActionClickListener listener(int tile) {
        // The listener is read back through the view's shadow and cast, so if the factory returned
        // any other listener type, every helper here would throw ClassCastException.
        return (ActionClickListener) shadowOf(tiles.getChildAt(tile)).getOnClickListener();
    }

    /**
     * Clicks every tile whose action matches, not just the first, so a config with a repeated
     * action would start several intents per press.
     */
    void press(TileAction action) {
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (listener(i).action == action) {
                tiles.getChildAt(i).performClick();
            }
        }
    }

    Intent started() {
        // getNextStartedActivity removes the intent it returns, so successive calls walk the
        // started intents in order and return null once none is pending.
        return shadowOf(activity).getNextStartedActivity();
    }

    boolean tracked(String line) {
        // Compares whole log messages, so the expected string must reproduce the comma-and-space
        // joining exactly.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.equals(line)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startShowsOneTilePerConfiguredTileInOrder() {
        TileEntry[] configured = DealerConfigLoader.loadDealerConfig(activity).tiles;
        // Pins the tile count of the bundled config; the loop then checks that button order, label
        // and listener fields follow the XML order.
        assertEquals(26, configured.length);
        assertEquals(configured.length, tiles.getChildCount());
        for (int i = 0; i < configured.length; i++) {
            assertEquals(configured[i].name, ((TextView) tiles.getChildAt(i)).getText().toString());
            assertEquals(configured[i].name, listener(i).tileName);
            assertEquals(configured[i].action, listener(i).action);
            assertEquals(configured[i].value, listener(i).value);
        }
    }

    @Test
    public void everyPressIsTracked() {
        for (int i = 0; i < tiles.getChildCount(); i++) {
            tiles.getChildAt(i).performClick();
            // The expected line reads as category equal to the tile name, action button_press, and
            // label equal to the enum name, for example a tile "Call Us" with DIAL_PHONE_NUMBER.
            assertTrue(tracked(listener(i).tileName + ", button_press, " + listener(i).action));
        }
        // The three-argument overload is expected to leave value empty while still keeping the
        // tile name.
        ActionClickListener named = (ActionClickListener) ClickListenerFactory.createClickListener(activity, TileAction.URL, "name");
        assertEquals("", named.value);
        assertEquals("name", named.tileName);
    }

    @Test
    public void sectionTilesShowTheirSection() {
        TileAction[] sections = {TileAction.ABOUT_US, TileAction.SETTINGS, TileAction.TOOLKIT, TileAction.LINKS,
                TileAction.DEALER_NEWS, TileAction.MANUFACTURER_NEWS, TileAction.POSTBOARD};
        for (TileAction section : sections) {
            press(section);
            // Each press replaces the title, so it is checked straight after each press rather
            // than once at the end.
            assertEquals(section.toString(), activity.getTitle().toString());
        }
    }

    @Test
    public void screenTilesOpenTheirScreens() {
        TileAction[] actions = {TileAction.FLASHLIGHT, TileAction.LOAN_CALCULATORS, TileAction.PARKING_ASSISTANT,
                TileAction.REWARDS_POINTS, TileAction.ROADSIDE, TileAction.PRIVACY_POLICY};
        Class<?>[] screens = {FlashlightActivity.class, LoanCalculatorActivity.class, ParkingAssistantActivity.class,
                NCompassTracActivity.class, RoadsideAssistanceActivity.class, PrivacyPolicyActivity.class};
        Intent intent = null;
        for (int i = 0; i < actions.length; i++) {
            press(actions[i]);
            intent = started();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        // Only the last intent, from PRIVACY_POLICY, is checked for this extra. Because the
        // default passed is true, the extra must be present and false.
        assertFalse(intent.getBooleanExtra("displayAcceptDeclineButtons", true));
    }

    @Test
    public void formTilesOpenMailWithTheirExtras() {
        TileAction[] forms = {TileAction.CREDIT_FORM, TileAction.EXPRESS_PICKUP, TileAction.REFERRAL_FORM};
        String[] types = {"credit_form", "express_pickup", "referral_form"};
        // Express pickup expects no title extra, so getStringExtra must return null at that index.
        String[] titles = {"Credit Request", null, "Referral Program"};
        for (int i = 0; i < forms.length; i++) {
            press(forms[i]);
            Intent intent = started();
            assertEquals(MailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("typeOfMessage"));
            // With false as the default, this passes only when the extra is present and set to
            // true.
            assertTrue(intent.getBooleanExtra("isMainDept", false));
            assertEquals(titles[i], intent.getStringExtra("actionBarTitle"));
        }
    }

    @Test
    public void webTilesOpenTheirAddressInTheWebView() {
        TileAction[] actions = {TileAction.URL, TileAction.KBB, TileAction.LOCAL_GAS_PRICES};
        String[] urls = {"https://www.example.com/", activity.getString(R.string.kbb_url),
                activity.getString(R.string.gas_prices_url)};
        for (int i = 0; i < actions.length; i++) {
            press(actions[i]);
            // The started intent is replayed into a real WebViewActivity, so the check also covers
            // the extra's name. The WebView is the only child of the content frame.
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started()).setup().get();
            WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void inventoryFallsBackToTheFallbackUrl() {
        // The expected address is the config's inventory fallback, reached through the web view
        // rather than a native screen.
        press(TileAction.INVENTORY);
        Intent intent = started();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.example.com/inventory", intent.getStringExtra("url"));
    }

    @Test
    public void banksListsTheBankLinksAndOpensThePickedOne() {
        press(TileAction.BANKS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please choose your bank", shadowOf(dialog).getTitle().toString());
        ListView list = (ListView) dialog.findViewById(R.id.bankDialogListView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("First Bank", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        // Clicking position 1 must start the second bank's address and dismiss the chooser dialog.
        list.performItemClick(null, 1, 1);
        assertEquals("https://www.example.com/prairie", started().getStringExtra("url"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialOpensTheDialerOnlyWithTelephony() {
        // With telephony reported absent, the tile must show the no-phone toast and start nothing.
        // With telephony turned on, it must open the dialer and log a phone_number_dialed event
        // under the tile's name.
        shadowOf(activity.getPackageManager()).setSystemFeature("android.hardware.telephony", false);
        press(TileAction.DIAL_PHONE_NUMBER);
        assertEquals(activity.getString(R.string.noPhoneMessage), ShadowToast.getTextOfLatestToast());
        assertNull(started());
        shadowOf(activity.getPackageManager()).setSystemFeature("android.hardware.telephony", true);
        press(TileAction.DIAL_PHONE_NUMBER);
        Intent intent = started();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:4035550100", intent.getDataString());
        assertTrue(tracked("Call Us, phone_number_dialed, DIAL_PHONE_NUMBER"));
    }

    @Test
    public void updateOpensTheMarket() {
        press(TileAction.UPDATE);
        // The expected data is a market details URI naming the app's package.
        assertEquals("market://details?id=com.velvera.calgaryhyundai", started().getDataString());
    }

    @Test
    public void vinScannerOpensTheBarcodeScanner() {
        press(TileAction.INVENTORY_VIN_SCANNER);
        assertEquals("com.google.zxing.client.android.SCAN", started().getAction());
        // The empty label leaves a trailing comma and space in the logged line.
        assertTrue(tracked("inventory, vin_scanner_opened, "));
    }

    @Test
    public void scheduleServiceAsksForSetupThenOpensTheServiceAddress() {
        press(TileAction.SCHEDULE_SERVICE);
        // Before setup, the first press starts nothing and shows the setup prompt instead.
        assertNull(started());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.service_setup), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the asynchronous preference write and any posted work finish before the second
        // press, which must then open the service address with ACTION_VIEW.
        shadowOf(Looper.getMainLooper()).idle();
        press(TileAction.SCHEDULE_SERVICE);
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.example.com/service", intent.getDataString());
    }

    @Test
    public void welcomeAsksForIdentityOnlyWhileIncomplete() {
        press(TileAction.WELCOME_TILE);
        // Request code 1 shows the identity screen is started for a result, with typeOfMessage set
        // to "settings".
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Intent intent = started();
        assertEquals(IdentityActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("settings", intent.getStringExtra("typeOfMessage"));
        // commit writes synchronously. Filling all three identity fields makes SettingsStore
        // report the identity complete, so the next press must start nothing.
        activity.getSharedPreferences("settings", 0).edit()
                .putString("name", "Ann").putString("email", "ann@example.com").putString("phone", "1").commit();
        press(TileAction.WELCOME_TILE);
        assertNull(started());
    }

    @Test
    public void geofencesNeedPlayServicesThenDropExpiredAndStoreMatchingMessages() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long day = 24 * 60 * 60 * 1000L;
        String[] ids = {"old", "recent", "mine", "other"};
        // Four rows. old expired ten days ago, and adding its seven-day duration still gives a
        // past date, so it is expected to be deleted. recent expired two days ago, and seven more
        // days put it in the future, so it stays. mine and other carry locations and dealer ids.
        String[] attributes = {
                "expirationDate='" + format.format(new Date(System.currentTimeMillis() - 10 * day)) + "' duration='7'",
                "expirationDate='" + format.format(new Date(System.currentTimeMillis() - 2 * day)) + "' duration='7'",
                "latitude='51.05' longitude='-114.07' radius='200' databaseIds='7,1042'",
                "latitude='51.05' longitude='-114.07' radius='200' databaseIds='7'"};
        DatabaseHelper database = new DatabaseHelper(activity);
        SQLiteDatabase db = database.getWritableDatabase();
        for (int i = 0; i < ids.length; i++) {
            ContentValues row = new ContentValues();
            row.put("id", ids[i]);
            row.put("messageId", ids[i]);
            row.put("xml", "<message id='" + ids[i] + "' " + attributes[i] + "/>");
            db.insert("geoMessages", null, row);
        }
        // Without the Play services package, a launch must leave every row in place and store no
        // geofence.
        launch();
        assertEquals("[old, recent, mine, other]", storedIds(db).toString());
        assertTrue(activity.getSharedPreferences("geofences", 0).getAll().isEmpty());

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Installing a package with the Play services name is enough for the next launch to prune
        // rows and register geofences.
        shadowOf(activity.getPackageManager()).installPackage(playServices);
        launch();
        assertEquals("[recent, mine, other]", storedIds(db).toString());
        // Only mine is stored and registered while other, listing only 7, is not, so the
        // configured databaseId must be 1042.
        assertEquals(200f, activity.getSharedPreferences("geofences", 0).getFloat("mine_radius", 0), 0);
        assertFalse(activity.getSharedPreferences("geofences", 0).contains("other_radius"));
        // The geofencing API's registered map must hold exactly mine's request id.
        assertEquals("[mine]", LocationServices.GeofencingApi.registered.keySet().toString());
        assertNotNull(LocationServices.GeofencingApi.registered.get("mine"));
        database.close();
    }

    List<String> storedIds(SQLiteDatabase db) {
        List<String> ids = new ArrayList<String>();
        // Collects the id column. The tests compare the list's string form, so the order of rows
        // counts.
        Cursor cursor = db.rawQuery("SELECT id FROM geoMessages", null);
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(0));
        }
        cursor.close();
        return ids;
    }

    @Test
    public void meterCountsDownTheTimeSetThenExpires() {
        ParkingAssistantActivity parking = Robolectric.buildActivity(ParkingAssistantActivity.class).setup().get();
        Button timeLeft = (Button) parking.findViewById(R.id.timeLeftButton);
        parking.findViewById(R.id.timeSetButton).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 1 hour 2 minutes. The button must read 1:02:00, then 1:01:59 one simulated second
        // later, and the expired text once two more hours have passed.
        picker.updateTime(1, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the queued main-thread work, so the timer's first update reaches the button.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1:02:00\nMeter Time Left", timeLeft.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1:01:59\nMeter Time Left", timeLeft.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertEquals(parking.getString(R.string.meter_expired), timeLeft.getText().toString());
    }

    @Test
    public void meterHoursAreNeitherPaddedNorWrapped() {
        ParkingAssistantActivity parking = Robolectric.buildActivity(ParkingAssistantActivity.class).setup().get();
        Button timeLeft = (Button) parking.findViewById(R.id.timeLeftButton);
        // Calling onTick directly with 90,061,000 ms, which is 25 h 1 min 1 s, shows that hours
        // past 24 are printed whole and without padding, as 25:01:01.
        new MeterCountdownTimer(parking, 1000, timeLeft, null).onTick(90061000);
        assertEquals("25:01:01\nMeter Time Left", timeLeft.getText().toString());
    }
}
