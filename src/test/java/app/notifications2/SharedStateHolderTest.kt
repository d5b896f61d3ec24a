/*
 * Checks two paths through shared state. The first is the inbox query answered over the plugin
 * channel from stored message rows. The second is a list emitted into the first sink and published
 * to the update hub as a sticky update.
 */
package app.notifications2

import com.airship.flutter.AirshipPlugin
import com.urbanairship.messagecenter.MessageEntity
import com.urbanairship.messagecenter.MessageStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.elvivel.pathfinder.DartSide
import uk.elvivel.pathfinder.DartSide.Answer
import uk.elvivel.pathfinder.MainActivity
import updates.ListUpdate
import updates.UpdateHub
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SharedStateHolderTest {
    /**
     * Takes the id from each message map in a successful answer. Any other kind of answer fails
     * the cast.
     */
    private fun ids(answer: Answer) = ((answer as Answer.Success).value as List<*>).map { (it as Map<*, *>)["id"] }

    @Test
    fun inboxCallGivesTheActiveMessagesNewestFirst() {
        val dart = DartSide(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val now = System.currentTimeMillis()
        // Of these four rows, only "old" and "new" should come back, because one has already
        // expired and one is deleted.
        MessageStore.rows.value = listOf(
            MessageEntity("old", true, Date(now - 2000), null, false),
            MessageEntity("new", true, Date(now - 1000), Date(now + 60_000), false),
            MessageEntity("expired", false, Date(now), Date(now - 1), false),
            MessageEntity("deleted", false, Date(now), null, true),
        )
        // The shared state starts collecting when it is first read; wait for the rows to reach it.
        var answer = dart.call(AirshipPlugin.CHANNEL, "getInboxMessages")
        val deadline = System.currentTimeMillis() + 5000
        // The rows reach the shared state asynchronously, so the call is repeated every 20 ms
        // until the answer lists new before old or five seconds pass.
        while (ids(answer) != listOf("new", "old") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            answer = dart.call(AirshipPlugin.CHANNEL, "getInboxMessages")
        }
        assertEquals(listOf("new", "old"), ids(answer))
        // The first entry, which is the newest, reports isRead as false.
        assertEquals(false, ((answer as Answer.Success).value as List<*>).map { (it as Map<*, *>)["isRead"] }[0])
    }

    @Test
    fun firstSinkPublishesTheListAsAStickyUpdate() {
        val told = ArrayList<Any?>()
        // On each update the listener records the hub's latest value.
        UpdateHub.shared.register(object : updates.UpdateListener {
            override fun onUpdate() { told.add(UpdateHub.shared.latest) }
        })
        val list = listOf("a")
        // emit suspends, so it runs inside runBlocking, and exactly one update must follow it.
        kotlinx.coroutines.runBlocking { ListSink.first.emit(list) }
        assertEquals(list, (told.single() as ListUpdate).items)
    }
}
