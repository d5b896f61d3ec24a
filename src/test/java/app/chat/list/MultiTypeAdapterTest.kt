/*
 * Builds a vertical list around MultiTypeAdapter in a Robolectric activity, clicks the chips of
 * its nested grid, and reads the adapter's owner string and the chip label colours after each
 * click. The outer row is a GridViewHolder whose own RecyclerView holds one ContainerViewHolder
 * per time in the item's JSON array.
 */
package app.chat.list

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zoho.livechat.android.models.h
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The slot grid (view type 1, as the input card sheet uses it): one pick at a time, and a second tap clears it. */
@RunWith(RobolectricTestRunner::class)
class MultiTypeAdapterTest {
    @Test
    fun tappingASlotPicksItAnotherMovesThePickAndTheSameClearsIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = MultiTypeAdapter(1).apply {
            // An empty owner means nothing is picked; as the asserts show, a pick stores the
            // item's date string, one space, then the time.
            owner = ""
            items = arrayListOf(h("12/05/2024", JsonParser.parseString("""["09:00 am", "10:30 am"]""").asJsonArray))
        }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        // Looks the holders up again on every call, so each check reads what is bound after the
        // latest click.
        fun chip(i: Int) = (list.findViewHolderForAdapterPosition(0) as GridViewHolder).recyclerView
            .findViewHolderForAdapterPosition(i) as ContainerViewHolder

        assertEquals("12/05/2024", (list.findViewHolderForAdapterPosition(0) as GridViewHolder).title.text.toString())
        chip(0).container.performClick()
        assertEquals("12/05/2024 09:00 am", adapter.owner)
        assertEquals(Color.WHITE, chip(0).label.currentTextColor)

        chip(1).container.performClick()
        assertEquals("12/05/2024 10:30 am", adapter.owner)
        assertNotEquals(Color.WHITE, chip(0).label.currentTextColor)

        // Tapping the picked chip again empties owner and takes white off its label.
        chip(1).container.performClick()
        assertEquals("", adapter.owner)
        assertNotEquals(Color.WHITE, chip(1).label.currentTextColor)
    }
}
