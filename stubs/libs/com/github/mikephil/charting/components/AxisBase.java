// Stand-in for MPAndroidChart's AxisBase (not served for android.support): keeps its label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    /**
     * Ignored here; the library lays out its axis labels with these limits.
     */
    public void setAxisMaximum(float max) {
    }

    public void setAxisMinimum(float min) {
    }

    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count) {
    }

    public void setCenterAxisLabels(boolean enabled) {
    }
}
