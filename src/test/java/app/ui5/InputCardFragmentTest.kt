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

/** The input card's sheet of slots, opened from the card's row in the chat, and what it sends back. */
@RunWith(RobolectricTestRunner::class)
class InputCardFragmentTest {
    private fun openChat(): ChatFragment {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-83", "chid-83", "visitor-83", 1000L, 2, 0))
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "chid-83").putExtra("acknowledgement_key", "conv-83")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(com.zoho.livechat.android.R.id.siq_chat_fragment_container) as ChatFragment
        waitFor { fragment.chat != null }
        return fragment
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** The input card's row in the chat, the chat screen its listener. */
    private fun cardRow(fragment: ChatFragment): InputCard {
        val context = fragment.requireActivity()
        return InputCard(LinearLayout(context)).apply {
            image = ImageView(context)
            buttonLayout = LinearLayout(context).apply { id = View.generateViewId() }
            labelText = TextView(context)
            listener = fragment
            submitListener = fragment
        }
    }

    private fun card(inputCard: Message.InputCard) = Message("chid-83", "card-3", "When suits you?", Message.e_2.Sent, 3000L).apply {
        isLastMessage = true
        meta = Message.Meta(Message.DisplayCard("https://example.test/card.png")).apply { this.inputCard = inputCard }
    }

    /** Opens the sheet from the card's button as the visitor does. */
    private fun openSheet(fragment: ChatFragment, inputCard: Message.InputCard): InputCardFragment {
        val row = cardRow(fragment)
        row.bind(fragment.chat!!, card(inputCard))
        row.buttonLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.requireActivity().supportFragmentManager.findFragmentByTag(InputCardFragment::class.java.name) as InputCardFragment
        // The sheet's list is laid out as on screen.
        val view = sheet.requireView()
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 1600)
        return sheet
    }

    /** Taps the slot at the index of the day's section in the sheet's list. */
    private fun pick(sheet: InputCardFragment, section: Int, slot: Int) {
        val day = sheet.recyclerView.findViewHolderForAdapterPosition(section)!!.itemView
        val slots = find(day) { it is RecyclerView } as RecyclerView
        find(slots.findViewHolderForAdapterPosition(slot)!!.itemView) { it.hasOnClickListeners() }!!.performClick()
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun sent(text: String) = MessageRepository().getMessages("chid-83").filter { it.content == text }

    @Test
    fun theCardsButtonOpensTheSheetAndThePickedSlotIsSentInTheChat() {
        val fragment = openChat()
        val slots = Message.InputCard(Message.f_2.WidgetTimeslots).apply {
            label = "Pick a time"
            timeSlots = JsonParser.parseString("""["10:00 am", "11:30 am"]""")
        }
        val sheet = openSheet(fragment, slots)
        assertEquals("Pick a time", sheet.toolbar.title.toString())
        assertEquals(View.GONE, sheet.timeZoneLayout.visibility)

        pick(sheet, 0, 1)
        assertTrue(sheet.onOptionsItemSelected(RoboMenuItem(R.id.add_attachment)))
        waitFor { sent("11:30 AM").isNotEmpty() }
        assertEquals(1, sent("11:30 AM").size)
    }

    @Test
    fun aDayKeyedCardSendsDayAndSlotWithThePickedZone() {
        val fragment = openChat()
        val days = Message.InputCard(Message.f_2.WidgetRangeCalendar).apply {
            timeSlots = JsonParser.parseString("""{"12/05/2024": ["09:00 am"], "13/05/2024": ["10:30 am", "04:00 pm"]}""")
            isTimeZone = true
        }
        val sheet = openSheet(fragment, days)
        assertEquals(View.VISIBLE, sheet.timeZoneLayout.visibility)
        // The zone row opens the zone list (DispatchingClickListener kind 12), whose pick the sheet takes.
        sheet.timeZoneLayout.performClick()
        val zones = fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<TimeZoneFragment>().single()
        zones.timeZoneStore.e(mapOf<Any?, Any?>("id" to "Asia/Kolkata", "gmt" to "GMT+05:30", "name" to "India Standard Time", "tz_name" to "Asia/Kolkata"))
        assertEquals("GMT+05:30 India Standard Time", sheet.timeZoneValue.text.toString())

        pick(sheet, 1, 0)
        // What the sheet hands the card's row (which sends it in the chat).
        var values: String? = null
        val toRow = sheet.resultCallback
        sheet.resultCallback = { text, kind, json -> values = json; toRow.invoke(text, kind, json) }
        sheet.onOptionsItemSelected(RoboMenuItem(R.id.add_attachment))
        val text = "13/05/2024 10:30 AM, Asia/Kolkata"
        waitFor { sent(text).isNotEmpty() }
        assertEquals(1, sent(text).size)
        assertEquals("13/05/2024 10:30 am", JSONObject(values!!).getString("slot"))
        assertEquals("GMT+05:30", JSONObject(values!!).getString("tz"))
    }

    @Test
    fun selectWithNoSlotPickedSendsNothingAndTheCardsImageOpensFullScreen() {
        val fragment = openChat()
        val sheet = openSheet(fragment, Message.InputCard(Message.f_2.WidgetTimeslots).apply { timeSlots = JsonParser.parseString("""["10:00 am"]""") })
        assertEquals(fragment.getString(R.string.livechat_select_time), sheet.toolbar.title.toString())
        assertFalse(sheet.onOptionsItemSelected(RoboMenuItem(R.id.add_attachment)))
        assertTrue(sent("10:00 AM").isEmpty())

        // The card's image (ClickHandler kind 17) opens full screen, titled by the card's text.
        val row = cardRow(fragment)
        row.bind(fragment.chat!!, card(Message.InputCard(Message.f_2.WidgetTimeslots)))
        row.image.performClick()
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ViewBotCardImageActivity::class.java.name, opened.component!!.className)
        assertEquals("When suits you?", opened.getStringExtra("title"))
    }
}
