/*
 * ArrayAdapter over CropOption entries that reuses the platform's select_dialog_item row and
 * decorates it for a chooser dialog.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per crop app: its icon beside its title.
 */
public class CropOptionAdapter extends ArrayAdapter<CropOption> {

    public CropOptionAdapter(Context context, ArrayList<CropOption> options) {
        super(context, android.R.layout.select_dialog_item, options);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base view handles recycling; the cast holds because select_dialog_item's root is a
        // TextView. Its default text from toString is replaced by the option's title, and the icon
        // is drawn at its own size on the left.
        TextView view = (TextView) super.getView(position, convertView, parent);
        CropOption option = getItem(position);
        view.setText(option.title);
        view.setCompoundDrawablesWithIntrinsicBounds(option.icon, null, null, null);
        return view;
    }
}
