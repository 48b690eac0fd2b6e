package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for QMUI's QMUIFrameLayout: a FrameLayout with rounded corners and an elevation shadow. */
public class QMUIFrameLayout extends FrameLayout {

    public QMUIFrameLayout(Context context) {
        super(context);
    }

    public QMUIFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        QMUILayoutHelper.apply(this, radius, shadowElevation, shadowAlpha);
    }
}
