/*
 * Draws a time bar from duration and shownPosition and turns touches into scrub callbacks for its
 * listeners. The owner sets duration and calls setPosition; setPosition and every colour setter
 * invalidate the view, so onDraw repaints with the new values. A touch works out the position
 * under the finger and reports it on down, move and lift; the companion's c and d show the preview
 * and place its time over that point.
 */
package net.zenbenia.bunnystreamplayer.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.player.BunnyVideoController
import kotlin.math.roundToInt
import net.zenbenia.bunnystreamplayer.R as BunnyR
import timebar.ScrubBar
import timebar.ScrubListener

/**
 * The player's time bar. Its sizes are given in dp and read in pixels through [g] (by
 * player.controls.TimeBarValueProvider). While the user scrubs, its preview [y0] shows the time under the finger.
 */
open class BunnyTimeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), ScrubBar {

    /** The position shown, ms. */
    var shownPosition = 0L
        private set

    /** The length of the media, ms. */
    var duration = 0L

    /** The preview shown while scrubbing; none when null. */
    @JvmField
    var y0: BunnyTimeBarPreview? = null

    override fun setPosition(position: Long) {
        // Stored as given; onDraw clamps it to the duration.
        shownPosition = position
        invalidate()
    }

    /**
     * The bar's colours (setPlayedColor etc., called by player.VideoPlayer.applyProgressBarColors). The bar keeps no
     * buffered position, so the buffered colour is kept but not drawn.
     */
    var playedColor = Color.WHITE
        set(value) { field = value; invalidate() }
    var scrubberColor = Color.WHITE
        set(value) { field = value; invalidate() }
    /**
     * The literal exceeds Int.MAX_VALUE, so it is a Long, and toInt wraps it to the signed colour
     * int.
     */
    var bufferedColor = 0x99FFFFFF.toInt()
        set(value) { field = value; invalidate() }
    var unplayedColor = 0x33FFFFFF
        set(value) { field = value; invalidate() }

    /**
     * One Paint is reused, and each shape sets its colour before drawing.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** A 4 dp track across the middle: unplayed, then played up to [shownPosition], with the scrubber dot at its end. */
    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        val half = g(2).toFloat()
        // A width of 1000 px, duration 200000 and position 50000 give an end of 250; with no
        // duration the end is 0.
        val end = if (duration > 0) width * (shownPosition.coerceIn(0L, duration).toFloat() / duration) else 0f
        paint.color = unplayedColor
        // The full-width unplayed track is drawn first, so the played part covers its left side.
        canvas.drawRect(0f, y - half, width.toFloat(), y + half, paint)
        paint.color = playedColor
        canvas.drawRect(0f, y - half, end, y + half, paint)
        paint.color = scrubberColor
        canvas.drawCircle(end, y, g(6).toFloat(), paint)
    }

    /**
     * A copy-on-write set: a listener added twice is kept once, and iteration sees a snapshot.
     */
    private val listeners = java.util.concurrent.CopyOnWriteArraySet<ScrubListener>()

    /** [listener] is told of the user's scrubs of this bar. */
    fun addListener(listener: ScrubListener) {
        listeners.add(listener)
    }

    /**
     * A touch scrubs the bar (not while its length is unknown): its listeners are told the position
     * under the finger, that share of [duration] within 0 and it, as it goes down, moves and lifts.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets other views take the touch; with a zero width, the position would
        // be divided by zero.
        if (!isEnabled || duration <= 0 || width <= 0) return false
        // A width of 1000, duration 200000 and x of 250 give 50000; a finger dragged past either
        // end is clamped.
        val position = (event.x.toDouble() / width * duration).toLong().coerceIn(0L, duration)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the drag once it has started.
                parent?.requestDisallowInterceptTouchEvent(true)
                listeners.forEach { it.onScrubStart(this, position) }
            }
            MotionEvent.ACTION_MOVE -> listeners.forEach { it.onScrubMove(this, position) }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listeners.forEach { it.onScrubStop(this, position, true) }
            else -> return false
        }
        // Consuming the down is what brings the later moves and the lift to this view.
        return true
    }

    /** dp in pixels at this screen's density. */
    fun g(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

    companion object {
        /** Read by the bar's size providers before each read; reading it loads this class. */
        @JvmField
        val D0 = 0

        /** The bar's length, ms. */
        @JvmStatic
        fun b(bar: BunnyTimeBar): Long = bar.duration

        /** Shows the preview at [position]. */
        @JvmStatic
        fun c(bar: BunnyTimeBar, position: Long) {
            bar.y0?.visibility = VISIBLE
            d(bar, position)
        }

        /** Moves the preview to [position]: its time, above that point of the bar. */
        @JvmStatic
        fun d(bar: BunnyTimeBar, position: Long) {
            val preview = bar.y0 ?: return
            // The time text is updated even while the length is unknown.
            preview.findViewById<android.widget.TextView>(BunnyR.id.timeBarPreviewTimeText).text =
                BunnyVideoController.formatPosition(position)
            if (bar.duration > 0) {
                // Centres the preview over the point, in the coordinates of the parent the player
                // view gives both: with left 0, width 1000, a position halfway and a preview 100
                // wide, this gives 450.
                preview.translationX = bar.left + bar.width * position.toFloat() / bar.duration - preview.width / 2f
            }
        }
    }
}
