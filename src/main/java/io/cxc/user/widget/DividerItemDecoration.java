/*
 * Item decoration that draws a drawable divider between the children of a RecyclerView laid out in
 * a line. getItemOffsets reserves the drawable's intrinsic height (vertical) or width (horizontal)
 * after every item, and onDraw paints into that gap after each attached child except the last. In
 * vertical mode, non-negative start and end offsets inset the drawable, and a rectangle in the
 * splite color fills the gap behind it.
 */
package io.cxc.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.cxc.user.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int startOffset;
    private int endOffset;
    private int orientation;
    private Paint dividerPaint;

    public DividerItemDecoration(Context context, int orientation, int drawableRes, int startOffset, int endOffset) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.dividerPaint = new Paint();
        this.dividerPaint.setColor(ContextCompat.getColor(context, R.color.splite));
        this.dividerPaint.setStyle(Paint.Style.FILL);
        this.dividerPaint.setAntiAlias(true);
        // setOrientation runs last, so an orientation other than HORIZONTAL or VERTICAL makes the
        // constructor throw IllegalArgumentException.
        setOrientation(orientation);
    }


    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        // Stopping at childCount - 1 leaves no divider after the last attached child; each divider
        // spans the parent's padded height, just right of the child's margin.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            // Both offsets negative means no inset, so the drawable covers the full padded width.
            // Otherwise the band is filled with dividerPaint first and the drawable is inset:
            // width 1080, no padding, startOffset 30, endOffset 0 gives a drawable from 30 to 1080
            // over a band from 0 to 1080.
            if (startOffset < 0 && endOffset < 0) {
                divider.setBounds(left, top, right, bottom);
            } else {
                c.drawRect(left, top, right, bottom, dividerPaint);
                divider.setBounds(left + startOffset, top, right - endOffset, bottom);
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Space is reserved for every position, including the last, though nothing is drawn
            // after the last child.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
