/*
 * Exercises the time zone list opened from the date-time sheet, end to end, inside one activity.
 * The default zone is forced so the list's current-zone label is predictable, and the list is
 * found among the fragment manager's fragments after the click. Its search field is then fed text,
 * and a row click is traced back into the sheet's selected zone, its label and the JSON sent by
 * its done button. The default zone is process-wide, so it is restored after each test.
 */
package app.ui5

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/**
 * The date-time sheet's zone row opens the time zone list (DispatchingClickListener kind 10): the
 * device's zone is marked, the menu's search field narrows the list, and the zone picked there goes
 * back to the sheet and with its answer.
 */
@RunWith(RobolectricTestRunner::class)
class TimeZoneFragmentTest {
    /**
     * Captured when the test instance is built, before the test changes the default.
     */
    private val deviceZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(deviceZone)

    @Test
    fun zoneRowOpensTheListWhoseSearchedPickTheSheetShowsAndSends() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The sheet is added to a container with this id, so the content view holding it must
        // exist first.
        activity.setContentView(FrameLayout(activity).apply { id = com.zoho.livechat.android.R.id.siq_container })
        val sheet = DateTimeInputFragment()
        var answer: String? = null
        sheet.resultListener = { _, _, values -> answer = values; Unit }
        activity.supportFragmentManager.beginTransaction().add(com.zoho.livechat.android.R.id.siq_container, sheet).commitNow()
        sheet.timeZoneText.performClick()
        // single() also fails unless the click opened exactly one list.
        val list = activity.supportFragmentManager.fragments.filterIsInstance<TimeZoneFragment>().single()

        // Rows are maps keyed by id; this is the forced zone's position in the full, unfiltered
        // list.
        val kolkata = list.timeZones.indexOfFirst { (it as Map<*, *>)["id"] == "Asia/Kolkata" }
        val india = TimeZone.getTimeZone("Asia/Kolkata").getDisplayName(false, TimeZone.LONG)
        // The row must already be laid out, or the holder lookup returns null and the cast fails.
        val row = list.timeZoneList.findViewHolderForAdapterPosition(kolkata) as SlotViewHolder
        assertEquals(list.getString(R.string.livechat_timezone_current, india), row.titleView.text.toString())
        // The subtitle is the zone's offset from GMT, five and a half hours for this zone.
        assertEquals("GMT+05:30", row.subtitleView.text.toString())

        // Typed in the search field of the list's toolbar, a zone's name finds it, whatever the case and outer spaces.
        val search = activity.supportActionBar!!.toolbar.menu.findItem(R.id.action_search).actionView as SearchView
        val japan = TimeZone.getTimeZone("Asia/Tokyo").getDisplayName(false, TimeZone.LONG)
        search.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text).setText("  ${japan.uppercase()} ")
        val found = list.timeZones.map { (it as Map<*, *>)["id"] }
        assertTrue(found.contains("Asia/Tokyo") && !found.contains("Asia/Kolkata"))
        // Every filtered entry must appear as a row, so the adapter's rows and the data agree.
        assertEquals(found.size, list.timeZoneList.childCount)

        // The picked row goes to the sheet (ChatActionListener kind 3) and the list closes (back pops it), not the screen.
        list.timeZoneList.findViewHolderForAdapterPosition(found.indexOf("Asia/Tokyo"))!!.itemView.performClick()
        assertEquals("Asia/Tokyo", sheet.selectedTimeZone["id"])
        assertEquals("GMT+09:00 $japan", sheet.timeZoneText.text.toString())
        assertEquals(listOf(sheet), activity.supportFragmentManager.fragments)
        assertFalse(activity.isFinishing)
        sheet.doneButton.performClick()
        // The answer carries the zone as its GMT offset, not as its id.
        assertEquals("GMT+09:00", org.json.JSONObject(answer!!).getString("tz"))
    }
}
