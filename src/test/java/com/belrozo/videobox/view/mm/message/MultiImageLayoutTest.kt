/*
 * Tests MessageMultiImageImprovementsLayout, which lays a message's image files out in rows of
 * MultiImageImprovementsView cells; rows returns the cell count of each child LinearLayout. On a
 * phone it fills at most three rows of up to three cells and marks the last cell with how many
 * images were left out. The tablet configuration widens rows to five cells and shows no such mark.
 * Which files count depends on their type and on the shared MessengerInstance's
 * fileTransferRestriction of 1. Corner rounding follows whether text or previews come with the
 * images.
 */
package com.belrozo.videobox.view.mm.message

import android.view.View
import android.widget.LinearLayout
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.view.MeetingScreen
import com.belrozo.videobox.view.mm.MMMessageItem
import com.belrozo.videobox.view.mm.MMZoomFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.MessengerInstance

@RunWith(RobolectricTestRunner::class)
class MultiImageLayoutTest {

    private val activity = MeetingScreen.open()
    private val inst = MessengerInstance().apply { fileTransferRestriction = 1 }

    /**
     * Makes n 100-byte files of type 1 by default, named img0.png upward.
     */
    private fun images(n: Int, type: Int = 1) = (0 until n).map { MMZoomFile("img$it", "img$it.png", 100, type) }

    private fun item(files: List<MMZoomFile>) = MMMessageItem(inst).apply { zoomFiles = files }

    private fun MessageMultiImageImprovementsLayout.rows() =
        (0 until childCount).map { (getChildAt(it) as LinearLayout).childCount }

    @Test
    fun phoneImagesGoIntoRowsOfAtMostThreeAndNineAtMost() {
        val layout = MessageMultiImageImprovementsLayout(activity)
        layout.setMessageItem(item(images(5)))
        // Five images split 3 then 2.
        assertEquals(listOf(3, 2), layout.rows())
        layout.setMessageItem(item(images(7)))
        // Seven split 2, 3, 2, so the full row sits in the middle rather than first.
        assertEquals(listOf(2, 3, 2), layout.rows())
        layout.setMessageItem(item(images(11)))
        // Eleven are capped at nine cells, three rows of three.
        assertEquals(listOf(3, 3, 3), layout.rows())
        val last = (layout.getChildAt(2) as LinearLayout).getChildAt(2) as MultiImageImprovementsView
        // The ninth cell shows +2 for the two images beyond the cap.
        assertEquals("+2", last.overflowView.text.toString())
        assertEquals(View.VISIBLE, last.overflowView.visibility)
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    fun tabletImagesTakeWiderRowsWithoutOverflowMark() {
        val layout = MessageMultiImageImprovementsLayout(activity)
        layout.setMessageItem(item(images(5)))
        // Five fit one tablet row, and twelve make rows of five and four, nine cells again.
        assertEquals(listOf(5), layout.rows())
        layout.setMessageItem(item(images(12)))
        assertEquals(listOf(5, 4), layout.rows())
        val last = (layout.getChildAt(1) as LinearLayout).getChildAt(3) as MultiImageImprovementsView
        // Three images are left out, yet the last tablet cell shows no overflow mark.
        assertEquals(View.GONE, last.overflowView.visibility)
    }

    @Test
    fun onlyImageFilesThatMayBeDownloadedAreShown() {
        val layout = MessageMultiImageImprovementsLayout(activity)
        val restricted = MMZoomFile("ext", "ext.png", 1, 1).apply { isExternalSender = true }
        layout.setMessageItem(item(images(1, type = 100) + restricted))
        // A type 100 file and an external sender's file under restriction leave nothing to show,
        // so the layout hides.
        assertEquals(View.GONE, layout.visibility)
        layout.setMessageItem(item(images(1, type = 4) + restricted).apply { isFileRestrictionIgnored = true })
        assertEquals(View.VISIBLE, layout.visibility)
        // With the restriction ignored, the type 4 file and the external one share one row of two.
        assertEquals(listOf(2), layout.rows())
    }

    @Test
    fun cornersFollowWhatSurroundsTheImages() {
        val layout = MessageMultiImageImprovementsLayout(activity)
        layout.setMessageItem(item(images(2)))
        // With only images the left corners are round, while message text and a whiteboard preview
        // square them.
        assertTrue(layout.isRoundUpperLeftCorner)
        assertTrue(layout.isRoundLowerLeftCorner)
        layout.setMessageItem(item(images(2)).apply { messageText = "look"; whiteboardPreviews = listOf("wb") })
        assertFalse(layout.isRoundUpperLeftCorner)
        assertFalse(layout.isRoundLowerLeftCorner)
    }

    @Test
    fun aSingleSmallImageTakesTheMinimumCell() {
        val layout = MessageMultiImageImprovementsLayout(activity)
        val file = MMZoomFile("small", "small.png", 1, 1)
        layout.setMessageItem(item(listOf(file)).apply {
            // The font style gives this image 20 by 20, below the 44 dp minimum, so measuring with
            // unspecified specs yields a 44 dp square.
            fontStyle = ZMsgProtos.FontStyle(listOf(ZMsgProtos.FontStyleItem(1048576, ZMsgProtos.zImageSize(20, 20), "small")))
        })
        layout.measure(0, 0)
        val min = DisplayUtils.dpToPx(44f)
        assertEquals(min, layout.measuredWidth)
        assertEquals(min, layout.measuredHeight)
    }
}
