// Stand-in for MPAndroidChart's chart Description (not served for android.support).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
