/*
 * A LinearLayout bottom bar that registers each BottomNavigationItemView child in the order it is
 * added and gives all of them one shared click listener. It keeps a single checked position, moves
 * the checked flag between items when that position changes and reports the new position to an
 * optional listener. On API 21 and up it casts a 4 dp elevation shadow; below that it adds a
 * separator view as its first child instead.
 */
package io.cxc.user.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import io.cxc.user.R;

public class BottomNavigationView extends LinearLayout {
    /**
     * Positions here count only item views, so a divider child does not shift them away from the
     * order the items were added.
     */
    List<BottomNavigationItemView> itemViews = new ArrayList<BottomNavigationItemView>();
    /**
     * Starts at 0 without checking item 0. The items' initial look comes from their own XML
     * checked attribute.
     */
    private int checkedIndex = 0;
    private final View.OnClickListener itemClickListener = new NavigationItemClickListener(this);
    private OnCheckedChangeListener checkedListener;


    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float density = context.getResources().getDisplayMetrics().density;

        // elevation where supported, otherwise a divider line on top
        if (Build.VERSION.SDK_INT >= 21) {
            // For example, 8 px at density 2.
            ViewCompat.setElevation(this, 4 * density);
        } else {
            addTopDivider(context);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every add path, including XML inflation and addTopDivider, passes through here, so each
        // item view is registered exactly once. Other views are added but not tracked.
        if (child instanceof BottomNavigationItemView) {
            final BottomNavigationItemView itemView = (BottomNavigationItemView) child;
            itemView.setOnClickListener(itemClickListener);
            itemViews.add(itemView);
        }
        super.addView(child, index, params);
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public void setCheckedIndex(int checkedIndex) {
        // Selecting the current position again neither changes items nor notifies the listener.
        if (checkedIndex == this.checkedIndex) {
            return;
        }

        setItemChecked(this.checkedIndex, false);
        setItemChecked(checkedIndex, true);

        this.checkedIndex = checkedIndex;
        if (this.checkedListener != null)
            this.checkedListener.onCheckedChanged(this.checkedIndex);
    }

    /**
     * Negative positions are ignored. A position at or past the number of registered items makes
     * itemViews.get throw.
     */
    private void setItemChecked(int index, boolean checked) {
        if (index < 0) {
            return;
        }
        BottomNavigationItemView itemView = itemViews.get(index);
        if (itemView != null)
            itemView.setChecked(checked);
    }

    private void addTopDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.qmui_config_color_separator));
        divider.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_shadow_height)));
        // Runs in the constructor, before XML children are inflated, so the divider becomes the
        // first child.
        addView(divider);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(int checkedIndex);
    }
}
