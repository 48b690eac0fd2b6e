/**
 * Stand-in for MPAndroidChart's PieChart: draws the slices of its PieData from the rotation angle,
 * the transparent circle, the hole, the centre text, and the values, entry labels and icons when
 * switched on; a tap on a slice highlights it and reports it to the OnChartValueSelectedListener.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends PieRadarChartBase<PieData> {

    private boolean usePercentValues;
    private boolean drawSliceText = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    private float total() {
        float total = 0f;
        IPieDataSet set = getData().getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        return total;
    }

    private float radius() {
        IPieDataSet set = getData().getDataSet();
        return Math.min(getWidth(), getHeight()) / 2f - set.getSelectionShift() * density;
    }

    private int highlightedIndex() {
        return highlighted == null ? -1 : (int) highlighted[0].getX();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries() || total() <= 0f) {
            drawNoData(canvas);
            return;
        }
        IPieDataSet set = getData().getDataSet();
        float total = total();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = radius();
        float shift = set.getSelectionShift() * density;
        float angle = rotationAngle;
        int selected = highlightedIndex();
        float space = set.getSliceSpace() * density;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            float r = i == selected ? radius + shift : radius;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            slicePaint.setStyle(Paint.Style.FILL);
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            // Here, slice space is painted as a line in the hole colour along each slice's start
            // edge, while the library leaves a real gap between the slices.
            if (space > 0f && set.getEntryCount() > 1) {
                slicePaint.setColor(holeColor);
                slicePaint.setStrokeWidth(space);
                double rad = Math.toRadians(angle);
                canvas.drawLine(cx, cy, cx + (float) Math.cos(rad) * r, cy + (float) Math.sin(rad) * r, slicePaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            slicePaint.setColor(transparentCircleColor);
            slicePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, slicePaint);
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, slicePaint);
        }

        // values, entry labels and icons, in the middle of each slice's ring
        angle = rotationAngle;
        float ring = drawHole ? (radius + radius * holeRadius / 100f) / 2f : radius * 0.6f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(mid) * ring;
            float y = cy + (float) Math.sin(mid) * ring;
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
                // With no formatter, the stub falls back to one decimal, adding a percent sign in
                // percent mode. The library's Chart.setData gives each set a default formatter,
                // and a percent sign comes only from a percent formatter.
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(value, e, 0, viewPortHandler)
                        : String.format("%.1f", value) + (usePercentValues ? " %" : "");
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextSize(set.getValueTextSize() * density);
                canvas.drawText(text, x, y, textPaint);
            }
            if (drawSliceText && e.getLabel() != null) {
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(10 * density);
                canvas.drawText(e.getLabel(), x, y + textPaint.getTextSize(), textPaint);
            }
            Drawable icon = e.getIcon();
            if (set.isDrawIconsEnabled() && icon != null) {
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (12 * density);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (12 * density);
                int ix = (int) (x + set.getIconsOffset().x * density);
                int iy = (int) (y + set.getIconsOffset().y * density);
                icon.setBounds(ix - w / 2, iy - h / 2, ix + w / 2, iy + h / 2);
                icon.draw(canvas);
            }
            angle += sweep;
        }

        if (drawCenterText && centerText.length() > 0) {
            centerPaint.setTextSize(12 * density);
            centerPaint.setColor(Color.BLACK);
            int width = (int) Math.max(1, (drawHole ? radius * holeRadius / 100f : radius) * 1.4f);
            StaticLayout layout = new StaticLayout(centerText, centerPaint, width,
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !highlightPerTapEnabled || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        // Only taps are handled here; unlike the library, dragging never rotates the chart,
        // whatever setRotationEnabled says.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            tapAt(event.getX(), event.getY());
        }
        return true;
    }

    /** Highlights the slice under the point; a second tap on it, or a tap outside, clears the selection. */
    private void tapAt(float px, float py) {
        float dx = px - getWidth() / 2f;
        float dy = py - getHeight() / 2f;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        float radius = radius();
        int index = -1;
        if (distance <= radius && (!drawHole || distance >= radius * holeRadius / 100f)) {
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            angle = ((angle - rotationAngle) % 360f + 360f) % 360f;
            IPieDataSet set = getData().getDataSet();
            float total = total();
            float start = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
                if (angle >= start && angle < start + sweep) {
                    index = i;
                    break;
                }
                start += sweep;
            }
        }
        if (index < 0 || index == highlightedIndex()) {
            highlightValues(null);
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        PieEntry entry = getData().getDataSet().getEntryForIndex(index);
        Highlight highlight = new Highlight(index, entry.getValue(), 0);
        highlightValues(new Highlight[]{highlight});
        if (selectionListener != null) {
            selectionListener.onValueSelected(entry, highlight);
        }
    }
}
