/*
 * Rounds corners and casts a shadow through QMUILayoutHelper; setRadius reuses the last shadow
 * given to setRadiusAndShadow.
 */
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Stand-in for QMUI's QMUILinearLayout: a LinearLayout with rounded corners and an elevation shadow. */
public class QMUILinearLayout extends LinearLayout {

    private float shadowAlpha = 1f;
    private int shadowElevation;

    public QMUILinearLayout(Context context) {
        super(context);
    }

    public QMUILinearLayout(Context context, AttributeSet attrs) {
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
