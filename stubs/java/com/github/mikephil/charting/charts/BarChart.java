/**
 * Stand-in for MPAndroidChart's BarChart: draws each IBarDataSet's bars from the zero line up,
 * scaled to the x axis range (its minimum and maximum, or the data's) and to the highest bar,
 * with the x labels under the bars and the values above them when the sets draw values. After
 * groupBars the sets' bars of one x stand side by side, one group per x step.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private boolean grouped;
    private float fromX;
    private float groupSpace;
    private float barSpace;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return getData();
    }

    /** The i-th bar of every set moves into group i, which starts at fromX + i * group width. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // This only stores the spacing and offsets bars at draw time, leaving each entry's x
        // unchanged and never throwing. MPAndroidChart's groupBars rewrites the entries' x values
        // and throws when there is no data or fewer than two sets.
        this.grouped = true;
        this.fromX = fromX;
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            drawNoData(canvas);
            return;
        }
        BarData data = getData();
        XAxis xAxis = getXAxis();
        float width = data.getBarWidth();
        float groupWidth = data.getGroupWidth(groupSpace, barSpace);
        float xMin = xAxis.getAxisMinimum(data.getXMin() - width / 2);
        float xMax = xAxis.getAxisMaximum(data.getXMax() + width / 2);
        float yMax = Math.max(data.getYMax(), 0f);
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        if (yMax == 0f) {
            yMax = 1f;
        }
        float gap = 8 * density;
        float labelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? textPaint.getTextSize() + gap : 0f;
        float left = getPaddingLeft() + gap;
        float right = getWidth() - getPaddingRight() - gap;
        float top = getPaddingTop() + gap + textPaint.getTextSize();
        float bottom = getHeight() - getPaddingBottom() - gap - labelHeight;
        if (right <= left || bottom <= top) {
            return;
        }
        float scaleX = (right - left) / (xMax - xMin);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < data.getDataSets().size(); s++) {
            IBarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float start = grouped
                        ? fromX + i * groupWidth + groupSpace / 2 + s * (width + barSpace) + barSpace / 2
                        : e.getX() - width / 2;
                bar.set(left + (start - xMin) * scaleX, bottom - e.getY() / yMax * (bottom - top),
                        left + (start + width - xMin) * scaleX, bottom);
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(bar, barPaint);
                if (set.isDrawValuesEnabled()) {
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(e.getY(), e, s, viewPortHandler)
                            : String.valueOf(e.getY());
                    textPaint.setColor(set.getValueTextColor());
                    canvas.drawText(text, bar.centerX(), bar.top - gap / 2, textPaint);
                }
            }
        }
        if (labelHeight > 0f) {
            textPaint.setColor(xAxis.getTextColor());
            int count = grouped ? (int) ((xMax - fromX) / groupWidth) : (int) (xMax - xMin);
            for (int i = 0; i < count; i++) {
                float x = grouped ? fromX + (i + 0.5f) * groupWidth : xMin + i + 0.5f;
                canvas.drawText(xAxis.getFormattedLabel(grouped ? i : x), left + (x - xMin) * scaleX,
                        bottom + labelHeight, textPaint);
            }
        }
    }
}
