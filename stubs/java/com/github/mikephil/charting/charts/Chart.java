/**
 * Stand-in for MPAndroidChart 3.0.x's Chart: a view that keeps its ChartData, its description,
 * legend and x axis, the touch and highlight switches and the value-selected listener; the
 * subclasses draw the data plainly in onDraw.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    T mData;
    private String noDataText = "No chart data available.";
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private float dragDecelerationFrictionCoef = 0.9f;
    boolean touchEnabled = true;
    boolean highlightPerTapEnabled = true;
    OnChartValueSelectedListener selectionListener;
    Highlight[] highlighted;
    final ViewPortHandler viewPortHandler = new ViewPortHandler();
    final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float density;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10 * density);
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        invalidate();
    }

    /**
     * Only kept here: no chart in this stub draws it, while the library draws the description text
     * by default.
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    /** Draws the data at once (the stand-in does not animate). */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /**
     * Like animateX, the duration is ignored and the chart redraws at once, whereas the library
     * animates the values in along y over it.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * No chart here draws this legend; the library draws one by default.
     */
    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Marks these entries as selected; null clears the selection. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    boolean hasEntries() {
        return mData != null && mData.getEntryCount() > 0;
    }

    void drawNoData(Canvas canvas) {
        textPaint.setColor(Color.rgb(247, 189, 51));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
    }
}
