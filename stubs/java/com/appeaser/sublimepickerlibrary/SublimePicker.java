/**
 * Stand-in for SublimePicker's picker view: the platform date picker and time picker (each when
 * the options activate it, the one to show first on top), with cancel and OK. OK hands the chosen
 * day and time to the listener.
 */
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

public class SublimePicker extends LinearLayout {
    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;
    private final Button mCancel;
    private final Button mOk;

    public SublimePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mDatePicker = new DatePicker(context);
        mTimePicker = new TimePicker(context);
        mTimePicker.setIs24HourView(true);
        mCancel = new Button(context);
        mCancel.setText(android.R.string.cancel);
        mOk = new Button(context);
        mOk.setText(android.R.string.ok);
    }

    public void initializePicker(SublimeOptions options, final SublimeListenerAdapter listener) {
        removeAllViews();
        // The library shows one picker at a time with a switch button, but this stub stacks the
        // active pickers in one column.
        boolean timeFirst = options.getPickerToShow() == SublimeOptions.Picker.TIME_PICKER;
        if (timeFirst && options.isTimePickerActive()) {
            addView(mTimePicker);
        }
        if (options.isDatePickerActive()) {
            addView(mDatePicker);
        }
        if (!timeFirst && options.isTimePickerActive()) {
            addView(mTimePicker);
        }
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.addView(mCancel);
        buttons.addView(mOk);
        addView(buttons);
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelled();
            }
        });
        mOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar date = Calendar.getInstance();
                date.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                // The recurrence is always DOES_NOT_REPEAT with a null rule, and the date is
                // always a single day, unlike the library, which passes on the user's recurrence
                // choice.
                listener.onDateTimeRecurrenceSet(SublimePicker.this, new SelectedDate(date),
                        mTimePicker.getHour(), mTimePicker.getMinute(),
                        SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
            }
        });
    }
}
