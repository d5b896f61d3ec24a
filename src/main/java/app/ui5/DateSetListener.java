/*
 * Writes a date chosen in a DatePickerDialog back into a DateTimeInputFragment. Mode 0 updates the
 * start fields through FromDateClickListener's owner, and any other mode updates the end fields
 * through ToDateClickListener's owner. Each branch then reformats the matching label and refreshes
 * that side's limits.
 */
package app.ui5;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final View.OnClickListener delegate;
    /**
     * Chooses the branch in onDateSet and so fixes which listener type the delegate must be; a
     * delegate of the other type fails with ClassCastException at the cast.
     */
    public final int mode;

    public DateSetListener(int mode, View.OnClickListener delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int month, final int day) {
        Calendar c = null;
        DateFormat dateFormat = null;
        switch (mode) {
            case 0: {
                c = Calendar.getInstance();
                final var delegate = (FromDateClickListener)(this.delegate);
                // Starting from the stored millis and then setting only year, month and day keeps
                // the previous time of day, so a start at 14:30 moved to another day is still
                // 14:30. The month arrives zero-based from the picker, which matches Calendar.set.
                c.setTimeInMillis(delegate.owner.fromMillis);
                c.set(year, month, day);
                delegate.owner.fromMillis = c.getTimeInMillis();
                delegate.owner.fromDate = new Date(delegate.owner.fromMillis);
                // The label shows the day, the short month name and the four-digit year, in the
                // default locale's language.
                dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                delegate.owner.fromText.setText(dateFormat.format(delegate.owner.fromDate));
                delegate.owner.refreshFromLimits();
                break;
            }
            default: {
                c = Calendar.getInstance();
                final var delegate = (ToDateClickListener)(this.delegate);
                c.setTimeInMillis(delegate.owner.toMillis);
                c.set(year, month, day);
                delegate.owner.toMillis = c.getTimeInMillis();
                delegate.owner.toDate = new Date(delegate.owner.toMillis);
                dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                delegate.owner.toText.setText(dateFormat.format(delegate.owner.toDate));
                delegate.owner.refreshToLimits();
                break;
            }
        }
    }
}
