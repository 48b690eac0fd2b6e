package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for QMUI's QMUITabSegment: a strip of text tabs (fixed width or scrollable) with an
 * optional indicator line, selection listeners and an optional ViewPager binding.
 */
public class QMUITabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private final List<Tab> tabs = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Container container;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int selectedIndex = -1;
    private int mode = MODE_FIXED;
    private boolean hasIndicator = true;
    private boolean indicatorTop;
    private boolean indicatorWidthAdjustContent = true;
    private int normalColor = 0xFF666666;
    private int selectedColor = 0xFF1E88E5;
    private int tabTextSize;
    private int itemSpaceInScrollMode;
    private TypefaceProvider typefaceProvider;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;
    private long lastClickTime;
    private int lastClickIndex = -1;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        container = new Container(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public QMUITabSegment addTab(Tab tab) {
        final int index = tabs.size();
        tabs.add(tab);
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        int pad = dp(10);
        view.setPadding(pad, pad, pad, pad);
        view.setText(tab.text);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(index);
            }
        });
        tabViews.add(view);
        container.addView(view);
        refresh();
        return this;
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        container.invalidate();
    }

    /** true puts the indicator above the text, false below it. */
    public void setIndicatorPosition(boolean isIndicatorTop) {
        this.indicatorTop = isIndicatorTop;
        container.invalidate();
    }

    public void setIndicatorWidthAdjustContent(boolean adjust) {
        this.indicatorWidthAdjustContent = adjust;
        container.invalidate();
    }

    public void setDefaultNormalColor(int color) {
        this.normalColor = color;
        refresh();
    }

    public void setDefaultSelectedColor(int color) {
        this.selectedColor = color;
        refresh();
    }

    public void setMode(int mode) {
        this.mode = mode;
        refresh();
    }

    public void setTabTextSize(int px) {
        this.tabTextSize = px;
        refresh();
    }

    public void setTypefaceProvider(TypefaceProvider provider) {
        this.typefaceProvider = provider;
        refresh();
    }

    public void setItemSpaceInScrollMode(int space) {
        this.itemSpaceInScrollMode = space;
        refresh();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Re-applies texts, colours, sizes and the layout mode to every tab. */
    public void notifyDataChanged() {
        for (int i = 0; i < tabs.size(); i++) {
            tabViews.get(i).setText(tabs.get(i).text);
        }
        refresh();
    }

    /** This stand-in shows no sign counts, so there is never one to hide. */
    public void hideSignCountView(int index) {
    }

    public void selectTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        if (index == selectedIndex) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(index);
            }
            return;
        }
        int previous = selectedIndex;
        selectedIndex = index;
        refresh();
        TextView view = tabViews.get(index);
        // The indicator is redrawn at once over the new tab, as a fixed bar in the selected
        // colour, whereas the library slides it from the old tab to the new one with an animation.
        smoothScrollTo(Math.max(0, view.getLeft() - (getWidth() - view.getWidth()) / 2), 0);
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        if (previous != -1) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabUnselected(previous);
            }
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            l.onTabSelected(index);
        }
    }

    /**
     * Binds the tabs to the pager both ways. With useAdapterTitle the tabs are rebuilt from the
     * adapter's page titles; otherwise the tabs already added stay.
     */
    public void setupWithViewPager(@Nullable ViewPager pager, boolean useAdapterTitle) {
        if (viewPager != null && pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        // Only page selection is followed here, whereas the library's pager listener also moves
        // the indicator with the scroll offset while the pages are being swiped.
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selectedIndex) {
                    selectTab(position);
                }
            }
        };
        pager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            return;
        }
        // The titles are read only once here, whereas the library also rebuilds the tabs when the
        // adapter's data set changes.
        if (useAdapterTitle) {
            tabs.clear();
            tabViews.clear();
            container.removeAllViews();
            selectedIndex = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(new Tab(adapter.getPageTitle(i)));
            }
        }
        if (adapter.getCount() > 0) {
            selectTab(pager.getCurrentItem());
        }
    }

    private void onTabClick(int index) {
        long now = SystemClock.uptimeMillis();
        boolean doubleTap = index == selectedIndex && index == lastClickIndex
                && now - lastClickTime < ViewConfiguration.getDoubleTapTimeout();
        lastClickTime = now;
        lastClickIndex = index;
        if (doubleTap) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onDoubleTap(index);
            }
            return;
        }
        selectTab(index);
    }

    private void refresh() {
        for (int i = 0; i < tabViews.size(); i++) {
            TextView view = tabViews.get(i);
            boolean selected = i == selectedIndex;
            view.setTextColor(selected ? selectedColor : normalColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            Typeface typeface = typefaceProvider == null ? null : typefaceProvider.getTypeface();
            boolean bold = typefaceProvider != null
                    && (selected ? typefaceProvider.isSelectedTabBold() : typefaceProvider.isNormalTabBold());
            view.setTypeface(typeface, bold ? Typeface.BOLD : Typeface.NORMAL);
            LinearLayout.LayoutParams lp;
            if (mode == MODE_FIXED) {
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.leftMargin = i == 0 ? 0 : itemSpaceInScrollMode;
            }
            view.setLayoutParams(lp);
        }
        container.invalidate();
    }

    private int dp(int dp) {
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /** The row of tab views; it draws the indicator under (or over) the selected tab. */
    private final class Container extends LinearLayout {

        Container(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (!hasIndicator || selectedIndex < 0 || selectedIndex >= tabViews.size()) {
                return;
            }
            TextView view = tabViews.get(selectedIndex);
            int left = view.getLeft();
            int right = view.getRight();
            if (indicatorWidthAdjustContent) {
                int textWidth = (int) view.getPaint().measureText(String.valueOf(view.getText()));
                int center = (left + right) / 2;
                left = center - textWidth / 2;
                right = left + textWidth;
            }
            int height = dp(2);
            int top = indicatorTop ? 0 : getHeight() - height;
            indicatorPaint.setColor(selectedColor);
            canvas.drawRect(left, top, right, top + height, indicatorPaint);
        }
    }

    /** One tab: its text. */
    public static class Tab {
        private final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    public interface TypefaceProvider {
        boolean isNormalTabBold();

        boolean isSelectedTabBold();

        @Nullable
        Typeface getTypeface();
    }
}
