package us.zoom.proguard

/** What the clips recording screen shows: the previews, the emoji and sketch layers, pause, close and the countdowns. */
data class RecordingUiState(
    val isPreviewVisible: Boolean = false,
    val isCameraPreviewVisible: Boolean = false,
    val isEmojiLayoutVisible: Boolean = false,
    val isSketchLayoutVisible: Boolean = false,
    val isPauseEnabled: Boolean = false,
    val isCloseVisible: Boolean = false,
    val isStopCountdownVisible: Boolean = false,
    val isStartCountdownVisible: Boolean = false,
)
