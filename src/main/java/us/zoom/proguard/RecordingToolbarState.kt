package us.zoom.proguard

/** What the clips recording toolbar shows: its buttons, and the stopwatch text while recording. */
data class RecordingToolbarState(
    val isStartRecordingBtnVisible: Boolean = true,
    val isFinishRecordingBtnVisible: Boolean = false,
    val isStopRecordingBtnVisible: Boolean = false,
    val isSwitchCameraBtnVisible: Boolean = false,
    val isPausePlaybackBtnVisible: Boolean = false,
    val isDeleteRecordingSegmentBtnVisible: Boolean = false,
    val isPreviewToolbarVisible: Boolean = false,
    val stopWatchText: String = "",
)
