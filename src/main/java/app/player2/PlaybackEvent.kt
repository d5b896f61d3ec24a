package app.player2

/** A playback state change: "loading", "ready", "playing", "paused", "completed", "error" or "idle". */
data class PlaybackEvent(val kind: String) : PlayerEvent
