package us.zoom.proguard

/** A one-off request of the clips recording screen to its activity. */
data class RecordingEvent(
    val killProcess: Boolean = false,
    val dismissDialog: Boolean = false,
    val finishActivity: Boolean = false,
    val startRecording: Boolean = false,
)
