package contentcapture


data class CaptureEvent(
    val eventId: Int,
    val timestamp: Long,
    val type: CaptureEventType,
    val structureCompat: Any?,
) {
    /**
     * The printed name is ContentCaptureEvent, not CaptureEvent, so log searches must use that
     * prefix.
     */
    override fun toString(): String =
        "ContentCaptureEvent(id=$eventId, timestamp=$timestamp, type=$type, structureCompat=$structureCompat)"
}
