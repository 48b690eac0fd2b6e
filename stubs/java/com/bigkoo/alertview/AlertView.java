package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AlertView (com.bigkoo): an action sheet docked to the bottom of the screen with a
 * title, a message, the destructive buttons (red), the other buttons and a cancel button. A tap
 * closes the sheet and reports the button's position: destructive ones first, then the others;
 * cancel reports -1.
 */
public class AlertView {

    /**
     * Only ActionSheet exists here, while the library's Style also has Alert. The constructor
     * never reads its style argument, so every AlertView here is a sheet docked to the bottom of
     * the screen, even where the library would show a centred alert.
     */
    public enum Style {
        ActionSheet
    }

    private static final int CANCEL_POSITION = -1;

    private final Dialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            sheet.addView(row(context, title, 0xFF8F8F8F, 14, null));
        }
        if (!TextUtils.isEmpty(msg)) {
            sheet.addView(row(context, msg, 0xFF8F8F8F, 13, null));
        }
        List<String> buttons = new ArrayList<>();
        int destructiveCount = 0;
        if (destructive != null) {
            for (String s : destructive) {
                buttons.add(s);
            }
            destructiveCount = destructive.length;
        }
        if (others != null) {
            for (String s : others) {
                buttons.add(s);
            }
        }
        for (int i = 0; i < buttons.size(); i++) {
            sheet.addView(row(context, buttons.get(i), i < destructiveCount ? 0xFFFF3B30 : 0xFF007AFF, 17,
                    clickReporting(onItemClickListener, i)));
        }
        if (!TextUtils.isEmpty(cancel)) {
            View gap = new View(context);
            gap.setBackgroundColor(0xFFEEEEEE);
            sheet.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (8 * context.getResources().getDisplayMetrics().density)));
            sheet.addView(row(context, cancel, 0xFF007AFF, 17, clickReporting(onItemClickListener, CANCEL_POSITION)));
        }
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        dialog.show();
    }

    private View.OnClickListener clickReporting(final OnItemClickListener listener, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
            }
        };
    }

    private static TextView row(Context context, String text, int color, int sp, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        if (onClick != null) {
            view.setOnClickListener(onClick);
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
