/*
 * A fun interface, so a Kotlin lambda can serve as the listener.
 */
package us.zoom.proguard

import us.zoom.apm.fps.FrameRecord

/** Gets each frame the FPS monitor measures; the record is recycled once onFrame returns. */
fun interface FpsFrameListener {
    fun onFrame(frameRecord: FrameRecord)
}
