/**
 * Stand-in for SublimePicker's recurrence picker: only its options are used (this stand-in offers
 * no recurrence, so a choice is always DOES_NOT_REPEAT).
 */
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker {
    public enum RecurrenceOption {DOES_NOT_REPEAT, DAILY, WEEKLY, MONTHLY, YEARLY, CUSTOM}
}
