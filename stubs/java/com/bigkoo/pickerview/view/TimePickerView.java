/**
 * Stand-in for Android-PickerView's TimePickerView: the platform date picker (when year, month or
 * day is chosen) and time picker (when hour or minute is); confirm hands the date to the listener,
 * and each change goes to the change listener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final OnTimeSelectChangeListener changeListener;
    private final boolean[] type;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public TimePickerView(Context context, OnTimeSelectListener listener,
            OnTimeSelectChangeListener changeListener, boolean[] type) {
        super(context);
        this.listener = listener;
        this.changeListener = changeListener;
        this.type = type;
    }

    @Override
    View createContent() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(context);
            datePicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    changed();
                }
            });
            content.addView(datePicker);
        }
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    changed();
                }
            });
            content.addView(timePicker);
        }
        return content;
    }

    private void changed() {
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(chosen());
        }
    }

    private Date chosen() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        if (datePicker != null) {
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            calendar.set(Calendar.MINUTE, timePicker.getMinute());
        }
        return calendar.getTime();
    }

    @Override
    void onConfirm(View confirmButton) {
        listener.onTimeSelect(chosen(), confirmButton);
    }

    @Override
    String getTitle() {
        return "";
    }
}
