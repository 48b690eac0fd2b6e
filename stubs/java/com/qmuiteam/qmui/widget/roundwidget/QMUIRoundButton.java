package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.Outline;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Stand-in for QMUI's QMUIRoundButton: a button clipped to a pill shape (corner radius = half its height). */
public class QMUIRoundButton extends AppCompatButton {

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // QMUI's radius, border and background attributes are ignored here; only this pill outline
        // applies.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        Math.min(view.getWidth(), view.getHeight()) / 2f);
            }
        });
        setClipToOutline(true);
    }
}
