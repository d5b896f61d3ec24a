package app.player2

/** Quality request: the player and the quality to cap playback at; either may be absent. */
data class PlayerModeEvent(
  val playerId: Long? = null,
  val mode: PlayerMode? = null,
)
