/*
 * RecyclerView decoration that reserves dividerHeight pixels under each item in getItemOffsets and
 * paints a strip of that height across the padded width in onDraw. The two steps must agree,
 * because onDraw paints into exactly the gap that getItemOffsets opened. The color and height come
 * from resources.
 */
package io.cxc.user.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.cxc.user.R;

/**
 * 自定义linearLayoutManager分割线
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    private boolean drawBelow;//分割线在每个Item的高低位置
    private boolean skipLastItem;//是否跳过最后一个Item
    private Paint dividerPaint;//画笔

    public ListDividerDecoration(Context context) {
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.gray_line));
        // A one-dp height converted to whole pixels at the device density.
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.one_dp);
        drawBelow = true;
    }

    /**
     * Only this constructor sets skipLastItem; the other two leave it false.
     */
    public ListDividerDecoration(Context context, boolean skipLastItem) {
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.gray_line));
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.one_dp);
        drawBelow = true;
        this.skipLastItem = skipLastItem;
    }

    public ListDividerDecoration(Context context, @ColorRes int dividerColor) {
        dividerPaint = new Paint();
        // dividerColor is a color resource id, not a color value.
        dividerPaint.setColor(context.getResources().getColor(dividerColor));
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.one_dp);
        drawBelow = true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //getItemOffsets 使用了矩形Rect去表示分割线范围
        //将这个状态理解为分割线显示在每个Item的下面
        if (drawBelow) {
            outRect.bottom = dividerHeight;
        } else {//Item的上面显示分割线
            outRect.top = dividerHeight;
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int count = parent.getChildCount();
        int left = parent.getPaddingLeft();
        // The divider spans the parent's width inside its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        // Children are only the attached views, so this skips the last on-screen child, which is
        // the adapter's last item only when the list is scrolled to its end. The zero check keeps
        // count from going negative.
        if (skipLastItem && count != 0) {
            count--;
        }
        if (drawBelow) {
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                int down = child.getBottom();
                c.drawRect(left, down, right, down + dividerHeight, dividerPaint);
            }
        } else {
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                int top = child.getTop();
                c.drawRect(left, top - dividerHeight, right, top, dividerPaint);
            }
        }

    }
}
