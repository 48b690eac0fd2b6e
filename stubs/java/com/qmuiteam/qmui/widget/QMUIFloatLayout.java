package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * Stand-in for QMUI's QMUIFloatLayout: lays its children out left to right, wrapping to a new row
 * when one is full (the same layout as the FlowLayout stand-in's).
 */
public class QMUIFloatLayout extends FlowLayout {

    public QMUIFloatLayout(Context context) {
        super(context);
    }

    public QMUIFloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
