/*
 * A checkable bottom-bar tab cell that inflates an icon, label and badge into itself. It reads its
 * icon, text, text color and starting checked state from XML attributes, and exposes the checked
 * state as android's state_checked in its drawable state. Selectors on the view and its children
 * can then react to that state.
 */
package io.cxc.user.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.cxc.user.R;

/**
 * 自定义 BottomBar 底部控件
 */
public class BottomNavigationItemView extends RelativeLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    /**
     * Read from XML in the constructor before setChecked is called, so setChecked sees no change
     * there.
     */
    private boolean checked = false;
    /**
     * Not read anywhere in this class.
     */
    private boolean enabledFlag = false;

    private ImageView iconView;
    private TextView labelView;
    private MaterialBadgeTextView badgeView;

    public BottomNavigationItemView(Context context) {
        this(context, null);
    }

    public BottomNavigationItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Vertical padding of 8 dp, for example 24 px at density 3.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 8);
        setPadding(0, padding, 0, padding);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, io.cxc.user.R.styleable.BottomNavigationItemView);

        // Attributes are read by position in the BottomNavigationItemView styleable: 0 is checked,
        // 1 is the icon, 2 is the text and 3 is the text color.
        Drawable icon = typedArray.getDrawable(1);
        String text = typedArray.getString(2);
        ColorStateList textColor = typedArray.getColorStateList(3);
        checked = typedArray.getBoolean(0, false);

        typedArray.recycle();

        LayoutInflater.from(context).inflate(io.cxc.user.R.layout.layout_bottombar_item, this, true);
        iconView = (ImageView) findViewById(R.id.icon);
        labelView = (TextView) findViewById(io.cxc.user.R.id.label);
        badgeView = (MaterialBadgeTextView) findViewById(io.cxc.user.R.id.v_badge);
        badgeView.showCount(0, true);

        iconView.setImageDrawable(icon);
        // With no text color attribute, the label keeps the color set by the layout.
        if (textColor != null)
            labelView.setTextColor(textColor);
        labelView.setText(text);

        // Does nothing here because the field already holds the value. The initial checked look
        // comes from onCreateDrawableState reading the field when the drawable state is first
        // built.
        setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshes drawable state only on a real change, which avoids needless state rebuilds.
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }


    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that state_checked can be merged in without overflowing the
        // array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public void setBadgeCount(int count) {
        badgeView.setBadgeCount(count);
    }
}
