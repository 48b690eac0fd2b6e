/*
 * Maps chart x-axis values to labels from a list, using each value as a list index and leaving
 * out-of-range positions blank.
 */
package io.cxc.user.tool;

import java.util.ArrayList;

/**
 * 自定义X轴的标签
 */

public class ListAxisFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {
    private ArrayList<String> labels;

    public ListAxisFormatter(ArrayList<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        // The cast truncates toward zero, so 2.7 picks label 2 and -0.5 picks label 0.
        int index = (int) value;
        if (labels.size() <= index || index < 0) {
            return "";
        } else {
            return labels.get(index);
        }
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }
}
