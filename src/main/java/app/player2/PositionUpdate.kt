package app.player2

/** Seek request: the player and the position to seek to, ms; either may be absent. */
data class PositionUpdate(
  val playerId: Long? = null,
  val positionMillis: Long? = null,
)
