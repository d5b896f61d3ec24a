package player

import mediacommon.Timeline
import source.MediaPeriodId

/** What is playing: the timeline, the period, the position asked for and the position reached. */
data class PlaybackInfo(
    val timeline: Timeline,
    val periodId: MediaPeriodId,
    val requestedPositionUs: Long,
    val positionUs: Long,
)
