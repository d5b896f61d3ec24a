/*
 * Hosts DateTimeInputFragment in a plain FragmentActivity and drives it through its public fields.
 * The test delivers a zone pick through ChatActionListener, runs the limits check, taps done and
 * opens the start date picker. commitNow attaches the sheet synchronously, so its views exist
 * before the test touches them.
 */
package app.ui5

import androidx.fragment.app.FragmentActivity
import app.support.ChatActionListener
import org.json.JSONObject
import android.app.DatePickerDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The date-time input sheet: a zone picked in the time zone list shows in it and goes with the answer. */
@RunWith(RobolectricTestRunner::class)
class DateTimeInputFragmentTest {
    @Test
    fun pickedZoneIsShownAndSent() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = DateTimeInputFragment()
        var sent: Pair<String, String>? = null
        // The listener keeps the answer's text and its values JSON; the tz field of that JSON is
        // checked after done.
        sheet.resultListener = { text, _, values -> sent = text to values; Unit }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()

        // The time zone list hands the pick to the sheet's store (ChatActionListener kind 3).
        ChatActionListener(sheet, 3).e(mapOf<Any?, Any?>("id" to "Asia/Kolkata", "name" to "India", "gmt" to "GMT+05:30"))
        // The shown text joins the zone's gmt value and its name, separated by a space.
        assertEquals("GMT+05:30 India", sheet.timeZoneText.text.toString())

        // An end one second before the start is pulled up to the start by refreshFromLimits.
        sheet.toMillis = sheet.fromMillis - 1000
        sheet.refreshFromLimits()
        assertEquals(sheet.fromMillis, sheet.toMillis)
        sheet.doneButton.performClick()
        // The tz that is sent is the zone's gmt value, not its id.
        assertEquals("GMT+05:30", JSONObject(sent!!.second).getString("tz"))
    }

    @Test
    fun startPickerIsBoundedByTheCard() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = DateTimeInputFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        // "+2" is two days from today, so the start can't be picked before tomorrow.
        sheet.inputCard = Message.InputCard(Message.f_2.WidgetRangeCalendar).apply { from = "+2" }
        sheet.fromText.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // 86,400,000 ms is one day, so the picker's minimum date lies beyond this moment tomorrow.
        assertTrue(picker.datePicker.minDate > System.currentTimeMillis() + 86_400_000L)
    }
}
