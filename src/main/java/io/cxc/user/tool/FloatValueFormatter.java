/*
 * Labels chart axis values with Java's default float text and no rounding, so 3f shows as "3.0"
 * and 2.5f as "2.5".
 */
package io.cxc.user.tool;

/**
 * 自定义数值格式
 */

public class FloatValueFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {


    public FloatValueFormatter() {

    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        return value + "";
    }
}
