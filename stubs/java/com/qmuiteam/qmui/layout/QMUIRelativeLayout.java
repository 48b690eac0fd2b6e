/*
 * Clips to rounded corners with a shadow through QMUILayoutHelper; setRadius keeps the shadow last
 * passed to setRadiusAndShadow.
 */
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Stand-in for QMUI's QMUIRelativeLayout: a RelativeLayout with rounded corners and an elevation shadow. */
public class QMUIRelativeLayout extends RelativeLayout {

    private float shadowAlpha = 1f;
    private int shadowElevation;

    public QMUIRelativeLayout(Context context) {
        super(context);
    }

    public QMUIRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        QMUILayoutHelper.apply(this, radius, shadowElevation, shadowAlpha);
    }

    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        this.shadowElevation = shadowElevation;
        this.shadowAlpha = shadowAlpha;
        QMUILayoutHelper.apply(this, radius, shadowElevation, shadowAlpha);
    }
}
