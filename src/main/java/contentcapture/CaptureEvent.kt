/*
 * Immutable record of one capture event (id, timestamp, type and optional structure), printed
 * under the label ContentCaptureEvent.
 */
package contentcapture

import app.ui3.TaggedWrapper

data class CaptureEvent(
    val eventId: Int,
    val timestamp: Long,
    val type: CaptureEventType,
    val structureCompat: TaggedWrapper?,
) {
    override fun toString(): String =
        "ContentCaptureEvent(id=$eventId, timestamp=$timestamp, type=$type, structureCompat=$structureCompat)"
}
