// Stand-in for MPAndroidChart's Highlight (not served for android.support): the touched value, handed
// to MarkerView.refreshContent.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
