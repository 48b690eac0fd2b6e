/*
 * Draws straight dividers between the children of a RecyclerView, stacked when vertical and side
 * by side otherwise. getItemOffsets reserves room from the drawable's intrinsic size, and onDraw
 * paints in that room through drawVertical or drawHorizontal. The constructor loads the drawable
 * and a fill paint, and setOrientation fixes which path both callbacks take.
 */
package io.cxc.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.cxc.user.R;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int orientation;
    private int dividerPadding;
    private Paint dividerPaint;

    public DividerItemDecoration2(Context context, int orientation, int estimateDividerSize, int estimateDividerPadding) {
        // The estimateDividerSize argument is used as a drawable resource id, so the divider's
        // thickness comes from that drawable's intrinsic size.
        this.divider = ContextCompat.getDrawable(context, estimateDividerSize);
        this.dividerPadding=estimateDividerPadding;
        dividerPaint=new Paint();
        // This paint is used only when dividerPadding is above zero, to fill the strip behind the
        // inset drawable.
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.bg_divider));
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setAntiAlias(true);
        // Runs last, so an orientation other than HORIZONTAL or VERTICAL throws after the drawable
        // and paint are already built.
        setOrientation(orientation);
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Stops one short of childCount, so no divider follows the last attached child, and one or
        // zero children draw nothing.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {

        final int left = parent.getPaddingLeft();

        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            // With padding, the whole row is first filled with the divider colour and the drawable
            // is then inset on both sides; for a width of 400 and padding 16 the drawable spans 16
            // to 384.
            if(dividerPadding>0){
                canvas.drawRect(left,top,right,bottom,dividerPaint);
                divider.setBounds(left+dividerPadding,top,right-dividerPadding,bottom);
            }else{
                divider.setBounds(left, top, right, bottom);
            }
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The top offset is the full divider height and the bottom is a quarter of it through
            // the shift, so a height of 8 gives 8 above and 2 below.
            outRect.set(0, divider.getIntrinsicHeight(), 0, divider.getIntrinsicHeight()>>2);
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent) {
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
