/*
 * Chart value formatter that labels each plotted point with Java's default float text and ignores
 * the entry, the data set index and the viewport.
 */
package io.cxc.user.ui.main.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

class ChartValueFormatter implements IValueFormatter {
    final MainHomeFragment fragment;

    ChartValueFormatter(MainHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // String concatenation uses Float.toString, so 2.5f shows as "2.5" and 3f shows as
            // "3.0".
            return value + "";
    }
}
