/*
 * Checks that ZMSimpleEmojiTextView resizes image-span emojis to its text size when text is set.
 * It also resizes them when the emoji helper reports a package install, but only while the view is
 * attached. TitleText overrides the helper getter, so the test owns the helper and can fire the
 * install event itself.
 */
package com.belrozo.videobox.view

import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.EmojiHelper

@RunWith(RobolectricTestRunner::class)
class SimpleEmojiTextViewTest {

    private val activity = MeetingScreen.open()
    private val helper = EmojiHelper()

    private inner class TitleText : ZMSimpleEmojiTextView(activity) {
        override fun getCommonEmojiHelper() = helper
    }

    /**
     * Builds "hi :)" with an image span over ":)" (indices 3 to 5). The drawable starts at 5×5, so
     * any resize can be seen.
     */
    private fun emojiText(): Pair<SpannableString, ColorDrawable> {
        val drawable = ColorDrawable(0xFFFF0000.toInt()).apply { setBounds(0, 0, 5, 5) }
        val text = SpannableString("hi :)")
        text.setSpan(ImageSpan(drawable), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text to drawable
    }

    @Test
    fun imageEmojisTakeTheTextSize() {
        val view = TitleText()
        view.textSize = 20f
        val (text, drawable) = emojiText()
        view.text = text
        // The drawable's width becomes the text size in pixels, rounded.
        assertEquals(Math.round(view.textSize), drawable.bounds.width())
        assertEquals("hi :)", view.text.toString())
    }

    @Test
    fun onlyAttachedViewsHearThePackageInstall() {
        val view = TitleText()
        val (text, drawable) = emojiText()
        view.text = text
        val root = activity.findViewById<FrameLayout>(android.R.id.content)!!
        root.addView(view)
        view.textSize = 30f
        // Shrinking the bounds to 1 first proves that the install event, not the earlier setText,
        // did this resize.
        drawable.setBounds(0, 0, 1, 1)
        helper.onEmojiPkgInstalled()
        assertEquals(Math.round(view.textSize), drawable.bounds.width())

        // Once detached, the view no longer hears the helper, so the bounds stay at 1.
        root.removeView(view)
        drawable.setBounds(0, 0, 1, 1)
        helper.onEmojiPkgInstalled()
        assertEquals(1, drawable.bounds.width())
    }
}
