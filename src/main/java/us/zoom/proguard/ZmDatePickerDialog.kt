/*
 * Subclasses DatePickerDialog only to expose bounds on its DatePicker; month is zero-based, as the
 * platform dialog expects.
 */
package us.zoom.proguard

import android.app.DatePickerDialog
import android.content.Context

/** The app's date picker: the platform's, with the earliest and latest day it offers. */
class ZmDatePickerDialog(
    context: Context,
    listener: OnDateSetListener,
    year: Int,
    month: Int,
    dayOfMonth: Int
) : DatePickerDialog(context, listener, year, month, dayOfMonth) {

    /**
     * Both bounds are milliseconds since the epoch, passed straight to the DatePicker.
     */
    fun setMaxDate(maxDate: Long) {
        datePicker.maxDate = maxDate
    }

    fun setMinDate(minDate: Long) {
        datePicker.minDate = minDate
    }
}
