/*
 * Robolectric test of how PixelCopyCallback passes a copied bitmap on once PixelCopy finishes. The
 * first int selects the kind of receiver, and whether the bitmap is recycled depends on that
 * receiver.
 */
package player.controls

import android.graphics.Bitmap
import android.view.PixelCopy
import capture.PixelCopyRequest
import flags.BitmapCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PixelCopyCallbackTest {
    private fun bitmap() = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)

    @Test
    fun aRequestGetsOnlyASuccessfulCopyAndTheCopyIsRecycledAfterIt() {
        val got = mutableListOf<Boolean>()
        // The request records whether each bitmap it gets is already recycled, so the list shows
        // both how often it was called and in what state.
        val request = PixelCopyRequest { got.add(it.isRecycled) }
        val copied = bitmap()
        PixelCopyCallback(0, request, copied).onPixelCopyFinished(PixelCopy.SUCCESS)
        val failed = bitmap()
        // A failed copy never reaches the request, yet its bitmap is still recycled; the single
        // false shows that the good copy was handed over before it was recycled.
        PixelCopyCallback(0, request, failed).onPixelCopyFinished(PixelCopy.ERROR_SOURCE_INVALID)
        assertEquals(listOf(false), got)
        assertTrue(copied.isRecycled && failed.isRecycled)

        // A bitmap callback owns the copy: it is not recycled.
        val owned = bitmap()
        var handed: Bitmap? = null
        // With 3 and a BitmapCallback, the very bitmap instance passed in is the one handed over.
        PixelCopyCallback(3, BitmapCallback { handed = it }, owned).onPixelCopyFinished(PixelCopy.SUCCESS)
        assertEquals(owned, handed)
        assertFalse(owned.isRecycled)
    }
}
