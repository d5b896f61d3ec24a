/*
 * Checks how the smart highlighter picks a tool. A touch that starts over text switches to the
 * text highlighter, and a touch away from text stays free-hand. The test also checks that style
 * settings are shared between the two smart tools, and when the view control runs requested calls.
 * Each test gets a new control and tool manager, and the shown page has one text strip 300 by 40
 * px at the top.
 */
package com.soldebex.pdf.tools

import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.soldebex.pdf.Annot
import com.soldebex.pdf.PDFViewCtrl
import com.soldebex.pdf.model.AnnotStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmartHighlighterTest {
    private lateinit var ctrl: PDFViewCtrl
    private lateinit var tools: ToolManager

    @Before
    fun open() {
        ctrl = PDFViewCtrl(RuntimeEnvironment.getApplication())
        tools = ToolManager(ctrl)
        // The shown page has one line of text across its top.
        ctrl.setTextAreas(listOf(RectF(0f, 0f, 300f, 40f)))
    }

    /**
     * Builds a touch event at the current uptime with no modifier keys and sends it to the
     * control.
     */
    private fun touch(action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        ctrl.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun strokeOverTextHighlightsTheTextAndAwayFromTextStaysFreeHand() {
        tools.tool = tools.createTool(ToolManager.ToolMode.SMART_HIGHLIGHTER)
        // (10, 10) is inside the text strip, so the tool becomes the text highlighter, which turns
        // off stylus scaling.
        touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        assertTrue(tools.tool is SmartHighlighterText)
        assertFalse(ctrl.isStylusScaleEnabled)
        touch(MotionEvent.ACTION_UP, 200f, 20f)
        // Lifting the stroke adds one highlight annotation.
        assertEquals(listOf(Annot.e_Highlight), tools.addedAnnots.map { it.type })
        // Not forced to stay: the next gesture pans.
        assertNull(tools.tool)

        val free = tools.createTool(ToolManager.ToolMode.SMART_HIGHLIGHTER)!!
        free.setForceSameNextToolMode(true)
        tools.tool = free
        // y 300 is below the text strip, so the free-hand tool keeps the touch.
        touch(MotionEvent.ACTION_DOWN, 10f, 300f)
        assertTrue(tools.tool === free)
        touch(MotionEvent.ACTION_UP, 100f, 320f)
        assertTrue(tools.tool is SmartHighlighter)
        // Because the tool was forced to stay, it stays free-hand, and the stroke adds nothing to
        // the added annotations.
        assertEquals(1, tools.addedAnnots.size)
    }

    @Test
    fun textHighlighterIgnoresTheTouchThatClosedTheQuickMenuAndHandsOffTextToFreeHand() {
        val text = tools.createTool(ToolManager.ToolMode.SMART_HIGHLIGHTER_TEXT)!!
        tools.tool = text
        tools.setQuickMenuJustClosed(true)
        // This touch is the one that closed the quick menu, so it is ignored and the tool does not
        // change.
        touch(MotionEvent.ACTION_DOWN, 10f, 300f)
        assertTrue(tools.tool === text)

        // The second touch is off the text, so control passes to the free-hand tool.
        touch(MotionEvent.ACTION_DOWN, 10f, 300f)
        assertTrue(tools.tool is SmartHighlighter)
    }

    @Test
    fun styleSetOnOneSmartToolIsTheOtherOnesToo() {
        val style = AnnotStyle(0xFF00FF00.toInt(), 8f, 0.5f)
        SmartHighlighter(ctrl).setupAnnotStyles(arrayListOf(style))
        // A new text highlighter takes the colour set on a free-hand one.
        assertEquals(0xFF00FF00.toInt(), SmartHighlighterText(ctrl).color)
    }

    @Test
    fun callRequestRunsOnlyWhileTheControlStandsUnlocked() {
        val ran = mutableListOf<String>()
        ctrl.requestCall { ran += "first" }
        // A call requested while the control is unlocked runs on the next looper pass.
        shadowOf(Looper.getMainLooper()).idle()
        ctrl.docLockRead()
        ctrl.requestCall { ran += "locked" }
        shadowOf(Looper.getMainLooper()).idle()
        ctrl.docUnlockRead()
        // The read-locked call did not run while the lock was held, and destroying the control
        // before the next pass means neither it nor the later call ever runs.
        ctrl.destroy()
        ctrl.requestCall { ran += "destroyed" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first"), ran)
    }
}
