/*
 * Drives the date-time sheet's start and end time pickers through real TimePickerDialogs under
 * Robolectric. A tap on a time label opens a dialog, pick sets the dialog's clock and presses OK,
 * and the sheet's millisecond and Date fields are read back. The test seeds both ends itself, and
 * each step depends on the state the previous one left.
 */
package app.ui5

import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.Date

/** The sheet's start and end time pickers: only the time of day changes, and a later start pulls the end along. */
@RunWith(RobolectricTestRunner::class)
class TimeSetListenerTest {
    /**
     * Builds epoch millis in the default zone for a fixed month and year, with seconds and
     * milliseconds zeroed so comparison with the sheet's values is exact.
     */
    private fun at(day: Int, hour: Int, minute: Int) =
        Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, day, hour, minute, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis

    private fun pick(hour: Int, minute: Int) {
        // Takes the most recently shown dialog, so it must follow the click that opened it.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        // Only the positive button delivers the picked time to the sheet's listener; updateTime
        // alone just moves the dialog's clock.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun laterStartMovesTheEndAlongButAnEarlierEndIsKept() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = DateTimeInputFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        // Millis and Date are set together because the sheet keeps both; the end starts a day
        // after the start.
        sheet.fromMillis = at(14, 10, 0); sheet.fromDate = Date(sheet.fromMillis)
        sheet.toMillis = at(15, 11, 0); sheet.toDate = Date(sheet.toMillis)

        // A start time still before the end leaves the end alone; the start keeps its date.
        sheet.fromTimeText.performClick()
        pick(18, 45)
        assertEquals(at(14, 18, 45), sheet.fromMillis)
        assertEquals(at(15, 11, 0), sheet.toMillis)

        // An end time before the start is kept as picked; the start does not move.
        sheet.toTimeText.performClick()
        pick(9, 15)
        assertEquals(at(15, 9, 15), sheet.toMillis)
        // The end is moved back to the start's day at 11:00 so that a 12:30 start lands after it.
        sheet.toMillis = at(14, 11, 0); sheet.toDate = Date(sheet.toMillis)

        // A start after the end pulls the end to it.
        sheet.fromTimeText.performClick()
        pick(12, 30)
        assertEquals(at(14, 12, 30), sheet.fromMillis)
        assertEquals(sheet.fromMillis, sheet.toMillis)
        assertEquals(sheet.fromTimeText.text.toString(), sheet.toTimeText.text.toString())
    }
}
