/*
 * Adds its own indicator and per-tab text sizes to QMUITabSegment. The base indicator is switched
 * off, and dispatchDraw paints a bar under the tab whose index the selection listener stores in
 * mSelected. Tabs are also mirrored in mTabs, so notifyDataChanged can copy changed texts into the
 * tab views, and applyTextSizes can give the selected tab mTabTextBoldSize and the others
 * mTabTextSize. Tab views are read by position from the segment's first child, so mTabs must hold
 * the tabs in the order they were added.
 */
package io.cxc.user.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * QMUITabSegment whose selected tab may have its own (bold) text size, whose indicator has a
 * chosen height, offset above the bottom and colour, and whose tab texts can change.
 */
public class MyQMUITabSegment extends QMUITabSegment {
    /**
     * Index i here must be child i of the tab container, because tabView looks views up by
     * position.
     */
    private final List<Tab> mTabs = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mHasIndicator = true;
    private boolean mIndicatorWidthAdjustContent = true;
    private int mIndicatorHeight;
    private int mIndicatorOffset;
    private int mTabTextSize;
    private int mTabTextBoldSize;
    /**
     * -1 until the first selection; dispatchDraw draws nothing while this is outside
     * 0..mTabs.size()-1.
     */
    private int mSelected = -1;

    public MyQMUITabSegment(Context context) {
        this(context, null);
    }

    public MyQMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Goes through super because the override below only records the flag for dispatchDraw and
        // no longer reaches the base.
        super.setHasIndicator(false);
        setWillNotDraw(false);
        // Default bar thickness of 2dp in pixels: 6px at density 3.
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Stored before resizing so that applyTextSizes gives this tab the selected size.
                mSelected = index;
                applyTextSizes();
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
    }

    public MyQMUITabSegment addTab(Tab tab) {
        mTabs.add(tab);
        super.addTab(tab);
        return this;
    }

    public Tab getTab(int index) {
        return mTabs.get(index);
    }

    @Override
    public void notifyDataChanged() {
        super.notifyDataChanged();
        for (int i = 0; i < mTabs.size(); i++) {
            // After the base refresh, each tab view gets the text now held by its Tab, so a
            // setText made since then shows.
            tabView(i).setText(mTabs.get(i).getText());
        }
        applyTextSizes();
    }

    @Override
    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        invalidate();
    }

    @Override
    public void setIndicatorWidthAdjustContent(boolean adjust) {
        mIndicatorWidthAdjustContent = adjust;
        invalidate();
    }

    public void setIndicatorHeight(int px) {
        mIndicatorHeight = px;
        invalidate();
    }

    public void setIndicatorOffset(int px) {
        mIndicatorOffset = px;
        invalidate();
    }

    /** The selected tab's text colour, and the indicator's. */
    public void setDefaultSelectedColor(int textColor, int indicatorColor) {
        super.setDefaultSelectedColor(textColor);
        // The bar colour lives only in this paint; while it stays 0, dispatchDraw takes the
        // selected tab's text colour instead.
        mIndicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    @Override
    public void setTabTextSize(int px) {
        mTabTextSize = px;
        super.setTabTextSize(px);
        applyTextSizes();
    }

    /** The selected tab's text size, in px. */
    public void setTabTextBlodSize(int px) {
        // Has an effect only once setTabTextSize has also set a positive size; until then
        // applyTextSizes leaves the sizes alone.
        mTabTextBoldSize = px;
        applyTextSizes();
    }

    public void setTypefaceProvider(final TypefaceProvider provider) {
        // The caller's provider only chooses bold or not; the wrapper answers the typeface itself
        // with null.
        super.setTypefaceProvider(new QMUITabSegment.TypefaceProvider() {
            @Override
            public boolean isNormalTabBold() {
                return provider.isNormalTabBold();
            }

            @Override
            public boolean isSelectedTabBold() {
                return provider.isSelectedTabBold();
            }

            @Override
            public Typeface getTypeface() {
                return null;
            }
        });
        applyTextSizes();
    }

    private TextView tabView(int index) {
        return (TextView) ((ViewGroup) getChildAt(0)).getChildAt(index);
    }

    private void applyTextSizes() {
        if (mTabTextBoldSize > 0 && mTabTextSize > 0) {
            for (int i = 0; i < mTabs.size(); i++) {
                // With sizes 14px and 18px and tab 1 selected, tab 1 gets 18px and every other tab
                // 14px.
                tabView(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, i == mSelected ? mTabTextBoldSize : mTabTextSize);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mHasIndicator || mSelected < 0 || mSelected >= mTabs.size()) {
            return;
        }
        TextView view = tabView(mSelected);
        int left = view.getLeft();
        int right = view.getRight();
        if (mIndicatorWidthAdjustContent) {
            int textWidth = (int) view.getPaint().measureText(String.valueOf(view.getText()));
            // Centres a bar as wide as the text on the tab: a tab from 100 to 300 with text 80
            // wide gives left (100+300-80)/2 = 160 and right 240.
            left = (left + right - textWidth) / 2;
            right = left + textWidth;
        }
        // The bar's bottom edge sits mIndicatorOffset px above the segment's bottom, and the bar
        // reaches mIndicatorHeight px up from there.
        int bottom = getHeight() - mIndicatorOffset;
        if (mIndicatorPaint.getColor() == 0) {
            // The colour taken here is kept in the paint, so later draws reuse it even if the text
            // colour changes.
            mIndicatorPaint.setColor(view.getCurrentTextColor());
        }
        canvas.drawRect(left, bottom - mIndicatorHeight, right, bottom, mIndicatorPaint);
    }

    /** One tab; its text can change (notifyDataChanged shows it). */
    public static class Tab extends QMUITabSegment.Tab {
        /**
         * Own copy of the text: setText changes only this, and notifyDataChanged copies it into
         * the tab view.
         */
        private CharSequence mText;

        public Tab(CharSequence text) {
            super(text);
            mText = text;
        }

        public CharSequence getText() {
            return mText;
        }

        public void setText(CharSequence text) {
            mText = text;
        }
    }

    public interface TypefaceProvider {
        boolean isNormalTabBold();

        boolean isSelectedTabBold();
    }
}
