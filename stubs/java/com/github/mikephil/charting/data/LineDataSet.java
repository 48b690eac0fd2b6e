/** Stand-in for MPAndroidChart's LineDataSet: a series drawn as a line with point circles and an optional fill. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends BaseDataSet<Entry> implements ILineDataSet {

    private float lineWidth = 1f;
    private boolean drawFilled;
    private int fillColor = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);

    /** How the points are joined: LINEAR and STEPPED straight, the beziers smoothed. */
    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    private boolean drawCircles = true;
    private float circleRadius = 3f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float width) {
        // Kept as given; the library clamps the width to 0–10 dp and stores it in pixels.
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    /** The stand-in draws filled circles, without a hole. */
    public void setDrawCircleHole(boolean enabled) {
    }

    /** In dp. */
    public void setCircleRadius(float radius) {
        // Kept as given; the library converts to pixels and ignores radii below 1.
        circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }
}
