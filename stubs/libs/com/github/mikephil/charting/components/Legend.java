// Stand-in for MPAndroidChart's Legend (not served for android.support): settings only.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendOrientation { HORIZONTAL }

    public enum LegendHorizontalAlignment { LEFT }

    public enum LegendVerticalAlignment { TOP }

    /**
     * Layout settings are ignored here; the library applies them.
     */
    public void setOrientation(LegendOrientation orientation) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }
}
