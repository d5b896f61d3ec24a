/*
 * Checks two meeting layouts. VoiceTalkAutoHeightLinearLayout caps its measured height and sets
 * its second child's bottom margin from the screen height. PMCStickerView places a text bubble and
 * an arrow image according to its direction. Each test builds fresh views on an activity from
 * MeetingScreen. The measure specs are EXACTLY, so the results show only the layout's own limits.
 */
package com.belrozo.videobox.view

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belrozo.videobox.view.mm.VoiceTalkAutoHeightLinearLayout
import com.belrozo.videobox.view.mm.sticker.PMCStickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.StatusBarUtils

@RunWith(RobolectricTestRunner::class)
class MeetingLayoutsTest {

    private val activity = MeetingScreen.open()

    /**
     * Builds the voice layout with a plain first child and the hint TextView second; the tests
     * read the margin of that second position.
     */
    private fun voiceTalk(): Pair<VoiceTalkAutoHeightLinearLayout, TextView> {
        val layout = VoiceTalkAutoHeightLinearLayout(activity)
        val hint = TextView(activity)
        layout.addView(View(activity), LinearLayout.LayoutParams(10, 10))
        layout.addView(hint, LinearLayout.LayoutParams(10, 10))
        return layout to hint
    }

    @Test
    fun voiceTalkLayoutCapsItsHeightBelowTheStatusBar() {
        val (layout, hint) = voiceTalk()
        val exactly = View.MeasureSpec.EXACTLY
        // A requested height of 100000 px exceeds any screen, so the measured height shows the
        // cap.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, exactly), View.MeasureSpec.makeMeasureSpec(100000, exactly))
        // The cap is the screen height minus the status bar minus 44 dp. For example, an 800 px
        // screen with a 50 px bar at density 1 gives 800 - 50 - 44 = 706.
        val max = DisplayUtils.getScreenHeight(activity) - StatusBarUtils.getStatusBarHeight(activity) -
            DisplayUtils.dip2px(activity, 44f)
        assertEquals(300, layout.measuredWidth)
        assertEquals(max, layout.measuredHeight)
        // On a normal-height screen the hint gets a 36 dp bottom margin.
        assertEquals(DisplayUtils.dip2px(activity, 36f), (hint.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)

        // A requested height below the cap is kept unchanged.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, exactly), View.MeasureSpec.makeMeasureSpec(50, exactly))
        assertEquals(50, layout.measuredHeight)
    }

    @Test
    @Config(qualifiers = "w300dp-h200dp")
    fun voiceTalkLayoutTightensTheHintOnShortScreens() {
        val (layout, hint) = voiceTalk()
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY))
        assertEquals(DisplayUtils.dip2px(activity, 4f), (hint.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
    }

    @Test
    fun stickerArrowComesFirstOnlyForUpAndLeft() {
        val up = PMCStickerView(activity, PMCStickerView.StickerDirection.UP)
        val down = PMCStickerView(activity, PMCStickerView.StickerDirection.DOWN)
        val left = PMCStickerView(activity, PMCStickerView.StickerDirection.LEFT)
        // UP stacks the arrow and bubble vertically, and LEFT places them side by side.
        assertEquals(LinearLayout.VERTICAL, up.orientation)
        assertEquals(LinearLayout.HORIZONTAL, left.orientation)
        // The arrow is child 0 for UP and LEFT. For DOWN it is child 1, after the bubble.
        assert(up.getChildAt(0) is android.widget.ImageView)
        assert(down.getChildAt(1) is android.widget.ImageView)
        assert(left.getChildAt(0) is android.widget.ImageView)
    }

    @Test
    fun stickerTextAndCustomViewsGoIntoTheBubble() {
        val sticker = PMCStickerView(activity, PMCStickerView.StickerDirection.DOWN)
        sticker.setTitle("New")
        sticker.setContent("Try stickers")
        // For DOWN the bubble is child 0. Its first two children are the title and the content, in
        // that order.
        val bubble = sticker.getChildAt(0) as LinearLayout
        assertEquals("New", (bubble.getChildAt(0) as TextView).text.toString())
        assertEquals("Try stickers", (bubble.getChildAt(1) as TextView).text.toString())
        val other = LinearLayout(activity)
        val custom = View(activity)
        other.addView(custom)
        // addCustomView takes the view out of its old parent and appends it to the bubble. The
        // null call adds nothing, which leaves title, content and custom: three children.
        sticker.addCustomView(custom)
        sticker.addCustomView(null)
        assertSame(bubble, custom.parent)
        assertEquals(0, other.childCount)
        assertEquals(3, bubble.childCount)
    }

    @Test
    fun stickerArrowIsCentredOnTheGivenPoint() {
        val up = PMCStickerView(activity, PMCStickerView.StickerDirection.UP)
        // The leftMargin is the given point minus half the arrow's width. With a 20 px arrow, 100
        // gives 90.
        up.setArrowPosition(100)
        val arrow = up.getChildAt(0)
        val half = activity.getDrawable(us.zoom.videomeetings.R.drawable.zm_bubble_triangle_up)!!.intrinsicWidth / 2
        assertEquals(100 - half, (arrow.layoutParams as LinearLayout.LayoutParams).leftMargin)
        val right = PMCStickerView(activity, PMCStickerView.StickerDirection.RIGHT)
        right.setArrowPosition(40)
        // For RIGHT the arrow is child 1, and it is centred vertically: the topMargin is 40 minus
        // half the drawable's height.
        val rightHalf = activity.getDrawable(us.zoom.videomeetings.R.drawable.zm_bubble_triangle_right)!!.intrinsicHeight / 2
        assertEquals(40 - rightHalf, (right.getChildAt(1).layoutParams as LinearLayout.LayoutParams).topMargin)
    }
}
