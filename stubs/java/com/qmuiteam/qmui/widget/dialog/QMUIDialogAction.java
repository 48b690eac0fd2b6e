package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Stand-in for QMUI's QMUIDialogAction: one button of a QMUIDialog that calls its listener with the dialog and its index. */
public class QMUIDialogAction {

    static final int PROP_POSITIVE = 0;
    static final int PROP_NEUTRAL = 1;
    static final int PROP_NEGATIVE = 2;
    /**
     * QMUI also has a public ACTION_PROP_NEUTRAL, but here the neutral value exists only as the
     * package-private PROP_NEUTRAL.
     */
    public static final int ACTION_PROP_POSITIVE = PROP_POSITIVE;
    public static final int ACTION_PROP_NEGATIVE = PROP_NEGATIVE;

    private final int iconRes;
    private final CharSequence text;
    private final int prop;
    private final ActionListener listener;

    QMUIDialogAction(int iconRes, CharSequence text, int prop, ActionListener listener) {
        this.iconRes = iconRes;
        this.text = text;
        this.prop = prop;
        this.listener = listener;
    }

    View buildView(Context context, final QMUIDialog dialog, final int index) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(prop == PROP_NEGATIVE ? 0xFFFA3A3A : 0xFF3D7AFF);
        int h = QMUIDialog.dp(context, 14);
        int v = QMUIDialog.dp(context, 10);
        button.setPadding(h, v, h, v);
        if (iconRes != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, index);
                }
            }
        });
        return button;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
