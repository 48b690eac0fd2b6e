/**
 * Stand-in for SectorProgressView: a circle whose filled sector shows the percent, from the top,
 * clockwise.
 */
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SectorProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent;

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colours are fixed; the library's XML attributes for colours, percent and start angle are
        // not read here.
        backPaint.setColor(0xFFE6E6E6);
        frontPaint.setColor(0xFFF5A623);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        oval.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        canvas.drawOval(oval, backPaint);
        canvas.drawArc(oval, -90, percent * 3.6f, true, frontPaint);
    }
}
