package app.ui5

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenu
import java.util.TimeZone

/**
 * The time zone list the date-time sheet's zone row opens (the pick going back to the sheet is
 * ChatCardsTest's): the device's zone is marked, and the menu's search field narrows the list.
 */
@RunWith(RobolectricTestRunner::class)
class TimeZoneFragmentTest {
    private val deviceZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(deviceZone)

    @Test
    fun devicesZoneIsMarkedAndTheSearchFieldMatchesZoneNames() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = com.zoho.livechat.android.R.id.siq_container })
        val sheet = DateTimeInputFragment()
        activity.supportFragmentManager.beginTransaction().add(com.zoho.livechat.android.R.id.siq_container, sheet).commitNow()
        sheet.timeZoneText.performClick()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<TimeZoneFragment>().single()

        val kolkata = list.timeZones.indexOfFirst { (it as Map<*, *>)["id"] == "Asia/Kolkata" }
        val india = TimeZone.getTimeZone("Asia/Kolkata").getDisplayName(false, TimeZone.LONG)
        val row = list.timeZoneList.findViewHolderForAdapterPosition(kolkata) as SlotViewHolder
        assertEquals(list.getString(R.string.livechat_timezone_current, india), row.titleView.text.toString())
        assertEquals("GMT+05:30", row.subtitleView.text.toString())

        // Typed in the menu's search field, a zone's name finds it, whatever the case and outer spaces.
        val menu = RoboMenu(activity)
        list.onCreateOptionsMenu(menu, activity.menuInflater)
        val search = menu.findItem(R.id.action_search).actionView as SearchView
        val japan = TimeZone.getTimeZone("Asia/Tokyo").getDisplayName(false, TimeZone.LONG)
        search.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text).setText("  ${japan.uppercase()} ")
        val found = list.timeZones.map { (it as Map<*, *>)["id"] }
        assertTrue(found.contains("Asia/Tokyo") && !found.contains("Asia/Kolkata"))
        assertEquals(found.size, list.timeZoneList.childCount)
    }
}
