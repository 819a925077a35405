/*
 * Handles a tap in the bank picker dialog. The tapped position indexes the same bank list that
 * fills the dialog, and that bank's url opens in the in-app web view.
 */
package com.velvera.calgaryhyundai.pro.logic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velvera.calgaryhyundai.pro.logic.models.BankEntry;
import com.velvera.calgaryhyundai.pro.ui.WebViewActivity;

import java.util.ArrayList;

final class BankItemClickListener implements AdapterView.OnItemClickListener {
    final Context context;
    final ArrayList<BankEntry> banks;
    final Dialog dialog;

    BankItemClickListener(Context context, ArrayList<BankEntry> banks, Dialog dialog) {
        this.context = context;
        this.banks = banks;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.context, WebViewActivity.class);
        //url of the selected bank
        intent.putExtra("url", banks.get(position).url);
        this.context.startActivity(intent);
        // The dialog is cancelled after the launch, so it is gone when the user returns.
        dialog.cancel();
    }
}
