/*
 * Turns a tile tap into the matching screen, web page, dialog or external app. The listener is
 * built with a context, tile name, action and optional value. On each click it logs the press,
 * then a switch on the action does one of three things: starts an activity, asks the host tab
 * screen to show a section, or opens a bank picker whose taps are handled by a separate item
 * listener. Several branches cast the context to the host tab activity or to a plain Activity, so
 * the listener must be built with that activity and not an application context.
 */
package com.velvera.calgaryhyundai.pro.logic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.velvera.calgaryhyundai.R;
import com.velvera.calgaryhyundai.pro.data.SettingsStore;
import com.velvera.calgaryhyundai.pro.data.xml.DealerConfigLoader;
import com.velvera.calgaryhyundai.pro.data.xml.ServiceGuideRepository;
import com.velvera.calgaryhyundai.pro.data.xml.UrlProvider;
import com.velvera.calgaryhyundai.pro.logic.adapters.BankListAdapter;
import com.velvera.calgaryhyundai.pro.logic.util.ServiceScheduler;
import com.velvera.calgaryhyundai.pro.logic.util.Analytics;
import com.velvera.calgaryhyundai.pro.logic.util.ActionTracker;
import com.velvera.calgaryhyundai.pro.logic.util.Capabilities;
import com.velvera.calgaryhyundai.pro.logic.models.DealerConfig;
import com.velvera.calgaryhyundai.pro.logic.models.ServiceEntry;
import com.velvera.calgaryhyundai.pro.logic.models.BankEntry;
import com.velvera.calgaryhyundai.pro.ui.ActionBarTabs;
import com.velvera.calgaryhyundai.pro.ui.FlashlightActivity;
import com.velvera.calgaryhyundai.pro.ui.IdentityActivity;
import com.velvera.calgaryhyundai.pro.ui.LoanCalculatorActivity;
import com.velvera.calgaryhyundai.pro.ui.MailActivity;
import com.velvera.calgaryhyundai.pro.ui.NCompassTracActivity;
import com.velvera.calgaryhyundai.pro.ui.ParkingAssistantActivity;
import com.velvera.calgaryhyundai.pro.ui.PrivacyPolicyActivity;
import com.velvera.calgaryhyundai.pro.ui.RoadsideAssistanceActivity;
import com.velvera.calgaryhyundai.pro.ui.WebViewActivity;
import com.velvera.calgaryhyundai.pro.ui.serviceguide.ScheduleServiceGuideStep1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch taken in onClick, and its text form is also sent with the analytics event
     * and with dial tracking.
     */
    final TileAction action;
    final Context context;
    /**
     * Only the DIAL_PHONE_NUMBER and URL cases read this, as the number to dial or the page to
     * load. It is empty when the listener comes from the three-argument factory overload.
     */
    final String value;
    /**
     * Identifies the pressed tile in the analytics event and in the dial tracking call.
     */
    final String tileName;

    ActionClickListener(Context context, String tileName, TileAction action, String value) {
        this.context = context;
        this.tileName = tileName;
        this.action = action;
        this.value = value;
    }

    /**
     * The press is logged before the switch, so every click is recorded even when its branch does
     * nothing, such as a welcome tile whose identity is already complete. Any action without a
     * case falls through the switch and does nothing.
     */
    @Override public final void onClick(View view) {
        // Shared by the BANKS and INVENTORY cases, each of which loads the dealer config fresh on
        // every click.
        DealerConfig dealerConfig;

        Analytics.trackEvent(context, tileName, "button_press", action.toString());

        switch (action) {
            // Section actions cast the context to the host tab activity, so any other context
            // makes the cast throw ClassCastException.
            case ABOUT_US:
                ((ActionBarTabs) context).showSection(TileAction.ABOUT_US);
                break;
            case BANKS:
                dealerConfig = DealerConfigLoader.loadDealerConfig(this.context);
                final ArrayList<BankEntry> banks = new ArrayList<BankEntry>();
                HashMap<String, Integer> bankIDs = new HashMap<String, Integer>();
                for(int i=0; i<dealerConfig.links.length; i++){
                    if(dealerConfig.links[i].type.equals("bank")){
                        bankIDs.put(dealerConfig.links[i].id, i);
                    }
                }

                // Keeps bank links in config order, so position i in the dialog list is
                // banks.get(i) in the item listener. With no link of type "bank", the dialog opens
                // with an empty list.
                for (int i=0; i<dealerConfig.links.length; i++){
                    if(dealerConfig.links[i].type.equals("bank")){
                        banks.add(dealerConfig.links[i]);
                    }
                }
                final android.app.Dialog dialog;
                // The Holo dialog theme exists from API 14. Older devices use the app's own dialog
                // style instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    dialog = new android.app.Dialog(context, android.R.style.Theme_Holo_Dialog);
                }
                else {
                    dialog = new android.app.Dialog(context, R.style.dialog_title_style);
                }
                dialog.setContentView(R.layout.bank_dialog_layout);
                dialog.setTitle("Please choose your bank");

                // The list view lives in bank_dialog_layout, so this lookup only works after
                // setContentView has run.
                ListView simpleListView = (ListView) dialog.findViewById(R.id.bankDialogListView);
                BankListAdapter bankAdapter = new BankListAdapter((Activity) context, banks);
                simpleListView.setAdapter(bankAdapter);
                dialog.show();

                // The same banks list backs both the adapter and the item listener, so a tapped
                // position points at the bank shown there. The dialog is passed along so the
                // listener can close it after a choice.
                simpleListView.setOnItemClickListener(new BankItemClickListener(this.context, banks, dialog));
                break;
            case SETTINGS:
                ((ActionBarTabs) context).showSection(TileAction.SETTINGS);
                break;
            case UPDATE:
                Uri marketUri = Uri.parse("market://details?id=" + context.getString(R.string.bundle_id));
                Intent updateAppIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                // If no app can handle the market URI, startActivity throws
                // ActivityNotFoundException, which is caught so that the app does not crash.
                try {
                    context.startActivity(updateAppIntent);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;
            case TOOLKIT:
                ((ActionBarTabs) context).showSection(TileAction.TOOLKIT);
                break;
            case LINKS:
                ((ActionBarTabs) context).showSection(TileAction.LINKS);
                break;
            case CREDIT_FORM:
                //display credit form
                Intent creditFormIntent = new Intent(context, MailActivity.class);
                // Credit, express pickup and referral forms all open MailActivity. They differ
                // only in the typeOfMessage value and in whether an actionBarTitle extra is sent;
                // express pickup sends none.
                creditFormIntent.putExtra("typeOfMessage", "credit_form");
                creditFormIntent.putExtra("isMainDept", true);
                creditFormIntent.putExtra("actionBarTitle", "Credit Request");
                context.startActivity(creditFormIntent);
                break;
            case DEALER_NEWS:
                ((ActionBarTabs) context).showSection(TileAction.DEALER_NEWS);
                break;
            case DIAL_PHONE_NUMBER:
                // Devices without the telephony feature, such as Wi-Fi-only tablets, get a toast
                // instead of a dial attempt.
                if (Capabilities.hasFeature(context, "android.hardware.telephony")) {
                    ActionTracker.dialNumber(this.context, value, action.toString(), tileName, "phone_number_dialed");
                } else {
                    Toast.makeText(context, context.getString(R.string.noPhoneMessage), Toast.LENGTH_LONG).show();
                }
                break;
            case FLASHLIGHT:
                Intent flashlightIntent = new Intent(context, FlashlightActivity.class);
                context.startActivity(flashlightIntent);
                break;
            case INVENTORY:
                dealerConfig = DealerConfigLoader.loadDealerConfig(context);

                // Branch order sets priority. A non-empty inventoryUrl always opens in the web
                // view. Otherwise, since && binds tighter than ||, the native section is shown
                // when useNativeInventory is "true" or inventoryFeed is non-empty; for example,
                // url "", flag "false" and feed "x" shows the section. Only when neither holds is
                // the fallback URL used.
                if (dealerConfig.inventoryUrl != null && dealerConfig.inventoryUrl.length() > 0) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", dealerConfig.inventoryUrl);
                    context.startActivity(intent);
                }
                else if (dealerConfig.useNativeInventory.equals("true") || dealerConfig.inventoryFeed != null && dealerConfig.inventoryFeed.length() > 0) {
                    ((ActionBarTabs) this.context).showSection(TileAction.INVENTORY);
                }
                else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The ganScreenTitle extra is sent only with the fallback page, not with the
                    // primary inventory URL.
                    intent.putExtra("ganScreenTitle", "WebView Inventory Fallback");
                    intent.putExtra("url", dealerConfig.inventoryFallbackUrl);
                    context.startActivity(intent);
                }
                break;
            case EXPRESS_PICKUP:
                Intent expressPickupIntent = new Intent(context, MailActivity.class);
                expressPickupIntent.putExtra("typeOfMessage", "express_pickup");
                expressPickupIntent.putExtra("isMainDept", true);
                context.startActivity(expressPickupIntent);
                break;
            case INVENTORY_VIN_SCANNER:
                ActionTracker.openVinScanner(context, "inventory");
                break;
            case KBB:
                // This variable is declared in the KBB case and reused by the gas prices, privacy
                // policy and schedule service cases without redeclaring it, because all cases of a
                // Java switch share one scope.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlProvider.getKbbUrl(context));
                context.startActivity(intent);
                break;
            case LOAN_CALCULATORS:
                Intent loanCalculatorsIntent = new Intent(context, LoanCalculatorActivity.class);
                context.startActivity(loanCalculatorsIntent);
                break;
            case LOCAL_GAS_PRICES:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlProvider.getGasPricesUrl(context));
                context.startActivity(intent);
                break;
            case MANUFACTURER_NEWS:
                ((ActionBarTabs)context).showSection(TileAction.MANUFACTURER_NEWS);
                break;
            case PARKING_ASSISTANT:
                Intent parkingAssistantIntent = new Intent(context, ParkingAssistantActivity.class);
                context.startActivity(parkingAssistantIntent);
                break;
            case POSTBOARD:
                ((ActionBarTabs) context).showSection(TileAction.POSTBOARD);
                break;
            case PRIVACY_POLICY:
                intent = new Intent(context, PrivacyPolicyActivity.class);
                // A tile launch passes false here, unlike callers that need the accept and decline
                // buttons.
                intent.putExtra("displayAcceptDeclineButtons", false);
                context.startActivity(intent);
                break;
            case REFERRAL_FORM:
                Intent referralFormIntent = new Intent(context, MailActivity.class);
                referralFormIntent.putExtra("typeOfMessage", "referral_form");
                referralFormIntent.putExtra("isMainDept", true);
                referralFormIntent.putExtra("actionBarTitle", "Referral Program");
                context.startActivity(referralFormIntent);
                break;
            case REWARDS_POINTS:
                Intent rewardsPointsIntent = new Intent(context, NCompassTracActivity.class);
                context.startActivity(rewardsPointsIntent);
                break;
            case ROADSIDE:
                Intent roadsideIntent = new Intent(context, RoadsideAssistanceActivity.class);
                context.startActivity(roadsideIntent);
                break;
            case SCHEDULE_SERVICE:
                ServiceScheduler serviceScheduler = new ServiceScheduler(context);

                if (serviceScheduler.isSetUp() || UrlProvider.isServiceSetupOptional(context)) {
                    final List<ServiceEntry> dealers = ServiceGuideRepository.getEntries(context);
                    // Selects the first entry whose type is "service" and stops looking. For
                    // entries [parts, service, service], index 1 is chosen. If none matches, the
                    // previously selected entry stays selected, and its scheduleUrl is used below.
                    for (int i = 0; dealers.size() > i; i++) {
                        if (dealers.get(i).type.equals("service")) {
                            ServiceGuideRepository.setSelectedEntry(context, i);
                            break;
                        }
                    }

                    // Reads the selected entry back through the repository rather than from the
                    // local list.
                    String url = ServiceGuideRepository.getSelectedEntry(context).scheduleUrl;

                    // The URL must be longer than one character to be launched externally. Null,
                    // empty or single-character values open the in-app service guide instead.
                    // ACTION_VIEW hands the URL to whichever app handles its scheme.
                    if (url != null && url.length() > 1) {
                        intent = new Intent(Intent.ACTION_VIEW);

                        intent.setData(Uri.parse(url));

                        context.startActivity(intent);
                    } else {
                        Intent serviceScheduleIntent = new Intent(context, ScheduleServiceGuideStep1.class);
                        context.startActivity(serviceScheduleIntent);
                    }
                } else {
                    serviceScheduler.showSetup(true);
                }
                break;
            case URL:
                Intent urlIntent = new Intent(context, WebViewActivity.class);
                // The listener's value is the page URL here, passed through unchanged even when
                // empty.
                urlIntent.putExtra("url", value);
                context.startActivity(urlIntent);
                break;
            case WELCOME_TILE:
                // Acts only while identity details are incomplete. Once they are complete, a tap
                // on this tile only logs the analytics event.
                if (SettingsStore.isIdentityComplete(context) == false) {
                    // Started for a result with request code 1 on the host tab activity, so that
                    // activity's onActivityResult receives the outcome.
                    Intent welcomeTileIntent = new Intent(context, IdentityActivity.class);
                    welcomeTileIntent.putExtra("typeOfMessage", "settings");
                    ((ActionBarTabs) context).startActivityForResult(welcomeTileIntent, 1);
                }
                break;
        }
    }
}
