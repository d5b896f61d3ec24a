/*
 * Tracks the application-side player: the current PlaybackInfo, pending work, masking and the last
 * discontinuity. updatePlaybackInfo replaces the info, and getCurrentMediaItemIndex reads it,
 * using period as a reusable lookup buffer.
 */
package player

import app.dispatch2.AnalyticsCollector
import mediacommon.Timeline

/**
 * The player's state on the application thread: what plays now, the acknowledgements and the
 * discontinuity still awaited from the playback thread, the masked position while a change is
 * pending, the playlist items, its analytics collector and listeners.
 */
class PlayerImpl(var playbackInfo: PlaybackInfo) {
    var pendingOperationAcks = 0
    var pendingDiscontinuity = false
    var pendingDiscontinuityReason = 0
    /**
     * -1 until a masked window is set; getCurrentMediaItemIndex reports it as 0.
     */
    var maskingWindowIndex = -1
    var maskingWindowPositionMs = 0L
    val mediaSourceHolders: MutableList<Any?> = ArrayList()
    val period = Timeline.Period()
    val analyticsCollector = AnalyticsCollector()
    val listeners = PlayerListeners()

    /** The last position discontinuity applied: its reason and the window start position. */
    var lastDiscontinuityReason = -1
        private set
    /**
     * Keeps its starting value until the first discontinuity is applied.
     */
    var lastDiscontinuityWindowStartUs = -9223372036854775807L
        private set

    /** The window of the current period, or the masked window while the timeline is empty. */
    fun getCurrentMediaItemIndex(): Int {
        val info = playbackInfo
        // An empty timeline falls back to the masked window, clamped at 0: -1 gives 0, 3 gives 3.
        if (info.timeline.isEmpty()) return maxOf(maskingWindowIndex, 0)
        // Overwrites the shared period, so its contents change with every call.
        return info.timeline.getPeriodByUid(info.periodId.periodUid, period).windowIndex
    }

    /** Applies [info]; a position discontinuity is recorded with its reason and window start. */
    @Suppress("UNUSED_PARAMETER")
    fun updatePlaybackInfo(
        info: PlaybackInfo,
        timelineChangeReason: Int,
        positionDiscontinuity: Boolean,
        discontinuityReason: Int,
        discontinuityWindowStartPositionUs: Long,
        mediaItemIndex: Int,
        repeatCurrentMediaItem: Boolean,
    ) {
        playbackInfo = info
        // Without a discontinuity, the last reason and window start stay from an earlier update.
        if (positionDiscontinuity) {
            lastDiscontinuityReason = discontinuityReason
            lastDiscontinuityWindowStartUs = discontinuityWindowStartPositionUs
        }
    }
}
