package icons

/** The drawables a player view's controls show (play, pause, replay, forward, ...), by resource id. */
data class MetricsSet(
    val play: Int,
    val pause: Int,
    val replay: Int,
    val forward: Int,
    val rewind: Int,
    val settings: Int,
    val fullscreen: Int,
    val exitFullscreen: Int,
    val volume: Int,
)
