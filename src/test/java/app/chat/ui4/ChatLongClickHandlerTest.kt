/*
 * Checks that the long-press handler on a message line never consumes the press. On a single line
 * cut short with an ellipsis it sets the line's tooltip to the full text, and a line that fits
 * gets no tooltip.
 */
package app.chat.ui4

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatLongClickHandlerTest {
    /**
     * Builds a single-line, end-ellipsized view laid out 60 pixels wide with unbounded height, so
     * any text longer than a few characters is cut short before the handler sees it.
     */
    private fun laidOut(text: String): TextView = TextView(RuntimeEnvironment.getApplication()).apply {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
        this.text = text
        measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, 60, measuredHeight)
    }

    @Test
    fun aCutShortLineOffersItsWholeTextAndLeavesThePressToTheView() {
        val long = laidOut("A message far too long to fit on one short line of the chat list")
        assertFalse(ChatLongClickHandler(long, 1).onLongClick(long))
        assertEquals(long.text.toString(), long.tooltipText.toString())

        val short = laidOut("Hi")
        assertFalse(ChatLongClickHandler(short, 1).onLongClick(short))
        assertNull(short.tooltipText)
    }
}
