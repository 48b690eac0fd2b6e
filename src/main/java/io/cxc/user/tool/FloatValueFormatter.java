package io.cxc.user.tool;

/**
 * 自定义数值格式
 */

public class FloatValueFormatter implements b.c.a.a.c.d {


    public FloatValueFormatter() {

    }

    @Override
    public String a(float value, com.github.mikephil.charting.components.a_2 axis) {
        // Uses Float.toString. So 3 shows as "3.0", and large values such as 1e7 show as "1.0E7".
        return value + "";
    }
}
