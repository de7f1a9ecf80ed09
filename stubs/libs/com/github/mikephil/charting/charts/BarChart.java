// Stand-in for MPAndroidChart's BarChart (not served for android.support): keeps its data and axes,
// draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Shadow and zoom settings are ignored here; the library applies them when drawing and
     * handling touches.
     */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }
}
