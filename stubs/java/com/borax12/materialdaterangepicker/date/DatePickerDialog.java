/**
 * Stand-in for MaterialDateRangePicker's range dialog (a platform DialogFragment, as in 1.9): two
 * platform date pickers, the start and the end, each under its title, limited by the max date.
 * OK hands both days to the listener.
 */
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {
    private OnDateSetListener listener;
    private final int[] start = new int[3];
    private final int[] end = new int[3];
    private String startTitle = "";
    private String endTitle = "";
    private Calendar maxDate;

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear,
            int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.start[0] = year;
        dialog.start[1] = monthOfYear;
        dialog.start[2] = dayOfMonth;
        dialog.end[0] = yearEnd;
        dialog.end[1] = monthOfYearEnd;
        dialog.end[2] = dayOfMonthEnd;
        return dialog;
    }

    public void setStartTitle(String title) {
        startTitle = title;
    }

    public void setEndTitle(String title) {
        endTitle = title;
    }

    public void setMaxDate(Calendar calendar) {
        maxDate = calendar;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker startPicker = picker(content, startTitle, start);
        final DatePicker endPicker = picker(content, endTitle, end);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(content);
        return new AlertDialog.Builder(getActivity())
                .setView(scroll)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDateSet(DatePickerDialog.this, startPicker.getYear(),
                                startPicker.getMonth(), startPicker.getDayOfMonth(), endPicker.getYear(),
                                endPicker.getMonth(), endPicker.getDayOfMonth());
                    }
                })
                .create();
    }

    private DatePicker picker(LinearLayout parent, String title, int[] date) {
        TextView label = new TextView(getActivity());
        label.setText(title);
        parent.addView(label);
        DatePicker picker = new DatePicker(getActivity());
        picker.updateDate(date[0], date[1], date[2]);
        if (maxDate != null) {
            picker.setMaxDate(maxDate.getTimeInMillis());
        }
        parent.addView(picker);
        return picker;
    }
}
