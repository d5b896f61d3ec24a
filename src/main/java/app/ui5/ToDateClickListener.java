/*
 * Opens a date picker for the end date of a DateTimeInputFragment, seeded from owner.toDate. The
 * picked date returns through DateSetListener in mode 1.
 */
package app.ui5;

import android.app.DatePickerDialog;
import android.view.View;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Calendar;

public final class ToDateClickListener implements View.OnClickListener {
        public final DateTimeInputFragment owner;

        public ToDateClickListener(DateTimeInputFragment owner) {
            this.owner = owner;
        }
        @Override
        public void onClick(final View view) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(owner.toDate);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(owner.getContext(), new DateSetListener(1, this), year, month, day);
            // With time enabled, the end may fall on the start day itself, from the exact start
            // instant. Without time it must be at least one day after the start, so a start on the
            // 10th gives a minimum of the 11th.
            if (owner.inputCard.isTime()) {
                datePickerDialog.getDatePicker().setMinDate(owner.fromDate.getTime());
            } else {
                Calendar c = Calendar.getInstance();
                c.setTime(owner.fromDate);
                c.add(Calendar.DATE, 1);
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            }

            //Setting limits
            if (owner.inputCard.getTo() != null) {
                // The maximum reads the card's to value the same way as the start picker, as a
                // signed day offset from now or as absolute millis, but without the one-day
                // reduction.
                final Calendar c = Calendar.getInstance();
                long max = 0;
                final var to = owner.inputCard.getTo();
                if (to.startsWith("+") || to.startsWith("-")) {
                    c.add(Calendar.DATE, LiveChatUtil.getInteger(to));
                    max = c.getTimeInMillis();
                } else {
                    max = LiveChatUtil.getLong(to);
                }
                datePickerDialog.getDatePicker().setMaxDate(max);
            }
            datePickerDialog.show();
        }
    }
