package app.player2

/** Looping request: the player and whether it loops; either may be absent. */
data class PlayerFlagEvent(
  val playerId: Long? = null,
  val flag: Boolean? = null,
)
