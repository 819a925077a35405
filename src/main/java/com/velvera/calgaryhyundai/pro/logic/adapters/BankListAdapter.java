/*
 * Adapts a list of bank links to the platform's single-line list row layout.
 */
package com.velvera.calgaryhyundai.pro.logic.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvera.calgaryhyundai.pro.logic.models.BankEntry;

import java.util.ArrayList;

/**
 * Shows each bank's name, one a row.
 */
public final class BankListAdapter extends ArrayAdapter<BankEntry> {
    public BankListAdapter(Activity activity, ArrayList<BankEntry> banks) {
        super(activity, android.R.layout.simple_list_item_1, banks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row and fills it from the item's toString. The
        // text is then replaced with the bank's name, so BankEntry needs no toString.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).name);
        return view;
    }
}
