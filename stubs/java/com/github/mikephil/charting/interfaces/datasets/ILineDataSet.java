/** Stand-in for MPAndroidChart's ILineDataSet: a series drawn as a line. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getCircleColor();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();
}
