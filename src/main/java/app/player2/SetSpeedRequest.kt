package app.player2

/** Speed request: the player and its playback speed; either may be absent. */
data class SetSpeedRequest(
  val playerId: Long? = null,
  val speed: Double? = null,
)
