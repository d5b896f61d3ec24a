/*
 * Writes a time picked in a TimePickerDialog back into a date-time input owner. Mode 0 updates the
 * start time through TimeClickListener's owner, and other modes update the end time through
 * EndTimeClickListener's owner. Each branch reformats the label with DateFormatter.formatTime.
 */
package app.ui5;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import app.support.DateFormatter;

import java.util.Calendar;
import java.util.Date;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final View.OnClickListener delegate;
    public final int mode;

    public TimeSetListener(int mode, View.OnClickListener delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }
    @Override
    public void onTimeSet(final TimePicker view, final int hour, final int min) {
        Calendar c = null;
        switch (mode) {
            case 0: {
                c = Calendar.getInstance();
                final var delegate = ((TimeClickListener) this.delegate).owner;
                // Only hour and minute change, so the stored date, seconds and milliseconds carry
                // over. For example, a start at 09:15:20 set to 14:05 becomes 14:05:20 on the same
                // day.
                c.setTime(delegate.fromDate);
                c.set(Calendar.MINUTE, min);
                c.set(Calendar.HOUR_OF_DAY, hour);
                delegate.fromMillis = c.getTimeInMillis();
                delegate.fromDate = new Date(delegate.fromMillis);
                delegate.fromTimeText.setText(DateFormatter.formatTime(delegate.fromMillis));
                delegate.refreshFromLimits();
                break;
            }
            default: {
                c = Calendar.getInstance();
                // Unlike the start branch, the end branch refreshes no limits afterwards.
                final var delegate = ((EndTimeClickListener) this.delegate).owner;
                c.setTime(delegate.toDate);
                c.set(Calendar.MINUTE, min);
                c.set(Calendar.HOUR_OF_DAY, hour);
                delegate.toMillis = c.getTimeInMillis();
                delegate.toDate = new Date(delegate.toMillis);
                delegate.toTimeText.setText(DateFormatter.formatTime(delegate.toMillis));
                break;
            }
        }
    }
}
