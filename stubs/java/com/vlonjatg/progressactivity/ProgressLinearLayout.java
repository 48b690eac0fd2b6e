package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for ProgressActivity's ProgressLinearLayout: a LinearLayout that shows either its own
 * children (the content) or one state view in their place: loading, empty, or error with a button.
 */
public class ProgressLinearLayout extends LinearLayout {

    private View stateView;

    public ProgressLinearLayout(Context context) {
        super(context);
    }

    public ProgressLinearLayout(Context context, AttributeSet attrs) {
        // ProgressActivity's attributes that style the state views (colours, sizes, backgrounds)
        // are not read here, so every state view has the fixed look built below.
        super(context, attrs);
    }

    public void showContent() {
        setState(null);
    }

    public void showLoading() {
        LinearLayout box = stateBox();
        box.addView(new ProgressBar(getContext()));
        setState(box);
    }

    public void showEmpty(int iconRes, String title, String description) {
        setState(messageBox(iconRes, title, description));
    }

    public void showError(int iconRes, String title, String description, String buttonText,
                          View.OnClickListener buttonClickListener) {
        LinearLayout box = messageBox(iconRes, title, description);
        Button button = new Button(getContext());
        button.setText(buttonText);
        button.setOnClickListener(buttonClickListener);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(16);
        box.addView(button, lp);
        setState(box);
    }

    /** Hides the content children and shows state in their place; null brings the content back. */
    private void setState(View state) {
        if (stateView != null) {
            removeView(stateView);
        }
        stateView = state;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(state == null ? View.VISIBLE : View.GONE);
        }
        if (state != null) {
            addView(state, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private LinearLayout stateBox() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = dp(24);
        box.setPadding(pad, pad, pad, pad);
        return box;
    }

    private LinearLayout messageBox(int iconRes, String title, String description) {
        LinearLayout box = stateBox();
        if (iconRes != 0) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(iconRes);
            box.addView(icon);
        }
        if (!TextUtils.isEmpty(title)) {
            box.addView(text(title, 16, 0xFF333333));
        }
        if (!TextUtils.isEmpty(description)) {
            box.addView(text(description, 14, Color.GRAY));
        }
        return box;
    }

    private TextView text(String value, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(8), 0, 0);
        return view;
    }

    private int dp(int dp) {
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}
