/*
 * Lets the single child of a scroll view be pulled down at its top edge or up at its bottom edge
 * with resistance, and slides it back when the finger lifts. A band 300px tall at the top of the
 * view is painted in a header colour. dispatchTouchEvent moves the child by calling layout with an
 * offset from originalRect, the child's resting frame recorded in onLayout. On release it resets
 * the layout and plays a translate animation from the dragged position back to zero. The header
 * colour defaults to the background colour when that is a ColorDrawable, and setHeaderViewColor
 * can replace it.
 */
package io.cxc.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * @ClassName: RedHeaderReboundScrollView
 * @Description: 下拉头部回弹的ScrollView
 */
public class RedHeaderReboundScrollView extends ScrollView {
    private Paint headerPaint;
    private ScrollMoveListener scrollMoveListener;


    public RedHeaderReboundScrollView(Context context) {
        super(context);
    }

    // 界面里的唯一的一个ViewGroup
    private View contentView;
    // 手指按下时的坐标
    private float downY;
    // 用来记录正常的布局位置
    private Rect originalRect = new Rect();
    // 是否滑到ScrollView顶部
    private boolean atTop = false;
    // 是否滑到ScrollView底部
    private boolean atBottom = false;

    //记录颜色初始值
    private int backgroundColor;
    private int headerViewColor;

    // 是否移动了布局
    private boolean moved = false;
    private Canvas canvas;


    /**
     * 判断是否滑到顶部
     */
    private boolean isAtTop() {
        // Also true when the content is shorter than the visible area below the current scroll.
        // Short content therefore counts as being at both edges and can be dragged either way.
        if (getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否滑到底部
     */
    private boolean isAtBottom() {
        return contentView.getHeight() <= getHeight() + getScrollY();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Before inflation finds a child there is nothing to move, so events go straight to the
        // normal scroll handling.
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // 记录按下时的Y坐标
                atTop = isAtTop();
                atBottom = isAtBottom();
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // 移动状态
                if (atTop || atBottom) {
                    int moveYDistance = (int) (ev.getY() - downY);
                    if ((atTop && moveYDistance > 0)
                            || (atBottom && moveYDistance < 0)
                            || (atBottom && atTop)) {
                        // Only 30% of the finger's travel moves the child, so a 500px drag gives
                        // an offset of 150. Past an offset of 300, which is a drag over 1000px,
                        // the child stays where it last was instead of following further.
                        int offset = (int) (moveYDistance * 0.3f);
                        if (Math.abs(offset) <= 300) {
                            // 进行布局的移动
                            contentView.layout(originalRect.left, originalRect.top + offset,
                                    originalRect.right, originalRect.bottom + offset);
                        }
                        moved = true;
                    }
                } else {
                    // While not at an edge the baseline keeps following the finger. Once an edge
                    // is reached, the pull is measured from that point rather than from the
                    // original touch-down.
                    downY = ev.getY();
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 移动状态结束
                if (moved) {
                    // The animation starts at the child's dragged offset and ends at 0. The layout
                    // is reset to the recorded frame right after, so the child is already at rest
                    // and the animation only shows it sliding there.
                    TranslateAnimation anim = new TranslateAnimation(0, 0,
                            contentView.getTop() - originalRect.top, 0);
                    anim.setDuration(200);
                    anim.setInterpolator(new DecelerateInterpolator());
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    contentView.startAnimation(anim);
                    contentView.layout(originalRect.left, originalRect.top, originalRect.right,
                            originalRect.bottom);
                    // Clearing the edge flags means the next gesture must take fresh readings at
                    // touch-down.
                    atTop = false;
                    atBottom = false;
                    moved = false;

                }
                break;

            default:
                break;
        }
        // The event always also reaches the normal ScrollView handling, so ordinary scrolling goes
        // on alongside the pull.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        int width = getWidth();
        int height = getHeight();
        headerPaint = new Paint();
        headerPaint.setColor(headerViewColor);
        // The band spans the full width and is always 300px tall. Children are drawn after onDraw,
        // so the content covers the band wherever it is opaque.
        canvas.drawRect(0, 0, width, 300, headerPaint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // 获取唯一的一个ViewGroup
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The child's frame is recorded after the normal layout pass. It is the resting position
        // that drags offset from and that releases return to.
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        // 记录原始布局
        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(),
                contentView.getBottom());
    }


    /**
     * 头部出现颜色
     */
    public void setHeaderViewColor(int headerViewColor) {
        // The colour is only stored, and the band picks it up on the next draw.
        this.headerViewColor = headerViewColor;
    }

    /**
     * ScrollView 的回调监听
     */
    public void setOnScrollMoveOffsetListener(ScrollMoveListener scrollMoveListener) {
        this.scrollMoveListener = scrollMoveListener;
    }

    public interface ScrollMoveListener {
    }

    public RedHeaderReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a ColorDrawable supplies a color. Any other background is treated as transparent.
        ColorDrawable background = getBackground() instanceof ColorDrawable
                ? (ColorDrawable) getBackground() : null;
        if (background == null) {
            backgroundColor = Color.TRANSPARENT;
        } else {
            backgroundColor = background.getColor();
        }
        // The header starts in the background colour, or transparent, until setHeaderViewColor
        // changes it. The one-argument constructor skips this and leaves both at 0, which is
        // transparent.
        headerViewColor = backgroundColor;
    }

}
