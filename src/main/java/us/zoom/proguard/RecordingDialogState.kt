package us.zoom.proguard

/** Which dialog of the clips recording screen shows: the one while the recording is being finished. */
data class RecordingDialogState(val recordingFinishingState: Boolean = false)
