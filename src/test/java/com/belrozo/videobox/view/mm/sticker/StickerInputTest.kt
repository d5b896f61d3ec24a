/*
 * Checks the sticker input fragment end to end: private stickers being made, updated and
 * discarded, the gif search, preview and send path, and hiding the panel. The open helper mounts
 * the fragment over a fresh container and runs the caller's setup before the commit, so listeners
 * exist before the view is made. It then idles the main looper so the transaction runs. Each test
 * installs a messenger on the shared session manager, and @After resets it to null because the
 * singleton outlives the test.
 */
package com.belrozo.videobox.view.mm.sticker

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.belrozo.videobox.view.GiphyPreviewView
import com.belrozo.videobox.view.mm.sticker.stickerV2.MMStickerInputFragment
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.ChatSessionManager
import us.zoom.uicommon.activity.ZMActivity

@RunWith(RobolectricTestRunner::class)
class StickerInputTest {

    private val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()

    @After
    fun signOut() {
        ChatSessionManager.getInstance().zoomMessenger = null
    }

    /** Adds the team chat's sticker input to a page, with its listeners set before its view is made. */
    private fun open(setup: MMStickerInputFragment.() -> Unit = {}): MMStickerInputFragment {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val input = MMStickerInputFragment()
        input.setRootContainer(container)
        input.setup()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, input, "stickers").commit()
        // Without idling, the commit would still be pending and input.view would be null.
        shadowOf(Looper.getMainLooper()).idle()
        return input
    }

    @Test
    fun stickersComeAndGoAndAGifIsSearchedPreviewedAndSent() {
        ChatSessionManager.getInstance().zoomMessenger = ZoomMessenger(0)
        val searches = mutableListOf<String>()
        val sent = mutableListOf<String>()
        val input = open {
            setOnSearchListener(GiphyPreviewView.OnSearchListener { searches.add(it) })
            setmOnGiphySelectListener { sent.add(it) }
            setmOnSendClickListener(View.OnClickListener { })
        }
        val view = input.view as StickerInputView
        // Make s1, update s2, discard s1, make s3 with first argument 3: only s2 remains, so the
        // call carrying 3 adds nothing.
        input.OnMakePrivateSticker(0, "s1", "/tmp/s1.png")
        input.updatePrivateSticker(0, "s2", "/tmp/s2.png")
        input.OnDiscardPrivateSticker(0, "s1")
        input.OnMakePrivateSticker(3, "s3", "/tmp/s3.png")
        assertEquals(listOf("s2"), view.stickers.map { it.stickerId })

        input.onGiphyQueryChanged("cat", 0)
        assertEquals(listOf("cat"), searches)
        // The preview ends up holding only the gifs of the "cat" result, the query last passed to
        // onGiphyQueryChanged.
        input.Indicate_GetGIFFromGiphyResultIml(0, null, mutableListOf("g/old"), "dog", "r0")
        input.Indicate_GetGIFFromGiphyResultIml(0, null, mutableListOf("g/1", "g/2"), "cat", "r1")
        input.onGiphyPreviewResult("g/2", 1, "cat")
        assertEquals(StickerInputView.MODE_GIPHY_PREVIEW, input.getInputMode())
        val giphy = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<GiphyPreviewView>().single()
        assertEquals(listOf("g/1", "g/2"), giphy.gifs)
        // The click sends g/2, the gif given to onGiphyPreviewResult, not the first gif in the
        // result list.
        giphy.getChildAt(0).performClick()
        assertEquals(listOf("g/2"), sent)
    }

    @Test
    fun hidingThePanelHidesItsContainerAndItTellsWhetherStickersCanBeSent() {
        ChatSessionManager.getInstance().zoomMessenger = ZoomMessenger(0)
        // The flag lives on the singleton, so the finally block restores it even when an assertion
        // fails.
        ChatSessionManager.getInstance().isFileTransferDisabled = true
        try {
            val input = open()
            var available: Boolean? = null
            (input.view as StickerInputView).setOnAvailableStatusChangedListener { available = it }
            // onResume is called directly to make the view report availability, which is false
            // while file transfer is disabled.
            input.onResume()
            assertEquals(false, available)
            assertTrue(input.isPanelShown())
            input.hide()
            assertTrue(input.isHidden)
            assertFalse(input.isPanelShown())
            input.show()
            assertFalse(input.isHidden)
        } finally {
            ChatSessionManager.getInstance().isFileTransferDisabled = false
        }
    }
}
