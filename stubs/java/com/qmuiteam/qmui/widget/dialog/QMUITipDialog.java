package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for QMUI's QMUITipDialog: a small dark panel with an icon (a spinner while loading, a
 * mark for success, failure or info) above a short text.
 */
public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;
        public static final int ICON_TYPE_INFO = 4;

        private final Context context;
        private int iconType = ICON_TYPE_NOTHING;
        private CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            Context ctx = dialog.getContext();
            LinearLayout panel = new LinearLayout(ctx);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setGravity(Gravity.CENTER);
            int pad = QMUIDialog.dp(ctx, 20);
            panel.setPadding(pad, pad, pad, pad);
            panel.setMinimumWidth(QMUIDialog.dp(ctx, 120));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(QMUIDialog.dp(ctx, 12));
            panel.setBackground(background);

            View icon = createIcon(ctx);
            if (icon != null) {
                int size = QMUIDialog.dp(ctx, 32);
                panel.addView(icon, new LinearLayout.LayoutParams(size, size));
            }
            if (!TextUtils.isEmpty(tipWord)) {
                TextView text = new TextView(ctx);
                text.setText(tipWord);
                text.setTextColor(Color.WHITE);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                text.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (icon != null) {
                    lp.topMargin = QMUIDialog.dp(ctx, 12);
                }
                panel.addView(text, lp);
            }
            dialog.setContentView(panel);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0f);
            }
            return dialog;
        }

        /**
         * Success, failure and info show a text mark on a coloured circle here, in place of QMUI's
         * image icons.
         */
        private View createIcon(Context ctx) {
            String mark;
            int color;
            switch (iconType) {
                case ICON_TYPE_LOADING:
                    return new ProgressBar(ctx);
                case ICON_TYPE_SUCCESS:
                    mark = "✓";
                    color = 0xFF2DB84D;
                    break;
                case ICON_TYPE_FAIL:
                    mark = "✕";
                    color = 0xFFFA3A3A;
                    break;
                case ICON_TYPE_INFO:
                    mark = "!";
                    color = 0xFF3D7AFF;
                    break;
                default:
                    return null;
            }
            TextView icon = new TextView(ctx);
            icon.setText(mark);
            icon.setTextColor(Color.WHITE);
            icon.setTypeface(null, Typeface.BOLD);
            icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            icon.setGravity(Gravity.CENTER);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            icon.setBackground(circle);
            return icon;
        }
    }
}
