/*
 * Builds a bottom-anchored dialog with an optional title, a list of tappable text rows and a
 * cancel row, using calls that each return this so they can be chained. The constructor only
 * captures the default display. build() must run next, because it creates the views and the Dialog
 * that setTitle, setCanceledOnTouchOutside and setCancelable then use. Rows are queued with
 * addSheetItem at any time before show(), and show() turns the queued items into views.
 */
package io.cxc.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.cxc.user.R;

/**
 * Action Sheet Dialog
 */
public class ActionSheetDialog {

    /**
     * Used to inflate the layout, create row views and read colors and display density.
     */
    private Context context;
    /**
     * Stays null until build() runs, so any method that touches the dialog needs build() first.
     */
    Dialog dialog;

    private TextView cancelView;
    private TextView titleView;

    /**
     * Created on the first addSheetItem call. While it is null, show() adds no rows.
     */
    private List<SheetItem> items;
    private boolean hasTitle = false;

    /**
     * Captured once in the constructor. Its width sets the sheet's minimum width and its height
     * caps a long row list.
     */
    private Display display;

    private LinearLayout itemContainer;
    private ScrollView scrollView;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the sheet layout, looks up the container, title and cancel views, and wraps them in
     * a Dialog with the ActionSheetDialogStyle theme.
     */
    public ActionSheetDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        // set content width to fill the screen
        view.setMinimumWidth(display.getWidth());

        // get views
        scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
        itemContainer = (LinearLayout) view.findViewById(R.id.ll_itemContainer);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        // The cancel row's listener is given this wrapper, not the Dialog, so it can reach the
        // dialog field.
        cancelView.setOnClickListener(new ActionSheetDismissListener(this));

        // define dialog
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Left and bottom gravity with x and y at 0 pins the window to the bottom-left corner.
        // Because the content's minimum width is the screen width, the sheet spans the bottom
        // edge.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        window.setAttributes(attributes);


        return this;
    }

    /**
     * Relies on titleView, which only build() assigns.
     */
    public ActionSheetDialog setTitle(String title) {
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * add item to list
     *
     * @param strItem item text
     * @param color   item color
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Items keep call order, which becomes row order and each row's 1-based position.
        // Duplicate texts are allowed and give separate rows.
        items.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * build item view
     */
    private void buildItemViews() {
        // With a null or empty list nothing is added, and only the title and cancel row show.
        if (items != null && items.size() > 0) {
            int size = items.size();

            // With 7 or more rows the scroll area is fixed to half the screen height, so a 1920 px
            // tall display gives 960 px. With fewer rows the layout's own height is kept.
            if (size >= 7) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                params.height = display.getHeight() / 2;
                scrollView.setLayoutParams(params);
            }

            // Counts from 1 so that index, the value handed to the row's click listener, is the
            // 1-based position. items.get uses i - 1.
            for (int i = 1; i <= size; i++) {
                final int index = i;
                SheetItem sheetItem = items.get(i - 1);
                String strItem = sheetItem.text;
                SheetItemColor color = sheetItem.color;
                final OnSheetItemClickListener listener = sheetItem.listener;

                TextView textView = new TextView(context);
                textView.setText(strItem);
                textView.setTextSize(18);
                textView.setGravity(Gravity.CENTER);

                // split line
                TextView line = new TextView(context);
                // A 1 px separator that is only added before rows after the first, so lines fall
                // between rows and never above the first.
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                line.setBackgroundColor(context.getResources().getColor(R.color.actionsheet_item_split));

                // background
                if (size == 1) {
                    textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
                } else if (size == 2) {
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                    } else {
                        itemContainer.addView(line);
                        textView.setBackgroundResource(R.drawable.actionsheet_center_selector);
                    }
                } else {
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                    } else if (i == size) {
                        itemContainer.addView(line);
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    } else {
                        itemContainer.addView(line);
                        textView.setBackgroundResource(R.drawable.actionsheet_center_selector);
                    }
                }

                // item colors
                if (color == null) {
                    // An item added with a null color falls back to Blue's hex value.
                    textView.setTextColor(Color.parseColor(SheetItemColor.Blue.getHexColor()));
                } else {
                    textView.setTextColor(Color.parseColor(color.getHexColor()));
                }

                // item height
                float scale = context.getResources().getDisplayMetrics().density;
                // Converts 45 dp to pixels, rounding to nearest: density 2.0 gives 90.5, cast to
                // 90; density 1.5 gives 68.
                int height = (int) (45 * scale + 0.5f);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

                // add click listener
                textView.setOnClickListener(new ActionSheetItemClickListener(this, listener, index));

                itemContainer.addView(textView);
            }
        }
    }

    public void show() {

        // Clears rows from any earlier show() so that showing again rebuilds from the full item
        // list without duplicates.
        itemContainer.removeAllViews();
        buildItemViews();

        dialog.show();
    }

    /**
     * A non-static inner class, so each item holds a reference to its ActionSheetDialog.
     */
    public class SheetItem {
        String text;
        SheetItemColor color;
        OnSheetItemClickListener listener;

        public SheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }

    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Each constant stores a hex string that Color.parseColor reads when rows are built.
     */
    public enum SheetItemColor {
        Blue("#02b7ff"),
        Red("#02b7ff"),
        LightWhite("#666666");

        private String hexColor;

        SheetItemColor(String hexColor) {
            this.hexColor = hexColor;
        }

        public String getHexColor() {
            return hexColor;
        }
    }

}
