package app.ui5

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenu
import java.util.TimeZone

/** The date-time sheet's zone row opens the time zone list; the zone picked there goes back to the sheet. */
@RunWith(RobolectricTestRunner::class)
class TimeZoneFragmentTest {
    private val deviceZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(deviceZone)

    @Test
    fun zoneRowOpensTheListAndTheSearchedPickIsSentWithTheAnswer() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = com.zoho.livechat.android.R.id.siq_container })
        val sheet = DateTimeInputFragment()
        var answer: String? = null
        sheet.resultListener = { _, _, values -> answer = values; Unit }
        activity.supportFragmentManager.beginTransaction().add(com.zoho.livechat.android.R.id.siq_container, sheet).commitNow()

        // The row goes through DispatchingClickListener kind 10.
        sheet.timeZoneText.performClick()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<TimeZoneFragment>().single()
        // The device's zone is marked in the list.
        val kolkata = list.timeZones.indexOfFirst { (it as Map<*, *>)["id"] == "Asia/Kolkata" }
        val name = TimeZone.getTimeZone("Asia/Kolkata").getDisplayName(false, TimeZone.LONG)
        val row = list.timeZoneList.findViewHolderForAdapterPosition(kolkata) as SlotViewHolder
        assertEquals(list.getString(R.string.livechat_timezone_current, name), row.titleView.text.toString())
        assertEquals("GMT+05:30", row.subtitleView.text.toString())

        // Typing in the menu's search field filters by id too, ignoring case and outer spaces.
        val menu = RoboMenu(activity)
        list.onCreateOptionsMenu(menu, activity.menuInflater)
        val search = menu.findItem(R.id.action_search).actionView as SearchView
        search.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text).setText("  TOKYO ")
        assertEquals(listOf("Asia/Tokyo"), list.timeZones.map { (it as Map<*, *>)["id"] })

        list.timeZoneList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val tokyo = TimeZone.getTimeZone("Asia/Tokyo").getDisplayName(false, TimeZone.LONG)
        assertEquals("GMT+09:00 $tokyo", sheet.timeZoneText.text.toString())
        assertTrue(activity.isFinishing)
        sheet.doneButton.performClick()
        assertEquals("GMT+09:00", JSONObject(answer!!).getString("tz"))
    }
}
