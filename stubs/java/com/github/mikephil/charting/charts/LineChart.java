/**
 * Stand-in for MPAndroidChart's LineChart: draws the grid, the axis labels (through the axes'
 * formatters) and each ILineDataSet as a polyline with an optional fill, point circles and values.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            drawNoData(canvas);
            return;
        }
        LineData data = getData();
        // Only the left axis sets the range and labels; the right axis is never drawn in this
        // stub, while the library draws it by default.
        YAxis left = getAxisLeft();
        XAxis xAxis = getXAxis();
        float dataMin = data.getYMin();
        float dataMax = data.getYMax();
        float span = dataMax - dataMin == 0f ? 1f : dataMax - dataMin;
        float yMin = left.getAxisMinimum(dataMin - span * 0.1f);
        float yMax = left.getAxisMaximum(dataMax + span * left.getSpaceTop() / 100f);
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        float xMin = data.getXMin();
        float xMax = data.getXMax();
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }

        float gap = 8 * density;
        textPaint.setTextSize(10 * density);
        int yLabels = left.getLabelCount();
        float labelWidth = 0f;
        if (left.isEnabled()) {
            for (int i = 0; i < yLabels; i++) {
                float value = yMin + (yMax - yMin) * i / (yLabels - 1);
                labelWidth = Math.max(labelWidth, textPaint.measureText(left.getFormattedLabel(value)));
            }
        }
        RectF content = viewPortHandler.getContentRect();
        content.set(getPaddingLeft() + labelWidth + gap, getPaddingTop() + gap,
                getWidth() - getPaddingRight() - gap,
                getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? textPaint.getTextSize() + gap : 0) - gap);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        // y grid and labels
        gridPaint.setStrokeWidth(density);
        for (int i = 0; i < yLabels; i++) {
            // Labels are spaced evenly across the exact range here, whereas the library rounds the
            // interval to a nice number and may show fewer labels unless forced.
            float value = yMin + (yMax - yMin) * i / (yLabels - 1);
            float y = content.bottom - (value - yMin) / (yMax - yMin) * content.height();
            if (left.isEnabled() && left.isDrawGridLinesEnabled()) {
                gridPaint.setColor(left.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
            if (left.isEnabled()) {
                textPaint.setColor(left.getTextColor());
                textPaint.setTypeface(left.getTypeface());
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(left.getFormattedLabel(value), content.left - gap / 2, y + textPaint.getTextSize() / 3, textPaint);
            }
        }

        // x grid and labels
        if (xAxis.isEnabled()) {
            float step = (xMax - xMin) / (xAxis.getLabelCount() - 1);
            float granularity = xAxis.getGranularity();
            if (granularity > 0f) {
                step = Math.max(granularity, (float) Math.ceil(step / granularity) * granularity);
            }
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTypeface(xAxis.getTypeface());
            textPaint.setTextAlign(Paint.Align.CENTER);
            float labelY = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                    ? content.top - gap / 2 : content.bottom + gap + textPaint.getTextSize() * 0.8f;
            for (float value = xMin; value <= xMax + step / 1000f; value += step) {
                float x = content.left + (value - xMin) / (xMax - xMin) * content.width();
                if (xAxis.isDrawGridLinesEnabled()) {
                    gridPaint.setColor(xAxis.getGridColor());
                    canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    canvas.drawText(xAxis.getFormattedLabel(value), x, labelY, textPaint);
                }
            }
        }

        // the series
        for (int s = 0; s < data.getDataSets().size(); s++) {
            ILineDataSet set = data.getDataSets().get(s);
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            Path line = new Path();
            float[] xs = new float[count];
            float[] ys = new float[count];
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                xs[i] = content.left + (e.getX() - xMin) / (xMax - xMin) * content.width();
                ys[i] = content.bottom - (e.getY() - yMin) / (yMax - yMin) * content.height();
                if (i == 0) {
                    line.moveTo(xs[i], ys[i]);
                } else {
                    line.lineTo(xs[i], ys[i]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(xs[count - 1], content.bottom);
                fill.lineTo(xs[0], content.bottom);
                fill.close();
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(set.getFillColor());
                // Fill alpha is fixed at 65 in this stub, while the library uses the set's fill
                // alpha, 85 unless changed.
                linePaint.setAlpha(65);
                canvas.drawPath(fill, linePaint);
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor(0));
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(line, linePaint);
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(set.getCircleColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(null);
            for (int i = 0; i < count; i++) {
                if (set.isDrawCirclesEnabled()) {
                    // Circles are drawn solid here; the library by default cuts a hole in each
                    // circle, filled with the circle hole colour.
                    canvas.drawCircle(xs[i], ys[i], set.getCircleRadius() * density, linePaint);
                }
                if (set.isDrawValuesEnabled()) {
                    Entry e = set.getEntryForIndex(i);
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(e.getY(), e, s, viewPortHandler)
                            : String.valueOf(e.getY());
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextSize(set.getValueTextSize() * density);
                    canvas.drawText(text, xs[i], ys[i] - 5 * density, textPaint);
                    textPaint.setTextSize(10 * density);
                }
            }
        }
    }
}
