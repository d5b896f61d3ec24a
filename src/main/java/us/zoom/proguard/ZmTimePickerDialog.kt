package us.zoom.proguard

import android.app.TimePickerDialog
import android.content.Context

/** The app's time picker: the platform's, in 24-hour form or not as the user's settings say. */
class ZmTimePickerDialog(
    context: Context,
    listener: OnTimeSetListener,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean
) : TimePickerDialog(context, listener, hourOfDay, minute, is24HourView)
