/*
 * Reuses SelectPdfAdapter's rows and only swaps the icon: getView lets the superclass build or
 * recycle the row, then sets the icon for positions 0 to 2 from ICONS through the row's ViewHolder
 * tag, so the superclass must have set that tag.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelsator.schoolapp.school_management.adminApp.R;

/**
 * SelectPdfAdapter with the icons of the image options: 0 camera, 1 gallery, 2 cancel.
 */
public class SelectImageAdapter extends SelectPdfAdapter {

    private static final int[] ICONS = {R.drawable.ic_camera_alt_black_24dp,
            R.drawable.ic_iconfinder_drive_image_326621, R.drawable.ic_cancel_blck};

    public SelectImageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        View view = super.getView(position, convertview, viewGroup);
        // Positions past the array keep the superclass's icon instead of indexing out of bounds.
        if (position < ICONS.length) {
            ((ViewHolder) view.getTag()).ivImageview.setImageResource(ICONS[position]);
        }
        return view;
    }
}
