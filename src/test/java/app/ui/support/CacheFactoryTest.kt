/*
 * Calls CacheFactory's static helpers one at a time and checks their output. The helpers cover
 * channel creation from capacity and overflow, colour strings and state lists, trait list merging,
 * markdown labels, experiment and operation config parsing, launching a traced operation, and
 * finding a view among children.
 */
package app.ui.support

import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.widget.FrameLayout
import android.widget.TextView
import channels.ConflatedQueueChannel
import channels.OverflowStrategy
import channels.QueueChannel
import com.seldevel.data.remote.seldevel.response.trait.TraitResponse
import experiment.StaticExperiment
import experiment.VariantExperiment
import json.JsonException
import json.JsonValue
import label.LabelProperties
import model.ColorSelector
import model.TextDescriptor
import model.TextStyle
import operation.TracedOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import textutil.LinkSpan
import viewmodel.LabelModel

@RunWith(RobolectricTestRunner::class)
class CacheFactoryTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun channelsFollowTheirCapacityAndOverflowRules() {
        // Capacity -1 with SUSPEND gives a conflated channel of capacity 1 that drops the oldest,
        // and 0 with DROP_OLDEST is conflated too. Capacity 5 with DROP_LATEST becomes 1 or 0 as
        // only the last argument changes from 1 to 3. Int.MAX_VALUE is kept, -2 gives a plain
        // QueueChannel, and -1 with DROP_LATEST throws IllegalArgumentException.
        val conflated = CacheFactory.createChannel(-1, OverflowStrategy.SUSPEND, null, 0) as ConflatedQueueChannel
        assertEquals(1, conflated.capacity)
        assertEquals(OverflowStrategy.DROP_OLDEST, conflated.overflow)
        assertEquals(1, CacheFactory.createChannel(5, OverflowStrategy.DROP_LATEST, null, 1).capacity)
        assertEquals(0, CacheFactory.createChannel(5, OverflowStrategy.DROP_LATEST, null, 3).capacity)
        assertTrue(CacheFactory.createChannel(0, OverflowStrategy.DROP_OLDEST, null, 0) is ConflatedQueueChannel)
        assertEquals(Int.MAX_VALUE, CacheFactory.createChannel(Int.MAX_VALUE, OverflowStrategy.DROP_LATEST, null, 0).capacity)
        assertEquals(QueueChannel::class.java, CacheFactory.createChannel(-2, OverflowStrategy.SUSPEND, null, 0).javaClass)
        try {
            CacheFactory.createChannel(-1, OverflowStrategy.DROP_LATEST, null, 0)
            fail()
        } catch (e: IllegalArgumentException) {
        }
    }

    @Test
    fun coloursAreWrittenAsRgbaAndDimmedWhenDisabled() {
        // Alpha 0x80 is 128, and 128 / 255 = 0.50196 prints as 0.502, while red, green and blue
        // come out as 255, 0 and 0.
        assertEquals("rgba(255,0,0,0.502)", CacheFactory.cancelSchedules(0x80FF0000.toInt()))
        val disabled = CacheFactory.disabledColor(Color.BLACK)
        assertEquals(255, Color.alpha(disabled))
        assertEquals(97, Color.red(disabled))
        val states = CacheFactory.checkableColors(Color.RED, Color.BLUE)
        // Checked and enabled together pick the first colour, and enabled alone picks the second.
        assertEquals(Color.RED, states.getColorForState(intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled), 0))
        assertEquals(Color.BLUE, states.getColorForState(intArrayOf(android.R.attr.state_enabled), 0))
    }

    @Test
    fun traitsOfANewTypeAreAppendedOnce() {
        val a = TraitResponse("age", "30") to 1
        // The existing age 30 stays and the incoming age 31 is dropped; city is a new type, so
        // only its first value X is appended and Y is skipped.
        val merged = CacheFactory.wrap_traits(arrayListOf(a), arrayListOf(TraitResponse("age", "31") to 2, TraitResponse("city", "X") to 3, TraitResponse("city", "Y") to 4))
        assertEquals(listOf("30", "X"), merged.map { it.first.value })
    }

    @Test
    fun labelMarkdownBecomesStyledLinksUnlessPlain() {
        val view = TextView(context)
        val appearance = TextDescriptor(16, ColorSelector(Color.BLACK, null), arrayListOf(TextStyle.BOLD), 2, arrayListOf())
        CacheFactory.setLabelText(view, LabelModel(LabelProperties(appearance, null)), "see [docs](https://x.org) **now**")
        val text = view.text as Spanned
        // The link text "docs" stays and the bold markers are removed, leaving "see docs now" at
        // the start, and the link becomes one LinkSpan carrying its URL. Gravity 17 is Android's
        // Gravity.CENTER.
        assertTrue(text.toString().startsWith("see docs now"))
        val link = text.getSpans(0, text.length, LinkSpan::class.java).single()
        assertEquals("https://x.org", link.url)
        assertEquals(17, view.gravity)

        val italic = TextDescriptor(16, ColorSelector(Color.BLACK, null), arrayListOf(TextStyle.ITALIC), 0, arrayListOf())
        CacheFactory.setLabelText(view, LabelModel(LabelProperties(italic, LabelProperties.LinkOptions(true, null))), "**raw**")
        // With the link options' first flag true, the markdown stays as raw text with a U+202F
        // character appended.
        assertEquals("**raw**\u202f", view.text.toString())
    }

    @Test
    fun experimentsAreReadByTypeAndAnUnknownTypeFails() {
        val static = CacheFactory.parseExperiment(JsonValue.parseString("""{"type":"static","data":{"a":1}}""").requireMap())
        assertTrue(static is StaticExperiment)
        val variants = CacheFactory.parseExperiment(JsonValue.parseString(
            """{"type":"variants","variants":[{"id":"v1","reporting_metadata":{}}]}""").requireMap()) as VariantExperiment
        assertEquals("v1", variants.variants.single().id)
        try {
            CacheFactory.parseExperiment(JsonValue.parseString("""{"type":"other"}""").requireMap())
            fail()
        } catch (e: JsonException) {
        }
        // A queue object's max_pending_results becomes maxPendingResults, and a missing audience
        // check parses to null.
        val config = CacheFactory.parseOperationConfig(JsonValue.parseString("""{"queue":{"max_pending_results":3}}"""))
        assertEquals(3, config.queue!!.maxPendingResults)
        assertNull(config.audienceCheck)
    }

    @Test
    fun aLaunchedOperationReportsItsEndAndState() {
        var ran = false
        // The executor runs the work inline, so the result future is already complete here; the
        // live state is read only after the main looper is idled.
        val operation = CacheFactory.launchOperation(TracedOperation(), "work", { it.run() }) { ran = true }
        assertEquals(TracedOperation.SUCCESS, operation.result!!.get())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TracedOperation.SUCCESS, operation.liveState!!.value)
        assertTrue(ran)
    }

    @Test
    fun aViewIsFoundOnlyAmongChildren() {
        val parent = FrameLayout(context).apply { id = 5 }
        val child = TextView(context).apply { id = 6 }
        parent.addView(child)
        assertSame(child, CacheFactory.findViewInChildren(6, parent))
        // The search covers only the children: the parent's own id 5 is not found, and a leaf view
        // finds nothing even under its own id.
        assertNull(CacheFactory.findViewInChildren(5, parent))
        assertNull(CacheFactory.findViewInChildren(6, child))
    }
}
