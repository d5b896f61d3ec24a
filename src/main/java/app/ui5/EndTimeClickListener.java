/*
 * Opens the end-time picker at the end date's hour and minute, in the device's zone and its
 * 12/24-hour setting; the picked time reaches TimeSetListener as kind 1 with this listener.
 */
package app.ui5;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

import java.util.Calendar;

/**
 * Opens a time picker for the end time, set to the end's current hour and minute.
 */
public final class EndTimeClickListener implements View.OnClickListener {
    public final DateTimeInputFragment owner;

    public EndTimeClickListener(DateTimeInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        Calendar calendar = Calendar.getInstance();
        // The end is read at click time, so the picker starts from the range as last adjusted.
        calendar.setTime(owner.toDate);
        new TimePickerDialog(view.getContext(), new TimeSetListener(1, this), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(view.getContext())).show();
    }
}
