/*
 * Writes a picked time into a TextView as two-digit hours and minutes.
 */
package io.cxc.user.date;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

final class TimeTextListener implements TimePickerDialog.OnTimeSetListener {
    public String hour;
    public String minute;
    final TextView textView;

    TimeTextListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
        // Zero-pads single digits, so 9 and 5 become "09:05"; hour and minute stay null until the
        // first pick.
        if (hourOfDay < 10) {
            hour = "0" + hourOfDay;
        } else {
            hour = "" + hourOfDay;
        }
        if (minuteOfHour < 10) {
            minute = "0" + minuteOfHour;
        } else {
            minute = "" + minuteOfHour;
        }
        textView.setText(hour + ':' + minute);
    }
}
