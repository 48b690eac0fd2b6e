package com.qmuiteam.qmui.layout;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Stand-in for QMUI's QMUILayoutHelper (package-private here): clips a layout to a rounded
 * outline and casts its shadow through the view's elevation and the outline's alpha.
 */
final class QMUILayoutHelper {

    static void apply(View view, final int radius, int shadowElevation, final float shadowAlpha) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                outline.setAlpha(shadowAlpha);
            }
        });
        view.setClipToOutline(radius > 0);
        view.setElevation(shadowElevation);
        view.invalidateOutline();
    }

    private QMUILayoutHelper() {
    }
}
