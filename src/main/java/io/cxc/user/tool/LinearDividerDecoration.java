/*
 * Draws a horizontal line of one fixed pixel height under each item of a vertical RecyclerView
 * list, in a color taken from resources. getItemOffsets reserves that height as spacing after each
 * item. onDraw then paints a rectangle of the same height into that gap, spanning the parent's
 * width between its paddings. When built with the load-more flag, the last adapter item is left
 * without a line.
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

public class LinearDividerDecoration extends RecyclerView.ItemDecoration{

    private Paint mPaint =new Paint();

    /**
     * Read from R.dimen.divider_width and used both as the reserved offset and as the drawn
     * rectangle's height, so the line fills the gap exactly.
     */
    private int mDividerHeight;

    /**
     * Every constructor sets this true, so offsets go below items and lines are drawn under them.
     */
    private boolean mDrawBottom;
    /**
     * Only the three-argument constructor sets this. Otherwise it stays false and every attached
     * child gets a line.
     */
    private boolean mLoadMore;

    public LinearDividerDecoration(Context context, @ColorRes int color) {
        mPaint.setColor(context.getResources().getColor(color));
        mDividerHeight =context.getResources().getDimensionPixelSize(R.dimen.divider_width);
        mDrawBottom=true;
    }

    public LinearDividerDecoration(Context context) {
        mPaint.setColor(context.getResources().getColor(R.color.color_item_line));
        mDividerHeight =context.getResources().getDimensionPixelSize(R.dimen.divider_width);
        mDrawBottom=true;
    }

    public LinearDividerDecoration(Context context, boolean isLoadMore) {
        mPaint.setColor(context.getResources().getColor(R.color.color_item_line));
        mDividerHeight =context.getResources().getDimensionPixelSize(R.dimen.divider_width);
        mDrawBottom=true;
        mLoadMore=isLoadMore;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (mDrawBottom){
            outRect.bottom= mDividerHeight;
        }else {
            outRect.top= mDividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int childCount=parent.getChildCount();

        int left=parent.getPaddingLeft();
        int right= parent.getWidth()-parent.getPaddingRight();

        // the load-more footer, when attached as the last child, gets no divider
        if (mLoadMore){
            // The guard keeps the count from going negative on an empty list. With 5 attached
            // children including the footer, only the first 4 get a line.
            if (childCount!=0 && parent.getChildAdapterPosition(parent.getChildAt(childCount-1))==state.getItemCount()-1) childCount-=1;
        }

        if (mDrawBottom){
            for (int i = 0; i <childCount ; i++) {
                View view= parent.getChildAt(i);
                // The rectangle starts at the child's bottom edge, inside the space getItemOffsets
                // added below it.
                c.drawRect(left,view.getBottom(),right,view.getBottom()+ mDividerHeight,mPaint);
            }
        }else {
            for (int i = 0; i <childCount ; i++) {
                View view= parent.getChildAt(i);
                c.drawRect(left,view.getTop()- mDividerHeight,right,view.getTop(),mPaint);
            }
        }

    }
}
