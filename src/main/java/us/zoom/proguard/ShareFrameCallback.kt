/*
 * Receives raw captured frames with their size, row stride and rotation, then a signal when
 * capture ends.
 */
package us.zoom.proguard

import java.nio.ByteBuffer

/** Told of each captured frame of the shared screen, and of the capture's end. */
interface ShareFrameCallback {
    fun onFrameSourceStopped()

    fun onShareFrame(width: Int, height: Int, strideY: Int, orientation: Int, data: ByteBuffer)
}
