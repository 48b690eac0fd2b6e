/*
 * Draws the whole step row on one canvas: icons joined by solid lines, with each step's name
 * below. The three icons start out null, and a step whose icon was never set draws no icon. The
 * library instead loads its own default completed, current and to-do icons.
 */
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for StepView's HorizontalStepView: a row of steps, each an icon (completed, current or
 * to do) on a line with its name below; the line reaching a done or current step takes the
 * completed colour.
 */
public class HorizontalStepView extends View {

    private final List<StepBean> steps = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textSizeSp = 14;
    private int complectedTextColor = 0xFFFFFFFF;
    private int unComplectedTextColor = 0xCCFFFFFF;
    private int completedLineColor = 0xFFFFFFFF;
    private int unCompletedLineColor = 0x66FFFFFF;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public HorizontalStepView(Context context) {
        super(context);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> stepsBeanList) {
        steps.clear();
        if (stepsBeanList != null) {
            steps.addAll(stepsBeanList);
        }
        requestLayout();
        invalidate();
        return this;
    }

    public HorizontalStepView setTextSize(int textSize) {
        if (textSize > 0) {
            textSizeSp = textSize;
            requestLayout();
            invalidate();
        }
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        complectedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unComplectedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        invalidate();
        return this;
    }

    private float px(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    private int iconSize() {
        return (int) px(18, TypedValue.COMPLEX_UNIT_DIP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(px(textSizeSp, TypedValue.COMPLEX_UNIT_SP));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int height = getPaddingTop() + iconSize() + (int) px(8, TypedValue.COMPLEX_UNIT_DIP)
                + (int) Math.ceil(fm.descent - fm.ascent) + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = steps.size();
        if (count == 0) {
            return;
        }
        int icon = iconSize();
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float cy = getPaddingTop() + icon / 2f;
        linePaint.setStrokeWidth(px(2, TypedValue.COMPLEX_UNIT_DIP));
        for (int i = 0; i + 1 < count; i++) {
            float from = getPaddingLeft() + cell * (i + 0.5f) + icon / 2f;
            float to = getPaddingLeft() + cell * (i + 1.5f) - icon / 2f;
            boolean reached = steps.get(i + 1).getState() != StepBean.STEP_UNDO;
            linePaint.setColor(reached ? completedLineColor : unCompletedLineColor);
            canvas.drawLine(from, cy, to, cy, linePaint);
        }
        textPaint.setTextSize(px(textSizeSp, TypedValue.COMPLEX_UNIT_SP));
        textPaint.setTextAlign(Paint.Align.CENTER);
        float baseline = getPaddingTop() + icon + px(8, TypedValue.COMPLEX_UNIT_DIP) - textPaint.getFontMetrics().ascent;
        for (int i = 0; i < count; i++) {
            StepBean step = steps.get(i);
            float cx = getPaddingLeft() + cell * (i + 0.5f);
            Drawable d = step.getState() == StepBean.STEP_COMPLETED ? completeIcon
                    : step.getState() == StepBean.STEP_CURRENT ? attentionIcon : defaultIcon;
            if (d != null) {
                d.setBounds((int) (cx - icon / 2f), (int) (cy - icon / 2f), (int) (cx + icon / 2f), (int) (cy + icon / 2f));
                d.draw(canvas);
            }
            boolean done = step.getState() != StepBean.STEP_UNDO;
            textPaint.setColor(done ? complectedTextColor : unComplectedTextColor);
            textPaint.setTypeface(step.getState() == StepBean.STEP_CURRENT ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(step.getName() == null ? "" : step.getName(), cx, baseline, textPaint);
        }
    }
}
