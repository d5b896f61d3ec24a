/*
 * Routes a PixelCopy result to one of four handlers chosen by mode. Target and payload are cast to
 * the types that mode expects, so a mismatch throws ClassCastException.
 */
package player.controls

import android.graphics.Bitmap
import android.view.PixelCopy
import android.view.View
import capture.PixelCopyRequest
import flags.BitmapCallback
import io.sentry.android.core.internal.util.ScreenshotUtils
import io.sentry.android.replay.screenshot.PixelCopyStrategy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Pixel copy completion listener; [mode] selects how [target] and [payload] are used.
 */
class PixelCopyCallback(
    @JvmField val mode: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : PixelCopy.OnPixelCopyFinishedListener {
    /**
     * A copyResult of 0 is PixelCopy.SUCCESS; on any other result, delivery is skipped.
     */
    override fun onPixelCopyFinished(copyResult: Int) {
        when (mode) {
            0 -> {
                val request = target as PixelCopyRequest
                val bitmap = payload as Bitmap
                if (copyResult == 0) {
                    request.onCopied(bitmap)
                }
                // Mode 0 recycles the bitmap after onCopied returns, on success or failure, so the
                // request must not keep it past that call.
                bitmap.recycle()
            }
            // Modes 1 and 2 pass the raw result on to helpers, together with a flag and latch or a
            // strategy and view.
            1 -> ScreenshotUtils.b(target as AtomicBoolean, payload as CountDownLatch, copyResult)
            2 -> PixelCopyStrategy.g(target as PixelCopyStrategy, payload as View, copyResult)
            else -> {
                // Unlike mode 0, this branch never recycles the bitmap.
                val callback = target as BitmapCallback
                val bitmap = payload as Bitmap
                if (copyResult == 0) {
                    callback.invoke(bitmap)
                }
            }
        }
    }
}
