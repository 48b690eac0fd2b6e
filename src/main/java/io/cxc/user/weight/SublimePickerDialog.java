/*
 * Shows a SublimePicker as the fragment's view, set up from the options argument or from defaults,
 * and passes the picker's set and cancel events to one callback before closing itself. onDismiss
 * also notifies the callback on every close, so it follows onDateTimeRecurrenceSet or onCancelled,
 * and it arrives alone when the dialog is closed some other way.
 */
package io.cxc.user.weight;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

/**
 * A dialog around SublimePicker, set up by the SublimeOptions in the argument "sublime_options".
 * The choice or the cancel goes to the callback, and the dialog closes.
 */
public class SublimePickerDialog extends DialogFragment {
    /**
     * Not part of the arguments, so a fragment recreated by the system starts with null here, and
     * picks then only close the dialog.
     */
    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        SublimePicker picker = new SublimePicker(getActivity());
        // No arguments, or no parcelable under that key, fall back to a default SublimeOptions
        // below.
        SublimeOptions options = getArguments() == null ? null
                : (SublimeOptions) getArguments().getParcelable("sublime_options");
        picker.initializePicker(options != null ? options : new SublimeOptions(), new SublimeListenerAdapter() {
            @Override
            public void onDateTimeRecurrenceSet(SublimePicker sublimeMaterialPicker,
                    SelectedDate selectedDate, int hourOfDay, int minute,
                    SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
                if (mCallback != null) {
                    mCallback.onDateTimeRecurrenceSet(selectedDate, hourOfDay, minute,
                            recurrenceOption, recurrenceRule);
                }
                // Closing after the callback has the result keeps the order set, then onDismiss.
                dismiss();
            }

            @Override
            public void onCancelled() {
                if (mCallback != null) {
                    mCallback.onCancelled();
                }
                dismiss();
            }
        });
        return picker;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every close, including back or a touch outside, not only for those started by
        // the two picker events.
        if (mCallback != null) {
            mCallback.onDismiss();
        }
    }

    public interface Callback {
        void onCancelled();

        void onDismiss();

        void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute,
                SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule);
    }
}
