/*
 * Checks a list view of private stickers: one child per sticker, a tap reports its sticker, a long
 * press on a phone leaves the cell background unchanged, and download callbacks are matched by
 * sticker id or message id. Stickers arrive through setStickers with the shared session manager.
 * The list helper also sets the view as the activity's content, so the view is attached before a
 * test touches it.
 */
package com.belrozo.videobox.view.mm.sticker

import android.view.MotionEvent
import com.belrozo.videobox.view.MeetingScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.StickerItem

@RunWith(RobolectricTestRunner::class)
class PrivateStickerListViewTest {

    private val activity = MeetingScreen.open()
    /**
     * The first sticker carries message id "m1" and the second none, which the lookup test relies
     * on.
     */
    private val stickers = listOf(StickerItem("s1", null, 0, "m1"), StickerItem("s2", null, 0, null))

    private fun list(): PrivateStickerListView {
        val view = PrivateStickerListView(activity)
        view.setStickers(ChatSessionManager.getInstance(), stickers)
        activity.setContentView(view)
        return view
    }

    @Test
    fun tappingAStickerSelectsIt() {
        val view = list()
        val picked = mutableListOf<StickerItem>()
        view.setOnStickerClickListener { picked.add(it) }
        assertEquals(2, view.childCount)
        view.getChildAt(1).performClick()
        assertSame(stickers[1], picked.single())
    }

    @Test
    fun aLongPressOnAPhoneStartsNoDrag() {
        val view = list()
        val cell = view.getChildAt(0)
        cell.performLongClick()
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // After the long press and the release, the background is still built from the default
        // resource, so no drag styling was applied.
        assertEquals(R.drawable.zm_mm_private_sticker_bg, shadowOf(cell.background).createdFromResId)
    }

    @Test
    fun downloadsAreMatchedByStickerOrMessageId() {
        list()
        // Lookups answer once stickers are set: "m1" resolves only as a message id, and "s2" has
        // no message id to match.
        assertEquals("s1", StickerUtils.findStickerId("s1"))
        assertEquals("s1", StickerUtils.findStickerIdFromMessage("m1"))
        assertNull(StickerUtils.findStickerId("m1"))
        assertNull(StickerUtils.findStickerIdFromMessage("s2"))
        // Downloads of other kinds or of unknown stickers change nothing.
        val view = list()
        // An unknown id, a message id given where a sticker id goes, and a known sticker with a
        // nonzero last argument all leave two cells, none pressed.
        view.onStickerDownloaded(ChatSessionManager.getInstance(), "zz", 0)
        view.onStickerDownloaded(ChatSessionManager.getInstance(), "m1", 0)
        view.onStickerDownloaded(ChatSessionManager.getInstance(), "s1", 1)
        assertEquals(2, view.childCount)
        assertFalse(view.getChildAt(0).isPressed)
    }
}
