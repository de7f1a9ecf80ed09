/*
 * Chart marker view that inflates y_marker_view and, each time an entry is highlighted, writes
 * that entry's y value into its text.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.pelsator.schoolapp.school_management.adminApp.R;

import java.text.DecimalFormat;

/**
 * Chart marker that shows the value of the touched bar.
 */
public class YMarkerView extends MarkerView {

    private TextView tvContent;
    /**
     * Up to two decimals with no trailing zeros: 12.0 shows "12" and 3.456 shows "3.46".
     */
    private DecimalFormat format = new DecimalFormat("0.##");

    public YMarkerView(Context context) {
        super(context, R.layout.y_marker_view);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(format.format(e.getY()));
        // Called after the text is set, so the base class measures and lays out the marker with
        // the new content.
        super.refreshContent(e, highlight);
    }
}
