/**
 * Stand-in for DialogV3's ShareDialog: a bottom sheet with a title and a row of icon+label items.
 * A tap calls the OnItemClickListener; the sheet then closes unless the listener returns true.
 * The iOS style draws a rounded white sheet, the others a square one.
 */
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.util.DialogSettings;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {

    public static class Item {
        private final Drawable icon;
        private final CharSequence text;

        public Item(Context context, int iconResId, CharSequence text) {
            this.icon = context.getResources().getDrawable(iconResId, context.getTheme());
            this.text = text;
        }
    }

    public interface OnItemClickListener {
        /** Return true to keep the dialog open. */
        boolean onClick(ShareDialog shareDialog, int index, Item item);
    }

    private final AppCompatActivity context;
    private DialogSettings.STYLE style = DialogSettings.STYLE.STYLE_MATERIAL;
    private CharSequence title;
    private List<Item> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Dialog dialog;

    private ShareDialog(AppCompatActivity context) {
        this.context = context;
    }

    public static ShareDialog build(AppCompatActivity context) {
        return new ShareDialog(context);
    }

    public ShareDialog setStyle(DialogSettings.STYLE style) {
        this.style = style;
        return this;
    }

    public ShareDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public ShareDialog setItems(List<Item> items) {
        this.items = items != null ? items : new ArrayList<Item>();
        return this;
    }

    public ShareDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setPadding(dp(12), dp(16), dp(12), dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        if (style == DialogSettings.STYLE.STYLE_IOS) {
            background.setCornerRadius(dp(12));
        }
        sheet.setBackground(background);

        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, 0, 0, dp(12));
            sheet.addView(titleView);
        }

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            final Item item = items.get(i);
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(dp(12), dp(4), dp(12), dp(4));
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.icon);
            cell.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
            TextView label = new TextView(context);
            label.setText(item.text);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(Color.DKGRAY);
            label.setPadding(0, dp(6), 0, 0);
            cell.addView(label);
            cell.setOnClickListener(v -> {
                boolean keep = onItemClickListener != null && onItemClickListener.onClick(this, index, item);
                if (!keep) {
                    dialog.dismiss();
                }
            });
            row.addView(cell);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(row);
        sheet.addView(scroll);

        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
