/*
 * ChatStartCallback is built from many argument types, and each constructor gives it a separate
 * job. The tests cover parsing vector path data, finding schedule windows in a fixed time zone,
 * and validating billing product lists. They also cover naming and finding cached download files,
 * writing packed offsets to a Parcel, passing a billing dialog result to a receiver, and routing
 * message list actions to a view model. Robolectric supplies the application, the activities and
 * the Parcel, and every test builds its own instance, so no state is shared between tests.
 */
package app.helpers

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.ResultReceiver
import app.activity.result.ActivityResult
import app.billing.BillingResultHolder
import app.billing.TokenPair
import app.cache.AppContextHolder
import app.graphics.path.Close
import app.graphics.path.LineTo
import app.graphics.path.MoveTo
import app.graphics.path.RelativeHorizontalTo
import app.graphics.path.RelativeSmoothQuadTo
import app.messagecenter.MarkReadAction
import app.messagecenter.MessageListFragment
import app.messagecenter.MessageListModel
import app.messagecenter.RefreshAction
import app.schedule.TimeRange
import app.unit.PackedUnit
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzbt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ChatStartCallbackTest {

    @Test
    fun pathDataBecomesOneNodePerFullGroupOfNumbers() {
        val buffer = ChatStartCallback(FloatArray(2))
        // Extra numbers after a command start new nodes, and extra pairs after M become L, so M1 2
        // 3 4 gives a move and then a line. Commas, spaces and the newline all separate numbers,
        // -1.5e1 is -15, and in .5-2 the minus starts a new number. The numbers after t are
        // therefore grouped into two pairs.
        val nodes = ChatStartCallback.parsePathData(buffer, "  M1 2 3 4L5,6 7z h-1.5e1t.5-2 123456.789 0.1\n")
        assertEquals(
            listOf(MoveTo(1f, 2f), LineTo(3f, 4f), LineTo(5f, 6f), Close.INSTANCE, RelativeHorizontalTo(-15f),
                RelativeSmoothQuadTo(0.5f, -2f), RelativeSmoothQuadTo(123456.789f, 0.1f)),
            nodes,
        )
        // An unknown command letter is rejected with IllegalArgumentException.
        try {
            ChatStartCallback.parsePathData(buffer, "X1")
            fail()
        } catch (expected: IllegalArgumentException) {
        }
    }

    /**
     * Builds a UTC time on the given day, with all other fields cleared so seconds and
     * milliseconds are zero.
     */
    private fun date(day: Int, hour: Int, minute: Int): java.util.Date =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(2026, Calendar.MARCH, day, hour, minute)
        }.time

    @Test
    fun scheduleFindsTheWindowContainingTheTimeOrTheNextOne() {
        val schedule = ChatStartCallback(TimeZone.getTimeZone("UTC"))
        val range = TimeRange(9, 0, 17, 0)
        // 10:00 lies inside 9 to 17, so that same day's window is returned.
        val today = schedule.nextOccurrence(date(4, 10, 0), range)
        assertEquals(date(4, 9, 0), today.start)
        assertEquals(date(4, 17, 0), today.end)
        // 18:00 is after the window, so the next day's 9:00 start is returned.
        assertEquals(date(5, 9, 0), schedule.nextOccurrence(date(4, 18, 0), range).start)
        // For a range that crosses midnight, 1:00 belongs to the window that began at 22:00 on the
        // previous day.
        val overnight = schedule.nextOccurrence(date(4, 1, 0), TimeRange(22, 0, 2, 0))
        assertEquals(date(3, 22, 0), overnight.start)
        // 4 March 2026 is a Wednesday (4); Monday (2) comes five days later.
        assertEquals(date(9, 0, 0), schedule.nextWeekday(date(4, 0, 0), arrayListOf(2)))
        // The next day-of-month 20 after the 14th falls in the same month.
        assertEquals(date(20, 0, 0), schedule.nextMonthDay(date(14, 0, 0), null, listOf(20)))
        // The day that contains 15:30 ends at midnight, at the start of the next day.
        assertEquals(date(5, 0, 0), schedule.dayRange(date(4, 15, 30)).end)
    }

    private fun product(id: String, type: String) = TokenPair(app.billing.PendingConsentChat(id, type))

    @Test
    fun productsMustShareATypeBeforeAQueryIsBuilt() {
        val builder = ChatStartCallback()
        try {
            // build refuses to run before any products are set.
            builder.build()
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("Product list must be set to a non empty list.", e.message)
        }
        try {
            // A mix of inapp and subs is rejected when the list is set, not later at build.
            builder.setProducts(mutableListOf(product("a", "inapp"), product("b", "subs")))
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("All products should be of the same product type.", e.message)
        }
        // subs and play_pass_subs are accepted together in one list.
        builder.setProducts(mutableListOf(product("a", "subs"), product("p", "play_pass_subs")))
        assertEquals(2, builder.build().products.size)
        // The response code 3 given to zzbt comes back out through BillingResultHolder.
        assertEquals(3, BillingResultHolder(ChatStartCallback(zzbt(3))).billingResult.responseCode)
    }

    @Test
    fun cachedStreamsAreFoundOnlyUnderTheirFinalName() {
        val cache = ChatStartCallback(AppContextHolder(RuntimeEnvironment.getApplication()))
        // The temp name is the prefix, then the URL with its non-alphanumeric characters dropped
        // (httpsxajson), then .temp and the extension for the given type.
        val temp = cache.writeCacheStream("https://x/a.json", ByteArrayInputStream(byteArrayOf(1, 2)), ActionCallbackType.JSON)
        assertEquals("lottie_cache_httpsxajson.temp.json", temp.name)
        // A file still under its temp name is not found.
        assertEquals(null, cache.findCacheFile("https://x/a.json"))
        temp.renameTo(java.io.File(temp.parentFile, ChatStartCallback.cacheFileName("https://x/a.json", ActionCallbackType.ZIP, false)))
        // After the rename to the final zip name the lookup finds the file, even though the stream
        // was written as JSON.
        assertEquals("lottie_cache_httpsxajson.zip", cache.findCacheFile("https://x/a.json")!!.name)
        // A 300-character key becomes a 32-character middle part, so file names stay bounded.
        assertEquals("lottie_cache_".length + 32 + ".json".length, ChatStartCallback.cacheFileName("k".repeat(300), ActionCallbackType.JSON, false).length)
    }

    @Test
    fun offsetsAreWrittenWithTheirUnitByte() {
        val parcel = Parcel.obtain()
        val writer = ChatStartCallback(parcel)
        // 4294967296 is 1 shl 32 and comes out as unit byte 1 followed by the float 12. A unit of
        // 0 writes the byte alone, as the final dataAvail of 0 shows.
        writer.writeOffset(PackedUnit.pack(4294967296L, 12f))
        writer.writeOffset(PackedUnit.pack(0L, 3f))
        parcel.setDataPosition(0)
        assertEquals(1.toByte(), parcel.readByte())
        assertEquals(12f, parcel.readFloat())
        assertEquals(0.toByte(), parcel.readByte())
        assertEquals(0, parcel.dataAvail())
        parcel.recycle()
    }

    @Test
    fun billingDialogResultGoesToTheReceiverAndEndsTheActivity() {
        val activity = Robolectric.buildActivity(ProxyBillingActivityV2::class.java).setup().get()
        var received = -1
        activity.n0 = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                received = resultCode
            }
        }
        // The receiver gets the RESPONSE_CODE extra, 7, not the activity result code -1.
        ChatStartCallback(activity).onActivityResult(ActivityResult(-1, Intent().putExtra("RESPONSE_CODE", 7)))
        assertEquals(7, received)
        // The activity finishes itself after passing the result on.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun messageListActionsReachTheViewModel() {
        var refreshed: Boolean? = null
        // The model answers every refresh request with true at once.
        val model = MessageListModel { it(true) }
        val list = ChatStartCallback(MessageListFragment(model))
        // A mark-read action adds its ids to the model's read set, and a refresh action's callback
        // receives the model's answer.
        list.handleAction(MarkReadAction(listOf("m1")))
        list.handleAction(RefreshAction { refreshed = it })
        assertEquals(setOf("m1"), model.read)
        assertEquals(true, refreshed)
    }
}
