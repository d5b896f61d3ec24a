/*
 * Turns an allowed screen-capture result into a mirrored virtual display of the screen's size that
 * draws into an ImageReader, and hands the newest frame's first plane to the frame callback. start
 * stores the projection, reader and display. Both stop and the projection's own onStop go through
 * release, which drops them so isStarted turns false and start can run again. Reader and
 * projection callbacks are posted to the main looper's handler.
 */
package us.zoom.proguard

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper

/**
 * Captures the screen for a clips recording through MediaProjection, once the user allowed it
 * (the permission activity's result): each frame goes to the frame callback, and the capture's end
 * (stopped here or by the system) is told to it too.
 */
class ProjectionMgr(private val context: Context) {
    private var frameCallback: ShareFrameCallback? = null
    private var projection: MediaProjection? = null
    private var reader: ImageReader? = null
    private var display: VirtualDisplay? = null
    private val handler = Handler(Looper.getMainLooper())

    fun setFrameCallback(callback: ShareFrameCallback?) {
        frameCallback = callback
    }

    fun isStarted(): Boolean = projection != null

    /** Starts capturing with the permission result; nothing when it was refused or capture runs already. */
    fun start(resultCode: Int, data: Intent?) {
        if (data == null || projection != null) return
        val manager = context.getSystemService(MediaProjectionManager::class.java) ?: return
        val started = manager.getMediaProjection(resultCode, data) ?: return
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        // Two images let acquireLatestImage skip older frames; use closes each image after the
        // callback, so the callback must copy the buffer before returning.
        val imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2)
        imageReader.setOnImageAvailableListener({ r ->
            r.acquireLatestImage()?.use { image ->
                val plane = image.planes[0]
                // The row stride can exceed width times four bytes, so readers of the buffer must
                // step rows by rowStride.
                frameCallback?.onShareFrame(image.width, image.height, plane.rowStride, context.resources.configuration.orientation, plane.buffer)
            }
        }, handler)
        started.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                release()
                frameCallback?.onFrameSourceStopped()
            }
        }, handler)
        projection = started
        reader = imageReader
        display = started.createVirtualDisplay("zclips", width, height, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.surface, null, handler)
    }

    /** Stops capturing. */
    fun stop() {
        val running = projection ?: return
        release()
        // Fields are cleared before stopping, so the onStop that follows finds nothing to release
        // and only tells the frame callback.
        running.stop()
    }

    private fun release() {
        display?.release()
        reader?.close()
        display = null
        reader = null
        projection = null
    }
}
