package us.zoom.proguard

/** The controls of the clips recording screen: which are enabled or visible, the camera, mic, pause and flashlight states, and the countdown text. */
data class ControlUiState(
    val isVisible: Boolean = false,
    val isNextEnabled: Boolean = false,
    val isBackEnabled: Boolean = false,
    val isLiveEnabled: Boolean = false,
    val isZoomEnabled: Boolean = false,
    val isFlashlightEnabled: Boolean = false,
    val isFlipEnabled: Boolean = false,
    val isMicEnabled: Boolean = false,
    val isEmojiVisible: Boolean = false,
    val isFlipCameraEnabled: Boolean = false,
    val isNextButtonEnabled: Boolean = false,
    val isSketchEnabled: Boolean = false,
    val isShutterEnabled: Boolean = false,
    val isCameraEnabled: Boolean = false,
    val isMicOn: Boolean = false,
    val isCameraOn: Boolean = false,
    val isPaused: Boolean = false,
    val isFlashlightOn: Boolean = false,
    val statusText: String = "",
)
