/*
 * Labels chart x-axis positions with dates. For each mode, only three specific positions get a
 * label, taken from the first three entries of the date list; every other position gets an empty
 * string, so the axis shows at most three labels.
 */
package io.cxc.user.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * 自定义x轴日期格式
 */

public class MyXAxisValueFormatter implements IAxisValueFormatter {

    /**
     * Needs at least three entries, read at indexes 0, 1 and 2. With fewer, reaching a labeled
     * position throws IndexOutOfBoundsException.
     */
    private List<String> mDates;
    /**
     * Modes 2 and 3 select the wider spacings; any other value uses positions 1, 4 and 7.
     */
    private int mType;

    public MyXAxisValueFormatter(List<String> dates, int type) {
        mDates = dates;
        mType = type;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String s = "";
        switch (mType) {
            case 2: // 标注第1、15、30个点
                if (value == 1 * 1) {
                    s = mDates.get(0);
                } else if ((int) value == 15 * 1) {
                    s = mDates.get(1);
                } else if (value == 30 * 1) {
                    s = mDates.get(2);
                }
                break;
            case 3: // 标注第1、45、90个点
                if (value == 1 * 1) {
                    s = mDates.get(0);
                } else if ((int) value == 45 * 1) {
                    s = mDates.get(1);
                } else if (value == 90 * 1) {
                    s = mDates.get(2);
                }
                break;
            default: // 标注第1、4、7个点
                if (value == 1 * 1) {
                    s = mDates.get(0);
                } else if (value == 4 * 1) {
                    s = mDates.get(1);
                } else if (value == 7 * 1) {
                    s = mDates.get(2);
                }
                break;
        }

        return s;
    }
}
