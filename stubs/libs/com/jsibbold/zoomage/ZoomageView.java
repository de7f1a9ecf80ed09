// Stand-in for Zoomage's ZoomageView (com.jsibbold:zoomage is served only for AndroidX): the same
// pinch-zoom ImageView as the TouchImageView stand-in.
package com.jsibbold.zoomage;

import android.content.Context;
import android.util.AttributeSet;

import ooo.oxo.library.widget.TouchImageView;

public class ZoomageView extends TouchImageView {

    public ZoomageView(Context context) {
        super(context);
    }

    public ZoomageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
