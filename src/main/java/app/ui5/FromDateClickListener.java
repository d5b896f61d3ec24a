/*
 * Opens a date picker for the start date of a DateTimeInputFragment, seeded from owner.fromDate
 * and bounded by the input card's from and to settings. The chosen date comes back through
 * DateSetListener in mode 0.
 */
package app.ui5;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Calendar;

public final class FromDateClickListener implements View.OnClickListener {
    public final DateTimeInputFragment owner;

    public FromDateClickListener(DateTimeInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(owner.fromDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        final Context context = owner.container.getContext();
        owner.container.getContext();
        final DateSetListener wrapper = new DateSetListener(0, this);
        // Theme 0 makes the dialog use the context's default date picker theme.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, 0, wrapper, year, month, day);
        //Setting limits
        if (owner.inputCard.getFrom() != null) {
            // A from value that starts with + or - is a day offset from now, so "-7" gives a
            // minimum one week back at the current time of day. Any other value is read as
            // absolute epoch milliseconds.
            final Calendar c = Calendar.getInstance();
            final var from = owner.inputCard.getFrom();
            long min = 0;
            if (from.startsWith("+") || from.startsWith("-")) {
                c.add(Calendar.DATE, LiveChatUtil.getInteger(from));
                min = c.getTimeInMillis();
            } else {
                min = LiveChatUtil.getLong(from);
            }
            datePickerDialog.getDatePicker().setMinDate(min);
        }
        if (owner.inputCard.getTo() != null) {
            final Calendar c = Calendar.getInstance();
            long max = 0;
            final var to = owner.inputCard.getTo();
            if (to.startsWith("+") || to.startsWith("-")) {
                c.add(Calendar.DATE, LiveChatUtil.getInteger(to));
            } else {
                c.setTimeInMillis(LiveChatUtil.getLong(to));
            }
            // For a range calendar without time, the latest start is one day before the card's
            // maximum, because the end picker requires at least the day after the start.
            // Boolean.FALSE.equals means a null isTime does not trigger this reduction.
            if (Boolean.FALSE.equals(owner.inputCard.isTime()) && owner.inputCard.getType() == Message.f_2.WidgetRangeCalendar) {
                c.add(Calendar.DATE, -1);
            }
            max = c.getTimeInMillis();
            datePickerDialog.getDatePicker().setMaxDate(max);
        }
        datePickerDialog.show();
    }
}
