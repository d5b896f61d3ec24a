/*
 * Tests the input card sheet end to end. ChatTranscript opens a chat whose newest message is a
 * card, openSheet taps that card's row to open InputCardFragment, pick taps a slot in the sheet's
 * nested lists, and Select hands the choice back to the row, which sends it as a chat message.
 * Sent messages are found by content through MessageRepository. waitFor polls with main looper
 * idles because sending has not finished when the tap returns.
 */
package app.ui5

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.sync.ConversationSyncer
import app.chat.ui.ChatFragment
import app.chat.ui4.InputCard
import app.chat3.MessageRepository
import com.google.gson.JsonParser
import com.zoho.livechat.android.ViewBotCardImageActivity
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import app.chat.ui4.ChatTranscript
import app.chat.ui4.InputCardViewHolder
import app.chat.ui4.MessageViewHolder
import java.time.Duration

/** The input card's sheet of slots, opened from the card's row in the chat, and what it sends back. */
@RunWith(RobolectricTestRunner::class)
class InputCardFragmentTest {
    /** The chat screen opened on a transcript whose newest message is the card. */
    private fun openChat(inputCard: Message.InputCard): ChatFragment =
        ChatTranscript.open(SalesIQChat("conv-83", "chid-83", "visitor-83", 1000L, 2, 0), card(inputCard))

    /**
     * Unlike a returning helper, this one ends silently on timeout; the assertion after it reports
     * the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * isLastMessage makes the card the newest message. The meta carries the display image and the
     * input card under test.
     */
    private fun card(inputCard: Message.InputCard) = Message("chid-83", "card-3", "When suits you?", Message.e_2.Sent, 3000L).apply {
        isLastMessage = true
        meta = Message.Meta(Message.DisplayCard("https://example.test/card.png")).apply { this.inputCard = inputCard }
    }

    /** Opens the sheet from the button of the card's row in the chat's list as the visitor does (slots by day: the input card; today's slots: the input form card). */
    private fun openSheet(fragment: ChatFragment): InputCardFragment {
        // The row type the card gets decides which view opens the sheet.
        when (val row = ChatTranscript.row<MessageViewHolder>(fragment, "card-3")) {
            is InputCard -> row.buttonLayout.performClick()
            else -> (row as InputCardViewHolder).actionView.performClick()
        }
        // 200 ms of looper time lets the tap's fragment transaction run and the sheet open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // single() fails if the tap opened no sheet, or more than one.
        val sheet = fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<InputCardFragment>().single()
        // The sheet's list is laid out as on screen.
        val view = sheet.requireView()
        // Measuring and laying out at 480 by 1600 makes RecyclerView bind its visible rows, so
        // findViewHolderForAdapterPosition can return them.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 1600)
        return sheet
    }

    /** Taps the slot at the index of the day's section in the sheet's list. */
    private fun pick(sheet: InputCardFragment, section: Int, slot: Int) {
        // The outer list has one item per day section. Each item holds an inner RecyclerView of
        // that day's slots.
        val day = sheet.recyclerView.findViewHolderForAdapterPosition(section)!!.itemView
        val slots = find(day) { it is RecyclerView } as RecyclerView
        // The first view with a click listener inside the slot item is tapped, just as a visitor
        // would tap it.
        find(slots.findViewHolderForAdapterPosition(slot)!!.itemView) { it.hasOnClickListeners() }!!.performClick()
    }

    /**
     * A depth-first search that returns the first view, the root included, which passes the test.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * Messages are matched on their exact text, so the sent form matters: "11:30 am" in the card
     * is sent as "11:30 AM".
     */
    private fun sent(text: String) = MessageRepository().getMessages("chid-83").filter { it.content == text }

    @Test
    fun theCardsButtonOpensTheSheetAndThePickedSlotIsSentInTheChat() {
        val slots = Message.InputCard(Message.f_2.WidgetTimeslots).apply {
            label = "Pick a time"
            timeSlots = JsonParser.parseString("""["10:00 am", "11:30 am"]""")
        }
        val fragment = openChat(slots)
        val sheet = openSheet(fragment)
        assertEquals("Pick a time", sheet.toolbar.title.toString())
        assertEquals(View.GONE, sheet.timeZoneLayout.visibility)

        // Section 0, slot 1 is the second slot, 11:30 am.
        pick(sheet, 0, 1)
        // Select, the sheet's toolbar item (its options menu), sends the slot and closes the sheet, not the chat.
        assertTrue(sheet.toolbar.menu.performIdentifierAction(R.id.add_attachment, 0))
        waitFor { sent("11:30 AM").isNotEmpty() }
        // Exactly one message must exist, so Select does not send twice.
        assertEquals(1, sent("11:30 AM").size)
        assertFalse(sheet.isAdded)
        assertFalse(fragment.requireActivity().isFinishing)
    }

    @Test
    fun aDayKeyedCardSendsDayAndSlotWithThePickedZone() {
        val days = Message.InputCard(Message.f_2.WidgetRangeCalendar).apply {
            // Keyed by day, each key becomes a section: 13/05/2024 is section 1, with 10:30 am at
            // slot 0.
            timeSlots = JsonParser.parseString("""{"12/05/2024": ["09:00 am"], "13/05/2024": ["10:30 am", "04:00 pm"]}""")
            // isTimeZone makes the zone row visible, unlike the GONE row of the plain slots card.
            isTimeZone = true
        }
        val fragment = openChat(days)
        val sheet = openSheet(fragment)
        assertEquals(View.VISIBLE, sheet.timeZoneLayout.visibility)
        // The zone row opens the zone list (DispatchingClickListener kind 12), whose pick the sheet takes.
        sheet.timeZoneLayout.performClick()
        val zones = fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<TimeZoneFragment>().single()
        // The zone list's store receives the pick directly, as the list itself would on a tap.
        zones.timeZoneStore.e(mapOf<Any?, Any?>("id" to "Asia/Kolkata", "gmt" to "GMT+05:30", "name" to "India Standard Time", "tz_name" to "Asia/Kolkata"))
        assertEquals("GMT+05:30 India Standard Time", sheet.timeZoneValue.text.toString())

        pick(sheet, 1, 0)
        // What the sheet hands the card's row (which sends it in the chat).
        var values: String? = null
        val toRow = sheet.resultCallback
        // The original callback is wrapped so the JSON can be captured while the row still sends
        // the message.
        sheet.resultCallback = { text, kind, json -> values = json; toRow.invoke(text, kind, json) }
        sheet.onOptionsItemSelected(RoboMenuItem(R.id.add_attachment))
        // The message joins the day, the upper-cased slot and the zone's id. The JSON keeps the
        // slot as the card wrote it and tz as the gmt value.
        val text = "13/05/2024 10:30 AM, Asia/Kolkata"
        waitFor { sent(text).isNotEmpty() }
        assertEquals(1, sent(text).size)
        assertEquals("13/05/2024 10:30 am", JSONObject(values!!).getString("slot"))
        assertEquals("GMT+05:30", JSONObject(values!!).getString("tz"))
    }

    @Test
    fun selectWithNoSlotPickedSendsNothingAndTheCardsImageOpensFullScreen() {
        val fragment = openChat(Message.InputCard(Message.f_2.WidgetTimeslots).apply { timeSlots = JsonParser.parseString("""["10:00 am"]""") })
        val sheet = openSheet(fragment)
        // With no label set, the title falls back to the select-time string.
        assertEquals(fragment.getString(R.string.livechat_select_time), sheet.toolbar.title.toString())
        // With nothing picked, Select returns false and nothing is sent.
        assertFalse(sheet.onOptionsItemSelected(RoboMenuItem(R.id.add_attachment)))
        assertTrue(sent("10:00 AM").isEmpty())
        // The close button beside the title (the toolbar's up button) closes the sheet, not the chat.
        find(sheet.toolbar) { it is android.widget.ImageButton && it.visibility == View.VISIBLE }!!.performClick()
        // Closing removes only the sheet; the chat's activity keeps running.
        assertFalse(sheet.isAdded)
        assertFalse(fragment.requireActivity().isFinishing)

        // The card's image (the input form card's kind 19) opens full screen, titled by the card's text.
        ChatTranscript.row<InputCardViewHolder>(fragment, "card-3").imageView.performClick()
        // The image tap's intent names ViewBotCardImageActivity and carries the card's text as its
        // title extra.
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ViewBotCardImageActivity::class.java.name, opened.component!!.className)
        assertEquals("When suits you?", opened.getStringExtra("title"))
    }
}
