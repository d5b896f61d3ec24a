/*
 * Turns touches on a TextView's text into link clicks, with a tint while a link is pressed and an
 * optional long press. onTouchEvent maps each event's point to a text offset and takes the first
 * ClickableSpan there, but only when the point lies inside the drawn extent of the touched line.
 * It records that span on ACTION_DOWN, tints and selects it while the finger is over a link, and
 * on ACTION_UP clicks only if the finger ends on the same span and no long press fired. Gesture
 * state lives in fields of an instance that getInstance shares, so every UP and CANCEL resets it.
 */
package app.chat.net

import android.graphics.RectF
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView

import colors.withAlpha
import com.zoho.livechat.android.R
import com.zoho.livechat.android.utils.LiveChatUtil
import app.camera.stream.FlowProvider
import links.LinkClickHandler
import app.chat.messages.ExpandToggleSpan
import spans.LongPressListener
import util.ForwardingRunnable

class ClickHighlightMovement : LinkMovementMethod() {

    var linkHandler: LinkClickHandler? = null

    var longPressListener: LongPressListener? = null

    /**
     * Span under the finger at ACTION_DOWN, or null when the press began off any link; it decides
     * the return value for the whole gesture.
     */
    var pressedSpan: ClickableSpan? = null
    /**
     * Guards highlightSpan and clearHighlight so at most one background span is added per tint,
     * and removal runs only after an add.
     */
    var highlighted = false
    /**
     * Pending long-press task posted on ACTION_DOWN, kept so that UP, CANCEL or leaving the link
     * can remove it from the widget's queue.
     */
    var longPressRunnable: ForwardingRunnable? = null
    /**
     * Set by the long-press task; it blocks the click on UP and stops MOVE from changing the tint
     * until the gesture ends.
     */
    var longPressFired = false
    /**
     * Reused on every event to hold the touched line's extent, so a touch in blank space past a
     * line's text does not hit the span at that line's last offset.
     */
    val lineBounds = RectF()
    /**
     * autoLinkMask is cleared once each time a different widget is seen, not on every event.
     */
    var lastViewHash: Int = 0

    companion object {
        @JvmField
        var instance: ClickHighlightMovement? = null

        @JvmStatic
        fun getInstance(): ClickHighlightMovement {
            // Created on the first call and stored in instance, so later calls return the same
            // object and share its gesture state.
            return instance ?: ClickHighlightMovement().also { instance = it }
        }
    }

    private fun highlightSpan(widget: TextView, span: ClickableSpan, spannable: Spannable) {
        if (highlighted) return
        highlighted = true
        val spanStart = spannable.getSpanStart(span)
        val spanEnd = spannable.getSpanEnd(span)
        val color = widget.linkTextColors.defaultColor.withAlpha(40)
        val existing = BackgroundColorSpan(color)
        // The span object is also stored as a tag on the widget so that clearHighlight, on a later
        // event, can remove exactly this span.
        spannable.setSpan(existing, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        widget.setTag(R.id.item_click_support, existing)
        Selection.setSelection(spannable, spanStart, spanEnd)
    }

    private fun clearHighlight(widget: TextView) {
        if (!highlighted) return
        highlighted = false
        val spannable = widget.text as Spannable
        // Reads back the span that highlightSpan stored under the same tag id.
        val existing = widget.getTag(R.id.item_click_support) as BackgroundColorSpan?
        spannable.removeSpan(existing)
        Selection.removeSelection(spannable)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (lastViewHash != widget.hashCode()) {
            lastViewHash = widget.hashCode()
            widget.autoLinkMask = 0
        }

        // Converts view coordinates to layout coordinates by removing padding and adding scroll; a
        // touch at x=120 with 16 px total left padding and no scroll gives layout x=104.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        // An offset comes back even for a point beyond the end of the line's text, which is why
        // the bounds check below is needed.
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        lineBounds.left = layout.getLineLeft(line)
        lineBounds.top = layout.getLineTop(line).toFloat()
        lineBounds.right = lineBounds.left + layout.getLineWidth(line).toFloat()
        lineBounds.bottom = layout.getLineBottom(line).toFloat()

        var link: ClickableSpan? = null
        if (lineBounds.contains(x.toFloat(), y.toFloat())) {
            // With overlapping clickable spans at this offset, only the first one returned is
            // used.
            val candidates = buffer.getSpans(off, off, ClickableSpan::class.java)
            if (candidates.isNotEmpty()) {
                link = candidates[0]
            }
        }

        val action = event.action

        // pressedSpan is set only at the start of a gesture; UP and MOVE compare the current link
        // against it.
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = link
        }

        // A gesture counts as handled only if it began on a link, so touches elsewhere fall
        // through to the view.
        val handled = pressedSpan != null
        when (action) {
            MotionEvent.ACTION_UP -> {
                // Sliding to a different link before lifting means link !== pressedSpan, so no
                // click happens.
                if (!longPressFired && handled && link === pressedSpan) {
                    // ExpandToggleSpan is clicked directly and is never passed to FlowProvider.
                    if (link is ExpandToggleSpan) {
                        link.onClick(widget)
                    } else {
                        val item = FlowProvider.of(widget, link)
                        // With a link handler set, the URI goes to the chat's own handling
                        if (linkHandler != null) {
                            LiveChatUtil.handleUri(widget.context, item.url as String)
                        } else {
                            (item.span as ClickableSpan).onClick(widget)
                        }
                    }
                }
                // Reset whether or not a click happened, so the next gesture starts with no
                // pressed span, no tint and no pending long press.
                longPressFired = false
                pressedSpan = null
                clearHighlight(widget)
                if (longPressRunnable != null) {
                    widget.removeCallbacks(longPressRunnable)
                    longPressRunnable = null
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                longPressFired = false
                pressedSpan = null
                clearHighlight(widget)
                if (longPressRunnable != null) {
                    widget.removeCallbacks(longPressRunnable)
                    longPressRunnable = null
                }
                // Cancelled gestures always report unhandled.
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving off the pressed link cancels the pending long press, and moving back onto
                // it does not post a new one.
                if (link !== pressedSpan && longPressRunnable != null) {
                    widget.removeCallbacks(longPressRunnable)
                    longPressRunnable = null
                }
                // The tint is cleared over blank text and added over a link; because highlightSpan
                // returns early while a tint exists, moving straight from one link to another
                // keeps the first link tinted.
                if (!longPressFired) {
                    if (link != null) {
                        highlightSpan(widget, link, buffer)
                    } else {
                        clearHighlight(widget)
                    }
                }
            }
            MotionEvent.ACTION_DOWN -> {
                if (link != null) {
                    highlightSpan(widget, link, buffer)
                }
                // Here handled equals link != null, since pressedSpan was just set from link.
                if (handled && longPressListener != null) {
                    // Fires after the long-press timeout unless the touch ends or leaves the link
                    val longPress = Runnable {
                        longPressFired = true
                        longPressListener?.onLongPress(widget, link)
                    }
                    // The wrapper, not longPress, is the object posted and later passed to
                    // removeCallbacks, so it must be the reference kept in longPressRunnable.
                    val task = ForwardingRunnable()
                    longPressRunnable = task
                    task.delegate = longPress
                    widget.postDelayed(task, ViewConfiguration.getLongPressTimeout().toLong())
                }
            }
            else -> return false
        }

        return handled
    }
}
