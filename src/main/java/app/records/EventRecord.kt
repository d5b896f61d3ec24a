package app.records

/** A timed event taken from a media stream: its scheme and value, duration, id and raw payload. */
class EventRecord(
    @JvmField val scheme: String,
    @JvmField val value: String,
    @JvmField val duration: Long,
    @JvmField val id: Long,
    @JvmField val payload: ByteArray,
)
