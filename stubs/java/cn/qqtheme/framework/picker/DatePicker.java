/**
 * Stand-in for AndroidPicker's DatePicker in year-month mode (mode 1): two number wheels, year and
 * month, inside the range; OK hands the choice ("2019", "03") to the listener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

import cn.qqtheme.framework.popup.BasicPopup;

/**
 * The mode argument is ignored, so this stub always shows the year and month wheels, while
 * AndroidPicker's DatePicker chooses its wheels by mode.
 */
public class DatePicker extends BasicPopup {
    private int startYear = 1970;
    private int startMonth = 1;
    private int endYear = 2100;
    private int endMonth = 12;
    private int selectedYear = startYear;
    private int selectedMonth = startMonth;
    private OnYearMonthPickListener listener;

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
    }

    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(activity);
        final NumberPicker year = new NumberPicker(activity);
        final NumberPicker month = new NumberPicker(activity);
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
        year.setValue(selectedYear);
        NumberPicker.OnValueChangeListener limits = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                month.setMinValue(year.getValue() == startYear ? startMonth : 1);
                month.setMaxValue(year.getValue() == endYear ? endMonth : 12);
            }
        };
        year.setOnValueChangedListener(limits);
        limits.onValueChange(year, selectedYear, selectedYear);
        month.setValue(selectedMonth);
        wheels.addView(year);
        wheels.addView(month);
        root.addView(wheels);
        // There is only an OK button here, whereas the library's popup also offers a cancel
        // button.
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedYear = year.getValue();
                selectedMonth = month.getValue();
                dismiss();
                if (listener != null) {
                    listener.onDatePicked(String.valueOf(selectedYear),
                            String.format(Locale.ROOT, "%02d", selectedMonth));
                }
            }
        });
        root.addView(ok);
        return root;
    }
}
