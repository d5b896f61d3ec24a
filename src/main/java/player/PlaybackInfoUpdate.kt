package player

/**
 * A new playback info from the playback thread, with how many operations it acknowledges and the
 * position discontinuity it brings, if any.
 */
class PlaybackInfoUpdate(
    val playbackInfo: Any,
    val operationAcks: Int,
    val hasDiscontinuity: Boolean,
    val discontinuityReason: Int,
)
