/*
 * Draws a row of star bitmaps for a rating and, when clicking is enabled, lets the user set the
 * rating by touch. The constructor reads the bitmaps, star size, spacing, star count, initial
 * value and the full-only and clickable flags from XML attributes. The selected number and the
 * FULL or HALF status together decide how onDraw paints each star. setSelectedNumber and touch
 * handling both update these values, and touch also reports the new mark and star index to a
 * listener.
 */
package io.cxc.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import io.cxc.user.R;

import java.math.BigDecimal;

public class RatingBar extends View {
    private int mStartTotalNumber = 5;
    private Bitmap mStarNormal;
    private Bitmap mStarHalf;
    private Bitmap mStarSelected;
    private float mSelectedNumber;
    private int mStartDistance;
    private float mStarWidth;
    private float mStarHeight;
    private boolean isFull;
    private Status mStatus = Status.FULL;
    private Paint mPaint = new Paint();
    private boolean canClick;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        // The normal and selected star drawables are required, and a missing one throws. The half
        // drawable is optional; without it mStarHalf falls back to the selected bitmap, so half
        // stars draw as full ones.
        int starNormal = typedArray.getResourceId(3, 0);
        if (starNormal == 0) {
            throw new IllegalArgumentException("请设置属性 starNormal");
        } else {
            mStarNormal = BitmapFactory.decodeResource(getResources(), starNormal);
        }

        int starHalf = typedArray.getResourceId(4, 0);
        if (starHalf != 0) {
            mStarHalf = BitmapFactory.decodeResource(getResources(), starHalf);
        }

        int starSelected = typedArray.getResourceId(7, 0);
        if (starSelected == 0) {
            throw new IllegalArgumentException("请设置属性 starSelected");
        } else {
            mStarSelected = BitmapFactory.decodeResource(getResources(), starSelected);
        }
        if (starHalf == 0) mStarHalf = mStarSelected;

        mStartTotalNumber = typedArray.getInt(9, mStartTotalNumber);
        mSelectedNumber = typedArray.getFloat(1, mSelectedNumber);
        mStartDistance = (int) typedArray.getDimension(2, 0);
        mStarWidth = typedArray.getDimension(8, 0);
        mStarHeight = typedArray.getDimension(5, 0);
        isFull = typedArray.getBoolean(6, true);
        canClick = typedArray.getBoolean(0, false);

        typedArray.recycle();

        // The larger of the configured width and height becomes the side of a square that all
        // three bitmaps are scaled to. If both are 0, the decoded sizes are kept.
        int width = (int) Math.max(mStarWidth, mStarHeight);
        if (width > 0) {
            mStarNormal = resetBitmap(mStarNormal, width);
            mStarSelected = resetBitmap(mStarSelected, width);
            mStarHalf = resetBitmap(mStarHalf, width);
        }

        // The fractional part is found by subtracting the integer part, in BigDecimal, from the
        // value's string form. For 3.5 the difference is 0.5, so the status becomes HALF, while
        // 3.0 keeps the default FULL.
        if (!isFull) {
            String num = "" + mSelectedNumber;
            int number = (int) Double.valueOf(num).doubleValue();
            if (new BigDecimal(num).subtract(new BigDecimal(number)).doubleValue() > 0)
                mStatus = Status.HALF;
        }
    }

    public Bitmap resetBitmap(Bitmap bitmap, int width) {
        return Bitmap.createScaledBitmap(bitmap, width, width, true);
    }

    public void setSelectedNumber(float selectedNumber) {
        // Values below 0 or above the star count are ignored. In full-only mode the status is left
        // as it was.
        if (selectedNumber < 0 || selectedNumber > mStartTotalNumber) return;
        mSelectedNumber = selectedNumber;

        if (!isFull) {
            String num = "" + mSelectedNumber;
            int number = (int) Double.valueOf(num).doubleValue();
            if (new BigDecimal(num).subtract(new BigDecimal(number)).doubleValue() > 0)
                mStatus = Status.HALF;
            else
                mStatus = Status.FULL;
        }

        invalidate();
    }

    public void setStartTotalNumber(int startTotalNumber) {
        if (startTotalNumber <= 0) return;

        mStartTotalNumber = startTotalNumber;

        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The size comes only from the stars and the padding and ignores the parent's limits. Five
        // 40 px stars with 10 px spacing need 5 × 40 + 4 × 10 = 240 px, plus the horizontal
        // padding.
        int contentHeight = getPaddingTop() + getPaddingBottom() + mStarNormal.getHeight();
        int contentWidth = getPaddingLeft() + getPaddingRight() + mStarNormal.getWidth() * mStartTotalNumber + mStartDistance * (mStartTotalNumber - 1);

        setMeasuredDimension(contentWidth, contentHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mStartTotalNumber; i++) {
            float left = getPaddingLeft();
            if (i > 0) left = getPaddingLeft() + (mStarNormal.getWidth() + mStartDistance) * i;

            float top = getPaddingTop();

            // Stars below selected minus one are drawn selected, the one boundary star is drawn
            // according to the status, and the rest are drawn normal. With 3.5 and HALF, stars 0
            // to 2 are selected, star 3 is half and star 4 is normal. With 3 and FULL, star 2 is
            // the boundary star and is drawn selected.
            if (i < mSelectedNumber) {
                if (i < mSelectedNumber - 1) {
                    canvas.drawBitmap(mStarSelected, left, top, mPaint);
                } else {
                    if (mStatus == Status.FULL) {
                        canvas.drawBitmap(mStarSelected, left, top, mPaint);
                    } else {
                        canvas.drawBitmap(mStarHalf, left, top, mPaint);
                    }
                }
            } else {
                canvas.drawBitmap(mStarNormal, left, top, mPaint);
            }
        }
    }

    public interface OnRatingBarChangeListener {
        void onRatingChanged(float mark, int position);
    }

    public void setOnStarChangeListener(OnRatingBarChangeListener listener) {
        mOnStarChangeListener = listener;
    }

    private OnRatingBarChangeListener mOnStarChangeListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When clicking is disabled, the event is still reported as handled, but nothing changes.
        if (!canClick) return true;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float mMoveX = event.getX();

            int width = getWidth();
            // The full width, padding and spacing included, is split evenly per star. With width
            // 250 and five stars the unit is 50, so x = 120 gives 120 / 50 + 1 = 3.4, truncated to
            // star 3. The offset inside that star is 120 − 100 = 20, which is at most half of 50,
            // so the status is HALF.
            int unit = width / mStartTotalNumber;
            int number = (int) (mMoveX / unit + 1);
            if (number < 0) number = 0;
            if (number > mStartTotalNumber) number = mStartTotalNumber;

            float x = mMoveX - unit * (number - 1);

            Status status;
            if (x > unit * 0.5f) {
                status = Status.FULL;
            } else {
                status = Status.HALF;
            }
            // No star selected (a touch left of the first star) has no half.
            if (isFull || number == 0) status = Status.FULL;

            // State and listener change only when the star or the status differs, so a drag within
            // one half of a star fires once.
            if (mSelectedNumber != number || status != mStatus) {
                mSelectedNumber = number;
                mStatus = status;

                invalidate();

                if (mOnStarChangeListener != null) {
                    // A half star subtracts 0.5 from the mark, which gives 2.5 in the example
                    // above. The position is the zero-based star index and is kept at 0 or above.
                    int position = (int) (mSelectedNumber - 1);
                    float mark = status == Status.FULL ? mSelectedNumber : mSelectedNumber - 0.5f;
                    mOnStarChangeListener.onRatingChanged(mark, position < 0 ? 0 : position);
                }
            }
        }

        return true;
    }

    private enum Status {
        FULL, HALF
    }
}
