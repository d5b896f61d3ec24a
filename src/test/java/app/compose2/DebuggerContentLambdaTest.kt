/*
 * Exercises three shapes of DebuggerContentLambda, each picked by its constructor arguments: a web
 * view factory run in a box scope, an event-type menu column, and a measure block. Each test
 * builds the scope the lambda expects by hand. It invokes the lambda through a SlotComposer or
 * with a bare Measurable, then reads the outcome from shared MutableState holders or from the
 * returned MeasureResult. The first two need a Context through LocalContext, given once by provide
 * and once through the composer's map.
 */
package app.compose2

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import org.robolectric.RuntimeEnvironment
import app.handler.Measured
import app.support.EventTypeMenuRow
import events.TableProto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runtime.RuntimeCalls
import runtime.SlotComposer
import toggles.ToggleStates

@RunWith(RobolectricTestRunner::class)
class DebuggerContentLambdaTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun webViewBoxMakesAWebViewThatFillsAFixedWidthAndWrapsAFreeHeight() {
        val client = WebChromeClient()
        // The lambda writes the WebView it creates into this state, which is the only way the test
        // gets hold of it.
        val webView = RuntimeCalls.mutableStateOf<WebView?>(null)
        val scope = object : BoxWithConstraintsScope {
            // Width is pinned to 300 by equal min and max, while height is free between 0 and 900.
            // The assertions below expect MATCH_PARENT and WRAP_CONTENT for these bounds.
            override val constraints = Constraints(minWidth = 300, maxWidth = 300, maxHeight = 900)
        }
        val composer = SlotComposer()
        LocalContext.provide(context) {
            composer.compose { c, _ -> DebuggerContentLambda(0, client, webView)(scope, c, 0) }
        }
        // The !! fails the test if the lambda did not store a view.
        val view = webView.value!!
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, view.layoutParams.width)
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, view.layoutParams.height)
        assertTrue(view.settings.javaScriptEnabled)
        assertSame(client, view.webChromeClient)
    }

    @Test
    fun eventTypeMenuListsEveryTypeAndAllAndARowPicksItsTypeAndClosesTheMenu() {
        // Starts with PUSH selected and the menu open, so exactly one row should report itself as
        // selected.
        val selected = RuntimeCalls.mutableStateOf<Any?>(TableProto.PUSH)
        val menuOpen = RuntimeCalls.mutableStateOf<Any?>(true)
        val composer = SlotComposer(mapOf(LocalContext to context))
        composer.compose { c, _ -> DebuggerContentLambda(selected, menuOpen)(object : ColumnScope {}, c, 0) }
        // Every child's measure policy is cast to EventTypeMenuRow, so any other kind of child
        // throws here.
        val rows = composer.root.children.map { it.measurePolicy as EventTypeMenuRow }
        // One row per TableProto value in declaration order, then a trailing row whose item is
        // null. With the five flags below, that means four enum values and PUSH third.
        assertEquals(TableProto.values().toList() + null, rows.map { it.item })
        assertEquals(listOf(false, false, true, false, false), rows.map { it.isSelected })
        // The first row holds SCREEN_VIEW. Its click writes that value to selected and sets
        // menuOpen to false.
        rows[0].onClick()
        assertEquals(TableProto.SCREEN_VIEW, selected.value)
        assertEquals(false, menuOpen.value)
    }

    @Test
    fun measureBlockTakesThePlaceableSizeUnlessALookaheadPassIsRejected() {
        // The holder starts as "hidden", and the predicate passed below treats only "shown" as
        // accepting.
        val holder = ToggleStates("hidden")
        val child = Measured(40, 30)
        // A fresh MeasureScope on each call means only the lookahead flag differs between
        // measurements.
        fun measure(lookingAhead: Boolean): Pair<Int, Int> {
            val scope = object : MeasureScope {
                override val isLookingAhead = lookingAhead
            }
            // The Measurable hands back the same 40x30 child every time, so any change in the
            // result comes from the lambda.
            val result = DebuggerContentLambda(6, { state: Any? -> state == "shown" }, holder)(
                scope, androidx.compose.ui.layout.Measurable { child }, Constraints()
            ) as androidx.compose.ui.layout.MeasureResult
            return result.width to result.height
        }
        assertEquals(40 to 30, measure(false))
        // In a lookahead pass while the holder reads "hidden", the result is 0x0.
        assertEquals(0 to 0, measure(true))
        holder.current.value = "shown"
        // Once the holder reads "shown", lookahead keeps the child's 40x30.
        assertEquals(40 to 30, measure(true))
        assertEquals(0, (child as Placeable).placedX)
    }
}
