/**
 * Stand-in for SublimePicker's chosen date (a single day here: start and end are the same).
 */
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

public class SelectedDate {
    private final Calendar mStartDate;

    public SelectedDate(Calendar date) {
        mStartDate = date;
    }

    public Calendar getStartDate() {
        return mStartDate;
    }
}
