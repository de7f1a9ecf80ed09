/*
 * Draws a filled circle in a stored color and, when the view is selected, a white check mark on
 * top of it. The color comes from a styled attribute at construction or from setBackgroundColor.
 * Changing either the color or the selection triggers a redraw. The color can be read back as an
 * RGB hex string.
 */
package com.pelsator.schoolapp.school_management.adminApp.EditoorNew;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.pelsator.schoolapp.school_management.adminApp.R;

public class RoundView extends View {

    public RoundView(Context context) {
        this(context, null);
    }

    public RoundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        // Reads index 0 of the roundView styleable and falls back to opaque white. The recycle in
        // finally releases the TypedArray even if reading throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundView);
        try {
            backgroundColor = a.getColor(0, 0xFFFFFFFF);
        } finally {
            a.recycle();
        }

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(backgroundColor);
        // The radius is half the width, so only the width sets the size. For example, a 64x64 view
        // gets centre (32,32) and radius 32.
        canvas.drawCircle(width/2, height/2, width/2, mPaint);

        if ( isSelected ){
            // The check mark uses the 4-pixel stroke set in init. With integer division, a 64x64
            // view draws strokes from (20,32) to (28,40) and on to (44,24).
            mPaint.setColor(Color.WHITE);

            // check mark
            canvas.drawLine(width*5/16, height/2, width*7/16, height*5/8, mPaint);
            canvas.drawLine(width*7/16, height*5/8, width*11/16, height*3/8, mPaint);
        }
    }

    public String getBackgroundColor(){
        // Masks off the alpha byte and keeps RGB only, so 0xFF3366CC becomes "#3366CC".
        return String.format("#%06X", (0xFFFFFF & backgroundColor));
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;

        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only stores the color and redraws, without calling super, so View's own background
        // drawable is not changed.
        backgroundColor = color;

        mPaint.setColor(backgroundColor);
        invalidate();
    }

    private int backgroundColor;
    private Paint mPaint;
    private boolean isSelected;
}
