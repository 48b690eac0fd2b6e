package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Stand-in for QMUI's QMUIListPopup: a popup window holding a list, shown below or above an
 * anchor view (direction 0 = above, 1 = below, 2 = over the anchor).
 */
public class QMUIListPopup {

    private static final int DIRECTION_TOP = 0;
    private static final int DIRECTION_BOTTOM = 1;

    private final Context context;
    private final BaseAdapter adapter;
    private final PopupWindow window;
    private int direction;
    private int maxHeight;

    public QMUIListPopup(Context context, int direction, BaseAdapter adapter) {
        this.context = context;
        this.direction = direction;
        this.adapter = adapter;
        this.window = new PopupWindow(context);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
    }

    /** Builds the list with the given width and maximum height; a tap calls the listener (the popup stays open). */
    public void create(int width, int maxHeight, AdapterView.OnItemClickListener onItemClickListener) {
        this.maxHeight = maxHeight;
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(onItemClickListener);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        window.setBackgroundDrawable(background);
        window.setContentView(listView);
        window.setWidth(width);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** QMUI's grow-from-left/right/center/auto styles (1..4) all open with the framework's dialog animation here. */
    public void setAnimStyle(int animStyle) {
        window.setAnimationStyle(animStyle == 0 ? 0 : android.R.style.Animation_Dialog);
    }

    public void setPreferredDirection(int direction) {
        this.direction = direction;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }

    /**
     * Unlike QMUI's popup, no arrow pointing at the anchor is drawn here.
     */
    public void show(View anchor) {
        View content = window.getContentView();
        if (content != null) {
            content.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
            window.setHeight(Math.min(content.getMeasuredHeight(), maxHeight));
        }
        int xOff = (anchor.getWidth() - window.getWidth()) / 2;
        if (direction == DIRECTION_BOTTOM) {
            window.showAsDropDown(anchor, xOff, 0, Gravity.START);
        } else if (direction == DIRECTION_TOP) {
            window.showAsDropDown(anchor, xOff, -anchor.getHeight() - window.getHeight(), Gravity.START);
        } else {
            window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        window.dismiss();
    }
}
